/*
 * Mutable, serializable order record made of string bank fields, a double amount, an int state and
 * an int order id; each is set by its own setter, and none is validated or derived from another.
 * No serialVersionUID is declared, so Java derives one from the class shape: adding or removing a
 * field changes it, and earlier serialized copies will no longer deserialize.
 */
package com.dalmenex.bean;

import java.io.Serializable;

/**
 * 采购单
 */
public class MyCzOrderBean implements Serializable {
    private String dfbankprople;
    private String dfbanktypename;
    /**
     * dfmoney is a double while the other money-like fields in these beans are strings, so its
     * printed form follows Java's double formatting, e.g. 100 prints as "100.0".
     */
    private double dfmoney;
    private String addtime;
    private String dfptorderno;
    /**
     * orderstate is a raw int; no set of allowed values is enforced here.
     */
    private int orderstate;
    private String dfbankaddress;
    private String dfbankcardno;
    /**
     * daifu_order_id is a primitive int, so an unset id reads as 0 and cannot be told apart from a
     * real id of 0.
     */
    private int daifu_order_id;
    private String orderResultType;

    public String getDfbankprople() {
        return dfbankprople;
    }

    public void setDfbankprople(String dfbankprople) {
        this.dfbankprople = dfbankprople;
    }

    public String getDfbanktypename() {
        return dfbanktypename;
    }

    public void setDfbanktypename(String dfbanktypename) {
        this.dfbanktypename = dfbanktypename;
    }

    public double getDfmoney() {
        return dfmoney;
    }

    public void setDfmoney(double dfmoney) {
        this.dfmoney = dfmoney;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getDfptorderno() {
        return dfptorderno;
    }

    public void setDfptorderno(String dfptorderno) {
        this.dfptorderno = dfptorderno;
    }

    public int getOrderstate() {
        return orderstate;
    }

    public void setOrderstate(int orderstate) {
        this.orderstate = orderstate;
    }

    public String getDfbankaddress() {
        return dfbankaddress;
    }

    public void setDfbankaddress(String dfbankaddress) {
        this.dfbankaddress = dfbankaddress;
    }

    public String getDfbankcardno() {
        return dfbankcardno;
    }

    public void setDfbankcardno(String dfbankcardno) {
        this.dfbankcardno = dfbankcardno;
    }

    public int getDaifu_order_id() {
        return daifu_order_id;
    }

    public void setDaifu_order_id(int daifu_order_id) {
        this.daifu_order_id = daifu_order_id;
    }

    public String getOrderResultType() {
        return orderResultType;
    }

    public void setOrderResultType(String orderResultType) {
        this.orderResultType = orderResultType;
    }
}
