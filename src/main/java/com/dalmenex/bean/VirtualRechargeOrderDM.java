/*
 * Serializable record of an int state and five strings, each set by its own setter and returned
 * unchanged. No serialVersionUID is declared, so changing the fields changes the derived one and
 * breaks reading earlier serialized copies.
 */
package com.dalmenex.bean;

import java.io.Serializable;

/**
 * 虚拟币充值单
 */
public class VirtualRechargeOrderDM implements Serializable {
    private int state;
    private String addtime;
    private String code;
    private String currencyothername;
    private String walletname;
    /**
     * money is text; nothing here parses it, checks its sign or ties it to the currency and wallet
     * name fields.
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

    public String getCurrencyothername() {
        return currencyothername;
    }

    public void setCurrencyothername(String currencyothername) {
        this.currencyothername = currencyothername;
    }

    public String getWalletname() {
        return walletname;
    }

    public void setWalletname(String walletname) {
        this.walletname = walletname;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
