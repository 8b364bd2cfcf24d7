/*
 * Record for a subordinate's rate on one channel. It is Serializable, so it can be passed in an
 * Intent extra.
 */
package com.dalmenex.bean;

import java.io.Serializable;

/**
 * 下级在某通道的费率
 */
public class ChildFeilvBean implements Serializable {
    /**
     * id, userid and zyqdid are the only numeric fields, and each defaults to 0 when it is not
     * set.
     */
    private int id;
    private int userid;
    private int zyqdid;
    private String qudaoname;
    /**
     * feilv, totalmoney, fatherfeilv, feilvcha and yongjin are all strings, so any comparison or
     * sum needs parsing first.
     */
    private String feilv;
    private String totalmoney;
    private String fatherfeilv;
    private String feilvcha;
    private String yongjin;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public int getZyqdid() {
        return zyqdid;
    }

    public void setZyqdid(int zyqdid) {
        this.zyqdid = zyqdid;
    }

    public String getQudaoname() {
        return qudaoname;
    }

    public void setQudaoname(String qudaoname) {
        this.qudaoname = qudaoname;
    }

    public String getFeilv() {
        return feilv;
    }

    public void setFeilv(String feilv) {
        this.feilv = feilv;
    }

    public String getTotalmoney() {
        return totalmoney;
    }

    public void setTotalmoney(String totalmoney) {
        this.totalmoney = totalmoney;
    }

    public String getFatherfeilv() {
        return fatherfeilv;
    }

    public void setFatherfeilv(String fatherfeilv) {
        this.fatherfeilv = fatherfeilv;
    }

    public String getFeilvcha() {
        return feilvcha;
    }

    public void setFeilvcha(String feilvcha) {
        this.feilvcha = feilvcha;
    }

    public String getYongjin() {
        return yongjin;
    }

    public void setYongjin(String yongjin) {
        this.yongjin = yongjin;
    }
}
