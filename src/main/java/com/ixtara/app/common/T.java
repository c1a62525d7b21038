/*
 * Shows a short-duration toast; call it from the main thread, because a Toast needs a Looper.
 */
package com.ixtara.app.common;

import android.content.Context;
import android.widget.Toast;

/**
 * Description：Toast 工具
 */
public class T {
    public static void showShort(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
