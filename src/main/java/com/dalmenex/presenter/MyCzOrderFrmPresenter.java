/*
 * Loads an order list for a fragment and cancels single orders. The list is loaded either without
 * a filter (null argument) or with the filter value 3. Both list loads post CommEvent 115 on the
 * default EventBus before handing the list to the view. A successful cancel decrements the static
 * MainAct.dfOrderCount and posts CommEvent 117, the same pair of steps MyCzOrderDetailPresenter
 * takes after a submit. All three requests are bound to the fragment's lifecycle.
 */
package com.dalmenex.presenter;

import com.dalmenex.base.BaseFrmPresenter;
import com.dalmenex.base.BaseObservers2;
import com.dalmenex.base.BaseStringObserver;
import com.dalmenex.base.view.MyCzOrderFrmView;
import com.dalmenex.bean.MyCzOrderBean;
import com.dalmenex.event.CommEvent;
import com.dalmenex.http.RetrofitFactory;
import com.dalmenex.ui.MainAct;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyCzOrderFrmPresenter extends BaseFrmPresenter<MyCzOrderFrmView> {

    public int page = 1;
    private int size = 20;




    /**
     * Passing null sends no filter value; getCzOrderList_notshenhe passes 3 instead and is
     * otherwise identical.
     */
    public void getCzOrderList() {
            RetrofitFactory.create().myczOrderList(null).compose(getProvider().bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObservers2<MyCzOrderBean>() {
                @Override
                public void onSuccess(List<MyCzOrderBean> data) {
                    EventBus.getDefault().post(new CommEvent(115));
                    getView().orderList(data);
                }


            });
    }
    public void getCzOrderList_notshenhe() {
            RetrofitFactory.create().myczOrderList(3).compose(getProvider().bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObservers2<MyCzOrderBean>() {
                @Override
                public void onSuccess(List<MyCzOrderBean> data) {
                    EventBus.getDefault().post(new CommEvent(115));
                    getView().orderList(data);
                }
            });
    }



    /**
     * The shared counter drops by one for each successful cancel response, before the view is
     * told.
     */
    public void cancelCzOrder(Integer orderid,String orderno,String orderresulttype,String remark) {
        RetrofitFactory.create().cancelCzOrder(orderid,orderno,orderresulttype,remark).compose(getProvider().bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseStringObserver() {
            @Override
            public void onSuccess(String data) {
                MainAct.dfOrderCount--;
                EventBus.getDefault().post(new CommEvent(117));
                getView().cancelCzOrderSuccess();
            }
        });
    }
}
