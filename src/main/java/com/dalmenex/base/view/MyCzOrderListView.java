/*
 * Order list screen with loading hooks. It receives MyCzOrderBean lists, user data, and a success
 * signal after submitting.
 */
package com.dalmenex.base.view;

import com.dalmenex.base.BaseView;
import com.dalmenex.bean.MyCzOrderBean;
import com.dalmenex.bean.UserDataBean;

import java.util.List;

public interface MyCzOrderListView extends BaseView {
    void getCzOrderList(List<MyCzOrderBean> data);
    void submitSuccess();
    void getUserInfo(UserDataBean data);
}
