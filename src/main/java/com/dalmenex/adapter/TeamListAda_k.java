/*
 * Shows one TeamChildBean per row and nests a second list in each row: a TeamFeilvAda grid built
 * from the item's childlist. A click on a child view of a nested item is reported upward through
 * ChildClickListener as two positions, the outer row and the inner item. The listener is optional
 * and is set separately from the data.
 */
package com.dalmenex.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalmenex.R;
import com.dalmenex.bean.TeamChildBean;
import com.dalmenex.utils.RecyclerViewUtils;

import java.util.List;

public class TeamListAda_k extends BaseQuickAdapter<TeamChildBean, BaseViewHolder> {
    /**
     * Optional; while it is null, clicks inside the nested grids are dropped.
     */
    private ChildClickListener childClickListener;

    public TeamListAda_k(@Nullable List<TeamChildBean> data) {

        super(R.layout.team_list_item_k, data);
    }


    @Override
    protected void convert(final BaseViewHolder helper, TeamChildBean item) {
        helper.setText(R.id.accountTv, item.getLoginname())
                .setText(R.id.realnameTv, item.getName())
                .setText(R.id.phoneTv, item.getPhoneno())
                .setText(R.id.todayMoney, item.getTotalmoney())
                .setText(R.id.todayYj, item.getYongjin());
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        // A fresh inner adapter is built on every bind, so a recycled row does not keep the
        // previous item's grid data or click handler.
        TeamFeilvAda feilvAda = new TeamFeilvAda(item.getChildlist());

        RecyclerViewUtils.initGridImgListNoEmptyNested(recyclerView, feilvAda, 2, 2);
        feilvAda.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (childClickListener != null) {
                    // getLayoutPosition is read when the click happens, not when the row was
                    // bound, so it gives the row's current place even after the outer list has
                    // shifted.
                    childClickListener.childClick(helper.getLayoutPosition(), position);
                }
            }
        });
    }


    public interface ChildClickListener {
        /**
         * parentPosition indexes the outer list and childPosition indexes that row's childlist.
         */
        void childClick(int parentPosition, int childPosition);
    }

    public void setChildClickListener(ChildClickListener childClickListener) {
        this.childClickListener = childClickListener;
    }
}
