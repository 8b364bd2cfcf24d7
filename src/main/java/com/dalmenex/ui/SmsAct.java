/*
 * Verifies an SMS code for a phone number received in the intent extras. The user name and
 * password from the same extras are carried through: they go either to the code check or to the
 * bind-phone screen. A successful check, reported by the presenter through activationSuccess,
 * opens the main screen.
 */
package com.dalmenex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalmenex.R;
import com.dalmenex.base.BaseMvpAct;
import com.dalmenex.base.view.SmsView;
import com.dalmenex.bean.UserInfoBean;
import com.dalmenex.presenter.SmsActPresenter;
import com.dalmenex.utils.ActivityUtils;
import com.dalmenex.utils.ToastUtils;
import com.dalmenex.view.GetCodeView;

public class SmsAct extends BaseMvpAct<SmsActPresenter> implements SmsView {
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.getCode)
    GetCodeView sendCode;
    @BindView(R.id.codeEt)
    EditText codeEt;
    @BindView(R.id.phone)
    TextView phoneTv;

    /**
     * Taken from the extras and passed on unchanged to checkSms or to BindPhoneAct.
     */
    private String userStr;
    private String pwdStr;
    private String phone = "";

    @Override
    protected int getLayoutId() {
        return R.layout.sms_act;
    }

    @Override
    protected SmsActPresenter createPresenter() {
        mPresenter = new SmsActPresenter();
        return mPresenter;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        titleTv.setText("验证码");
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            exitAct();
        }
        assert bundle != null;
        // The masking below needs a number of at least seven characters; an 11-digit number keeps
        // its first three and last four digits visible.
        phone = bundle.getString("phone");
        userStr = bundle.getString("userStr");
        pwdStr = bundle.getString("pwdStr");

        //隐藏手机号中间四位
        phoneTv.setText(String.format("通过绑定手机号：%s 进行短信验证", phone.substring(0, 3) + "****" + phone.substring(7)));

    }

    @OnClick({R.id.bindPhoneTv, R.id.getCode, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bindPhoneTv:
                // Sends the same user name and password to the bind-phone screen and closes this
                // one.
                Intent intent = new Intent(this, BindPhoneAct.class);
                Bundle bundle = new Bundle();
                bundle.putString("userStr", userStr);
                bundle.putString("pwdStr", pwdStr);
                intent.putExtras(bundle);
                ActivityUtils.startActivity(intent);
                exitAct();
                break;
            case R.id.getCode:
                // The code is requested and the countdown on the button starts at once, without
                // waiting for the presenter's answer.
                mPresenter.getSms(phone);
                sendCode.start();
                break;
            case R.id.submit:
                // An empty code is refused locally and no request is made.
                if (TextUtils.isEmpty(codeEt.getText())) {
                    ToastUtils.showShort("验证码不能为空");
                } else {
                    // Shows the loading state before the asynchronous check.
                    loading();
                    mPresenter.checkSms(phone, codeEt.getText().toString(), userStr, pwdStr);
                }
                break;
        }
    }

    @Override
    public void activationSuccess(UserInfoBean infoBean) {
        // The returned user info is not read; success leads straight to the main screen, followed
        // by finishToActivity for MainAct.
        ActivityUtils.startActivity(MainAct.class);
        ActivityUtils.finishToActivity(MainAct.class, false);
    }

}
