/*
 * An immutable value type implementing NavigationAction; a handler reads its three fields through
 * the getters, and equality and hashing cover all three.
 */
package app.schedulepost;

import com.welleno.android.core.data.model.ui.base.NavigationAction;
import com.welleno.android.core.data.model.ui.feed.ShareBoxPostItem;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

/**
 * Navigation action carrying a post, the callback for its updated version and whether it can be featured.
 */
public final class PostSettingsAction implements NavigationAction {
  private final ShareBoxPostItem postItem;
  private final Function1<ShareBoxPostItem, Unit> updateCallback;
  private final boolean canFeature;

  @SuppressWarnings("unchecked")
  public PostSettingsAction(ShareBoxPostItem postItem,
      Function1<? super ShareBoxPostItem, Unit> updateCallback, boolean canFeature) {
    super();
    this.postItem = postItem;
    // The cast only narrows the declared parameter type: a function that accepts a supertype of
    // ShareBoxPostItem also accepts a ShareBoxPostItem, and erasure means no runtime check
    // happens.
    this.updateCallback = (Function1<ShareBoxPostItem, Unit>) updateCallback;
    this.canFeature = canFeature;
  }

  public final ShareBoxPostItem getPostItem() {
    return postItem;
  }

  public final Function1<ShareBoxPostItem, Unit> getUpdateCallback() {
    return updateCallback;
  }

  public final boolean getCanFeature() {
    return canFeature;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other)
             return true;

    if (!(other instanceof PostSettingsAction))
             return false;

    PostSettingsAction it = (PostSettingsAction) other;
    if (!Intrinsics.areEqual(this.postItem, it.postItem))
             return false;

    // Callbacks compare with equals, so two actions built with separate callback instances differ
    // unless the callback type overrides equals.
    if (!Intrinsics.areEqual(this.updateCallback, it.updateCallback))
             return false;

    if (this.canFeature !=
        it.canFeature)
             return false;

    return true;
  }

  @Override
  public int hashCode() {
    // Unlike equals, this dereferences postItem and updateCallback, so both must be non-null;
    // canFeature adds 1 or 0 after the last multiply by 31.
    int result = postItem.hashCode();
    result = result * 31 + updateCallback.hashCode();
    result = result * 31 + (canFeature ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "PostSettingsAction(postItem=" + postItem + ", updateCallback=" + updateCallback + ", canFeature=" + canFeature + ")";
  }
}
