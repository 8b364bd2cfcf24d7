/*
 * Lists activities with pull-to-refresh and load-more through ActivityFrmPresenter. lazyLoad
 * triggers the first refresh. onRefresh resets the presenter's page to 1 and onLoadMore raises it
 * before each request. getActivityList reads the same page to choose between replacing and
 * appending rows. Tapping a row opens ActivityDetailAct with that row's bean.
 */
package com.dalmenex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalmenex.R;
import com.dalmenex.adapter.ActivityAda;
import com.dalmenex.base.BaseMvpFrm;
import com.dalmenex.base.view.ActivityFrmView;
import com.dalmenex.bean.ActivityBean;
import com.dalmenex.presenter.ActivityFrmPresenter;
import com.dalmenex.utils.ActivityUtils;
import com.dalmenex.utils.RecyclerViewUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * Activity list, paged through the presenter's inherited page; a row opens ActivityDetailAct.
 */
public class ActivityFrm extends BaseMvpFrm<ActivityFrmPresenter> implements ActivityFrmView, OnRefreshLoadMoreListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private ActivityAda activityAda;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_frm;
    }

    @Override
    protected ActivityFrmPresenter createPresenter() {
        return (mPresenter = new ActivityFrmPresenter());
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Starts empty; the first refresh fills it.
        activityAda = new ActivityAda(null);
        activityAda.setOnItemClickListener(this);
        RecyclerViewUtils.initLinearManage(recyclerView, activityAda);
        refreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected void lazyLoad() {
        // autoRefresh shows the header and calls onRefresh, so the first load takes the same path
        // as a user pull.
        refreshLayout.autoRefresh();
    }

    @Override
    public void getActivityList(List<ActivityBean> data) {
        // page is read when the reply arrives, so it must still hold the value the request used.
        // For example, page 1 replaces the rows and page 3 appends them.
        if (mPresenter.page == 1) {
            refreshLayout.finishRefresh();
            activityAda.setNewData(data);
        } else {
            refreshLayout.finishLoadMore();
            activityAda.addData(data);
        }
    }

    @Override
    public void loadError() {
        // Both finish calls are needed because the failed request may have been either a refresh
        // or a load-more.
        super.loadError();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Raised before the request so the presenter asks for the next page; for example, page 2
        // becomes 3.
        mPresenter.page++;
        mPresenter.getActivityList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mPresenter.page = 1;
        mPresenter.getActivityList();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(getContext(), ActivityDetailAct.class);
        // The row's ActivityBean goes as a Serializable extra under "bean", the key
        // ActivityDetailAct.init reads.
        intent.putExtra("bean", activityAda.getData().get(position));
        ActivityUtils.startActivity(intent);
    }
}
