/*
 * Tells DiffUtil how two snapshots of the group and chat list differ. Rows are matched by id, and
 * a matched row counts as unchanged only when the whole GroupChat is equal.
 */
package app.groups;

import androidx.recyclerview.widget.DiffUtil;

import com.welleno.android.core.data.model.ui.groups.GroupChat;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class GroupChatDiffCallback extends DiffUtil.Callback {

    private final List<GroupChat> oldItems;

    private final List<GroupChat> newItems;

    public GroupChatDiffCallback(List<? extends GroupChat> oldList, List<? extends GroupChat> newList) {
        Intrinsics.checkNotNullParameter(oldList, "oldList");
        Intrinsics.checkNotNullParameter(newList, "newList");
        // Both lists are kept by reference, not copied.
        this.oldItems = (List<GroupChat>) oldList;
        this.newItems = (List<GroupChat>) newList;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // This uses GroupChat equality, so any differing field marks the row as changed.
        return Intrinsics.areEqual(this.oldItems.get(oldItemPosition), this.newItems.get(newItemPosition));
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Intrinsics.areEqual is null-safe, so two rows whose ids are both null count as the same
        // item.
        return Intrinsics.areEqual(this.oldItems.get(oldItemPosition).getId(), this.newItems.get(newItemPosition).getId());
    }

    @Override
    public int getNewListSize() {
        return this.newItems.size();
    }

    @Override
    public int getOldListSize() {
        return this.oldItems.size();
    }
}
