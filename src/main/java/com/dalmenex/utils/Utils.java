package com.dalmenex.utils;

import android.app.Application;

/**
 * 全局 Application（由 MyApplication.onCreate 里 AndroidUtilCode 的 Utils.init 设置）
 */
public class Utils {

    public static Application getApp() {
        return com.blankj.utilcode.util.Utils.getApp();
    }
}
