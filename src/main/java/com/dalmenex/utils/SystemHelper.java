/*
 * Answers questions about installed packages and about this app's foreground state through
 * PackageManager and ActivityManager. setTopApp first calls isRunningForeground and returns if the
 * app is already in front; otherwise it scans running tasks and moves this app's task to the
 * front.
 */
package com.dalmenex.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.List;

/**
 * description: 系统帮助类
 */
public class SystemHelper {

    /**
     * 判断程序是否存在
     *
     * @param context           上下文
     * @param packageNameTarget 软件包名
     * @return true 存在，false 不存在
     */
    public static boolean appIsExist(Context context, String packageNameTarget) {

        // A blank name returns false without a lookup; the trimmed value is used only for this
        // check, not for the comparison.
        if (!"".equals(packageNameTarget.trim())) {
            final PackageManager packageManager = context.getPackageManager();
            // GET_UNINSTALLED_PACKAGES also lists packages that were removed but kept their data.
            final List<PackageInfo> packageInfo = packageManager.getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);
            for (PackageInfo info : packageInfo) {
                String packageNameSource = info.packageName;
                if (packageNameSource.equals(packageNameTarget)) {
                    return true;
                }
            }
        }

        return false;
    }

    //运行栈置顶
    public static void setTopApp(Context context) {
        if (isRunningForeground(context)) {
            return;
        }
        //获取ActivityManager
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        //获得当前运行的task
        List<ActivityManager.RunningTaskInfo> taskList = activityManager.getRunningTasks(100);
        for (ActivityManager.RunningTaskInfo taskInfo : taskList) {
            //找到本应用的 task，并将它切换到前台
            if (taskInfo.topActivity.getPackageName().equals(context.getPackageName())) {
                // Only the first task whose top activity belongs to this package is moved;
                // moveTaskToFront needs the REORDER_TASKS permission.
                activityManager.moveTaskToFront(taskInfo.id, 0);
                break;
            }
        }
    }

    //判断app当前显示是否在前台
    public static boolean isRunningForeground (Context context){
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcessInfoList = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcessInfo : appProcessInfoList) {
            // Counts only a process in the foreground state whose name equals the app's main
            // process name.
            if (appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && appProcessInfo.processName.equals(context.getApplicationInfo().processName)) {
                return true;
            }
        }
        return false;
    }
}
