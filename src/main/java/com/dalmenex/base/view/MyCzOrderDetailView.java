/*
 * Order detail callbacks: a submit success, plus two DfBankBean lists from disableDFbanklist and
 * dfbankList.
 */
package com.dalmenex.base.view;

import com.dalmenex.base.BaseView;
import com.dalmenex.bean.DfBankBean;

import java.util.List;

public interface MyCzOrderDetailView extends BaseView {
    void submitCzOrderSuccess();
    void disableDFbanklist(List<DfBankBean> data);
    void dfbankList(List<DfBankBean> data);
}
