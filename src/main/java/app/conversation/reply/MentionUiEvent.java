/*
 * Models the mention state a reply area reacts to, as a closed set of events that each carry the
 * typed query and whether the mention was explicit. Depending on the case, an event also carries a
 * conversation id or a list of recipient picker items. EmptyMentionUiEvent is a shared singleton
 * with no query and explicit false. The two cases that carry data compare and hash by value over
 * all three of their fields, so two events built from the same inputs are equal.
 */
package app.conversation.reply;

import com.welleno.android.core.data.model.ui.base.PickerItem;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class MentionUiEvent {
    /**
     * These base copies are set through the private constructor. Subclasses pass the same values
     * to super but also keep their own copies, and their overrides return those.
     */
    private final boolean explicit;
    private final CharSequence query;

    public static final class EmptyMentionUiEvent extends MentionUiEvent {
        public static final EmptyMentionUiEvent INSTANCE;
        private EmptyMentionUiEvent() {
            // Mask 3 sets both low bits of the synthetic constructor, so query becomes null and
            // explicit becomes false whatever arguments are passed.
            super(null, false, 3, null);
        }

        static {
            // The constructor is private, so this is the only instance. Because equals is not
            // overridden, equality falls back to identity.
            EmptyMentionUiEvent emptyMentionUiEvent = new EmptyMentionUiEvent();
            INSTANCE = emptyMentionUiEvent;
        }
    }

    public static final class ConversationMentionUiEvent extends MentionUiEvent {
        private final String conversationId;
        private final boolean explicit;
        private final CharSequence query;

        public ConversationMentionUiEvent(CharSequence query, boolean explicit, String conversationId) {
            super(query, explicit, null);
            // This runs after super has already stored query and explicit. A null conversation id
            // fails here, while a null query is allowed.
            Intrinsics.checkNotNullParameter(conversationId, "conversationId");
            this.query = query;
            this.explicit = explicit;
            this.conversationId = conversationId;
        }

        public final String getConversationId() {
            return conversationId;
        }

        @Override
        public boolean isExplicit() {
            return explicit;
        }

        @Override
        public CharSequence getQuery() {
            return query;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ConversationMentionUiEvent)) {
                return false;
            }

            ConversationMentionUiEvent otherEvent = (ConversationMentionUiEvent) other;

            // areEqual treats two null queries as equal, so events without a query can still
            // match.
            if (!Intrinsics.areEqual(query, otherEvent.query)) {
                return false;
            }
            if (explicit != otherEvent.explicit) {
                return false;
            }
            return Intrinsics.areEqual(conversationId, otherEvent.conversationId);
        }

        @Override
        public int hashCode() {
            CharSequence charSequence = query;
            // Hash in Kotlin data-class style: a null query counts as 0, explicit adds 1 or 0, and
            // each step multiplies by 31. For a null query, explicit true and a conversation id
            // with hash h, the result is (0*31+1)*31+h = 31+h.
            int result = charSequence != null ? charSequence.hashCode() : 0;
            result = result * 31;
            boolean isExplicit = explicit;
            int explicitIndex = isExplicit ? 1 : 0;
            result += explicitIndex;
            result = result * 31;
            result += conversationId.hashCode();
            return result;
        }

        @Override
        public String toString() {
            return "ConversationMentionUiEvent(query=" + query + ", explicit=" + explicit + ", conversationId=" + conversationId + ")";
        }
    }

    public static final class GroupMentionUiEvent extends MentionUiEvent {
        private final boolean explicit;
        private final CharSequence query;
        private final List<PickerItem> recipientItems;

        public GroupMentionUiEvent(CharSequence query, boolean explicit, List<PickerItem> recipientItems) {
            super(query, explicit, null);
            // Only the recipient list is null-checked; the query may be null, as in the
            // conversation case.
            Intrinsics.checkNotNullParameter(recipientItems, "recipientItems");
            this.query = query;
            this.explicit = explicit;
            this.recipientItems = recipientItems;
        }

        @Override
        public boolean isExplicit() {
            return explicit;
        }

        @Override
        public CharSequence getQuery() {
            return query;
        }

        public final List<PickerItem> getRecipientItems() {
            return recipientItems;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof GroupMentionUiEvent)) {
                return false;
            }

            GroupMentionUiEvent otherEvent = (GroupMentionUiEvent) other;

            if (!Intrinsics.areEqual(query, otherEvent.query)) {
                return false;
            }
            if (explicit != otherEvent.explicit) {
                return false;
            }
            // Uses List equality, so two events match only when both lists hold equal items in the
            // same order.
            return Intrinsics.areEqual(recipientItems, otherEvent.recipientItems);
        }

        @Override
        public int hashCode() {
            CharSequence charSequence = query;
            int result = charSequence != null ? charSequence.hashCode() : 0;
            result = result * 31;
            boolean isExplicit = explicit;
            int explicitIndex = isExplicit ? 1 : 0;
            result += explicitIndex;
            result = result * 31;
            // Same combination as the conversation case, with the list's hash in the last slot.
            result += recipientItems.hashCode();
            return result;
        }

        @Override
        public String toString() {
            return "GroupMentionUiEvent(query=" + query + ", explicit=" + explicit + ", recipientItems=" + recipientItems + ")";
        }
    }

    private MentionUiEvent(CharSequence query, boolean explicit) {
        this.query = query;
        this.explicit = explicit;
    }

    public boolean isExplicit() {
        return explicit;
    }

    public CharSequence getQuery() {
        return query;
    }

    /**
     * Kotlin default-argument bridge. Bit 1 of n replaces the query with null and bit 2 replaces
     * explicit with false; the marker argument only makes the signature distinct.
     */
    public /* synthetic */ MentionUiEvent(CharSequence charSequence, boolean z, int n, DefaultConstructorMarker defaultConstructorMarker) {
        this(
            (n & 1) != 0 ? null : charSequence,
            (n & 2) != 0 ? false : z,
            null
        );
    }

    /**
     * Bridge that lets the nested subclasses reach the private two-argument constructor; the null
     * marker is ignored.
     */
    public /* synthetic */ MentionUiEvent(CharSequence charSequence, boolean z, DefaultConstructorMarker defaultConstructorMarker) {
        this(charSequence, z);
    }
}
