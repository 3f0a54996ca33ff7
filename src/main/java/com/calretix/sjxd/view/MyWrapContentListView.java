package com.calretix.sjxd.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView for lists nested in a list row: it measures every row, so the outer row grows to hold
 * them all.
 */
public class MyWrapContentListView extends ListView {

    public MyWrapContentListView(Context context) {
        super(context);
    }

    public MyWrapContentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
