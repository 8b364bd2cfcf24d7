/*
 * Sends the login, SMS code and registration requests through RetrofitFactory and reports the
 * results to a MainView. Each request does its network work on the io scheduler and delivers its
 * result on the main thread. BaseStringObserver unwraps the reply envelope first, so each
 * onSuccess here sees only the data text, and any error toast has already been shown by the time
 * onError runs. A successful login writes the encrypted account into the UserInfoDB record and
 * reloads it before the view is told.
 */
package com.dalmenex;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalmenex.base.BaseStringObserver;
import com.dalmenex.bean.UserInfoBean;
import com.dalmenex.bean.db.UserInfoDB;
import com.dalmenex.comm.MainView;
import com.dalmenex.dao.DBUtils;
import com.dalmenex.dao.DaoManage;
import com.dalmenex.dao.UserInfoDao_;
import com.dalmenex.http.RetrofitFactory;
import com.dalmenex.ui.SmsAct;
import com.dalmenex.utils.AppUtils;
import com.dalmenex.utils.PreferenceUtils;
import com.dalmenex.utils.PushMoneyUtils;
import com.dalmenex.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Login, SMS code and registration for the login screens (plain activities, so no lifecycle
 * binding). Every login or register reply ends with closeDialog.
 */
public class LoginPresenter {
    /**
     * Used to start SmsAct from the login reply. It is held strongly, unlike the weak view
     * reference in BasePresenter, and LoginAct passes itself here.
     */
    private Context context;
    /**
     * Receives activationSuccess, registerSuccess and closeDialog. LoginAct passes itself as both
     * this and the context.
     */
    private MainView mainView;

    public LoginPresenter(Context context, MainView mainView) {
        this.context = context;
        this.mainView = mainView;
    }

    /**
     * The phone number is sent together with the fixed value 2, unchanged.
     */
    public void getSms(String phone) {
        RetrofitFactory.create().getsms(phone, 2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseStringObserver() {
                    // Only onSuccess is overridden, so a failed reply ends with
                    // BaseStringObserver's message toast and the do-nothing onError.
                    @Override
                    public void onSuccess(String data) {
                        // data is the envelope's data text, and it is shown as it is.
                        ToastUtils.showShort(data);
                    }
                });
    }

    /**
     * pwd is the password or an SMS code. The reply is {"token","phone","checksms"}: checksms 1
     * sends the account through SmsAct first, otherwise the encrypted login is stored as
     * SmsActPresenter.checkSms does.
     */
    public void appLogin2(String user, String pwd) {
        RetrofitFactory.create().login(user, pwd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseStringObserver() {
                    @Override
                    public void onSuccess(String data) {
                        // json holds only the envelope's data field. getIntValue reads a missing
                        // checksms as 0, which takes the normal login path below.
                        JSONObject json = JSON.parseObject(data);
                        if (json.getIntValue("checksms") == 1) {
                            // The typed account and password go along as userStr and pwdStr so
                            // that SmsAct can complete the login after the code check. The dialog
                            // is closed here because activationSuccess is not reached on this
                            // path.
                            Intent intent = new Intent(context, SmsAct.class);
                            intent.putExtra("phone", json.getString("phone"));
                            intent.putExtra("userStr", user);
                            intent.putExtra("pwdStr", pwd);
                            context.startActivity(intent);
                            mainView.closeDialog();
                            return;
                        }
                        // bean holds the token from the reply together with the account and the
                        // password the user typed.
                        UserInfoBean bean = new UserInfoBean(json.getString("token"), user, pwd);
                        // The record returned by getUserInfo is changed in place and written back
                        // by saveOrUpdate below, so nothing is stored until that call.
                        UserInfoDB userInfo = DaoManage.getInstance(UserInfoDao_.class).getUserInfo();
                        // The user field receives the encrypted form of bean, not the plain
                        // account and password.
                        userInfo.setUser(PushMoneyUtils.encrypData(bean));
                        userInfo.setVersionName(AppUtils.getAppVersionName());
                        userInfo.setVersionCode(AppUtils.getAppVersionCode());
                        userInfo.setActivation(1);
                        DBUtils.getInstance().saveOrUpdate(userInfo);
                        // load it back so the token header is sent from now on
                        PreferenceUtils.initAccountInfo();
                        // Called only after the record is saved and reloaded. LoginAct's
                        // activationSuccess opens MainAct and finishes, and closeDialog still runs
                        // after it.
                        mainView.activationSuccess(bean);
                        mainView.closeDialog();
                    }

                    @Override
                    protected void onError(String errorCode) {
                        // errorCode is the reply's systate, or "123" when the request itself
                        // failed. Only the dialog is closed here.
                        mainView.closeDialog();
                    }
                });
    }

    /**
     * All six form values and the app name go in one request. LoginAct's registerSuccess does
     * nothing.
     */
    public void register(String name, String account, String pwd, String recommend, String phone, String zjpwd) {
        RetrofitFactory.create().register(name, account, pwd, recommend, phone, zjpwd, AppUtils.getAppName())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseStringObserver() {
                    @Override
                    public void onSuccess(String data) {
                        mainView.registerSuccess();
                        mainView.closeDialog();
                    }

                    @Override
                    protected void onError(String errorCode) {
                        mainView.closeDialog();
                    }
                });
    }
}
