// Replacement for SmartRefreshLayout, written for this app: hosts one scrolling child; a pull down
// past the top calls the refresh listener, a pull up past the bottom calls the load-more listener.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final int touchSlop;
    private final float threshold;
    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private float downY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = 60 * context.getResources().getDisplayMetrics().density;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
    }

    @Override
    public RefreshLayout finishRefresh() {
        resetChild();
        return this;
    }

    @Override
    public RefreshLayout finishLoadmore() {
        resetChild();
        return this;
    }

    private View child() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private void resetChild() {
        if (child() != null) {
            child().setTranslationY(0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View child = child();
        if (child == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // Take the drag only when the child cannot scroll any further that way.
                if ((dy > touchSlop && !child.canScrollVertically(-1))
                        || (dy < -touchSlop && !child.canScrollVertically(1))) {
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View child = child();
        if (child == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                child.setTranslationY((ev.getY() - downY) / 2);
                return true;
            case MotionEvent.ACTION_UP:
                float dragY = ev.getY() - downY;
                // The child springs back before the listener runs and no refreshing state is kept,
                // unlike the library, which holds its header open until finishRefresh or
                // finishLoadmore; so those two calls here only clear the offset, and a new pull
                // during a refresh calls the listener again.
                resetChild();
                if (dragY > threshold && refreshListener != null) {
                    refreshListener.onRefresh(this);
                } else if (dragY < -threshold && loadmoreListener != null) {
                    loadmoreListener.onLoadmore(this);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                resetChild();
                return true;
            default:
                return true;
        }
    }
}
