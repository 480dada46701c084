package picker.model;

import java.util.Objects;

/**
 * A fetch request holding the query text and its newQuery flag. It is an immutable value with
 * field-wise equality.
 */
public final class PickerFetchUiEvent {
  private final String query;
  private final boolean newQuery;

  public PickerFetchUiEvent(String query, boolean newQuery) {
    this.query = query;
    this.newQuery = newQuery;
  }

  public PickerFetchUiEvent() {
    // The default is an empty query flagged as new.
    this("", true);
  }

  public final PickerFetchUiEvent copy(String query, boolean newQuery) {
    return new PickerFetchUiEvent(query, newQuery);
  }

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
    // A null query hashes as 0, matching equals, which treats two null queries as equal.
    int result = (query == null ? 0 : query.hashCode()) * 31;
    return result + (newQuery ? 1 : 0);
  }

  @Override
  public String toString() {
    return "PickerFetchUiEvent(query=" + query + ", newQuery=" + newQuery + ")";
  }
}
