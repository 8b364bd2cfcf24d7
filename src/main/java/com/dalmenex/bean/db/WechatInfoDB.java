/*
 * Mutable row object with a nullable Long id, four strings and an int wxState, built empty for
 * setters or all at once through the six-argument constructor.
 */
package com.dalmenex.bean.db;

/**
 * 微信账号（表 WECHAT_INFO_DB）
 */
public class WechatInfoDB {
    /**
     * id is a boxed Long and may be null, while wxState is a primitive int that defaults to 0.
     */
    private Long id;
    private String wxName;
    private String wxUser;
    private String wxVersion;
    private int wxState;
    private String wxid;

    public WechatInfoDB() {
    }

    /**
     * Arguments follow field order: id, wxName, wxUser, wxVersion, wxState, wxid; here the id
     * string comes last, after the state, unlike AliInfoDB, where aliId comes before aliState.
     */
    public WechatInfoDB(Long id, String wxName, String wxUser, String wxVersion, int wxState, String wxid) {
        this.id = id;
        this.wxName = wxName;
        this.wxUser = wxUser;
        this.wxVersion = wxVersion;
        this.wxState = wxState;
        this.wxid = wxid;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getWxName() {
        return wxName;
    }

    public void setWxName(String wxName) {
        this.wxName = wxName;
    }

    public String getWxUser() {
        return wxUser;
    }

    public void setWxUser(String wxUser) {
        this.wxUser = wxUser;
    }

    public String getWxVersion() {
        return wxVersion;
    }

    public void setWxVersion(String wxVersion) {
        this.wxVersion = wxVersion;
    }

    public int getWxState() {
        return wxState;
    }

    public void setWxState(int wxState) {
        this.wxState = wxState;
    }

    public String getWxid() {
        return wxid;
    }

    public void setWxid(String wxid) {
        this.wxid = wxid;
    }
}
