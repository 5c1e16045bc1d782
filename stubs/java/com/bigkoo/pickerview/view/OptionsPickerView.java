// Stand-in for Android-PickerView's OptionsPickerView: the app only declares a field of this type.
package com.bigkoo.pickerview.view;

public class OptionsPickerView<T> {
}
