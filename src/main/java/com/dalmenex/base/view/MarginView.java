/*
 * Margin screen: it receives user data, then success signals for the toBond and toBalance
 * requests.
 */
package com.dalmenex.base.view;

import com.dalmenex.base.BaseView;
import com.dalmenex.bean.UserDataBean;

public interface MarginView extends BaseView {
    void getUserInfo(UserDataBean data);
    void toBondSuccess();
    void toBalanceSuccess();
}
