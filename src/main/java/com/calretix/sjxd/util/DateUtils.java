package com.calretix.sjxd.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Date text for epoch milliseconds. Server times in seconds are multiplied by 1000L by the
 * callers before they get here; times already in milliseconds (message and withdraw times,
 * business posts) are passed as they come.
 */
public class DateUtils {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * Full date and time in the device's time zone, e.g. "2023-11-15 06:13:20".
     */
    public static String getDateToString(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    /**
     * Age of a post: "刚刚" under a minute (or in the future), then "N分钟前", then "N小时前"
     * under a day, and from a day on the date and time, e.g. "2023-11-15 06:13".
     */
    public static String formatTime(long millis) {
        long ago = System.currentTimeMillis() - millis;
        if (ago < MINUTE) {
            return "刚刚";
        }
        if (ago < HOUR) {
            return ago / MINUTE + "分钟前";
        }
        if (ago < DAY) {
            return ago / HOUR + "小时前";
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
    }
}
