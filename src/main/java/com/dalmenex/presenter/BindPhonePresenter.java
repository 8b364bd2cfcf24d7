/*
 * Requests an SMS for a phone number and shows the server's reply string as a short toast.
 */
package com.dalmenex.presenter;

import com.dalmenex.base.BasePresenter;
import com.dalmenex.base.BaseStringObserver;
import com.dalmenex.base.view.BindPhoneView;
import com.dalmenex.http.RetrofitFactory;
import com.dalmenex.utils.ToastUtils;

public class BindPhonePresenter extends BasePresenter<BindPhoneView> {
    public void getSms(String phone) {
        // Sends the phone with the constant 2 through the inherited subscribe helper; the only
        // feedback is the toast, and the view is never called.
        subscribe(RetrofitFactory.create().getsms(phone, 2), new BaseStringObserver() {
            @Override
            public void onSuccess(String data) {
                ToastUtils.showShort(data);
            }
        });
    }


    public void bindPhone(String phone, String user, String sms) {
        subscribe(RetrofitFactory.create().bindPhone(phone, user, sms), new BaseStringObserver() {
            @Override
            public void onSuccess(String data) {
                if (getView() != null) {
                    getView().bindSuccess(data);
                }
            }
        });
    }
}
