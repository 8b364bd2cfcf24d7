/*
 * A registration success callback, plus BaseView's loading hooks.
 */
package com.dalmenex.base.view;

import com.dalmenex.base.BaseView;

public interface RegisterView extends BaseView {
    void registerSuccess();
}
