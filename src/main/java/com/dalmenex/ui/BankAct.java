/*
 * Lists the withdrawal cards from BankPresenter in a BankAda and sends the user to AddBankAct both
 * to add a card and to view one. init only builds the adapter and its empty-state image. Data
 * arrives through getBanks. Both intents carry type 0, and the row intent also carries the
 * BankDetailBean, so AddBankAct opens in its detail mode.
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
import com.dalmenex.adapter.BankAda;
import com.dalmenex.base.BaseMvpAct;
import com.dalmenex.base.view.BankView;
import com.dalmenex.bean.BankDetailBean;
import com.dalmenex.presenter.BankPresenter;
import com.dalmenex.utils.ActivityUtils;
import com.dalmenex.utils.RecyclerViewUtils;

import java.util.List;

/**
 * The withdrawal cards. rightTv adds one in AddBankAct (type 0); a row opens it there with its
 * delete. The list is reloaded in onResume, so it also refreshes on return.
 */
public class BankAct extends BaseMvpAct<BankPresenter> implements BankView, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.rightTv)
    TextView rightTv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private BankAda bankAda;

    @Override
    protected int getLayoutId() {
        return R.layout.more_plain_list_act;
    }

    @Override
    protected void initImmersionBar() {
        initImmersionBar2();
    }

    @Override
    protected BankPresenter createPresenter() {
        return (mPresenter = new BankPresenter());
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        titleTv.setText("提现银行卡");
        rightTv.setText("添加");
        // The adapter starts with no data; setEmptyImgView supplies the picture and text shown
        // while the list is empty.
        bankAda = new BankAda(null);
        bankAda.setOnItemClickListener(this);
        RecyclerViewUtils.initLinearManage(recyclerView, bankAda);
        RecyclerViewUtils.setEmptyImgView(bankAda, recyclerView, R.mipmap.kong1, "空空如也");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs after init on first show, so the adapter already exists when getBanks answers.
        mPresenter.getBanks();
    }

    @OnClick(R.id.rightTv)
    public void onViewClicked() {
        Intent intent = new Intent(this, AddBankAct.class);
        intent.putExtra("type", 0);
        ActivityUtils.startActivity(intent);
    }

    @Override
    public void getBanks(List<BankDetailBean> data) {
        // setNewData replaces the whole list rather than appending to it.
        bankAda.setNewData(data);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(this, AddBankAct.class);
        intent.putExtra("type", 0);
        // The row's bean is put as a Serializable extra, which AddBankAct reads back with
        // getSerializableExtra.
        intent.putExtra("bean", bankAda.getData().get(position));
        ActivityUtils.startActivity(intent);
    }
}
