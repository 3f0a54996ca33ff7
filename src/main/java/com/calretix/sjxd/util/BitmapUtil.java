package com.calretix.sjxd.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Shows long pictures (product details, service pages) that are too tall for one ImageView.
 */
public class BitmapUtil {

    /**
     * Tallest slice handed to one ImageView; larger bitmaps exceed what a view can draw.
     */
    private static final int SLICE_HEIGHT = 2048;

    /**
     * Replaces the container's children with the bitmap cut into horizontal slices, one
     * ImageView each, stacked at the screen width with the bitmap's aspect ratio kept.
     */
    public static void setBigBitmapToImg(Context context, LinearLayout container, Bitmap bitmap) {
        container.removeAllViews();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int viewWidth = DisplayUtil.getScreenWidth();
        for (int top = 0; top < height; top += SLICE_HEIGHT) {
            int sliceHeight = Math.min(SLICE_HEIGHT, height - top);
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageBitmap(Bitmap.createBitmap(bitmap, 0, top, width, sliceHeight));
            container.addView(imageView, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, sliceHeight * viewWidth / width));
        }
    }
}
