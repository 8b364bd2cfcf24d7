/*
 * Holds today and total figures in matching pairs: a count as an int, plus money and profit as
 * strings. Nothing here computes totals from today's values or checks that a total is at least its
 * today figure; each of the six fields is set independently.
 */
package com.dalmenex.bean;

/**
 * 统计
 */
public class StatBean {
    /**
     * Counts are ints, so the largest count they can hold is Integer.MAX_VALUE, 2147483647.
     */
    private int todaycount;
    private String todaymoney;
    private String todayprofit;
    private int totalcount;
    private String totalmoney;
    private String totalprofit;

    public int getTodaycount() {
        return todaycount;
    }

    public void setTodaycount(int todaycount) {
        this.todaycount = todaycount;
    }

    public String getTodaymoney() {
        return todaymoney;
    }

    public void setTodaymoney(String todaymoney) {
        this.todaymoney = todaymoney;
    }

    public String getTodayprofit() {
        return todayprofit;
    }

    public void setTodayprofit(String todayprofit) {
        this.todayprofit = todayprofit;
    }

    public int getTotalcount() {
        return totalcount;
    }

    public void setTotalcount(int totalcount) {
        this.totalcount = totalcount;
    }

    public String getTotalmoney() {
        return totalmoney;
    }

    public void setTotalmoney(String totalmoney) {
        this.totalmoney = totalmoney;
    }

    public String getTotalprofit() {
        return totalprofit;
    }

    public void setTotalprofit(String totalprofit) {
        this.totalprofit = totalprofit;
    }
}
