/*
 * Delivers the version check result and user data to the same screen.
 */
package com.dalmenex.base.view;

import com.dalmenex.bean.UserDataBean;
import com.dalmenex.bean.VersionBean;

public interface VersionView {
    void getVersion(VersionBean versionBean);
    void getUserInfo(UserDataBean userDataBean);
}
