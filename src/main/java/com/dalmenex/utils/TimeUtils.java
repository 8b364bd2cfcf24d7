/*
 * Holds the shared date patterns and gets or formats times, mostly by passing them to
 * AndroidUtilCode's TimeUtils. The overloads without a format use DEFAULT_FORMAT.
 */
package com.dalmenex.utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化
 */
public class TimeUtils {
    /** 日期时间 */
    public static final DateFormat DEFAULT_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    /** 日期（调用处会拼上 " 23:59:59"） */
    public static final DateFormat yyMMdd = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    /** 列表里的处理时间 */
    public static final DateFormat MMddHHmmss = new SimpleDateFormat("MM-dd HH:mm:ss", Locale.getDefault());

    public static String getNowString() {
        return getNowString(DEFAULT_FORMAT);
    }

    public static String getNowString(DateFormat format) {
        return com.blankj.utilcode.util.TimeUtils.getNowString(format);
    }

    /**
     * Milliseconds since the Unix epoch, the same unit millis2String takes.
     */
    public static long getNowMills() {
        return System.currentTimeMillis();
    }

    public static Date getNowDate() {
        return new Date();
    }

    /** date 偏移 timeSpan * unit 毫秒后的时间 */
    public static String getString(Date date, DateFormat format, long timeSpan, int unit) {
        // For example, timeSpan -1 with unit 86400000 gives the day before date, formatted with
        // format.
        return com.blankj.utilcode.util.TimeUtils.getString(date, format, timeSpan, unit);
    }

    public static String millis2String(long millis) {
        return millis2String(millis, DEFAULT_FORMAT);
    }

    public static String millis2String(long millis, DateFormat format) {
        return com.blankj.utilcode.util.TimeUtils.millis2String(millis, format);
    }
}
