/*
 * One bank card record, delivered as lists to BankView and CashMoneyView.getBanks. It is
 * Serializable, so a card can be passed between screens in an Intent extra. Its accessors store
 * and return values unchanged.
 */
package com.dalmenex.bean;

import java.io.Serializable;

/**
 * 银行卡
 */
public class BankDetailBean implements Serializable {
    private int id;
    private String bank;
    private String qkcode;
    private String name;
    /**
     * limitamount and todaymoney are strings, so comparing today's total against the limit needs
     * parsing first.
     */
    private String limitamount;
    private String bankcard;
    private String todaymoney;
    /**
     * isenable and isopen are int flags that default to 0. This class does not define their
     * values.
     */
    private int isenable;
    private int isopen;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLimitamount() {
        return limitamount;
    }

    public void setLimitamount(String limitamount) {
        this.limitamount = limitamount;
    }

    public String getBankcard() {
        return bankcard;
    }

    public void setBankcard(String bankcard) {
        this.bankcard = bankcard;
    }

    public String getTodaymoney() {
        return todaymoney;
    }

    public void setTodaymoney(String todaymoney) {
        this.todaymoney = todaymoney;
    }

    public int getIsenable() {
        return isenable;
    }

    public void setIsenable(int isenable) {
        this.isenable = isenable;
    }

    public int getIsopen() {
        return isopen;
    }

    public void setIsopen(int isopen) {
        this.isopen = isopen;
    }
}
