/*
 * Runs a phone-number login screen that can also act as a registration form, leading on to the
 * main screen or related screens. onCreate wires the views and asks for storage and SMS
 * permissions through PermissionUtils; once they are granted, it either auto-logs in or, without
 * overlay permission, shows askWindowPermission, whose outcome returns through onActivityResult.
 * autoLogin decrypts the stored user record and skips straight to MainAct when it holds a token.
 * onClick checks the form fields and hands them to LoginPresenter, which reports back through the
 * MainView methods activationSuccess, registerSuccess and closeDialog. The loginType field, shared
 * by onClick and initRegist, picks whether submit logs in or registers.
 */
package com.dalmenex;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.RegexUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.livechatinc.inappchat.ChatWindowActivity;
import com.livechatinc.inappchat.ChatWindowConfiguration;
import com.dalmenex.bean.UserInfoBean;
import com.dalmenex.bean.db.UserInfoDB;
import com.dalmenex.comm.CommonUtils;
import com.dalmenex.comm.MainView;
import com.dalmenex.dao.DaoManage;
import com.dalmenex.dao.UserInfoDao_;
import com.dalmenex.ui.BindAccountAct;
import com.dalmenex.ui.MainAct;
import com.dalmenex.ui.RegisterAct;
import com.dalmenex.utils.ActivityUtils;
import com.dalmenex.utils.App3DesUtils;
import com.dalmenex.utils.AppUtils;
import com.dalmenex.utils.EncryptUtils;
import com.dalmenex.utils.LoadDialogUtils;
import com.dalmenex.utils.PermissionUtils;
import com.dalmenex.utils.ToastUtils;
import com.dalmenex.view.GetCodeView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.List;

/**
 * Passes itself to LoginPresenter as both Context and MainView, so the presenter's results arrive
 * in the MainView overrides below.
 */
public class LoginByPhoneAct extends AppCompatActivity implements View.OnClickListener, MainView {

    /**
     * Starts at 0 by field default and is changed only by initRegist; the submit branch of onClick
     * reads it to choose between appLogin2 and register.
     */
    private int loginType;// 0登录 1注册
    /**
     * In both submit branches the password sent to the presenter is read from codeEt, the field
     * next to the SMS code button.
     */
    private EditText user, pwd, input, gCode, zjpwdEt, phoneEt, recommendEt, codeEt;
    private Button submit;
    private TextView registBt;
    private ImageView logoImg;
    /**
     * Replaced on every submit and closed by closeDialog, which the presenter calls and onDestroy
     * also calls.
     */
    private Dialog loadingDialog;
    private GetCodeView sendCode;
    private LoginPresenter mPresenter;
    private View gCodeLy, pwdLy;
    private View codeLoginLy;
    private View phoneLy;
    private View recommendLy;
    private View zjpwdLy;
    private View bindAccountTv;
    private String[] permission = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_SMS,
            Manifest.permission.SYSTEM_ALERT_WINDOW};

    /**
     * Called before setContentView in onCreate so the status and navigation bar styling is set up
     * before the layout appears.
     */
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .navigationBarColor("#eeeeee")
                .navigationBarDarkIcon(true)
                .statusBarColor(R.color.line2)
                .init();
    }

    /**
     * The request code and result code are ignored: whatever activity returned, only the current
     * overlay grant decides between autoLogin and closing the screen with a toast.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (XXPermissions.isGrantedPermission(this, Manifest.permission.SYSTEM_ALERT_WINDOW)) {
            autoLogin();
        } else {
            ToastUtils.showShort("无法开启悬浮窗功能,请重新打开app");
            finish();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reset to 0 each time this screen is created.
        MyApplication.flag = 0;
        initImmersionBar();
        setContentView(R.layout.login_by_phone);
        mPresenter = new LoginPresenter(this, this);
        findViewById(R.id.submit).setOnClickListener(this);
        registBt = findViewById(R.id.registBt);
        registBt.setOnClickListener(this);
        findViewById(R.id.sendCode).setOnClickListener(this);
        findViewById(R.id.codeLoginBt).setOnClickListener(this);
        findViewById(R.id.codeLoginBt2).setOnClickListener(this);
        findViewById(R.id.kefuTv).setOnClickListener(this);
        logoImg = findViewById(R.id.logo);
        logoImg.setImageResource(CommonUtils.getLogo());
        zjpwdEt = findViewById(R.id.zjpwdEt);
        zjpwdLy = findViewById(R.id.zjpwdLy);
        phoneEt = findViewById(R.id.phoneEt);
        recommendEt = findViewById(R.id.recommendEt);
        phoneLy = findViewById(R.id.phoneLy);
        bindAccountTv = findViewById(R.id.bindAccountTv);
        bindAccountTv.setOnClickListener(this);
        submit = findViewById(R.id.submit);
        gCodeLy = findViewById(R.id.gCodeLy);
        pwdLy = findViewById(R.id.pwdLy);
        sendCode = findViewById(R.id.sendCode);
        codeLoginLy = findViewById(R.id.codeLoginLy);
        recommendLy = findViewById(R.id.recommendLy);
        input = findViewById(R.id.input);
        user = findViewById(R.id.user);
        pwd = findViewById(R.id.pwd);
        gCode = findViewById(R.id.gCodeEt);
        codeEt = findViewById(R.id.codeEt);
        TextView version = findViewById(R.id.version);
        version.setText(AppUtils.getAppVersionName());
        //判断权限
        PermissionUtils.getSDPermissions(new RxPermissions(this), this, new PermissionUtils.AgreedCallback() {
            @Override
            public void onAgreed(boolean agree) {
                if (!agree) {
                    ToastUtils.showShort("读写存储、读取短信权限未打开");
                    finish();
                } else {
                    if (XXPermissions.isGrantedPermission(LoginByPhoneAct.this, Manifest.permission.SYSTEM_ALERT_WINDOW)) {
                        autoLogin();
                    } else {
                        askWindowPermission();
                    }
                }
            }

        });
    }

    /**
     * The stored user field holds Base64 3DES-encrypted JSON of a UserInfoBean. With no stored
     * record or an empty user field, nothing happens and the form stays for manual login.
     */
    private void autoLogin() {
        UserInfoDB db = DaoManage.getInstance(UserInfoDao_.class).getUserInfo();
        if (db != null && !TextUtils.isEmpty(db.getUser())) {
            // Decrypts with the key from App3DesUtils.build3DesKey; the "DES" and null arguments
            // are passed to EncryptUtils as they stand.
            String json = new String(EncryptUtils.decryptBase64_3DES(db.getUser().getBytes(), App3DesUtils.build3DesKey(), "DES", null));
            UserInfoBean info = JSON.parseObject(json, UserInfoBean.class);
            // A non-empty token means a saved session: submit is disabled, MainAct opens and this
            // screen finishes. With no token, only the account name is filled in.
            if (!TextUtils.isEmpty(info.getToken())) {
                findViewById(R.id.submit).setEnabled(false);
                ActivityUtils.startActivity(MainAct.class);
                finish();
            } else {
                user.setText(info.getUser());
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Needs a non-empty account, which BindAccountAct receives as the "account" extra.
            case R.id.bindAccountTv:// 绑定其它账号
                if (TextUtils.isEmpty(user.getText())) {
                    ToastUtils.showShort("帐号不能为空");
                    return;
                }
                Intent intent = new Intent(this, BindAccountAct.class);
                intent.putExtra("account", user.getText().toString());
                ActivityUtils.startActivity(intent);
                break;
            // Switches to LoginByPwdAct and finishes this screen. codeLoginBt2 has a listener but
            // no case here, so its clicks fall through the switch with no effect.
            case R.id.codeLoginBt:// 密码登录
                ActivityUtils.startActivity(LoginByPwdAct.class);
                finish();
                break;
            case R.id.kefuTv://客服
                startChatActivity();
                break;
            case R.id.registBt:// 注册
                ActivityUtils.startActivity(RegisterAct.class);
                break;
            // Two checks in order: an empty number shows "请输入手机号", then a number failing
            // RegexUtils.isMobileSimple shows "请输入正确的手机号". Only a number passing both starts
            // sendCode and triggers the SMS request.
            case R.id.sendCode://发送验证码
                if (TextUtils.isEmpty(user.getText())) {
                    ToastUtils.showShort("请输入手机号");
                    return;
                }
                if (!RegexUtils.isMobileSimple(user.getText())) {
                    ToastUtils.showShort("请输入正确的手机号");
                    return;
                }
                sendCode.start();
                mPresenter.getSms(user.getText().toString());
                break;
            // Every submit requires a non-empty account; the loading dialog is created just before
            // the presenter call, and closeDialog closes it.
            case R.id.submit:// 提交
                if (TextUtils.isEmpty(user.getText())) {
                    ToastUtils.showShort("帐号不能为空");
                    return;
                }
                String user1 = user.getText().toString();
                String pwd1 = codeEt.getText().toString();
                if (loginType == 0) {// 登录
                    loadingDialog = LoadDialogUtils.createLoadingDialog(this, "加载中...");
                    mPresenter.appLogin2(user1, pwd1);
                } else if (loginType == 1) {// 注册
                    if (TextUtils.isEmpty(recommendEt.getText())) {
                        ToastUtils.showShort("推荐码不能为空");
                        return;
                    }
                    if (TextUtils.isEmpty(phoneEt.getText())) {
                        ToastUtils.showShort("手机号不能为空");
                        return;
                    }
                    if (TextUtils.isEmpty(zjpwdEt.getText())) {
                        ToastUtils.showShort("资金密码不能为空");
                        return;
                    }

                    String recommend = recommendEt.getText().toString();
                    String phone = phoneEt.getText().toString();
                    String zjpwd = zjpwdEt.getText().toString();
                    loadingDialog = LoadDialogUtils.createLoadingDialog(this, "加载中...");
                    // The first argument is always an empty string here; the account and the
                    // codeEt text are passed as user and password.
                    mPresenter.register("", user1, pwd1, recommend, phone, zjpwd);

                }
                break;
        }
    }

    /**
     * Passes the chat settings from MyApplication.getChatWindowConfiguration to ChatWindowActivity
     * as intent extras.
     */
    private void startChatActivity() {
        Intent intent = new Intent(this, ChatWindowActivity.class);
        ChatWindowConfiguration config = MyApplication.getChatWindowConfiguration();
        intent.putExtras(config.asBundle());
        startActivity(intent);
    }

    /**
     * Toggles loginType between 0 and 1 and swaps the labels and field visibility. The password
     * layout stays visible and codeLoginLy stays hidden in both modes, while the fund password,
     * phone and recommend layouts appear only in register mode.
     */
    private void initRegist() {
        if (loginType != 1) {// 注册
            loginType = 1;
            registBt.setText("登录");
            submit.setText("提交注册");
            zjpwdLy.setVisibility(View.VISIBLE);
            phoneLy.setVisibility(View.VISIBLE);
            gCodeLy.setVisibility(View.GONE);
            pwdLy.setVisibility(View.VISIBLE);
            recommendLy.setVisibility(View.VISIBLE);
            codeLoginLy.setVisibility(View.GONE);
        } else {
            loginType = 0;
            registBt.setText("注册");
            submit.setText("登录");
            zjpwdLy.setVisibility(View.GONE);
            phoneLy.setVisibility(View.GONE);
            gCodeLy.setVisibility(View.VISIBLE);
            pwdLy.setVisibility(View.VISIBLE);
            recommendLy.setVisibility(View.GONE);
            codeLoginLy.setVisibility(View.GONE);
        }
    }

    /**
     * Presenter callback after a successful login: opens MainAct and finishes this screen so Back
     * does not return to the login form.
     */
    @Override
    public void activationSuccess(UserInfoBean userInfoBean) {
        ActivityUtils.startActivity(MainAct.class);
        finish();
    }

    /**
     * The dialog is closed before super.onDestroy so it is dismissed while the activity is still
     * being torn down.
     */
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

    /**
     * After registration, calling initRegist while loginType is 1 flips the form back to login
     * mode so the user can log in with the new account.
     */
    @Override
    public void registerSuccess() {
        ToastUtils.showShort("注册成功，请登录");
        initRegist();
    }

    /**
     * 悬浮窗权限
     */
    private void askWindowPermission() {
        // The dialog cannot be cancelled: Cancel closes the screen, and Confirm asks XXPermissions
        // for the overlay permission. The grant callback is empty, so after this dialog autoLogin
        // is reached only through onActivityResult.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle("请开启 实时消息悬浮窗功能，是否设置"
        );
        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        LoginByPhoneAct.this.finish();
                    }
                });
        builder.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        XXPermissions.with(LoginByPhoneAct.this)
                                .permission(Manifest.permission.SYSTEM_ALERT_WINDOW)
                                .request(new OnPermissionCallback() {
                                    @Override
                                    public void onGranted(List<String> permissions, boolean all) {
                                    }
                                });
                    }
                });
        builder.create().show();
    }

    /**
     * 请求忽略电池优化
     */
    public void getPermission(Activity activity) {
        // Runs only on Android M and later, where the battery-optimization API exists. If the app
        // is not yet exempt, it opens the system request for this package, whose Uri is built as
        // "package:" plus the package name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                PowerManager powerManager = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
                boolean hasIgnored = powerManager.isIgnoringBatteryOptimizations(activity.getPackageName());
                if (!hasIgnored) {
                    Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                    intent.setData(Uri.parse("package:" + activity.getPackageName()));
                    activity.startActivity(intent);
                }
            } catch (Exception ex) {
                // Any failure in the lookup or the launch is logged under the tag "ex" and not
                // rethrown, so calling this never crashes the calling activity.
                Log.e("ex", ex.getMessage());
            }
        }
    }

}
