/*
 * Holds the engagement counters of one feed event: total and unique clicks, views, comments,
 * likes, unique recipients and a view percentage. Gson's SerializedName annotations bind each
 * field to a snake_case JSON key, and Companion.fromResource copies the same nine values from a
 * remote FeedEventAnalyticsResource. Only eventId is required. Every counter is a boxed type that
 * may be null, so null and 0 are distinct values and compare unequal, and equals and hashCode
 * cover all nine fields.
 */
package app.feed.model;

import com.google.gson.annotations.SerializedName;
import com.welleno.android.core.data.model.remote.feed.FeedEventAnalyticsResource;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FeedEventAnalytics {
    public static final Companion Companion = new Companion(null);
    /**
     * Renaming a Java field leaves its JSON key unchanged, but changing a SerializedName value
     * stops data stored or sent under the old key from mapping onto the field.
     */
    @SerializedName("click_count")
    private Integer clickCount;
    @SerializedName("comment_count")
    private Integer commentCount;
    @SerializedName("event_id")
    private String eventId;
    @SerializedName("like_count")
    private Integer likeCount;
    @SerializedName("unique_click_count")
    private Integer uniqueClickCount;
    @SerializedName("unique_recipient_count")
    private Integer uniqueRecipientCount;
    @SerializedName("unique_view_count")
    private Integer uniqueViewCount;
    @SerializedName("view_count")
    private Integer viewCount;
    @SerializedName("view_percentage")
    private Float viewPercentage;

    public static final class Companion {
        /**
         * Copies field for field with no conversion; if the resource's eventId is null, the
         * constructor's check throws.
         */
        public final FeedEventAnalytics fromResource(FeedEventAnalyticsResource resource) {
            Intrinsics.checkNotNullParameter(resource, "resource");
            return new FeedEventAnalytics(resource.getEventId(), resource.getClickCount(), resource.getCommentCount(), resource.getLikeCount(), resource.getUniqueClickCount(), resource.getUniqueRecipientCount(), resource.getUniqueViewCount(), resource.getViewCount(), resource.getViewPercentage());
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Throws on a null eventId. Counters and the percentage are stored as given, so no range such
     * as 0 to 100 is enforced.
     */
    public FeedEventAnalytics(String eventId, Integer clickCount, Integer commentCount, Integer likeCount, Integer uniqueClickCount, Integer uniqueRecipientCount, Integer uniqueViewCount, Integer viewCount, Float viewPercentage) {
        Intrinsics.checkNotNullParameter(eventId, "eventId");
        this.eventId = eventId;
        this.clickCount = clickCount;
        this.commentCount = commentCount;
        this.likeCount = likeCount;
        this.uniqueClickCount = uniqueClickCount;
        this.uniqueRecipientCount = uniqueRecipientCount;
        this.uniqueViewCount = uniqueViewCount;
        this.viewCount = viewCount;
        this.viewPercentage = viewPercentage;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FeedEventAnalytics)) {
            return false;
        }
        FeedEventAnalytics feedEventAnalytics = (FeedEventAnalytics) obj;
        // Boxed values compare with equals, so Integer 0 and null differ. Float values follow
        // Float.equals, under which NaN equals NaN and 0.0f differs from -0.0f.
        return Intrinsics.areEqual(this.eventId, feedEventAnalytics.eventId) && Intrinsics.areEqual(this.clickCount, feedEventAnalytics.clickCount) && Intrinsics.areEqual(this.commentCount, feedEventAnalytics.commentCount) && Intrinsics.areEqual(this.likeCount, feedEventAnalytics.likeCount) && Intrinsics.areEqual(this.uniqueClickCount, feedEventAnalytics.uniqueClickCount) && Intrinsics.areEqual(this.uniqueRecipientCount, feedEventAnalytics.uniqueRecipientCount) && Intrinsics.areEqual(this.uniqueViewCount, feedEventAnalytics.uniqueViewCount) && Intrinsics.areEqual(this.viewCount, feedEventAnalytics.viewCount) && Intrinsics.areEqual(this.viewPercentage, feedEventAnalytics.viewPercentage);
    }

    public final Integer getClickCount() {
        return this.clickCount;
    }

    public final Integer getCommentCount() {
        return this.commentCount;
    }

    public final String getEventId() {
        return this.eventId;
    }

    public final Integer getLikeCount() {
        return this.likeCount;
    }

    public final Integer getUniqueClickCount() {
        return this.uniqueClickCount;
    }

    public final Integer getUniqueRecipientCount() {
        return this.uniqueRecipientCount;
    }

    public final Integer getUniqueViewCount() {
        return this.uniqueViewCount;
    }

    public final Integer getViewCount() {
        return this.viewCount;
    }

    public final Float getViewPercentage() {
        return this.viewPercentage;
    }

    public int hashCode() {
        // The fold starts from eventId's hash, which needs no null check because the constructor
        // forbids null; for example, an eventId hash h and a clickCount of 3 give (h*31 + 3)*31
        // before commentCount is added.
        int result = ((this.eventId.hashCode() * 31) + (this.clickCount == null ? 0 : this.clickCount.hashCode())) * 31;
        Integer comments = this.commentCount;
        int hash = 0;
        result = (result + (comments == null ? 0 : comments.hashCode())) * 31;
        Integer likes = this.likeCount;
        result = (result + (likes == null ? 0 : likes.hashCode())) * 31;
        Integer uniqueClicks = this.uniqueClickCount;
        result = (result + (uniqueClicks == null ? 0 : uniqueClicks.hashCode())) * 31;
        Integer uniqueRecipients = this.uniqueRecipientCount;
        result = (result + (uniqueRecipients == null ? 0 : uniqueRecipients.hashCode())) * 31;
        Integer uniqueViews = this.uniqueViewCount;
        result = (result + (uniqueViews == null ? 0 : uniqueViews.hashCode())) * 31;
        Integer views = this.viewCount;
        result = (result + (views == null ? 0 : views.hashCode())) * 31;
        Float percentage = this.viewPercentage;
        // viewPercentage is added last with no multiply, using Float.hashCode (its bit pattern),
        // or 0 when null.
        if (percentage != null) {
            hash = percentage.hashCode();
        }
        return result + hash;
    }

    public String toString() {
        return "FeedEventAnalyticsEntity(eventId=" + this.eventId + ", clickCount=" + this.clickCount + ", commentCount=" + this.commentCount + ", likeCount=" + this.likeCount + ", uniqueClickCount=" + this.uniqueClickCount + ", uniqueRecipientCount=" + this.uniqueRecipientCount + ", uniqueViewCount=" + this.uniqueViewCount + ", viewCount=" + this.viewCount + ", viewPercentage=" + this.viewPercentage + ')';
    }
}
