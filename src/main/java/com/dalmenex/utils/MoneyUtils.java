/*
 * Formats amount strings with thousands separators and two decimal places.
 */
package com.dalmenex.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 金额格式化
 */
public class MoneyUtils {

    /** "12345.6" -> "12,345.60"；空串或非数字原样返回（调用处不捕获异常） */
    public static String num2thousand00(String num) {
        try {
            // Surrounding spaces are trimmed first, so " 1234.5 " gives "1,234.50".
            return new DecimalFormat("#,##0.00").format(new BigDecimal(num.trim()));
        } catch (Exception e) {
            return num;
        }
    }
}
