/*
 * Reports whether an active network is connected, using the application-wide context so callers
 * pass none.
 */
package com.ixtara.app.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ixtara.app.CaiNiaoApplication;

/**
 * Description：通用工具
 */
public class CommonUtils {
    /**
     * 网络是否可用
     */
    public static boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) CaiNiaoApplication.getAppContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null manager and an absent active network both yield false instead of throwing.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
