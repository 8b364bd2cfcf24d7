/*
 * Holds one server reply. BaseStringObserver parses every non-empty reply text into this and
 * branches on systate.
 */
package com.dalmenex.base;

/**
 * Reply envelope {"systate":"0","msg":"...","data":...}; data is kept as its JSON text.
 */
public class BaseEntity {
    /**
     * "0" marks success. Any other value is an error code, such as PERMISSION00002.
     */
    private String systate;
    private String msg;
    /**
     * Kept unparsed so that each caller can read it into its own type.
     */
    private String data;

    public String getSystate() {
        return systate;
    }

    public void setSystate(String systate) {
        this.systate = systate;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
