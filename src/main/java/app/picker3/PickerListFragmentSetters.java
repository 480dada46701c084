/*
 * Static helpers that assign the fragment's public adapter and pickerListState fields, which
 * getAdapter and getPickerListState require to be set.
 */
package app.picker3;

import app.picker.PickerListState;

public final class PickerListFragmentSetters {
    public static void setAdapter(PickerListFragment fragment, PickerListAdapter adapter) {
        fragment.adapter = adapter;
    }

    public static void setPickerListState(PickerListFragment fragment, PickerListState pickerListState) {
        fragment.pickerListState = pickerListState;
    }
}
