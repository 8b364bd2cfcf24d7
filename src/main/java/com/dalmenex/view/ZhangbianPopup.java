/*
 * Builds a filter panel in code as a full-width PopupWindow below the title bar, with start and
 * end dates, an optional type spinner and a name field. Both dates start as today in yyyy-MM-dd,
 * and each opens a DatePickerDialog when tapped. The type list is read once from CommonUtils when
 * the popup is created. The spinner puts an extra 全部 entry in front of that list, which is why the
 * submit handler shifts the selected position by one. Submit closes the popup and then passes the
 * four values to the listener.
 */
package com.dalmenex.view;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.dalmenex.R;
import com.dalmenex.bean.ZhangbianTypeBean;
import com.dalmenex.comm.CommonUtils;
import com.dalmenex.utils.ConvertUtils;
import com.dalmenex.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 筛选弹窗：开始/结束日期、资金类型（showType 时显示）、名称。
 * 确定时回调 onSubmitSelect("yyyy-MM-dd", "yyyy-MM-dd 23:59:59", 类型 id（"" = 全部）, 名称)
 */
public class ZhangbianPopup {
    private final Activity activity;
    private final PopupWindow popupWindow;
    private final TextView startTv;
    private final TextView endTv;
    private final EditText nameEt;
    /**
     * Not final because it is created only when showType is true; otherwise it stays null.
     */
    private Spinner typeSp;
    /**
     * Field initializers run before the constructor body, so the list is ready when the spinner is
     * filled.
     */
    private final List<ZhangbianTypeBean> types = CommonUtils.getZhangbianTypeList();

    public ZhangbianPopup(Activity activity, boolean showType, final SubmitSelectListener listener) {
        this.activity = activity;
        int pad = ConvertUtils.dp2px(15);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(pad, pad, pad, pad);
        layout.setBackgroundColor(Color.WHITE);

        // Today's date in yyyy-MM-dd, used as the starting text of both date fields.
        String today = TimeUtils.getNowString(TimeUtils.yyMMdd);
        layout.addView(label("开始日期"));
        startTv = dateView(today);
        layout.addView(startTv);
        layout.addView(label("结束日期"));
        endTv = dateView(today);
        layout.addView(endTv);

        if (showType) {
            layout.addView(label("资金类型"));
            List<String> names = new ArrayList<>();
            // Position 0 is the 全部 entry, so type i sits at spinner position i + 1.
            names.add("全部");
            for (ZhangbianTypeBean type : types) {
                names.add(type.getName());
            }
            typeSp = new Spinner(activity);
            typeSp.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_spinner_dropdown_item, names));
            layout.addView(typeSp);
        }

        layout.addView(label("名称"));
        nameEt = new EditText(activity);
        nameEt.setHint("请输入名称（可不填）");
        layout.addView(nameEt);

        TextView submit = label("确定");
        submit.setGravity(Gravity.CENTER);
        submit.setTextColor(Color.WHITE);
        submit.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorPrimary));
        // Vertical padding is two thirds of the 15 dp value, using integer division after
        // conversion to pixels: a pad of 45 px gives 30 px.
        submit.setPadding(pad, pad * 2 / 3, pad, pad * 2 / 3);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String typeid = "";
                // Position 0, or no spinner at all, leaves typeid empty; position 2 maps to
                // types.get(1).
                if (typeSp != null && typeSp.getSelectedItemPosition() > 0) {
                    typeid = types.get(typeSp.getSelectedItemPosition() - 1).getId();
                }
                popupWindow.dismiss();
                // The end date gets 23:59:59 appended so that the whole end day is included. The
                // name is trimmed, and the dates are passed exactly as shown.
                listener.onSubmitSelect(startTv.getText().toString(), endTv.getText() + " 23:59:59", typeid, nameEt.getText().toString().trim());
            }
        });
        layout.addView(submit);

        // Focusable and full width. The white background together with outside touch lets a tap
        // outside close the popup.
        popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
    }

    /** 显示在标题栏下方 */
    public void showPopupWindow() {
        // Centred at the top, 70 dp down; the decor view only supplies the window token.
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP, 0, ConvertUtils.dp2px(70));
    }

    private TextView label(String text) {
        TextView tv = new TextView(activity);
        tv.setText(text);
        tv.setTextColor(Color.BLACK);
        // Shared by the labels, the date fields and the submit button, which changes its own
        // colours and padding afterwards: black text, 8 dp above and 4 dp below.
        tv.setPadding(0, ConvertUtils.dp2px(8), 0, ConvertUtils.dp2px(4));
        return tv;
    }

    /** 点击弹出日期选择，选中后显示为 yyyy-MM-dd */
    private TextView dateView(String date) {
        final TextView tv = label(date);
        tv.setTextSize(16);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker always opens on today's date, not on the date already shown.
                Calendar c = Calendar.getInstance();
                new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // DatePicker months start at 0, hence month + 1. Locale.US keeps the
                        // digits ASCII, so month 0, day 5 becomes -01-05 after the year.
                        tv.setText(String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, dayOfMonth));
                    }
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        return tv;
    }

    public interface SubmitSelectListener {
        void onSubmitSelect(String starttime, String endtime, String typeid, String name);
    }
}
