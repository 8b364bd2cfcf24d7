/*
 * Mutable row object with a nullable Long id, string money and remark, a long times, and int state
 * and type, built empty or through the six-argument constructor in field order.
 */
package com.dalmenex.bean.db;

/**
 * 到账记录（表 ORDER_DB）；type 2 微信、3 支付宝，state 0 失败
 */
public class OrderDB {
    private Long id;
    /**
     * money is a string, so it is stored exactly as received, e.g. "0.10" keeps its trailing zero.
     */
    private String money;
    private String remark;
    private long times;
    private int state;
    /**
     * type and state are ints with no range check; a value outside the listed codes is stored as
     * given.
     */
    private int type;

    public OrderDB() {
    }

    public OrderDB(Long id, String money, String remark, long times, int state, int type) {
        this.id = id;
        this.money = money;
        this.remark = remark;
        this.times = times;
        this.state = state;
        this.type = type;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public long getTimes() {
        return times;
    }

    public void setTimes(long times) {
        this.times = times;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
