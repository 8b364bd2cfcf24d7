/*
 * Renders one withdrawal record per cash_money_list_item row. Each row shows the time, a coloured
 * payout state, the total withdrawn, the fee, the amount received, and the bank with the tail of
 * qkcode.
 */
package com.dalmenex.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalmenex.R;
import com.dalmenex.bean.CashMoneyRecordBean;

import java.util.List;

public class CashMoneyListAda extends BaseQuickAdapter<CashMoneyRecordBean, BaseViewHolder> {


    public CashMoneyListAda(@Nullable List<CashMoneyRecordBean> data) {
        super(R.layout.cash_money_list_item, data);
    }

    @Override

    protected void convert(BaseViewHolder helper, CashMoneyRecordBean item) {
        // money and sxfmoney must both parse as doubles, since Double.valueOf throws
        // NumberFormatException on other text and aborts the binding.
        String stateStr = "";
        // State 0 is 正在出款 (paying out) in green, 1 is 已出款 (paid out) in the news colour, and 2 is
        // 失败 (failed) in red. Any other value leaves the label empty and sets no colour, so the
        // view keeps the colour it already had.
        switch (item.getState()) {
            case 0:
                stateStr = "正在出款";
                helper.setTextColor(R.id.state, ContextCompat.getColor(mContext, R.color.green));
                break;

            case 1:
                stateStr = "已出款";
                helper.setTextColor(R.id.state, ContextCompat.getColor(mContext, R.color.news));
                break;

            case 2:

                stateStr = "失败";
                helper.setTextColor(R.id.state, ContextCompat.getColor(mContext, R.color.red));
                break;

        }
        // The withdrawn total is money plus fee, rounded up: "100.5" and "2" give 103.0元, because
        // %s of a double keeps ".0". A qkcode shorter than four characters is shown whole.
        helper.setText(R.id.time, item.getAddtime())
                .setText(R.id.state, stateStr)
                .setText(R.id.withMoney, String.format("%s元",
                        Math.ceil(Double.valueOf(item.getMoney()) + Double.valueOf(item.getSxfmoney()))))
                .setText(R.id.poundage, String.format("%s元", item.getSxfmoney()))
                .setText(R.id.account, String.format("%s元", item.getTruemoney()))
                .setText(R.id.bankTv,
                        String.format("%s(尾号%s)", item.getBank(),
                                TextUtils.isEmpty(item.getQkcode()) ? "" :
                                        item.getQkcode().substring(Math.max(0, item.getQkcode().length() - 4), item.getQkcode().length()))
                );

    }
}
