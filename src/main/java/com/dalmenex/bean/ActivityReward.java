/*
 * Reward status for one activity, delivered through ActivityDetailView.activityReceive. Example:
 * ordercount 3 with minorders 5 leaves two orders to go before the minimum is met.
 */
package com.dalmenex.bean;

/**
 * 活动奖励：今日完成笔数/最低笔数，received 1 为已领取
 */
public class ActivityReward {
    /**
     * money is a string and is returned exactly as it was set.
     */
    private String money;
    private int ordercount;
    private int minorders;
    private int received;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public int getOrdercount() {
        return ordercount;
    }

    public void setOrdercount(int ordercount) {
        this.ordercount = ordercount;
    }

    public int getMinorders() {
        return minorders;
    }

    public void setMinorders(int minorders) {
        this.minorders = minorders;
    }

    public int getReceived() {
        return received;
    }

    public void setReceived(int received) {
        this.received = received;
    }
}
