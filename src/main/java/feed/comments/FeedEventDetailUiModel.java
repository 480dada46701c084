/*
 * Immutable UI model that pairs the comment list items to show with an optional id to scroll to,
 * compared by value.
 */
package feed.comments;

import com.welleno.android.core.data.model.ui.feed.FeedCommentListItem;

import java.util.List;
import java.util.Objects;

public final class FeedEventDetailUiModel {
  private final List<FeedCommentListItem> items;
  private final String scrollToId;

  public FeedEventDetailUiModel(List<? extends FeedCommentListItem> items, String scrollToId) {
    // The wildcard list is cast to the exact element type and stored without copying, so later
    // changes to the caller's list show through.
    this.items = (List<FeedCommentListItem>) items;
    this.scrollToId = scrollToId;
  }

  public final List<FeedCommentListItem> getItems() {
    return items;
  }

  public final String getScrollToId() {
    return scrollToId;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof FeedEventDetailUiModel)) {
      return false;
    }
    FeedEventDetailUiModel that = (FeedEventDetailUiModel) other;
    return Objects.equals(items, that.items) && Objects.equals(scrollToId, that.scrollToId);
  }

  @Override
  public int hashCode() {
    // items is hashed without a null check, so it must be non-null, while a null scrollToId adds
    // 0.
    int result = items.hashCode() * 31;
    return result + (scrollToId == null ? 0 : scrollToId.hashCode());
  }

  @Override
  public String toString() {
    return "FeedEventDetailUiModel(items=" + items + ", scrollToId=" + scrollToId + ")";
  }
}
