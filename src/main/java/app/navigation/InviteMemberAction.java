/*
 * Navigation action to invite members into a conversation, with a required conversation id and an
 * optional group id. Both fields drive equals, hashCode and toString.
 */
package app.navigation;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.welleno.android.core.data.model.ui.base.NavigationAction;

public final class InviteMemberAction implements NavigationAction {
    private final String conversationId;
    private final String groupId;

    public InviteMemberAction(String conversationId, String groupId) {
        this.conversationId = conversationId;
        this.groupId = groupId;
        // A null conversationId aborts construction, so hashCode may dereference it; groupId stays
        // unchecked.
        Intrinsics.checkNotNullParameter(conversationId, "conversationId");
    }

    public InviteMemberAction(String conversationId, String groupId, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Only mask bit 2 is read, and it sets groupId to null. Example: mask 2 gives
        // (conversationId, null).
        this(conversationId, (mask & 2) != 0 ? null : groupId);
    }

    public final String getConversationId() {
        return this.conversationId;
    }

    public final String getGroupId() {
        return this.groupId;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof InviteMemberAction)) {
            return false;
        }
        InviteMemberAction inviteMemberAction = (InviteMemberAction) other;
        return Intrinsics.areEqual(this.conversationId, inviteMemberAction.conversationId) && Intrinsics.areEqual(this.groupId, inviteMemberAction.groupId);
    }

    public int hashCode() {
        int hashCode = this.conversationId.hashCode() * 31;
        String groupId = this.groupId;
        // A null groupId adds 0, giving conversationId.hashCode() * 31.
        return hashCode + (groupId == null ? 0 : groupId.hashCode());
    }

    @Override // java.lang.Object
    public String toString() {
        String conversationId = this.conversationId;
        String groupId = this.groupId;
        return "InviteMemberAction(conversationId=" + conversationId + ", groupId=" + groupId + ')';
    }

}
