/*
 * Builds a loading dialog in code and shows it at once: a spinner above a message, inside a
 * no-title RxDialog. closeDialog dismisses it later, so callers keep the returned Dialog and pass
 * it back.
 */
package com.dalmenex.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中对话框
 */
public class LoadDialogUtils {

    /** 创建并立即显示；之后可再次 show() */
    public static Dialog createLoadingDialog(Context context, String msg) {
        // Padding is 20 dp converted by dp2px, and the message sits half that distance below the
        // spinner.
        int pad = ConvertUtils.dp2px(20);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(pad, pad, pad, pad);
        layout.addView(new ProgressBar(context));
        TextView msgTv = new TextView(context);
        msgTv.setText(msg);
        msgTv.setPadding(0, pad / 2, 0, 0);
        layout.addView(msgTv);

        Dialog dialog = new RxDialog(context);
        dialog.setContentView(layout);
        // Touches outside the dialog are ignored.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }

    public static void closeDialog(Dialog dialog) {
        // Does nothing for null or for a dialog that is not showing, so it can be called more than
        // once.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
