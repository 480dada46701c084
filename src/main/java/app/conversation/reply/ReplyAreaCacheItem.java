/*
 * Holds one reply's text, which is never null, and an optional conversation item; both can change
 * after construction, and equality is by value over the two.
 */
package app.conversation.reply;

import com.welleno.android.core.data.model.ui.inbox.BasicConversationItem;

import kotlin.jvm.internal.Intrinsics;

public final class ReplyAreaCacheItem {
    private BasicConversationItem extra;
    private String message;

    public ReplyAreaCacheItem(String message, BasicConversationItem extra) {
        // A null message fails here and in setMessage. This keeps message non-null for hashCode,
        // which calls message.hashCode() without a null check.
        Intrinsics.checkNotNullParameter(message, "message");
        this.message = message;
        this.extra = extra;
    }

    public final void setMessage(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        message = str;
    }

    public final BasicConversationItem getExtra() {
        return extra;
    }

    public final String getMessage() {
        return message;
    }

    public final void setExtra(BasicConversationItem basicConversationItem) {
        // Unlike setMessage, this accepts null.
        extra = basicConversationItem;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ReplyAreaCacheItem)) {
            return false;
        }

        ReplyAreaCacheItem item = (ReplyAreaCacheItem) other;

        if (!Intrinsics.areEqual(message, item.message)) {
            return false;
        }
        return Intrinsics.areEqual(extra, item.extra);
    }

    @Override
    public int hashCode() {
        // Both fields are mutable, so the hash changes after setMessage or setExtra. With message
        // hash m and no extra, the result is m*31.
        int result = message.hashCode();
        result = result * 31;
        BasicConversationItem basicConversationItem = extra;
        int hashCode = (basicConversationItem == null ? 0 : basicConversationItem.hashCode());
        return result + hashCode;
    }

    @Override
    public String toString() {
        return "ReplyAreaCacheItem(message=" + message + ", extra=" + extra + ")";
    }
}
