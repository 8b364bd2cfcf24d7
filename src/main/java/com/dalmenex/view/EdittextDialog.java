/*
 * Builds a no-title dialog in code with a title line, one text field, and cancel and confirm
 * buttons aligned to the right. The constructor stores the listener and builds the views, so
 * getmTvTitle and getEditText can be used straight away to set the title and to prefill or read
 * the field. Confirm dismisses the dialog and then hands the field's text to the listener; cancel
 * only dismisses. Neither clears the field, so showing the same dialog again shows the last input.
 */
package com.dalmenex.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalmenex.utils.ConvertUtils;
import com.dalmenex.utils.RxDialog;

/**
 * 带一个输入框的对话框：点“确定”把输入内容交给 ConfirmListener 并关闭（不清空输入），“取消”只关闭
 */
public class EdittextDialog extends RxDialog {
    private TextView mTvTitle;
    private EditText editText;
    /**
     * May be null, in which case confirm only closes the dialog.
     */
    private ConfirmListener listener;

    public EdittextDialog(Context context, ConfirmListener confirmListener) {
        super(context);
        listener = confirmListener;
        // Runs after RxDialog's constructor has asked for no title, which has to happen before
        // setContentView in initView.
        initView();
    }

    public TextView getmTvTitle() {
        return mTvTitle;
    }

    public EditText getEditText() {
        return editText;
    }

    /** 宽度（dp） */
    public void setWidth(int width) {
        Window mWindow = getWindow();
        // The decor view's padding is cleared so that the given width is the whole window width.
        mWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams mlp = mWindow.getAttributes();
        // For example, setWidth(280) sets 280 dp converted to pixels, and the height follows the
        // content.
        mlp.width = ConvertUtils.dp2px(width);
        mlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mWindow.setAttributes(mlp);
    }

    private void initView() {
        Context context = getContext();
        int pad = ConvertUtils.dp2px(15);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        mTvTitle = new TextView(context);
        mTvTitle.setGravity(Gravity.CENTER);
        // The title starts empty; callers fill it through getmTvTitle.
        mTvTitle.setTextSize(16);
        root.addView(mTvTitle);

        editText = new EditText(context);
        root.addView(editText);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        TextView cancel = button(context, "取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView confirm = button(context, "确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the listener runs. The text is read after dismiss,
                // which leaves it in place.
                dismiss();
                if (listener != null) {
                    listener.confirm(editText.getText().toString());
                }
            }
        });
        buttons.addView(cancel);
        buttons.addView(confirm);
        root.addView(buttons);
        setContentView(root);
    }

    /**
     * Plain TextViews act as buttons, with 12 dp padding on every side and 15 sp text.
     */
    private static TextView button(Context context, String text) {
        TextView tv = new TextView(context);
        int pad = ConvertUtils.dp2px(12);
        tv.setPadding(pad, pad, pad, pad);
        tv.setText(text);
        tv.setTextSize(15);
        return tv;
    }

    public interface ConfirmListener {
        void confirm(String content);
    }
}
