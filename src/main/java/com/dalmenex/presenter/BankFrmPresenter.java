/*
 * Loads the withdrawal (tx) and sk bank card lists for BankView. Each request is bound to the
 * provider's lifecycle and delivered on the main thread.
 */
package com.dalmenex.presenter;

import com.dalmenex.base.BaseFrmPresenter;
import com.dalmenex.base.BaseObservers2;
import com.dalmenex.base.view.BankView;
import com.dalmenex.bean.BankDetailBean;
import com.dalmenex.http.RetrofitFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class BankFrmPresenter extends BaseFrmPresenter<BankView> {
    /**
     * The page number sent by getBanks_tx; it starts at 1, and because it is public a caller can
     * move it before the next load.
     */
    public int page=1;
    /**
     * Sent as the page size alongside page; getBanks_sk uses neither field.
     */
    private int pageSize=100;
    public BankFrmPresenter() {
    }

    /**
     * Null-checks the view before delivering the list; errors are left to BaseObservers2's default
     * handling.
     */
    public void getBanks_tx() {
        RetrofitFactory.create().getBankList(page,pageSize)
                .compose(getProvider().bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObservers2<BankDetailBean>() {
                    @Override
                    public void onSuccess(List<BankDetailBean> data) {
                        if ( getView()!=null) {
                            getView().getBanks(data);
                        }
                    }
                });
    }

    /**
     * Takes no paging and sends an empty string. Unlike getBanks_tx, it overrides onError to call
     * loadError and calls the view without a null check, so the view must be attached when the
     * reply arrives.
     */
    public void getBanks_sk() {
        RetrofitFactory.create().getBankList_sk("")
                .compose(getProvider().bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObservers2<BankDetailBean>() {
                    @Override
                    public void onSuccess(List<BankDetailBean> data) {
                        getView().getBanks(data);
                    }

                    @Override
                    protected void onError(String errorCode) {
                        getView().loadError();
                    }
                });
    }
}
