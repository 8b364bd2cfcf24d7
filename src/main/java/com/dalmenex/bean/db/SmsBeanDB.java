/*
 * Holds only a boxed Long id, which stays null until it is passed to the constructor or setId.
 */
package com.dalmenex.bean.db;

/**
 * 短信（表 SMS_BEAN_DB）
 */
public class SmsBeanDB {
    private Long id;

    public SmsBeanDB() {
    }

    public SmsBeanDB(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
