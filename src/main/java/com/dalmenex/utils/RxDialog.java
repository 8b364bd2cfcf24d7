/*
 * Dialog base class with no title bar.
 */
package com.dalmenex.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/**
 * 无标题栏的对话框基类
 */
public class RxDialog extends Dialog {

    public RxDialog(Context context) {
        super(context);
        // Requested in the constructor, before any subclass calls setContentView, as Android
        // requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
}
