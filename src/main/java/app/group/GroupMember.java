/*
 * Represents one member of a group as a value object that also implements IdItem, whose id can be
 * replaced through setId. Members come from two remote shapes. fromRecipient copies every field of
 * a RecipientItem, including the admin and dynamic flags. fromUserData builds from a
 * UserDataResource, leaves state null and sets isAdmin and isDynamic to false. fromResource and
 * fromUserDataList map whole lists through these two and return an empty list when the input is
 * missing. Each companion factory sets isDirty to false, and equals, hashCode and toString span
 * all fourteen fields.
 */
package app.group;

import com.welleno.android.core.data.model.remote.ApiResource;
import com.welleno.android.core.data.model.remote.user.UserDataResource;
import com.welleno.android.core.data.model.remote.user.model.RecipientItem;
import com.welleno.android.core.data.model.ui.IdItem;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class GroupMember implements IdItem {

    /**
     * The shared instance that the list mappers use to reach fromRecipient and fromUserData for
     * each element.
     */
    public static final Companion companion = new Companion(null);

    private String groupId;

    private String id;

    private String displayName;

    private String profilePhotoId;

    private String state;

    private String jobTitle;

    private String companyName;

    private String departmentId;

    private String departmentName;

    private String managerId;

    private String initials;

    private Boolean isAdmin;

    private Boolean isDynamic;

    /**
     * Set to false by every companion factory and by the no-argument constructor. No setter
     * changes it afterwards.
     */
    private Boolean isDirty;

    /**
     * Only groupId and id are checked for null. The other twelve values are stored as given, nulls
     * included.
     */
    public GroupMember(String groupId, String id, String displayName, String profilePhotoId, String state, String jobTitle, String companyName, String departmentId, String departmentName, String managerId, String initials, Boolean isAdmin, Boolean isDynamic, Boolean isDirty) {
        Intrinsics.checkNotNullParameter(groupId, "groupId");
        Intrinsics.checkNotNullParameter(id, "id");
        this.groupId = groupId;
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
        this.isDynamic = isDynamic;
        this.isDirty = isDirty;
    }

    /**
     * This is the only mutator in the class. id takes part in equals and hashCode, so changing it
     * moves the instance to a different hash.
     */
    @Override
    public void setId(String id) {
        // A null id is refused here just as it is in the constructor. "<set-?>" is the parameter
        // name reported in that failure.
        Intrinsics.checkNotNullParameter(id, "<set-?>");
        this.id = id;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public GroupMember(String groupId, String id, String displayName, String profilePhotoId, String state, String jobTitle, String companyName, String departmentId, String departmentName, String managerId, String initials, Boolean isAdmin, Boolean isDynamic, Boolean isDirty, int mask, DefaultConstructorMarker marker) {
        // The argument at position n, counting groupId as 0, is controlled by bit 1<<n. For
        // example, displayName uses 4 and isDirty uses 8192. Bits 1 and 2 are never tested, so
        // groupId and id always pass through unchanged. The nine optional strings fall back to
        // null and the three Boolean arguments fall back to Boolean.FALSE.
        this(groupId, id, (mask & 4) != 0 ? null : displayName, (mask & 8) != 0 ? null : profilePhotoId, (mask & 16) != 0 ? null : state, (mask & 32) != 0 ? null : jobTitle, (mask & 64) != 0 ? null : companyName, (mask & 128) != 0 ? null : departmentId, (mask & 256) != 0 ? null : departmentName, (mask & 512) != 0 ? null : managerId, (mask & 1024) != 0 ? null : initials, (mask & 2048) != 0 ? Boolean.FALSE : isAdmin, (mask & 4096) != 0 ? Boolean.FALSE : isDynamic, (mask & 8192) != 0 ? Boolean.FALSE : isDirty);
    }

    public GroupMember() {
        // 16380 is 4 + 8 + ... + 8192, which sets every bit from displayName to isDirty. The
        // result has empty strings for groupId and id, null for the nine optional strings and
        // Boolean.FALSE for all three flags.
        this("", "", (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (Boolean)null, (Boolean)null, (Boolean)null, 16380, (DefaultConstructorMarker)null);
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

    public final String getDisplayName() {
        return this.displayName;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof GroupMember)) {
            return false;
        } else {
            // Compares field by field in declaration order and stops at the first difference.
            // areEqual treats two nulls as equal, but a null flag is not equal to FALSE.
            if (!Intrinsics.areEqual(this.groupId, ((GroupMember) other).groupId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.id, ((GroupMember) other).id)) {
                return false;
            } else if (!Intrinsics.areEqual(this.displayName, ((GroupMember) other).displayName)) {
                return false;
            } else if (!Intrinsics.areEqual(this.profilePhotoId, ((GroupMember) other).profilePhotoId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.state, ((GroupMember) other).state)) {
                return false;
            } else if (!Intrinsics.areEqual(this.jobTitle, ((GroupMember) other).jobTitle)) {
                return false;
            } else if (!Intrinsics.areEqual(this.companyName, ((GroupMember) other).companyName)) {
                return false;
            } else if (!Intrinsics.areEqual(this.departmentId, ((GroupMember) other).departmentId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.departmentName, ((GroupMember) other).departmentName)) {
                return false;
            } else if (!Intrinsics.areEqual(this.managerId, ((GroupMember) other).managerId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.initials, ((GroupMember) other).initials)) {
                return false;
            } else if (!Intrinsics.areEqual(this.isAdmin, ((GroupMember) other).isAdmin)) {
                return false;
            } else if (!Intrinsics.areEqual(this.isDynamic, ((GroupMember) other).isDynamic)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.isDirty, ((GroupMember) other).isDirty);
            }
        }
    }

    public final String getGroupId() {
        return this.groupId;
    }

    public final String getJobTitle() {
        return this.jobTitle;
    }

    /**
     * Together with setId, this satisfies the IdItem contract.
     */
    @Override
    public String getId() {
        return this.id;
    }

    public final String getInitials() {
        return this.initials;
    }

    public final String getProfilePhotoId() {
        return this.profilePhotoId;
    }

    public final String getManagerId() {
        return this.managerId;
    }

    @Override
    public int hashCode() {
        // Uses the same fourteen fields as equals, so equal members hash equally. groupId and id
        // never need a null check because the constructor rejects null for both. Nulls add 0, and
        // Boolean.FALSE hashes to 1237. Because isDirty is added last without a following
        // multiply, a member with isDirty FALSE hashes exactly 1237 higher than the same member
        // with isDirty null.
        int hash = this.groupId.hashCode();
        int result = (hash * 31 + this.id.hashCode()) * 31;
        String text = this.displayName;
        result = (result + (text == null ? 0 : ((Object) text).hashCode())) * 31;
        text = this.profilePhotoId;
        result = (result + (text == null ? 0 : ((Object) text).hashCode())) * 31;
        text = this.state;
        result = (result + (text == null ? 0 : ((Object) text).hashCode())) * 31;
        text = this.jobTitle;
        result = (result + (text == null ? 0 : ((Object) text).hashCode())) * 31;
        text = this.companyName;
        result = (result + (text == null ? 0 : ((Object) text).hashCode())) * 31;
        text = this.departmentId;
        result = (result + (text == null ? 0 : ((Object) text).hashCode())) * 31;
        text = this.departmentName;
        result = (result + (text == null ? 0 : ((Object) text).hashCode())) * 31;
        text = this.managerId;
        result = (result + (text == null ? 0 : ((Object) text).hashCode())) * 31;
        text = this.initials;
        result = (result + (text == null ? 0 : ((Object) text).hashCode())) * 31;
        Boolean flag = this.isAdmin;
        result = (result + (flag == null ? 0 : ((Object) flag).hashCode())) * 31;
        flag = this.isDynamic;
        result = (result + (flag == null ? 0 : ((Object) flag).hashCode())) * 31;
        flag = this.isDirty;
        hash = (result + (flag == null ? 0 : ((Object) flag).hashCode()));
        return hash;
    }

    public final String getState() {
        return this.state;
    }

    public final Boolean getIsAdmin() {
        return this.isAdmin;
    }

    public final Boolean getIsDirty() {
        return this.isDirty;
    }

    public final Boolean getIsDynamic() {
        return this.isDynamic;
    }

    @Override
    public String toString() {
        return "GroupMember(groupId=" + this.groupId + ", id=" + this.id + ", displayName=" + this.displayName + ", profilePhotoId=" + this.profilePhotoId + ", state=" + this.state + ", jobTitle=" + this.jobTitle + ", companyName=" + this.companyName + ", departmentId=" + this.departmentId + ", departmentName=" + this.departmentName + ", managerId=" + this.managerId + ", initials=" + this.initials + ", isAdmin=" + this.isAdmin + ", isDynamic=" + this.isDynamic + ", isDirty=" + this.isDirty + ')';
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final List<GroupMember> fromResource(ApiResource<List<RecipientItem>> resource, String groupId) {
            Intrinsics.checkNotNullParameter(groupId, "groupId");
            // A null resource and a resource with null data both produce an empty list rather than
            // null.
            List recipientList = resource != null ? resource.getData() : null;
            final List result;
            if (recipientList != null) {
                // The capacity is the list's size when the data is a Collection, and 10 otherwise.
                final Collection destination = (Collection) (new ArrayList(CollectionsKt.collectionSizeOrDefault((Iterable)recipientList, 10)));
                Iterator iterator = recipientList.iterator();

                while(iterator.hasNext()) {
                    final Object item = iterator.next();
                    final RecipientItem it = (RecipientItem)item;
                    // Each recipient is mapped through fromRecipient in input order. A null
                    // element, or one with a null id, fails the whole call.
                    final GroupMember member = GroupMember.companion.fromRecipient(it, groupId);
                    destination.add(member);
                }

                result = (List)destination;
            } else {
                result = CollectionsKt.emptyList();
            }

            return result;
        }

        /**
         * Builds a member with no group state and no admin or dynamic flag, because the user data
         * has no place for them here.
         */
        public final GroupMember fromUserData(UserDataResource userDataResource, String groupId) {
            Intrinsics.checkNotNullParameter(userDataResource, "userDataResource");
            Intrinsics.checkNotNullParameter(groupId, "groupId");
            // state and isDynamic are passed as null, and mask 4112 = 4096 + 16 sets exactly their
            // two bits. The constructor therefore stores null for state and Boolean.FALSE for
            // isDynamic, while isAdmin and isDirty are given false directly. A null value from
            // getId fails the constructor's check.
            return new GroupMember(
                    groupId,
                    userDataResource.getId(),
                    (String) userDataResource.getDisplayName().c(),
                    (String) userDataResource.getProfilePhotoId().c(),
                    null,
                    (String) userDataResource.getJobTitle().c(),
                    (String) userDataResource.getCompanyName().c(),
                    (String) userDataResource.getDepartmentId().c(),
                    (String) userDataResource.getDepartmentName().c(),
                    (String) userDataResource.getManagerId().c(),
                    (String) userDataResource.getInitials().c(),
                    false,
                    null,
                    false,
                    4112,
                    null
            );
        }

        public final GroupMember fromRecipient(RecipientItem recipientItem, String groupId) {
            Intrinsics.checkNotNullParameter(recipientItem, "recipientItem");
            Intrinsics.checkNotNullParameter(groupId, "groupId");
            // Copies all twelve values from the recipient without the mask constructor's defaults,
            // so whatever isAdmin() and isDynamic() return is stored as is. Only isDirty is fixed,
            // to false.
            return new GroupMember(groupId, recipientItem.getId(), recipientItem.getDisplayName(), recipientItem.getProfilePhotoId(), recipientItem.getState(), recipientItem.getJobTitle(), recipientItem.getCompanyName(), recipientItem.getDepartmentId(), recipientItem.getDepartmentName(), recipientItem.getManagerId(), recipientItem.getInitials(), recipientItem.isAdmin(), recipientItem.isDynamic(), false);
        }

        public final List<GroupMember> fromUserDataList(List<UserDataResource> data, String groupId) {
            // Takes a plain list rather than an ApiResource. A null list gives an empty list.
            Intrinsics.checkNotNullParameter(groupId, "groupId");
            final List result;
            if (data != null) {
                Collection collection = (Collection) data;
                // data is always a Collection here, so the capacity is exactly data.size().
                final Collection destination = (Collection) (new ArrayList(CollectionsKt.collectionSizeOrDefault(collection, 10)));

                final Iterator iterator = data.iterator();
                while (iterator.hasNext()) {
                    final Object item = iterator.next();
                    final UserDataResource it = (UserDataResource) item;
                    // Each element is mapped through fromUserData in input order. A null element
                    // fails the parameter check there and aborts the mapping.
                    final GroupMember member = GroupMember.companion.fromUserData(it, groupId);
                    destination.add(member);
                }

                result = (List) destination;
            } else {
                result = CollectionsKt.emptyList();

            }

            return result;
        }
    }
}
