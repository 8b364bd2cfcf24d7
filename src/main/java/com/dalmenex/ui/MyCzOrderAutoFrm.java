package com.dalmenex.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;

import com.dalmenex.R;
import com.dalmenex.base.BaseMvpFrm;
import com.dalmenex.base.view.MyCzOrderListView;
import com.dalmenex.bean.MyCzOrderBean;
import com.dalmenex.bean.UserDataBean;
import com.dalmenex.presenter.MyCzOrderListPresenter;
import com.dalmenex.utils.ToastUtils;

import java.util.List;

/**
 * Server-side automatic purchase: the switch turns it on with the typed amount, or off (amount 0).
 * Its views are bound by the committed MyCzOrderAutoFrm_ViewBinding, so the fields and methods
 * carry the names that binding uses and no ButterKnife annotations.
 */
public class MyCzOrderAutoFrm extends BaseMvpFrm<MyCzOrderListPresenter> implements MyCzOrderListView {
    Switch bankSw;
    EditText moneyEt;

    @Override
    protected int getLayoutId() {
        return R.layout.my_df_auto;
    }

    @Override
    protected MyCzOrderListPresenter createPresenter() {
        return mPresenter = new MyCzOrderListPresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void lazyLoad() {
        mPresenter.getUserInfo();
    }

    public void onViewClicked(View view) {
        if (bankSw.isChecked()) {
            // Turning on needs an amount; without one the switch goes back off and nothing is sent.
            if (TextUtils.isEmpty(moneyEt.getText())) {
                ToastUtils.showShort("请输入金额");
                bankSw.setChecked(false);
                return;
            }
            mPresenter.setDfAuto(Integer.valueOf(moneyEt.getText().toString()));
        } else {
            mPresenter.setDfAuto(0);
        }
    }

    /**
     * Bound to onTextChanged by the binding, so it runs on every edit: a leading 0 clears the field.
     */
    public void afterTextChanged(Editable s) {
        if (!TextUtils.isEmpty(s) && s.toString().startsWith("0")) {
            moneyEt.setText("");
        }
    }

    @Override
    public void getCzOrderList(List<MyCzOrderBean> data) {

    }

    @Override
    public void submitSuccess() {

    }

    @Override
    public void getUserInfo(UserDataBean userDataBean) {
        // dfautomoney is the amount automatic purchase is on for; 0 means off.
        if (userDataBean != null) {
            bankSw.setChecked(userDataBean.getDfautomoney() > 0);
            if (userDataBean.getDfautomoney() > 0) {
                moneyEt.setText(String.valueOf(userDataBean.getDfautomoney()));
            }
        }
    }
}
