/*
 * Loads one page of cash-out records for CashMoneyListView, from a fixed start string up to the
 * current time formatted with TimeUtils.DEFAULT_FORMAT.
 */
package com.dalmenex.presenter;

import com.dalmenex.base.BaseObservers;
import com.dalmenex.base.BasePresenter;
import com.dalmenex.base.view.CashMoneyListView;
import com.dalmenex.bean.CashMoneyRecordBean;
import com.dalmenex.http.RetrofitFactory;
import com.dalmenex.utils.TimeUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class CashMoneyListPresenter extends BasePresenter<CashMoneyListView> {
    /**
     * Not initialised, so it is 0 until a caller sets it.
     */
    public int page;
    private int pageSize=20;
    public CashMoneyListPresenter() {
    }

    public void getCashMoneyList(){
        // The end of the range is recomputed on every call, so a reload includes records created
        // since the last load.
        RetrofitFactory.create().cashMoneyList(page,pageSize,"2020-1-1", TimeUtils.getNowString(TimeUtils.DEFAULT_FORMAT))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObservers<CashMoneyRecordBean>() {
                    @Override
                    public void onSuccess(List<CashMoneyRecordBean> data) {
                        // On success setCashMoneyList runs before loadError. On failure only
                        // loadError runs, so the view's list stays as it was.
                        getView().setCashMoneyList(data);
                        getView().loadError();
                    }

                    @Override
                    protected void onError(String errorCode) {
                        getView().loadError();
                    }
                });
    }
}
