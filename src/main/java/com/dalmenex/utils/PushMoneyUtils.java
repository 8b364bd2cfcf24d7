/*
 * Converts data to JSON with fastjson, encrypts it with 3DES and the app key, and returns the
 * Base64 text; the first overload first puts its fields into a PushMoneyBean. PreferenceUtils
 * stores user data in this form and decrypts it with the same key.
 */
package com.dalmenex.utils;

import com.alibaba.fastjson.JSON;
import com.dalmenex.bean.PushMoneyBean;

/**
 * description: 对上车、入金数据进行打包工具
 */
public class PushMoneyUtils {

    public static String encrypData(String amount, String title, int typeid, String token, int paytype, String trades_num, long timeStamp) {
        PushMoneyBean bean = new PushMoneyBean(amount, title, typeid, token, paytype, trades_num, timeStamp);
        String str = JSON.toJSONString(bean);
        // getBytes() and new String() use the platform default charset on both sides.
        return new String(EncryptUtils.encrypt3DES2Base64(str.getBytes(), App3DesUtils.build3DesKey(), "DES", null));
    }

    public static String encrypData(Object obj) {
        String str = JSON.toJSONString(obj);
        return new String(EncryptUtils.encrypt3DES2Base64(str.getBytes(), App3DesUtils.build3DesKey(), "DES", null));
    }

}
