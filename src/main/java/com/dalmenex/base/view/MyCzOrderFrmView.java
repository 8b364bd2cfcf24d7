/*
 * Order list page: it receives orders and a success signal for a cancel, with no BaseView hooks.
 */
package com.dalmenex.base.view;

import com.dalmenex.bean.MyCzOrderBean;

import java.util.List;

public interface MyCzOrderFrmView {
    void orderList(List<MyCzOrderBean> data);
    void cancelCzOrderSuccess();
}
