/*
 * Wraps one member element of any type with the Permission in effect for it, a flag for whether it
 * is the current user, and the name and id used by IdentifiedItem. isManageable reports true only
 * when at least one of three permission flags is set and the item is not the current user.
 */
package app.chat.members;

import kotlin.jvm.internal.Intrinsics;

public final class MembersItem<T> implements IdentifiedItem {

    private final T element;
    private Permission permission;
    private final boolean isCurrentUser;
    private final String name;
    private final String id;

    public MembersItem(T element, Permission permission, boolean isCurrentUser, String name, String id) {
        // Only permission is null-checked; element, name and id may be null, and equals and
        // hashCode treat them null-safely.
        Intrinsics.checkNotNullParameter(permission, "permission");
        this.element = element;
        this.permission = permission;
        this.isCurrentUser = isCurrentUser;
        this.name = name;
        this.id = id;
    }

    public final boolean isManageable() {
        // canAddMember plays no part here. With canRemoveMember true and isCurrentUser false the
        // result is true; the same permission with isCurrentUser true gives false, and so does a
        // Permission with all four flags false.
        return (this.permission.getCanRemoveMember() || this.permission.getCanGrantAdmin()
                || this.permission.getCanRevokeAdmin()) && !this.isCurrentUser;
    }

    public final T getElement() {
        return this.element;
    }

    public final Permission getPermission() {
        return this.permission;
    }

    public final boolean getIsCurrentUser() {
        return this.isCurrentUser;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof MembersItem)) {
                return false;
            } else {
                MembersItem membersItem = (MembersItem) obj;
                if (!Intrinsics.areEqual(this.element, membersItem.element)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.permission, membersItem.permission)) {
                    return false;
                }
                if (this.isCurrentUser != membersItem.isCurrentUser) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.name, membersItem.name)) {
                    return false;
                }
                return Intrinsics.areEqual(this.id, membersItem.id);
            }
        } else {
            return true;
        }
    }

    @Override
    public String getId() {
        return this.id;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public int hashCode() {
        T t = this.element;
        // Permission is mutable and feeds both equals and hashCode here, so changing its flags
        // after storing this item in a hash-based collection changes the item's hash.
        int result = ((t == null ? 0 : t.hashCode()) * 31 + this.permission.hashCode()) * 31;
        result = (result + (this.isCurrentUser ? 1 : 0)) * 31;
        result = (result + (this.name == null ? 0 : this.name.hashCode())) * 31;
        return result + (this.id == null ? 0 : this.id.hashCode());
    }

    @Override
    public String toString() {
        T t = this.element;
        Permission p = this.permission;
        boolean currentUser = this.isCurrentUser;
        String n = this.name;
        String id = this.id;
        return "MembersItem(element=" + t + ", permission=" + p + ", isCurrentUser=" + currentUser
                + ", name=" + n + ", id=" + id + ")";
    }
}
