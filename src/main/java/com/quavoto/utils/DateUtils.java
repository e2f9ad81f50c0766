/*
 * Static date helpers built on SimpleDateFormat. Each call creates a new formatter, so no instance
 * is shared between threads.
 */
package com.quavoto.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期工具类
 */
public class DateUtils {

    public static String formatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern).format(date);
    }

    /**
     * 解析失败时打印异常并返回 null
     */
    public static Date strToDate(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern).parse(text);
        } catch (ParseException e) {
            // Parse failure is absorbed here, so callers must check for null; dateToStamp throws
            // instead.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 文本转毫秒时间戳
     */
    public static Long dateToStamp(String text, String pattern) throws ParseException {
        return new SimpleDateFormat(pattern).parse(text).getTime();
    }

    /**
     * a 晚于 b 返回 1，早于 b 返回 -1，相等返回 0
     */
    public static int compareDate(Date a, Date b) {
        // signum folds the sign of compareTo into -1, 0 or 1; for example, a one second later than
        // b gives 1.
        return Integer.signum(a.compareTo(b));
    }
}
