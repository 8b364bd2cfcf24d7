/*
 * Mutable row object with a nullable Long id, the user text, a version name and code, and an int
 * activation, built empty or through the five-argument constructor in field order.
 */
package com.dalmenex.bean.db;

/**
 * 本机唯一的用户记录（表 USER_INFO_DB）；user 为 UserInfoBean 的 3DES/Base64 密文
 */
public class UserInfoDB {
    private Long id;
    /**
     * user is stored as given; this class neither encrypts nor decrypts it.
     */
    private String user;
    private String versionName;
    /**
     * versionName and versionCode are kept separately, so updating one does not update the other.
     */
    private int versionCode;
    /**
     * activation is an int defaulting to 0; no allowed values are checked here.
     */
    private int activation;

    public UserInfoDB() {
    }

    public UserInfoDB(Long id, String user, String versionName, int versionCode, int activation) {
        this.id = id;
        this.user = user;
        this.versionName = versionName;
        this.versionCode = versionCode;
        this.activation = activation;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public int getActivation() {
        return activation;
    }

    public void setActivation(int activation) {
        this.activation = activation;
    }
}
