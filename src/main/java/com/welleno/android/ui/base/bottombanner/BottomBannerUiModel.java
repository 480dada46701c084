/*
 * Immutable snapshot of banner state: the unread mandatory-read count, the outstanding-survey
 * count, the newest item of each kind and the account. The constructor derives a total count and
 * decides which of two banners to show. A banner appears only when exactly one item of its kind is
 * pending and none of the other kind. equals, hashCode and toString use only the five constructor
 * inputs, because the derived fields follow from them.
 */
package com.welleno.android.ui.base.bottombanner;

import com.welleno.android.core.data.model.entity.account.Account;
import com.welleno.android.core.data.model.ui.folder.FolderItem;
import com.welleno.android.core.data.model.ui.tasks.SurveyItem;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BottomBannerUiModel {
    private final Integer readCount;
    private final Integer outstandingSurveyCount;
    private final FolderItem latestUnreadMandatoryRead;
    private final SurveyItem latestOutstandingSurvey;
    private final Account account;
    /**
     * Sum of both counts, with a null count taken as zero.
     */
    private final int totalCount;
    private final boolean showSurveyBanner;
    private final boolean showMandatoryBanner;

    public BottomBannerUiModel() {
        // Mask 31 (binary 11111) nulls all five arguments, giving a model with totalCount 0 and
        // both banners hidden.
        this(null, null, null, null, null, 31, null);
    }

    public BottomBannerUiModel(Integer readCount, Integer outstandingSurveyCount, FolderItem folderItem, SurveyItem latestOutstandingSurvey,
            Account account) {
        int i;
        this.readCount = readCount;
        this.outstandingSurveyCount = outstandingSurveyCount;
        this.latestUnreadMandatoryRead = folderItem;
        this.latestOutstandingSurvey = latestOutstandingSurvey;
        this.account = account;
        if (readCount != null) {
            i = readCount.intValue();
        } else {
            i = 0;
        }
        int surveyCount;
        if (outstandingSurveyCount != null) {
            surveyCount = outstandingSurveyCount.intValue();
        } else {
            surveyCount = 0;
        }
        // Example: readCount 2 and outstandingSurveyCount null give totalCount 2.
        this.totalCount = i + surveyCount;
        // The mandatory banner needs exactly one unread read, a survey count of zero (null does
        // not count as zero here) and a non-null folder item. For example, counts 1 and 0 with an
        // item show it, while counts 1 and null do not.
        this.showMandatoryBanner = (readCount != null && readCount.intValue() == 1) &&
                (outstandingSurveyCount != null && outstandingSurveyCount.intValue() == 0) &&
                folderItem != null;
        // This mirrors the mandatory rule: exactly one survey, a non-null survey item and zero
        // unread reads. Each rule needs its own count to be 1 and the other count to be 0, so the
        // two banners can never both be visible.
        this.showSurveyBanner = (outstandingSurveyCount != null && outstandingSurveyCount.intValue() == 1) &&
                (latestOutstandingSurvey != null) &&
                (readCount != null && readCount.intValue() == 0);
    }

    // Each set bit of mask replaces the matching argument with null.
    public BottomBannerUiModel(Integer readCount, Integer outstandingSurveyCount, FolderItem latestUnreadMandatoryRead,
                               SurveyItem latestOutstandingSurvey, Account account, int mask, DefaultConstructorMarker marker) {
        // Example: mask 5 (bits 1 and 4) drops readCount and the folder item and keeps the other
        // three arguments.
        this((mask & 1) != 0 ? null : readCount,
                (mask & 2) != 0 ? null : outstandingSurveyCount,
                (mask & 4) != 0 ? null : latestUnreadMandatoryRead,
                (mask & 8) != 0 ? null : latestOutstandingSurvey,
                (mask & 16) != 0 ? null : account);
    }

    public final Account getAccount() {
        return this.account;
    }

    public final boolean isSurveyBannerVisible() {
        return this.showSurveyBanner;
    }

    public final Integer getReadCount() {
        return this.readCount;
    }

    public final boolean isMandatoryBannerVisible() {
        return this.showMandatoryBanner;
    }

    public final SurveyItem getLatestOutstandingSurvey() {
        return this.latestOutstandingSurvey;
    }

    public final FolderItem getLatestUnreadMandatoryRead() {
        return this.latestUnreadMandatoryRead;
    }

    /** The single unread mandatory read the banner opens on a tap (see isMandatoryBannerVisible). */
    public final boolean hasMandatoryRead() {
        return this.showMandatoryBanner;
    }

    /** The single outstanding survey the banner opens on a tap (see isSurveyBannerVisible). */
    public final boolean hasOutstandingSurvey() {
        return this.showSurveyBanner;
    }

    public final int getTotalCount() {
        return this.totalCount;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BottomBannerUiModel)) {
            return false;
        }
        BottomBannerUiModel model = (BottomBannerUiModel) other;
        // Derived fields are not compared, because equal inputs always produce equal derived
        // values.
        if (!Intrinsics.areEqual(this.readCount, model.readCount)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.outstandingSurveyCount, model.outstandingSurveyCount)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.latestUnreadMandatoryRead, model.latestUnreadMandatoryRead)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.latestOutstandingSurvey, model.latestOutstandingSurvey)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.account, model.account)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Integer num = this.readCount;
        int result = num == null ? 0 : num.hashCode();
        // Uses the usual 31-multiplier over the same five fields that equals compares, with null
        // hashing to 0, so equal models hash equally.
        int i = result * 31;
        Integer outstandingSurveyCount = this.outstandingSurveyCount;
        result = i + (outstandingSurveyCount == null ? 0 : outstandingSurveyCount.hashCode());
        i = result * 31;
        FolderItem folderItem = this.latestUnreadMandatoryRead;
        result = i + (folderItem == null ? 0 : folderItem.hashCode());
        i = result * 31;
        SurveyItem surveyItem = this.latestOutstandingSurvey;
        result = i + (surveyItem == null ? 0 : surveyItem.hashCode());
        i = result * 31;
        Account account = this.account;
        return i + (account != null ? account.hashCode() : 0);
    }

    @Override
    public String toString() {
        Integer num = this.readCount;
        Integer outstandingSurveyCount = this.outstandingSurveyCount;
        FolderItem folderItem = this.latestUnreadMandatoryRead;
        SurveyItem surveyItem = this.latestOutstandingSurvey;
        Account account = this.account;
        return "BottomBannerUiModel(readCount=" + num + ", outstandingSurveyCount=" + outstandingSurveyCount + ", latestUnreadMandatoryRead=" + folderItem + ", latestOutstandingSurvey=" + surveyItem + ", account=" + account + ")";
    }
}
