/*
 * Recharge screen callbacks: bank options, then either rechargeSuccess or rechargeSuccess_k, which
 * carries a RechargeBean_K.
 */
package com.dalmenex.base.view;

import com.dalmenex.base.BaseView;
import com.dalmenex.bean.RechargeBean;

import java.util.List;

public interface RechargeView extends BaseView {
    void setRechargeBank(List<RechargeBean> data);
    void rechargeSuccess();
    void rechargeSuccess_k(RechargeBean_K data);
}
