/*
 * Mutable holder for the strings appversion, appurl and appname and the int appcode, each set by
 * its own setter.
 */
package com.dalmenex.bean;

/**
 * 版本信息
 */
public class VersionBean {
    private String appversion;
    private String appurl;
    /**
     * appcode is the only numeric field, so versions compare numerically through it, e.g. 12 > 11,
     * whereas appversion strings compare as text, where "1.10" sorts before "1.9".
     */
    private int appcode;
    private String appname;

    public String getAppversion() {
        return appversion;
    }

    public void setAppversion(String appversion) {
        this.appversion = appversion;
    }

    public String getAppurl() {
        return appurl;
    }

    public void setAppurl(String appurl) {
        this.appurl = appurl;
    }

    public int getAppcode() {
        return appcode;
    }

    public void setAppcode(int appcode) {
        this.appcode = appcode;
    }

    public String getAppname() {
        return appname;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }
}
