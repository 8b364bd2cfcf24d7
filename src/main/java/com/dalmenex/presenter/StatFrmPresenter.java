/*
 * Gives a statistics fragment its user info and stat data, and runs two password-confirmed
 * actions. Each action opens a DialogUtils input dialog for the fund password and passes the
 * entered text to toBond or toBalance. On success it reloads user info and shows a toast.
 */
package com.dalmenex.presenter;

import android.content.Context;

import com.dalmenex.base.BaseFrmPresenter;
import com.dalmenex.base.BaseObserver;
import com.dalmenex.base.BaseStringObserver;
import com.dalmenex.base.view.StatFrmView;
import com.dalmenex.bean.StatBean;
import com.dalmenex.bean.UserDataBean;
import com.dalmenex.http.RetrofitFactory;
import com.dalmenex.utils.DialogUtils;
import com.dalmenex.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class StatFrmPresenter extends BaseFrmPresenter<StatFrmView> {

    /**
     * Not bound to a lifecycle and uses the view without a null check. It is also called after
     * each action succeeds.
     */
    public void getUserInfo() {
        RetrofitFactory.create().userInfo("")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<UserDataBean>() {
                    @Override
                    public void onSuccess(UserDataBean data) {
                        getView().getUserInfo(data);
                    }
                });
    }

    /**
     * Uses the base subscribe helper and skips the update when the view is null.
     */
    public void getStatInfo() {
        subscribe(RetrofitFactory.create().statinfo(""), new BaseObserver<StatBean>() {
            @Override
            public void onSuccess(StatBean data) {
                if (getView() != null) {
                    getView().getStatInfo(data);
                }
            }
        });
    }

    /**
     * The string the dialog returns is passed to toBond with no check in this method.
     */
    public void toBondDialog(Context context) {
        DialogUtils.inputDialog("请输入资金密码", context, new DialogUtils.InputListener() {
            @Override
            public void inputStr(String str) {
                toBond(str);
            }
        });
    }

    /**
     * Opens the same dialog but passes the text to toBalance.
     */
    public void toBalanceDialog(Context context) {
        DialogUtils.inputDialog("请输入资金密码", context, new DialogUtils.InputListener() {
            @Override
            public void inputStr(String str) {
                toBalance(str);
            }
        });
    }

    /**
     * Sends a fixed first argument along with the password. On success the user info reload is
     * started before the toast is shown.
     */
    private void toBond(String pwd) {
        RetrofitFactory.create().toBond("1000", pwd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseStringObserver() {
                    @Override
                    public void onSuccess(String data) {
                        getUserInfo();
                        ToastUtils.showShort("操作成功");
                    }
                });
    }

    /**
     * Works like toBond but calls the toBalance endpoint with the same fixed first argument.
     */
    private void toBalance(String pwd) {
        RetrofitFactory.create().toBalance("1000", pwd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseStringObserver() {
                    @Override
                    public void onSuccess(String data) {
                        getUserInfo();
                        ToastUtils.showShort("操作成功");
                    }
                });
    }
}
