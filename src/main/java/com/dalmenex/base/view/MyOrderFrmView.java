/*
 * Order list callbacks. orderSubmit, ordercancel and orderFail each pass an int list position
 * rather than the order itself.
 */
package com.dalmenex.base.view;

import com.dalmenex.base.BaseView;
import com.dalmenex.bean.OrderDetailBean;

import java.util.List;

public interface MyOrderFrmView extends BaseView {
    void orderList(List<OrderDetailBean> data);
    void orderSubmit(int position);
    void ordercancel(int position);
    void orderFail(int position);
}
