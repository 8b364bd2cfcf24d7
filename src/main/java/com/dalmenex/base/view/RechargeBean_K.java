/*
 * Holds one recharge application reply and is handed to RechargeView.rechargeSuccess_k. It is
 * Serializable, so it can travel in an Intent extra, and it does no checks or conversions in its
 * accessors.
 */
package com.dalmenex.base.view;

import java.io.Serializable;

/**
 * 充值申请结果：收款卡信息与充值单号
 */
public class RechargeBean_K implements Serializable {
    private String skbankname;
    private String skbankaddress;
    private String skcard;
    private String skname;
    /**
     * money stays a string, so the amount keeps the server's formatting. Any arithmetic on it
     * needs parsing first.
     */
    private String money;
    private String payername;
    /**
     * orderid is the only numeric field, and it remains 0 if it is never set.
     */
    private int orderid;

    public String getSkbankname() {
        return skbankname;
    }

    public void setSkbankname(String skbankname) {
        this.skbankname = skbankname;
    }

    public String getSkbankaddress() {
        return skbankaddress;
    }

    public void setSkbankaddress(String skbankaddress) {
        this.skbankaddress = skbankaddress;
    }

    public String getSkcard() {
        return skcard;
    }

    public void setSkcard(String skcard) {
        this.skcard = skcard;
    }

    public String getSkname() {
        return skname;
    }

    public void setSkname(String skname) {
        this.skname = skname;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getPayername() {
        return payername;
    }

    public void setPayername(String payername) {
        this.payername = payername;
    }

    public int getOrderid() {
        return orderid;
    }

    public void setOrderid(int orderid) {
        this.orderid = orderid;
    }
}
