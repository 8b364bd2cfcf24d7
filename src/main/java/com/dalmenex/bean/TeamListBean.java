/*
 * Serializable record with an int id and six strings, each set by its own setter; fandian_wx,
 * zfbzkfl and fandian_zk are plain strings that are never parsed or compared here. No
 * serialVersionUID is declared, so changing the field list changes the derived one and breaks
 * earlier serialized copies.
 */
package com.dalmenex.bean;

import java.io.Serializable;

/**
 * 下级代理
 */
public class TeamListBean implements Serializable {
    /**
     * id is a primitive int and defaults to 0, so an unset id and a real id of 0 look the same.
     */
    private int id;
    private String loginname;
    private String profit;
    private String totalmoney;
    private String fandian_wx;
    private String zfbzkfl;
    private String fandian_zk;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLoginname() {
        return loginname;
    }

    public void setLoginname(String loginname) {
        this.loginname = loginname;
    }

    public String getProfit() {
        return profit;
    }

    public void setProfit(String profit) {
        this.profit = profit;
    }

    public String getTotalmoney() {
        return totalmoney;
    }

    public void setTotalmoney(String totalmoney) {
        this.totalmoney = totalmoney;
    }

    public String getFandian_wx() {
        return fandian_wx;
    }

    public void setFandian_wx(String fandian_wx) {
        this.fandian_wx = fandian_wx;
    }

    public String getZfbzkfl() {
        return zfbzkfl;
    }

    public void setZfbzkfl(String zfbzkfl) {
        this.zfbzkfl = zfbzkfl;
    }

    public String getFandian_zk() {
        return fandian_zk;
    }

    public void setFandian_zk(String fandian_zk) {
        this.fandian_zk = fandian_zk;
    }
}
