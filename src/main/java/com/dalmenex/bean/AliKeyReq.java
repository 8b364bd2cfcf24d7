/*
 * Request body fixed at construction, with only getters. It pairs a long timestamp with the token
 * string.
 */
package com.dalmenex.bean;

/**
 * 获取支付宝密钥的请求（加密后发送）
 */
public class AliKeyReq {
    private long timeStamp;
    private String token;

    public AliKeyReq(long timeStamp, String token) {
        this.timeStamp = timeStamp;
        this.token = token;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public String getToken() {
        return token;
    }
}
