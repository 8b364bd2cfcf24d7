/*
 * Renders a payment code account row with the account name, nickname, today's usage against its
 * limit, a review or enable status, and an icon chosen by code type. Status follows the same order
 * as BankAda_sk: is_enable is checked first, and is_lock only once review has passed.
 */
package com.dalmenex.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalmenex.R;
import com.dalmenex.bean.CodeDetailBean;

import java.util.List;

public class CodeAda extends BaseQuickAdapter<CodeDetailBean, BaseViewHolder> {


    public CodeAda(@Nullable List<CodeDetailBean> data) {
        super(R.layout.code_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CodeDetailBean item) {
        String max;
        // A limitamount of "0" shows 不限 (no limit). For example, todaymoney "120" with limit "0"
        // reads 额度: 120/不限.
        if (item.getLimitamount().equals("0")) {
            max = "不限";
        } else {
            max = item.getLimitamount();
        }
        helper.setText(R.id.accountTv, "帐号: " + item.getQrcodename())
                .setText(R.id.nickNameTv, "昵称: " + item.getQrcodenick())
                .setText(R.id.useDetailTv, "额度: " + item.getTodaymoney() + "/" + max);
        if (item.getIs_enable() == 0) {
            helper.setText(R.id.stateTv, "未审核");
            helper.setTextColor(R.id.stateTv, ContextCompat.getColor(mContext, R.color.textcolor3));
        } else if (item.getIs_enable() == 2) {
            helper.setText(R.id.stateTv, "审核失败");
            helper.setTextColor(R.id.stateTv, ContextCompat.getColor(mContext, R.color.red));
        } else {
            // Once is_enable is neither 0 nor 2, is_lock 0 reads 未启用 and any other value reads
            // 已启用, so a nonzero is_lock here marks an enabled code.
            if (item.getIs_lock() == 0) {
                helper.setText(R.id.stateTv, "未启用");
                helper.setTextColor(R.id.stateTv, ContextCompat.getColor(mContext, R.color.textcolor3));
            } else {
                helper.setText(R.id.stateTv, "已启用");
                helper.setTextColor(R.id.stateTv, ContextCompat.getColor(mContext, R.color.news));
            }
        }
        // Only types 2, 3, 5 and 6 set an icon. Other types set nothing, so the img view keeps its
        // layout or previously bound image.
        switch (item.getQrcode_type()) {
            case 2:
                helper.setImageResource(R.id.img, R.mipmap.weixin);
                break;
            case 3:
                helper.setImageResource(R.id.img, R.mipmap.zihfubao);
                break;
            case 5:
                helper.setImageResource(R.id.img, R.mipmap.qiyeweixin);
                break;
            case 6:
                helper.setImageResource(R.id.img, R.mipmap.szrmb);
                break;
        }

    }
}
