/*
 * Team list page that accepts two row shapes: TeamListBean rows or TeamChildBean rows.
 */
package com.dalmenex.base.view;

import com.dalmenex.bean.TeamChildBean;
import com.dalmenex.bean.TeamListBean;

import java.util.List;

public interface TeamListView {
    void setListData(List<TeamListBean> data);
    void setListData_k(List<TeamChildBean> data);
}
