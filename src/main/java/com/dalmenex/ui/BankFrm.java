/*
 * Holds two card lists in one fragment and switches between them with txTab and skTab. showType
 * records the type, shows the matching RecyclerView, colours the active tab and requests that
 * type's cards. The type field is shared by the request, the reply routing in getBanks and the add
 * button, which opens AddBankAct with the same type. Only receiving-card rows respond to taps, and
 * they open BankDetailAct_sk.
 */
package com.dalmenex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalmenex.R;
import com.dalmenex.adapter.BankAda;
import com.dalmenex.adapter.BankAda_sk;
import com.dalmenex.base.BaseMvpFrm;
import com.dalmenex.base.view.BankView;
import com.dalmenex.bean.BankDetailBean;
import com.dalmenex.presenter.BankFrmPresenter;
import com.dalmenex.utils.ActivityUtils;
import com.dalmenex.utils.RecyclerViewUtils;

import java.util.List;

/**
 * Withdrawal cards (type 0) and receiving cards (type 1), one list shown at a time. Both requests
 * answer through BankView.getBanks, so the reply goes to the list of the type last requested.
 */
public class BankFrm extends BaseMvpFrm<BankFrmPresenter> implements BankView, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.txTab)
    TextView txTab;
    @BindView(R.id.skTab)
    TextView skTab;
    @BindView(R.id.txList)
    RecyclerView txList;
    @BindView(R.id.skList)
    RecyclerView skList;
    private BankAda bankAda;
    private BankAda_sk bankAda_sk;
    /**
     * Holds 0 or 1 and starts at 0, so the first resume shows withdrawal cards.
     */
    private int type;

    @Override
    protected int getLayoutId() {
        return R.layout.bank_frm;
    }

    @Override
    protected BankFrmPresenter createPresenter() {
        return (mPresenter = new BankFrmPresenter());
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Only the receiving-card adapter gets the click listener, so onItemClick can take its
        // rows from bankAda_sk.
        bankAda = new BankAda(null);
        RecyclerViewUtils.initLinearManage(txList, bankAda);
        bankAda_sk = new BankAda_sk(null);
        bankAda_sk.setOnItemClickListener(this);
        RecyclerViewUtils.initLinearManage(skList, bankAda_sk);
    }

    /**
     * The list is loaded in onResume (while this tab is shown), which also runs on return from
     * AddBankAct and BankDetailAct_sk.
     */
    @Override
    protected void lazyLoad() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment skips loading. When shown, it reloads the tab it last displayed, not
        // always the first one.
        if (!isHidden()) {
            showType(type);
        }
    }

    private void showType(int type) {
        // The type is stored before the request is made, so the reply in getBanks goes to this
        // type's list.
        this.type = type;
        txList.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        skList.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        txTab.setTextColor(ContextCompat.getColor(getContext(), type == 0 ? R.color.news : R.color.textcolor1));
        skTab.setTextColor(ContextCompat.getColor(getContext(), type == 1 ? R.color.news : R.color.textcolor1));
        if (type == 0) {
            mPresenter.getBanks_tx();
        } else {
            mPresenter.getBanks_sk();
        }
    }

    @OnClick({R.id.txTab, R.id.skTab, R.id.addBt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txTab:
                showType(0);
                break;
            case R.id.skTab:
                showType(1);
                break;
            case R.id.addBt:
                Intent intent = new Intent(getContext(), AddBankAct.class);
                // The new card's kind follows the tab currently shown.
                intent.putExtra("type", type);
                ActivityUtils.startActivity(intent);
                break;
        }
    }

    @Override
    public void getBanks(List<BankDetailBean> data) {
        // Any type other than 0 fills the receiving-card list.
        if (type == 0) {
            bankAda.setNewData(data);
        } else {
            bankAda_sk.setNewData(data);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(getContext(), BankDetailAct_sk.class);
        // The row's BankDetailBean is passed as the Serializable "bean" extra that
        // BankDetailAct_sk requires.
        intent.putExtra("bean", bankAda_sk.getData().get(position));
        ActivityUtils.startActivity(intent);
    }
}
