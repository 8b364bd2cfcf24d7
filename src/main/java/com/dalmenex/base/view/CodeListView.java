/*
 * Delivers CodeDetailBean items to the code list screen, which has loading hooks.
 */
package com.dalmenex.base.view;

import com.dalmenex.base.BaseView;
import com.dalmenex.bean.CodeDetailBean;

import java.util.List;

public interface CodeListView extends BaseView {
    void getCodeList(List<CodeDetailBean> data);
}
