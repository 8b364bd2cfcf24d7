/*
 * Requests a Google code string for a login name and hands it to BindAccountView. When the reply
 * is empty, a short toast is shown instead.
 */
package com.dalmenex.presenter;

import android.text.TextUtils;

import com.dalmenex.base.BasePresenter;
import com.dalmenex.base.BaseStringObserver;
import com.dalmenex.base.view.BindAccountView;
import com.dalmenex.http.RetrofitFactory;
import com.dalmenex.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BindAccountPresenter extends BasePresenter<BindAccountView> {


    public void getGoogleCode(String loginName){
        // The second argument is always 1 in this call.
        RetrofitFactory.create().getGoogleCode(loginName,1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseStringObserver() {
                    @Override
                    public void onSuccess(String data) {
                        // TextUtils.isEmpty treats both null and "" as empty, so either reply ends
                        // in the toast and the view is not called.
                        if (!TextUtils.isEmpty(data)){
                            getView().getGoogleCode(data);
                        }else{
                            ToastUtils.showShort("获取失败");
                        }
                    }
                });
    }
}
