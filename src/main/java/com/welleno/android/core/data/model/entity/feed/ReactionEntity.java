/*
 * Holds one user's reaction to either a comment or a feed event, together with that user's contact
 * details, and can turn it into a FeedUser. Companion.fromResource maps the two ReactionResource
 * subtypes. Comment reactions always become a Like tied to the message id. Feed-event reactions
 * keep their own type, are tied to the event id, and are dropped when the type string is
 * unrecognised. fromResources runs this over a list and keeps only the non-null results. Every
 * converted entity gets id 0, isDirty false and the caller's isFromAll flag.
 */
package com.welleno.android.core.data.model.entity.feed;

import com.welleno.android.core.data.model.remote.feed.ReactionResource;
import com.welleno.android.core.data.model.ui.base.ContactDetailsLine;
import com.welleno.android.core.data.model.ui.feed.BasicFeedUser;
import com.welleno.android.core.data.model.ui.feed.FeedUser;

import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public final class ReactionEntity implements ContactDetailsLine {

    public static final Companion Companion = new Companion(null);

    /**
     * Always 0 from fromResource and from the no-argument constructor. Other values come only from
     * direct construction.
     */
    private int id;
    /**
     * Holds the message id for comment reactions and the event id for feed-event reactions. It is
     * "" in the no-argument constructor.
     */
    private String parentId;
    private String createdAt;
    private String displayName;
    private String profilePhotoId;
    private String jobTitle;
    private String initials;
    private String companyName;
    private String departmentName;
    /**
     * The only constructor parameter checked for null; every other field may be absent.
     */
    private String userId;
    /**
     * Boxed, so equals treats null and FALSE as different values.
     */
    private Boolean isDirty;
    private ReactionType reactionType;
    /**
     * Copied from the isFromAll argument of fromResource. It is null only when the entity is built
     * directly with null.
     */
    private Boolean isFromAll;

    public ReactionEntity(
            int id,
            String parentId,
            String createdAt,
            String displayName,
            String profilePhotoId,
            String jobTitle,
            String initials,
            String companyName,
            String departmentName,
            String userId,
            Boolean isDirty,
            ReactionType reactionType,
            Boolean isFromAll
    ) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        this.id = id;
        this.parentId = parentId;
        this.createdAt = createdAt;
        this.displayName = displayName;
        this.profilePhotoId = profilePhotoId;
        this.jobTitle = jobTitle;
        this.initials = initials;
        this.companyName = companyName;
        this.departmentName = departmentName;
        this.userId = userId;
        this.isDirty = isDirty;
        this.reactionType = reactionType;
        this.isFromAll = isFromAll;
    }

    public final int getId() {
        return this.id;
    }

    public final String getParentId() {
        return this.parentId;
    }

    public final String getCreatedAt() {
        return this.createdAt;
    }

    public final String getDisplayName() {
        return this.displayName;
    }

    public final String getProfilePhotoId() {
        return this.profilePhotoId;
    }

    @Override
    public String getJobTitle() {
        return this.jobTitle;
    }

    public final String getInitials() {
        return this.initials;
    }

    @Override
    public String getCompanyName() {
        return this.companyName;
    }

    @Override
    public String getDepartmentName() {
        return this.departmentName;
    }

    // Display name with the "**" markers removed, or "" when there is none.
    public final String getCleanDisplayName() {
        String replace;
        String displayName = this.displayName;
        // The replacement is literal and case-sensitive, and only the double asterisk is removed.
        // For example, "**Ann** Lee" becomes "Ann Lee", while a lone "*" stays. toFeedUser reads
        // the raw displayName instead.
        return (displayName == null || (replace = StringsKt.replace(displayName, "**", "", false)) == null) ? "" : replace;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final Boolean getIsDirty() {
        return this.isDirty;
    }

    public final ReactionType getReactionType() {
        return this.reactionType;
    }

    public final Boolean getIsFromAll() {
        return this.isFromAll;
    }

    // Substitutes the default value for every argument whose bit is set in mask.
    public ReactionEntity(
            int id,
            String parentId,
            String createdAt,
            String displayName,
            String profilePhotoId,
            String jobTitle,
            String initials,
            String companyName,
            String departmentName,
            String userId,
            Boolean isDirty,
            ReactionType reactionType,
            Boolean isFromAll,
            int mask,
            DefaultConstructorMarker marker
    ) {
        // Bit 1 zeroes id, bit 2 turns parentId into "", bit 512 turns userId into "", and bit
        // 1024 sets isDirty to FALSE. The remaining bits give null. The userId test is written the
        // other way round: a clear bit keeps the argument.
        this(
                (mask & 1) != 0 ? 0 : id,
                (mask & 2) != 0 ? "" : parentId,
                (mask & 4) != 0 ? null : createdAt,
                (mask & 8) != 0 ? null : displayName,
                (mask & 16) != 0 ? null : profilePhotoId,
                (mask & 32) != 0 ? null : jobTitle,
                (mask & 64) != 0 ? null : initials,
                (mask & 128) != 0 ? null : companyName,
                (mask & 256) != 0 ? null : departmentName,
                (mask & 512) == 0 ? userId : "",
                (mask & 1024) != 0 ? Boolean.FALSE : isDirty,
                (mask & 2048) != 0 ? null : reactionType,
                (mask & 4096) != 0 ? null : isFromAll
        );
    }

    public ReactionEntity() {
        // Every value passed is already its default, and mask 2048 only re-nulls reactionType. The
        // result has id 0, parentId and userId "", isDirty FALSE and everything else null.
        this(0, "", null, null, null, null, null, null, null, "", Boolean.FALSE, null, null, 2048, null);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ReactionEntity)) {
            return false;
        }
        ReactionEntity reactionEntity = (ReactionEntity) other;
        // Reaction types go through equals, which ReactionType does not override, so this is an
        // identity check. That works because each shown type is one shared instance.
        return this.id == reactionEntity.id && Intrinsics.areEqual(this.parentId, reactionEntity.parentId) && Intrinsics.areEqual(this.createdAt, reactionEntity.createdAt) && Intrinsics.areEqual(this.displayName, reactionEntity.displayName) && Intrinsics.areEqual(this.profilePhotoId, reactionEntity.profilePhotoId) && Intrinsics.areEqual(this.jobTitle, reactionEntity.jobTitle) && Intrinsics.areEqual(this.initials, reactionEntity.initials) && Intrinsics.areEqual(this.companyName, reactionEntity.companyName) && Intrinsics.areEqual(this.departmentName, reactionEntity.departmentName) && Intrinsics.areEqual(this.userId, reactionEntity.userId) && Intrinsics.areEqual(this.isDirty, reactionEntity.isDirty) && Intrinsics.areEqual(this.reactionType, reactionEntity.reactionType) && Intrinsics.areEqual(this.isFromAll, reactionEntity.isFromAll);
    }

    @Override
    public int hashCode() {
        // Uses the 31-multiplier scheme in the same field order as equals, with nulls contributing
        // 0. When a field is added to equals, add it here too.
        int result = this.id * 31;
        String parentId = this.parentId;
        result = (result + (parentId == null ? 0 : parentId.hashCode())) * 31;
        String createdAt = this.createdAt;
        result = (result + (createdAt == null ? 0 : createdAt.hashCode())) * 31;
        String displayName = this.displayName;
        result = (result + (displayName == null ? 0 : displayName.hashCode())) * 31;
        String profilePhotoId = this.profilePhotoId;
        result = (result + (profilePhotoId == null ? 0 : profilePhotoId.hashCode())) * 31;
        String jobTitle = this.jobTitle;
        result = (result + (jobTitle == null ? 0 : jobTitle.hashCode())) * 31;
        String initials = this.initials;
        result = (result + (initials == null ? 0 : initials.hashCode())) * 31;
        String companyName = this.companyName;
        result = (result + (companyName == null ? 0 : companyName.hashCode())) * 31;
        String departmentName = this.departmentName;
        result = (((result + (departmentName == null ? 0 : departmentName.hashCode())) * 31) + this.userId.hashCode()) * 31;
        Boolean isDirty = this.isDirty;
        result = (result + (isDirty == null ? 0 : isDirty.hashCode())) * 31;
        ReactionType reactionType = this.reactionType;
        result = (result + (reactionType == null ? 0 : reactionType.hashCode())) * 31;
        Boolean isFromAll = this.isFromAll;
        return result + (isFromAll != null ? isFromAll.hashCode() : 0);
    }

    @Override
    public String toString() {
        int id = this.id;
        String parentId = this.parentId;
        String createdAt = this.createdAt;
        String displayName = this.displayName;
        String profilePhotoId = this.profilePhotoId;
        String jobTitle = this.jobTitle;
        String initials = this.initials;
        String companyName = this.companyName;
        String departmentName = this.departmentName;
        String userId = this.userId;
        Boolean isDirty = this.isDirty;
        ReactionType reactionType = this.reactionType;
        Boolean isFromAll = this.isFromAll;
        return "Reaction(id=" + id + ", parentId=" + parentId + ", createdAt=" + createdAt + ", displayName=" + displayName + ", profilePhotoId=" + profilePhotoId + ", jobTitle=" + jobTitle + ", initials=" + initials + ", companyName=" + companyName + ", departmentName=" + departmentName + ", userId=" + userId + ", isDirty=" + isDirty + ", reactionType=" + reactionType + ", isFromAll=" + isFromAll + ")";
    }

    public static final class Companion {
        private Companion() {
        }

        public final ReactionEntity fromResource(
                ReactionResource reactionResource,
                boolean isFromAll
        ) {
            // A null element yields null, which fromResources then skips.
            if (reactionResource == null) {
                return null;
            }
            // Comment reactions are always stored as Like, keyed by the message id.
            if (reactionResource instanceof ReactionResource.CommentReactionResource) {
                ReactionResource.CommentReactionResource commentReactionResource = (ReactionResource.CommentReactionResource) reactionResource;
                return new ReactionEntity(0, commentReactionResource.getMessageId(), commentReactionResource.getCreatedAt(), commentReactionResource.getDisplayName(), commentReactionResource.getProfilePhotoId(), commentReactionResource.getJobTitle(), commentReactionResource.getInitials(), commentReactionResource.getCompanyName(), commentReactionResource.getDepartmentName(), commentReactionResource.getUserId(), Boolean.FALSE, ReactionType.Like.INSTANCE, Boolean.valueOf(isFromAll));
            }
            // A subtype other than the two handled here throws NoWhenBranchMatchedException
            // instead of returning null.
            if (!(reactionResource instanceof ReactionResource.FeedEventReactionResource)) {
                throw new NoWhenBranchMatchedException();
            }
            // An unknown or null type string drops the reaction. For example, "wow" returns null,
            // while "love" passes and is looked up again below to fill the field.
            if (ReactionType.Companion.fromValue(((ReactionResource.FeedEventReactionResource) reactionResource).getReactionType()) == null) {
                return null;
            }
            ReactionResource.FeedEventReactionResource feedEventReactionResource = (ReactionResource.FeedEventReactionResource) reactionResource;
            String eventId = feedEventReactionResource.getEventId();
            String createdAt = feedEventReactionResource.getCreatedAt();
            String displayName = feedEventReactionResource.getDisplayName();
            String profilePhotoId = feedEventReactionResource.getProfilePhotoId();
            String jobTitle = feedEventReactionResource.getJobTitle();
            String initials = feedEventReactionResource.getInitials();
            String companyName = feedEventReactionResource.getCompanyName();
            String departmentName = feedEventReactionResource.getDepartmentName();
            // A null userId from the resource fails the constructor's non-null check.
            String userId = feedEventReactionResource.getUserId();
            ReactionType.Companion companion = ReactionType.Companion;
            String reactionType = feedEventReactionResource.getReactionType();
            return new ReactionEntity(0, eventId, createdAt, displayName, profilePhotoId, jobTitle, initials, companyName, departmentName, userId, Boolean.FALSE, companion.fromValue(reactionType), Boolean.valueOf(isFromAll));
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final List<ReactionEntity> fromResources(
                List<? extends ReactionResource> reactions,
                boolean isFromAll
        ) {
            Intrinsics.checkNotNullParameter(reactions, "reactions");
            ArrayList<ReactionEntity> list = new ArrayList<>();
            // Order is preserved and reactions that cannot be mapped are skipped, so the list can
            // be shorter than the input. The same isFromAll is applied to every element.
            for (ReactionResource reactionResource : reactions) {
                ReactionEntity reactionEntity = fromResource(reactionResource, isFromAll);
                if (reactionEntity != null) {
                    list.add(reactionEntity);
                }
            }
            return list;
        }
    }

    @Override
    public String getDetailsLine() {
        // Delegates to the default implementation supplied by ContactDetailsLine, passing this
        // entity.
        return ContactDetailsLine.DefaultImpls.getDetailsLine(this);
    }

    public final FeedUser toFeedUser() {
        String userId = this.userId;
        String displayName = this.displayName;
        String initials = this.initials;
        String jobTitle = getJobTitle();
        String profilePhotoId = this.profilePhotoId;
        String companyName = getCompanyName();
        // BasicFeedUser takes profilePhotoId before initials and departmentName before
        // companyName, unlike the local order above, so keep this argument order when editing. The
        // raw displayName is passed with any "**" markers still in it.
        return new BasicFeedUser(userId, displayName, profilePhotoId, initials, jobTitle, getDepartmentName(), companyName);
    }
}
