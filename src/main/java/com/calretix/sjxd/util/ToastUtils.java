/*
 * Makes and shows a toast at once; the two methods differ only in duration.
 */
package com.calretix.sjxd.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short and long toasts for a message.
 */
public class ToastUtils {

    public static void showShortToast(Context context, String msg) {
        // Must be called on a thread with a Looper, normally the main thread.
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }
}
