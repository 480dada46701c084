/*
 * Records a conversation's placement as four int flags (inbox, single, favourite, archived), each
 * read as true only when it equals 1. Each create method of the factory sets one flag to 1 and
 * uses the mask to zero the other three. Equality and hashing cover the id and all four flags, and
 * setSingleStatus is the only mutator.
 */
package app.conversation;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ConversationState {

    private String conversationId;

    private int inboxStatus;

    private int singleStatus;

    private int faveStatus;

    private int archivedStatus;

    public static final ConversationState.StateFactory factory = new ConversationState.StateFactory((DefaultConstructorMarker) null);

    public ConversationState(
		    String conversationId,
		    int inboxStatus,
		    int singleStatus,
		    int faveStatus,
		    int archivedStatus
    ) {
        // A null conversationId throws here, reported under the parameter name "id"; hashCode
        // relies on this value being non-null.
        Intrinsics.checkNotNullParameter(conversationId, "id");
        this.conversationId = conversationId;
        this.inboxStatus = inboxStatus;
        this.singleStatus = singleStatus;
        this.faveStatus = faveStatus;
        this.archivedStatus = archivedStatus;
    }

    // Each bit set in mask replaces the matching status with its default value (0).
    public ConversationState(String conversationId, int inboxStatus, int singleStatus, int faveStatus, int archivedStatus, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 1 is unused, so conversationId is never replaced; bits 2, 4, 8 and 16 zero inbox,
        // single, fave and archived in that order.
        this(conversationId,
                (mask & 2) != 0 ? 0 : inboxStatus,
                (mask & 4) != 0 ? 0 : singleStatus,
                (mask & 8) != 0 ? 0 : faveStatus,
                (mask & 16) != 0 ? 0 : archivedStatus);
    }

    public ConversationState() {
        // Mask 30 = 2+4+8+16 zeroes all four statuses, leaving an empty id with no flag set.
        this("", 0, 0, 0, 0, 30, (DefaultConstructorMarker) null);
    }

    public final int getArchivedStatus() {
        return archivedStatus;
    }

    public final int getFaveStatus() {
        return faveStatus;
    }

    public final String getConversationId() {
        return conversationId;
    }

    public final int getInboxStatus() {
        return inboxStatus;
    }

    public final int getSingleStatus() {
        return singleStatus;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ConversationState)) {
            return false;
        }
        ConversationState state = (ConversationState) other;
        if (!Intrinsics.areEqual(conversationId, state.conversationId)) {
            return false;
        }
        if (inboxStatus != state.inboxStatus) {
            return false;
        }
        if (singleStatus != state.singleStatus) {
            return false;
        }
        if (faveStatus != state.faveStatus) {
            return false;
        }
        return archivedStatus == state.archivedStatus;
    }

    public final boolean isArchived() {
        // Only the value 1 counts; 0 or any other integer, such as 2, reads as false. isFavorite,
        // isInbox and isSingle follow the same rule.
        return archivedStatus == 1;
    }

    public final boolean isFavorite() {
        return faveStatus == 1;
    }

    public final boolean isInbox() {
        return inboxStatus == 1;
    }

    @Override
    public int hashCode() {
        // A plain 31-based fold over the id hash and the raw ints. The empty string hashes to 0,
        // so createInbox("") hashes to 1*31^3 = 29791.
        return (((conversationId.hashCode() * 31 + inboxStatus) * 31 + singleStatus) * 31 + faveStatus) * 31 + archivedStatus;
    }

    public final boolean isSingle() {
        return singleStatus == 1;
    }

    /**
     * Changes the result of equals and hashCode, so a state must not be altered while it sits in a
     * hash-based collection.
     */
    public final void setSingleStatus(int singleStatus) {
        this.singleStatus = singleStatus;
    }

    @Override
    public String toString() {
        return "ConversationState(id=" + conversationId + ", inboxStatus=" + inboxStatus + ", singleStatus=" + singleStatus + ", faveStatus=" + faveStatus
                + ", archivedStatus=" + archivedStatus + ")";
    }

    public static final class StateFactory {

        public final ConversationState createSingle(String conversationId) {
            Intrinsics.checkNotNullParameter(conversationId, "id");
            // Mask 26 = 16+8+2 zeroes inbox, fave and archived, so only singleStatus keeps its 1.
            // The other create methods use 28, 22 and 14 the same way.
            return new ConversationState(conversationId, 0, 1, 0, 0, 26, (DefaultConstructorMarker) null);
        }

        public final ConversationState createInbox(String conversationId) {
            Intrinsics.checkNotNullParameter(conversationId, "id");
            return new ConversationState(conversationId, 1, 0, 0, 0, 28, (DefaultConstructorMarker) null);
        }

        public final ConversationState createFavorite(String conversationId) {
            Intrinsics.checkNotNullParameter(conversationId, "id");
            return new ConversationState(conversationId, 0, 0, 1, 0, 22, (DefaultConstructorMarker) null);
        }

        public final ConversationState createArchived(String conversationId) {
            Intrinsics.checkNotNullParameter(conversationId, "id");
            return new ConversationState(conversationId, 0, 0, 0, 1, 14, (DefaultConstructorMarker) null);
        }
        
        private StateFactory() {
        }

        public StateFactory(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
