package com.dalmenex.utils;

import java.nio.charset.StandardCharsets;

/**
 * 本 App 的 3DES 密钥（本地保存的用户信息、上传的加密数据都用它；后台须用同一密钥）
 */
public class App3DesUtils {
    /** 24 字节 = DESede 密钥长度 */
    private static final String KEY = "dalmenex-agent-3des-key!";

    public static byte[] build3DesKey() {
        return KEY.getBytes(StandardCharsets.UTF_8);
    }
}
