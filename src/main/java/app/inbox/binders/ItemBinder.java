package app.inbox.binders;

import com.welleno.android.core.data.model.ui.inbox.ConversationItem;

import app.inbox.holders.AnimatedItemView;

/**
 * Binds the parts every message row shares: its background (highlighted, focused, flashed).
 */
public interface ItemBinder {
    void bindItem(AnimatedItemView viewHolder, ConversationItem conversationItem);
}
