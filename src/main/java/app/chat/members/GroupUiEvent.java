/*
 * Immutable pair of a conversation id and a group id, both required non-null at construction, with
 * value-based equals, hashCode and toString.
 */
package app.chat.members;

import kotlin.jvm.internal.Intrinsics;

public final class GroupUiEvent {

    private final String conversationId;
    private final String groupId;

    public GroupUiEvent(String conversationId, String groupId) {
        // These checks let hashCode call hashCode on both fields without null guards.
        Intrinsics.checkNotNullParameter(conversationId, "conversationId");
        Intrinsics.checkNotNullParameter(groupId, "groupId");
        this.conversationId = conversationId;
        this.groupId = groupId;
    }

    public final String getGroupId() {
        return this.groupId;
    }

    public final String getConversationId() {
        return this.conversationId;
    }

    /**
     * Returns the same field as getConversationId, so the two accessors always agree.
     */
    public final String getCid() {
        return this.conversationId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else {
            if (!(obj instanceof GroupUiEvent)) {
                return false;
            } else {
                GroupUiEvent groupUiEvent = (GroupUiEvent) obj;
                if (!Intrinsics.areEqual(this.conversationId, groupUiEvent.conversationId)) {
                    return false;
                } else {
                    return Intrinsics.areEqual(this.groupId, groupUiEvent.groupId);
                }
            }
        }
    }

    @Override
    public int hashCode() {
        // The conversation id's hash times 31 plus the group id's hash, so swapping the two ids
        // usually changes the result.
        return (this.conversationId.hashCode() * 31) + this.groupId.hashCode();
    }

    @Override
    public String toString() {
        String str = this.conversationId;
        return "GroupUiEvent(conversationId=" + str + ", groupId=" + this.groupId + ")";
    }
}
