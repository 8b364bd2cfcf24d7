/*
 * Holds only a nullable Long id, given through the one-argument constructor or setId.
 */
package com.dalmenex.bean.db;

/**
 * 银行卡（表 BANK_DB）
 */
public class BankDB {
    private Long id;

    public BankDB() {
    }

    public BankDB(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
