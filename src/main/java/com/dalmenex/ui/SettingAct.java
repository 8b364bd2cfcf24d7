/*
 * Settings screen. It shows the app version and opens the password, version, autostart,
 * fund-password and account-binding screens. It also manages two switches: bankSw, which has two
 * radio modes beneath it, and bankAutoSw. Their starting state comes from the presenter's
 * getUserInfo request, which calls back getUserInfo. User changes go back through setOrderAuto (0,
 * 1 or 2) or setBankAuto.
 */
package com.dalmenex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalmenex.R;
import com.dalmenex.base.BaseMvpAct;
import com.dalmenex.base.view.VersionView;
import com.dalmenex.bean.UserDataBean;
import com.dalmenex.bean.UserInfoBean;
import com.dalmenex.bean.VersionBean;
import com.dalmenex.comm.CommonUtils;
import com.dalmenex.presenter.SettingPresenter;
import com.dalmenex.utils.ActivityUtils;
import com.dalmenex.utils.AppUtils;
import com.dalmenex.utils.AutoOpenUtils;
import com.dalmenex.utils.DialogUtils;
import com.dalmenex.utils.PreferenceUtils;

public class SettingAct extends BaseMvpAct<SettingPresenter> implements VersionView {
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.versionTv)
    TextView versionTv;
    @BindView(R.id.bankAutoSw)
    Switch bankAutoSw;
    @BindView(R.id.bankSw)
    Switch bankSw;
    @BindView(R.id.rbSms)
    RadioButton rbSms;
    @BindView(R.id.rbWx)
    RadioButton rbWx;
    @BindView(R.id.ly7)
    View ly7;


    @Override
    protected int getLayoutId() {
        return R.layout.setting_act;
    }

    @Override
    protected void initImmersionBar() {
        initImmersionBar2();
    }

    @Override
    protected SettingPresenter createPresenter() {
        mPresenter = new SettingPresenter();
        return mPresenter;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        findViewById(R.id.toolbar).setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        titleTv.setText("设置");
        versionTv.setText(String.format("版本号 %s", AppUtils.getAppVersionName()));

        // The answer arrives in getUserInfo, which sets the switches and radios.
        mPresenter.getUserInfo();



    }


    @OnClick({R.id.ly2, R.id.ly1, R.id.ly6, R.id.ly5, R.id.ly3,R.id.bankSw,R.id.rbSms,R.id.rbWx,R.id.bankAutoSw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ly1:
                //修改密码
                ActivityUtils.startActivity(ChangePwdAct.class);
                break;
            case R.id.ly2:
               //版本
                ActivityUtils.startActivity(VersionAct.class);
                break;
            case R.id.ly3:
                // Confirming the dialog opens the system's autostart settings page through
                // AutoOpenUtils.
                DialogUtils.defaultDialog("手动打开自启动", "请找到" + AppUtils.getAppName() + "，然后打开 “自启动” 。",this, new DialogUtils.ConfirmListener() {
                    @Override
                    public void confirmClick() {
                        AutoOpenUtils.startToAutoStartSetting(SettingAct.this);
                    }
                });
                break;
            case R.id.ly5:
               //修改资金密码

                if(CommonUtils.isJs()){
                    ActivityUtils.startActivity(ChangeZjPwdAct.class);
                }
                if(CommonUtils.isYd()){
                    ActivityUtils.startActivity(ChangeZjPwdAct2.class);
                }
                break;
            case R.id.ly6:
                UserInfoBean userInfoBean = PreferenceUtils.getUserInfo();
                // Binding needs a stored user name. Without one, the session is logged out
                // instead.
                if (userInfoBean != null && !TextUtils.isEmpty(userInfoBean.getUser())) {
                    Intent intent = new Intent(this, BindAccountAct.class);
                    intent.putExtra("account", userInfoBean.getUser());
                    ActivityUtils.startActivity(intent);
                } else {
                    PreferenceUtils.loginOut();
                }
                break;
            case R.id.bankSw:

                // Switching on only shows the ly7 mode panel; nothing is sent until a radio is
                // picked. Switching off sends 0 and clears both radios.
                if(bankSw.isChecked()){
                    ly7.setVisibility(View.VISIBLE);
                }
                else{
                    ly7.setVisibility(View.GONE);
                    mPresenter.setOrderAuto(0);
                    rbSms.setChecked(false);
                    rbWx.setChecked(false);
                }

                break;
            case R.id.rbSms:
                // A mode is sent only while bankSw is on: 1 for rbSms, 2 for rbWx.
                if(bankSw.isChecked()&&rbSms.isChecked()){
                    mPresenter.setOrderAuto(1);
                }
                break;
            case R.id.rbWx:
                if(bankSw.isChecked()&&rbWx.isChecked()){
                    mPresenter.setOrderAuto(2);
                }
                break;
            case R.id.bankAutoSw:
                // setBankAuto takes no argument, so the request carries nothing from the switch's
                // checked state.
                mPresenter.setBankAuto();
                break;
        }
    }


    @Override
    public void getVersion(VersionBean versionBean) {

    }

    /**
     * Keeps the latest user data from the presenter.
     */
    private UserDataBean userDataBean;

    @Override
    public void getUserInfo(UserDataBean userDataBean) {
        this.userDataBean = userDataBean;

        // Bank_isAuto uses the same values that setOrderAuto sends. 0 turns bankSw off and hides
        // ly7; 1 or 2 turns it on and checks rbSms or rbWx. For example, 2 gives: switch on, panel
        // visible, rbWx checked.
        bankSw.setChecked(userDataBean.getBank_isAuto() != 0);
        // Only a value of exactly 1 checks bankAutoSw; any other value leaves it off.
        bankAutoSw.setChecked(userDataBean.getBankauto() == 1);
        if (userDataBean.getBank_isAuto() != 0) {
            ly7.setVisibility(View.VISIBLE);
        } else {
            ly7.setVisibility(View.GONE);
        }



        int type = userDataBean.getBank_isAuto();




        rbSms.setChecked(type == 1);
        rbWx.setChecked(type == 2);
    }






}
