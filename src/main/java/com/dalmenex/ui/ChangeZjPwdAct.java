/*
 * Changes the fund password. Both the old and the new value must be non-empty before changeZjPwd
 * is called, and changeSuccess toasts and finishes the screen. It shares ChangePwdPresenter and
 * ChangePwdView with the login-password screen, so success of either request arrives through the
 * same changeSuccess callback.
 */
package com.dalmenex.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalmenex.R;
import com.dalmenex.base.BaseMvpAct;
import com.dalmenex.base.view.ChangePwdView;
import com.dalmenex.presenter.ChangePwdPresenter;

/**
 * Changes the fund password (js flavour; ChangeZjPwdAct2 is the same screen for yida).
 */
public class ChangeZjPwdAct extends BaseMvpAct<ChangePwdPresenter> implements ChangePwdView {
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.oldEt)
    EditText oldEt;
    @BindView(R.id.newEt)
    EditText newEt;

    @Override
    protected int getLayoutId() {
        return R.layout.change_zjpwd_act;
    }

    @Override
    protected ChangePwdPresenter createPresenter() {
        mPresenter = new ChangePwdPresenter();
        return mPresenter;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        titleTv.setText("修改资金密码");
    }

    @OnClick(R.id.submit)
    public void onViewClicked() {
        // The fields are checked in order, so only the first empty field's message is shown.
        if (TextUtils.isEmpty(oldEt.getText())) {
            showToast("原资金密码不能为空");
            return;
        }
        if (TextUtils.isEmpty(newEt.getText())) {
            showToast("新资金密码不能为空");
            return;
        }
        loading();
        // Both values are sent as typed, untrimmed, in the order old then new.
        mPresenter.changeZjPwd(oldEt.getText().toString(), newEt.getText().toString());
    }

    @Override
    public void changeSuccess() {
        showToast("修改成功");
        exitAct();
    }
}
