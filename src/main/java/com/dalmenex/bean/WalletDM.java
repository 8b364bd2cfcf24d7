/*
 * Mutable id, name and address for a picker; the picker text is the name only, so two wallets
 * sharing a name look the same there even when their addresses differ.
 */
package com.dalmenex.bean;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * 平台钱包
 */
public class WalletDM implements IPickerViewData {
    private int id;
    private String name;
    private String address;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
