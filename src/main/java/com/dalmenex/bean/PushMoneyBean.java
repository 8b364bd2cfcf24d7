/*
 * Immutable record of seven values fixed by the single constructor, with getters only. Arguments
 * go amount, title, typeid, token, paytype, trades_num, timeStamp; swapping the two ints, or any
 * two of the strings, still compiles but stores values under the wrong names.
 */
package com.dalmenex.bean;

/**
 * 上车、入金数据（加密后发送）
 */
public class PushMoneyBean {
    private String amount;
    private String title;
    private int typeid;
    private String token;
    private int paytype;
    private String trades_num;
    private long timeStamp;

    public PushMoneyBean(String amount, String title, int typeid, String token, int paytype, String trades_num, long timeStamp) {
        this.amount = amount;
        this.title = title;
        this.typeid = typeid;
        this.token = token;
        this.paytype = paytype;
        this.trades_num = trades_num;
        this.timeStamp = timeStamp;
    }

    public String getAmount() {
        return amount;
    }

    public String getTitle() {
        return title;
    }

    public int getTypeid() {
        return typeid;
    }

    public String getToken() {
        return token;
    }

    public int getPaytype() {
        return paytype;
    }

    public String getTrades_num() {
        return trades_num;
    }

    public long getTimeStamp() {
        return timeStamp;
    }
}
