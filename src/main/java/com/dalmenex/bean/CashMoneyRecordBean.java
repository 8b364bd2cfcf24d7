/*
 * One withdrawal record shown through CashMoneyListView.
 */
package com.dalmenex.bean;

/**
 * 提现记录
 */
public class CashMoneyRecordBean {
    /**
     * state is an int code whose values are not defined in this class.
     */
    private int state;
    private String addtime;
    private String money;
    /**
     * money, sxfmoney and truemoney are separate strings, and this class computes none of them
     * from the others.
     */
    private String sxfmoney;
    private String truemoney;
    private String bank;
    private String qkcode;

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

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getSxfmoney() {
        return sxfmoney;
    }

    public void setSxfmoney(String sxfmoney) {
        this.sxfmoney = sxfmoney;
    }

    public String getTruemoney() {
        return truemoney;
    }

    public void setTruemoney(String truemoney) {
        this.truemoney = truemoney;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getQkcode() {
        return qkcode;
    }

    public void setQkcode(String qkcode) {
        this.qkcode = qkcode;
    }
}
