/*
 * Immutable request to load the stored reactions for one event id and an optional reaction type.
 * It is consumed by the presenter's fetch pipeline and compares by value over both fields.
 */
package app.hilt;

import kotlin.jvm.internal.Intrinsics;
import com.welleno.android.core.data.model.entity.feed.ReactionType;

public final class FeedReactionFetchEvent {
  private final String eventId;
  /**
   * Nullable; equals and hashCode treat null like any other value.
   */
  private final ReactionType reactionType;

  public FeedReactionFetchEvent(String eventId, ReactionType reactionType) {
    Intrinsics.checkNotNullParameter(eventId, "eventId");
    this.eventId = eventId;
    this.reactionType = reactionType;
  }

  public final String getEventId() {
    return eventId;
  }

  public final ReactionType getReactionType() {
    return reactionType;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof FeedReactionFetchEvent)) return false;
    FeedReactionFetchEvent that = (FeedReactionFetchEvent) other;
    if (!Intrinsics.areEqual(eventId, that.eventId)) return false;
    if (!Intrinsics.areEqual(reactionType, that.reactionType)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Folds the two fields together with the usual multiplier of 31, counting a null reaction type
    // as 0.
    int result = eventId.hashCode();
    result = 31 * result + (reactionType != null ? reactionType.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "FeedReactionFetchEvent(eventId=" + eventId + ", reactionType=" + reactionType + ")";
  }
}
