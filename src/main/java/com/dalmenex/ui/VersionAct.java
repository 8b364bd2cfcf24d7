/*
 * Shows the installed version next to the latest one reported by the presenter. When the presenter
 * answers through getVersion, the screen shows a QR code of the download URL and shows the update
 * button only when the version codes differ. Pressing the button opens the download dialog for the
 * stored version, or a toast if none arrived.
 */
package com.dalmenex.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.gyf.barlibrary.ImmersionBar;
import com.dalmenex.R;
import com.dalmenex.base.BaseMvpAct;
import com.dalmenex.base.view.VersionView;
import com.dalmenex.bean.UserDataBean;
import com.dalmenex.bean.VersionBean;
import com.dalmenex.comm.CommonUtils;
import com.dalmenex.presenter.SettingPresenter;
import com.dalmenex.utils.AppUtils;
import com.dalmenex.utils.ConvertUtils;
import com.dalmenex.utils.DialogUtils;
import com.dalmenex.utils.ToastUtils;

public class VersionAct extends BaseMvpAct<SettingPresenter> implements VersionView {
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.nowVersionTv)
    TextView nowVersionTv;

    @BindView(R.id.newVersionTv)
    TextView newVersionTv;
    @BindView(R.id.codeImg)
    ImageView codeImg;
    @BindView(R.id.submit)
    View submit;

    /**
     * Stays null until getVersion receives a non-null bean; onViewClicked treats null as already
     * up to date.
     */
    private VersionBean versionBean;

    @Override
    protected int getLayoutId() {
        return R.layout.version_act;
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).fitsSystemWindows(false).statusBarDarkFont(true).init();
    }

    @Override
    protected SettingPresenter createPresenter() {
        mPresenter = new SettingPresenter();
        return mPresenter;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        titleTv.setText("设置");
        logo.setImageResource(CommonUtils.getLogo());


        // Shows the version name followed by the version code in parentheses.
        nowVersionTv.setText("当前版本: " + AppUtils.getAppVersionName() + "(" + AppUtils.getAppVersionCode() + ")");

        //请求版本信息
        mPresenter.getNewVersion2();

    }


    @Override
    public void getVersion(VersionBean versionBean) {
        // A null result changes nothing, so the button keeps the visibility set by the layout.
        if (versionBean != null) {
            this.versionBean = versionBean;
            newVersionTv.setText("最新版本: " + versionBean.getAppversion());
            // The QR code encodes the download URL at 200dp, converted to pixels.
            codeImg.setImageBitmap(QRCodeEncoder.syncEncodeQRCode(versionBean.getAppurl(), ConvertUtils.dp2px(200f)));
            // Only an exact match between the installed code and appcode hides the button; a lower
            // or a higher installed code both show it.
            if(com.blankj.utilcode.util.AppUtils.getAppVersionCode()==versionBean.getAppcode()){

                submit.setVisibility(View.GONE);
            }else{

                submit.setVisibility(View.VISIBLE);
            }


        }
    }

    @Override
    public void getUserInfo(UserDataBean userDataBean) {

    }

    @OnClick(R.id.submit)
    public void onViewClicked() {
        // With no version data received, a press only shows the up-to-date toast.
        if(versionBean==null){
            ToastUtils.showShort("已经是最新版本");
        }else{
            // The download is labelled with the app name and version joined by an underscore.
            DialogUtils.newVersion(versionBean.getAppurl(), versionBean.getAppname() + "_" + versionBean.getAppversion(), false);
        }
    }
}
