/*
 * Groups an ImageView with the conversation item and PhotoData it belongs to. All three must be
 * non-null at construction and are then read-only. Equality and hashing combine all three fields,
 * the view included, so two instances match only when their ImageView objects are equal as well.
 */
package app.inbox.events;

import android.widget.ImageView;

import com.welleno.android.core.data.model.entity.message.PhotoData;
import com.welleno.android.core.data.model.ui.inbox.ConversationItem;

import kotlin.jvm.internal.Intrinsics;

public final class SharedElementTransition {
  private final ConversationItem conversationItem;
  private final ImageView imageView;
  private final PhotoData photoData;

  /**
   * Each argument is null-checked before any field is assigned, so a failing check throws before
   * anything is stored.
   */
  public SharedElementTransition(ImageView imageView, ConversationItem conversationItem, PhotoData photoData) {
    Intrinsics.checkNotNullParameter(imageView, "imageView");
    Intrinsics.checkNotNullParameter(conversationItem, "conversationItem");
    Intrinsics.checkNotNullParameter(photoData, "photoData");
    this.imageView = imageView;
    this.conversationItem = conversationItem;
    this.photoData = photoData;
  }

  public final ImageView getImageView() {
    return this.imageView;
  }

  public final ConversationItem getConversationItem() {
    return this.conversationItem;
  }

  public final PhotoData getPhotoData() {
    return this.photoData;
  }

  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof SharedElementTransition)) {
      return false;
    }
    SharedElementTransition sharedElementTransition = (SharedElementTransition) other;
    return Intrinsics.areEqual(this.imageView, sharedElementTransition.imageView) && Intrinsics.areEqual(this.conversationItem, sharedElementTransition.conversationItem) && Intrinsics.areEqual(this.photoData, sharedElementTransition.photoData);
  }

  public int hashCode() {
    // Computed as (view * 31 + item) * 31 + photo. No null guards are needed because the
    // constructor rejected nulls.
    return (((this.imageView.hashCode() * 31) + this.conversationItem.hashCode()) * 31) + this.photoData.hashCode();
  }

  public String toString() {
    ImageView imageView = this.imageView;
    ConversationItem conversationItem = this.conversationItem;
    PhotoData photoData = this.photoData;
    return "SharedElementTransition(imageView=" + imageView + ", conversationItem=" + conversationItem + ", photoData=" + photoData + ")";
  }
}
