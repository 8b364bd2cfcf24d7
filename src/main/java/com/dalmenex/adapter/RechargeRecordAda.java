/*
 * Binds recharge records to a list row, turning the numeric state into a coloured status text and
 * showing time, code, remark and amount.
 */
package com.dalmenex.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalmenex.R;
import com.dalmenex.bean.RechargeRecordBean;

import java.util.List;

public class RechargeRecordAda extends BaseQuickAdapter<RechargeRecordBean, BaseViewHolder> {

    public RechargeRecordAda(@Nullable List<RechargeRecordBean> data) {
        super(R.layout.rechargerecord_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeRecordBean item) {

        String str="";
        // States 0, 1 and 2 map to processing, credited and failed, each with its own colour. Any
        // other state leaves the text empty and the colour as the recycled row had it.
        switch (item.getState()){
            case 0:
                str="正在处理";
                  helper.setTextColor(R.id.state,ContextCompat.getColor(mContext,R.color.green));
                break;
            case 1:
                str="已到账";
                helper.setTextColor(R.id.state,ContextCompat.getColor(mContext,R.color.news));
                break;
            case 2:
                str="失败";
                helper.setTextColor(R.id.state,ContextCompat.getColor(mContext,R.color.red));
                break;

        }
        
        // Slashes in the remark become line breaks, so "a/b" shows on two lines.
        helper.setText(R.id.time,item.getAddtime())
                .setText(R.id.state,str)
                .setText(R.id.ordernoTv,item.getCode())
                .setText(R.id.remarkTv,item.getDfremark().replace("/","\n"))
                .setText(R.id.withMoney,item.getMoney());
        
        
    }
}
