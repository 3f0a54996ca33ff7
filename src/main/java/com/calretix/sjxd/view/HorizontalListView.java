/*
 * Rows come from the adapter only when the view has no children: setAdapter and every data change
 * clear the children and request layout, and the next onMeasure builds all row views again.
 * onLayout places them end to end, and the overridden scrollTo holds the offset inside the
 * content. Touch handling keeps downX, lastX and dragging between onInterceptTouchEvent and
 * onTouchEvent, which both feed every event to trackDrag, so a drag can start over a row view or
 * over empty space.
 */
package com.calretix.sjxd.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * Shows all of an adapter's views in one row, scrolled sideways by dragging. A tap on a row view
 * goes to the OnItemClickListener with its position. Meant for short lists: every row view is
 * built, none is recycled.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter adapter;
    private final int touchSlop;
    private float downX;
    private float lastX;
    private boolean dragging;

    /**
     * Dropping every child is what makes the next onMeasure rebuild all row views; an invalidated
     * data set is handled the same way.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            removeAllViewsInLayout();
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Unregistering stops changes in the previous adapter from clearing this view's rows.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        scrollTo(0, 0);
        // Called directly so the old adapter's rows go, and a layout is requested even when the
        // new adapter is null.
        observer.onChanged();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each row is built with a null convertView, and added without requesting another layout,
        // since this runs inside a measure pass.
        if (getChildCount() == 0 && adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                View child = adapter.getView(i, null, this);
                LayoutParams lp = child.getLayoutParams();
                addViewInLayout(child, -1, lp != null ? lp : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT), true);
            }
        }
        int contentWidth = 0;
        int contentHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = child.getLayoutParams();
            // A row view takes its own width: a fixed one, otherwise what its content needs.
            int childWidthSpec = lp.width >= 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(childWidthSpec, getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(), lp.height));
            contentWidth += child.getMeasuredWidth();
            contentHeight = Math.max(contentHeight, child.getMeasuredHeight());
        }
        // Example: three rows of 120 px with 10 px padding each side want 380 px; under an AT_MOST
        // of 300 the view measures 300, and the last 80 px are reached by scrolling.
        setMeasuredDimension(resolveSize(contentWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Rows sit top-aligned with no gap; x ends at the content's right edge before right
        // padding.
        int x = getPaddingLeft();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, getPaddingTop(), x + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
        // Fewer rows after a data change may leave the old offset past the end.
        scrollTo(getScrollX(), 0);
    }

    /**
     * Keeps the offset between the first row view and the last one meeting the right edge.
     */
    @Override
    public void scrollTo(int x, int y) {
        // The largest offset is the content's right edge minus the view's width, never below 0.
        // Example: content ending at 380 in a 300 px view allows 0 to 80, so a request for 120
        // becomes 80. scrollBy goes through here too, so drags are held to the same range.
        int contentRight = getChildCount() == 0 ? 0 : getChildAt(getChildCount() - 1).getRight() + getPaddingRight();
        super.scrollTo(Math.max(0, Math.min(x, contentRight - getWidth())), 0);
    }

    /**
     * Takes the gesture from the row views once it moves sideways past the touch slop.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        trackDrag(ev);
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        trackDrag(ev);
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && !dragging) {
            // The scroll offset turns the touch into content coordinates: a tap at x 50 with
            // offset 80 is at 130, inside a row spanning 120 to 240.
            int x = (int) ev.getX() + getScrollX();
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (x >= child.getLeft() && x < child.getRight()) {
                    // The child index is the adapter position, because rows are added in adapter
                    // order.
                    performItemClick(child, i, adapter.getItemId(i));
                    break;
                }
            }
        }
        // Claiming every event keeps the rest of the gesture coming here even when the down landed
        // on empty space.
        return true;
    }

    private void trackDrag(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once the finger has moved sideways more than the slop, the parent is told not to
                // intercept, so a vertically scrolling parent cannot take the gesture mid-drag.
                if (!dragging && Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    // lastX still equals downX on the first drag move, so that move scrolls by the
                    // whole distance, slop included; a finger moving left raises the offset and
                    // the rows follow it.
                    scrollBy((int) (lastX - ev.getX()), 0);
                    lastX = ev.getX();
                }
                break;
            default:
                break;
        }
    }
}
