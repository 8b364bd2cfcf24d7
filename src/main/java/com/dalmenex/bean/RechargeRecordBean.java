/*
 * Mutable record with an int state and the strings addtime, code, dfremark and money, each set by
 * its own setter and returned unchanged.
 */
package com.dalmenex.bean;

/**
 * 充值记录
 */
public class RechargeRecordBean {
    private int state;
    private String addtime;
    private String code;
    private String dfremark;
    /**
     * money is a string, so "10" and "10.00" are stored as different values, and any sum requires
     * parsing first.
     */
    private String money;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDfremark() {
        return dfremark;
    }

    public void setDfremark(String dfremark) {
        this.dfremark = dfremark;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
