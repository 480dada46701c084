/*
 * Navigation action for the member list of a group, with a required group id and an optional name,
 * both used in equals, hashCode and toString.
 */
package app.navigation;

import kotlin.jvm.internal.Intrinsics;
import com.welleno.android.core.data.model.ui.base.NavigationAction;

public final class GroupMembersAction implements NavigationAction {
    private final String groupId;
    private final String groupName;

    public GroupMembersAction(String groupId, String groupName) {
        this.groupId = groupId;
        this.groupName = groupName;
        // A null groupId aborts construction, which lets hashCode call groupId.hashCode() directly
        // while groupName stays null-guarded.
        Intrinsics.checkNotNullParameter(groupId, "groupId");
    }

    public final String getGroupId() {
        return this.groupId;
    }

    public final String getGroupName() {
        return this.groupName;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GroupMembersAction)) {
            return false;
        }
        GroupMembersAction groupMembersAction = (GroupMembersAction) other;
        return Intrinsics.areEqual(this.groupId, groupMembersAction.groupId) && Intrinsics.areEqual(this.groupName, groupMembersAction.groupName);
    }

    public int hashCode() {
        int hashCode = this.groupId.hashCode() * 31;
        String groupName = this.groupName;
        // With a null name the hash is groupId.hashCode() * 31.
        return hashCode + (groupName == null ? 0 : groupName.hashCode());
    }

    @Override // java.lang.Object
    public String toString() {
        String groupId = this.groupId;
        String groupName = this.groupName;
        return "GroupMembersAction(groupId=" + groupId + ", groupName=" + groupName + ')';
    }

}
