/*
 * Immutable pair of an integer type and a name, both fixed by the constructor because there are no
 * setters; the picker lists entries by name only.
 */
package com.dalmenex.bean;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * 收款码类型
 */
public class CodeTypeDM implements IPickerViewData {
    private int type;
    private String name;

    public CodeTypeDM(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
