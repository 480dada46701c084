package app.fragments;

import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards list updates to the adapter and tracks pinnedCount. Only inserts change it; removals,
 * moves and changes leave it as is.
 */
public final class AdapterUpdateCallback implements ListUpdateCallback {

  private final RecyclerView.Adapter<?> adapter;
  private int pinnedCount;

  public AdapterUpdateCallback(RecyclerView.Adapter<?> adapter, int pinnedCount) {
    Intrinsics.checkNotNullParameter(adapter, "adapter");
    this.adapter = adapter;
    this.pinnedCount = pinnedCount;
  }

  /**
   * Called when {@code count} number of items are inserted at the given position.
   *
   * @param position The position of the new item.
   * @param count    The number of items that have been added.
   */
  @Override public void onInserted(int position, int count) {
    // pinnedCount rises by count, and -1 also qualifies and becomes 0.
    int pinnedCountLocal = pinnedCount;
    // Shift the pinned position when items are inserted before it
    if(pinnedCountLocal == -1 || position < pinnedCountLocal){
      // Zero is never shifted. Example: 3 with 2 items inserted at 1 becomes 5, while an insert
      // at 5 keeps 3.
      if(pinnedCountLocal != 0){
        pinnedCount = pinnedCountLocal == -1 ? 0 : pinnedCountLocal + count;
      }
    }
    adapter.notifyItemRangeInserted(position, count);
  }

  /**
   * Called when {@code count} number of items are removed from the given position.
   *
   * @param position The position of the item which has been removed.
   * @param count    The number of items which have been removed.
   */
  @Override public void onRemoved(int position, int count) {
    adapter.notifyItemRangeRemoved(position, count);
  }

  /**
   * Called when an item changes its position in the list.
   *
   * @param fromPosition The previous position of the item before the move.
   * @param toPosition   The new position of the item.
   */
  @Override public void onMoved(int fromPosition, int toPosition) {
    adapter.notifyItemMoved(fromPosition, toPosition);
  }

  /**
   * Called when {@code count} number of items are updated at the given position.
   *
   * @param position The position of the item which has been updated.
   * @param count    The number of items which has changed.
   */
  @Override public void onChanged(int position, int count, Object payload) {
    adapter.notifyItemRangeChanged(position, count, payload);
  }

  public final int getPinnedCount() {
    return pinnedCount;
  }

  /**
   * No range check: any int, including -1, is stored as given.
   */
  public final void setPinnedCount(int pinnedCount) {
    this.pinnedCount = pinnedCount;
  }
}
