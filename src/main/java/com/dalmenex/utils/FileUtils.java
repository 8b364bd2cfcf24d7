/*
 * Checks whether a path names an existing file, using the utilcode library's FileUtils.
 */
package com.dalmenex.utils;

/**
 * 文件
 */
public class FileUtils {

    /** 是否为本地已存在的文件 */
    public static boolean isFile(String filePath) {
        return com.blankj.utilcode.util.FileUtils.isFile(filePath);
    }
}
