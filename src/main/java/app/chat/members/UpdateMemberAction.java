/*
 * Immutable request naming one member by user id, together with six flags for the change to apply:
 * make admin, remove admin, remove member, archive, unarchive and open profile. Nothing enforces
 * that only one flag is set, so a caller may combine several. A second set of accessors exposes
 * the same fields under other names, each delegating to the plain getter. Equality, hashing and
 * toString cover the id and all six flags.
 */
package app.chat.members;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UpdateMemberAction {

    private final String userId;
    private final boolean makeAdmin;
    private final boolean removeAdmin;
    private final boolean removeMember;
    private final boolean archiveMember;
    private final boolean unarchiveMember;
    private final boolean openProfile;

    public UpdateMemberAction(String userId, boolean makeAdmin, boolean removeAdmin, boolean removeMember,
            boolean archiveMember, boolean unarchiveMember, boolean openProfile) {
        // The user id is the only required value; the flags are primitives and cannot be null.
        Intrinsics.checkNotNullParameter(userId, "userId");
        this.userId = userId;
        this.makeAdmin = makeAdmin;
        this.removeAdmin = removeAdmin;
        this.removeMember = removeMember;
        this.archiveMember = archiveMember;
        this.unarchiveMember = unarchiveMember;
        this.openProfile = openProfile;
    }

    public UpdateMemberAction(String userId, boolean makeAdmin, boolean removeAdmin, boolean removeMember,
            boolean archiveMember, boolean unarchiveMember, boolean openProfile, int mask,
            DefaultConstructorMarker marker) {
        // Bits 2 through 64 each force one flag to false in parameter order, and bit 1 is not
        // consulted, so the user id is always taken as passed; mask 6 clears makeAdmin and
        // removeAdmin. The last test is written the other way round but means the same:
        // openProfile is kept only when bit 64 is clear.
        this(userId, (mask & 2) != 0 ? false : makeAdmin, (mask & 4) != 0 ? false : removeAdmin,
                (mask & 8) != 0 ? false : removeMember, (mask & 16) != 0 ? false : archiveMember,
                (mask & 32) != 0 ? false : unarchiveMember, (mask & 64) == 0 ? openProfile : false);
    }

    /*
     * The members screen's names for the flags: grant admin, revoke admin, remove, mute (archive),
     * unmute (unarchive), view profile; the member is the user id.
     */

    public final boolean isAdminGrant() {
        // Each alias calls its getter rather than reading the field, so both names always return
        // the same value.
        return isMakeAdmin();
    }

    public final boolean isAdminRevoke() {
        return isRemoveAdmin();
    }

    public final boolean isRemoval() {
        return isRemoveMember();
    }

    public final boolean isMute() {
        return isArchiveMember();
    }

    public final boolean isUnmute() {
        return isUnarchiveMember();
    }

    public final boolean isViewProfile() {
        return isOpenProfile();
    }

    public final String getMemberId() {
        return getUserId();
    }

    public final boolean isArchiveMember() {
        return this.archiveMember;
    }

    public final boolean isMakeAdmin() {
        return this.makeAdmin;
    }

    public final boolean isOpenProfile() {
        return this.openProfile;
    }

    public final boolean isRemoveAdmin() {
        return this.removeAdmin;
    }

    public final boolean isRemoveMember() {
        return this.removeMember;
    }

    public final boolean isUnarchiveMember() {
        return this.unarchiveMember;
    }

    public final String getUserId() {
        return this.userId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else {
            if (!(obj instanceof UpdateMemberAction)) {
                return false;
            } else {
                UpdateMemberAction updateMemberAction = (UpdateMemberAction) obj;
                // Compares the user id first, then each flag in declaration order, returning false
                // at the first mismatch.
                if (!Intrinsics.areEqual(this.userId, updateMemberAction.userId)) {
                    return false;
                } else if (this.makeAdmin != updateMemberAction.makeAdmin) {
                    return false;
                } else if (this.removeAdmin != updateMemberAction.removeAdmin) {
                    return false;
                } else if (this.removeMember != updateMemberAction.removeMember) {
                    return false;
                } else if (this.archiveMember != updateMemberAction.archiveMember) {
                    return false;
                } else if (this.unarchiveMember != updateMemberAction.unarchiveMember) {
                    return false;
                } else {
                    return this.openProfile == updateMemberAction.openProfile;
                }
            }
        }
    }

    @Override
    public int hashCode() {
        // Folds the user id hash and then each flag as 1 or 0, with multiplier 31. With every flag
        // false the result is the id hash times 31 to the sixth power, wrapping as int arithmetic
        // does.
        return (((((((((((this.userId.hashCode() * 31) + (this.makeAdmin ? 1 : 0)) * 31)
                + (this.removeAdmin ? 1 : 0)) * 31) + (this.removeMember ? 1 : 0)) * 31)
                + (this.archiveMember ? 1 : 0)) * 31) + (this.unarchiveMember ? 1 : 0)) * 31)
                + (this.openProfile ? 1 : 0);
    }

    @Override
    public String toString() {
        String str = this.userId;
        boolean z = this.makeAdmin;
        boolean z2 = this.removeAdmin;
        boolean z3 = this.removeMember;
        boolean z4 = this.archiveMember;
        boolean z5 = this.unarchiveMember;
        return "UpdateMemberAction(userId=" + str + ", makeAdmin=" + z + ", removeAdmin=" + z2
                + ", removeMember=" + z3 + ", archiveMember=" + z4 + ", unarchiveMember=" + z5
                + ", openProfile=" + this.openProfile + ")";
    }
}
