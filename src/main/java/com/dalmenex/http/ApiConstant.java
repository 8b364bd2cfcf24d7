package com.dalmenex.http;

import com.dalmenex.utils.Utils;

import java.io.File;

/**
 * Backend address and local folders. Host and port come from the system properties dalmenex.host
 * (default 127.0.0.1) and dalmenex.port (default 8080), read on every call; the TCP push listens on
 * port + 1.
 */
public class ApiConstant {

    public static String baseUrl() {
        return "http://" + host() + ":" + port() + "/";
    }

    public static String host() {
        return System.getProperty("dalmenex.host", "127.0.0.1");
    }

    public static int pushPort() {
        return port() + 1;
    }

    private static int port() {
        return Integer.parseInt(System.getProperty("dalmenex.port", "8080"));
    }

    /** 图片压缩缓存目录 */
    public static final String IMAGECACHE = filesDir("imagecache");
    /** 拍照保存目录 */
    public static final String CameraPath = filesDir("camera");

    private static String filesDir(String name) {
        return new File(Utils.getApp().getFilesDir(), name).getPath();
    }
}
