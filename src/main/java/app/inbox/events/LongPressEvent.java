/*
 * Carries one long-press on a conversation item: the item, the HoldActions allowed for it and a
 * position. Construction rejects a null item or null actions, but the position is not
 * range-checked. getItem and getActions are aliases of the two plain getters. empty() builds a
 * placeholder through the companion. Equality and hashing cover all three fields.
 */
package app.inbox.events;

import com.welleno.android.core.data.model.ui.inbox.ConversationItem;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LongPressEvent {
  /**
   * Its only member is createDefault, which empty() delegates to.
   */
  public static final Companion Companion = new Companion(null);
  private final ConversationItem conversationItem;
  private final HoldActions holdActions;
  private final int position;

  public LongPressEvent(ConversationItem conversationItem, HoldActions holdActions, int position) {
    Intrinsics.checkNotNullParameter(conversationItem, "conversationItem");
    Intrinsics.checkNotNullParameter(holdActions, "holdActions");
    this.conversationItem = conversationItem;
    this.holdActions = holdActions;
    this.position = position;
  }

  public final ConversationItem getConversationItem() {
    return this.conversationItem;
  }

  /** The pressed message (the chat screen's name for it). */
  public final ConversationItem getItem() {
    return getConversationItem();
  }

  /** The actions the pressed message allows (the chat screen's name for them). */
  public final HoldActions getActions() {
    return getHoldActions();
  }

  /** The event that selects nothing. */
  public static LongPressEvent empty() {
    return Companion.createDefault();
  }

  public final HoldActions getHoldActions() {
    return this.holdActions;
  }

  public final int getPosition() {
    return this.position;
  }

  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof LongPressEvent)) {
      return false;
    }
    LongPressEvent longPressEvent = (LongPressEvent) other;
    // HoldActions declares no equals of its own, so the actions part compares by reference, while
    // the item uses ConversationItem's equals.
    return Intrinsics.areEqual(this.conversationItem, longPressEvent.conversationItem) && Intrinsics.areEqual(this.holdActions, longPressEvent.holdActions) && this.position == longPressEvent.position;
  }

  public int hashCode() {
    // Fields are hashed without null guards because the constructor already rejected nulls. The
    // result is (item * 31 + actions) * 31 + position.
    return (((this.conversationItem.hashCode() * 31) + this.holdActions.hashCode()) * 31) + this.position;
  }

  public String toString() {
    ConversationItem conversationItem = this.conversationItem;
    HoldActions holdActions = this.holdActions;
    int i = this.position;
    // Prints under the label LongClickUiEvent, not the class name.
    return "LongClickUiEvent(conversationItem=" + conversationItem + ", holdActions=" + holdActions + ", position=" + i + ")";
  }

  public static final class Companion {
    private Companion() {
    }

    public Companion(DefaultConstructorMarker defaultConstructorMarker) {
      this();
    }

    public final LongPressEvent createDefault() {
      // Builds a new placeholder on every call, with position -1. HoldActions gets mask 63, which
      // swaps all six flags for their defaults: true for the first and false for the other five.
      // The placeholder therefore does not have every flag false.
      return new LongPressEvent(new ConversationItem("", null, null, null, null, null, null, false, null, false,
          null, true, false, null, null, null, null, null, null, 0, false, null, null, false, false, kotlin.collections.CollectionsKt.emptyList(),
          false, kotlin.collections.CollectionsKt.emptyList(), null, 0, false, null, null, null, null, null, null, null, null, null, null, null,
          null, null, false, null, null, null, null, null, null, null), new HoldActions(false, false, false, false, false, false, 63, null), -1);
    }
  }
}
