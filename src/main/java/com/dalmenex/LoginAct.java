/*
 * Account and password login, the launcher of the yida flavour (PreferenceUtils.loginOut returns
 * here). Like LoginByPhoneAct it hands the form to LoginPresenter and gets the results through the
 * MainView methods; a stored session skips straight to MainAct.
 */
package com.dalmenex;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.dalmenex.bean.UserInfoBean;
import com.dalmenex.comm.MainView;
import com.dalmenex.ui.BindAccountAct;
import com.dalmenex.ui.MainAct;
import com.dalmenex.ui.RegisterAct;
import com.dalmenex.utils.ActivityUtils;
import com.dalmenex.utils.LoadDialogUtils;
import com.dalmenex.utils.PreferenceUtils;
import com.dalmenex.utils.ToastUtils;

public class LoginAct extends AppCompatActivity implements View.OnClickListener, MainView {

    private EditText user, pwd;
    private Dialog loadingDialog;
    private LoginPresenter mPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.flag = 0;
        setContentView(R.layout.login_act);
        mPresenter = new LoginPresenter(this, this);
        user = findViewById(R.id.user);
        pwd = findViewById(R.id.pwd);
        findViewById(R.id.submit).setOnClickListener(this);
        findViewById(R.id.registBt).setOnClickListener(this);
        findViewById(R.id.bindAccountTv).setOnClickListener(this);
        autoLogin();
    }

    /**
     * Like LoginByPhoneAct.autoLogin: a stored token opens MainAct, otherwise only the account name
     * is filled in. initAccountInfo decrypts the stored record and also keeps it for the token
     * header that every request sends.
     */
    private void autoLogin() {
        UserInfoBean info = PreferenceUtils.initAccountInfo();
        if (info == null) {
            return;
        }
        if (!TextUtils.isEmpty(info.getToken())) {
            ActivityUtils.startActivity(MainAct.class);
            finish();
        } else {
            user.setText(info.getUser());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bindAccountTv:// 绑定其它账号
                if (TextUtils.isEmpty(user.getText())) {
                    ToastUtils.showShort("帐号不能为空");
                    return;
                }
                Intent intent = new Intent(this, BindAccountAct.class);
                intent.putExtra("account", user.getText().toString());
                ActivityUtils.startActivity(intent);
                break;
            case R.id.registBt:// 注册
                ActivityUtils.startActivity(RegisterAct.class);
                break;
            case R.id.submit:// 登录
                if (TextUtils.isEmpty(user.getText())) {
                    ToastUtils.showShort("帐号不能为空");
                    return;
                }
                if (TextUtils.isEmpty(pwd.getText())) {
                    ToastUtils.showShort("密码不能为空");
                    return;
                }
                loadingDialog = LoadDialogUtils.createLoadingDialog(this, "加载中...");
                mPresenter.appLogin2(user.getText().toString(), pwd.getText().toString());
                break;
        }
    }

    @Override
    public void activationSuccess(UserInfoBean userInfoBean) {
        ActivityUtils.startActivity(MainAct.class);
        finish();
    }

    @Override
    protected void onDestroy() {
        closeDialog();
        super.onDestroy();
    }

    @Override
    public void closeDialog() {
        LoadDialogUtils.closeDialog(loadingDialog);
    }

    @Override
    public void setAliInfo() {

    }

    @Override
    public void registerSuccess() {

    }
}
