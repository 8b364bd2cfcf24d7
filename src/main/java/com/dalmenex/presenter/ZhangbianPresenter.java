/*
 * Builds one zhangbianList request from the public page, a fixed size of 20 and the caller's four
 * filters. The parsed list goes to getZhangbianList; a failure goes to loadError.
 */
package com.dalmenex.presenter;

import com.dalmenex.base.BaseObservers;
import com.dalmenex.base.BasePresenter;
import com.dalmenex.base.view.ZhangbianView;
import com.dalmenex.bean.ZhangbianBean;
import com.dalmenex.http.RetrofitFactory;

import java.util.List;

/**
 * Loads one page of balance changes for ZhangbianView, filtered by time range, money type and name.
 */
public class ZhangbianPresenter extends BasePresenter<ZhangbianView> {
    /**
     * Read when the request is built, so the caller must set it before calling getZhangbianList.
     */
    public int page = 1;
    private int pageSize = 20;

    public void getZhangbianList(String starttime, String endtime, String typeid, String name) {
        // A null filter argument leaves its field out of the form, while an empty string still
        // sends the field.
        subscribe(RetrofitFactory.create().zhangbianList(page, pageSize, starttime, endtime, typeid, name), new BaseObservers<ZhangbianBean>() {
            @Override
            public void onSuccess(List<ZhangbianBean> data) {
                if (getView() != null) {
                    getView().getZhangbianList(data);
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
