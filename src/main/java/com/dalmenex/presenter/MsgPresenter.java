/*
 * Loads the message list one page at a time and marks single messages as read. The public page
 * field is never advanced here, so whoever drives paging must set it before calling getMsgList.
 * Each request asks for 50 items.
 */
package com.dalmenex.presenter;

import com.dalmenex.base.BaseObservers;
import com.dalmenex.base.BasePresenter;
import com.dalmenex.base.BaseStringObserver;
import com.dalmenex.base.view.MsgView;
import com.dalmenex.bean.MsgBean;
import com.dalmenex.http.RetrofitFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MsgPresenter extends  BasePresenter<MsgView> {
    public int page = 1;
    private int pageSize=50;

    /**
     * On failure only stopSmartRefreshLoad is called, so the refresh indicator stops and the list
     * shown stays as it was.
     */
    public void getMsgList() {
        RetrofitFactory.create().msgList(page,pageSize).compose(getProvider().bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObservers<MsgBean>() {
            @Override
            public void onSuccess(List<MsgBean> data) {
                if(getView()!=null){
                    getView().getMsgList(data);
                }

            }

            @Override
            protected void onError(String errorCode) {
                if(getView()!=null){
                    getView().stopSmartRefreshLoad();
                }
            }
        });
    }

    /**
     * Fire-and-forget: the success result is ignored and no view callback runs.
     */
    public void setMsgRead(int msgid) {

        subscribe(RetrofitFactory.create().setMsgRead(msgid), new BaseStringObserver() {
            @Override
            public void onSuccess(String data) {

            }

        });
    }
}
