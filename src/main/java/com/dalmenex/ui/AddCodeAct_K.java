/*
 * Adds a payment code of a chosen type: type 2 needs a QR code image and type 6 needs none. The
 * type comes from an options picker whose callback stores it in pickerId and relabels the form.
 * For type 2, a picked image is both uploaded through the presenter, whose callback fills imgUrl,
 * and decoded locally into zfbCode. Submit requires both values and sends imgUrl. For type 6,
 * submit sends the account text in the code slot. The getID, success and event flow is the same as
 * in AddCodeAct.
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

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.gyf.barlibrary.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.dalmenex.R;
import com.dalmenex.base.BaseMvpAct;
import com.dalmenex.base.UpFileView;
import com.dalmenex.base.view.AddCodeView;
import com.dalmenex.bean.CodeTypeDM;
import com.dalmenex.event.CommEvent;
import com.dalmenex.presenter.AddCodePresenter;
import com.dalmenex.utils.ImageLoadUtil;
import com.dalmenex.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddCodeAct_K extends BaseMvpAct<AddCodePresenter> implements AddCodeView {
    @BindView(R.id.maxQuotaEt)
    EditText  maxQuotaEt;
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
    @BindView(R.id.typeTv)
    TextView  typeTv;
    @BindView(R.id.tip1)
    TextView  tip1;
    @BindView(R.id.tip2)
    TextView  tip2;

    @Override
    protected int getLayoutId() {
        return R.layout.add_code_act_k;
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).fitsSystemWindows(false).statusBarDarkFont(true).init();
    }

    @Override
    protected AddCodePresenter createPresenter() {
        mPresenter = new AddCodePresenter();
        return mPresenter;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        findViewById(R.id.toolbar).setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        titleTv.setText("添加二维码");

        // The picker must exist before setPicker below, since scopePicker is null until this call.
        initCustomOptionPicker();

        // List order fixes the picker indexes: row 0 is type 2 and row 1 is type 6.
        pickerItem.add(new CodeTypeDM(2,"微信码"));
        pickerItem.add(new CodeTypeDM(6,"数字人民币"));
        scopePicker.setPicker(pickerItem);
    }

    /**
     * Server path delivered by the upload callback. It is null until upSuccess arrives and is
     * reset to null at each new pick.
     */
    private String imgUrl;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188://选中图片
                    // The chosen media list is turned into local paths, and only the first path is
                    // uploaded-decoded-previewed below.
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    List<String> lists = new ArrayList<>();
                    for (LocalMedia localMedia : selectList) {
                        if (localMedia.isCompressed()) {
                            lists.add(localMedia.getCompressPath());
                        } else {
                            lists.add(localMedia.getPath());
                        }
                    }
                    if (lists.size() != 0) {
                        try {
                            // The upload starts before the decode. imgUrl is set only when
                            // upSuccess arrives; until then, or after a failed upload (the
                            // presenter shows its toast), submit refuses type 2. The catch only
                            // covers exceptions thrown synchronously by the call.
                            imgUrl = null;
                            mPresenter.upLoadImg(lists, this, new UpFileView() {
                                @Override
                                public void upSuccess(String path) {
                                    imgUrl = path;
                                }

                                // An upload error changes nothing, so imgUrl stays null and type 2
                                // cannot be submitted.
                                @Override
                                public void upError(String path) {

                                }
                            });
                        }catch (Exception e){
                            ToastUtils.showShort("上传失败，请重新上传");
                        }

                        // Decoding runs whatever the upload does. zfbCode only gates submit, while
                        // imgUrl is what type 2 sends.
                        String stringUrl = lists.get(0);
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

    @OnClick({R.id.getID, R.id.submit, R.id.codeImg,R.id.typeLy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.getID:
                mPresenter.zfbActivation();
                break;
            case R.id.submit:
                // pickerId is 0 until the picker callback sets it, so nothing can be submitted
                // before a type is chosen.
                if(pickerId==0){
                    ToastUtils.showShort("请选择二维码类型");
                }else
                if (TextUtils.isEmpty(zfbAccountTv.getText())) {
                    ToastUtils.showShort("二维码帐号不能为空");
                } else if (TextUtils.isEmpty(zfbNickNameTv.getText())) {
                    ToastUtils.showShort("二维码昵称不能为空");
                } else if (TextUtils.isEmpty(zfbRealNameTv.getText())) {
                    ToastUtils.showShort("二维码帐号实名不能为空");
                } else if ((TextUtils.isEmpty(zfbCode) || TextUtils.isEmpty(imgUrl)) && pickerId==2) {
                    ToastUtils.showShort("二维码未上传");
                } else {
                    // pickerId holds one value, so at most one of these two calls runs. Type 2
                    // passes imgUrl, not the decoded zfbCode, as the code argument.
                    if(pickerId==2) {
                        mPresenter.upQrCode(pickerId, zfbAccountTv.getText().toString(),
                                zfbNickNameTv.getText().toString(), zfbRealNameTv.getText().toString(), inputPidEt.getText().toString(), imgUrl, maxQuotaEt.getText().toString());
                    }if (pickerId==6){
                        // Type 6 sends the account text twice, as the account and in the code
                        // slot. The quota and id fields may be empty here too.
                        mPresenter.upQrCode(pickerId, zfbAccountTv.getText().toString(),
                                zfbNickNameTv.getText().toString(), zfbRealNameTv.getText().toString(), inputPidEt.getText().toString(), zfbAccountTv.getText().toString(), maxQuotaEt.getText().toString());
                    }
                }
                break;
            case R.id.codeImg:
                ImageLoadUtil.startAlbum(this,1);
                break;
            case R.id.typeLy:
                // Opens the type list. The choice arrives in the picker's select callback.
                scopePicker.show();
                break;
        }
    }

    @Override
    public void getZFBid(String zfbId) {
        this.zfbId = zfbId;
        if (!TextUtils.isEmpty(this.zfbId)) {
            // A null or empty id leaves the status label unchanged.
            zfbStateTv.setText("已绑定");
        }
    }

    private String zfbCode;

    @Override
    public void upQrCodeSuccess() {
        ToastUtils.showShort("上传成功");
        EventBus.getDefault().post(new CommEvent(110));
        exitAct();
    }





    /**
     * Built once in initCustomOptionPicker and reused for every tap on typeLy.
     */
    private OptionsPickerView<CodeTypeDM>   scopePicker;
    /**
     * Type code of the chosen row. 0 means no choice yet.
     */
    private int                             pickerId;
    private List<CodeTypeDM> pickerItem     = new ArrayList<>();
    /**
     * 自定义选项选择器
     */
    private void initCustomOptionPicker() {

        scopePicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Only the first column's index is used, as a position in pickerItem.
                CodeTypeDM pickerTem = pickerItem.get(options1);
                pickerId = pickerTem.getType();
                typeTv.setText(pickerTem.getName());
                // Type 6 relabels the account and nickname fields for a wallet, and any other type
                // restores the QR labels, so switching back and forth keeps the labels matched to
                // the type. The real-name field's hint is not changed here.
                if(pickerTem.getType()==6){
                    tip1.setText("钱包编号");
                    tip2.setText("钱包别称");
                    zfbAccountTv.setHint("请输入钱包编号");
                    zfbNickNameTv.setHint("请输入钱包别称");
                }else{

                    tip1.setText("二维码帐号");
                    tip2.setText("二维码昵称");
                    zfbAccountTv.setHint("请输入二维码帐号");
                    zfbNickNameTv.setHint("请输入二维码昵称");
                }

            }
        })
                .setTitleText("二维码类型")
                .setDividerColor(ContextCompat.getColor(this,R.color.transparent))
                .setTextColorCenter(ContextCompat.getColor(this,R.color.black)) //设置选中项文字颜色
                .setOutSideCancelable(true)
                .build();
    }
}
