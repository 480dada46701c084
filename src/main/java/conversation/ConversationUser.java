/*
 * Holds one participant of a conversation: the conversation id and user id, which the constructor
 * requires to be non-null, plus nullable profile strings and three Boolean flags. The class has no
 * setters, so every field keeps the value given at construction. The nested factory, reached
 * through the static FACTORY, builds users from RecipientItem objects, either one at a time or for
 * every item in an ApiResource's data list. Each user it builds gets the caller's conversation id
 * and a false dirty flag. Equality, hashing and the string form all cover the same fourteen
 * fields.
 */
package conversation;

import com.welleno.android.core.data.model.remote.ApiResource;
import com.welleno.android.core.data.model.remote.user.model.RecipientItem;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class ConversationUser {
    /**
     * conversationId and id are the only fields the constructor rejects as null, and with no
     * setters they stay non-null; hashCode relies on this when it calls their hashCode without a
     * null test.
     */
    private String conversationId;
    private String companyName;
    private String departmentId;
    private String departmentName;
    private String displayName;
    private String id;
    private String initials;
    private String jobTitle;
    private String managerId;
    private String profilePhotoId;
    private String state;
    /**
     * The three flags are boxed, so the full constructor can store null in each, while the mask
     * constructor and the factory supply FALSE for isDirty.
     */
    private Boolean isAdmin;
    private Boolean isDirty;
    private Boolean isGroupAdmin;

    /**
     * Shared, stateless factory instance; fromResource also sends every item through it.
     */
    public static final ConversationUserFactory FACTORY = new ConversationUserFactory((DefaultConstructorMarker) null);

    public ConversationUser() {
        // Mask 16380 is 4 + 8 + ... + 8192, every bit from displayName to isDirty, so all twelve
        // optional arguments take their defaults: the nine strings become null and isAdmin,
        // isGroupAdmin and isDirty become FALSE. Only the two leading arguments pass through as
        // given.
        this("", "", (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (Boolean) null, (String) null, (Boolean) null, (Boolean) null, 16380, (DefaultConstructorMarker) null);
    }

    public ConversationUser(String conversationId, String id, String displayName, String profilePhotoId, String jobTitle, String companyName, String departmentId, String departmentName, String managerId, String initials, Boolean isAdmin, String state, Boolean isGroupAdmin, Boolean isDirty) {
        // Both checks throw before any field is assigned, so no instance can exist with a null
        // conversation id or user id; the other twelve arguments may be null.
        Intrinsics.checkNotNullParameter((Object) conversationId, "conversationId");
        Intrinsics.checkNotNullParameter((Object) id, "id");
        this.conversationId = conversationId;
        this.id = id;
        this.displayName = displayName;
        this.profilePhotoId = profilePhotoId;
        this.jobTitle = jobTitle;
        this.companyName = companyName;
        this.departmentId = departmentId;
        this.departmentName = departmentName;
        this.managerId = managerId;
        this.initials = initials;
        this.isAdmin = isAdmin;
        this.state = state;
        this.isGroupAdmin = isGroupAdmin;
        this.isDirty = isDirty;
    }

    public final String getConversationId() {
        return this.conversationId;
    }

    public final String getId() {
        return this.id;
    }

    public final String getDisplayName() {
        return this.displayName;
    }

    public final String getProfilePhotoId() {
        return this.profilePhotoId;
    }

    public final String getJobTitle() {
        return this.jobTitle;
    }

    public final String getCompanyName() {
        return this.companyName;
    }

    public final String getDepartmentId() {
        return this.departmentId;
    }

    public final String getDepartmentName() {
        return this.departmentName;
    }

    public final String getManagerId() {
        return this.managerId;
    }

    public final String getInitials() {
        return this.initials;
    }

    public final Boolean isAdmin() {
        return this.isAdmin;
    }

    public final String getState() {
        return this.state;
    }

    public final Boolean isGroupAdmin() {
        return this.isGroupAdmin;
    }

    public final Boolean isDirty() {
        return this.isDirty;
    }

    /**
     * Alias of getId, returning the same non-null value.
     */
    public final String getUserId() {
        return getId();
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public ConversationUser(String conversationId, String id, String displayName, String profilePhotoId, String jobTitle, String companyName, String departmentId, String departmentName, String managerId, String initials, Boolean isAdmin, String state, Boolean isGroupAdmin, Boolean isDirty, int mask, DefaultConstructorMarker marker) {
        // Bits 1 and 2 are never tested, so conversationId and id always pass through unchanged.
        // Strings default to null, while isAdmin (1024), isGroupAdmin (4096) and isDirty (8192)
        // default to Boolean.FALSE. For example, mask 1024 with isAdmin null yields isAdmin FALSE,
        // and mask 0 passes every argument as given, nulls included.
        this(conversationId, id, (!((mask & 4) != 0) ? displayName : null), (!((mask & 8) != 0) ? profilePhotoId : null), (!((mask & 16) != 0) ? jobTitle : null), (!((mask & 32) != 0) ? companyName : null), (!((mask & 64) != 0) ? departmentId : null), (!((mask & 128) != 0) ? departmentName : null), (!((mask & 256) != 0) ? managerId : null), (!((mask & 512) != 0) ? initials : null), (!((mask & 1024) != 0) ? isAdmin : Boolean.FALSE), (!((mask & 2048) != 0) ? state : null), (!((mask & 4096) != 0) ? isGroupAdmin : Boolean.FALSE), (!((mask & 8192) != 0) ? isDirty : Boolean.FALSE));
    }

    /**
     * Holds no fields, so one shared instance can serve every caller.
     */
    public static final class ConversationUserFactory {
        private ConversationUserFactory() {
        }

        /**
         * Copies the recipient's id and eleven profile values and attaches the caller's
         * conversation id. The recipient's id becomes the user id, so a recipient with a null id
         * makes the constructor throw.
         */
        public final ConversationUser fromRecipient(RecipientItem recipientItem, String conversationId) {
            Intrinsics.checkNotNullParameter((Object) recipientItem, "recipientItem");
            Intrinsics.checkNotNullParameter((Object) conversationId, "conversationId");
            String id = recipientItem.getId();
            String displayName = recipientItem.getDisplayName();
            String profilePhotoId = recipientItem.getProfilePhotoId();
            String jobTitle = recipientItem.getJobTitle();
            String companyName = recipientItem.getCompanyName();
            String departmentName = recipientItem.getDepartmentName();
            String departmentId = recipientItem.getDepartmentId();
            String managerId = recipientItem.getManagerId();
            String initials = recipientItem.getInitials();
            String state = recipientItem.getState();
            Boolean groupAdmin = recipientItem.isGroupAdmin();
            Boolean admin = recipientItem.isAdmin();
            // Arguments follow the constructor's order rather than the order of the reads above:
            // departmentId comes before departmentName, and admin comes before state. Every user
            // built here starts with isDirty FALSE.
            return new ConversationUser(conversationId, id, displayName, profilePhotoId, jobTitle, companyName, departmentId, departmentName, managerId, initials, admin, state, groupAdmin, Boolean.FALSE);
        }

        /**
         * Returns null, not an empty list, when either the resource or its data list is null; an
         * empty data list gives an empty list. The output keeps the input order, with one user per
         * item, and every user shares the given conversation id.
         */
        public final List<ConversationUser> fromResource(ApiResource<List<RecipientItem>> apiResource, String conversationId) {
            Intrinsics.checkNotNullParameter((Object) conversationId, "conversationId");
            if (apiResource == null) {
                return null;
            }
            List<RecipientItem> data = apiResource.getData();
            if (data == null) {
                return null;
            }
            Iterable<RecipientItem> iterable = data;
            // collectionSizeOrDefault uses the data's size when it is a Collection and 10
            // otherwise, so the list need not grow while it is filled.
            ArrayList<ConversationUser> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (RecipientItem item : iterable) {
                arrayList.add(ConversationUser.FACTORY.fromRecipient(item, conversationId));
            }
            return arrayList;
        }

        /**
         * Delegates to the private constructor; the marker is unused, and FACTORY passes null for
         * it.
         */
        public ConversationUserFactory(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Compares all fourteen fields in turn with the null-safe areEqual and stops at the first
     * difference. isDirty is included, so two records for the same user and conversation are
     * unequal if only their dirty flags differ.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ConversationUser)) {
            return false;
        }
        ConversationUser user = (ConversationUser) other;
        if (!Intrinsics.areEqual(this.conversationId, user.conversationId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.id, user.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.displayName, user.displayName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.profilePhotoId, user.profilePhotoId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.jobTitle, user.jobTitle)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.companyName, user.companyName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.departmentId, user.departmentId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.departmentName, user.departmentName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.managerId, user.managerId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.initials, user.initials)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.isAdmin, user.isAdmin)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.state, user.state)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.isGroupAdmin, user.isGroupAdmin)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.isDirty, user.isDirty)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A 31-multiplier chain over the same fields that equals compares, in the same order, so
        // equal objects hash equally. The two leading ids are dereferenced directly because the
        // constructor forbids null for them; each later field adds 0 when it is null.
        int result = (this.conversationId.hashCode() * 31 + this.id.hashCode()) * 31;
        result = (result + (this.displayName == null ? 0 : this.displayName.hashCode())) * 31;
        result = (result + (this.profilePhotoId == null ? 0 : this.profilePhotoId.hashCode())) * 31;
        result = (result + (this.jobTitle == null ? 0 : this.jobTitle.hashCode())) * 31;
        result = (result + (this.companyName == null ? 0 : this.companyName.hashCode())) * 31;
        result = (result + (this.departmentId == null ? 0 : this.departmentId.hashCode())) * 31;
        result = (result + (this.departmentName == null ? 0 : this.departmentName.hashCode())) * 31;
        result = (result + (this.managerId == null ? 0 : this.managerId.hashCode())) * 31;
        result = (result + (this.initials == null ? 0 : this.initials.hashCode())) * 31;
        result = (result + (this.isAdmin == null ? 0 : this.isAdmin.hashCode())) * 31;
        result = (result + (this.state == null ? 0 : this.state.hashCode())) * 31;
        result = (result + (this.isGroupAdmin == null ? 0 : this.isGroupAdmin.hashCode())) * 31;
        return result + (this.isDirty == null ? 0 : this.isDirty.hashCode());
    }

    @Override
    public String toString() {
        // Lists every field by name; null fields print as null.
        return "ConversationUser(conversationId=" + this.conversationId + ", id=" + this.id + ", displayName=" + this.displayName
                + ", profilePhotoId=" + this.profilePhotoId + ", jobTitle=" + this.jobTitle + ", companyName=" + this.companyName
                + ", departmentId=" + this.departmentId + ", departmentName=" + this.departmentName + ", managerId=" + this.managerId
                + ", initials=" + this.initials + ", isAdmin=" + this.isAdmin + ", state=" + this.state + ", isGroupAdmin="
                + this.isGroupAdmin + ", isDirty=" + this.isDirty + ")";
    }
}
