/*
 * Paged message list with pull-to-refresh and load-more. autoRefresh in init runs onRefresh, which
 * resets the presenter's page to 1, and onLoadMore advances it. getMsgList reads the same counter
 * to choose between replacing and appending rows, and it stops only the spinner that started the
 * load. stopSmartRefreshLoad stops both spinners at once. A tap updates an unread row locally as
 * well as on the server before opening it.
 */
package com.dalmenex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalmenex.R;
import com.dalmenex.adapter.MsgAda;
import com.dalmenex.base.BaseMvpAct;
import com.dalmenex.base.view.MsgView;
import com.dalmenex.bean.MsgBean;
import com.dalmenex.presenter.MsgPresenter;
import com.dalmenex.utils.ActivityUtils;
import com.dalmenex.utils.RecyclerViewUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * Paged messages; a row is marked read and opened in NoticeAct.
 */
public class MsgAct extends BaseMvpAct<MsgPresenter> implements MsgView, OnRefreshLoadMoreListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private MsgAda msgAda;

    @Override
    protected int getLayoutId() {
        return R.layout.more_list_act;
    }

    @Override
    protected void initImmersionBar() {
        initImmersionBar2();
    }

    @Override
    protected MsgPresenter createPresenter() {
        return (mPresenter = new MsgPresenter());
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        titleTv.setText("消息");
        msgAda = new MsgAda(null);
        msgAda.setOnItemClickListener(this);
        RecyclerViewUtils.initLinearManage(recyclerView, msgAda);
        RecyclerViewUtils.setEmptyImgView(msgAda, recyclerView, R.mipmap.kong1, "空空如也");
        refreshLayout.setOnRefreshLoadMoreListener(this);
        refreshLayout.autoRefresh();
    }

    @Override
    public void getMsgList(List<MsgBean> data) {
        // Page 1 came from a refresh, so this reply ends the refresh spinner; any later page ends
        // load-more. For example, a second load-more makes page 3, and its rows are appended.
        if (mPresenter.page == 1) {
            refreshLayout.finishRefresh();
            msgAda.setNewData(data);
        } else {
            refreshLayout.finishLoadMore();
            msgAda.addData(data);
        }
    }

    @Override
    public void stopSmartRefreshLoad() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        mPresenter.page++;
        mPresenter.getMsgList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mPresenter.page = 1;
        mPresenter.getMsgList();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MsgBean msgBean = msgAda.getData().get(position);
        // State 0 is unread. The row is switched to 1 and redrawn at once, without waiting for the
        // server reply, and a message that is already read sends no request.
        if (msgBean.getState() == 0) {
            mPresenter.setMsgRead(msgBean.getId());
            msgBean.setState(1);
            msgAda.notifyItemChanged(position);
        }
        // The message opens whether or not it was unread. NoticeAct receives it under the extras
        // title and string.
        Intent intent = new Intent(this, NoticeAct.class);
        intent.putExtra("title", msgBean.getTitle());
        intent.putExtra("string", msgBean.getContent());
        ActivityUtils.startActivity(intent);
    }
}
