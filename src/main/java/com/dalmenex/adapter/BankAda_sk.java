/*
 * Renders a receiving bank card row with the bank and card tail, the holder name, today's usage
 * against a limit, and a coloured status label. The status comes from two flags checked in order:
 * isenable decides the review state first. Only an item whose isenable is neither 0 nor 2 consults
 * isopen.
 */
package com.dalmenex.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalmenex.R;
import com.dalmenex.bean.BankDetailBean;

import java.util.List;

public class BankAda_sk extends BaseQuickAdapter<BankDetailBean, BaseViewHolder> {


    public BankAda_sk(@Nullable List<BankDetailBean> data) {
        super(R.layout.bank_item_sk, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BankDetailBean item) {
        // A limitamount of exactly "0" shows 不限 (no limit), and any other string is shown as is,
        // so "5000" gives 额度: today/5000. limitamount must be non-null, because equals is called
        // on it.
        String max;
        if (item.getLimitamount().equals("0")) {
            max = "不限";
        } else {
            max = item.getLimitamount();
        }
        // Card numbers of four characters or fewer are shown whole. Longer ones keep only the last
        // four, so "6222001234" gives 尾号1234.
        helper.setText(R.id.accountTv, String.format("卡号: %s(尾号%s)", item.getBank(), item.getBankcard().length() <= 4 ? item.getBankcard() : item.getBankcard().substring(item.getBankcard().length() - 4, item.getBankcard().length())))
                .setText(R.id.nickNameTv, "姓名: " + item.getName())
                .setText(R.id.useDetailTv, "额度: " + item.getTodaymoney() + "/" + max);

        // isenable 0 reads 未审核 (not reviewed) in textcolor3, and 2 reads 审核失败 (review failed) in
        // red.
        if (item.getIsenable() == 0) {
            helper.setText(R.id.stateTv, "未审核");
            helper.setTextColor(R.id.stateTv, ContextCompat.getColor(mContext, R.color.textcolor3));
        } else if (item.getIsenable() == 2) {
            helper.setText(R.id.stateTv, "审核失败");
            helper.setTextColor(R.id.stateTv, ContextCompat.getColor(mContext, R.color.red));
        } else {
            // Any other isenable value falls through to isopen: 0 gives 未启用 (not enabled) and
            // anything else gives 已启用 (enabled) in the news colour.
            if (item.getIsopen() == 0) {
                helper.setText(R.id.stateTv, "未启用");
                helper.setTextColor(R.id.stateTv, ContextCompat.getColor(mContext, R.color.textcolor3));
            } else {
                helper.setText(R.id.stateTv, "已启用");
                helper.setTextColor(R.id.stateTv, ContextCompat.getColor(mContext, R.color.news));
            }
        }

    }
}
