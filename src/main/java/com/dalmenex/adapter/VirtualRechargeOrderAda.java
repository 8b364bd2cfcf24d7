/*
 * Renders VirtualRechargeOrderDM records as rows of virtual_recharge_order_item, turning the
 * numeric order state into a label and a text color for the state view.
 */
package com.dalmenex.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalmenex.R;
import com.dalmenex.bean.VirtualRechargeOrderDM;

import java.util.List;

public class VirtualRechargeOrderAda extends BaseQuickAdapter<VirtualRechargeOrderDM, BaseViewHolder> {
    public VirtualRechargeOrderAda(@Nullable List<VirtualRechargeOrderDM> data) {

        super(R.layout.virtual_recharge_order_item, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, VirtualRechargeOrderDM item) {
        // Starts empty, so a state outside 0 to 3 shows blank text. No color is set in that case
        // either, so the view keeps whatever color it had, which on a recycled row can be the
        // previous item's.
        String stateStr = "";
        switch (item.getState()){
            case 0:
                stateStr = "未处理";
                // States 0 and 3 share the green color and differ only in their label.
                helper.setTextColor(R.id.state, ContextCompat.getColor(mContext, R.color.green));
                break;
            case 1:
                stateStr = "已审核";
                helper.setTextColor(R.id.state,ContextCompat.getColor(mContext,R.color.news));
                break;
            case 2:
                stateStr = "失败";
                helper.setTextColor(R.id.state,ContextCompat.getColor(mContext,R.color.red));
                break;
            case 3:
                stateStr = "待审核";
                helper.setTextColor(R.id.state, ContextCompat.getColor(mContext, R.color.green));
                break;
        }
        // Setting the text color in the switch and the text here both target R.id.state; the order
        // between them does not matter.
        helper.setText(R.id.time, item.getAddtime())
                .setText(R.id.codeTv, item.getCode())
                .setText(R.id.currencyTv, item.getCurrencyothername())
                .setText(R.id.wallerTv, item.getWalletname())
                .setText(R.id.state, stateStr)
                .setText(R.id.moneyTv, item.getMoney()+"");
    }
}
