/*
 * Callbacks for the bank card form. Province and bank picker options arrive as lists, and adding
 * or deleting a card each report success.
 */
package com.dalmenex.base.view;

import com.dalmenex.base.BaseView;
import com.dalmenex.bean.BankOptionBean;
import com.dalmenex.bean.ProvincialBean;

import java.util.List;

public interface AddbankView extends BaseView {
    void addBankSuccess();
    void setProvincialOptions(List<ProvincialBean> data);
    void setBankOptions(List<BankOptionBean> data);
    void deleteBankSuccess();
}
