package picker.model;

import androidx.annotation.StringRes;

import com.welleno.android.calderstewart.R;

import app.picker3.DiffItemsPresenter;

/**
 * Configuration for a Picker UI element.
 */
public final class PickerConfig {
  private final int resTitle;
  /**
   * Stored as given. A null presenter is not rejected here.
   */
  private final DiffItemsPresenter presenter;

  /**
   * @param resTitle the string resource id for the toolbar title.
   * @param presenter the presenter which will provide DiffItems.
   */
  public PickerConfig(@StringRes int resTitle, DiffItemsPresenter presenter) {
    this.resTitle = resTitle;
    this.presenter = presenter;
  }

  /**
   * Uses R.string.search as the toolbar title when none is given.
   */
  public PickerConfig(DiffItemsPresenter presenter) {
    this(R.string.search, presenter);
  }

  public final DiffItemsPresenter getPresenter() {
    return presenter;
  }

  public final int getResTitle() {
    return resTitle;
  }

  /** The search hint's string, under the name the picker reads it by. */
  public final int getTitleResId() {
    return getResTitle();
  }
}
