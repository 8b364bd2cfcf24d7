/*
 * Changes the login password. The submit handler requires both the new password and the fund
 * password, shows the loading state and passes both strings to the presenter. The presenter
 * reports back through changeSuccess, which toasts and closes the screen.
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
 * Changes the login password; the fund password confirms the change.
 */
public class ChangePwdAct extends BaseMvpAct<ChangePwdPresenter> implements ChangePwdView {
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.pwdEt)
    EditText pwdEt;
    @BindView(R.id.zjpwdEt)
    EditText zjpwdEt;

    @Override
    protected int getLayoutId() {
        return R.layout.change_pwd_act;
    }

    @Override
    protected ChangePwdPresenter createPresenter() {
        mPresenter = new ChangePwdPresenter();
        return mPresenter;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        titleTv.setText("修改密码");
    }

    @OnClick(R.id.submit)
    public void onViewClicked() {
        // TextUtils.isEmpty treats null and zero-length text as empty, so a field of only spaces
        // passes and is sent untrimmed.
        if (TextUtils.isEmpty(pwdEt.getText())) {
            showToast("新密码不能为空");
            return;
        }
        // The fields are checked in order, so only the first empty field's message is shown.
        if (TextUtils.isEmpty(zjpwdEt.getText())) {
            showToast("资金密码不能为空");
            return;
        }
        loading();
        mPresenter.changePwd(pwdEt.getText().toString(), zjpwdEt.getText().toString());
    }

    @Override
    public void changeSuccess() {
        showToast("修改成功");
        exitAct();
    }
}
