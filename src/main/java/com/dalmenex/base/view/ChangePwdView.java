/*
 * A single success callback for the password change screen.
 */
package com.dalmenex.base.view;

import com.dalmenex.base.BaseView;

public interface ChangePwdView extends BaseView {
    void changeSuccess();
}
