/*
 * Drop-down list of three order filters, built in code as a PopupWindow and shown at the top right
 * of the screen. Tapping a row passes its index to the listener but does not close the popup, so
 * the listener or caller has to call dismiss(). A tap outside the popup also closes it.
 */
package com.dalmenex.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalmenex.utils.ConvertUtils;

/**
 * 订单筛选弹窗（标题栏右上角）：点第 position 项回调 onSelectItemClick(position)，position 即订单渠道 order_qudao（0 = 全部）
 */
public class SelectOrderDialog {
    /**
     * Row order sets the index passed to the listener: 0, 1 and 2 in this order.
     */
    private static final String[] ITEMS = {"全部订单", "微信订单", "网银订单"};

    private final Activity activity;
    private final PopupWindow popupWindow;

    public SelectOrderDialog(Activity activity, final SelectOrderListener listener) {
        this.activity = activity;
        int pad = ConvertUtils.dp2px(14);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        for (int i = 0; i < ITEMS.length; i++) {
            // Copied to a final local so that each click listener captures its own index.
            final int position = i;
            TextView item = new TextView(activity);
            item.setText(ITEMS[i]);
            item.setTextSize(15);
            item.setTextColor(Color.BLACK);
            item.setPadding(pad * 2, pad, pad * 2, pad);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // listener is called with no null check, so it must not be null.
                    listener.onSelectItemClick(position);
                }
            });
            layout.addView(item);
        }
        // Focusable, so the popup receives key events and the back key closes it.
        popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable together with setOutsideTouchable lets a tap outside dismiss the
        // popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
    }

    /** 显示在屏幕右上角、标题栏下方 */
    public void showPopupWindow() {
        // The decor view only supplies the window token. The popup sits 70 dp below the top,
        // against the right edge.
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP | Gravity.END, 0, ConvertUtils.dp2px(70));
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public interface SelectOrderListener {
        void onSelectItemClick(int position);
    }
}
