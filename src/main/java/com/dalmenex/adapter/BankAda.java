/*
 * Binds each BankDetailBean to a bank_item row, showing the bank, qkcode and holder name as plain
 * text with no state handling.
 */
package com.dalmenex.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalmenex.R;
import com.dalmenex.bean.BankDetailBean;

import java.util.List;

public class BankAda extends BaseQuickAdapter<BankDetailBean, BaseViewHolder> {


    public BankAda(@Nullable List<BankDetailBean> data) {
        super(R.layout.bank_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BankDetailBean item) {

        // qkcode is shown in full here, whereas CashMoneyListAda trims it to its last four
        // characters.
        helper.setText(R.id.bankName,item.getBank())
                .setText(R.id.num,item.getQkcode())
                .setText(R.id.name,item.getName());
    }
}
