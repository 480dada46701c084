/*
 * Static setters that write the selection state and the search presenter straight into a
 * ChooseManagerFragment's public fields, one field per call.
 */
package app.picker2;

import account.edit.PickerSelections;

/**
 * Field injector
 *
 */
public final class ChooseManagerFieldInjector {
  public static void setChooserState(ChooseManagerFragment instance, PickerSelections chooserState) {
    instance.chooserState = chooserState;
  }

  public static void setSearchPresenter(ChooseManagerFragment instance, SearchPresenter searchPresenter) {
    instance.searchPresenter = searchPresenter;
  }
}
