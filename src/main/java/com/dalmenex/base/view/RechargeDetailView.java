/*
 * Reports that cancelling a recharge succeeded, alongside BaseView's loading hooks.
 */
package com.dalmenex.base.view;

import com.dalmenex.base.BaseView;

public interface RechargeDetailView extends BaseView {
    void cancelSuccess();
}
