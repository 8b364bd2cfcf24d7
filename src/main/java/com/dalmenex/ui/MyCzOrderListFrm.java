/*
 * Shows a list of orders filtered by an amount chosen with two radio buttons, and lets the user
 * lock an order by tapping one of its child views. Every refresh sends the current money value to
 * the presenter's getCzOrderList, and the answer comes back through getCzOrderList to fill the
 * adapter. A tap stores the row position, shows loading and calls userlockczorder. On
 * submitSuccess the stored row is removed and the host activity switches to page 1.
 */
package com.dalmenex.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalmenex.R;
import com.dalmenex.adapter.MyCzOrderListAda;
import com.dalmenex.base.BaseMvpFrm;
import com.dalmenex.base.view.MyCzOrderListView;
import com.dalmenex.bean.MyCzOrderBean;
import com.dalmenex.bean.UserDataBean;
import com.dalmenex.presenter.MyCzOrderListPresenter;
import com.dalmenex.utils.RecyclerViewUtils;
import com.dalmenex.utils.ToastUtils;
import com.dalmenex.view.EdittextDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class MyCzOrderListFrm extends BaseMvpFrm<MyCzOrderListPresenter> implements OnRefreshListener, MyCzOrderListView, BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rbSmall)
    RadioButton rbSmall;
    @BindView(R.id.rbBig)
    RadioButton rbBig;
    private MyCzOrderListAda myCzOrderListAda;

    private int id;
    private EdittextDialog edittextDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.my_czorder_frm;
    }

    private MyCzOrderAct activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast makes this fragment usable only inside MyCzOrderAct; submitSuccess relies on it
        // to call selectPage.
        activity = (MyCzOrderAct) context;
    }

    @OnClick({R.id.rbBig, R.id.rbSmall})
    public void onViewClicked(View v) {
        // Each button sets money first and then refreshes, so onRefresh sends the new value: rbBig
        // sends 1000000 and rbSmall sends 3000.
        switch (v.getId()) {
            case R.id.rbBig:
                money = 1000000;
                refreshLayout.autoRefresh();
                break;
            case R.id.rbSmall:
                money = 3000;
                refreshLayout.autoRefresh();
                break;
        }
    }

    @Override
    protected MyCzOrderListPresenter createPresenter() {
        return mPresenter = new MyCzOrderListPresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        myCzOrderListAda = new MyCzOrderListAda(null);
        RecyclerViewUtils.initLinearManage(recyclerView, myCzOrderListAda);
        refreshLayout.setOnRefreshListener(this);
        // Load-more is off, so each answer replaces the whole list.
        refreshLayout.setEnableLoadMore(false);
        myCzOrderListAda.setOnItemChildClickListener(this);
    }

    @Override
    protected void lazyLoad() {
        refreshLayout.autoRefresh();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Asks again for user info each time the fragment is shown; the answer arrives in
            // getUserInfo below.
            mPresenter.getUserInfo();
        }
    }

    /**
     * The amount sent with every list request; its starting value matches the rbBig choice.
     */
    private int money = 1000000;

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mPresenter.getCzOrderList(money);
    }

    @Override
    public void getUserInfo(UserDataBean userDataBean) {
    }


    @Override
    public void getCzOrderList(List<MyCzOrderBean> data) {
        // The refresh header is stopped before the data is checked, so it stops even when data is
        // null.
        refreshLayout.finishRefresh();
        // Null data hides the placeholder and keeps the old rows; an empty list shows ly11 and
        // clears the adapter; a non-empty list hides ly11 and replaces the rows.
        if (data != null && data.size() <= 0) {
            findViewById(R.id.ly11).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.ly11).setVisibility(View.GONE);
        }
        if (data != null) {
            myCzOrderListAda.setNewData(data);
        }
    }

    @Override
    public void submitSuccess() {
        // Removes the row at the position stored in onItemChildClick when the lock request was
        // sent.
        myCzOrderListAda.remove(clickposition);
        ToastUtils.showShort("申请成功,请尽快完成订单.");
        // Moves the host activity to its page 1.
        activity.selectPage(1);
    }

    private int clickposition;

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        clickposition = position;
        MyCzOrderBean myCzOrderBean = myCzOrderListAda.getData().get(position);
        loading();
        // No view id is checked, so every child view with a click listener sends the same lock
        // request for its row.
        mPresenter.userlockczorder(myCzOrderBean.getDaifu_order_id(), myCzOrderBean.getDfptorderno(), myCzOrderBean.getOrderResultType());

    }
}
