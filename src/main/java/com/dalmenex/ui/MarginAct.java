/*
 * Shows the account balance and bond and moves a typed amount between them. init asks the
 * presenter for user info, which comes back through getUserInfo to fill both figures. Each button
 * checks that an amount was typed and hands it, with this view, to the presenter's dialog method
 * for its direction. toBondSuccess and toBalanceSuccess then only clear the amount field.
 */
package com.dalmenex.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalmenex.R;
import com.dalmenex.base.BaseMvpAct;
import com.dalmenex.base.view.MarginView;
import com.dalmenex.bean.UserDataBean;
import com.dalmenex.presenter.MarginPresenter;

/**
 * Balance and bond; moves the typed amount into the bond or back to the balance (the presenter
 * asks for the fund password and reloads both amounts after a move).
 */
public class MarginAct extends BaseMvpAct<MarginPresenter> implements MarginView {
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.balanceTv)
    TextView balanceTv;
    @BindView(R.id.bondTv)
    TextView bondTv;
    @BindView(R.id.moneyEt)
    EditText moneyEt;

    @Override
    protected int getLayoutId() {
        return R.layout.margin_act;
    }

    @Override
    protected void initImmersionBar() {
        initImmersionBar2();
    }

    @Override
    protected MarginPresenter createPresenter() {
        return (mPresenter = new MarginPresenter());
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        titleTv.setText("保证金");
        mPresenter.getUserInfo();
    }

    @Override
    public void getUserInfo(UserDataBean data) {
        // String.valueOf renders whatever numeric type the getters return, with no currency
        // formatting.
        balanceTv.setText(String.valueOf(data.getBalance()));
        bondTv.setText(String.valueOf(data.getBond()));
    }

    @OnClick({R.id.toBondBt, R.id.toBalanceBt})
    public void onViewClicked(View view) {
        // Trimmed so that a field of only spaces counts as empty. The amount stays a string and is
        // not parsed or range-checked in this class.
        String money = moneyEt.getText().toString().trim();
        if (TextUtils.isEmpty(money)) {
            showToast("请输入金额");
            return;
        }
        // Only the two annotated buttons reach here, so any id other than toBondBt is toBalanceBt.
        if (view.getId() == R.id.toBondBt) {
            mPresenter.toBondDialog(money, this);
        } else {
            mPresenter.toBalanceDialog(money, this);
        }
    }

    @Override
    public void toBondSuccess() {
        moneyEt.setText("");
    }

    @Override
    public void toBalanceSuccess() {
        moneyEt.setText("");
    }
}
