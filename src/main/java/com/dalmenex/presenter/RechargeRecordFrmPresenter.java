/*
 * Loads one page of recharge records for a fragment view. The query runs from a fixed start date
 * string up to the current time, formatted with TimeUtils.DEFAULT_FORMAT, and the result is
 * delivered only if the view is not null.
 */
package com.dalmenex.presenter;

import com.dalmenex.base.BaseFrmPresenter;
import com.dalmenex.base.BaseObservers;
import com.dalmenex.base.view.RechargeRecordView;
import com.dalmenex.bean.RechargeRecordBean;
import com.dalmenex.http.RetrofitFactory;
import com.dalmenex.utils.TimeUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class RechargeRecordFrmPresenter extends BaseFrmPresenter<RechargeRecordView> {

    public void getRechargeRecordList() {
        // The first argument is always 1. page and pageSize are read when the method is called, so
        // callers set the public page before each fetch.
        RetrofitFactory.create().rechargeRecord(1, page, pageSize, "2020-1-1", TimeUtils.getNowString(TimeUtils.DEFAULT_FORMAT))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObservers<RechargeRecordBean>() {
                    @Override
                    public void onSuccess(List<RechargeRecordBean> data) {
                        if (getView() != null) {
                            getView().setRechargeRecordList(data);
                        }
                    }
                });
    }

    /**
     * Declared after the method but initialised when the presenter is constructed, before any call
     * can read them.
     */
    private int pageSize = 20;
    public int page = 1;

}
