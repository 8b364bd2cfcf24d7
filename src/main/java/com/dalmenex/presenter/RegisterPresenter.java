/*
 * Handles registration: it requests an SMS code and submits the new account to the server.
 */
package com.dalmenex.presenter;

import com.dalmenex.base.BasePresenter;
import com.dalmenex.base.BaseStringObserver;
import com.dalmenex.base.view.RegisterView;
import com.dalmenex.http.RetrofitFactory;
import com.dalmenex.utils.AppUtils;
import com.dalmenex.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RegisterPresenter extends BasePresenter<RegisterView> {

    /**
     * Uses the base class subscribe helper instead of building the Rx chain here, and passes 2 as
     * the second argument. The server's reply string is shown as a toast.
     */
    public void getSms(String phone) {
        subscribe(RetrofitFactory.create().getsms(phone, 2), new BaseStringObserver() {
            @Override
            public void onSuccess(String data) {
                ToastUtils.showShort(data);
            }
        });
    }

    public void registerUser(String name, String account, String pwd, String recommend, String phone, String zjpwd) {
        // Sends the six form values with the app's name appended. On success loadError is called
        // before registerSuccess, and on failure only loadError is called; both are skipped if the
        // view is null.
        RetrofitFactory.create().register(name, account, pwd, recommend, phone, zjpwd, AppUtils.getAppName())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseStringObserver() {
                    @Override
                    public void onSuccess(String data) {
                        if (getView() != null) {
                            getView().loadError();
                            getView().registerSuccess();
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
