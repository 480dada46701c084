/*
 * Immutable value pairing a conversation message with the feed event it belongs to, with equality,
 * hashing and a readable string built from both fields. The message must be non-null, while the
 * event may be null, and equals and hashCode treat a null event as an ordinary value.
 */
package app.comments;

import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel;
import com.welleno.android.core.data.model.ui.inbox.BasicConversationItem;
import kotlin.jvm.internal.Intrinsics;

public final class CommentBottomSheetAction {
    private final FeedEventModel event;
    private final BasicConversationItem message;

    public CommentBottomSheetAction(final BasicConversationItem message, final FeedEventModel event) {
        Intrinsics.checkNotNullParameter(message, "message");
        this.message = message;
        this.event = event;
    }

    public final FeedEventModel getEvent() {
        return this.event;
    }

    public final BasicConversationItem getMessage() {
        return this.message;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CommentBottomSheetAction)) {
            return false;
        }
        final CommentBottomSheetAction commentBottomSheetAction = (CommentBottomSheetAction)o;
        return Intrinsics.areEqual(this.message, commentBottomSheetAction.message) && Intrinsics.areEqual(this.event, commentBottomSheetAction.event);
    }

    @Override
    public int hashCode() {
        final int hashCode = this.message.hashCode();
        final FeedEventModel event = this.event;
        int hashCode2;
        // A null event contributes 0, so two actions with the same message and no event hash
        // alike: a message hash of 7 gives 7 * 31 + 0 = 217.
        if (event == null) {
            hashCode2 = 0;
        }
        else {
            hashCode2 = event.hashCode();
        }
        return hashCode * 31 + hashCode2;
    }

    @Override
    public String toString() {
        return "CommentBottomSheetAction(message=" + this.message + ", event=" + this.event + ')';
    }
}
