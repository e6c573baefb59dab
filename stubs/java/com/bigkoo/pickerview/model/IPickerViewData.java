// Stand-in for PickerView's IPickerViewData (library not served): an item that names its own picker text.
package com.bigkoo.pickerview.model;

public interface IPickerViewData {

    String getPickerViewText();
}
