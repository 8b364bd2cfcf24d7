/*
 * Passes JSON parsing straight to AndroidUtilCode's GsonUtils and returns an instance of the given
 * class.
 */
package com.dalmenex.utils;

/**
 * Gson 解析
 */
public class GsonUtils {

    public static <T> T fromJson(String json, Class<T> type) {
        return com.blankj.utilcode.util.GsonUtils.fromJson(json, type);
    }
}
