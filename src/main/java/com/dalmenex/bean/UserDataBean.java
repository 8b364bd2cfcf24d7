/*
 * Mutable record of int settings, string money fields and login strings, each set through its own
 * setter with no checks; balance and bond are strings, so they keep exactly the text they were
 * given.
 */
package com.dalmenex.bean;

/**
 * 商家信息
 */
public class UserDataBean {
    /**
     * isselfuser, appdfopen and isvip are ints rather than booleans, each defaulting to 0; any int
     * is accepted.
     */
    private int isselfuser;
    private int appdfopen;
    /**
     * bank_isAuto and bankauto are two separate ints with near-identical names; each getter
     * returns only its own field, so getBankauto and getBank_isAuto are not interchangeable.
     */
    private int bank_isAuto;
    private int bankauto;
    /**
     * dfautomoney is an int, unlike the string money fields, so it holds whole numbers only, e.g.
     * 100 is stored exactly and no fraction can be kept.
     */
    private int dfautomoney;
    private String balance;
    private String bond;
    private String loginname;
    private String recommendcode;
    private int isvip;

    public int getIsselfuser() {
        return isselfuser;
    }

    public void setIsselfuser(int isselfuser) {
        this.isselfuser = isselfuser;
    }

    public int getAppdfopen() {
        return appdfopen;
    }

    public void setAppdfopen(int appdfopen) {
        this.appdfopen = appdfopen;
    }

    public int getBankauto() {
        return bankauto;
    }

    public void setBankauto(int bankauto) {
        this.bankauto = bankauto;
    }

    public int getBank_isAuto() {
        return bank_isAuto;
    }

    public void setBank_isAuto(int bank_isAuto) {
        this.bank_isAuto = bank_isAuto;
    }

    public int getDfautomoney() {
        return dfautomoney;
    }

    public void setDfautomoney(int dfautomoney) {
        this.dfautomoney = dfautomoney;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getBond() {
        return bond;
    }

    public void setBond(String bond) {
        this.bond = bond;
    }

    public String getLoginname() {
        return loginname;
    }

    public void setLoginname(String loginname) {
        this.loginname = loginname;
    }

    public String getRecommendcode() {
        return recommendcode;
    }

    public void setRecommendcode(String recommendcode) {
        this.recommendcode = recommendcode;
    }

    public int getIsvip() {
        return isvip;
    }

    public void setIsvip(int isvip) {
        this.isvip = isvip;
    }
}
