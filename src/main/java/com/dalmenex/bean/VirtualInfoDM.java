/*
 * Mutable id, name and double rate for a picker; the picker text is the name only.
 */
package com.dalmenex.bean;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * 虚拟币
 */
public class VirtualInfoDM implements IPickerViewData {
    private int id;
    private String name;
    /**
     * rate is a double, so a value such as 0.1 is held as the nearest binary fraction rather than
     * exactly.
     */
    private double rate;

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

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
