/*
 * A list header identified by a resource id; equals and hashCode depend only on that id, so two
 * headers with the same id count as the same item.
 */
package timezone;

public final class TimeZoneHeader implements TimeZoneListItem {
  private final int resId;

  public TimeZoneHeader(int resId) {
    this.resId = resId;
  }

  public final int getResId() {
    return resId;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof TimeZoneHeader)) return false;

    TimeZoneHeader timeZoneHeader = (TimeZoneHeader) other;
    return resId == timeZoneHeader.resId;
  }

  @Override
  public int hashCode() {
    return resId;
  }

  @Override
  public String toString() {
    return "TimeZoneHeader(resId=" + resId + ")";
  }
}
