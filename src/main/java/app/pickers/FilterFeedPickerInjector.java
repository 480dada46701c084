/*
 * Component contract that HiltFragmentBase casts its generated component to when it injects a
 * FilterFeedPickerFragment.
 */
package app.pickers;

public interface FilterFeedPickerInjector {
    void injectFilterFeedPicker(FilterFeedPickerFragment filterFeedPickerFragment);
}
