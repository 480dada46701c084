/*
 * Navigation action that opens a conversation, optionally positioned around a date or at a given
 * message. Instances come from the public constructors, the static create methods or the shared
 * factory. The factory's single-argument methods all end in createForConversation and leave both
 * positioning fields null. The three-argument factory create demands all three values, while the
 * constructors accept null for the two positioning fields. equals, hashCode and toString use all
 * three fields.
 */
package app.navigation;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.welleno.android.core.data.model.ui.base.NavigationAction;

import org.joda.time.DateTime;

public final class ConversationAction implements NavigationAction {
    /**
     * Built during class initialisation through the marker constructor; Companion below refers to
     * this same object.
     */
    public static final ConversationActionFactory factory = new ConversationActionFactory(null);
    private final DateTime aroundDate;
    private String conversationId;
    private final String messageIdToScrollTo;


    public static final class ConversationActionFactory {
        /**
         * Unlike the constructor, this path rejects a null date or a null message id, so it always
         * produces a fully positioned action.
         */
        public final ConversationAction create(String conversationId, DateTime aroundDate, String messageIdToScrollTo) {

            Intrinsics.checkNotNullParameter(conversationId, "conversationId");
            Intrinsics.checkNotNullParameter(aroundDate, "aroundDate");
            Intrinsics.checkNotNullParameter(messageIdToScrollTo, "messageIdToScrollTo");
            return new ConversationAction(conversationId, aroundDate, messageIdToScrollTo);
        }

        // The callers' other names for createForConversation.
        public final ConversationAction create(String conversationId) {
            return createForConversation(conversationId);
        }

        public final ConversationAction forConversation(String conversationId) {
            return createForConversation(conversationId);
        }

        public final ConversationAction openConversation(String conversationId) {
            return createForConversation(conversationId);
        }

        public final ConversationAction viewConversationAction(String conversationId) {
            return createForConversation(conversationId);
        }

        public final ConversationAction createFor(String conversationId) {
            return createForConversation(conversationId);
        }

        public final ConversationAction createForConversation(String conversationId) {
            Intrinsics.checkNotNullParameter(conversationId, "conversationId");
            // Mask 6 sets bits 2 and 4, so aroundDate and messageIdToScrollTo become null and the
            // result equals new ConversationAction(conversationId).
            return new ConversationAction(conversationId, null, null, 6, null);
        }

        private ConversationActionFactory() {}

        public ConversationActionFactory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }


    /** The callers' other name for {@link #factory}. */
    public static final ConversationActionFactory Companion = factory;

    /** Opens the conversation at its latest messages. */
    public ConversationAction(String conversationId) {
        this(conversationId, null, null);
    }

    public static ConversationAction create(String conversationId, DateTime aroundDate, String messageIdToScrollTo) {
        return factory.create(conversationId, aroundDate, messageIdToScrollTo);
    }

    public static ConversationAction create(String conversationId) {
        return factory.createForConversation(conversationId);
    }

    public static ConversationAction openConversation(String conversationId) {
        return factory.createForConversation(conversationId);
    }

    public static ConversationAction fromConversationId(String conversationId) {
        return factory.createForConversation(conversationId);
    }

    public ConversationAction(String conversationId, DateTime aroundDate, String messageIdToScrollTo) {
        this.conversationId = conversationId;
        this.aroundDate = aroundDate;
        this.messageIdToScrollTo = messageIdToScrollTo;
        // The id is checked after assignment, but a null still aborts construction, so hashCode
        // can call conversationId.hashCode() without a null test.
        Intrinsics.checkNotNullParameter(conversationId, "conversationId");
    }

    public ConversationAction(String conversationId, DateTime dateTime, String messageIdToScrollTo, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 2 drops the date and bit 4 drops the message id. Bit 1 is not read, so
        // conversationId is always taken as given.
        this(conversationId, (mask & 2) != 0 ? null : dateTime, (mask & 4) != 0 ? null : messageIdToScrollTo);
    }

    public final DateTime getAroundDate() {
        return this.aroundDate;
    }

    public final String getConversationId() {
        return this.conversationId;
    }

    public final String getMessageIdToScrollTo() {
        return this.messageIdToScrollTo;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ConversationAction)) {
            return false;
        }
        ConversationAction conversationAction = (ConversationAction) other;
        return Intrinsics.areEqual(this.conversationId, conversationAction.conversationId) && Intrinsics.areEqual(this.aroundDate, conversationAction.aroundDate) && Intrinsics.areEqual(this.messageIdToScrollTo, conversationAction.messageIdToScrollTo);
    }

    public int hashCode() {
        // A null in either optional field contributes 0. Example: with only an id set, the hash is
        // conversationId.hashCode() * 961.
        int hashCode = this.conversationId.hashCode() * 31;
        DateTime dateTime = this.aroundDate;
        int hashCode2 = (hashCode + (dateTime == null ? 0 : dateTime.hashCode())) * 31;
        String messageIdToScrollTo = this.messageIdToScrollTo;
        return hashCode2 + (messageIdToScrollTo != null ? messageIdToScrollTo.hashCode() : 0);
    }

    @Override // java.lang.Object
    public String toString() {
        String conversationId = this.conversationId;
        DateTime dateTime = this.aroundDate;
        String messageIdToScrollTo = this.messageIdToScrollTo;
        return "ConversationAction(conversationId=" + conversationId + ", aroundDate=" + dateTime + ", messageIdToScrollTo=" + messageIdToScrollTo + ')';
    }
}
