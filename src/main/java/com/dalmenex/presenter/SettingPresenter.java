/*
 * Backs a settings view with two version checks, two auto-mode switches and a user-info reload,
 * all bound to the provider's lifecycle and delivered on the main thread. A successful switch
 * change ends in getUserInfo, so the view redraws from server data.
 */
package com.dalmenex.presenter;

import com.dalmenex.base.BaseObserver;
import com.dalmenex.base.BasePresenter;
import com.dalmenex.base.BaseStringObserver;
import com.dalmenex.base.view.VersionView;
import com.dalmenex.bean.UserDataBean;
import com.dalmenex.bean.VersionBean;
import com.dalmenex.http.RetrofitFactory;
import com.dalmenex.utils.AppUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SettingPresenter extends BasePresenter<VersionView> {

    /**
     * Sends an empty string and passes the VersionBean to the view unchanged.
     */
    public void getNewVersion() {
        RetrofitFactory.create().version("")
                .compose(getProvider().bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<VersionBean>() {
                    @Override
                    public void onSuccess(VersionBean data) {
                        getView().getVersion(data);
                    }
                });
    }

    /**
     * Sends the app name and its version code instead of an empty string.
     */
    public void getNewVersion2() {
        RetrofitFactory.create().version2(AppUtils.getAppName(),AppUtils.getAppVersionCode())
                .compose(getProvider().bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<VersionBean>() {
                    @Override
                    public void onSuccess(VersionBean data) {
                        getView().getVersion(data);
                    }
                });
    }


    /**
     * Reloads user info on success and on error alike, so a rejected change still brings the view
     * back in line with the server's state.
     */
    public void setOrderAuto(int type) {
        RetrofitFactory.create().orderAuto(type)
                .compose(getProvider().bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseStringObserver() {
                    @Override
                    public void onSuccess(String data) {
                        getUserInfo();
                    }

                    @Override
                    protected void onError(String errorCode) {
                        getUserInfo();
                    }
                });

    }

    /**
     * Unlike setOrderAuto, a failure does not trigger a reload; only success reloads user info.
     */
    public void setBankAuto() {
        RetrofitFactory.create().bankAuto("")
                .compose(getProvider().bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseStringObserver() {
                    @Override
                    public void onSuccess(String data) {
                        getUserInfo();

                    }
                });
    }

    /**
     * Called by both switches and also directly; the UserDataBean is passed to the view's
     * getUserInfo.
     */
    public void getUserInfo() {
        RetrofitFactory.create().userInfo("")
                .compose(getProvider().bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<UserDataBean>() {
                    @Override
                    public void onSuccess(UserDataBean data) {
                        getView().getUserInfo(data);
                    }
                });
    }



}
