/*
 * Hides an activity's soft keyboard by passing the call on to AndroidUtilCode's KeyboardUtils.
 */
package com.dalmenex.utils;

import android.app.Activity;

/**
 * 软键盘
 */
public class KeyboardUtils {

    public static void hideSoftInput(Activity activity) {
        com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(activity);
    }
}
