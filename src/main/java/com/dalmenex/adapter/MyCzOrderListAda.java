/*
 * Lists orders by bank type name and formatted amount, highlights large amounts, and exposes a
 * submit button whose taps arrive through the adapter's item-child click listener.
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

public class MyCzOrderListAda extends BaseQuickAdapter<MyCzOrderBean, BaseViewHolder> {


    public MyCzOrderListAda(@Nullable List<MyCzOrderBean> data) {
        super(R.layout.myczorder_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCzOrderBean item) {

        helper.setText(R.id.bankNameTv,item.getDfbanktypename())
                .setText(R.id.withMoney,"¥ "+ MoneyUtils.num2thousand00(String.valueOf(item.getDfmoney())));
        // The threshold matches MyCzOrderAda, with 10000 or more shown in red, but smaller amounts
        // use the news colour instead of white.
        if (item.getDfmoney() >= 10000){
            helper.setTextColor(R.id.withMoney, ContextCompat.getColor(mContext,R.color.red));
        }else {
            helper.setTextColor(R.id.withMoney, ContextCompat.getColor(mContext,R.color.news));
        }

        helper.addOnClickListener(R.id.submit);
    }
}
