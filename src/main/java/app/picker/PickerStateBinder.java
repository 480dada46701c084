/*
 * Sets the fragment's pickerListState field to the given state instance.
 */
package app.picker;

public final class PickerStateBinder {

    public static void bindPickerState(AbstractPickerFragment fragment, PickerListState state) {
        fragment.pickerListState = state;
    }

}
