/*
 * Adds and deletes bank cards and loads the province and bank-type option lists that fill the add
 * form, reporting to AddbankView. Each request chains io scheduling and main-thread delivery here,
 * so all view calls run on the main thread. A reply that arrives after the screen has closed finds
 * no view and is dropped.
 */
package com.dalmenex.presenter;

import com.dalmenex.base.BaseObservers2;
import com.dalmenex.base.BasePresenter;
import com.dalmenex.base.BaseStringObserver;
import com.dalmenex.base.view.AddbankView;
import com.dalmenex.bean.BankOptionBean;
import com.dalmenex.bean.ProvincialBean;
import com.dalmenex.http.RetrofitFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class AddBankPresenter extends BasePresenter<AddbankView> {

    /**
     * The API takes the arguments in a different order from this method: bankid, name, bankCode,
     * banksite, provincialId, zjpwd. Keep that mapping when adding fields.
     */
    public void addBank(String name, String bankCode, String bankid, String zjpwd, int provincialId,String banksite) {
        RetrofitFactory.create().addBank(bankid, name, bankCode, banksite,provincialId, zjpwd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseStringObserver() {
                    @Override
                    public void onSuccess(String data) {
                        // addBankSuccess is reported before loadError, so the view sees success
                        // first and then the same call it gets on failure.
                        if (getView() != null) {
                            getView().addBankSuccess();
                            getView().loadError();
                        }
                    }

                    @Override
                    protected void onError(String errorCode) {
                        if (getView() != null) {
                            getView().loadError();
                        }
                    }
                });
    }

    /**
     * Variant for the sk card list: bankid is an int here, and limitamount and isBigSmall are also
     * sent, in the order bankid, name, bankCode, provincialId, banksite, limitamount, isBigSmall.
     */
    public void addBank_sk(String name, String bankCode, int bankid, int provincialId, String limitamount, String banksite ,int isBigSmall) {
        RetrofitFactory.create().addBank_sk(bankid, name, bankCode, provincialId,banksite,limitamount,isBigSmall)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseStringObserver() {
                    @Override
                    public void onSuccess(String data) {
                        if (getView() != null) {
                            getView().addBankSuccess();
                            getView().loadError();
                        }
                    }

                    @Override
                    protected void onError(String errorCode) {
                        if (getView() != null) {
                            getView().loadError();
                        }
                    }
                });
    }

    /**
     * Fetches provinces with an empty-string argument. Only onSuccess is overridden, so a failure
     * gets whatever BaseObservers2 does by default and the view is not told.
     */
    public void getProvincialOption() {
        RetrofitFactory.create().getProvincialList("")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObservers2<ProvincialBean>() {
                    @Override
                    public void onSuccess(List<ProvincialBean> data) {
                        if (getView() != null) {
                            getView().setProvincialOptions(data);
                        }
                    }
                });
    }

    /**
     * Same pattern as getProvincialOption, but for bank types, delivering the list to
     * setBankOptions.
     */
    public void getBankOption() {
        RetrofitFactory.create().getBankType("")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObservers2<BankOptionBean>() {
                    @Override
                    public void onSuccess(List<BankOptionBean> data) {
                        if (getView() != null) {
                            getView().setBankOptions(data);
                        }
                    }
                });
    }

    /**
     * Sends id and zjpwd. On success deleteBankSuccess comes before loadError, the same order as
     * addBank.
     */
    public void deleteBank(String id, String zjpwd) {
        RetrofitFactory.create().deleteBank(id, zjpwd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseStringObserver() {
                    @Override
                    public void onSuccess(String data) {
                        if (getView() != null) {
                            getView().deleteBankSuccess();
                            getView().loadError();
                        }
                    }

                    @Override
                    protected void onError(String errorCode) {
                        if (getView() != null) {
                            getView().loadError();
                        }
                    }
                });
    }
}
