/*
 * Mutable record of comment paging state: two date strings and two maps from string keys to
 * Pagination entries, compared and hashed by value. The mask constructor puts null dates or new
 * empty LinkedHashMaps in place of the flagged arguments, and the no-argument constructor flags
 * all four. Only the dates have setters. The getters return the stored map objects themselves, so
 * changes to the maps go through those instances.
 */
package feed.comments;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import app.pagination.Pagination;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FeedEventCommentPagination {
  private String hasMoreBeforeDate;
  private String hasMoreAfterDate;
  private Map<String, Pagination> hasMoreBeforeMessage;
  private Map<String, Pagination> hasMoreAfterMessage;

  public FeedEventCommentPagination(String hasMoreBeforeDate, String hasMoreAfterDate,
      Map<String, Pagination> hasMoreBeforeMessage, Map<String, Pagination> hasMoreAfterMessage) {
    this.hasMoreBeforeDate = hasMoreBeforeDate;
    this.hasMoreAfterDate = hasMoreAfterDate;
    this.hasMoreBeforeMessage = hasMoreBeforeMessage;
    this.hasMoreAfterMessage = hasMoreAfterMessage;
  }

  // Uses null dates and empty maps for each argument flagged in mask.
  public FeedEventCommentPagination(String hasMoreBeforeDate, String hasMoreAfterDate, Map hasMoreBeforeMessage,
      Map hasMoreAfterMessage, int mask, DefaultConstructorMarker marker) {
    // Bits 1 and 2 null the before and after dates, and bits 4 and 8 replace the before and after
    // maps. For example, mask 12 keeps both dates and starts both maps empty.
    this((mask & 1) != 0 ? null : hasMoreBeforeDate, (mask & 2) != 0 ? null : hasMoreAfterDate,
        (mask & 4) != 0 ? new LinkedHashMap() : hasMoreBeforeMessage,
        (mask & 8) != 0 ? new LinkedHashMap() : hasMoreAfterMessage);
  }

  public FeedEventCommentPagination() {
    // 15 sets all four bits: both dates are null and each map is its own new LinkedHashMap, so two
    // default instances never share a map.
    this(null, null, null, null, 15, null);
  }

  public final String getHasMoreAfterDate() {
    return hasMoreAfterDate;
  }

  public final Map<String, Pagination> getHasMoreAfterMessage() {
    return hasMoreAfterMessage;
  }

  public final String getHasMoreBeforeDate() {
    return hasMoreBeforeDate;
  }

  public final Map<String, Pagination> getHasMoreBeforeMessage() {
    return hasMoreBeforeMessage;
  }

  public final void setHasMoreAfterDate(String hasMoreAfterDate) {
    this.hasMoreAfterDate = hasMoreAfterDate;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof FeedEventCommentPagination)) {
      return false;
    }
    FeedEventCommentPagination that = (FeedEventCommentPagination) other;
    return Objects.equals(hasMoreBeforeDate, that.hasMoreBeforeDate)
        && Objects.equals(hasMoreAfterDate, that.hasMoreAfterDate)
        && Objects.equals(hasMoreBeforeMessage, that.hasMoreBeforeMessage)
        && Objects.equals(hasMoreAfterMessage, that.hasMoreAfterMessage);
  }

  public final void setHasMoreBeforeDate(String hasMoreBeforeDate) {
    this.hasMoreBeforeDate = hasMoreBeforeDate;
  }

  @Override
  public int hashCode() {
    int result = hasMoreBeforeDate == null ? 0 : hasMoreBeforeDate.hashCode();
    result = result * 31 + (hasMoreAfterDate != null ? hasMoreAfterDate.hashCode() : 0);
    // The dates are null-checked, but the maps are hashed directly, so both maps must be non-null
    // when hashCode runs. The mask constructors supply empty maps for exactly this case.
    result = result * 31 + hasMoreBeforeMessage.hashCode();
    return result * 31 + hasMoreAfterMessage.hashCode();
  }

  @Override
  public String toString() {
    return "FeedEventCommentPagination(hasMoreBeforeDate=" + hasMoreBeforeDate + ", hasMoreAfterDate="
        + hasMoreAfterDate + ", hasMoreBeforeMessage=" + hasMoreBeforeMessage + ", hasMoreAfterMessage="
        + hasMoreAfterMessage + ")";
  }
}
