/*
 * Delivers the account's bank card details to a screen as a list.
 */
package com.dalmenex.base.view;

import com.dalmenex.base.BaseView;
import com.dalmenex.bean.BankDetailBean;

import java.util.List;

public interface BankView extends BaseView {
    void getBanks(List<BankDetailBean> data);
}
