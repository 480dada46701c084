/*
 * Holds an organisation's message retention settings as three optional minute counts: one for
 * direct chats, one for open chats and one for feed comments. Any of the three may be null.
 * Instances are immutable. They are built either through the constructors or through the shared
 * factory, which copies the three values of a remote MessageRetentionResource in the same order.
 * Equality and hashing cover all three values, and Organisation's own equals and hashCode call
 * into them.
 */
package app.organisation;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.welleno.android.core.data.model.remote.registration.MessageRetentionResource;

public final class MessageRetention {
  /**
   * Each of the three fields may be null, meaning the value was absent from the source; nothing in
   * this class substitutes a default number.
   */
  private final Integer directChatRetentionMinutes;
  private final Integer openChatRetentionMinutes;
  private final Integer feedCommentsRetentionMinutes;

  public MessageRetention() {
    // Mask 7 sets bits 1, 2 and 4, so the delegated constructor replaces all three arguments with
    // null.
    this(null, null, null, 7, null);
  }

  public static final Factory factory = new Factory(null);

  public MessageRetention(Integer directChatRetentionMinutes, Integer openChatRetentionMinutes, Integer feedCommentsRetentionMinutes) {
    this.directChatRetentionMinutes = directChatRetentionMinutes;
    this.openChatRetentionMinutes = openChatRetentionMinutes;
    this.feedCommentsRetentionMinutes = feedCommentsRetentionMinutes;
  }

  // synthetic constructor with default args
  public MessageRetention(Integer directChatRetentionMinutes, Integer openChatRetentionMinutes, Integer feedCommentsRetentionMinutes, int mask, DefaultConstructorMarker defaultConstructorMarker) {
    // Each mask bit picks null over the passed value: bit 1 for the direct chat value, bit 2 for
    // the open chat value and bit 4 for the feed comments value. For example, mask 5 keeps only
    // openChatRetentionMinutes.
    this(((mask & 1) != 0 ? null : directChatRetentionMinutes), ((mask & 2) != 0 ? null : openChatRetentionMinutes), ((mask & 4) != 0 ? null : feedCommentsRetentionMinutes));
  }

  public final Integer getDirectChatRetentionMinutes() {
    return directChatRetentionMinutes;
  }

  public final Integer getOpenChatRetentionMinutes() {
    return openChatRetentionMinutes;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (!(obj instanceof MessageRetention)) return false;
    MessageRetention other = (MessageRetention) obj;
    // Intrinsics.areEqual is null-safe, so two nulls count as equal and a null never equals a
    // number.
    if (!Intrinsics.areEqual(this.directChatRetentionMinutes, other.directChatRetentionMinutes)) return false;
    if (!Intrinsics.areEqual(this.openChatRetentionMinutes, other.openChatRetentionMinutes)) return false;
    if (!Intrinsics.areEqual(this.feedCommentsRetentionMinutes, other.feedCommentsRetentionMinutes)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // A null field contributes 0, and the running value is multiplied by 31 before each later
    // field is added. The field order therefore matters, and it matches the fields compared in
    // equals.
    int result = (this.directChatRetentionMinutes == null ? 0 : this.directChatRetentionMinutes.hashCode());
    result = 31 * result + (this.openChatRetentionMinutes == null ? 0 : this.openChatRetentionMinutes.hashCode());
    result = 31 * result + (this.feedCommentsRetentionMinutes == null ? 0 : this.feedCommentsRetentionMinutes.hashCode());
    return result;
  }

  @Override
  public String toString() {
    return "MessageRetention(directChatRetentionMinutes=" + this.directChatRetentionMinutes + ", openChatRetentionMinutes=" + this.openChatRetentionMinutes + ", feedCommentsRetentionMinutes=" + this.feedCommentsRetentionMinutes + ")";
  }

  public static final class Factory {
    private Factory() {
    }

    public Factory(DefaultConstructorMarker marker) {
      this();
    }

    /**
     * Rejects a null resource before reading anything; the three getter results are passed through
     * unchanged, nulls included.
     */
    public final MessageRetention create(MessageRetentionResource messageRetentionResource) {
      Intrinsics.checkNotNullParameter(messageRetentionResource, "messageRetentionResource");
      return new MessageRetention(messageRetentionResource.getDirectChatRetentionMinutes(), messageRetentionResource.getOpenChatRetentionMinutes(), messageRetentionResource.getFeedCommentsRetentionMinutes());
    }

  }

}
