/*
 * Profile screen callbacks: user data, logout, VIP upgrade, and the count from selectMyCzCountNum.
 */
package com.dalmenex.base.view;

import com.dalmenex.base.BaseView;
import com.dalmenex.bean.UserDataBean;

public interface MineFrmView extends BaseView {
    void loginOut();
    void getUserInfo(UserDataBean data);
    void upgradeVip();
    void selectMyCzCountNum(int num);
}
