/*
 * Immutable value that carries the current search query and the selected zone's display name. Both
 * fields may be null, and equals and hashCode allow for it, with a null field counting as 0 in the
 * hash.
 */
package timezone;

import kotlin.jvm.internal.Intrinsics;

public final class TimeZoneUiEvent {
  private final CharSequence query;
  private final String selectedId;

  /**
   * No null checks; the fragment passes a null selectedId until a zone is known.
   */
  public TimeZoneUiEvent(CharSequence query, String selectedId) {
    super();
    this.query = query;
    this.selectedId = selectedId;
  }

  public final CharSequence getQuery() {
    return query;
  }

  public final String getSelectedId() {
    return selectedId;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof TimeZoneUiEvent)) return false;

    TimeZoneUiEvent timeZoneUiEvent = (TimeZoneUiEvent) other;
    if (!Intrinsics.areEqual(query, timeZoneUiEvent.query)) return false;
    if (!Intrinsics.areEqual(selectedId, timeZoneUiEvent.selectedId)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = query == null ? 0 : query.hashCode();
    // Example: a null query with a null selectedId hashes to 0.
    result = 31 * result + (selectedId != null ? selectedId.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "TimeZoneUiEvent(query=" + query + ", selected=" + selectedId + ")";
  }
}
