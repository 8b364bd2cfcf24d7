/*
 * Delivers ZhangbianBean entries to a list screen that has loading hooks.
 */
package com.dalmenex.base.view;

import com.dalmenex.base.BaseView;
import com.dalmenex.bean.ZhangbianBean;

import java.util.List;

public interface ZhangbianView extends BaseView {
    void getZhangbianList(List<ZhangbianBean> data);
}
