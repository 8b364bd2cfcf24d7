/*
 * Statistics page: user data and the StatBean figures arrive through separate calls.
 */
package com.dalmenex.base.view;

import com.dalmenex.bean.StatBean;
import com.dalmenex.bean.UserDataBean;

public interface StatFrmView {
    void getUserInfo(UserDataBean data);
    void getStatInfo(StatBean data);
}
