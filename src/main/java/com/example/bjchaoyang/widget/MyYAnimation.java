/*
 * Turns the view one full circle about a vertical axis through its centre over 500 ms, building
 * each frame's matrix with a Camera.
 */
package com.example.bjchaoyang.widget;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Turns the view once about its vertical (Y) axis through its centre.
 */
public class MyYAnimation extends Animation {
    private int centerX;
    private int centerY;
    private final Camera camera = new Camera();

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        centerX = width / 2;
        centerY = height / 2;
        setDuration(500);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        Matrix matrix = t.getMatrix();
        // save and restore undo each frame's rotation on the shared Camera, so every frame starts
        // from zero instead of adding to the last angle; at progress 0.5 the angle is 180 degrees.
        camera.save();
        camera.rotateY(360 * interpolatedTime);
        camera.getMatrix(matrix);
        camera.restore();
        // Moving the centre to the origin before the rotation and back after it makes the view
        // turn about its middle rather than its left edge.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }
}
