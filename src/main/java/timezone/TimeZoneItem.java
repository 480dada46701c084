/*
 * One selectable time-zone row holding an offset label, a display name and a selected flag.
 * Intrinsics rejects a null offset or display name in the constructor. Equality and hash cover all
 * three fields, so one zone in its selected and unselected states gives two unequal items.
 */
package timezone;

import kotlin.jvm.internal.Intrinsics;

public final class TimeZoneItem implements TimeZoneListItem {
  private final String offset;
  private final String displayName;
  private boolean selected;

  public TimeZoneItem(String offset, String displayName, boolean selected) {
    super();
    Intrinsics.checkNotNullParameter(offset, "offset");
    Intrinsics.checkNotNullParameter(displayName, "displayName");
    this.offset = offset;
    this.displayName = displayName;
    this.selected = selected;
  }

  public final String getDisplayName() {
    return displayName;
  }

  /**
   * Returns the same value as getDisplayName.
   */
  public final String getLabel() {
    return displayName;
  }

  public final String getOffset() {
    return offset;
  }

  public final boolean isSelected() {
    return selected;
  }

  public final boolean getSelected() {
    return selected;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof TimeZoneItem)) return false;

    TimeZoneItem timeZoneItem = (TimeZoneItem) other;
    if (!Intrinsics.areEqual(offset, timeZoneItem.offset)) return false;
    if (!Intrinsics.areEqual(displayName, timeZoneItem.displayName)) return false;
    return selected == timeZoneItem.selected;
  }

  @Override
  public int hashCode() {
    // Uses the usual 31-multiplier hash; selected adds 1, so the two states of one zone hash
    // exactly 1 apart.
    int result = offset.hashCode();
    result = 31 * result + displayName.hashCode();
    result = 31 * result + (selected ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "TimeZoneItem(offset=" + offset + ", displayName=" + displayName + ", selected=" + selected + ")";
  }
}
