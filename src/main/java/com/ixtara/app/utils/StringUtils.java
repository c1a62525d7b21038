/*
 * Parses a decimal after trimming whitespace, so " 65.3 " gives 65.3.
 */
package com.ixtara.app.utils;

/**
 * Description：字符串转换
 */
public class StringUtils {

    /**
     * 字符串转 double，不是数字时抛 NumberFormatException
     */
    public static double doStringToDouble(String value) {
        return Double.parseDouble(value.trim());
    }
}
