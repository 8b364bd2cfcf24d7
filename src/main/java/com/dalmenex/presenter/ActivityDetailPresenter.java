/*
 * Sends the two reward-claim requests for an activity and reports the results to
 * ActivityDetailView. Both methods go through the inherited subscribe helper, and every callback
 * checks getView() for null first, so a reply that arrives after the view is gone is dropped.
 * loadError is called before the success callback as well as on failure.
 */
package com.dalmenex.presenter;

import com.dalmenex.base.BaseObserver;
import com.dalmenex.base.BasePresenter;
import com.dalmenex.base.BaseStringObserver;
import com.dalmenex.base.view.ActivityDetailView;
import com.dalmenex.bean.ActivityReward;
import com.dalmenex.http.RetrofitFactory;

public class ActivityDetailPresenter extends BasePresenter<ActivityDetailView> {


    /**
     * Claims by activity id; the server's reply string is not passed on, only the fact that the
     * claim succeeded.
     */
    public void receive(int activityId){
        subscribe(RetrofitFactory.create().receivereward(activityId), new BaseStringObserver() {
            @Override
            public void onSuccess(String data) {
                if (getView()!=null){
                    getView().loadError();
                    getView().receiveSuccess();
                }
            }

            @Override
            protected void onError(String errorCode) {
                if (getView()!=null){
                    getView().loadError();
                }
            }
        });
    }
    /**
     * Unlike receive, the parsed ActivityReward is handed to the view after loadError.
     */
    public void activityNowReceive(int activityid){
        subscribe(RetrofitFactory.create().activityNowReceive(activityid), new BaseObserver<ActivityReward>() {
            @Override
            public void onSuccess(ActivityReward data) {
                if (getView()!=null){
                    getView().loadError();
                    getView().activityReceive(data);
                }
            }

            @Override
            protected void onError(String errorCode) {
                if (getView()!=null){
                    getView().loadError();
                }
            }
        });

    }
}
