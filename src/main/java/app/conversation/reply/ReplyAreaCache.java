/*
 * Keeps reply text and an optional conversation item per conversation id in a private
 * insertion-ordered map. Callers read entries by id and change them through upsert.
 */
package app.conversation.reply;

import com.welleno.android.core.data.model.ui.inbox.BasicConversationItem;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

/**
 * Reply text kept per conversation id. Insertion order is preserved, and entries leave only
 * through remove or clear.
 */
public final class ReplyAreaCache {
    private final Map<String, ReplyAreaCacheItem> entries = new LinkedHashMap();

    public final void remove(String conversationId) {
        Intrinsics.checkNotNullParameter(conversationId, "conversationId");
        entries.remove(conversationId);
    }

    /** Drops every kept reply. */
    public final void clear() {
        entries.clear();
    }

    public final ReplyAreaCacheItem get(String conversationId) {
        Intrinsics.checkNotNullParameter(conversationId, "conversationId");
        // Returns null for an id that was never stored or has been removed.
        return entries.get(conversationId);
    }

    public final void upsert(String conversationId, String message, BasicConversationItem item) {
        Intrinsics.checkNotNullParameter(conversationId, "conversationId");
        Intrinsics.checkNotNullParameter(message, "message");
        // A new id gets a fresh item, appended at the end of the insertion order.
        if (!entries.containsKey(conversationId)) {
            entries.put(conversationId, new ReplyAreaCacheItem(message, item));
        } else {
            // An existing id keeps its item and its place in the order. The item is changed in
            // place, so a reference obtained earlier from get sees the new text and extra.
            ReplyAreaCacheItem existingItem = entries.get(conversationId);
            if (existingItem != null) {
                existingItem.setMessage(message);
                existingItem.setExtra(item);
            }
        }
    }
}
