/*
 * Immutable record of a required user id, an optional photo id, initials, display name and
 * subtitle, and admin, active and group flags. Equality and hashing cover all eight fields, so two
 * actions built from the same data compare equal. The mask constructor supplies defaults only for
 * the last two flags.
 */
package app.chat.members;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class OptionsAction {

    private final String userId;
    private final String profilePhotoId;
    private final String initials;
    private final String displayName;
    private final String subtitle;
    private final boolean isAdmin;
    private final boolean isActive;
    private final boolean isGroup;

    public OptionsAction(String userId, String profilePhotoId, String initials, String displayName, String subtitle,
            boolean isAdmin, boolean isActive, boolean isGroup) {
        // Only userId is checked; the four other strings may be null and are compared and hashed
        // null-safely.
        Intrinsics.checkNotNullParameter(userId, "userId");
        this.userId = userId;
        this.profilePhotoId = profilePhotoId;
        this.initials = initials;
        this.displayName = displayName;
        this.subtitle = subtitle;
        this.isAdmin = isAdmin;
        this.isActive = isActive;
        this.isGroup = isGroup;
    }

    public OptionsAction(String userId, String profilePhotoId, String initials, String displayName, String subtitle,
            boolean isAdmin, boolean isActive, boolean isGroup, int mask, DefaultConstructorMarker marker) {
        // Bit 64 forces isActive to true and bit 128 forces isGroup to false, and no other bit has
        // an effect. Mask 192 with isActive false and isGroup true yields isActive true and
        // isGroup false, while mask 0 keeps both arguments as given.
        this(userId, profilePhotoId, initials, displayName, subtitle, isAdmin, (mask & 64) != 0 ? true : isActive,
                (mask & 128) != 0 ? false : isGroup);
    }

    public final String getDisplayName() {
        return this.displayName;
    }

    public final String getInitials() {
        return this.initials;
    }

    public final String getProfilePhotoId() {
        return this.profilePhotoId;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final boolean isActive() {
        return this.isActive;
    }

    public final boolean isAdmin() {
        return this.isAdmin;
    }

    /** The entry is a group rather than a single member. */
    public final boolean isGroup() {
        return this.isGroup;
    }

    /**
     * Reads the same field as isGroup, so the two always agree.
     */
    public final boolean getIsGroup() {
        return this.isGroup;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else {
            if (!(obj instanceof OptionsAction)) {
                return false;
            } else {
                OptionsAction optionsAction = (OptionsAction) obj;
                // Fields are compared in declaration order, and the first mismatch returns false.
                if (!Intrinsics.areEqual(this.userId, optionsAction.userId)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.profilePhotoId, optionsAction.profilePhotoId)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.initials, optionsAction.initials)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.displayName, optionsAction.displayName)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.subtitle, optionsAction.subtitle)) {
                    return false;
                } else if (this.isAdmin != optionsAction.isAdmin) {
                    return false;
                } else if (this.isActive != optionsAction.isActive) {
                    return false;
                } else {
                    return this.isGroup == optionsAction.isGroup;
                }
            }
        }
    }

    @Override
    public int hashCode() {
        // userId hashes directly because the constructor rejects null; each nullable string adds 0
        // when absent and each flag adds 1 or 0 before the next multiply by 31.
        int result = this.userId.hashCode() * 31;
        result = (result + (this.profilePhotoId == null ? 0 : this.profilePhotoId.hashCode())) * 31;
        result = (result + (this.initials == null ? 0 : this.initials.hashCode())) * 31;
        result = (result + (this.displayName == null ? 0 : this.displayName.hashCode())) * 31;
        result = (result + (this.subtitle == null ? 0 : this.subtitle.hashCode())) * 31;
        result = (result + (this.isAdmin ? 1 : 0)) * 31;
        result = (result + (this.isActive ? 1 : 0)) * 31;
        return result + (this.isGroup ? 1 : 0);
    }

    @Override
    public String toString() {
        String str = this.userId;
        String profilePhotoId = this.profilePhotoId;
        // Lists every field in declaration order; null values print as "null".
        return "OptionsAction(userId=" + str + ", profilePhotoId=" + profilePhotoId + ", initials=" + this.initials
                + ", displayName=" + this.displayName + ", subtitle=" + this.subtitle + ", isAdmin=" + this.isAdmin
                + ", isActive=" + this.isActive + ", isGroup=" + this.isGroup + ")";
    }
}
