/*
 * A chain choice for virtual currency recharge, shown in a picker by name. currencyid is kept next
 * to its own id.
 */
package com.dalmenex.bean;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * 虚拟币的链
 */
public class ChainDM implements IPickerViewData {
    private int id;
    private int currencyid;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCurrencyid() {
        return currencyid;
    }

    public void setCurrencyid(int currencyid) {
        this.currencyid = currencyid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The picker calls this for each item's label.
     */
    @Override
    public String getPickerViewText() {
        return name;
    }
}
