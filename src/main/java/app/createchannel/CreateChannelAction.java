/*
 * Describes a request to navigate to channel creation for a group. It is an immutable value
 * holding the group id, a page number, and an optional group name and profile photo id, and
 * equality uses all four fields. The companion builds it in one of two ways: with every detail and
 * page 666, or with only the group id and page 667. The members fragment posts the second form on
 * the event bus.
 */
package app.createchannel;

import com.welleno.android.core.data.model.ui.base.NavigationAction;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CreateChannelAction implements NavigationAction {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    private final String groupId;
    private final int page;
    private final String groupName;
    private final String groupProfilePhotoId;

    public CreateChannelAction(String groupId, int page, String groupName, String groupProfilePhotoId) {
        this.groupId = groupId;
        this.page = page;
        this.groupName = groupName;
        this.groupProfilePhotoId = groupProfilePhotoId;
    }

    // Bits 4 and 8 of the mask leave groupName and groupProfilePhotoId at null.
    public CreateChannelAction(String groupId, int page, String groupName, String groupProfilePhotoId, int mask,
            DefaultConstructorMarker marker) {
        this(groupId, page, (mask & 4) != 0 ? null : groupName, (mask & 8) != 0 ? null : groupProfilePhotoId);
    }

    public final String getGroupId() {
        return groupId;
    }

    public final String getGroupName() {
        return groupName;
    }

    public final String getGroupProfilePhotoId() {
        return groupProfilePhotoId;
    }

    public final int getPage() {
        return page;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CreateChannelAction)) {
            return false;
        }
        CreateChannelAction action = (CreateChannelAction) other;
        // Intrinsics.areEqual compares without failing on null, so two actions with null fields in
        // the same places can be equal.
        if (!Intrinsics.areEqual(groupId, action.groupId)) {
            return false;
        }
        if (page != action.page) {
            return false;
        }
        if (!Intrinsics.areEqual(groupName, action.groupName)) {
            return false;
        }
        if (!Intrinsics.areEqual(groupProfilePhotoId, action.groupProfilePhotoId)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // groupId's hashCode is called directly, so groupId must be non-null here, while each of
        // the two optional fields adds 0 when null; with both null the result is (h*31 +
        // page)*31*31, where h is groupId's hash.
        int result = (groupId.hashCode() * 31 + page) * 31;
        String name = this.groupName;
        int withName = (result + (name == null ? 0 : name.hashCode())) * 31;
        String photoId = this.groupProfilePhotoId;
        return withName + (photoId != null ? photoId.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "CreateChannelAction(groupId=" + groupId + ", page=" + page + ", groupName=" + groupName
                + ", groupProfilePhotoId=" + groupProfilePhotoId + ")";
    }

    public static final class Companion {
        public final CreateChannelAction create(String groupId, String groupName, String groupProfilePhotoId) {
            return new CreateChannelAction(groupId, 666, groupName, groupProfilePhotoId);
        }

        public final CreateChannelAction createDefault(String groupId) {
            // Mask 12 is 4 | 8, so the masked constructor passes null for both groupName and
            // groupProfilePhotoId whatever arguments are given.
            return new CreateChannelAction(groupId, 667, null, null, 12, null);
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
