/*
 * Serializable record holding five strings and a list of ChildFeilvBean entries, each set by its
 * own setter with no checks.
 */
package com.dalmenex.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 下级代理及其各通道费率
 */
public class TeamChildBean implements Serializable {
    private String loginname;
    private String name;
    private String phoneno;
    private String totalmoney;
    private String yongjin;
    /**
     * The list is stored and returned as the same reference, so changes a caller makes to it show
     * up in this bean; it is null until setChildlist runs. Serializing this bean also serializes
     * the list and every element, throwing NotSerializableException if any of them is not
     * Serializable.
     */
    private List<ChildFeilvBean> childlist;

    public String getLoginname() {
        return loginname;
    }

    public void setLoginname(String loginname) {
        this.loginname = loginname;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoneno() {
        return phoneno;
    }

    public void setPhoneno(String phoneno) {
        this.phoneno = phoneno;
    }

    public String getTotalmoney() {
        return totalmoney;
    }

    public void setTotalmoney(String totalmoney) {
        this.totalmoney = totalmoney;
    }

    public String getYongjin() {
        return yongjin;
    }

    public void setYongjin(String yongjin) {
        this.yongjin = yongjin;
    }

    public List<ChildFeilvBean> getChildlist() {
        return childlist;
    }

    public void setChildlist(List<ChildFeilvBean> childlist) {
        this.childlist = childlist;
    }
}
