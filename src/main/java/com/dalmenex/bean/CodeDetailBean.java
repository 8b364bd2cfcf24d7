/*
 * One code entry delivered to CodeListView.getCodeList. The amount fields are strings, and the
 * state fields are ints.
 */
package com.dalmenex.bean;

/**
 * 收款码
 */
public class CodeDetailBean {
    /**
     * limitamount and todaymoney are strings, so checking today's total against the limit means
     * parsing both.
     */
    private String limitamount;
    private String qrcodename;
    private String qrcodenick;
    private String todaymoney;
    /**
     * is_enable, is_lock and qrcode_type are ints that stay 0 unless set. This class does not
     * define their values.
     */
    private int is_enable;
    private int is_lock;
    private int qrcode_type;

    public String getLimitamount() {
        return limitamount;
    }

    public void setLimitamount(String limitamount) {
        this.limitamount = limitamount;
    }

    public String getQrcodename() {
        return qrcodename;
    }

    public void setQrcodename(String qrcodename) {
        this.qrcodename = qrcodename;
    }

    public String getQrcodenick() {
        return qrcodenick;
    }

    public void setQrcodenick(String qrcodenick) {
        this.qrcodenick = qrcodenick;
    }

    public String getTodaymoney() {
        return todaymoney;
    }

    public void setTodaymoney(String todaymoney) {
        this.todaymoney = todaymoney;
    }

    public int getIs_enable() {
        return is_enable;
    }

    public void setIs_enable(int is_enable) {
        this.is_enable = is_enable;
    }

    public int getIs_lock() {
        return is_lock;
    }

    public void setIs_lock(int is_lock) {
        this.is_lock = is_lock;
    }

    public int getQrcode_type() {
        return qrcode_type;
    }

    public void setQrcode_type(int qrcode_type) {
        this.qrcode_type = qrcode_type;
    }
}
