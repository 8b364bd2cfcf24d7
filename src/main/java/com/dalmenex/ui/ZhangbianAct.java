/*
 * Shows balance-change records in a list that can be refreshed and paged, filtered by start time,
 * end time, type id and name. The four filter fields live in the activity and are sent with every
 * request. The presenter holds the page counter, which onRefresh resets and onLoadMore advances.
 * The filter popup is built on first use. On submit it replaces all four filters, scrolls to the
 * top and starts a refresh, so results restart from page 1 with the new filter.
 */
package com.dalmenex.ui;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalmenex.R;
import com.dalmenex.adapter.ZhangbianAda;
import com.dalmenex.base.BaseMvpAct;
import com.dalmenex.base.view.ZhangbianView;
import com.dalmenex.bean.ZhangbianBean;
import com.dalmenex.presenter.ZhangbianPresenter;
import com.dalmenex.utils.RecyclerViewUtils;
import com.dalmenex.utils.TimeUtils;
import com.dalmenex.view.ZhangbianPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * Paged balance changes, filtered through ZhangbianPopup (dates, money type, name); unfiltered up to
 * today by default.
 */
public class ZhangbianAct extends BaseMvpAct<ZhangbianPresenter> implements ZhangbianView, OnRefreshLoadMoreListener {
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.rightTv)
    TextView rightTv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private ZhangbianAda zhangbianAda;
    private ZhangbianPopup zhangbianPopup;

    /**
     * The default range runs from the start of 2020 to the end of the day the activity is created.
     * The end value is TimeUtils' current date in its yyMMdd pattern with 23:59:59 appended, fixed
     * when the field is initialised.
     */
    private String starttime = "2020-01-01";
    private String endtime = TimeUtils.getNowString(TimeUtils.yyMMdd) + " 23:59:59";
    /**
     * These stay empty until the popup supplies values, and they are passed to the request as they
     * are.
     */
    private String typeid = "";
    private String name = "";

    @Override
    protected int getLayoutId() {
        return R.layout.more_list_act;
    }

    @Override
    protected void initImmersionBar() {
        initImmersionBar2();
    }

    @Override
    protected ZhangbianPresenter createPresenter() {
        return (mPresenter = new ZhangbianPresenter());
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        titleTv.setText("账变记录");
        rightTv.setText("筛选");
        zhangbianAda = new ZhangbianAda(null);
        RecyclerViewUtils.initLinearManage(recyclerView, zhangbianAda);
        RecyclerViewUtils.setEmptyImgView(zhangbianAda, recyclerView, R.mipmap.kong1, "空空如也");
        refreshLayout.setOnRefreshLoadMoreListener(this);
        refreshLayout.autoRefresh();
    }

    @OnClick(R.id.rightTv)
    public void onViewClicked() {
        // The popup is created on the first click and reused on later ones.
        if (zhangbianPopup == null) {
            zhangbianPopup = new ZhangbianPopup(this, true, new ZhangbianPopup.SubmitSelectListener() {
                @Override
                public void onSubmitSelect(String starttime, String endtime, String typeid, String name) {
                    ZhangbianAct.this.starttime = starttime;
                    ZhangbianAct.this.endtime = endtime;
                    ZhangbianAct.this.typeid = typeid;
                    ZhangbianAct.this.name = name;
                    // Scrolling first keeps the view at the top when the refreshed first page
                    // replaces the old rows.
                    recyclerView.scrollToPosition(0);
                    refreshLayout.autoRefresh();
                }
            });
        }
        zhangbianPopup.showPopupWindow();
    }

    @Override
    public void getZhangbianList(List<ZhangbianBean> data) {
        if (mPresenter.page == 1) {
            refreshLayout.finishRefresh();
            zhangbianAda.setNewData(data);
        } else {
            refreshLayout.finishLoadMore();
            zhangbianAda.addData(data);
        }
    }

    @Override
    public void loadError() {
        super.loadError();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        mPresenter.page++;
        // The same filters are sent for every page, so later pages continue the filtered result.
        mPresenter.getZhangbianList(starttime, endtime, typeid, name);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mPresenter.page = 1;
        mPresenter.getZhangbianList(starttime, endtime, typeid, name);
    }
}
