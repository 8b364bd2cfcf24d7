/*
 * Shows the recharge history as a paged list with pull-to-refresh and load-more. The presenter's
 * public page field is state shared across calls. onRefresh sets it to 1, onLoadMore increments
 * it, and setRechargeRecordList reads it to choose between replacing and appending the list. init
 * starts with autoRefresh, which leads to the first request.
 */
package com.dalmenex.ui;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.dalmenex.R;
import com.dalmenex.adapter.RechargeRecordAda;
import com.dalmenex.base.BaseMvpAct;
import com.dalmenex.base.view.RechargeRecordView;
import com.dalmenex.bean.RechargeRecordBean;
import com.dalmenex.presenter.RechargeRecordPresenter;
import com.dalmenex.utils.RecyclerViewUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class RechargeRecordAct extends BaseMvpAct<RechargeRecordPresenter> implements RechargeRecordView, OnRefreshLoadMoreListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.titleTv)
    TextView titleTv;
    private RechargeRecordAda rechargeRecordAda;

    @Override
    protected int getLayoutId() {
        return R.layout.recharge_record;
    }

    @Override
    protected void initImmersionBar() {
        initImmersionBar2();
    }

    @Override
    protected RechargeRecordPresenter createPresenter() {
        return (mPresenter = new RechargeRecordPresenter());
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        titleTv.setText("充值记录");
        // The adapter starts with no data; the first response fills it.
        rechargeRecordAda = new RechargeRecordAda(null);
        RecyclerViewUtils.initLinearManage(recyclerView, rechargeRecordAda);
        // When the list is empty, the adapter shows an empty-state image and text instead.
        RecyclerViewUtils.setEmptyImgView(rechargeRecordAda, recyclerView, R.mipmap.kong1, "空空如也");
        refreshLayout.setOnRefreshLoadMoreListener(this);
        // Triggers onRefresh, so the first page is requested as soon as the screen opens.
        refreshLayout.autoRefresh();

    }

    @Override
    public void setRechargeRecordList(List<RechargeRecordBean> data) {
        // Page 1 replaces the list and ends the refresh animation. Any later page is appended and
        // ends the load-more animation. For example, after two load-mores the page is 3, so that
        // response is appended.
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
        // The page is raised before the request so that setRechargeRecordList sees the same number
        // when the reply arrives.
        mPresenter.page++;
        mPresenter.getRechargeRecordList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Going back to page 1 makes the next response replace the whole list instead of adding to
        // it.
        mPresenter.page = 1;
        mPresenter.getRechargeRecordList();
    }
}
