/*
 * Shows a short toast from any thread, using the application context.
 */
package com.dalmenex.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * 吐司
 */
public class ToastUtils {

    public static void showShort(final String msg) {
        // Toasts are shown on the main looper here, so a call from another thread is posted there
        // instead of shown directly.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(Utils.getApp(), msg, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(Utils.getApp(), msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
