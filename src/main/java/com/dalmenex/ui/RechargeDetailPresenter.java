/*
 * Sends a cancel request for a recharge order by its id and reports the outcome to the attached
 * RechargeDetailView. The presenter reaches the view through getView(), which may be null.
 */
package com.dalmenex.ui;

import com.dalmenex.base.BasePresenter;
import com.dalmenex.base.BaseStringObserver;
import com.dalmenex.base.view.RechargeDetailView;
import com.dalmenex.http.RetrofitFactory;

public class RechargeDetailPresenter extends BasePresenter<RechargeDetailView> {
    public void cancelCzOrder(int orderid) {

        subscribe(RetrofitFactory.create().cancelCz(orderid), new BaseStringObserver() {
            @Override
            public void onSuccess(String data) {
                // The view may have detached while the request was in flight, and in that case the
                // result is dropped without touching the UI.
                if (getView() == null)
                    return;
                getView().loadError();
                getView().cancelSuccess();
            }

            @Override
            protected void onError(String errorCode) {
                if (getView() == null)
                    return;
                getView().loadError();
            }
        });
    }
}
