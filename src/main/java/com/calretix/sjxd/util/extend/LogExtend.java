package com.calretix.sjxd.util.extend;

import android.util.Log;

import com.calretix.sjxd.base.AppUrls;

/**
 * The app's log. Debug lines are written only while {@link AppUrls#mode} is {@link modes#DEBUG};
 * error lines always.
 */
public class LogExtend {

    public enum modes {
        DEBUG, RELEASE
    }

    public static void d(String tag, String msg) {
        if (AppUrls.mode == modes.DEBUG) {
            Log.d(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
