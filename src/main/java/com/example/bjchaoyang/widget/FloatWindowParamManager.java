/*
 * Shows a small floating bar holding a title and a close label at the top end of the screen, and
 * streams the given audio URL while it is shown. openVoicePlayerWindow moves the work onto the
 * main thread; show adds the view, creates a MediaPlayer, prepares it asynchronously and starts it
 * once ready. Tapping close and a setDataSource failure each stop the audio where needed, release
 * the player and remove the view.
 */
package com.example.bjchaoyang.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;

/**
 * A small floating "voice broadcast" window that plays an audio URL until closed.
 */
public class FloatWindowParamManager {

    public static void openVoicePlayerWindow(final Context context, final String url) {
        Runnable open = new Runnable() {
            @Override
            public void run() {
                show(context, url);
            }
        };
        // The H5 bridge calls in on its own thread; views belong on the main one.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            open.run();
        } else {
            // From any other thread the same Runnable is posted to the main looper and runs later.
            new Handler(Looper.getMainLooper()).post(open);
        }
    }

    private static void show(Context context, String url) {
        final WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        final LinearLayout view = new LinearLayout(context);
        view.setOrientation(LinearLayout.HORIZONTAL);
        // The leading CC is the alpha byte, 204 of 255, so the bar is about 80 percent opaque
        // black.
        view.setBackgroundColor(Color.parseColor("#CC000000"));
        view.setPadding(20, 10, 20, 10);
        TextView title = new TextView(context);
        title.setText("语音播报");
        title.setTextColor(Color.WHITE);
        TextView close = new TextView(context);
        close.setText("关闭");
        close.setTextColor(Color.WHITE);
        close.setPadding(30, 0, 0, 0);
        view.addView(title);
        view.addView(close);

        // FLAG_NOT_FOCUSABLE keeps key input going to the window behind; TRANSLUCENT lets the
        // background's alpha show.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        // TOP with END places the bar at the top right in left-to-right layouts.
        params.gravity = Gravity.TOP | Gravity.END;
        windowManager.addView(view, params);

        // Final so the close listener and the error path below share this one player.
        final MediaPlayer player = new MediaPlayer();
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // stop is only called while playing; release runs in every case.
                if (player.isPlaying()) {
                    player.stop();
                }
                player.release();
                windowManager.removeView(view);
            }
        });
        try {
            player.setDataSource(url);
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            // Returns at once; playback begins in onPrepared when the stream is ready.
            player.prepareAsync();
        } catch (IOException e) {
            Log.e("FloatWindow", "voice play failed: " + url, e);
            // The player is released and the bar removed so a failed URL leaves no window behind.
            player.release();
            windowManager.removeView(view);
        }
    }
}
