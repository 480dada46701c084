/*
 * Mutable set of four member-management flags: remove member, add member, grant admin and revoke
 * admin. equals and hashCode read all four, so any setter call changes the object's equality and
 * hash, and with them those of any MembersItem holding it.
 */
package app.chat.members;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Permission {

    private boolean canRemoveMember;
    private boolean canAddMember;
    private boolean canGrantAdmin;
    private boolean canRevokeAdmin;

    public Permission(boolean canRemoveMember, boolean canAddMember, boolean canGrantAdmin, boolean canRevokeAdmin) {
        this.canRemoveMember = canRemoveMember;
        this.canAddMember = canAddMember;
        this.canGrantAdmin = canGrantAdmin;
        this.canRevokeAdmin = canRevokeAdmin;
    }

    public Permission(boolean canRemoveMember, boolean canAddMember, boolean canGrantAdmin, boolean canRevokeAdmin,
            int mask, DefaultConstructorMarker marker) {
        // Bits 1, 2, 4 and 8 each force the matching flag, in parameter order, to false; mask 5
        // clears canRemoveMember and canGrantAdmin and keeps the other two as passed.
        this((mask & 1) != 0 ? false : canRemoveMember, (mask & 2) != 0 ? false : canAddMember,
                (mask & 4) != 0 ? false : canGrantAdmin, (mask & 8) != 0 ? false : canRevokeAdmin);
    }

    public Permission() {
        // Mask 15 sets all four bits, so every flag starts false.
        this(false, false, false, false, 15, null);
    }

    public final boolean getCanGrantAdmin() {
        return this.canGrantAdmin;
    }

    public final boolean getCanRemoveMember() {
        return this.canRemoveMember;
    }

    public final boolean getCanRevokeAdmin() {
        return this.canRevokeAdmin;
    }

    public final void setCanAddMember(boolean canAddMember) {
        this.canAddMember = canAddMember;
    }

    public final void setCanGrantAdmin(boolean canGrantAdmin) {
        this.canGrantAdmin = canGrantAdmin;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else {
            if (!(obj instanceof Permission)) {
                return false;
            } else {
                Permission p = (Permission) obj;
                if (this.canRemoveMember != p.canRemoveMember) {
                    return false;
                } else if (this.canAddMember != p.canAddMember) {
                    return false;
                } else if (this.canGrantAdmin != p.canGrantAdmin) {
                    return false;
                } else {
                    return this.canRevokeAdmin == p.canRevokeAdmin;
                }
            }
        }
    }

    public final void setCanRemoveMember(boolean canRemoveMember) {
        this.canRemoveMember = canRemoveMember;
    }

    public final void setCanRevokeAdmin(boolean canRevokeAdmin) {
        this.canRevokeAdmin = canRevokeAdmin;
    }

    @Override
    public int hashCode() {
        // Folds the flags as 1 or 0 with multiplier 31; all four true gives ((1*31+1)*31+1)*31+1 =
        // 30784, and all false gives 0.
        return (((((((this.canRemoveMember ? 1 : 0) * 31) + (this.canAddMember ? 1 : 0)) * 31)
                + (this.canGrantAdmin ? 1 : 0)) * 31) + (this.canRevokeAdmin ? 1 : 0));
    }

    @Override
    public String toString() {
        boolean p0 = this.canRemoveMember;
        boolean p1 = this.canAddMember;
        boolean p2 = this.canGrantAdmin;
        boolean p3 = this.canRevokeAdmin;
        return "Permission(canRemoveMember=" + p0 + ", canAddMember=" + p1 + ", canGrantAdmin=" + p2
                + ", canRevokeAdmin=" + p3 + ")";
    }
}
