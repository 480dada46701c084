/*
 * Holds one acknowledgement record as a mutable value object: a required user id plus nine
 * optional fields, including id, event id, acknowledgement time, a dirty flag and display and
 * profile fields. Both equals and hashCode cover all ten fields, so two instances with the same
 * data behave as the same key in sets and maps. The no-argument constructor fills blank defaults,
 * and the Companion object carries no members.
 */
package app.feed.model;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Acknowledgement {
    public static final Companion Companion = new Companion(null);
    private String acknowledgedAt;
    private String companyName;
    private String displayName;
    private String eventId;
    private Integer id;
    private Boolean isDirty;
    private String initials;
    private String jobTitle;
    private String profilePhotoId;
    private String userId;

    public static final class Companion {
        private Companion() {
        }

        /**
         * The marker argument is ignored; it only gives this public constructor a signature
         * distinct from the private one it delegates to.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Only userId is checked: a null userId throws at once, while every other argument may be null
     * and is stored as given.
     */
    public Acknowledgement(Integer id, String userId, String acknowledgedAt, String eventId, Boolean isDirty, String displayName, String profilePhotoId, String jobTitle, String initials, String companyName) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        this.id = id;
        this.userId = userId;
        this.acknowledgedAt = acknowledgedAt;
        this.eventId = eventId;
        this.isDirty = isDirty;
        this.displayName = displayName;
        this.profilePhotoId = profilePhotoId;
        this.jobTitle = jobTitle;
        this.initials = initials;
        this.companyName = companyName;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Acknowledgement)) {
            return false;
        }
        Acknowledgement acknowledgement = (Acknowledgement) obj;
        // Intrinsics.areEqual treats two nulls as equal and a null on only one side as different,
        // rather than throwing.
        return Intrinsics.areEqual(this.id, acknowledgement.id) && Intrinsics.areEqual(this.userId, acknowledgement.userId) && Intrinsics.areEqual(this.acknowledgedAt, acknowledgement.acknowledgedAt) && Intrinsics.areEqual(this.eventId, acknowledgement.eventId) && Intrinsics.areEqual(this.isDirty, acknowledgement.isDirty) && Intrinsics.areEqual(this.displayName, acknowledgement.displayName) && Intrinsics.areEqual(this.profilePhotoId, acknowledgement.profilePhotoId) && Intrinsics.areEqual(this.jobTitle, acknowledgement.jobTitle) && Intrinsics.areEqual(this.initials, acknowledgement.initials) && Intrinsics.areEqual(this.companyName, acknowledgement.companyName);
    }

    public final String getAcknowledgedAt() {
        return this.acknowledgedAt;
    }

    public final String getCompanyName() {
        return this.companyName;
    }

    public final String getDisplayName() {
        return this.displayName;
    }

    public final String getEventId() {
        return this.eventId;
    }

    public final Integer getId() {
        return this.id;
    }

    public final String getInitials() {
        return this.initials;
    }

    public final String getJobTitle() {
        return this.jobTitle;
    }

    public final String getProfilePhotoId() {
        return this.profilePhotoId;
    }

    public final String getUserId() {
        return this.userId;
    }

    public int hashCode() {
        // Uses the standard 31-multiplier fold in declaration order, with each null field adding
        // 0; for example, with id 1 the running value is 1*31 = 31 before userId's hash is added.
        int result = (this.id == null ? 0 : this.id.hashCode()) * 31;
        // userId is hashed without a null check because the constructor rejects null for it.
        result = (result + this.userId.hashCode()) * 31;
        result = (result + (this.acknowledgedAt == null ? 0 : this.acknowledgedAt.hashCode())) * 31;
        result = (result + (this.eventId == null ? 0 : this.eventId.hashCode())) * 31;
        result = (result + (this.isDirty == null ? 0 : this.isDirty.hashCode())) * 31;
        result = (result + (this.displayName == null ? 0 : this.displayName.hashCode())) * 31;
        result = (result + (this.profilePhotoId == null ? 0 : this.profilePhotoId.hashCode())) * 31;
        result = (result + (this.jobTitle == null ? 0 : this.jobTitle.hashCode())) * 31;
        result = (result + (this.initials == null ? 0 : this.initials.hashCode())) * 31;
        return result + (this.companyName == null ? 0 : this.companyName.hashCode());
    }

    public final Boolean isDirty() {
        return this.isDirty;
    }

    public String toString() {
        return "Acknowledgement(id=" + this.id + ", userId=" + this.userId + ", acknowledgedAt=" + this.acknowledgedAt + ", eventId=" + this.eventId + ", isDirty=" + this.isDirty + ", displayName=" + this.displayName + ", profilePhotoId=" + this.profilePhotoId + ", jobTitle=" + this.jobTitle + ", initials=" + this.initials + ", companyName=" + this.companyName + ')';
    }

    public Acknowledgement() {
        // The defaults are id 0, isDirty FALSE and an empty string for every String field except
        // acknowledgedAt, which stays null.
        this(0, "", null, "", Boolean.FALSE, "", "", "", "", "");
    }
}
