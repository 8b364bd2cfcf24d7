package com.dalmenex.dao;

import com.dalmenex.bean.db.UserInfoDB;
import com.dalmenex.greendao.db.UserInfoDBDao;

import java.util.List;

/**
 * The single local user record.
 */
public class UserInfoDao_ {

    /** Returns the stored record; stores an empty one first when there is none, as callers never check for null. */
    public UserInfoDB getUserInfo() {
        UserInfoDBDao dao = DBUtils.getDaoSession().getUserInfoDBDao();
        List<UserInfoDB> list = dao.loadAll();
        if (!list.isEmpty()) {
            return list.get(0);
        }
        UserInfoDB info = new UserInfoDB();
        dao.insert(info);
        return info;
    }
}
