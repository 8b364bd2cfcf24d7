/*
 * Home tab that shows the account line (login name, balance, bond) and today's and cumulative
 * order counts, amounts and profits. Each lazy load asks the presenter for both. The presenter
 * answers through the StatFrmView callbacks getUserInfo and getStatInfo, which format the text.
 * The two buttons hand off to presenter dialogs that move funds to bond or to balance.
 */
package com.dalmenex.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalmenex.R;
import com.dalmenex.base.BaseMvpFrm;
import com.dalmenex.base.view.StatFrmView;
import com.dalmenex.bean.StatBean;
import com.dalmenex.bean.UserDataBean;
import com.dalmenex.presenter.StatFrmPresenter;

/**
 * Home tab: balance and bond, the sale-order figures, and the two fixed 1000 moves between balance
 * and bond (each asks for the fund password).
 */
public class StatFrm extends BaseMvpFrm<StatFrmPresenter> implements StatFrmView {
    @BindView(R.id.userTv)
    TextView userTv;
    @BindView(R.id.statTv)
    TextView statTv;

    @Override
    protected int getLayoutId() {
        return R.layout.stat_frm;
    }

    @Override
    protected StatFrmPresenter createPresenter() {
        return (mPresenter = new StatFrmPresenter());
    }

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    @Override
    protected void lazyLoad() {
        // Each callback writes only its own TextView, so the two results do not depend on which
        // arrives first.
        mPresenter.getUserInfo();
        mPresenter.getStatInfo();
    }

    @OnClick({R.id.toBondBt, R.id.toBalanceBt})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.toBondBt) {
            mPresenter.toBondDialog(getContext());
        } else {
            mPresenter.toBalanceDialog(getContext());
        }
    }

    @Override
    public void getUserInfo(UserDataBean data) {
        userTv.setText(String.format("帐号: %s\n余额: %s\n保证金: %s", data.getLoginname(), data.getBalance(), data.getBond()));
    }

    @Override
    public void getStatInfo(StatBean data) {
        statTv.setText(String.format("今日订单: %s笔  金额: %s  收益: %s\n累计订单: %s笔  金额: %s  收益: %s",
                data.getTodaycount(), data.getTodaymoney(), data.getTodayprofit(),
                data.getTotalcount(), data.getTotalmoney(), data.getTotalprofit()));
    }
}
