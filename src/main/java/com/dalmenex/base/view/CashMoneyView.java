/*
 * Callbacks for the withdrawal screen: bank cards and user data to choose from, then a success
 * signal after submitting.
 */
package com.dalmenex.base.view;

import com.dalmenex.base.BaseView;
import com.dalmenex.bean.BankDetailBean;
import com.dalmenex.bean.UserDataBean;

import java.util.List;

public interface CashMoneyView extends BaseView {
    void getBanks(List<BankDetailBean> data);
    void getUserInfo(UserDataBean data);
    void submitCashSuccess();
}
