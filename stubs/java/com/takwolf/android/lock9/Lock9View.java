// Stand-in for com.takwolf.android.lock9.Lock9View (library not served); own code.
package com.takwolf.android.lock9;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A gesture lock: nine nodes in a 3x3 grid, numbered 1 to 9 row by row. Dragging a finger over
 * the nodes connects them in order, each node once; lifting the finger finishes the gesture and
 * clears the pattern.
 */
public class Lock9View extends View {

    /**
     * Receives the numbers of the connected nodes, in the order they were connected.
     */
    public interface GestureCallback {
        void onNodeConnected(@NonNull int[] numbers);

        void onGestureFinished(@NonNull int[] numbers);
    }

    private final Paint nodePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Integer> connected = new ArrayList<>();
    private GestureCallback callback;
    private float touchX;
    private float touchY;

    public Lock9View(Context context, AttributeSet attrs) {
        // The attributes in attrs are ignored in this stub, so stroke widths and the green line
        // color are fixed, unlike the library, which reads its node images and line style from XML
        // attributes.
        super(context, attrs);
        float dp = getResources().getDisplayMetrics().density;
        nodePaint.setStrokeWidth(2 * dp);
        linePaint.setStrokeWidth(4 * dp);
        linePaint.setColor(Color.parseColor("#00bc71"));
    }

    public void setGestureCallback(GestureCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Square, as wide as allowed.
        int size = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(size, size);
    }

    private float cell() {
        return Math.min(getWidth(), getHeight()) / 3f;
    }

    private float centerX(int number) {
        return cell() * ((number - 1) % 3 + 0.5f);
    }

    private float centerY(int number) {
        return cell() * ((number - 1) / 3 + 0.5f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = cell() / 4;
        for (int i = 1; i < connected.size(); i++) {
            int a = connected.get(i - 1);
            int b = connected.get(i);
            canvas.drawLine(centerX(a), centerY(a), centerX(b), centerY(b), linePaint);
        }
        if (!connected.isEmpty()) {
            int last = connected.get(connected.size() - 1);
            canvas.drawLine(centerX(last), centerY(last), touchX, touchY, linePaint);
        }
        for (int n = 1; n <= 9; n++) {
            boolean on = connected.contains(n);
            nodePaint.setColor(on ? Color.parseColor("#00bc71") : Color.GRAY);
            nodePaint.setStyle(on ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.drawCircle(centerX(n), centerY(n), radius, nodePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                connected.clear();
                // fall through
            case MotionEvent.ACTION_MOVE:
                int node = nodeAt(touchX, touchY);
                // Nodes passed over between two connected ones are never added here, unlike the
                // library, which can link them automatically when its auto-link attribute is set.
                if (node > 0 && !connected.contains(node)) {
                    connected.add(node);
                    if (callback != null) callback.onNodeConnected(numbers());
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!connected.isEmpty() && callback != null) callback.onGestureFinished(numbers());
                connected.clear();
                break;
            case MotionEvent.ACTION_CANCEL:
                connected.clear();
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    /** The number of the node whose circle holds (x, y), or 0. */
    private int nodeAt(float x, float y) {
        float radius = cell() / 4;
        for (int n = 1; n <= 9; n++) {
            float dx = x - centerX(n);
            float dy = y - centerY(n);
            if (dx * dx + dy * dy <= radius * radius) {
                return n;
            }
        }
        return 0;
    }

    private int[] numbers() {
        int[] result = new int[connected.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = connected.get(i);
        }
        return result;
    }
}
