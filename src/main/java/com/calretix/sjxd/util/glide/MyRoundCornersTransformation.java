package com.calretix.sjxd.util.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Rounds the two corners of one side of a picture with the given radius in pixels; the other two
 * stay square. TOP and BOTTOM applied one after the other round all four.
 */
public class MyRoundCornersTransformation extends BitmapTransformation {

    public enum CornerType {
        TOP, BOTTOM, LEFT
    }

    private final int radius;
    private final CornerType cornerType;

    public MyRoundCornersTransformation(Context context, int radius, CornerType cornerType) {
        super(context);
        this.radius = radius;
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        // the corners of the other side are painted square again
        switch (cornerType) {
            case TOP:
                canvas.drawRect(0, height - radius, width, height, paint);
                break;
            case BOTTOM:
                canvas.drawRect(0, 0, width, radius, paint);
                break;
            case LEFT:
                canvas.drawRect(width - radius, 0, width, height, paint);
                break;
        }
        return result;
    }

    @Override
    public String getId() {
        return "MyRoundCornersTransformation(radius=" + radius + ", cornerType=" + cornerType + ")";
    }
}
