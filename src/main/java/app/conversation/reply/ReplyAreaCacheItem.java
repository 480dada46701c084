package app.conversation.reply;

import com.welleno.android.core.data.model.ui.inbox.BasicConversationItem;

import app.collections.l_2;

/**
 * Mutable pair of reply text and an optional conversation item. equals and hashCode read both
 * mutable fields, so the hash changes after setMessage or setExtra.
 */
public final class ReplyAreaCacheItem {
    private BasicConversationItem extra;
    private String message;

    /**
     * extra may be null. message is read by hashCode without a null check.
     */
    public ReplyAreaCacheItem(String message, BasicConversationItem extra) {
        l_2.f(message, "message");
        this.message = message;
        this.extra = extra;
    }

    public final void setMessage(String str) {
        l_2.f(str, "<set-?>");
        message = str;
    }

    public final BasicConversationItem getExtra() {
        return extra;
    }

    public final String getMessage() {
        return message;
    }

    public final void setExtra(BasicConversationItem basicConversationItem) {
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

        if (!l_2.a(message, item.message)) {
            return false;
        }
        return l_2.a(extra, item.extra);
    }

    /**
     * Example: with extra null the result is message.hashCode() * 31.
     */
    @Override
    public int hashCode() {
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
