/*
 * Shows the user's withdrawal records with pull-to-refresh and load-more. init wires the adapter
 * and the refresh layout and calls autoRefresh, which runs onRefresh. onRefresh and onLoadMore set
 * the presenter's shared page counter before asking for data, and setCashMoneyList reads that same
 * counter when the reply arrives. The refresh and load-more spinners are stopped in loadError, not
 * in setCashMoneyList.
 */
package com.dalmenex.ui;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.dalmenex.R;
import com.dalmenex.adapter.CashMoneyListAda;
import com.dalmenex.base.BaseMvpAct;
import com.dalmenex.base.view.CashMoneyListView;
import com.dalmenex.bean.CashMoneyRecordBean;
import com.dalmenex.presenter.CashMoneyListPresenter;
import com.dalmenex.utils.RecyclerViewUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * Paged withdrawal records: page 1 replaces the list and later pages are appended.
 */
public class CashMoneyListAct extends BaseMvpAct<CashMoneyListPresenter> implements CashMoneyListView, OnRefreshLoadMoreListener {
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private CashMoneyListAda cashMoneyListAda;

    @Override
    protected int getLayoutId() {
        return R.layout.more_list_act;
    }

    @Override
    protected void initImmersionBar() {
        initImmersionBar2();
    }

    @Override
    protected CashMoneyListPresenter createPresenter() {
        return (mPresenter = new CashMoneyListPresenter());
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        titleTv.setText("提现记录");
        // The adapter starts with no rows, so the empty view set below covers the list until the
        // first reply.
        cashMoneyListAda = new CashMoneyListAda(null);
        RecyclerViewUtils.initLinearManage(recyclerView, cashMoneyListAda);
        RecyclerViewUtils.setEmptyImgView(cashMoneyListAda, recyclerView, R.mipmap.kong1, "空空如也");
        refreshLayout.setOnRefreshLoadMoreListener(this);
        // autoRefresh starts the first load through onRefresh, so no separate initial request is
        // made here.
        refreshLayout.autoRefresh();
    }

    @Override
    public void setCashMoneyList(List<CashMoneyRecordBean> data) {
        // page was set by onRefresh or onLoadMore before the request went out. For example, after
        // two load-mores it is 3.
        if (mPresenter.page == 1) {
            cashMoneyListAda.setNewData(data);
        } else {
            cashMoneyListAda.addData(data);
        }
    }

    /** The presenter calls this after every reply, success or not. */
    @Override
    public void loadError() {
        super.loadError();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The counter is advanced before the request, so by the time the reply comes
        // setCashMoneyList sees a page above 1.
        mPresenter.page++;
        mPresenter.getCashMoneyList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to 1 before the request is what makes the reply replace the rows and not add
        // to them.
        mPresenter.page = 1;
        mPresenter.getCashMoneyList();
    }
}
