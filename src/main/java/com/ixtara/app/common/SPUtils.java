/*
 * Reads and writes one private SharedPreferences file named config. Every call looks the file up
 * again from the given Context, so any Context works and none is retained.
 */
package com.ixtara.app.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Description：SharedPreferences 工具
 */
public class SPUtils {
    private static final String NAME = "config";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void saveStringData(Context context, String key, String value) {
        // apply() writes asynchronously and reports no failure; later reads in the same process
        // already see the new value.
        sp(context).edit().putString(key, value).apply();
    }

    public static String getStringData(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static int getIntData(Context context, String key, int defValue) {
        return sp(context).getInt(key, defValue);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }
}
