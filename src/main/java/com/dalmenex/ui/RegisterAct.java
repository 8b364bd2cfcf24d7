/*
 * Registration screen. The user enters a phone number, an SMS code, a password, a referral code
 * and a nickname. Tapping register checks that each field is non-empty, one at a time, and then
 * passes the values to RegisterPresenter.registerUser. Tapping the code button asks the presenter
 * for an SMS and starts the GetCodeView countdown. The presenter calls back registerSuccess, which
 * shows a toast and closes the screen.
 */
package com.dalmenex.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.RegexUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.dalmenex.R;
import com.dalmenex.base.BaseMvpAct;
import com.dalmenex.base.view.RegisterView;
import com.dalmenex.comm.CommonUtils;
import com.dalmenex.presenter.RegisterPresenter;
import com.dalmenex.view.GetCodeView;

public class RegisterAct extends BaseMvpAct<RegisterPresenter> implements RegisterView {
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.accountEt)
    EditText accountEt;
    @BindView(R.id.codeEt)
    EditText codeEt;
    @BindView(R.id.pwdEt)
    EditText pwdEt;
    @BindView(R.id.numEt)
    EditText numEt;
    @BindView(R.id.nickEt)
    EditText nickEt;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.jie)
    ImageView logoImg;

    @BindView(R.id.sendCode)
    GetCodeView sendCode;

    @Override
    protected int getLayoutId() {
        return R.layout.register_act;
    }

    @Override
    protected RegisterPresenter createPresenter() {
        // The field is assigned as well as returned, so the click handler can call mPresenter
        // directly.
        mPresenter = new RegisterPresenter();
        return mPresenter;
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).fitsSystemWindows(true)
                .statusBarDarkFont(true)//设置状态栏深色字体
                .navigationBarColor("#eeeeee")
                .navigationBarDarkIcon(true)
                .statusBarColor(R.color.line2)
                .init();


    }

    @Override
    protected void init(Bundle savedInstanceState) {
        titleTv.setText("注册");
        logoImg.setImageResource(CommonUtils.getLogo());
    }


    @OnClick({R.id.backTv, R.id.registerBt, R.id.sendCode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backTv:
                exitAct();
                break;
            case R.id.registerBt:
                // The checks run in a fixed order (phone, code, password, referral code,
                // nickname). Each break leaves the switch, so only the first empty field is
                // reported and nothing is sent.
                if (TextUtils.isEmpty(accountEt.getText())) {
                    showToast("手机号不能为空");
                    break;
                }
                if (TextUtils.isEmpty(codeEt.getText())) {
                    showToast("验证码不能为空");
                    break;
                }

                if (TextUtils.isEmpty(pwdEt.getText())) {
                    showToast("密码不能为空");
                    break;
                }

                if (TextUtils.isEmpty(numEt.getText())) {
                    showToast("推荐码不能为空");
                    break;
                }
                if (TextUtils.isEmpty(nickEt.getText())) {
                    showToast("昵称不能为空");
                    break;
                }


                // The arguments go in this order: nickname, phone, password, referral code, then
                // phone and password a second time.
                mPresenter.registerUser(nickEt.getText().toString(), accountEt.getText().toString(),
                        pwdEt.getText().toString(), numEt.getText().toString(), accountEt.getText().toString(),
                        pwdEt.getText().toString());
                break;
            case R.id.sendCode:
                if (TextUtils.isEmpty(accountEt.getText())) {
                    showToast("手机号不能为空");
                    break;
                }

                // A number that fails RegexUtils.isMobileSimple is silently ignored: there is no
                // toast, no SMS request and no countdown.
                if (RegexUtils.isMobileSimple(accountEt.getText().toString())) {
                    mPresenter.getSms(accountEt.getText().toString());
                    // The countdown starts as soon as the request is issued, without waiting for
                    // its result.
                    sendCode.start();

                }


                break;
        }
    }

    @Override
    public void registerSuccess() {
        showToast("注册成功");
        exitAct();
    }

}
