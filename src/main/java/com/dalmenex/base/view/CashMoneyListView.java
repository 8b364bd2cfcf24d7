/*
 * Delivers withdrawal records to a list screen that has loading hooks.
 */
package com.dalmenex.base.view;

import com.dalmenex.base.BaseView;
import com.dalmenex.bean.CashMoneyRecordBean;

import java.util.List;

public interface CashMoneyListView extends BaseView {
    void setCashMoneyList(List<CashMoneyRecordBean> data);
}
