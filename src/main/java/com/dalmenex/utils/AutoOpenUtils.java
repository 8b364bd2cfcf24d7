/*
 * Tries a fixed list of device makers' auto-start settings screens in order and opens the first
 * one the package manager can resolve. If none resolves, it opens this app's application-details
 * settings page. If even that cannot be resolved, it does nothing.
 */
package com.dalmenex.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * 打开系统的“自启动管理”页面
 */
public class AutoOpenUtils {
    /** 各厂商自启动管理页 */
    private static final String[][] AUTO_START = {
            {"com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"},
            {"com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"},
            {"com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"},
            {"com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"},
            {"com.meizu.safe", "com.meizu.safe.permission.SmartBGActivity"},
    };

    /** 找不到厂商页面时打开本应用的详情设置页 */
    public static void startToAutoStartSetting(Context context) {
        // The first entry that resolves wins, and the remaining entries are not tried.
        for (String[] c : AUTO_START) {
            Intent intent = new Intent().setComponent(new ComponentName(c[0], c[1]));
            // Resolving before starting avoids ActivityNotFoundException on devices that lack the
            // component.
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
                return;
            }
        }
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }
}
