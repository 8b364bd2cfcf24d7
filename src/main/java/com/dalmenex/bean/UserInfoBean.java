/*
 * Holds token, user and pwd as strings, either all set by the three-argument constructor or left
 * null by the empty one and filled through setters.
 */
package com.dalmenex.bean;

/**
 * 登录信息，加密后存于 UserInfoDB.user
 */
public class UserInfoBean {
    private String token;
    private String user;
    private String pwd;

    public UserInfoBean() {
    }

    /**
     * Arguments are token, user, pwd in that order; all three are Strings, so a swap still
     * compiles.
     */
    public UserInfoBean(String token, String user, String pwd) {
        this.token = token;
        this.user = user;
        this.pwd = pwd;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }
}
