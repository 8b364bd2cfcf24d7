/*
 * Backs the user's own profile fragment: logout, profile loading, two VIP upgrade variants and
 * several queries. Most requests are composed with getProvider().bindToLifecycle() so that they
 * end with the fragment's lifecycle. The rest go through the inherited subscribe helper.
 * getUserInfo also stores the profile in the static PreferenceUtils.userDataBean, which
 * MyCzOrderListPresenter writes as well, so the latest response from either presenter is the one
 * kept. The methods that take an Observer leave all response handling to the caller.
 */
package com.dalmenex.presenter;

import com.dalmenex.base.BaseFrmPresenter;
import com.dalmenex.base.BaseObserver;
import com.dalmenex.base.BaseStringObserver;
import com.dalmenex.base.view.MineFrmView;
import com.dalmenex.bean.UserDataBean;
import com.dalmenex.http.RetrofitFactory;
import com.dalmenex.utils.PreferenceUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MineFrmPresenter extends BaseFrmPresenter<MineFrmView> {

    /**
     * On success the view is told about the logout before loadError runs; on failure the base
     * observer's onError runs first, followed by loadError.
     */
    public void loginOut() {

        RetrofitFactory.create().loginOut("").compose(getProvider().bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseStringObserver() {
            @Override
            public void onSuccess(String data) {
                getView().loginOut();
                getView().loadError();
            }

            @Override
            protected void onError(String errorCode) {
                super.onError(errorCode);
                getView().loadError();
            }
        });
    }

    public void getUserInfo() {
        RetrofitFactory.create().userInfo("").compose(getProvider().bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<UserDataBean>() {
            @Override
            public void onSuccess(UserDataBean data) {
                getView().getUserInfo(data);
                // The profile is cached in a static field after the view update, so other screens
                // can read the latest profile without a request.
                PreferenceUtils.userDataBean = data;
            }
        });


    }

    /**
     * Sends the given password string. upgradeVip_jiasheng calls a different endpoint with an
     * empty string, and both variants end in the same upgradeVip view callback.
     */
    public void upgradeVip_yida(String zjpwd) {

        RetrofitFactory.create().upgradeVip(zjpwd).compose(getProvider().bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseStringObserver() {
            @Override
            public void onSuccess(String data) {
                getView().upgradeVip();
            }


        });
    }

    public void upgradeVip_jiasheng() {

        RetrofitFactory.create().upgradeVip_js("").compose(getProvider().bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseStringObserver() {
            @Override
            public void onSuccess(String data) {
                getView().upgradeVip();
            }


        });
    }


    /**
     * The response body must be a plain decimal integer string: for example, "3" becomes 3, and
     * anything else makes Integer.valueOf throw NumberFormatException inside onSuccess.
     */
    public void selectMyCzCount() {

        subscribe(RetrofitFactory.create().selectCzCount(""), new BaseStringObserver() {
            @Override
            public void onSuccess(String data) {
                if (getView() != null) {
                    getView().selectMyCzCountNum(Integer.valueOf(data));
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
     * Passes the fixed arguments 1, 1 and 0 to the query, and the caller's raw Observer receives
     * the result.
     */
    public void selectMyCzOrder(Observer observer) {
        subscribe(RetrofitFactory.create().selectMyCzOrder(1, 1, 0), observer);
    }

    /**
     * Sends the same userInfo request as getUserInfo, but the caller's observer handles the result
     * and the static profile cache is not updated.
     */
    public void showMyFvDialog(Observer observer) {
        subscribe(RetrofitFactory.create().userInfo(""), observer);

    }

    public void showMyFvDialog_k(Observer observer) {
        subscribe(RetrofitFactory.create().myfvinfo(""), observer);

    }

    public void  selectFeilvAddition(Observer observer) {

        subscribe(RetrofitFactory.create().selectFeilvAddition(""), observer);


    }
}
