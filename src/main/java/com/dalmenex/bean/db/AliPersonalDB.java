/*
 * Row object holding only a boxed Long id, null by default and set by the constructor or setter.
 */
package com.dalmenex.bean.db;

/**
 * 支付宝个人码（表 ALI_PERSONAL_DB）
 */
public class AliPersonalDB {
    private Long id;

    public AliPersonalDB() {
    }

    public AliPersonalDB(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
