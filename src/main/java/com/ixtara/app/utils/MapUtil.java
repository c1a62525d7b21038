/*
 * Checks whether the map app whose package name is GAODE_PACKAGE is installed on the device.
 */
package com.ixtara.app.utils;

import android.content.pm.PackageManager;

import com.ixtara.app.CaiNiaoApplication;

/**
 * Description：地图应用
 */
public class MapUtil {
    private static final String GAODE_PACKAGE = "com.autonavi.minimap";

    /**
     * 是否装有高德地图
     */
    public static boolean isGdMapInstalled() {
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed,
            // which the catch turns into false.
            CaiNiaoApplication.getAppContext().getPackageManager().getPackageInfo(GAODE_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
