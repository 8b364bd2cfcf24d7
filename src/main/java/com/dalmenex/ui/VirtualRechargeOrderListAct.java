/*
 * Shows the user's virtual recharge orders in a list that can be refreshed and paged. The
 * presenter owns the page counter: pull-to-refresh resets it to 1, and load-more increments it
 * before each request. setOrderList reads the same counter to decide whether the returned rows
 * replace the adapter's data or extend it. The autoRefresh call in init triggers the first
 * onRefresh, so no separate first load is needed.
 */
package com.dalmenex.ui;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.dalmenex.R;
import com.dalmenex.adapter.VirtualRechargeOrderAda;
import com.dalmenex.base.BaseMvpAct;
import com.dalmenex.base.view.VirtualRechargeOrderListView;
import com.dalmenex.bean.VirtualRechargeOrderDM;
import com.dalmenex.presenter.VirtualRechargeOrderListPresenter;
import com.dalmenex.utils.RecyclerViewUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * Paged virtual recharge orders: page 1 replaces the list and later pages are appended.
 */
public class VirtualRechargeOrderListAct extends BaseMvpAct<VirtualRechargeOrderListPresenter> implements VirtualRechargeOrderListView, OnRefreshLoadMoreListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.titleTv)
    TextView titleTv;
    private VirtualRechargeOrderAda virtualRechargeOrderAda;

    @Override
    protected int getLayoutId() {
        return R.layout.virtual_recharge_order_list_act;
    }

    @Override
    protected void initImmersionBar() {
        initImmersionBar2();
    }

    @Override
    protected VirtualRechargeOrderListPresenter createPresenter() {
        return mPresenter = new VirtualRechargeOrderListPresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        titleTv.setText("充值记录");
        // The list starts with no data, so the empty view shows until the first page arrives.
        virtualRechargeOrderAda = new VirtualRechargeOrderAda(null);
        RecyclerViewUtils.initLinearManage(recyclerView, virtualRechargeOrderAda);
        RecyclerViewUtils.setEmptyImgView(virtualRechargeOrderAda, recyclerView, R.mipmap.kong1, "空空如也");
        refreshLayout.setOnRefreshLoadMoreListener(this);
        refreshLayout.autoRefresh();
    }

    @Override
    public void setOrderList(List<VirtualRechargeOrderDM> data) {
        // This relies on page still holding the value the request was made with. For example,
        // after a refresh page is 1, so the rows replace the list and the refresh header is
        // closed.
        if (mPresenter.page == 1) {
            refreshLayout.finishRefresh();
            virtualRechargeOrderAda.setNewData(data);
        } else {
            refreshLayout.finishLoadMore();
            virtualRechargeOrderAda.addData(data);
        }
    }

    @Override
    public void loadError() {
        super.loadError();
        // Both indicators are closed because the failed request could have been either a refresh
        // or a load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Moves to the next page before requesting it, so setOrderList sees a page greater than 1
        // and appends.
        mPresenter.page++;
        mPresenter.getOrderList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mPresenter.page = 1;
        mPresenter.getOrderList();
    }
}
