/*
 * Binds each TeamListBean to one row of the team_list_item layout; BaseQuickAdapter calls convert
 * once for each row it shows.
 */
package com.dalmenex.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalmenex.R;
import com.dalmenex.bean.TeamListBean;

import java.util.List;

public class TeamListAda extends BaseQuickAdapter<TeamListBean, BaseViewHolder> {
    public TeamListAda(@Nullable List<TeamListBean> data) {

        super(R.layout.team_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamListBean item) {
        // setText returns the same holder, so the calls chain. The last three values get a literal
        // percent sign appended through String.format, so a value of 5 shows as "5%".
        helper.setText(R.id.orderNoTv, item.getLoginname())
                .setText(R.id.allProfitTvTv, item.getProfit())
                .setText(R.id.todayMoney, item.getTotalmoney())
                .setText(R.id.orderFromTv, String.format("%s%s",item.getFandian_wx(),"%"))
                .setText(R.id.nickNameTv, String.format("%s%s",item.getZfbzkfl(),"%"))
                .setText(R.id.typeTv, String.format("%s%s",item.getFandian_zk(),"%"));
    }
}
