/*
 * A dialog on top of RxDialog that shows the dialog_nomoney layout with a message text and a
 * cancel button. The constructor stores the listener and inflates the view before returning, so
 * setTitleStr works right after construction. Only the cancel view gets a click handler.
 */
package com.dalmenex.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dalmenex.R;
import com.dalmenex.listen.ConfirmOrCancelListener;

/**
 * 弹窗
 */
public class NoMoneyDialog extends RxDialog {
    private TextView titleTv;
    private ConfirmOrCancelListener listener;


    public NoMoneyDialog(Context context, boolean canCancel, ConfirmOrCancelListener confirmOrCancelListener) {
        super(context);
        setCancelable(canCancel);
        listener = confirmOrCancelListener;
        initView();
    }

    /**
     * The width is given in dp and converted to px; the decor padding is cleared so the window
     * really is that wide, and the height wraps its content.
     */
    public void setWidth(int width) {
        Window mWindow = getWindow();
        mWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams mlp = mWindow.getAttributes();
        mlp.width = ConvertUtils.dp2px(width);
        mlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mWindow.setAttributes(mlp);
    }

    public void setTitleStr(String titleStr) {
        titleTv.setText(titleStr);
    }

    private void initView() {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.dialog_nomoney, null);
        titleTv = inflate.findViewById(R.id.tv_content);
        inflate.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before listener.cancel() runs, so the callback sees it
                // already closed.
                dismiss();
                if (listener != null) {
                    listener.cancel();
                }
            }
        });
        setContentView(inflate);
    }
}
