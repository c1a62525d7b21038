/*
 * Accepts exactly eleven digits starting with 1; null gives false.
 */
package com.ixtara.app.utils;

/**
 * Description：格式校验
 */
public class CheckUtil {
    /**
     * 是否为 11 位手机号
     */
    public static boolean isMobile(String phone) {
        return phone != null && phone.matches("^1\\d{10}$");
    }
}
