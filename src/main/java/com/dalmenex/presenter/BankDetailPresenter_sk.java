/*
 * Deletes a card from the sk list and toggles its open flag, reporting to CodeDetailView. Both
 * requests are bound to the lifecycle from getProvider(), so they are dropped when that lifecycle
 * ends. Each success callback checks getView() for null, and failures are left to
 * BaseStringObserver.
 */
package com.dalmenex.presenter;

import com.dalmenex.base.BasePresenter;
import com.dalmenex.base.BaseStringObserver;
import com.dalmenex.base.view.CodeDetailView;
import com.dalmenex.http.RetrofitFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BankDetailPresenter_sk extends BasePresenter<CodeDetailView> {
    public BankDetailPresenter_sk() {
    }

    /**
     * On success delete() is called with no argument, so the view must already know which item was
     * removed.
     */
    public void delete(int id) {
        RetrofitFactory.create().deleteBank_sk(id)
                .compose(getProvider().bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseStringObserver() {
                    @Override
                    public void onSuccess(String data) {
                        if ( getView()!=null) {
                            getView().delete();
                        }
                    }
                });
    }

    public void openOrclose(int bankid,int isopen) {
        // Flips the flag before sending: an isopen of 0 is sent as 1, and 1 is sent as 0. Any
        // other value, say 2, matches no case and is sent unchanged.
        switch (isopen){
            case 0:
                isopen=1;
                break;
            case 1:
                isopen=0;
                break;
        }
        RetrofitFactory.create().switchBank(bankid,isopen)
                .subscribeOn(Schedulers.io())
                .compose(getProvider().bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseStringObserver() {
                    @Override
                    public void onSuccess(String data) {
                        if ( getView()!=null) {
                            // The view receives the bank id, not the new flag value.
                            getView().openOrclose(bankid);
                        }
                    }
                });
    }
}
