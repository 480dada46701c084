package app.groups.options;

/**
 * One team member as the member options sheet shows it: who it is, the row's subtitle, and
 * whether the member is an admin or was added by a dynamic rule (and so can't be removed).
 */
public final class MemberOption {
    private final String userId;
    private final String profilePhotoId;
    private final String initials;
    private final String displayName;
    private final String subtitle;
    private final boolean isAdmin;
    private final boolean isDynamic;

    public MemberOption(String userId, String profilePhotoId, String initials, String displayName, String subtitle,
            boolean isAdmin, boolean isDynamic) {
        this.userId = userId;
        this.profilePhotoId = profilePhotoId;
        this.initials = initials;
        this.displayName = displayName;
        this.subtitle = subtitle;
        this.isAdmin = isAdmin;
        this.isDynamic = isDynamic;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final String getProfilePhotoId() {
        return this.profilePhotoId;
    }

    public final String getInitials() {
        return this.initials;
    }

    public final String getDisplayName() {
        return this.displayName;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final boolean isAdmin() {
        return this.isAdmin;
    }

    public final boolean isDynamic() {
        return this.isDynamic;
    }
}
