/*
 * Shows the recharge history inside a fragment as a paged list with pull-to-refresh and load-more,
 * backed by RechargeRecordFrmPresenter. The presenter's page field is shared state: refresh resets
 * it to 1, load-more increments it, and the result callback reads it to replace or append. The
 * first load waits for lazyLoad, not init.
 */
package com.dalmenex.ui;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.dalmenex.R;
import com.dalmenex.adapter.RechargeRecordAda;
import com.dalmenex.base.BaseMvpFrm;
import com.dalmenex.base.view.RechargeRecordView;
import com.dalmenex.bean.RechargeRecordBean;
import com.dalmenex.presenter.RechargeRecordFrmPresenter;
import com.dalmenex.utils.RecyclerViewUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class RechargeRecordFrm extends BaseMvpFrm<RechargeRecordFrmPresenter> implements OnRefreshLoadMoreListener, RechargeRecordView {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private RechargeRecordAda rechargeRecordAda;

    @Override
    protected int getLayoutId() {
        return R.layout.recharge_record_frm;
    }

    @Override
    protected RechargeRecordFrmPresenter createPresenter() {
        return (mPresenter = new RechargeRecordFrmPresenter());
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The adapter is created empty and is filled by the first response.
        rechargeRecordAda = new RechargeRecordAda(null);
        RecyclerViewUtils.initLinearManage(recyclerView, rechargeRecordAda);
        // An image and text are shown while the adapter has no records.
        RecyclerViewUtils.setEmptyImgView(rechargeRecordAda, recyclerView, R.mipmap.kong1, "空空如也");
        // Only attaches the listener. Nothing is fetched until lazyLoad runs.
        refreshLayout.setOnRefreshLoadMoreListener(this);

    }

    @Override
    protected void lazyLoad() {
        // Starts a refresh, which calls onRefresh with page 1.
        refreshLayout.autoRefresh();
    }

    @Override
    public void setRechargeRecordList(List<RechargeRecordBean> data) {
        // On page 1 the list is replaced and the refresh spinner stops. Otherwise the data is
        // appended and the load-more spinner stops. For example, after one load-more the page is
        // 2, so those records are added below.
        if (mPresenter.page == 1) {
            refreshLayout.finishRefresh();
            rechargeRecordAda.setNewData(data);
        } else {
            refreshLayout.finishLoadMore();
            rechargeRecordAda.addData(data);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page is raised before the request so the reply is appended as the next page.
        mPresenter.page++;
        mPresenter.getRechargeRecordList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to page 1 makes the reply replace the current list.
        mPresenter.page = 1;
        mPresenter.getRechargeRecordList();
    }
}
