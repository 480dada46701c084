/*
 * Value type for a picker search request: a query and a flag for whether it starts a new query.
 * The no-argument and one-argument constructors mark the event as new. The masked constructor and
 * copyWithDefaults$default fill chosen arguments from defaults or from an existing event. Equality
 * and hash cover both fields.
 */
package picker.model;

import java.util.Objects;

public final class PickerFetchUiEvent {
  private final String query;
  private final boolean newQuery;

  public PickerFetchUiEvent(String query, boolean newQuery) {
    this.query = query;
    this.newQuery = newQuery;
  }

  public PickerFetchUiEvent() {
    this("", true);
  }

  /** A typed query: flagged as new. */
  public PickerFetchUiEvent(String query) {
    this(query, true);
  }

  /** Bit 1 of mask takes the default query (""), bit 2 the default flag (true). */
  public PickerFetchUiEvent(String query, boolean newQuery, int mask, Object marker) {
    // Mask 3 yields the empty query with true, whatever is passed. Mask 2 keeps the given query
    // but forces true, because the flag bit is ORed with newQuery.
    this((mask & 1) != 0 ? "" : query, (mask & 2) != 0 || newQuery);
  }

  /** copy with this event's value for each argument whose bit is set in mask (1 query, 2 newQuery). */
  public static PickerFetchUiEvent copyWithDefaults$default(PickerFetchUiEvent event, String query, boolean newQuery, int mask, Object marker) {
    // With mask 2, the copy takes the query argument and keeps the event's flag; marker is not
    // read.
    return event.copy((mask & 1) != 0 ? event.query : query, (mask & 2) != 0 ? event.newQuery : newQuery);
  }

  public final boolean isNewQuery() {
    return newQuery;
  }

  public final PickerFetchUiEvent copy(String query, boolean newQuery) {
    return new PickerFetchUiEvent(query, newQuery);
  }

  /**
   * Returns the same field as isNewQuery.
   */
  public final boolean getNewQuery() {
    return newQuery;
  }

  public final String getQuery() {
    return query;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof PickerFetchUiEvent)) {
      return false;
    }
    PickerFetchUiEvent event = (PickerFetchUiEvent) other;
    if (!Objects.equals(query, event.query)) {
      return false;
    }
    return newQuery == event.newQuery;
  }

  @Override
  public int hashCode() {
    // A null query hashes as 0, so for example a null query with true hashes to 1.
    int result = (query == null ? 0 : query.hashCode()) * 31;
    return result + (newQuery ? 1 : 0);
  }

  @Override
  public String toString() {
    return "PickerFetchUiEvent(query=" + query + ", newQuery=" + newQuery + ")";
  }
}
