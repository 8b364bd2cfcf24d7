/*
 * Holds four strings that are set through setters and returned unchanged; none is parsed as a
 * number here, so, for example, "0.5" and "0.50" stay distinct values.
 */
package com.dalmenex.bean;

/**
 * 我的费率
 */
public class MyFvBean {
    private String zyqdname;
    private String feilv_user;
    /**
     * The day and night tip fields are independent; setting one leaves the other null until its
     * own setter runs.
     */
    private String dayadditionTip;
    private String nightadditionTip;

    public String getZyqdname() {
        return zyqdname;
    }

    public void setZyqdname(String zyqdname) {
        this.zyqdname = zyqdname;
    }

    public String getFeilv_user() {
        return feilv_user;
    }

    public void setFeilv_user(String feilv_user) {
        this.feilv_user = feilv_user;
    }

    public String getDayadditionTip() {
        return dayadditionTip;
    }

    public void setDayadditionTip(String dayadditionTip) {
        this.dayadditionTip = dayadditionTip;
    }

    public String getNightadditionTip() {
        return nightadditionTip;
    }

    public void setNightadditionTip(String nightadditionTip) {
        this.nightadditionTip = nightadditionTip;
    }
}
