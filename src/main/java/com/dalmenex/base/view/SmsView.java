/*
 * Reports the logged-in account after the SMS code check succeeds.
 */
package com.dalmenex.base.view;

import com.dalmenex.base.BaseView;
import com.dalmenex.bean.UserInfoBean;

public interface SmsView extends BaseView {
    void activationSuccess(UserInfoBean infoBean);
}
