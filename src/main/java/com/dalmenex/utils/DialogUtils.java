/*
 * Builds three kinds of AlertDialog: a confirm/cancel prompt, a password-masked text input, and an
 * update prompt that can be made non-cancellable. Callers get results through ConfirmListener or
 * InputListener, called only from the positive button. The update dialog instead starts
 * FileDownLoadUtils directly.
 */
package com.dalmenex.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.widget.EditText;

/**
 * 常用对话框
 */
public class DialogUtils {

    /** 标题 + 内容，“确定”回调 confirmClick，“取消”只关闭 */
    public static void defaultDialog(String title, String message, Context context, final ConfirmListener listener) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // listener is called without a null check, so callers must pass one.
                        listener.confirmClick();
                    }
                })
                .show();
    }

    /** 密码输入框（调用处都用来输资金密码），“确定”把输入交给 inputStr */
    public static void inputDialog(String title, Context context, final InputListener listener) {
        final EditText editText = new EditText(context);
        // TEXT_VARIATION_PASSWORD takes effect only when combined with TYPE_CLASS_TEXT, and it
        // masks the typed characters.
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        int pad = ConvertUtils.dp2px(20);
        // With pad at 20dp, this gives 20dp padding at the sides and 10dp at top and bottom, since
        // the EditText is the dialog's whole custom view.
        editText.setPadding(pad, pad / 2, pad, pad / 2);
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(editText)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The text is read at click time, so whatever is typed, including an empty
                        // string, is passed on.
                        listener.inputStr(editText.getText().toString());
                    }
                })
                .show();
    }

    /** 新版本提示，确认后用 FileDownLoadUtils 下载 fileName.apk；force 为强制更新（不可取消） */
    public static void newVersion(final String url, final String fileName, boolean force) {
        // The dialog is anchored to the current top activity, so ActivityUtils.init must have run
        // and an activity must be in the list.
        final Activity activity = ActivityUtils.getTopActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("发现新版本")
                .setMessage("是否立即下载并安装新版本？")
                .setCancelable(!force)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        FileDownLoadUtils.downLoadNew(url, fileName, activity);
                    }
                });
        // A forced update has no cancel button and cannot be dismissed by back or an outside
        // touch.
        if (!force) {
            builder.setNegativeButton("取消", null);
        }
        builder.show();
    }

    public interface ConfirmListener {
        void confirmClick();
    }

    public interface InputListener {
        void inputStr(String str);
    }
}
