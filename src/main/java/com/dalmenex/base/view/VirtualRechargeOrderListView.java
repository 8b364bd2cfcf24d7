/*
 * Delivers VirtualRechargeOrderDM orders to a list screen that has BaseView's loading hooks.
 */
package com.dalmenex.base.view;

import com.dalmenex.base.BaseView;
import com.dalmenex.bean.VirtualRechargeOrderDM;

import java.util.List;

public interface VirtualRechargeOrderListView extends BaseView {
    void setOrderList(List<VirtualRechargeOrderDM> data);
}
