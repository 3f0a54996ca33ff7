package com.calretix.sjxd.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children left to right and starts a new row when the next child no longer fits the
 * width. A tap on a child reports the child and its index.
 */
public class SkuFlowLayout extends ViewGroup {

    private final int spacing;
    /**
     * Width of the widest row of the last placeRows pass.
     */
    private int rowsWidth;
    private OnItemClickListener onItemClickListener;

    private final OnClickListener childClick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            onItemClickListener.onItemClick(v, indexOfChild(v));
        }
    };

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public SkuFlowLayout(Context context) {
        this(context, null);
    }

    public SkuFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = (int) (10 * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Wires the children already added as well as those added later.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setOnClickListener(childClick);
        }
    }

    @Override
    public void addView(View child, int index, LayoutParams params) {
        super.addView(child, index, params);
        if (onItemClickListener != null) {
            child.setOnClickListener(childClick);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int height = placeRows(maxWidth, false);
        setMeasuredDimension(resolveSize(rowsWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        placeRows(r - l - getPaddingLeft() - getPaddingRight(), true);
    }

    /**
     * Walks the visible children in rows no wider than maxWidth (a child wider than that gets a row
     * of its own), laying them out when place is true, and returns the height of all rows.
     */
    private int placeRows(int maxWidth, boolean place) {
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        rowsWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > 0 && x + w > maxWidth) {
                x = 0;
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            if (place) {
                child.layout(getPaddingLeft() + x, getPaddingTop() + y, getPaddingLeft() + x + w, getPaddingTop() + y + h);
            }
            rowsWidth = Math.max(rowsWidth, x + w);
            x += w + spacing;
            rowHeight = Math.max(rowHeight, h);
        }
        return y + rowHeight;
    }
}
