/*
 * Loads one page of activities for ActivityFrmView. It uses the page counter inherited from
 * BaseFrmPresenter and the psize field here as the page size. page is never changed in this class,
 * so paging depends on whoever updates that inherited field.
 */
package com.dalmenex.presenter;

import com.blankj.utilcode.util.TimeUtils;
import com.dalmenex.base.BaseFrmPresenter;
import com.dalmenex.base.BaseObservers;
import com.dalmenex.base.view.ActivityFrmView;
import com.dalmenex.bean.ActivityBean;
import com.dalmenex.http.RetrofitFactory;

import java.util.List;

public class ActivityFrmPresenter extends BaseFrmPresenter<ActivityFrmView> {

    /**
     * Page size sent with every list request; it is public, so a caller can change it before the
     * next load.
     */
    public int psize=40;
    public ActivityFrmPresenter() {
        super();
    }

    public void getActivityList(){
        // The current time string from TimeUtils is sent with every call, so each load is made
        // relative to the moment it is issued.
        subscribe(RetrofitFactory.create().activitylist(page,psize ,TimeUtils.getNowString(),1), new BaseObservers<ActivityBean>() {
            @Override
            public void onSuccess(List<ActivityBean> data) {
                if (getView()!=null){
                    getView().getActivityList(data);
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
