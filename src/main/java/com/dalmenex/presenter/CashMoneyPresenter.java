/*
 * Backs the cash-out screen: it loads the user's bank cards and user info, then submits a
 * withdrawal either against a saved card or with card details typed in. All four requests run on
 * io and deliver on the main thread. They call getView() without a null check, so the view must
 * stay attached until each reply arrives.
 */
package com.dalmenex.presenter;

import com.dalmenex.base.BaseObserver;
import com.dalmenex.base.BaseObservers2;
import com.dalmenex.base.BasePresenter;
import com.dalmenex.base.BaseStringObserver;
import com.dalmenex.base.view.CashMoneyView;
import com.dalmenex.bean.BankDetailBean;
import com.dalmenex.bean.UserDataBean;
import com.dalmenex.http.RetrofitFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class CashMoneyPresenter extends BasePresenter<CashMoneyView> {

    /**
     * Private and fixed at 1, so getBanks always requests page 1 with page size 100.
     */
    private int page=1;
    private int pageSize=100;
    public CashMoneyPresenter() {
    }

    public void  getBanks(){
        RetrofitFactory.create().getBankList(page,pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObservers2<BankDetailBean>() {
                    @Override
                    public void onSuccess(List<BankDetailBean> data) {
                        getView().getBanks(data);
                    }
                });
    }

    public void getUserInfo() {
        // Sends an empty string; the UserDataBean result goes straight to the view, and errors use
        // BaseObserver's default handling.
        RetrofitFactory.create().userInfo("")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<UserDataBean>() {
                    @Override
                    public void onSuccess(UserDataBean data) {
                        getView().getUserInfo(data);
                    }
                });
    }

    /**
     * Withdraws to a saved card identified by bankid; money and zjpwd are sent as strings with no
     * parsing here.
     */
    public void submitCash(String bankid, String money, String zjpwd) {
         RetrofitFactory.create().submitCash(bankid,money,zjpwd)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new BaseStringObserver() {
                     @Override
                     public void onSuccess(String data) {
                         // submitCashSuccess is reported before loadError, the same order as in
                         // submitCash2.
                         getView().submitCashSuccess();
                         getView().loadError();
                     }

                     @Override
                     protected void onError(String errorCode) {
                         getView().loadError();
                     }
                 });
    }
    /**
     * Withdraws to a card given inline; the fields are sent as money, bankname, bankcard, qkname,
     * banksite, zjpwd, matching the parameter order.
     */
    public void submitCash2(String money, String bankname, String bankcard, String qkname, String banksite, String zjpwd) {
        RetrofitFactory.create().submitCash2(money, bankname, bankcard,qkname, banksite,zjpwd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseStringObserver() {
                    @Override
                    public void onSuccess(String data) {
                        getView().submitCashSuccess();
                        getView().loadError();
                    }

                    @Override
                    protected void onError(String errorCode) {
                        getView().loadError();
                    }
                });
    }
}
