/*
 * Wraps a single highlightedAt string with value equality. The factory builds it from two sources.
 * A HighlightResource has its string copied unchanged. A Highlight entity has its date passed
 * through DateTimeConverter.dateToTimestamp first. fromHighlight is a second entry point to the
 * entity path.
 */
package app.conversation;

import com.welleno.android.core.data.local.convertor.DateTimeConverter;
import com.welleno.android.core.data.model.entity.message.Highlight;
import com.welleno.android.core.data.model.remote.conversation.HighlightResource;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ConversationHighlight {

    /**
     * Null after the no-argument constructor; otherwise whatever the chosen factory path produced.
     */
    private String highlightedAt;

    public static final ConversationHighlight.HighlightFactory factory = new ConversationHighlight.HighlightFactory((DefaultConstructorMarker) null);

    public ConversationHighlight(String highlightedAt) {
        this.highlightedAt = highlightedAt;
    }

    // A set first bit in mask replaces highlightedAt with its default value (null).
    public ConversationHighlight(String highlightedAt, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? null : highlightedAt);
    }

    public ConversationHighlight() {
        // Mask 1 discards the passed value, so highlightedAt ends null.
        this((String) null, 1, (DefaultConstructorMarker) null);
    }

    public final String getHighlightedAt() {
        return highlightedAt;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ConversationHighlight)) {
            return false;
        }
        ConversationHighlight highlight = (ConversationHighlight) other;
        if (!Intrinsics.areEqual(highlightedAt, highlight.highlightedAt)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A null date hashes to 0, matching equals, where two null dates count as equal.
        return highlightedAt == null ? 0 : highlightedAt.hashCode();
    }

    @Override
    public String toString() {
        return "Highlight(highlightedAt=" + highlightedAt + ")";
    }

    public static final class HighlightFactory {
        public final ConversationHighlight fromHighlight(Highlight highlight) {
            // Delegates unchanged, so it has the same null check and conversion as fromEntity.
            return fromEntity(highlight);
        }


        public final ConversationHighlight fromResource(HighlightResource highlightResource) {
            Intrinsics.checkNotNullParameter(highlightResource, "highlightResource");
            return new ConversationHighlight(highlightResource.getHighlightedAt());
        }

        public final ConversationHighlight fromEntity(Highlight highlightResource) {
            Intrinsics.checkNotNullParameter(highlightResource, "highlightResource");
            // The entity's date goes through DateTimeConverter before it is stored, so this string
            // follows that converter, whereas fromResource keeps the remote string exactly.
            return new ConversationHighlight(DateTimeConverter.dateToTimestamp(highlightResource.getHighlightedAt()));
        }

        private HighlightFactory() {
        }

        public HighlightFactory(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
