/*
 * Pairs a picker item with a flag telling whether it was added. Equality compares the item through
 * Objects.equals and then the flag.
 */
package picker.model;

import com.welleno.android.core.data.model.ui.base.PickerItem;

import java.util.Objects;

/**
 * A container of the PickerItem and whether it was added.
 */
public final class PickerItemChange {
  private final PickerItem pickerItem;
  private boolean added;

  public PickerItemChange(PickerItem pickerItem, boolean added) {
    this.pickerItem = pickerItem;
    this.added = added;
  }

  public final PickerItem getPickerItem() {
    return pickerItem;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof PickerItemChange)) {
      return false;
    }
    PickerItemChange change = (PickerItemChange) other;
    if (!Objects.equals(pickerItem, change.pickerItem)) {
      return false;
    }
    return added == change.added;
  }

  @Override
  public int hashCode() {
    // Requires a non-null pickerItem, since hashCode is called on it directly; equals accepts null
    // through Objects.equals.
    int result = pickerItem.hashCode() * 31;
    return result + (added ? 1 : 0);
  }

  @Override
  public String toString() {
    return "PickerItemChange(pickerItem=" + pickerItem + ", added=" + added + ")";
  }
}
