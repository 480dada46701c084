/*
 * Compares two snapshots of conversation items for RecyclerView's DiffUtil. Rows are matched by id
 * and their contents are compared with equals. When a matched row's contents differ, the row gets
 * an Integer payload whose bits mark which displayed fields changed. DiffUtil reads both list
 * sizes, pairs rows through areItemsTheSame, then calls areContentsTheSame and, for pairs that
 * differ, getChangePayload.
 */
package app.conversation2;

import androidx.recyclerview.widget.DiffUtil;

import com.welleno.android.core.data.model.ui.inbox.ConversationItem;

import java.util.List;

public class ConversationDiffCallback extends DiffUtil.Callback {
    private List<ConversationItem> newItems;
    private List<ConversationItem> oldItems;

    public ConversationDiffCallback(List<ConversationItem> oldItems, List<ConversationItem> newItems) {
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    @Override // androidx.recyclerview.widget.DiffUtil.Callback
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return objectsEqual(this.oldItems.get(oldItemPosition).getId(), this.newItems.get(newItemPosition).getId());
    }

    @Override // androidx.recyclerview.widget.DiffUtil.Callback
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return this.oldItems.get(oldItemPosition).equals(this.newItems.get(newItemPosition));
    }

    @Override // androidx.recyclerview.widget.DiffUtil.Callback
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        ConversationItem oldConvo = this.oldItems.get(oldItemPosition);
        ConversationItem newConvo = this.newItems.get(newItemPosition);
        // Bit flags: photo id 1, updated-at 2, text 4, recipient 8, unread count 16. If only the
        // text and the unread count changed, diff is 4 | 16 = 20.
        int diff = 0;
        if (!objectsEqual(oldConvo.getPhotoId(), newConvo.getPhotoId())) {
            diff = 0 | 1;
        }
        if (!objectsEqual(oldConvo.getUpdatedAt(), newConvo.getUpdatedAt())) {
            diff |= 2;
        }
        if (!objectsEqual(oldConvo.getUnreadCount(), newConvo.getUnreadCount())) {
            diff |= 16;
        }
        if (!objectsEqual(oldConvo.getRecipient(), newConvo.getRecipient())) {
            diff |= 8;
        }
        if (!objectsEqual(oldConvo.getText(), newConvo.getText())) {
            diff |= 4;
        }
        // Reached when equals reported a difference but none of the five checked fields differ.
        // The result 31 is 1+2+4+8+16, every flag set at once.
        if (diff == 0) {
            return 31;
        }
        return Integer.valueOf(diff);
    }

    @Override // androidx.recyclerview.widget.DiffUtil.Callback
    public int getNewListSize() {
        return this.newItems.size();
    }

    @Override // androidx.recyclerview.widget.DiffUtil.Callback
    public int getOldListSize() {
        return this.oldItems.size();
    }

    /**
     * Null-safe equality: two nulls count as equal, and null against a non-null value counts as
     * different.
     */
    private boolean objectsEqual(Object oldObject, Object newObject) {
        return oldObject != null ? oldObject.equals(newObject) : newObject == null;
    }
}
