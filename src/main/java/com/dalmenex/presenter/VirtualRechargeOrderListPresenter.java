/*
 * Loads one page of virtual recharge orders for VirtualRechargeOrderListView.
 */
package com.dalmenex.presenter;

import com.dalmenex.base.BaseObservers;
import com.dalmenex.base.BasePresenter;
import com.dalmenex.base.view.VirtualRechargeOrderListView;
import com.dalmenex.bean.VirtualRechargeOrderDM;
import com.dalmenex.http.RetrofitFactory;

import java.util.List;

public class VirtualRechargeOrderListPresenter extends BasePresenter<VirtualRechargeOrderListView> {
    /**
     * Starts at 1 and is read when getOrderList builds the request. It is public so the caller can
     * change it between calls.
     */
    public int page = 1;
    /**
     * Fixed at 20 rows per request.
     */
    private int pageSize = 20;

    public void getOrderList() {
        // Only page and pageSize go in the form; there are no date or type filters.
        subscribe(RetrofitFactory.create().virtualrechargelist(page, pageSize), new BaseObservers<VirtualRechargeOrderDM>() {
            @Override
            public void onSuccess(List<VirtualRechargeOrderDM> data) {
                if (getView() != null) {
                    getView().setOrderList(data);
                }
            }

            @Override
            protected void onError(String errorCode) {
                // The view gets loadError with no error code, and no list callback is made.
                if (getView() != null) {
                    getView().loadError();
                }
            }
        });
    }
}
