/*
 * Renders an order row with payer name, bank type, amount, time and order number. It colours large
 * amounts and switches panels by order state. It also registers submit, fail and copy child
 * clicks, which reach the adapter's item-child click listener.
 */
package com.dalmenex.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalmenex.R;
import com.dalmenex.bean.MyCzOrderBean;
import com.dalmenex.utils.MoneyUtils;

import java.util.List;

public class MyCzOrderAda extends BaseQuickAdapter<MyCzOrderBean, BaseViewHolder> {


    public MyCzOrderAda(@Nullable List<MyCzOrderBean> data) {
        super(R.layout.myczorder_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCzOrderBean item) {

        helper.setText(R.id.nickNameTv, item.getDfbankprople())
                .setText(R.id.typeTv, item.getDfbanktypename())
                .setText(R.id.moneyTv, "¥ " + MoneyUtils.num2thousand00(String.valueOf(item.getDfmoney())))
                .setText(R.id.timeTv, item.getAddtime())
                .setText(R.id.orderNoTv, item.getDfptorderno());
        // Amounts of 10000 or more show in red and smaller ones in white, so exactly 10000 is red.
        if (item.getDfmoney() >= 10000) {
            helper.setTextColor(R.id.moneyTv, ContextCompat.getColor(mContext, R.color.red));
        } else {
            helper.setTextColor(R.id.moneyTv, ContextCompat.getColor(mContext, R.color.white));
        }


        // setGone shows a view on true and hides it with GONE on false. State 3 shows ly3 and ly4
        // and hides statedsh, state 0 does the reverse, and other states change nothing.
        switch (item.getOrderstate()) {
            case 3:
                helper.setGone(R.id.ly3, true);
                helper.setGone(R.id.ly4, true);
                helper.setGone(R.id.statedsh, false);
                break;
            case 0:
                helper.setGone(R.id.ly3, false);
                helper.setGone(R.id.ly4, false);
                helper.setGone(R.id.statedsh, true);
                break;
        }
        helper.addOnClickListener(R.id.submit);
        helper.addOnClickListener(R.id.fail);
        helper.addOnClickListener(R.id.copyTv);

    }
}
