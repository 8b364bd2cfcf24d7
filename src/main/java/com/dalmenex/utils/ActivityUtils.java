/*
 * Keeps an in-memory list of live activities, ordered so the last entry is the one most recently
 * created or resumed, and uses it to start and finish activities. init must run before the list is
 * used; it clears the list and registers the lifecycle callbacks that maintain it. Starting goes
 * through the top activity when there is one. Otherwise it falls back to the application context
 * with a new-task flag.
 */
package com.dalmenex.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Activity 栈与跳转。栈由 MyApplication 注册的生命周期回调维护，最后一个为栈顶。
 */
public class ActivityUtils {
    private static final LinkedList<Activity> STACK = new LinkedList<>();

    public static void init(Application app) {
        STACK.clear();
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Removing before adding keeps each activity in the list only once and moves it to
                // the end, making it the top.
                STACK.remove(activity);
                STACK.addLast(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Resuming an activity lower in the list, for example after the one above it
                // finishes, moves it back to the top.
                STACK.remove(activity);
                STACK.addLast(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                STACK.remove(activity);
            }
        });
    }

    public static Activity getTopActivity() {
        return STACK.isEmpty() ? null : STACK.getLast();
    }

    public static void startActivity(Class<? extends Activity> clz) {
        startActivity(null, clz);
    }

    public static void startActivity(Bundle extras, Class<? extends Activity> clz) {
        // The intent is built against the application context, so it can be created even when no
        // activity is in the list.
        Intent intent = new Intent(Utils.getApp(), clz);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    /** 有栈顶 Activity 时从它启动，否则用 Application 在新任务里启动 */
    public static void startActivity(Intent intent) {
        Context context = getTopActivity();
        if (context == null) {
            context = Utils.getApp();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startActivityForResult(Activity activity, Intent intent, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }

    /** 关闭除 clz 以外的所有 Activity */
    public static void finishOtherActivities(Class<? extends Activity> clz) {
        // Iterates over a copy because finish eventually leads to onActivityDestroyed removing
        // entries from STACK. Every instance of clz is kept.
        for (Activity activity : new ArrayList<>(STACK)) {
            if (!activity.getClass().equals(clz)) {
                activity.finish();
            }
        }
    }

    /** 关闭 clz 之上的 Activity（includeSelf 时连 clz 一起关闭）；栈里没有 clz 时什么也不做并返回 false */
    public static boolean finishToActivity(Class<? extends Activity> clz, boolean includeSelf) {
        List<Activity> list = new ArrayList<>(STACK);
        // Searches from the top down, so the nearest instance of clz is used. For example, with A,
        // B, A, C and clz A, only C is finished, plus the upper A when includeSelf is true.
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).getClass().equals(clz)) {
                for (int j = list.size() - 1; j > i; j--) {
                    list.get(j).finish();
                }
                if (includeSelf) {
                    list.get(i).finish();
                }
                return true;
            }
        }
        return false;
    }
}
