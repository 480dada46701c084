package channels.ui;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;
import java.util.Objects;

import app.group.GroupConversation;

/**
 * Provides the {@link DiffUtil} callback for lists of {@link GroupConversation}
 */
public final class ChannelsDiffCallback extends DiffUtil.Callback {
  /**
   * Both lists are held as passed and must not change while the diff is calculated.
   */
  private final List<GroupConversation> oldList;
  private final List<GroupConversation> newList;

  public ChannelsDiffCallback(List<GroupConversation> oldList, List<GroupConversation> newList) {
    this.oldList = oldList;
    this.newList = newList;
  }

  @Override
  public int getOldListSize() {
    return oldList.size();
  }

  @Override
  public int getNewListSize() {
    return newList.size();
  }

  /**
   * Called by the DiffUtil to decide whether two object represent the same Item.
   */
  @Override
  public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
    // Items count as the same only when both id and groupId match. An equal id in another group is
    // a different item.
    return Objects.equals(oldList.get(oldItemPosition).getId(), newList.get(newItemPosition).getId())
        && Objects.equals(oldList.get(oldItemPosition).getGroupId(), newList.get(newItemPosition).getGroupId());
  }

  /**
   * Called by the DiffUtil when it wants to check whether two items have the same data. Only called if
   * {@link #areItemsTheSame(int, int)} returns true allowing DiffUtil to decide whether the two items
   * still represent the same Item. DiffUtil uses the result of this method to detect whether the contents
   * of an item has been updated.
   */
  @Override
  public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
    // Compares the whole object, so any field difference marks the item as changed.
    return Objects.equals(oldList.get(oldItemPosition), newList.get(newItemPosition));
  }
}
