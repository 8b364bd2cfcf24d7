/*
 * Shows the downline list for a date range, with pull-to-refresh but no paging. Tapping a row
 * opens AgentFvEditAct for a result. A result code of 0x5061 refreshes the list. The date range
 * starts as the current day and can be changed through the presenter's popup, which stores the new
 * range and refreshes.
 */
package com.dalmenex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalmenex.R;
import com.dalmenex.adapter.TeamListAda;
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

import java.util.List;

public class TeamListAct extends BaseMvpAct<TeamListPresenter> implements TeamListView, BaseQuickAdapter.OnItemClickListener, OnRefreshListener {
    @BindView(R.id.titleTv)
    TextView titleTv;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;


    private TeamListAda teamListAda;


    /**
     * starttime is today's date string, and endtime adds 23:59:59 to the same date, so the first
     * query covers the whole current day.
     */
    private String starttime = TimeUtils.getNowString(TimeUtils.yyMMdd);
    private String endtime = TimeUtils.getNowString(TimeUtils.yyMMdd) + " 23:59:59";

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
        // Only the result code is checked; any request returning 0x5061 reloads the list.
        if(resultCode==0x5061){
            refreshLayout.autoRefresh();
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        titleTv.setText("下级管理");
        teamListAda = new TeamListAda(null);
        teamListAda.setOnItemClickListener(this);
        RecyclerViewUtils.initLinearManage(recyclerView, teamListAda);
        refreshLayout.setOnRefreshListener(this);
        // With load more turned off, onRefresh is this screen's only trigger for a request, and it
        // resets the page to 1.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.autoRefresh();

    }

    @Override
    public void setListData(List<TeamListBean> data) {
        // Page 1 replaces the list; otherwise the result is appended.
        if (mPresenter.page == 1) {
            refreshLayout.finishRefresh();
            teamListAda.setNewData(data);
        } else {
            refreshLayout.finishLoadMore();
            teamListAda.addData(data);
        }
        // The ly11 view is visible only while the list is empty.
        if (teamListAda.getData().size() > 0) {
            findViewById(R.id.ly11).setVisibility(View.GONE);
        } else {
            findViewById(R.id.ly11).setVisibility(View.VISIBLE);
        }

    }

    /**
     * This screen reads only TeamListBean results, so the child-list callback of the shared view
     * interface does nothing.
     */
    @Override
    public void setListData_k(List<TeamChildBean> data) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The tapped row's bean is passed to the editor in serialized form under the "bean" key.
        TeamListBean teamListBean = teamListAda.getData().get(position);
        Intent intent = new Intent(this, AgentFvEditAct.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean",teamListBean);
        intent.putExtras(bundle);
        // The request is sent as 0X5061, the same value onActivityResult checks as the result
        // code.
        ActivityUtils.startActivityForResult(this,intent,0X5061);
    }

    @OnClick(R.id.search)
    public void onViewClicked() {
        // Only the chosen start and end times are kept; the popup's typeid and name are ignored
        // here.
        mPresenter.showMenu(false, new ZhangbianPopup.SubmitSelectListener() {
            @Override
            public void onSubmitSelect(String starttime, String endtime, String typeid, String name) {
                TeamListAct.this.starttime = starttime;
                TeamListAct.this.endtime = endtime;
                // Scrolls to the top before the refresh replaces the list.
                recyclerView.scrollToPosition(0);
                refreshLayout.autoRefresh();
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Each refresh starts again from page 1 with the stored range.
        mPresenter.page = 1;
        mPresenter.getTeamList(starttime, endtime);

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
