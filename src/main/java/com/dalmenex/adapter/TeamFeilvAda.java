/*
 * Binds ChildFeilvBean rows, showing user rate, total collected, parent rate, rate difference and
 * channel commission under fixed labels, and exposes an update button per row.
 */
package com.dalmenex.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalmenex.R;
import com.dalmenex.bean.ChildFeilvBean;

import java.util.List;

public class TeamFeilvAda extends BaseQuickAdapter<ChildFeilvBean, BaseViewHolder> {

    public TeamFeilvAda(@Nullable List<ChildFeilvBean> data) {
        super(R.layout.team_feilv_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChildFeilvBean item) {

        helper.setText(R.id.qudaoNameTv, item.getQudaoname())
                .setText(R.id.contentTv1, "用户费率： " + item.getFeilv())
                .setText(R.id.contentTv2, "历史收款： " + item.getTotalmoney())
                .setText(R.id.contentTv3, "父级费率： " + item.getFatherfeilv())
                .setText(R.id.contentTv4, "父级费率差： " + item.getFeilvcha())
                .setText(R.id.contentTv5, "通道佣金： " + item.getYongjin());

        // Taps on updateBt reach the adapter's item-child click listener together with this row's
        // position.
        helper.addOnClickListener(R.id.updateBt);
    }
}
