/*
 * Converts dp to pixels through the utilcode library's ConvertUtils.
 */
package com.dalmenex.utils;

/**
 * 单位转换
 */
public class ConvertUtils {

    public static int dp2px(float dpValue) {
        return com.blankj.utilcode.util.ConvertUtils.dp2px(dpValue);
    }
}
