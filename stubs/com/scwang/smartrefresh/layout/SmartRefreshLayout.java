// Stand-in for the SmartRefreshLayout library: a small working replacement (only what this app calls).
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

// Wraps one scrolling child. Dragging down while the child is at its top calls the refresh listener;
// dragging up while it is at its end calls the load-more listener (when one is set).
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final int NONE = 0;
    private static final int PULL_DOWN = 1;
    private static final int PULL_UP = 2;

    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private boolean refreshing;
    private boolean loading;

    private final int touchSlop;
    private final int threshold;
    private float downY;
    private int dragMode = NONE;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = (int) (60 * getResources().getDisplayMetrics().density);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
    }

    @Override
    public void finishRefresh() {
        refreshing = false;
    }

    @Override
    public void finishLoadmore() {
        loading = false;
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private boolean canPullDown() {
        View c = content();
        return refreshListener != null && !refreshing && !loading
                && (c == null || !c.canScrollVertically(-1));
    }

    private boolean canPullUp() {
        View c = content();
        return loadmoreListener != null && !refreshing && !loading
                && (c == null || !c.canScrollVertically(1));
    }

    // Chooses a drag direction once the finger has moved past the touch slop.
    private int detect(float dy) {
        if (dy > touchSlop && canPullDown()) {
            return PULL_DOWN;
        }
        if (dy < -touchSlop && canPullUp()) {
            return PULL_UP;
        }
        return NONE;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragMode = NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragMode == NONE) {
                    dragMode = detect(ev.getY() - downY);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragMode = NONE;
                break;
        }
        return dragMode != NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragMode = NONE;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragMode == NONE) {
                    dragMode = detect(dy);
                }
                moveContent(dragMode == PULL_DOWN ? Math.max(dy, 0) / 2
                        : dragMode == PULL_UP ? Math.min(dy, 0) / 2 : 0);
                return true;
            case MotionEvent.ACTION_UP:
                // Content springs back as soon as the finger lifts and no header or footer is
                // drawn, unlike the library, which keeps its header or footer open until
                // finishRefresh or finishLoadmore.
                moveContent(0);
                int mode = dragMode;
                dragMode = NONE;
                if (mode == PULL_DOWN && dy >= threshold && canPullDown()) {
                    refreshing = true;
                    refreshListener.onRefresh(this);
                } else if (mode == PULL_UP && -dy >= threshold && canPullUp()) {
                    loading = true;
                    loadmoreListener.onLoadmore(this);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                moveContent(0);
                dragMode = NONE;
                return true;
        }
        return true;
    }

    private void moveContent(float offset) {
        View c = content();
        if (c != null) {
            c.setTranslationY(offset);
        }
    }
}
