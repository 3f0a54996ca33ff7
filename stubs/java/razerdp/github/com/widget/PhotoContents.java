// Stand-in for razerdp's razerdp.github.com.widget.PhotoContents (library not served); own code.
package razerdp.github.com.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import razerdp.github.com.widget.adapter.PhotoContentsBaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays out the adapter's images in a grid of square cells, three per row, with a small gap.
 */
public class PhotoContents extends ViewGroup {

    private static final int COLUMNS = 3;
    private final int gap;

    public PhotoContents(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = (int) (4 * getResources().getDisplayMetrics().density);
    }

    /**
     * Fills the grid from the adapter. The image views already in the grid are passed back to
     * onCreateView for the same positions; views beyond the new count are removed.
     */
    public void setAdapter(PhotoContentsBaseAdapter adapter) {
        List<ImageView> old = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            old.add((ImageView) getChildAt(i));
        }
        removeAllViewsInLayout();
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            ImageView view = adapter.onCreateView(i < old.size() ? old.get(i) : null, this, i);
            addViewInLayout(view, i, generateDefaultLayoutParams(), true);
            adapter.onBindData(i, view);
        }
        requestLayout();
        invalidate();
    }

    private int cellSize(int width) {
        return (width - getPaddingLeft() - getPaddingRight() - gap * (COLUMNS - 1)) / COLUMNS;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cell = Math.max(cellSize(width), 0);
        int count = getChildCount();
        int rows = (count + COLUMNS - 1) / COLUMNS;
        int spec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(spec, spec);
        }
        int height = rows == 0 ? 0 : rows * cell + (rows - 1) * gap;
        setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cellSize(r - l);
        for (int i = 0; i < getChildCount(); i++) {
            int left = getPaddingLeft() + (i % COLUMNS) * (cell + gap);
            int top = getPaddingTop() + (i / COLUMNS) * (cell + gap);
            View child = getChildAt(i);
            child.layout(left, top, left + cell, top + cell);
        }
    }
}
