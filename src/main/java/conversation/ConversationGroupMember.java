/*
 * Holds a person's membership in a group within a conversation. It keeps three required ids
 * (group, conversation, member), nine optional profile strings and two nullable flags. Instances
 * come from the full constructor, from a mask constructor that defaults chosen optional arguments,
 * or from the no-argument constructor, which defaults them all. Equality and hashing cover all
 * fourteen fields. The companion maps remote recipient items into members, either one item or a
 * whole list, and stamps each with the caller's group and conversation ids. isActive derives
 * membership status from the state string alone.
 */
package conversation;

import com.welleno.android.core.data.model.remote.ApiResource;
import com.welleno.android.core.data.model.remote.user.model.RecipientItem;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

public final class ConversationGroupMember {

    @NotNull
    public static final Companion Companion = new Companion(null);
    @NotNull
    private String groupId;
    @NotNull
    private String conversationId;
    @NotNull
    private String id;
    @Nullable
    private String displayName;
    @Nullable
    private String profilePhotoId;
    @Nullable
    private String state;
    @Nullable
    private String jobTitle;
    @Nullable
    private String companyName;
    @Nullable
    private String departmentId;
    @Nullable
    private String departmentName;
    @Nullable
    private String managerId;
    @Nullable
    private String initials;
    @Nullable
    private Boolean isAdmin;
    @Nullable
    private Boolean isDirty;

    /**
     * The literal is compared first, so a null state simply returns false. The match is exact and
     * case-sensitive, so a value such as "Active" also gives false.
     */
    public final boolean isActive() {
        return Intrinsics.areEqual("active", this.state);
    }

    @NotNull
    public final String getId() {
        return this.id;
    }

    @Nullable
    public final String getCompanyName() {
        return this.companyName;
    }

    @NotNull
    public final String getConversationId() {
        return this.conversationId;
    }

    @Nullable
    public final String getDepartmentId() {
        return this.departmentId;
    }

    @Nullable
    public final String getDepartmentName() {
        return this.departmentName;
    }

    @Nullable
    public final String getDisplayName() {
        return this.displayName;
    }

    @NotNull
    public final String getGroupId() {
        return this.groupId;
    }

    /**
     * The same value as getId(), for callers that ask for a user id.
     */
    public final String getUserId() {
        return this.id;
    }

    /**
     * Returns the same field as getId and getUserId, so all three always agree.
     */
    @NotNull
    public final String getMemberId() {
        return this.id;
    }

    @Nullable
    public final String getInitials() {
        return this.initials;
    }

    @Nullable
    public final String getJobTitle() {
        return this.jobTitle;
    }

    @Nullable
    public final String getManagerId() {
        return this.managerId;
    }

    @Nullable
    public final String getProfilePhotoId() {
        return this.profilePhotoId;
    }

    @Nullable
    public final String getState() {
        return this.state;
    }

    /**
     * Compares all fourteen fields in declaration order and returns false at the first mismatch.
     * Intrinsics.areEqual treats two nulls as equal. A null flag and FALSE differ, so a member
     * built with defaults does not equal one built with explicit nulls.
     */
    public boolean equals(@Nullable Object other) {
        if (this == other)
            return true;
        if (!(other instanceof ConversationGroupMember))
            return false;
        ConversationGroupMember it = (ConversationGroupMember) other;
        if (!Intrinsics.areEqual(groupId, it.groupId))
            return false;
        if (!Intrinsics.areEqual(conversationId, it.conversationId))
            return false;
        if (!Intrinsics.areEqual(id, it.id))
            return false;
        if (!Intrinsics.areEqual(displayName, it.displayName))
            return false;
        if (!Intrinsics.areEqual(profilePhotoId, it.profilePhotoId))
            return false;
        if (!Intrinsics.areEqual(state, it.state))
            return false;
        if (!Intrinsics.areEqual(jobTitle, it.jobTitle))
            return false;
        if (!Intrinsics.areEqual(companyName, it.companyName))
            return false;
        if (!Intrinsics.areEqual(departmentId, it.departmentId))
            return false;
        if (!Intrinsics.areEqual(departmentName, it.departmentName))
            return false;
        if (!Intrinsics.areEqual(managerId, it.managerId))
            return false;
        if (!Intrinsics.areEqual(initials, it.initials))
            return false;
        if (!Intrinsics.areEqual(isAdmin, it.isAdmin))
            return false;
        if (!Intrinsics.areEqual(isDirty, it.isDirty))
            return false;
        return true;
    }

    @Nullable
    public final Boolean getIsAdmin() {
        return this.isAdmin;
    }

    @Nullable
    public final Boolean getIsDirty() {
        return this.isDirty;
    }

    /**
     * Uses the same field order as equals, with the multiply-by-31 step and 0 for nulls. groupId,
     * conversationId and id are dereferenced directly, so they must not be null. Adding a field to
     * equals without adding it here would break the rule that equal objects hash equally.
     */
    public int hashCode() {
        int result = this.groupId.hashCode();
        result = result * 31 + this.conversationId.hashCode();
        result = result * 31 + this.id.hashCode();
        result = result * 31 + (this.displayName == null ? 0 : this.displayName.hashCode());
        result = result * 31 + (this.profilePhotoId == null ? 0 : this.profilePhotoId.hashCode());
        result = result * 31 + (this.state == null ? 0 : this.state.hashCode());
        result = result * 31 + (this.jobTitle == null ? 0 : this.jobTitle.hashCode());
        result = result * 31 + (this.companyName == null ? 0 : this.companyName.hashCode());
        result = result * 31 + (this.departmentId == null ? 0 : this.departmentId.hashCode());
        result = result * 31 + (this.departmentName == null ? 0 : this.departmentName.hashCode());
        result = result * 31 + (this.managerId == null ? 0 : this.managerId.hashCode());
        result = result * 31 + (this.initials == null ? 0 : this.initials.hashCode());
        result = result * 31 + (this.isAdmin == null ? 0 : this.isAdmin.hashCode());
        result = result * 31 + (this.isDirty == null ? 0 : this.isDirty.hashCode());
        return result;
    }

    @NotNull
    public String toString() {
        String groupIdValue = this.groupId;
        return "ConversationGroupMember(groupId=" + groupIdValue + ", conversationId=" + this.conversationId + ", id=" + this.id + ", displayName=" + this.displayName + ", profilePhotoId=" + this.profilePhotoId + ", state=" + this.state + ", jobTitle=" + this.jobTitle + ", companyName=" + this.companyName + ", departmentId=" + this.departmentId + ", departmentName=" + this.departmentName + ", managerId=" + this.managerId + ", initials=" + this.initials + ", isAdmin=" + this.isAdmin + ", isDirty=" + this.isDirty + ")";
    }

    /**
     * Assigns every argument unchanged, including null flags, with no defaults.
     */
    public ConversationGroupMember(@NotNull String groupId, @NotNull String conversationId, @NotNull String id, @Nullable String displayName, @Nullable String profilePhotoId, @Nullable String state, @Nullable String jobTitle, @Nullable String companyName, @Nullable String departmentId, @Nullable String departmentName, @Nullable String managerId, @Nullable String initials, @Nullable Boolean isAdmin, @Nullable Boolean isDirty) {
        super();
        this.groupId = groupId;
        this.conversationId = conversationId;
        this.id = id;
        this.displayName = displayName;
        this.profilePhotoId = profilePhotoId;
        this.state = state;
        this.jobTitle = jobTitle;
        this.companyName = companyName;
        this.departmentId = departmentId;
        this.departmentName = departmentName;
        this.managerId = managerId;
        this.initials = initials;
        this.isAdmin = isAdmin;
        this.isDirty = isDirty;
    }

    // bits of mask select the parameters that fall back to their defaults
    public ConversationGroupMember(String groupId, String conversationId, String id, String displayName, String profilePhotoId, String state, String jobTitle, String companyName, String departmentId, String departmentName, String managerId, String initials, Boolean isAdmin, Boolean isDirty, int mask, DefaultConstructorMarker marker) {
        // Bits 1, 2 and 4 are never tested, so the three ids always pass through. Bits 8 through
        // 2048 null out the profile strings, and 4096 and 8192 set isAdmin and isDirty to FALSE.
        // For example, mask 4104 (8 + 4096) forces displayName to null and isAdmin to FALSE.
        this(groupId, conversationId, id,
                (mask & 8) != 0 ? null : displayName,
                (mask & 16) != 0 ? null : profilePhotoId,
                (mask & 32) != 0 ? null : state,
                (mask & 64) != 0 ? null : jobTitle,
                (mask & 128) != 0 ? null : companyName,
                (mask & 256) != 0 ? null : departmentId,
                (mask & 512) != 0 ? null : departmentName,
                (mask & 1024) != 0 ? null : managerId,
                (mask & 2048) != 0 ? null : initials,
                (mask & 4096) != 0 ? Boolean.FALSE : isAdmin,
                (mask & 8192) != 0 ? Boolean.FALSE : isDirty);
    }

    /**
     * Mask 16376 is the sum of every bit from 8 to 8192, so all optional parameters take defaults.
     * That gives three empty ids, nine null strings and both flags FALSE.
     */
    public ConversationGroupMember() {
        this("", "", "", (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (Boolean)null, (Boolean)null, 16376, (DefaultConstructorMarker)null);
    }

    public static final class Companion {
        /**
         * Copies the recipient's profile fields one to one. isAdmin comes from isGroupAdmin, and
         * isDirty is always false for freshly mapped members. The group and conversation ids come
         * from the caller, not from the recipient.
         */
        public final ConversationGroupMember fromRecipient(@NotNull RecipientItem recipientItem, @NotNull String groupId, @NotNull String conversationId) {
            return new ConversationGroupMember(groupId, conversationId, recipientItem.getId(), recipientItem.getDisplayName(), recipientItem.getProfilePhotoId(), recipientItem.getState(), recipientItem.getJobTitle(), recipientItem.getCompanyName(), recipientItem.getDepartmentId(), recipientItem.getDepartmentName(), recipientItem.getManagerId(), recipientItem.getInitials(), recipientItem.isGroupAdmin(), false);
        }

        @Nullable
        public final List<ConversationGroupMember> fromRecipientList(@Nullable ApiResource<List<RecipientItem>> resource, @NotNull String groupId, @NotNull String conversationId) {
            // Returns null, not an empty list, when either the resource or its data is null. An
            // empty data list maps to an empty list.
            if (resource != null) {
                List<RecipientItem> data = resource.getData();
                if (data != null) {
                    // data is a List, so collectionSizeOrDefault yields its exact size and the
                    // default of 10 does not apply.
                    ArrayList<ConversationGroupMember> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(data, 10));
                    for (RecipientItem item : data) {
                        // Every element gets the same groupId and conversationId, so the returned
                        // members all belong to one group in one conversation.
                        list.add(ConversationGroupMember.Companion.fromRecipient(item, groupId, conversationId));
                    }
                    return list;
                }
            }
            return null;
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
