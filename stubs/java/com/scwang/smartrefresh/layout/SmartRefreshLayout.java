// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh.layout.SmartRefreshLayout), a
// library no registry serves: a small working replacement written from the app's calls. Not the
// library's code.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Wraps one content child. Dragging the content down while it is at its top refreshes; dragging
 * it up while it is at its end loads more. The content follows the finger at half speed; a drag
 * of at least 60dp starts the action, holds the content there until finished, and then lets it
 * slide back.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final int IDLE = 0, REFRESHING = 1, LOADING = 2;

    private final int touchSlop;
    private final float trigger;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean noMoreData;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private int state = IDLE;
    private float downY;
    /** 1 pulling down, -1 pulling up, 0 not dragging. */
    private int dragging;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        trigger = 60 * getResources().getDisplayMetrics().density;
    }

    public void setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
    }

    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
    }

    /**
     * While true, dragging up at the end no longer loads more.
     */
    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        return finish(REFRESHING, delayed);
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        return finish(LOADING, delayed);
    }

    private RefreshLayout finish(final int which, int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (state != which) return;
                state = IDLE;
                View content = getChildAt(0);
                if (content != null) content.animate().translationY(0).setDuration(200);
            }
        }, delayed);
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return detectDrag(ev);
    }

    /**
     * Records the down position, and on a move decides whether this is a pull down at the top or
     * a pull up at the end.
     */
    private boolean detectDrag(MotionEvent ev) {
        View content = getChildAt(0);
        if (content == null || state != IDLE) return false;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = 0;
        } else if (dragging == 0 && ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - downY;
            if (dy > touchSlop && enableRefresh && !content.canScrollVertically(-1)) dragging = 1;
            else if (dy < -touchSlop && enableLoadMore && !noMoreData && !content.canScrollVertically(1)) dragging = -1;
        }
        return dragging != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // reached when the content did not take the touch, or after onInterceptTouchEvent took it
        if (!detectDrag(ev)) return state == IDLE && ev.getActionMasked() == MotionEvent.ACTION_DOWN;
        View content = getChildAt(0);
        float offset = (ev.getY() - downY) / 2;
        offset = dragging > 0 ? Math.max(0, offset) : Math.min(0, offset);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                content.setTranslationY(offset);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean start = ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(offset) >= trigger;
                content.animate().translationY(start ? dragging * trigger : 0).setDuration(200);
                int direction = dragging;
                dragging = 0;
                if (start && direction > 0) {
                    state = REFRESHING;
                    if (refreshListener != null) refreshListener.onRefresh(this);
                } else if (start) {
                    state = LOADING;
                    if (loadMoreListener != null) loadMoreListener.onLoadMore(this);
                }
                break;
        }
        return true;
    }
}
