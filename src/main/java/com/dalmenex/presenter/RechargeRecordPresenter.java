/*
 * Runs the same recharge record query as the fragment presenter, but is built on BasePresenter
 * instead of BaseFrmPresenter.
 */
package com.dalmenex.presenter;

import com.dalmenex.base.BaseObservers;
import com.dalmenex.base.BasePresenter;
import com.dalmenex.base.view.RechargeRecordView;
import com.dalmenex.bean.RechargeRecordBean;
import com.dalmenex.http.RetrofitFactory;
import com.dalmenex.utils.TimeUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class RechargeRecordPresenter extends BasePresenter<RechargeRecordView> {

    public void getRechargeRecordList() {
        // The query runs from a fixed start date to now. Unlike the fragment version, the result
        // is handed to the view without a null check.
        RetrofitFactory.create().rechargeRecord(1, page, pageSize, "2020-1-1", TimeUtils.getNowString(TimeUtils.DEFAULT_FORMAT))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObservers<RechargeRecordBean>() {
                    @Override
                    public void onSuccess(List<RechargeRecordBean> data) {
                        getView().setRechargeRecordList(data);
                    }
                });
    }

    private int pageSize = 20;
    /**
     * Public so callers can change the page between fetches; pageSize stays at 20.
     */
    public int page = 1;

}
