/*
 * Mutable bank card entry for a picker, with a string id, three more strings and an int num; the
 * picker label is built from num alone, not from the bank or card fields.
 */
package com.dalmenex.bean;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * 平台收款银行卡；num 为选择器中的序号（本地编号）
 */
public class RechargeBean implements IPickerViewData {
    private String id;
    private String qkname;
    private String qkcode;
    private String bank;
    private int num;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getQkname() {
        return qkname;
    }

    public void setQkname(String qkname) {
        this.qkname = qkname;
    }

    public String getQkcode() {
        return qkcode;
    }

    public void setQkcode(String qkcode) {
        this.qkcode = qkcode;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    /**
     * The label is a fixed prefix plus num, e.g. num 2 gives "银行卡2"; an unset num gives "银行卡0",
     * and two entries with the same num get identical labels.
     */
    @Override
    public String getPickerViewText() {
        return "银行卡" + num;
    }
}
