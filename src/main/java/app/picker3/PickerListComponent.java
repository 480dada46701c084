/*
 * Declares the single call that injects a PickerListFragment instance.
 */
package app.picker3;

public interface PickerListComponent {
    void inject(PickerListFragment target);
}
