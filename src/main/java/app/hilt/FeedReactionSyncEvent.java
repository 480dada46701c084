/*
 * Immutable request to sync the reactions for one event id and an optional reaction type, flagged
 * as the first page or not. It is consumed by the presenter's sync pipeline and compares by value
 * over all three fields.
 */
package app.hilt;

import kotlin.jvm.internal.Intrinsics;
import com.welleno.android.core.data.model.entity.feed.ReactionType;

public final class FeedReactionSyncEvent {
  private final String eventId;
  private final ReactionType reactionType;
  /**
   * The fragment sets this to true when the presenter has no cached items. It is passed through
   * unchanged to SyncManager.syncFeedEvents.
   */
  private final boolean firstPage;

  public FeedReactionSyncEvent(String eventId, ReactionType reactionType, boolean firstPage) {
    Intrinsics.checkNotNullParameter(eventId, "eventId");
    this.eventId = eventId;
    this.reactionType = reactionType;
    this.firstPage = firstPage;
  }

  public final String getEventId() {
    return eventId;
  }

  public final boolean isFirstPage() {
    return firstPage;
  }

  public final ReactionType getReactionType() {
    return reactionType;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof FeedReactionSyncEvent)) return false;
    FeedReactionSyncEvent that = (FeedReactionSyncEvent) other;
    if (!Intrinsics.areEqual(eventId, that.eventId)) return false;
    if (!Intrinsics.areEqual(reactionType, that.reactionType)) return false;
    if (firstPage != that.firstPage) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = eventId.hashCode();
    result = 31 * result + (reactionType != null ? reactionType.hashCode() : 0);
    // The flag adds 1 or 0 after the other two fields have been folded in with 31.
    result = 31 * result + (firstPage ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "FeedReactionSyncEvent(eventId=" + eventId + ", reactionType=" + reactionType + ", firstPage=" + firstPage + ")";
  }
}
