/*
 * Serves a four-step virtual recharge flow: the currency list, chains for a currency id, wallets
 * for a chain id, and finally the order for an amount, currency and wallet. No state is kept
 * between the steps; the ids for each step come from the caller. The first three replies are
 * parsed as lists with BaseObservers2, and the last as a single VirtualRechargeOrderDM with
 * BaseObserver.
 */
package com.dalmenex.presenter;

import com.dalmenex.base.BaseObserver;
import com.dalmenex.base.BaseObservers2;
import com.dalmenex.base.BasePresenter;
import com.dalmenex.base.view.VirtualRechargeView;
import com.dalmenex.bean.ChainDM;
import com.dalmenex.bean.VirtualInfoDM;
import com.dalmenex.bean.VirtualRechargeOrderDM;
import com.dalmenex.bean.WalletDM;
import com.dalmenex.http.RetrofitFactory;

import java.util.List;

/**
 * Currency -> chain -> wallet lists and the recharge order. Every reply first calls loadError to
 * close the loading dialog the screen opened; the screen may open it again in the callback for the
 * next step of the chain.
 */
public class VirtualRechargePresenter extends BasePresenter<VirtualRechargeView> {

    public void virtualcurrencylist() {
        subscribe(RetrofitFactory.create().virtualcurrencylist(""), new BaseObservers2<VirtualInfoDM>() {
            @Override
            public void onSuccess(List<VirtualInfoDM> data) {
                if (getView() != null) {
                    // Swapping this line with the next would close any loading dialog that
                    // virtualcurrencylist(data) opens for the chain request.
                    getView().loadError();
                    getView().virtualcurrencylist(data);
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

    public void getchainlist(int currencyid) {
        // currencyid is an int field, so it is always sent, and 0 is sent as "0".
        subscribe(RetrofitFactory.create().getchainlist(currencyid), new BaseObservers2<ChainDM>() {
            @Override
            public void onSuccess(List<ChainDM> data) {
                if (getView() != null) {
                    getView().loadError();
                    getView().getchainlist(data);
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

    public void syswalletlist(int chainid) {
        // Same parse-as-list flow as getchainlist, keyed by chainid.
        subscribe(RetrofitFactory.create().syswalletlist(chainid), new BaseObservers2<WalletDM>() {
            @Override
            public void onSuccess(List<WalletDM> data) {
                if (getView() != null) {
                    getView().loadError();
                    getView().syswalletlist(data);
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

    public void virtualrecharge(String money, int currencyid, int walletid) {
        // BaseObserver is used here because data is one order object, not a list.
        subscribe(RetrofitFactory.create().virtualrecharge(money, currencyid, walletid), new BaseObserver<VirtualRechargeOrderDM>() {
            @Override
            public void onSuccess(VirtualRechargeOrderDM data) {
                if (getView() != null) {
                    getView().loadError();
                    getView().virtualrecharge(data);
                }
            }

            @Override
            protected void onError(String errorCode) {
                // Failure only closes the dialog; no later step is started from here.
                if (getView() != null) {
                    getView().loadError();
                }
            }
        });
    }
}
