/*
 * Thin wrappers over android.util.Log. Each one passes the message through String.valueOf, so a
 * null message is logged as the text null instead of failing.
 */
package com.ixtara.app.common;

import android.util.Log;

/**
 * Description：日志工具
 */
public class LogUtils {
    private static final String TAG = "ixtara";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
