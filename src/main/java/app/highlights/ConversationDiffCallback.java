/*
 * Compares two snapshots of conversation items for DiffUtil. Rows count as the same item when
 * their ids match ignoring case, and as unchanged when the items are equal. A null old list counts
 * as zero rows, so a first load diffs against nothing and every new row is an insert.
 */
package app.highlights;

import androidx.recyclerview.widget.DiffUtil;

import com.welleno.android.core.data.model.ui.inbox.ConversationItem;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * The callback that powers the diff calculator by calculating whether two
 * conversation items are the same or not.
 */
public final class ConversationDiffCallback extends DiffUtil.Callback {

    private final List<ConversationItem> oldList;
    private final List<ConversationItem> newList;

    /**
     * The old list may be null before anything has been shown; the new list must not be null.
     */
    public ConversationDiffCallback(final List<ConversationItem> oldList, final List<ConversationItem> newList) {
        Intrinsics.checkNotNullParameter(newList, "newList");
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public boolean areContentsTheSame(final int oldItemPosition, final int newItemPosition) {
        // Only reached for valid old positions, which exist only when the old list is non-null.
        Intrinsics.checkNotNull(oldList);
        return Intrinsics.areEqual(oldList.get(oldItemPosition), newList.get(newItemPosition));
    }

    @Override
    public boolean areItemsTheSame(final int oldItemPosition, final int newItemPosition) {
        // Example: old id "AB12" and new id "ab12" count as the same row, so DiffUtil treats it as
        // an update in place rather than a removal plus an insertion.
        Intrinsics.checkNotNull(oldList);
        // Items are matched by their id, ignoring case.
        return StringsKt.equals(
                oldList.get(oldItemPosition).getId(),
                newList.get(newItemPosition).getId(),
                true /* ignoreCase */
        );
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public int getOldListSize() {
        return oldList != null ? oldList.size() : 0;
    }
}
