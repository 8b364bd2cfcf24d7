/*
 * Connects a RechargeView to three recharge endpoints: loading the list of RechargeBean options,
 * submitting a recharge with bank details, and a shorter recharge that returns a RechargeBean_K.
 * Requests run on the IO scheduler and deliver on the main thread. They are not composed with
 * bindToLifecycle, and every callback calls the view without a null check.
 */
package com.dalmenex.presenter;

import com.dalmenex.base.BaseObserver;
import com.dalmenex.base.BaseObservers2;
import com.dalmenex.base.BasePresenter;
import com.dalmenex.base.BaseStringObserver;
import com.dalmenex.base.view.RechargeBean_K;
import com.dalmenex.base.view.RechargeView;
import com.dalmenex.bean.RechargeBean;
import com.dalmenex.http.RetrofitFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class RechargePresenter extends BasePresenter<RechargeView> {

    /**
     * Sends only an empty string; the returned list goes straight to setRechargeBank.
     */
    public void getRecharge() {
        RetrofitFactory.create().getRecharge("")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObservers2<RechargeBean>() {
                    @Override
                    public void onSuccess(List<RechargeBean> data) {
                        getView().setRechargeBank(data);
                    }
                });
    }

    /**
     * Sends all seven strings as given. On success rechargeSuccess is called before loadError; a
     * failure only calls loadError.
     */
    public void recharge(String money, String bankid, String banknumber, String qkcode, String bank, String qkname, String banksitemsg) {
        RetrofitFactory.create().recharge(money, bankid, banknumber, qkcode, bank, qkname, banksitemsg)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseStringObserver() {
                    @Override
                    public void onSuccess(String data) {
                        getView().rechargeSuccess();
                        getView().loadError();
                    }
                    @Override
                    protected void onError(String errorCode) {
                        getView().loadError();
                    }
                });
    }

    /**
     * Works like recharge but sends only the amount and qkname. The view receives the parsed
     * RechargeBean_K before loadError.
     */
    public void recharge_k(String money, String qkname) {
        RetrofitFactory.create().recharge_k(money,qkname)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RechargeBean_K>() {
                    @Override
                    public void onSuccess(RechargeBean_K data) {
                        getView().rechargeSuccess_k(data);
                        getView().loadError();
                    }
                    @Override
                    protected void onError(String errorCode) {
                        getView().loadError();
                    }
                });
    }


}
