/*
 * Holds the logged-in user in memory as infoBean, loaded from the UserInfoDB record where it is
 * kept as 3DES-encrypted JSON. getToken loads that record lazily; clearLoginInfo writes the user
 * back with password and token blanked, using PushMoneyUtils.encrypData, whose output
 * initAccountInfo decrypts. loginOut clears the stored login, stops the socket and starts the
 * login screen that CommonUtils selects.
 */
package com.dalmenex.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.dalmenex.LoginAct;
import com.dalmenex.LoginByPhoneAct;
import com.dalmenex.bean.UserDataBean;
import com.dalmenex.bean.UserInfoBean;
import com.dalmenex.bean.db.UserInfoDB;
import com.dalmenex.comm.CommonUtils;
import com.dalmenex.comm.TcpSocketUtils;
import com.dalmenex.dao.DBUtils;
import com.dalmenex.dao.DaoManage;
import com.dalmenex.dao.UserInfoDao_;

/**
 * 保存相关的用户信息
 */
public class PreferenceUtils {
    private static final String MerchantCode = "merchant_code"; //商家编号
    private static final String Token = "token"; //token
    private static final String ImpowerCode = "impower_code"; //授权码
    public static int isselfuser = 2;
    public static UserDataBean userDataBean ; //商家信息  用户信息

    private static UserInfoBean infoBean; //用户信息


    /**
     * Returns "" when nothing is stored; after the first load infoBean is set, so later calls read
     * it without touching the database.
     */
    public static String getToken(){
        String token = "";
        if(infoBean==null){
            UserInfoBean userInfo = initAccountInfo();
            if (userInfo!=null){
                token =  userInfo.getToken();
            }
        }else {
            token = infoBean.getToken();
        }
        return token;
    }
    /**
     * Null until initAccountInfo or getToken has loaded a user.
     */
    public static UserInfoBean getUserInfo(){
        return infoBean;
    }

    public static UserInfoBean initAccountInfo(){
        UserInfoDB userInfo = DaoManage.getInstance(UserInfoDao_.class).getUserInfo();
        String userStr = userInfo.getUser();
        // With no stored user string, the current infoBean, possibly null, is returned unchanged.
        if (TextUtils.isEmpty(userStr)){
            return infoBean;
        }
        // Decrypts with the same key and "DES" arguments that PushMoneyUtils.encrypData encrypts
        // with, so a value written by clearLoginInfo reads back here.
        String dencrypData = new String(EncryptUtils.decryptBase64_3DES(userStr.getBytes(), App3DesUtils.build3DesKey(), "DES", null));
        infoBean = JSON.parseObject(dencrypData,UserInfoBean.class);
        return infoBean;
    }

    /** 清除登录信息 */
    public static void clearLoginInfo() {
        // The local is the same object as the field when one is loaded, so blanking it also makes
        // getToken return "" afterwards; with no loaded user a new empty bean is stored instead.
        UserInfoBean infoBean = getUserInfo();
        if (infoBean ==null){
            infoBean = new UserInfoBean();
        }
        infoBean.setPwd("");
        infoBean.setToken("");
        UserInfoDB userInfo = DaoManage.getInstance(UserInfoDao_.class).getUserInfo();
        userInfo.setUser(PushMoneyUtils.encrypData(infoBean));
        userInfo.setVersionName(AppUtils.getAppVersionName());
        userInfo.setVersionCode(AppUtils.getAppVersionCode());
        userInfo.setActivation(1);
        DBUtils.getInstance().saveOrUpdate(userInfo);
    }

    public static void loginOut(){
        clearLoginInfo();
        TcpSocketUtils.heartbeatCode = "8001";
        TcpSocketUtils.getInstance().stop();  //退出

        // Cleared only after clearLoginInfo, which reads the field.
        infoBean = null ;
        if (CommonUtils.isYd()){
            ActivityUtils.startActivity(LoginAct.class);
            ActivityUtils.finishOtherActivities(LoginAct.class);
        }
        if (CommonUtils.isJs()){
            ActivityUtils.startActivity(LoginByPhoneAct.class);
            ActivityUtils.finishOtherActivities(LoginByPhoneAct.class);
        }
    }
}
