/*
 * Submits a password change with pwd and zjpwd and reports to ChangePwdView on the main thread. On
 * success changeSuccess runs and then loadError; on failure only loadError runs.
 */
package com.dalmenex.presenter;

import com.dalmenex.base.BasePresenter;
import com.dalmenex.base.BaseStringObserver;
import com.dalmenex.base.view.ChangePwdView;
import com.dalmenex.http.RetrofitFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ChangePwdPresenter extends BasePresenter<ChangePwdView> {
    public void changePwd(String pwd, String zjpwd){
            // Scheduling is chained inline rather than through the inherited subscribe helper, and
            // nothing here binds the request to a lifecycle.
            RetrofitFactory.create().changePwd(pwd, zjpwd)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseStringObserver() {
                        @Override
                        public void onSuccess(String data) {
                            getView().changeSuccess();
                            getView().loadError();
                        }

                        @Override
                        protected void onError(String errorCode) {
                            getView().loadError();
                        }
                    });
    }

    /**
     * Fund-password change: the old and the new fund password, reported like changePwd.
     */
    public void changeZjPwd(String oldzjpwd, String zjpwd) {
        RetrofitFactory.create().changeZjPwd(oldzjpwd, zjpwd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseStringObserver() {
                    @Override
                    public void onSuccess(String data) {
                        getView().changeSuccess();
                        getView().loadError();
                    }

                    @Override
                    protected void onError(String errorCode) {
                        getView().loadError();
                    }
                });
    }
}
