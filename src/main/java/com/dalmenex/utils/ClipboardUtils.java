/*
 * Copies text to the clipboard through the utilcode library's ClipboardUtils.
 */
package com.dalmenex.utils;

/**
 * 剪贴板
 */
public class ClipboardUtils {

    public static void copyText(CharSequence text) {
        com.blankj.utilcode.util.ClipboardUtils.copyText(text);
    }
}
