/*
 * Mutable row object with a Long phone, five strings and an int aliState, built either empty for
 * setters or all at once by the seven-argument constructor.
 */
package com.dalmenex.bean.db;

/**
 * 支付宝账号（表 ALI_INFO_DB，主键 phone）
 */
public class AliInfoDB {
    /**
     * phone is a boxed Long, so it can be null, unlike aliState, which is a primitive int
     * defaulting to 0.
     */
    private Long phone;
    private String aliName;
    private String aliUser;
    private String aliVersion;
    private String aliId;
    private int aliState;
    private String qrcode;

    public AliInfoDB() {
    }

    /**
     * Arguments follow field order: phone, aliName, aliUser, aliVersion, aliId, aliState, qrcode;
     * the five strings share one type, so passing two of them swapped still compiles and stores
     * them under the wrong names.
     */
    public AliInfoDB(Long phone, String aliName, String aliUser, String aliVersion, String aliId, int aliState, String qrcode) {
        this.phone = phone;
        this.aliName = aliName;
        this.aliUser = aliUser;
        this.aliVersion = aliVersion;
        this.aliId = aliId;
        this.aliState = aliState;
        this.qrcode = qrcode;
    }

    public Long getPhone() {
        return phone;
    }

    public void setPhone(Long phone) {
        this.phone = phone;
    }

    public String getAliName() {
        return aliName;
    }

    public void setAliName(String aliName) {
        this.aliName = aliName;
    }

    public String getAliUser() {
        return aliUser;
    }

    public void setAliUser(String aliUser) {
        this.aliUser = aliUser;
    }

    public String getAliVersion() {
        return aliVersion;
    }

    public void setAliVersion(String aliVersion) {
        this.aliVersion = aliVersion;
    }

    public String getAliId() {
        return aliId;
    }

    public void setAliId(String aliId) {
        this.aliId = aliId;
    }

    public int getAliState() {
        return aliState;
    }

    public void setAliState(int aliState) {
        this.aliState = aliState;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }
}
