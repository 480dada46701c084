package picker.model;

import androidx.annotation.StringRes;

/**
 * Configuration for a split screen, dual pickers UI element.
 */
public final class DualPickerConfig {
  /**
   * The left and right configs are independent. Each carries its own title and presenter, and any
   * of them may be the same instance.
   */
  private final PickerConfig leftPickerConfig;
  private final PickerConfig rightPickerConfig;
  private final int leftHintResId;
  private final int rightHintResId;

  /**
   * @param leftPickerConfig the left picker's configuration.
   * @param rightPickerConfig the right picker's configuration.
   * @param leftHintResId the text value for the left picker's hint.
   * @param rightHintResId the text value for the right picker's hint.
   */
  public DualPickerConfig(
      PickerConfig leftPickerConfig,
      PickerConfig rightPickerConfig,
      @StringRes int leftHintResId,
      @StringRes int rightHintResId
  ) {
    this.leftPickerConfig = leftPickerConfig;
    this.rightPickerConfig = rightPickerConfig;
    this.leftHintResId = leftHintResId;
    this.rightHintResId = rightHintResId;
  }

  public final PickerConfig getLeftPickerConfig() {
    return leftPickerConfig;
  }

  public final int getLeftHintResId() {
    return leftHintResId;
  }

  public final PickerConfig getRightPickerConfig() {
    return rightPickerConfig;
  }

  public final int getRightHintResId() {
    return rightHintResId;
  }
}
