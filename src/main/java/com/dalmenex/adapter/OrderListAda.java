/*
 * Binds stored order records to a list row showing amount, remark, time, a success or failure
 * state and a channel icon.
 */
package com.dalmenex.adapter;

import android.support.annotation.Nullable;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalmenex.R;
import com.dalmenex.bean.db.OrderDB;
import com.dalmenex.utils.TimeUtils;

import java.util.List;

public class OrderListAda extends BaseQuickAdapter<OrderDB, BaseViewHolder> {
    public OrderListAda(@Nullable List<OrderDB> data) {
        super(R.layout.order_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDB item) {

        helper.setText(R.id.money, String.format("到账%s", item.getMoney()))
                .setText(R.id.remark, String.format("备注：%s", item.getRemark()))
                .setText(R.id.time, TimeUtils.millis2String(item.getTimes()))
                .setText(R.id.state, item.getState() == 0 ? "失败" : "成功");

        // The state view is a CheckBox, so besides its text, its checked mark follows the same
        // rule: state 0 is an unchecked failure and any other value is a checked success.
        CheckBox cb = helper.getView(R.id.state);
        if (item.getState() == 0) {
            cb.setChecked(false);
        } else {
            cb.setChecked(true);

        }


        // Types 2 and 3 pick their icons; any other type passes resource id 0 to the image view.
        int drawale = 0;
        switch (item.getType()) {
            case 2:
                drawale = R.mipmap.wx_tx;

                break;
            case 3:
                drawale = R.mipmap.zfb_tx;
                break;


        }
        helper.setImageResource(R.id.imgType, drawale);

    }
}
