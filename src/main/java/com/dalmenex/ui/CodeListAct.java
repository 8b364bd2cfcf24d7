/*
 * Lists the receiving codes from a single request, with pull-to-refresh only. autoRefresh in init
 * runs onRefresh, which asks the presenter for the whole list. getCodeList stops the spinner and
 * replaces every row, and loadError also stops it. Unlike the paged lists there is no page
 * counter, so each refresh reloads everything.
 */
package com.dalmenex.ui;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.dalmenex.R;
import com.dalmenex.adapter.CodeAda;
import com.dalmenex.base.BaseMvpAct;
import com.dalmenex.base.view.CodeListView;
import com.dalmenex.bean.CodeDetailBean;
import com.dalmenex.presenter.CodeListPresenter;
import com.dalmenex.utils.RecyclerViewUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * The uploaded receiving codes with their review state; one unpaged list, refresh only.
 */
public class CodeListAct extends BaseMvpAct<CodeListPresenter> implements CodeListView, OnRefreshListener {
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private CodeAda codeAda;

    @Override
    protected int getLayoutId() {
        return R.layout.more_list_act;
    }

    @Override
    protected void initImmersionBar() {
        initImmersionBar2();
    }

    @Override
    protected CodeListPresenter createPresenter() {
        return (mPresenter = new CodeListPresenter());
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        titleTv.setText("收款码");
        codeAda = new CodeAda(null);
        RecyclerViewUtils.initLinearManage(recyclerView, codeAda);
        RecyclerViewUtils.setEmptyImgView(codeAda, recyclerView, R.mipmap.kong1, "空空如也");
        refreshLayout.setOnRefreshListener(this);
        // Load-more is switched off so its footer never fires. The class registers only an
        // OnRefreshListener and has no onLoadMore.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.autoRefresh();
    }

    @Override
    public void getCodeList(List<CodeDetailBean> data) {
        // The spinner is stopped here as well as in loadError, because nothing else in this class
        // finishes it.
        refreshLayout.finishRefresh();
        // Each reply replaces all rows. An empty reply clears the list and leaves the empty view
        // showing.
        codeAda.setNewData(data);
    }

    @Override
    public void loadError() {
        super.loadError();
        refreshLayout.finishRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mPresenter.getCodeList();
    }
}
