/*
 * Process-wide setup and shared state. flag records whether a login screen has run in this
 * process, and onCreate prepares the helpers that activities and presenters rely on.
 */
package com.dalmenex;

import android.app.Application;

import com.dalmenex.dao.DBUtils;
import com.dalmenex.utils.ActivityUtils;
import com.liulishuo.filedownloader.FileDownloader;
import com.livechatinc.inappchat.ChatWindowConfiguration;

/**
 * 应用入口：初始化 AndroidUtilCode、Activity 栈、数据库和下载器
 */
public class MyApplication extends Application {
    /**
     * -1：进程未经登录页启动（如被系统回收后恢复），BaseMvpAct 此时直接退出登录；登录页创建时置 0
     */
    public static int flag = -1;

    @Override
    public void onCreate() {
        super.onCreate();
        com.blankj.utilcode.util.Utils.init(this);
        ActivityUtils.init(this);
        // This must run before any account record is read or saved, as LoginAct and LoginPresenter
        // do.
        DBUtils.init(this);
        FileDownloader.setup(this);
    }

    /** 在线客服聊天窗口配置 */
    public static ChatWindowConfiguration getChatWindowConfiguration() {
        // A new configuration object is built on every call.
        return new ChatWindowConfiguration("0", "0", "代理", null, null);
    }
}
