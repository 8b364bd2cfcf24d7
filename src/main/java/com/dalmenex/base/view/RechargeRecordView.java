/*
 * Delivers recharge records to a list, without BaseView hooks.
 */
package com.dalmenex.base.view;

import com.dalmenex.bean.RechargeRecordBean;

import java.util.List;

public interface RechargeRecordView {
    void setRechargeRecordList(List<RechargeRecordBean> data);
}
