/*
 * Fetches orders for a given amount, locks one order for the user, and sends dfauto with an amount
 * followed by a profile refresh. getUserInfo stores the profile and its isselfuser flag in static
 * PreferenceUtils fields before notifying the view. setDfAuto reuses getUserInfo so the view sees
 * the new state. The requests other than getUserInfo go through the inherited subscribe helper.
 */
package com.dalmenex.presenter;

import com.dalmenex.base.BaseFrmPresenter;
import com.dalmenex.base.BaseObserver;
import com.dalmenex.base.BaseObservers2;
import com.dalmenex.base.BaseStringObserver;
import com.dalmenex.base.view.MyCzOrderListView;
import com.dalmenex.bean.MyCzOrderBean;
import com.dalmenex.bean.UserDataBean;
import com.dalmenex.http.RetrofitFactory;
import com.dalmenex.utils.PreferenceUtils;
import com.dalmenex.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MyCzOrderListPresenter extends BaseFrmPresenter<MyCzOrderListView> {


    public void getCzOrderList(int money) {
        subscribe(RetrofitFactory.create().getczorderlist(money), new BaseObservers2<MyCzOrderBean>() {
            @Override
            public void onSuccess(List<MyCzOrderBean> data) {
                if (getView() != null) {
                    getView().getCzOrderList(data);
                }
            }

            // On failure the view first receives null as the list and then loadError, so
            // getCzOrderList on the view must accept a null list.
            @Override
            protected void onError(String errorCode) {
                if (getView() != null) {
                    getView().getCzOrderList(null);
                    getView().loadError();
                }
            }
        });
    }

    public void userlockczorder(int orderid, String orderno, String orderresulttype) {
        subscribe(RetrofitFactory.create().userlockczorder(orderid, orderno, orderresulttype), new BaseStringObserver() {
            @Override
            public void onSuccess(String data) {
                if (getView() != null) {
                    // loadError runs before submitSuccess here, and it also runs on failure.
                    getView().loadError();
                    getView().submitSuccess();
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

    public void getUserInfo() {
        RetrofitFactory.create().userInfo("").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<UserDataBean>() {
            @Override
            public void onSuccess(UserDataBean data) {
                // A null profile skips the static cache and leaves the previous values in place,
                // but it is still passed to the view.
                if (data != null) {
                    PreferenceUtils.isselfuser = data.getIsselfuser();
                    PreferenceUtils.userDataBean = data;
                }

                if (getView() != null) {
                    getView().getUserInfo(data);
                }
            }
        });
    }

    public void setDfAuto(int money) {

        // On success the method shows a toast and refreshes the profile; a failure is left to the
        // base observer.
        subscribe(RetrofitFactory.create().dfauto(money), new BaseStringObserver() {
            @Override
            public void onSuccess(String data) {
                ToastUtils.showShort("操作成功");
                getUserInfo();
            }
        });

    }
}
