/*
 * Returns the screen width in pixels from AndroidUtilCode's ScreenUtils.
 */
package com.dalmenex.utils;

/**
 * 屏幕
 */
public class ScreenUtils {

    /** 屏幕宽度（px） */
    public static int getScreenWidth() {
        return com.blankj.utilcode.util.ScreenUtils.getScreenWidth();
    }
}
