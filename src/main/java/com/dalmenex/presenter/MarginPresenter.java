/*
 * Drives a margin screen: it loads the user's profile and, after a password is typed into an input
 * dialog, sends one of two money operations (toBond2 or toBalance2) and then reloads the profile.
 * Each request runs on the io scheduler and delivers its result on the Android main thread. Every
 * view callback is guarded by a getView() null check because a response can arrive after the view
 * has detached. None of these requests is bound to a lifecycle provider.
 */
package com.dalmenex.presenter;

import android.content.Context;

import com.dalmenex.base.BaseObserver;
import com.dalmenex.base.BasePresenter;
import com.dalmenex.base.BaseStringObserver;
import com.dalmenex.base.view.MarginView;
import com.dalmenex.bean.UserDataBean;
import com.dalmenex.http.RetrofitFactory;
import com.dalmenex.utils.DialogUtils;
import com.dalmenex.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MarginPresenter extends BasePresenter<MarginView> {

    /**
     * Sends the profile request with an empty-string argument. It also runs after each successful
     * operation below, so the view gets the updated figures.
     */
    public void getUserInfo() {
        RetrofitFactory.create().userInfo("").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<UserDataBean>() {
            @Override
            public void onSuccess(UserDataBean data) {
                if (getView() != null) {
                    getView().getUserInfo(data);
                }
            }
        });
    }

    /**
     * Nothing is sent until the user confirms the dialog; the callback passes the typed string to
     * toBond as the password, together with the money value captured from the caller.
     */
    public void toBondDialog(String money, Context context) {
        DialogUtils.inputDialog("请输入资金密码",context,new DialogUtils.InputListener(){
            @Override
            public void inputStr(String str) {
                toBond(str, money);
            }
        });
    }
    /**
     * Same dialog flow as toBondDialog, but the typed password goes to toBalance.
     */
    public void toBalanceDialog(String money, Context context) {
        DialogUtils.inputDialog("请输入资金密码",context,new DialogUtils.InputListener(){
            @Override
            public void inputStr(String str) {
                toBalance(str, money);
            }
        });
    }
    /**
     * The argument order flips here: the API takes money first and then pwd.
     */
    private void toBond(String pwd, String money) {

        RetrofitFactory.create().toBond2(money,pwd).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseStringObserver() {
            @Override
            public void onSuccess(String data) {
                // getUserInfo starts its own request, so the profile refresh completes
                // independently of the toast and the view callbacks that follow.
                getUserInfo();
                ToastUtils.showShort("操作成功");
                if (getView() != null) {
                    // loadError runs on both success and failure, and here it runs before
                    // toBondSuccess, so its effect on the view happens whatever the outcome.
                    getView().loadError();
                    getView().toBondSuccess();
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

    /**
     * Mirrors toBond against the toBalance2 endpoint and ends in toBalanceSuccess instead.
     */
    private void toBalance(String pwd, String money) {

        RetrofitFactory.create().toBalance2(money,pwd).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseStringObserver() {
            @Override
            public void onSuccess(String data) {
                getUserInfo();
                ToastUtils.showShort("操作成功");
                if (getView() != null) {
                    getView().loadError();
                    getView().toBalanceSuccess();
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
