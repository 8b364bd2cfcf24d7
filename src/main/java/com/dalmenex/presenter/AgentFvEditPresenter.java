/*
 * Sends fv value changes for an account and reports completion to AgentFvView. changeFv chains its
 * own schedulers, while changeFv_k goes through the inherited subscribe helper. On success both
 * call loadError and then changeSuccess; on failure they call loadError alone.
 */
package com.dalmenex.presenter;

import com.dalmenex.base.BasePresenter;
import com.dalmenex.base.BaseStringObserver;
import com.dalmenex.base.view.AgentFvView;
import com.dalmenex.http.RetrofitFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AgentFvEditPresenter extends BasePresenter<AgentFvView> {
    /**
     * wxfv, zfbfv and bankfv are passed on as unparsed strings, in that order after childid.
     */
    public void changeFv(String childid, String wxfv, String zfbfv, String bankfv) {
        RetrofitFactory.create().changeFv(childid, wxfv, zfbfv, bankfv)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseStringObserver() {
                    @Override
                    public void onSuccess(String data) {
                        getView().loadError();
                        getView().changeSuccess();
                    }

                    @Override
                    protected void onError(String errorCode) {
                        getView().loadError();
                    }
                });
    }

    /**
     * Sends id, userid, zyqdid and feilv_user as typed values (ints and a double) rather than
     * strings.
     */
    public void changeFv_k(String id,int userid,int zyqdid,double feilv_user ) {
        subscribe(RetrofitFactory.create().changeFv_k(id,userid,zyqdid,feilv_user), new BaseStringObserver() {
            @Override
            public void onSuccess(String data) {
                getView().loadError();
                getView().changeSuccess();
            }

            @Override
            protected void onError(String errorCode) {
                getView().loadError();
            }
        });

    }
}
