package com.dalmenex.comm;

import com.dalmenex.bean.UserInfoBean;

/** What LoginPresenter reports to the login screens. */
public interface MainView {
    void activationSuccess(UserInfoBean userInfoBean);

    void closeDialog();

    void setAliInfo();

    void registerSuccess();
}
