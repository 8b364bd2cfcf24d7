/*
 * Shows a paged downline list filtered by date range and name. Pull-to-refresh loads page 1, and
 * load-more raises the presenter's page; both send the same starttime, endtime and searchName. A
 * click on a child view inside a row opens AgentFvEditAct_K for a result. A result code of 0x5061
 * refreshes the list.
 */
package com.dalmenex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalmenex.R;
import com.dalmenex.adapter.TeamListAda_k;
import com.dalmenex.base.BaseMvpAct;
import com.dalmenex.base.view.TeamListView;
import com.dalmenex.bean.TeamChildBean;
import com.dalmenex.bean.TeamListBean;
import com.dalmenex.presenter.TeamListPresenter;
import com.dalmenex.utils.ActivityUtils;
import com.dalmenex.utils.RecyclerViewUtils;
import com.dalmenex.utils.TimeUtils;
import com.dalmenex.view.ZhangbianPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class TeamListAct_K extends BaseMvpAct<TeamListPresenter> implements TeamListView, OnRefreshListener, TeamListAda_k.ChildClickListener, OnRefreshLoadMoreListener {

    @BindView(R.id.titleTv)
    TextView titleTv;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private TeamListAda_k teamListAda;


    /**
     * The default range covers the current day, from today's date through 23:59:59.
     */
    private String starttime = TimeUtils.getNowString(TimeUtils.yyMMdd);
    private String endtime = TimeUtils.getNowString(TimeUtils.yyMMdd) + " 23:59:59";
    /**
     * Empty until the popup supplies a name; it is then sent with every refresh and load-more
     * request.
     */
    private String searchName = "";

    @Override
    protected int getLayoutId() {
        return R.layout.team_list_act;
    }

    @Override
    protected void initImmersionBar() {
        initImmersionBar2();
    }

    @Override
    protected TeamListPresenter createPresenter() {
        mPresenter = new TeamListPresenter();
        return mPresenter;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any request returning result code 0x5061 reloads the list from page 1.
        if (resultCode == 0x5061) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        titleTv.setText("下级管理");
        teamListAda = new TeamListAda_k(null);
        teamListAda.setChildClickListener(this);
        RecyclerViewUtils.initLinearManage(recyclerView, teamListAda);
        // Both calls register this activity; the second sets the refresh listener to the same
        // object again.
        refreshLayout.setOnRefreshLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.autoRefresh();

    }

    /**
     * This screen reads only TeamChildBean results, so the other list callback does nothing.
     */
    @Override
    public void setListData(List<TeamListBean> data) {

    }

    @Override
    public void setListData_k(List<TeamChildBean> data) {
        // Page 1 replaces the list; any later page is appended.
        if (mPresenter.page == 1) {
            refreshLayout.finishRefresh();
            teamListAda.setNewData(data);
        } else {
            refreshLayout.finishLoadMore();
            teamListAda.addData(data);
        }
        // The ly11 view is shown only while the list is empty.
        if (teamListAda.getData().size() > 0) {
            findViewById(R.id.ly11).setVisibility(View.GONE);
        } else {
            findViewById(R.id.ly11).setVisibility(View.VISIBLE);
        }
    }


    @OnClick(R.id.search)
    public void onViewClicked() {
        mPresenter.showMenu(false, new ZhangbianPopup.SubmitSelectListener() {
            @Override
            public void onSubmitSelect(String starttime, String endtime, String typeid, String name) {
                // The name, start and end from the popup all become the filter for the refresh
                // that follows.
                TeamListAct_K.this.searchName = name;
                TeamListAct_K.this.starttime = starttime;
                TeamListAct_K.this.endtime = endtime;
                recyclerView.scrollToPosition(0);
                refreshLayout.autoRefresh();
            }
        });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page is raised before the request, so setListData_k appends the result; the filters
        // stay the same as at the last refresh.
        mPresenter.page++;
        mPresenter.getTeamList_k(starttime, endtime,searchName);

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A refresh returns to page 1 and keeps the current filters.
        mPresenter.page = 1;
        mPresenter.getTeamList_k(starttime, endtime,searchName);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void childClick(int position,int childPosition) {
        // The row's bean goes under "bean", and the index of the clicked child view goes under
        // "click", so the editor knows which part was tapped.
        TeamChildBean teamListBean = teamListAda.getData().get(position);
        Intent intent = new Intent(this, AgentFvEditAct_K.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean",teamListBean);
        intent.putExtras(bundle);
        intent.putExtra("click",childPosition);
        // Sent with 0X5061, matching the result code that onActivityResult checks.
        ActivityUtils.startActivityForResult(this,intent,0X5061);
    }
}
