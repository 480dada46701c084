/*
 * DiffUtil callback that treats two suggestibles as the same item when their suggestible IDs
 * match, and as unchanged when they are equal.
 */
package com.welleno.android.ui.conversation.reply;

import androidx.recyclerview.widget.DiffUtil;

import com.linkedin.android.spyglass.suggestions.interfaces.Suggestible;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * Compares an old and a new list of Suggestible items for DiffUtil. Both lists are kept by reference and
 * never copied.
 */
public final class ReplyDiffCallback extends DiffUtil.Callback {
  private final List<Suggestible> oldList;
  private final List<Suggestible> newList;

  public ReplyDiffCallback(List<? extends Suggestible> oldList, List<? extends Suggestible> newList) {
    Intrinsics.checkNotNullParameter(oldList, "oldList");
    Intrinsics.checkNotNullParameter(newList, "newList");
    // Unchecked cast from a wildcard list; the callback only reads from the lists.
    this.oldList = (List<Suggestible>)oldList;
    this.newList = (List<Suggestible>)newList;
  }

  @Override
  public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
    // areEqual is a null-aware equals, so two null entries count as unchanged.
    return Intrinsics.areEqual(oldList.get(oldItemPosition), newList.get(newItemPosition));
  }

  @Override
  public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
    // Identity rests on the ID alone, so an entry whose other fields change is reported as changed
    // in place, not removed and reinserted.
    return oldList.get(oldItemPosition).getSuggestibleId() == newList.get(newItemPosition).getSuggestibleId();
  }

  @Override
  public int getNewListSize() { return newList.size(); }

  @Override
  public int getOldListSize() { return oldList.size(); }
}
