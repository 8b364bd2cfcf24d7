/*
 * Delivers the activity list to a list screen, alongside BaseView's loading hooks.
 */
package com.dalmenex.base.view;

import com.dalmenex.base.BaseView;
import com.dalmenex.bean.ActivityBean;

import java.util.List;

public interface ActivityFrmView extends BaseView {
    void getActivityList(List<ActivityBean> data);
}
