/*
 * Fetches one page of bank cards for BankView using the page and pageSize fields, delivering the
 * list on the main thread.
 */
package com.dalmenex.presenter;

import com.dalmenex.base.BaseObservers2;
import com.dalmenex.base.BasePresenter;
import com.dalmenex.base.view.BankView;
import com.dalmenex.bean.BankDetailBean;
import com.dalmenex.http.RetrofitFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class BankPresenter extends BasePresenter<BankView> {
    /**
     * Public and starting at 1, so a caller can set which page the next getBanks call requests.
     */
    public int page=1;
    private int pageSize=100;
    public BankPresenter() {
    }
    public void  getBanks(){
        RetrofitFactory.create().getBankList(page,pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObservers2<BankDetailBean>() {
                    // Only success is overridden and the view is called without a null check;
                    // errors fall to BaseObservers2.
                    @Override
                    public void onSuccess(List<BankDetailBean> data) {
                        getView().getBanks(data);
                    }
                });
    }
}
