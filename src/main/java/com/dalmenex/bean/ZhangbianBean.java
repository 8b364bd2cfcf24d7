/*
 * Mutable record of an int moneytype, string addtime and remark, and three amounts held as
 * strings, each set by its own setter.
 */
package com.dalmenex.bean;

/**
 * 账变记录
 */
public class ZhangbianBean {
    /**
     * The ids in CommonUtils.getZhangbianTypeList are strings, so matching this int needs a
     * conversion, e.g. moneytype 3 becomes "3" and maps to the third entry.
     */
    private int moneytype;
    private String addtime;
    private String remark;
    /**
     * oldmoney, money and newmoney are stored independently; nothing checks that oldmoney plus
     * money equals newmoney.
     */
    private String oldmoney;
    private String money;
    private String newmoney;

    public int getMoneytype() {
        return moneytype;
    }

    public void setMoneytype(int moneytype) {
        this.moneytype = moneytype;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getOldmoney() {
        return oldmoney;
    }

    public void setOldmoney(String oldmoney) {
        this.oldmoney = oldmoney;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getNewmoney() {
        return newmoney;
    }

    public void setNewmoney(String newmoney) {
        this.newmoney = newmoney;
    }
}
