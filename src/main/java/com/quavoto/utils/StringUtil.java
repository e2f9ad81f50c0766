package com.quavoto.utils;

/**
 * 字符串工具类
 */
public class StringUtil {

    /**
     * null 或 "" 视为空
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
