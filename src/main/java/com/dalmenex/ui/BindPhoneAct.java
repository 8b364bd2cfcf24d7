/*
 * Takes a phone number and an SMS code. It requests the code through BindPhonePresenter.getSms and
 * performs the binding through bindPhone, using the user string from the intent. Both buttons
 * require a non-empty phone before they act. On success it restarts SmsAct with every original
 * extra plus "phone" and closes itself.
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
import com.dalmenex.base.view.BindPhoneView;
import com.dalmenex.presenter.BindPhonePresenter;
import com.dalmenex.utils.ActivityUtils;
import com.dalmenex.view.GetCodeView;

/**
 * Binds a new phone to the account that SmsAct passes as "userStr" ("pwdStr" is not needed by
 * bindPhone); once bound, both go back to SmsAct with the new phone.
 */
public class BindPhoneAct extends BaseMvpAct<BindPhonePresenter> implements BindPhoneView {
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.phoneEt)
    EditText phoneEt;
    @BindView(R.id.codeEt)
    EditText codeEt;
    @BindView(R.id.sendCode)
    GetCodeView sendCode;

    private String userStr;

    @Override
    protected int getLayoutId() {
        return R.layout.bind_phone_act;
    }

    @Override
    protected BindPhonePresenter createPresenter() {
        mPresenter = new BindPhonePresenter();
        return mPresenter;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        titleTv.setText("绑定手机号");
        userStr = getIntent().getStringExtra("userStr");
    }

    @OnClick({R.id.sendCode, R.id.submit})
    public void onViewClicked(View view) {
        // Both sending a code and submitting need the phone, so it is checked once before the
        // switch.
        if (TextUtils.isEmpty(phoneEt.getText())) {
            showToast("手机号不能为空");
            return;
        }
        switch (view.getId()) {
            case R.id.sendCode:
                mPresenter.getSms(phoneEt.getText().toString());
                // The countdown is started right after the request is issued, not from a reply.
                sendCode.start();
                break;
            case R.id.submit:
                if (TextUtils.isEmpty(codeEt.getText())) {
                    showToast("验证码不能为空");
                    return;
                }
                // The arguments go in the order phone, user, code.
                mPresenter.bindPhone(phoneEt.getText().toString(), userStr, codeEt.getText().toString());
                break;
        }
    }

    @Override
    public void bindSuccess(String msg) {
        showToast(msg);
        Intent intent = new Intent(this, SmsAct.class);
        // putExtras(getIntent()) copies every extra received here, so SmsAct gets userStr and
        // pwdStr back; "phone" is then added or overwritten.
        intent.putExtras(getIntent());
        intent.putExtra("phone", phoneEt.getText().toString());
        ActivityUtils.startActivity(intent);
        exitAct();
    }
}
