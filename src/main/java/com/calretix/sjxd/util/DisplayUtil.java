package com.calretix.sjxd.util;

import android.content.Context;
import android.content.res.Resources;

/**
 * Screen size and dp conversion.
 */
public class DisplayUtil {

    /**
     * dp to whole pixels, rounded: 15dp at density 3 is 45px.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
