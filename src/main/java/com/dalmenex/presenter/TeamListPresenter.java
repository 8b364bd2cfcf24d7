/*
 * Loads subordinate lists for TeamListView through two endpoints. getTeamList sends only a date
 * range. getTeamList_k also sends a name and delivers TeamChildBean rows to setListData_k instead
 * of setListData. Both read the public page field and a fixed page size of 20 when the request is
 * built.
 */
package com.dalmenex.presenter;

import android.app.Activity;

import com.dalmenex.base.BaseObservers;
import com.dalmenex.base.BasePresenter;
import com.dalmenex.base.view.TeamListView;
import com.dalmenex.bean.TeamChildBean;
import com.dalmenex.bean.TeamListBean;
import com.dalmenex.http.RetrofitFactory;
import com.dalmenex.view.ZhangbianPopup;

import java.util.ArrayList;
import java.util.List;

/**
 * Subordinate lists. On error the view gets an empty list, so its refresh stops.
 */
public class TeamListPresenter extends BasePresenter<TeamListView> {
    /**
     * Public so the caller can move it between requests; the value at the time of a get call is
     * the page sent.
     */
    public int page = 1;
    private int pageSize = 20;

    /** Opens the date (and name) filter over the screen. */
    public void showMenu(boolean showType, ZhangbianPopup.SubmitSelectListener listener) {
        // getView() is cast to Activity, so the attached view must be an Activity instance or a
        // ClassCastException is thrown.
        new ZhangbianPopup((Activity) getView(), showType, listener).showPopupWindow();
    }

    public void getTeamList(String starttime, String endtime) {
        subscribe(RetrofitFactory.create().teamList(page, pageSize, starttime, endtime), new BaseObservers<TeamListBean>() {
            @Override
            public void onSuccess(List<TeamListBean> data) {
                if (getView() != null) {
                    getView().setListData(data);
                }
            }

            @Override
            protected void onError(String errorCode) {
                if (getView() != null) {
                    getView().setListData(new ArrayList<TeamListBean>());
                }
            }
        });
    }

    public void getTeamList_k(String starttime, String endtime, String name) {
        // This call parses TeamChildBean, not TeamListBean, so its results go to a separate view
        // method.
        subscribe(RetrofitFactory.create().teamList_k(page, pageSize, starttime, endtime, name), new BaseObservers<TeamChildBean>() {
            @Override
            public void onSuccess(List<TeamChildBean> data) {
                if (getView() != null) {
                    getView().setListData_k(data);
                }
            }

            @Override
            protected void onError(String errorCode) {
                if (getView() != null) {
                    // Same empty-list fallback as getTeamList, sent through setListData_k.
                    getView().setListData_k(new ArrayList<TeamChildBean>());
                }
            }
        });
    }
}
