/*
 * Reads the account from the intent, shows it, and asks BindAccountPresenter for its code. The
 * reply arrives through getGoogleCode, which fills the text view and draws a QR code from the same
 * string.
 */
package com.dalmenex.ui;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.dalmenex.R;
import com.dalmenex.base.BaseMvpAct;
import com.dalmenex.base.view.BindAccountView;
import com.dalmenex.presenter.BindAccountPresenter;
import com.dalmenex.utils.ConvertUtils;

/**
 * Shows the Google code of the account passed as the "account" extra, as text and as a QR code to
 * scan into an authenticator.
 */
public class BindAccountAct extends BaseMvpAct<BindAccountPresenter> implements BindAccountView {
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.accountTv)
    TextView accountTv;
    @BindView(R.id.codeTv)
    TextView codeTv;
    @BindView(R.id.codeImg)
    ImageView codeImg;

    @Override
    protected int getLayoutId() {
        return R.layout.bind_account_act;
    }

    @Override
    protected BindAccountPresenter createPresenter() {
        mPresenter = new BindAccountPresenter();
        return mPresenter;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        titleTv.setText("绑定其它账号");
        String account = getIntent().getStringExtra("account");
        accountTv.setText("帐号: " + account);
        // The account is passed on as read; if the extra is missing, null is sent and the label
        // reads "帐号: null".
        mPresenter.getGoogleCode(account);
    }

    @Override
    public void getGoogleCode(String code) {
        codeTv.setText(code);
        // The QR size is 200dp converted to pixels, so the image has the same physical size on any
        // screen density; syncEncodeQRCode renders on the calling thread.
        codeImg.setImageBitmap(QRCodeEncoder.syncEncodeQRCode(code, ConvertUtils.dp2px(200f)));
    }
}
