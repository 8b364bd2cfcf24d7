/*
 * Mutable record of an id, a bank and a card number, filled through setters after the implicit
 * no-argument constructor; the picker shows bank and card together.
 */
package com.dalmenex.bean;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * 代付银行卡
 */
public class DfBankBean implements IPickerViewData {
    private int id;
    private String bank;
    private String bankcard;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getBankcard() {
        return bankcard;
    }

    public void setBankcard(String bankcard) {
        this.bankcard = bankcard;
    }

    /**
     * Joins bank and card with one space, e.g. bank "X" and card "1234" give "X 1234"; an unset
     * field appears as the text null.
     */
    @Override
    public String getPickerViewText() {
        return bank + " " + bankcard;
    }
}
