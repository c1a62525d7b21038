/*
 * Turns a past Date into a Chinese relative-time label by comparing it with the current clock in
 * milliseconds.
 */
package com.ixtara.app.utils;

import java.util.Date;

/**
 * Description：相对时间，如“3分钟前”“2天前”
 */
public class RelativeDateFormat {
    private static final long MINUTE = 60000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;
    /**
     * A month counts as 30 days and a year as 365, so the buckets are approximate.
     */
    private static final long MONTH = 30 * DAY;
    private static final long YEAR = 365 * DAY;

    public static String format(Date date) {
        // A future date makes delta negative and falls into 刚刚; integer division truncates, so 90
        // minutes gives 1小时前 and 45 days gives 1个月前.
        long delta = System.currentTimeMillis() - date.getTime();
        if (delta < MINUTE) {
            return "刚刚";
        }
        if (delta < HOUR) {
            return delta / MINUTE + "分钟前";
        }
        if (delta < DAY) {
            return delta / HOUR + "小时前";
        }
        if (delta < MONTH) {
            return delta / DAY + "天前";
        }
        if (delta < YEAR) {
            return delta / MONTH + "个月前";
        }
        return delta / YEAR + "年前";
    }
}
