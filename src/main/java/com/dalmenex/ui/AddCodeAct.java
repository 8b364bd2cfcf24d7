/*
 * Lets the user enter an account, nickname, real name, optional id and maximum quota, pick a QR
 * code image, and submit it all through AddCodePresenter as type 3. Tapping codeImg opens the
 * album. The picked image comes back in onActivityResult, is decoded locally into text kept in
 * zfbCode, and is previewed. Submit checks the fields and that text before calling upQrCode. The
 * presenter answers through getZFBid, after the getID button triggers zfbActivation, and through
 * upQrCodeSuccess, which posts an event and closes the screen.
 */
package com.dalmenex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;

import com.gyf.barlibrary.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.dalmenex.R;
import com.dalmenex.base.BaseMvpAct;
import com.dalmenex.base.view.AddCodeView;
import com.dalmenex.event.CommEvent;
import com.dalmenex.presenter.AddCodePresenter;
import com.dalmenex.utils.ImageLoadUtil;
import com.dalmenex.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddCodeAct extends BaseMvpAct<AddCodePresenter> implements AddCodeView {
    @BindView(R.id.maxQuotaEt)
    EditText  maxQuotaEt;
    /**
     * Set only by getZFBid, and read there to decide whether to show the bound label.
     */
    private String    zfbId;
    @BindView(R.id.inputPidEt)
    EditText  inputPidEt;
    @BindView(R.id.zfbStateTv)
    TextView  zfbStateTv;
    @BindView(R.id.zfbNickNameTv)
    EditText  zfbNickNameTv;
    @BindView(R.id.zfbRealNameTv)
    EditText  zfbRealNameTv;
    @BindView(R.id.zfbAccountTv)
    EditText  zfbAccountTv;
    @BindView(R.id.codeImg)
    ImageView codeImg;
    @BindView(R.id.titleTv)
    TextView  titleTv;

    @Override
    protected int getLayoutId() {
        return R.layout.add_code_act;
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).fitsSystemWindows(false).statusBarDarkFont(true).init();
    }

    @Override
    protected AddCodePresenter createPresenter() {
        // Also stored in mPresenter, which the click handler and result handling use directly.
        mPresenter = new AddCodePresenter();
        return mPresenter;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        findViewById(R.id.toolbar).setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        titleTv.setText("添加二维码");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick is ignored, and zfbCode keeps whatever it held.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188://选中图片
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    List<String> lists = new ArrayList<>();
                    for (LocalMedia localMedia : selectList) {
                        // Prefers the compressed copy's path when the picker made one.
                        if (localMedia.isCompressed()) {
                            lists.add(localMedia.getCompressPath());
                        } else {
                            lists.add(localMedia.getPath());
                        }
                    }
                    // Only the first path is used, even if several images came back. An empty list
                    // leaves zfbCode unchanged.
                    if (lists.size() != 0) {
                        String stringUrl = lists.get(0);
                        // Decodes on the calling thread and overwrites zfbCode even when nothing
                        // is found. A second pick that cannot be read therefore makes submit
                        // refuse until a readable code is chosen again, while the preview keeps
                        // showing the older image.
                        zfbCode = QRCodeDecoder.syncDecodeQRCode(stringUrl);
                        if (TextUtils.isEmpty(zfbCode)) {
                            ToastUtils.showShort("请重新选择二维码图片");
                        } else {
                            ImageLoadUtil.GlideLoad(this, stringUrl, codeImg);
                        }
                    }
                    break;
            }
        }
    }

    @OnClick({R.id.getID, R.id.submit, R.id.codeImg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.getID:
                mPresenter.zfbActivation();
                break;
            case R.id.submit:
                // Checks run in the order account, nickname, real name, decoded code, and the
                // first empty one toasts and stops. The id and quota fields are not checked and
                // may be sent as empty strings.
                if (TextUtils.isEmpty(zfbAccountTv.getText())) {
                    ToastUtils.showShort("支付宝帐号不能为空");
                } else if (TextUtils.isEmpty(zfbNickNameTv.getText())) {
                    ToastUtils.showShort("支付宝昵称不能为空");
                } else if (TextUtils.isEmpty(zfbRealNameTv.getText())) {
                    ToastUtils.showShort("支付宝帐号实名不能为空");
                }
                else if (TextUtils.isEmpty(zfbCode)) {
                    ToastUtils.showShort("二维码未上传");
                }
                else {
                    mPresenter.upQrCode(3, zfbAccountTv.getText().toString(),
                            zfbNickNameTv.getText().toString(), zfbRealNameTv.getText().toString(), inputPidEt.getText().toString(), zfbCode, maxQuotaEt.getText().toString());
                }
                break;
            case R.id.codeImg:
                ImageLoadUtil.startAlbum(this,1);
                break;
        }
    }

    @Override
    public void getZFBid(String zfbId) {
        this.zfbId = zfbId;
        // A null or empty id leaves the status label as it was.
        if (!TextUtils.isEmpty(this.zfbId)) {
            zfbStateTv.setText("已绑定");
        }
    }

    /**
     * Holds the decoded QR text. It is null until the first pick and is read by the submit check
     * and the upQrCode call.
     */
    private String zfbCode;

    @Override
    public void upQrCodeSuccess() {
        ToastUtils.showShort("上传成功");
        EventBus.getDefault().post(new CommEvent(110));
        exitAct();
    }


}
