/*
 * Static setters that injection uses to fill ChooseLocationFragment's public dependency fields.
 * Each setter only assigns the value, with no null check.
 */
package location;

import account.edit.PickerSelections;

/**
 * Assigns the injected dependencies to the fragment's fields.
 */
public final class ChooseLocationFragmentFields {
  public static void setChooserState (ChooseLocationFragment instance, PickerSelections chooserState) {
    instance.chooserState = chooserState;
  }

  public static void setSearchPresenter (ChooseLocationFragment instance, LocationSearchPresenter searchPresenter) {
    instance.searchPresenter = searchPresenter;
  }
}
