// Stand-in for Android-PickerView 4.1.x (com.contrarywind.interfaces.IPickerViewData): an item
// that gives the picker its label.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
