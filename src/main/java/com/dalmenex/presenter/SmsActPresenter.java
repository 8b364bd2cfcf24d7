/*
 * Handles SMS activation: it requests a code, checks it, and on success writes the login to the
 * local user record through DaoManage and DBUtils.
 */
package com.dalmenex.presenter;

import com.dalmenex.base.BasePresenter;
import com.dalmenex.base.BaseStringObserver;
import com.dalmenex.base.view.SmsView;
import com.dalmenex.bean.UserInfoBean;
import com.dalmenex.bean.db.UserInfoDB;
import com.dalmenex.dao.DBUtils;
import com.dalmenex.dao.DaoManage;
import com.dalmenex.dao.UserInfoDao_;
import com.dalmenex.http.RetrofitFactory;
import com.dalmenex.utils.AppUtils;
import com.dalmenex.utils.PushMoneyUtils;
import com.dalmenex.utils.ToastUtils;

public class SmsActPresenter extends BasePresenter<SmsView> {

    /**
     * Makes the same code request as RegisterPresenter; the reply string is shown as a toast.
     */
    public void getSms(String phone) {
        subscribe(RetrofitFactory.create().getsms(phone, 2), new BaseStringObserver() {
            @Override
            public void onSuccess(String data) {
                ToastUtils.showShort(data);
            }
        });
    }

    /**
     * On success the server's reply is bundled with user and pwd into a UserInfoBean and encrypted
     * with PushMoneyUtils.encrypData. The result is stored on the existing user record together
     * with the app's version name and code and an activation flag of 1.
     */
    public void checkSms(String phone, String sms, String user, String pwd) {
        subscribe(RetrofitFactory.create().checksms(phone, sms), new BaseStringObserver() {
            @Override
            public void onSuccess(String data) {
                // The record must already exist, because it is used without a null check.
                UserInfoDB userInfo = DaoManage.getInstance(UserInfoDao_.class).getUserInfo();
                userInfo.setUser(PushMoneyUtils.encrypData(new UserInfoBean(data, user, pwd)));
                userInfo.setVersionName(AppUtils.getAppVersionName());
                userInfo.setVersionCode(AppUtils.getAppVersionCode());
                userInfo.setActivation(1);
                DBUtils.getInstance().saveOrUpdate(userInfo);
                // The toast and the save happen even when getView() is null; only the view calls
                // are guarded.
                ToastUtils.showShort("登录成功");
                if (getView() != null) {
                    getView().loadError();
                    getView().activationSuccess(null);
                }
            }

            @Override
            protected void onError(String errorCode) {
                if (getView() != null) {
                    getView().loadError();
                }
            }
        });
    }



}
