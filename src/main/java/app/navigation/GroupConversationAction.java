/*
 * Navigation action describing a group conversation by id, name, profile photo id and whether
 * channels may be added. Any field may be null or false, and no argument is checked, so the
 * no-argument constructor yields an all-empty action. equals, hashCode and toString cover all four
 * fields.
 */
package app.navigation;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.welleno.android.core.data.model.ui.base.NavigationAction;

public final class GroupConversationAction implements NavigationAction {
    private final boolean canAddChannels;
    private final String groupId;
    private final String groupName;
    private final String groupProfilePhotoId;


    public GroupConversationAction(String groupId, String groupName, String groupProfilePhotoId, boolean canAddChannels) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.groupProfilePhotoId = groupProfilePhotoId;
        this.canAddChannels = canAddChannels;
    }

    /**
     * Each mask bit restores one default: bit 1 sets groupId, bit 2 groupName and bit 4
     * groupProfilePhotoId to null, and bit 8 sets canAddChannels to false. Example: mask 5 keeps
     * only groupName and canAddChannels.
     */
    public GroupConversationAction(String groupId, String groupName, String groupProfilePhotoId, boolean canAddChannels, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? null : groupId, (mask & 2) != 0 ? null : groupName, (mask & 4) != 0 ? null : groupProfilePhotoId, (mask & 8) != 0 ? false : canAddChannels);
    }

    public GroupConversationAction() {
        // Mask 15 sets all four bits, so every passed value is ignored and the result is (null,
        // null, null, false).
        this(null, null, null, false, 15, null);
    }

    public final boolean isCanAddChannels() {
        return this.canAddChannels;
    }

    public final String getGroupId() {
        return this.groupId;
    }

    public final String getGroupName() {
        return this.groupName;
    }

    public final String getGroupProfilePhotoId() {
        return this.groupProfilePhotoId;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GroupConversationAction)) {
            return false;
        }
        GroupConversationAction groupConversationAction = (GroupConversationAction) other;
        return Intrinsics.areEqual(this.groupId, groupConversationAction.groupId) && Intrinsics.areEqual(this.groupName, groupConversationAction.groupName) && Intrinsics.areEqual(this.groupProfilePhotoId, groupConversationAction.groupProfilePhotoId) && this.canAddChannels == groupConversationAction.canAddChannels;
    }

    /**
     * Null strings add 0 and the flag adds 1 or 0. The all-default instance therefore hashes to 0,
     * and one with only canAddChannels true hashes to 1.
     */
    public int hashCode() {
        String groupId = this.groupId;
        int hashCode = (groupId == null ? 0 : groupId.hashCode()) * 31;
        String groupName = this.groupName;
        int hashCode2 = (hashCode + (groupName == null ? 0 : groupName.hashCode())) * 31;
        String groupProfilePhotoId = this.groupProfilePhotoId;
        int hashCode3 = (hashCode2 + (groupProfilePhotoId != null ? groupProfilePhotoId.hashCode() : 0)) * 31;
        boolean canAddChannels = this.canAddChannels;
        if (canAddChannels) {
            canAddChannels = true;
        }
        return hashCode3 + (canAddChannels ? 1 : 0);
    }

    @Override // java.lang.Object
    public String toString() {
        String groupId = this.groupId;
        String groupName = this.groupName;
        String groupProfilePhotoId = this.groupProfilePhotoId;
        boolean canAddChannels = this.canAddChannels;
        return "GroupConversationAction(groupId=" + groupId + ", groupName=" + groupName + ", groupProfilePhotoId=" + groupProfilePhotoId + ", canAddChannels=" + canAddChannels + ')';
    }

}
