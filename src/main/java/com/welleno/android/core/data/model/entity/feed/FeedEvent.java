/*
 * Holds the state of one feed event in mutable fields, filled from a remote FeedEventResource in
 * one of two ways. Factory.fromResource builds a new instance: it casts each value the resource
 * field's c() returns, then converts the timestamp, the reaction, the reaction-count keys, the
 * creator metadata, the post type and the live data. bind updates an existing instance in place
 * instead: it hands one small consumer per field to that field's a(...), and each consumer calls
 * the matching setter; preview and dirty are cleared last. The Factory also builds a placeholder
 * event whose id comes from loadingMoreId, so the same archived flag and query always give that id
 * again. All of these builders go through the masked constructor for default values, and equals,
 * hashCode and toString read every instance field.
 */
package com.welleno.android.core.data.model.entity.feed;

import kotlin.Unit;

import com.welleno.android.core.data.local.convertor.DateTimeConverter;
import com.welleno.android.core.data.model.remote.feed.DeliverySchedule;
import com.welleno.android.core.data.model.remote.feed.FeatureSchedule;
import com.welleno.android.core.data.model.remote.feed.FeedCreatorMetaDataResource;
import com.welleno.android.core.data.model.remote.feed.FeedEventResource;
import com.welleno.android.core.data.model.remote.feed.LiveDataResource;
import com.welleno.android.core.data.model.remote.feed.PostTypeResource;
import com.welleno.android.core.data.model.remote.feed.ReactionResource;
import com.welleno.android.core.data.model.remote.message.NestedMessageDataResource;
import com.welleno.android.core.data.model.ui.feed.FeedQuery;

import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.feed.model.OldCreatorMetadata;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.joda.time.DateTime;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Most fields have setters, and bind rewrites many of them in place, yet equals and hashCode read
 * every instance field. An instance's hash therefore changes whenever any field does, so do not
 * change one while it is stored as a key in a hash-based map or set. The boxed Boolean fields have
 * three states, null, FALSE and TRUE, and the builders here choose FALSE in some places and null
 * in others, so callers must not treat null and FALSE as the same.
 */
public final class FeedEvent {
    /**
     * The single shared Factory. Factory's constructors are either private or take a
     * DefaultConstructorMarker, and this field passes null for that marker. fromResources calls
     * back through this field rather than through its own this, which is the same object.
     */
    @NotNull
    public static final Factory FACTORY = new Factory(null);
    @NotNull
    private String eventId;
    @androidx.annotation.Nullable
    private String storyId;
    @androidx.annotation.Nullable
    private String userId;
    @androidx.annotation.Nullable
    private String aliasId;
    @androidx.annotation.Nullable
    private String reportId;
    @androidx.annotation.Nullable
    private String eventType;
    @androidx.annotation.Nullable
    private DateTime createdAt;
    @androidx.annotation.Nullable
    private String creatorId;
    @androidx.annotation.Nullable
    private String cardBody;
    @androidx.annotation.Nullable
    private Boolean archived;
    /**
     * Both fromResource and bind fill this from the resource's conversation id; the resource has
     * no field named for comments that feeds it.
     */
    @androidx.annotation.Nullable
    private String commentsId;
    @androidx.annotation.Nullable
    private Integer commentCount;
    @androidx.annotation.Nullable
    private Integer totalReactionCount;
    /**
     * Built from the resource reaction's type string by ReactionType.Companion.fromValue. When the
     * resource reaction itself is null, fromValue is called with null and whatever it returns is
     * stored.
     */
    @androidx.annotation.Nullable
    private ReactionType reaction;
    /**
     * The keys are ReactionType values converted from the resource's string keys, by the same loop
     * in bind and in fromResource. The field is null when the resource map was null.
     */
    @androidx.annotation.Nullable
    private Map<ReactionType, Integer> reactionCounts;
    /**
     * Neither builder reads likeCount or like from the resource: fromResource leaves both null
     * through its mask, bind leaves whatever values they held, and this class declares no setter
     * for either.
     */
    @androidx.annotation.Nullable
    private Integer likeCount;
    @androidx.annotation.Nullable
    private Boolean like;
    @androidx.annotation.Nullable
    private String dataType;
    /**
     * bind stores the resource value, or true when that value is null, OR-ed with the resource's
     * body-state error, while fromResource stores the resource value unchanged. The same resource
     * can therefore give different results: false together with a body-state error becomes TRUE
     * through bind but stays FALSE through fromResource.
     */
    @androidx.annotation.Nullable
    private Boolean archivable;
    @androidx.annotation.Nullable
    private CreatorMetaData creatorMetadata;
    /**
     * Set only through the main constructor's _oldCreatorMetadata parameter. All three builders in
     * this class leave it null, and bind never touches it.
     */
    @androidx.annotation.Nullable
    private OldCreatorMetadata oldCreatorMetadata;
    /**
     * fromResource always stores an empty list here, and bind never reads tags from the resource,
     * so this field holds values only when a caller passes them to a constructor.
     */
    @androidx.annotation.Nullable
    private List<String> tags;
    @androidx.annotation.Nullable
    private List<String> recipients;
    @androidx.annotation.Nullable
    private PostTypeEntity postType;
    /**
     * bind passes the current value to LiveData.Companion.fromResource together with the new
     * resource, while fromResource passes null. The earlier live data is therefore available to
     * that conversion only on the bind path.
     */
    @androidx.annotation.Nullable
    private LiveData liveData;
    /**
     * Read through getNew or isNew. fromResource and the no-argument constructor both pass null
     * here, and their masks turn it into FALSE.
     */
    @androidx.annotation.Nullable
    private Boolean isNew;
    @androidx.annotation.Nullable
    private Boolean deleted;
    @androidx.annotation.Nullable
    private Boolean featured;
    @androidx.annotation.Nullable
    private Boolean injected;
    /**
     * A primitive flag taken from the constructor's isPreview argument. The end of every bind call
     * forces it to false, whatever the event was built with.
     */
    private boolean preview;
    /**
     * isBodyStateError is true only for the exact, case-sensitive text error; null or any other
     * text gives false.
     */
    @androidx.annotation.Nullable
    private String bodyState;
    /**
     * isStateDelivered is true only for the exact text delivered; null gives false.
     */
    @androidx.annotation.Nullable
    private String state;
    @androidx.annotation.Nullable
    private FeatureSchedule featureSchedule;
    @androidx.annotation.Nullable
    private DeliverySchedule deliverySchedule;
    /**
     * Only the constructors assign this flag. Its masked default is true, which both fromResource
     * and createLoadingMore receive. The no-argument constructor passes false with mask2 set to 0,
     * so it stores false. bind leaves the flag unchanged.
     */
    private boolean commentsDirty;
    /**
     * True only when the resource's latest comments are present and their hasMore equals TRUE. A
     * null resource, or a hasMore that is null or FALSE, gives false; both builders use this rule.
     */
    private boolean latestCommentsHasMore;
    @androidx.annotation.Nullable
    private String recipientsText;
    @androidx.annotation.Nullable
    private String followStatus;
    /**
     * A primitive, so both builders map the resource value to true only when it equals TRUE; a
     * null value becomes false.
     */
    private boolean commentsClosed;
    /**
     * Boxed, so null, FALSE and TRUE are all distinct to equals and hashCode. bind and
     * fromResource both set it to FALSE.
     */
    @androidx.annotation.Nullable
    private Boolean dirty;

    /**
     * Stores every argument as given, with no defaulting and no copying. Lists and maps are kept
     * by reference, so later changes the caller makes to them show through this event and change
     * its hash.
     */
    public FeedEvent(@NotNull String eventId, @androidx.annotation.Nullable String storyId, @androidx.annotation.Nullable String userId, @androidx.annotation.Nullable String aliasId, @androidx.annotation.Nullable String reportId, @androidx.annotation.Nullable String eventType, @androidx.annotation.Nullable DateTime createdAt, @androidx.annotation.Nullable String creatorId, @androidx.annotation.Nullable String cardBody, @androidx.annotation.Nullable Boolean isArchived, @androidx.annotation.Nullable String commentsId, @androidx.annotation.Nullable Integer commentCount, @androidx.annotation.Nullable Integer totalReactionCount, @androidx.annotation.Nullable ReactionType reaction, @androidx.annotation.Nullable Map<ReactionType,Integer> reactionCounts, @androidx.annotation.Nullable Integer likeCount, @androidx.annotation.Nullable Boolean like, @androidx.annotation.Nullable String dataType, @androidx.annotation.Nullable Boolean isArchivable, @androidx.annotation.Nullable CreatorMetaData creatorMetadata, @androidx.annotation.Nullable OldCreatorMetadata _oldCreatorMetadata, @androidx.annotation.Nullable List<String> tags, @androidx.annotation.Nullable List<String> recipients, @androidx.annotation.Nullable PostTypeEntity postType, @androidx.annotation.Nullable LiveData liveData, @androidx.annotation.Nullable Boolean isNew, @androidx.annotation.Nullable Boolean isDeleted, @androidx.annotation.Nullable Boolean isFeatured, @androidx.annotation.Nullable Boolean isInjected, boolean isPreview, @androidx.annotation.Nullable String bodyState, @androidx.annotation.Nullable String state, @androidx.annotation.Nullable FeatureSchedule featureSchedule, @androidx.annotation.Nullable DeliverySchedule deliverySchedule, boolean commentsDirty, boolean latestCommentsHasMore, @androidx.annotation.Nullable String recipientsText, @androidx.annotation.Nullable String followStatus, boolean commentsClosed, @androidx.annotation.Nullable Boolean dirty) {
        super();
        // Runs before any field is stored, so a null eventId stops construction with an exception
        // instead of leaving a half-filled object. No other parameter is checked.
        Intrinsics.checkNotNullParameter(eventId, "eventId");
        this.eventId = eventId;
        this.storyId = storyId;
        this.userId = userId;
        this.aliasId = aliasId;
        this.reportId = reportId;
        this.eventType = eventType;
        this.createdAt = createdAt;
        this.creatorId = creatorId;
        this.cardBody = cardBody;
        this.archived = isArchived;
        this.commentsId = commentsId;
        this.commentCount = commentCount;
        this.totalReactionCount = totalReactionCount;
        this.reaction = reaction;
        this.reactionCounts = reactionCounts;
        this.likeCount = likeCount;
        this.like = like;
        this.dataType = dataType;
        this.archivable = isArchivable;
        this.creatorMetadata = creatorMetadata;
        this.oldCreatorMetadata = _oldCreatorMetadata;
        this.tags = tags;
        this.recipients = recipients;
        this.postType = postType;
        this.liveData = liveData;
        this.isNew = isNew;
        this.deleted = isDeleted;
        this.featured = isFeatured;
        this.injected = isInjected;
        this.preview = isPreview;
        this.bodyState = bodyState;
        this.state = state;
        this.featureSchedule = featureSchedule;
        this.deliverySchedule = deliverySchedule;
        this.commentsDirty = commentsDirty;
        this.latestCommentsHasMore = latestCommentsHasMore;
        this.recipientsText = recipientsText;
        this.followStatus = followStatus;
        this.commentsClosed = commentsClosed;
        this.dirty = dirty;
    }

    
    /**
     * The literal is the receiver of Intrinsics.areEqual, so a null bodyState is handled and gives
     * false. The comparison is exact, so Error, or error with extra spaces, also gives false.
     */
    public final boolean isBodyStateError() {
        return Intrinsics.areEqual("error", this.bodyState);
    }

    
    /**
     * The same exact-text test as isBodyStateError, against delivered. A null state gives false.
     */
    public final boolean isStateDelivered() {
        return Intrinsics.areEqual("delivered", this.state);
    }

    // Arguments whose bit is set in the two masks are replaced by their default values.
    public FeedEvent(String eventId, String storyId, String userId, String aliasId, String reportId, String eventType, DateTime createdAt, String creatorId, String cardBody, Boolean isArchived, String commentsId, Integer commentCount, Integer totalReactionCount, ReactionType reaction, Map reactionCounts, Integer likeCount, Boolean like, String dataType, Boolean isArchivable, CreatorMetaData creatorMetadata, OldCreatorMetadata oldCreatorMetadata, List tags, List recipients, PostTypeEntity postType, LiveData liveData, Boolean isNew, Boolean isDeleted, Boolean isFeatured, Boolean isInjected, boolean isPreview, String bodyState, String state, FeatureSchedule featureSchedule, DeliverySchedule deliverySchedule, boolean commentsDirty, boolean latestCommentsHasMore, String recipientsText, String followStatus, boolean commentsClosed, Boolean dirty, int mask, int mask2, DefaultConstructorMarker marker) {
        // Bit n of mask stands for parameter n, counted from zero, for the first 32 parameters,
        // eventId through state; bit 31 is Integer.MIN_VALUE. Bit n of mask2 covers the remaining
        // eight, featureSchedule through dirty. The defaults are "" for eventId, the CollectionsKt.emptyList() value
        // for tags and recipients, FALSE for isNew, isDeleted, isFeatured, isInjected and dirty,
        // and false for isPreview, latestCommentsHasMore and commentsClosed. commentsDirty
        // defaults to true, and every other field defaults to null. Bits 8 and 64 of mask2 are
        // tested with == 0 and the other values swapped, which gives the same result.
        this((mask & 1) != 0 ? "" : eventId, (mask & 2) != 0 ? null : storyId, (mask & 4) != 0 ? null : userId, (mask & 8) != 0 ? null : aliasId, (mask & 16) != 0 ? null : reportId, (mask & 32) != 0 ? null : eventType, (mask & 64) != 0 ? null : createdAt, (mask & 128) != 0 ? null : creatorId, (mask & 256) != 0 ? null : cardBody, (mask & 512) != 0 ? null : isArchived, (mask & 1024) != 0 ? null : commentsId, (mask & 2048) != 0 ? null : commentCount, (mask & 4096) != 0 ? null : totalReactionCount, (mask & 8192) != 0 ? null : reaction, (mask & 16384) != 0 ? null : reactionCounts, (32768 & mask) != 0 ? null : likeCount, (65536 & mask) != 0 ? null : like, (131072 & mask) != 0 ? null : dataType, (262144 & mask) != 0 ? null : isArchivable, (524288 & mask) != 0 ? null : creatorMetadata, (1048576 & mask) != 0 ? null : oldCreatorMetadata, (2097152 & mask) != 0 ? CollectionsKt.emptyList() : tags, (4194304 & mask) != 0 ? CollectionsKt.emptyList() : recipients, (8388608 & mask) != 0 ? null : postType, (16777216 & mask) != 0 ? null : liveData, (33554432 & mask) != 0 ? Boolean.FALSE : isNew, (67108864 & mask) != 0 ? Boolean.FALSE : isDeleted, (134217728 & mask) != 0 ? Boolean.FALSE : isFeatured, (268435456 & mask) != 0 ? Boolean.FALSE : isInjected, (536870912 & mask) != 0 ? false : isPreview, (1073741824 & mask) != 0 ? null : bodyState, (mask & Integer.MIN_VALUE) != 0 ? null : state, (mask2 & 1) != 0 ? null : featureSchedule, (mask2 & 2) != 0 ? null : deliverySchedule, (mask2 & 4) != 0 ? true : commentsDirty, (mask2 & 8) == 0 ? latestCommentsHasMore : false, (mask2 & 16) != 0 ? null : recipientsText, (mask2 & 32) != 0 ? null : followStatus, (mask2 & 64) == 0 ? commentsClosed : false, (mask2 & 128) != 0 ? Boolean.FALSE : dirty);
    }

    /**
     * Needs no arguments and always yields the same fixed values, so two instances made here are
     * equal under equals and share a hashCode.
     */
    public FeedEvent() {
        // mask 34701312 is 33554432 + 1048576 + 65536 + 32768, which are bits 25, 20, 16 and 15.
        // likeCount, like and oldCreatorMetadata are therefore reset to null, as passed anyway,
        // and isNew turns from the null passed into FALSE. mask2 is 0, so commentsDirty keeps the
        // false passed here instead of the default true. commentCount and totalReactionCount start
        // at 0, and tags and recipients start as empty lists.
        this("", "", "", "", null, "", null, "", "", Boolean.FALSE, "", 0, 0, null, null, null, null, null, Boolean.FALSE, null, null, CollectionsKt.emptyList(), CollectionsKt.emptyList(), null, null, null, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, false, null, null, null, null, false, false, "", "", false, Boolean.FALSE, 34701312, 0, null);
    }

    @androidx.annotation.Nullable
    public final String getAliasId() {
        return this.aliasId;
    }

    @androidx.annotation.Nullable
    public final String getBodyState() {
        return this.bodyState;
    }

    @androidx.annotation.Nullable
    public final String getCardBody() {
        return this.cardBody;
    }

    @androidx.annotation.Nullable
    public final Integer getCommentCount() {
        return this.commentCount;
    }

    public final boolean getCommentsClosed() {
        return this.commentsClosed;
    }

    public final boolean getCommentsDirty() {
        return this.commentsDirty;
    }

    @androidx.annotation.Nullable
    public final String getCommentsId() {
        return this.commentsId;
    }

    @androidx.annotation.Nullable
    public final DateTime getCreatedAt() {
        return this.createdAt;
    }

    @androidx.annotation.Nullable
    public final String getCreatorId() {
        return this.creatorId;
    }

    @androidx.annotation.Nullable
    public final CreatorMetaData getCreatorMetadata() {
        return this.creatorMetadata;
    }

    @androidx.annotation.Nullable
    public final String getDataType() {
        return this.dataType;
    }

    @androidx.annotation.Nullable
    public final DeliverySchedule getDeliverySchedule() {
        return this.deliverySchedule;
    }

    @NotNull
    public final String getEventId() {
        return this.eventId;
    }

    @androidx.annotation.Nullable
    public final String getEventType() {
        return this.eventType;
    }

    @androidx.annotation.Nullable
    public final FeatureSchedule getFeatureSchedule() {
        return this.featureSchedule;
    }

    @androidx.annotation.Nullable
    public final String getFollowStatus() {
        return this.followStatus;
    }

    public final boolean getLatestCommentsHasMore() {
        return this.latestCommentsHasMore;
    }

    @androidx.annotation.Nullable
    public final Boolean getLike() {
        return this.like;
    }

    @androidx.annotation.Nullable
    public final Integer getLikeCount() {
        return this.likeCount;
    }

    @androidx.annotation.Nullable
    public final LiveData getLiveData() {
        return this.liveData;
    }

    @androidx.annotation.Nullable
    public final PostTypeEntity getPostType() {
        return this.postType;
    }

    @androidx.annotation.Nullable
    public final ReactionType getReaction() {
        return this.reaction;
    }

    /**
     * Returns the stored reference, not a copy.
     */
    @androidx.annotation.Nullable
    public final Map<ReactionType,Integer> getReactionCounts() {
        return this.reactionCounts;
    }

    /**
     * Returns the stored list reference; with the main constructor this may be the very list a
     * caller passed in.
     */
    @androidx.annotation.Nullable
    public final List<String> getRecipients() {
        return this.recipients;
    }

    @androidx.annotation.Nullable
    public final String getRecipientsText() {
        return this.recipientsText;
    }

    @androidx.annotation.Nullable
    public final String getReportId() {
        return this.reportId;
    }

    @androidx.annotation.Nullable
    public final String getState() {
        return this.state;
    }

    @androidx.annotation.Nullable
    public final String getStoryId() {
        return this.storyId;
    }

    @androidx.annotation.Nullable
    public final List<String> getTags() {
        return this.tags;
    }

    @androidx.annotation.Nullable
    public final Integer getTotalReactionCount() {
        return this.totalReactionCount;
    }

    @androidx.annotation.Nullable
    public final String getUserId() {
        return this.userId;
    }

    @androidx.annotation.Nullable
    public final OldCreatorMetadata getOldCreatorMetadata() {
        return this.oldCreatorMetadata;
    }

    @androidx.annotation.Nullable
    public final Boolean getArchivable() {
        return this.archivable;
    }

    @androidx.annotation.Nullable
    public final Boolean getArchived() {
        return this.archived;
    }

    @androidx.annotation.Nullable
    public final Boolean getDeleted() {
        return this.deleted;
    }

    @androidx.annotation.Nullable
    public final Boolean getDirty() {
        return this.dirty;
    }

    @androidx.annotation.Nullable
    public final Boolean getFeatured() {
        return this.featured;
    }

    @androidx.annotation.Nullable
    public final Boolean getInjected() {
        return this.injected;
    }

    /**
     * Getter for the isNew field; isNew near the end of the class returns the same value.
     */
    @androidx.annotation.Nullable
    public final Boolean getNew() {
        return this.isNew;
    }

    public final boolean getPreview() {
        return this.preview;
    }

    /**
     * Every setter writes a field that equals and hashCode read; bind calls most of them, one per
     * resource field.
     */
    public final void setAliasId(@androidx.annotation.Nullable String aliasId) {
        this.aliasId = aliasId;
    }

    public final void setArchivable(@androidx.annotation.Nullable Boolean archivable) {
        this.archivable = archivable;
    }

    public final void setArchived(@androidx.annotation.Nullable Boolean archived) {
        this.archived = archived;
    }

    public final void setBodyState(@androidx.annotation.Nullable String bodyState) {
        this.bodyState = bodyState;
    }

    public final void setCardBody(@androidx.annotation.Nullable String cardBody) {
        this.cardBody = cardBody;
    }

    public final void setCommentCount(@androidx.annotation.Nullable Integer commentCount) {
        this.commentCount = commentCount;
    }

    public final void setCommentsClosed(boolean commentsClosed) {
        this.commentsClosed = commentsClosed;
    }

    public final void setCommentsId(@androidx.annotation.Nullable String commentsId) {
        this.commentsId = commentsId;
    }

    public final void setCreatedAt(@androidx.annotation.Nullable DateTime createdAt) {
        this.createdAt = createdAt;
    }

    public final void setCreatorId(@androidx.annotation.Nullable String creatorId) {
        this.creatorId = creatorId;
    }

    public final void setCreatorMetadata(@androidx.annotation.Nullable CreatorMetaData creatorMetaData) {
        this.creatorMetadata = creatorMetaData;
    }

    public final void setDataType(@androidx.annotation.Nullable String dataType) {
        this.dataType = dataType;
    }

    public final void setDeleted(@androidx.annotation.Nullable Boolean deleted) {
        this.deleted = deleted;
    }

    public final void setDeliverySchedule(@androidx.annotation.Nullable DeliverySchedule deliverySchedule) {
        this.deliverySchedule = deliverySchedule;
    }

    public final void setEventType(@androidx.annotation.Nullable String eventType) {
        this.eventType = eventType;
    }

    public final void setFeatureSchedule(@androidx.annotation.Nullable FeatureSchedule featureSchedule) {
        this.featureSchedule = featureSchedule;
    }

    public final void setFeatured(@androidx.annotation.Nullable Boolean featured) {
        this.featured = featured;
    }

    public final void setFollowStatus(@androidx.annotation.Nullable String followStatus) {
        this.followStatus = followStatus;
    }

    public final void setInjected(@androidx.annotation.Nullable Boolean injected) {
        this.injected = injected;
    }

    public final void setLatestCommentsHasMore(boolean latestCommentsHasMore) {
        this.latestCommentsHasMore = latestCommentsHasMore;
    }

    public final void setLiveData(@androidx.annotation.Nullable LiveData liveData) {
        this.liveData = liveData;
    }

    public final void setPostType(@androidx.annotation.Nullable PostTypeEntity postTypeEntity) {
        this.postType = postTypeEntity;
    }

    public final void setReaction(@androidx.annotation.Nullable ReactionType reactionType) {
        this.reaction = reactionType;
    }

    /**
     * Stores the reference as given. bind converts the resource's string keys to ReactionType
     * before it calls this.
     */
    public final void setReactionCounts(@androidx.annotation.Nullable Map<ReactionType,Integer> reactionCounts) {
        this.reactionCounts = reactionCounts;
    }

    public final void setRecipients(@androidx.annotation.Nullable List<String> recipients) {
        this.recipients = recipients;
    }

    public final void setRecipientsText(@androidx.annotation.Nullable String recipientsText) {
        this.recipientsText = recipientsText;
    }

    public final void setReportId(@androidx.annotation.Nullable String reportId) {
        this.reportId = reportId;
    }

    public final void setState(@androidx.annotation.Nullable String state) {
        this.state = state;
    }

    public final void setStoryId(@androidx.annotation.Nullable String storyId) {
        this.storyId = storyId;
    }

    public final void setTotalReactionCount(@androidx.annotation.Nullable Integer totalReactionCount) {
        this.totalReactionCount = totalReactionCount;
    }

    public final void setUserId(@androidx.annotation.Nullable String userId) {
        this.userId = userId;
    }

    // Copies every value the resource carries onto this event, then marks it as neither preview nor dirty.
    public final FeedEvent bind(@NotNull FeedEventResource feedResource) {
        // Changes this object and returns it, so calls can be chained and every holder of the
        // reference sees the new values. A null resource fails here, before any field changes.
        // bind never writes eventId, tags, likeCount, like, oldCreatorMetadata, isNew or
        // commentsDirty, which keep whatever they held.
        Intrinsics.checkNotNullParameter(feedResource, "feedResource");

        // Each consumer is a one-argument function passed to the resource field's a(...).
        // invoke(Object) casts its argument, forwards it to the typed overload and returns Unit.INSTANCE.
        final class StoryIdConsumer extends Lambda implements Function1 {
            /**
             * invoke(Object) is the method the Function1 interface declares. Its cast to String
             * throws ClassCastException if the resource field hands it a value of another type.
             */
            @Override
            public Object invoke(Object obj) {
                invoke((String) obj);
                return Unit.INSTANCE;
            }

            public final void invoke(String str) {
                FeedEvent.this.setStoryId(str);
            }

            /**
             * super(1) gives the Lambda base class an arity of one argument; every consumer in
             * this method passes the same value.
             */
            StoryIdConsumer() {
                super(1);
            }
        }
        // Consumers are created and handed over one field at a time, in a fixed order. Each one is
        // a local class that captures this event, so the setters it calls act on this instance.
        feedResource.getStoryId().a(new StoryIdConsumer());

        final class UserIdConsumer extends Lambda implements Function1 {
            @Override
            public Object invoke(Object obj) {
                invoke((String) obj);
                return Unit.INSTANCE;
            }

            public final void invoke(String str) {
                FeedEvent.this.setUserId(str);
            }

            UserIdConsumer() {
                super(1);
            }
        }
        feedResource.getUserId().a(new UserIdConsumer());

        final class AliasIdConsumer extends Lambda implements Function1 {
            @Override
            public Object invoke(Object obj) {
                invoke((String) obj);
                return Unit.INSTANCE;
            }

            public final void invoke(String str) {
                FeedEvent.this.setAliasId(str);
            }

            AliasIdConsumer() {
                super(1);
            }
        }
        feedResource.getAliasId().a(new AliasIdConsumer());

        final class ReportIdConsumer extends Lambda implements Function1 {
            @Override
            public Object invoke(Object obj) {
                invoke((String) obj);
                return Unit.INSTANCE;
            }

            public final void invoke(String str) {
                FeedEvent.this.setReportId(str);
            }

            ReportIdConsumer() {
                super(1);
            }
        }
        feedResource.getReportId().a(new ReportIdConsumer());

        final class EventTypeConsumer extends Lambda implements Function1 {
            @Override
            public Object invoke(Object obj) {
                invoke((String) obj);
                return Unit.INSTANCE;
            }

            public final void invoke(String str) {
                FeedEvent.this.setEventType(str);
            }

            EventTypeConsumer() {
                super(1);
            }
        }
        feedResource.getEventType().a(new EventTypeConsumer());

        final class CreatedAtConsumer extends Lambda implements Function1 {
            @Override
            public Object invoke(Object obj) {
                invoke((String) obj);
                return Unit.INSTANCE;
            }

            public final void invoke(String str) {
                // The createdAt text goes through DateTimeConverter.fromTimestamp, the same
                // conversion fromResource uses, so both paths give the same DateTime for the same
                // text.
                FeedEvent.this.setCreatedAt(DateTimeConverter.fromTimestamp(str));
            }

            CreatedAtConsumer() {
                super(1);
            }
        }
        feedResource.getCreatedAt().a(new CreatedAtConsumer());

        final class CreatorIdConsumer extends Lambda implements Function1 {
            @Override
            public Object invoke(Object obj) {
                invoke((String) obj);
                return Unit.INSTANCE;
            }

            public final void invoke(String str) {
                FeedEvent.this.setCreatorId(str);
            }

            CreatorIdConsumer() {
                super(1);
            }
        }
        feedResource.getCreatorId().a(new CreatorIdConsumer());

        final class CardBodyConsumer extends Lambda implements Function1 {
            @Override
            public Object invoke(Object obj) {
                invoke((String) obj);
                return Unit.INSTANCE;
            }

            public final void invoke(String str) {
                FeedEvent.this.setCardBody(str);
            }

            CardBodyConsumer() {
                super(1);
            }
        }
        feedResource.getCardBody().a(new CardBodyConsumer());

        final class ArchivedConsumer extends Lambda implements Function1 {
            @Override
            public Object invoke(Object obj) {
                invoke((Boolean) obj);
                return Unit.INSTANCE;
            }

            public final void invoke(Boolean bool) {
                FeedEvent.this.setArchived(bool);
            }

            ArchivedConsumer() {
                super(1);
            }
        }
        feedResource.isArchived().a(new ArchivedConsumer());

        final class ConversationIdConsumer extends Lambda implements Function1 {
            @Override
            public Object invoke(Object obj) {
                invoke((String) obj);
                return Unit.INSTANCE;
            }

            public final void invoke(String str) {
                FeedEvent.this.setCommentsId(str);
            }

            ConversationIdConsumer() {
                super(1);
            }
        }
        feedResource.getConversationId().a(new ConversationIdConsumer());

        final class CommentCountConsumer extends Lambda implements Function1 {
            @Override
            public Object invoke(Object obj) {
                invoke((Integer) obj);
                return Unit.INSTANCE;
            }

            public final void invoke(Integer num) {
                FeedEvent.this.setCommentCount(num);
            }

            CommentCountConsumer() {
                super(1);
            }
        }
        feedResource.getCommentCount().a(new CommentCountConsumer());

        final class TotalReactionCountConsumer extends Lambda implements Function1 {
            @Override
            public Object invoke(Object obj) {
                invoke((Integer) obj);
                return Unit.INSTANCE;
            }

            public final void invoke(Integer num) {
                FeedEvent.this.setTotalReactionCount(num);
            }

            TotalReactionCountConsumer() {
                super(1);
            }
        }
        feedResource.getTotalReactionCount().a(new TotalReactionCountConsumer());

        final class ReactionConsumer extends Lambda implements Function1 {
            ReactionConsumer() {
                super(1);
            }

            /**
             * A null reaction resource is never dereferenced; null goes to fromValue instead, and
             * whatever fromValue returns, null included, replaces the current reaction.
             */
            public final void accept(ReactionResource.FeedEventReactionResource feedEventReactionResource) {
                ReactionType.Companion companion = ReactionType.Companion;
                FeedEvent.this.setReaction(companion.fromValue(feedEventReactionResource != null ? feedEventReactionResource.getReactionType() : null));
            }

            @Override
            public Object invoke(Object obj) {
                accept((ReactionResource.FeedEventReactionResource) obj);
                return Unit.INSTANCE;
            }
        }
        feedResource.getReaction().a(new ReactionConsumer());

        final class ReactionCountsConsumer extends Lambda implements Function1 {
            public final void accept(Map<String, Integer> it) {
                FeedEvent feedEvent = FeedEvent.this;
                Map reactionCounts;
                // A null map gives null counts. Otherwise a new LinkedHashMap, sized by
                // MapsKt.mapCapacity for the number of entries so that it can hold them without
                // growing, keeps the resource's iteration order.
                if (it != null) {
                    Map linkedHashMap = new LinkedHashMap<>(MapsKt.mapCapacity(it.size()));
                    for (Map.Entry<String, Integer> entry : it.entrySet()) {
                        // If fromValue maps two string keys to the same ReactionType, put keeps
                        // the first key's position but takes the later count. For example, keys a
                        // with 3 and b with 5 that both map to one type leave a single entry
                        // holding 5.
                        linkedHashMap.put(ReactionType.Companion.fromValue(entry.getKey()), entry.getValue());
                    }
                    // MapsKt.toMap builds a new map from the converted entries, and that map is
                    // what gets stored.
                    reactionCounts = MapsKt.toMap(linkedHashMap);
                } else {
                    reactionCounts = null;
                }
                feedEvent.setReactionCounts(reactionCounts);
            }

            ReactionCountsConsumer() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                accept((Map<String, Integer>) obj);
                return Unit.INSTANCE;
            }
        }
        feedResource.getReactionCounts().a(new ReactionCountsConsumer());

        final class DataTypeConsumer extends Lambda implements Function1 {
            @Override
            public Object invoke(Object obj) {
                invoke((String) obj);
                return Unit.INSTANCE;
            }

            public final void invoke(String str) {
                FeedEvent.this.setDataType(str);
            }

            DataTypeConsumer() {
                super(1);
            }
        }
        feedResource.getDataType().a(new DataTypeConsumer());

        final class ArchivableConsumer extends Lambda implements Function1 {
            @Override
            public Object invoke(Object obj) {
                invoke((Boolean) obj);
                return Unit.INSTANCE;
            }

            public final void invoke(Boolean bool) {
                // The rule is (resource value, or true if null) OR body-state error. Null with no
                // error gives TRUE; false with no error gives FALSE; false with an error gives
                // TRUE; true gives TRUE in every case. Here feedResource is bind's own parameter,
                // read when the consumer runs.
                FeedEvent.this.setArchivable(Boolean.valueOf((bool != null ? bool.booleanValue() : true) || feedResource.hasBodyStateError()));
            }

            ArchivableConsumer() {
                super(1);
            }
        }
        feedResource.isArchivable().a(new ArchivableConsumer());

        final class CreatorMetadataConsumer extends Lambda implements Function1 {
            CreatorMetadataConsumer() {
                super(1);
            }

            public final void accept(FeedCreatorMetaDataResource feedCreatorMetaDataResource) {
                CreatorMetaData.Companion companion = CreatorMetaData.Companion;
                // The resource value, null or not, goes straight to
                // CreatorMetaData.Companion.fromResource. This consumer adds no null check of its
                // own, unlike PostTypeConsumer.
                FeedEvent.this.setCreatorMetadata(companion.fromResource(feedCreatorMetaDataResource));
            }

            @Override
            public Object invoke(Object obj) {
                accept((FeedCreatorMetaDataResource) obj);
                return Unit.INSTANCE;
            }
        }
        feedResource.getCreatorMetadata().a(new CreatorMetadataConsumer());

        final class RecipientsConsumer extends Lambda implements Function1 {
            @Override
            public Object invoke(Object obj) {
                invoke((List<String>) obj);
                return Unit.INSTANCE;
            }

            public final void invoke(List<String> list) {
                FeedEvent.this.setRecipients(list);
            }

            RecipientsConsumer() {
                super(1);
            }
        }
        feedResource.getRecipients().a(new RecipientsConsumer());

        final class PostTypeConsumer extends Lambda implements Function1 {
            PostTypeConsumer() {
                super(1);
            }

            public final void accept(PostTypeResource postTypeResource) {
                PostTypeEntity.Companion companion = PostTypeEntity.Companion;
                // A null post type resource sets postType to null without calling
                // PostTypeEntity.Companion.fromResource.
                FeedEvent.this.setPostType(postTypeResource != null ? companion.fromResource(postTypeResource) : null);
            }

            @Override
            public Object invoke(Object obj) {
                accept((PostTypeResource) obj);
                return Unit.INSTANCE;
            }
        }
        feedResource.getPostType().a(new PostTypeConsumer());

        final class LiveDataConsumer extends Lambda implements Function1 {
            LiveDataConsumer() {
                super(1);
            }

            public final void accept(LiveDataResource liveDataResource) {
                FeedEvent feedEvent = FeedEvent.this;
                LiveData.Companion companion = LiveData.Companion;
                // The current liveData is read before the setter runs, so fromResource receives
                // the value held before this call as its second argument.
                feedEvent.setLiveData(companion.fromResource(liveDataResource, feedEvent.getLiveData()));
            }

            @Override
            public Object invoke(Object obj) {
                accept((LiveDataResource) obj);
                return Unit.INSTANCE;
            }
        }
        feedResource.getLiveData().a(new LiveDataConsumer());

        final class DeletedConsumer extends Lambda implements Function1 {
            @Override
            public Object invoke(Object obj) {
                invoke((Boolean) obj);
                return Unit.INSTANCE;
            }

            public final void invoke(Boolean bool) {
                FeedEvent.this.setDeleted(bool);
            }

            DeletedConsumer() {
                super(1);
            }
        }
        // deleted, featured and injected are stored as given, null included, with no default
        // value.
        feedResource.isDeleted().a(new DeletedConsumer());

        final class FeaturedConsumer extends Lambda implements Function1 {
            @Override
            public Object invoke(Object obj) {
                invoke((Boolean) obj);
                return Unit.INSTANCE;
            }

            public final void invoke(Boolean bool) {
                FeedEvent.this.setFeatured(bool);
            }

            FeaturedConsumer() {
                super(1);
            }
        }
        feedResource.isFeatured().a(new FeaturedConsumer());

        final class InjectedConsumer extends Lambda implements Function1 {
            @Override
            public Object invoke(Object obj) {
                invoke((Boolean) obj);
                return Unit.INSTANCE;
            }

            public final void invoke(Boolean bool) {
                FeedEvent.this.setInjected(bool);
            }

            InjectedConsumer() {
                super(1);
            }
        }
        feedResource.isInjected().a(new InjectedConsumer());

        final class BodyStateConsumer extends Lambda implements Function1 {
            @Override
            public Object invoke(Object obj) {
                invoke((String) obj);
                return Unit.INSTANCE;
            }

            public final void invoke(String str) {
                FeedEvent.this.setBodyState(str);
            }

            BodyStateConsumer() {
                super(1);
            }
        }
        feedResource.getBodyState().a(new BodyStateConsumer());

        final class StateConsumer extends Lambda implements Function1 {
            @Override
            public Object invoke(Object obj) {
                invoke((String) obj);
                return Unit.INSTANCE;
            }

            public final void invoke(String str) {
                FeedEvent.this.setState(str);
            }

            StateConsumer() {
                super(1);
            }
        }
        feedResource.getState().a(new StateConsumer());

        final class FeatureScheduleConsumer extends Lambda implements Function1 {
            FeatureScheduleConsumer() {
                super(1);
            }

            public final void accept(FeatureSchedule featureSchedule) {
                FeedEvent.this.setFeatureSchedule(featureSchedule);
            }

            @Override
            public Object invoke(Object obj) {
                accept((FeatureSchedule) obj);
                return Unit.INSTANCE;
            }
        }
        feedResource.getFeatureSchedule().a(new FeatureScheduleConsumer());

        final class DeliveryScheduleConsumer extends Lambda implements Function1 {
            DeliveryScheduleConsumer() {
                super(1);
            }

            public final void accept(DeliverySchedule deliverySchedule) {
                FeedEvent.this.setDeliverySchedule(deliverySchedule);
            }

            @Override
            public Object invoke(Object obj) {
                accept((DeliverySchedule) obj);
                return Unit.INSTANCE;
            }
        }
        feedResource.getDeliverySchedule().a(new DeliveryScheduleConsumer());

        final class LatestCommentsConsumer extends Lambda implements Function1 {
            LatestCommentsConsumer() {
                super(1);
            }

            public final void accept(NestedMessageDataResource nestedMessageDataResource) {
                // getHasMore of TRUE gives true; FALSE or null gives false; a missing resource
                // also gives false.
                FeedEvent.this.setLatestCommentsHasMore(nestedMessageDataResource != null ? Intrinsics.areEqual(nestedMessageDataResource.getHasMore(), Boolean.TRUE) : false);
            }

            @Override
            public Object invoke(Object obj) {
                accept((NestedMessageDataResource) obj);
                return Unit.INSTANCE;
            }
        }
        feedResource.getLatestComments().a(new LatestCommentsConsumer());

        final class RecipientsTextConsumer extends Lambda implements Function1 {
            @Override
            public Object invoke(Object obj) {
                invoke((String) obj);
                return Unit.INSTANCE;
            }

            public final void invoke(String str) {
                FeedEvent.this.setRecipientsText(str);
            }

            RecipientsTextConsumer() {
                super(1);
            }
        }
        feedResource.getRecipientsText().a(new RecipientsTextConsumer());

        final class FollowStatusConsumer extends Lambda implements Function1 {
            @Override
            public Object invoke(Object obj) {
                invoke((String) obj);
                return Unit.INSTANCE;
            }

            public final void invoke(String str) {
                FeedEvent.this.setFollowStatus(str);
            }

            FollowStatusConsumer() {
                super(1);
            }
        }
        feedResource.getFollowStatus().a(new FollowStatusConsumer());

        final class CommentsClosedConsumer extends Lambda implements Function1 {
            @Override
            public Object invoke(Object obj) {
                invoke((Boolean) obj);
                return Unit.INSTANCE;
            }

            public final void invoke(Boolean bool) {
                // Comparing with TRUE turns null into false, so the primitive field can hold the
                // result.
                FeedEvent.this.setCommentsClosed(Intrinsics.areEqual(bool, Boolean.TRUE));
            }

            CommentsClosedConsumer() {
                super(1);
            }
        }
        feedResource.getCommentsClosed().a(new CommentsClosedConsumer());
        // These two steps run last and do not depend on the resource's content. A bound event
        // therefore always ends with preview false and dirty FALSE, which equals and hashCode then
        // see.
        this.preview = false;
        this.dirty = Boolean.FALSE;
        return this;
    }

    @Override
    public boolean equals(@androidx.annotation.Nullable Object obj) {
        // The same reference returns true at once, without comparing any fields.
        if (this != obj) {
            // instanceof is false for null, so a null argument returns false here.
            if (!(obj instanceof FeedEvent)) {
                return false;
            }
            FeedEvent other = (FeedEvent) obj;
            // Compares all forty instance fields: through Intrinsics.areEqual, where two nulls
            // count as equal, and with != for the four primitive flags. Flags such as dirty,
            // commentsDirty and preview count too, so the same event can compare unequal before
            // and after bind. Map and list fields use their own equals.
            if (!Intrinsics.areEqual(this.eventId, other.eventId)
                    || !Intrinsics.areEqual(this.storyId, other.storyId)
                    || !Intrinsics.areEqual(this.userId, other.userId)
                    || !Intrinsics.areEqual(this.aliasId, other.aliasId)
                    || !Intrinsics.areEqual(this.reportId, other.reportId)
                    || !Intrinsics.areEqual(this.eventType, other.eventType)
                    || !Intrinsics.areEqual(this.createdAt, other.createdAt)
                    || !Intrinsics.areEqual(this.creatorId, other.creatorId)
                    || !Intrinsics.areEqual(this.cardBody, other.cardBody)
                    || !Intrinsics.areEqual(this.archived, other.archived)
                    || !Intrinsics.areEqual(this.commentsId, other.commentsId)
                    || !Intrinsics.areEqual(this.commentCount, other.commentCount)
                    || !Intrinsics.areEqual(this.totalReactionCount, other.totalReactionCount)
                    || !Intrinsics.areEqual(this.reaction, other.reaction)
                    || !Intrinsics.areEqual(this.reactionCounts, other.reactionCounts)
                    || !Intrinsics.areEqual(this.likeCount, other.likeCount)
                    || !Intrinsics.areEqual(this.like, other.like)
                    || !Intrinsics.areEqual(this.dataType, other.dataType)
                    || !Intrinsics.areEqual(this.archivable, other.archivable)
                    || !Intrinsics.areEqual(this.creatorMetadata, other.creatorMetadata)
                    || !Intrinsics.areEqual(this.oldCreatorMetadata, other.oldCreatorMetadata)
                    || !Intrinsics.areEqual(this.tags, other.tags)
                    || !Intrinsics.areEqual(this.recipients, other.recipients)
                    || !Intrinsics.areEqual(this.postType, other.postType)
                    || !Intrinsics.areEqual(this.liveData, other.liveData)
                    || !Intrinsics.areEqual(this.isNew, other.isNew)
                    || !Intrinsics.areEqual(this.deleted, other.deleted)
                    || !Intrinsics.areEqual(this.featured, other.featured)
                    || !Intrinsics.areEqual(this.injected, other.injected)
                    || this.preview != other.preview
                    || !Intrinsics.areEqual(this.bodyState, other.bodyState)
                    || !Intrinsics.areEqual(this.state, other.state)
                    || !Intrinsics.areEqual(this.featureSchedule, other.featureSchedule)
                    || !Intrinsics.areEqual(this.deliverySchedule, other.deliverySchedule)
                    || this.commentsDirty != other.commentsDirty
                    || this.latestCommentsHasMore != other.latestCommentsHasMore
                    || !Intrinsics.areEqual(this.recipientsText, other.recipientsText)
                    || !Intrinsics.areEqual(this.followStatus, other.followStatus)
                    || this.commentsClosed != other.commentsClosed
                    || !Intrinsics.areEqual(this.dirty, other.dirty)) {
                return false;
            }
        }
        // Reached either for the same reference or when every field matched.
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order as result = (result + h) * 31; eventId needs no
        // null check because the constructor rejects null and nothing else assigns it. Null fields
        // add 0, primitive flags add 1 or 0, and boxed Boolean fields add Boolean.hashCode, 1231
        // for TRUE and 1237 for FALSE. dirty null and dirty FALSE therefore hash differently,
        // which matches equals, since it also tells them apart.
        int result = this.eventId.hashCode() * 31;
        String storyId = this.storyId;
        result = (result + (storyId != null ? storyId.hashCode() : 0)) * 31;
        String userId = this.userId;
        result = (result + (userId != null ? userId.hashCode() : 0)) * 31;
        String aliasId = this.aliasId;
        result = (result + (aliasId != null ? aliasId.hashCode() : 0)) * 31;
        String reportId = this.reportId;
        result = (result + (reportId != null ? reportId.hashCode() : 0)) * 31;
        String eventType = this.eventType;
        result = (result + (eventType != null ? eventType.hashCode() : 0)) * 31;
        DateTime createdAt = this.createdAt;
        result = (result + (createdAt != null ? createdAt.hashCode() : 0)) * 31;
        String creatorId = this.creatorId;
        result = (result + (creatorId != null ? creatorId.hashCode() : 0)) * 31;
        String cardBody = this.cardBody;
        result = (result + (cardBody != null ? cardBody.hashCode() : 0)) * 31;
        Boolean archived = this.archived;
        result = (result + (archived != null ? archived.hashCode() : 0)) * 31;
        String commentsId = this.commentsId;
        result = (result + (commentsId != null ? commentsId.hashCode() : 0)) * 31;
        Integer commentCount = this.commentCount;
        result = (result + (commentCount != null ? commentCount.hashCode() : 0)) * 31;
        Integer totalReactionCount = this.totalReactionCount;
        result = (result + (totalReactionCount != null ? totalReactionCount.hashCode() : 0)) * 31;
        ReactionType reaction = this.reaction;
        result = (result + (reaction != null ? reaction.hashCode() : 0)) * 31;
        Map<ReactionType, Integer> reactionCounts = this.reactionCounts;
        result = (result + (reactionCounts != null ? reactionCounts.hashCode() : 0)) * 31;
        Integer likeCount = this.likeCount;
        result = (result + (likeCount != null ? likeCount.hashCode() : 0)) * 31;
        Boolean like = this.like;
        result = (result + (like != null ? like.hashCode() : 0)) * 31;
        String dataType = this.dataType;
        result = (result + (dataType != null ? dataType.hashCode() : 0)) * 31;
        Boolean archivable = this.archivable;
        result = (result + (archivable != null ? archivable.hashCode() : 0)) * 31;
        CreatorMetaData creatorMetadata = this.creatorMetadata;
        result = (result + (creatorMetadata != null ? creatorMetadata.hashCode() : 0)) * 31;
        OldCreatorMetadata oldCreatorMetadata = this.oldCreatorMetadata;
        result = (result + (oldCreatorMetadata != null ? oldCreatorMetadata.hashCode() : 0)) * 31;
        List<String> tags = this.tags;
        result = (result + (tags != null ? tags.hashCode() : 0)) * 31;
        List<String> recipients = this.recipients;
        result = (result + (recipients != null ? recipients.hashCode() : 0)) * 31;
        PostTypeEntity postType = this.postType;
        result = (result + (postType != null ? postType.hashCode() : 0)) * 31;
        LiveData liveData = this.liveData;
        result = (result + (liveData != null ? liveData.hashCode() : 0)) * 31;
        Boolean isNew = this.isNew;
        result = (result + (isNew != null ? isNew.hashCode() : 0)) * 31;
        Boolean deleted = this.deleted;
        result = (result + (deleted != null ? deleted.hashCode() : 0)) * 31;
        Boolean featured = this.featured;
        result = (result + (featured != null ? featured.hashCode() : 0)) * 31;
        Boolean injected = this.injected;
        result = (result + (injected != null ? injected.hashCode() : 0)) * 31;
        // With preview true this step gives (result + 1) * 31, and with false it gives result *
        // 31, so the two differ by 31 here before later multiplications spread that difference.
        result = (result + (this.preview ? 1 : 0)) * 31;
        String bodyState = this.bodyState;
        result = (result + (bodyState != null ? bodyState.hashCode() : 0)) * 31;
        String state = this.state;
        result = (result + (state != null ? state.hashCode() : 0)) * 31;
        FeatureSchedule featureSchedule = this.featureSchedule;
        result = (result + (featureSchedule != null ? featureSchedule.hashCode() : 0)) * 31;
        DeliverySchedule deliverySchedule = this.deliverySchedule;
        result = (result + (deliverySchedule != null ? deliverySchedule.hashCode() : 0)) * 31;
        result = (result + (this.commentsDirty ? 1 : 0)) * 31;
        result = (result + (this.latestCommentsHasMore ? 1 : 0)) * 31;
        String recipientsText = this.recipientsText;
        result = (result + (recipientsText != null ? recipientsText.hashCode() : 0)) * 31;
        String followStatus = this.followStatus;
        result = (result + (followStatus != null ? followStatus.hashCode() : 0)) * 31;
        result = (result + (this.commentsClosed ? 1 : 0)) * 31;
        Boolean dirty = this.dirty;
        // The last field is added without a final multiply; any overflow wraps around, as Java int
        // arithmetic does.
        return result + (dirty != null ? dirty.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Copies the fields to locals first; the text lists them in declaration order.
        String eventId = this.eventId;
        String storyId = this.storyId;
        String userId = this.userId;
        String aliasId = this.aliasId;
        String reportId = this.reportId;
        String eventType = this.eventType;
        DateTime createdAt = this.createdAt;
        String creatorId = this.creatorId;
        String cardBody = this.cardBody;
        Boolean archived = this.archived;
        String commentsId = this.commentsId;
        Integer commentCount = this.commentCount;
        Integer totalReactionCount = this.totalReactionCount;
        ReactionType reaction = this.reaction;
        Map reactionCounts = this.reactionCounts;
        Integer likeCount = this.likeCount;
        Boolean like = this.like;
        String dataType = this.dataType;
        Boolean archivable = this.archivable;
        CreatorMetaData creatorMetadata = this.creatorMetadata;
        OldCreatorMetadata oldCreatorMetadata = this.oldCreatorMetadata;
        List tags = this.tags;
        List recipients = this.recipients;
        PostTypeEntity postType = this.postType;
        LiveData liveData = this.liveData;
        Boolean isNew = this.isNew;
        Boolean deleted = this.deleted;
        Boolean featured = this.featured;
        Boolean injected = this.injected;
        boolean preview = this.preview;
        String bodyState = this.bodyState;
        String state = this.state;
        FeatureSchedule featureSchedule = this.featureSchedule;
        DeliverySchedule deliverySchedule = this.deliverySchedule;
        boolean commentsDirty = this.commentsDirty;
        boolean latestCommentsHasMore = this.latestCommentsHasMore;
        String recipientsText = this.recipientsText;
        String followStatus = this.followStatus;
        boolean commentsClosed = this.commentsClosed;
        Boolean dirty = this.dirty;
        // Some labels differ from the field names: isArchived, isArchivable, _oldCreatorMetadata,
        // isNew, isDeleted, isFeatured, isInjected, isPreview and isDirty use the constructor
        // parameter names, so anything that reads this text must look for those. Null fields print
        // as null, and cardBody and recipientsText appear in full.
        return "FeedEvent(eventId=" + eventId + ", storyId=" + storyId + ", userId=" + userId + ", aliasId=" + aliasId + ", reportId=" + reportId + ", eventType=" + eventType + ", createdAt=" + createdAt + ", creatorId=" + creatorId + ", cardBody=" + cardBody + ", isArchived=" + archived + ", commentsId=" + commentsId + ", commentCount=" + commentCount + ", totalReactionCount=" + totalReactionCount + ", reaction=" + reaction + ", reactionCounts=" + reactionCounts + ", likeCount=" + likeCount + ", like=" + like + ", dataType=" + dataType + ", isArchivable=" + archivable + ", creatorMetadata=" + creatorMetadata + ", _oldCreatorMetadata=" + oldCreatorMetadata + ", tags=" + tags + ", recipients=" + recipients + ", postType=" + postType + ", liveData=" + liveData + ", isNew=" + isNew + ", isDeleted=" + deleted + ", isFeatured=" + featured + ", isInjected=" + injected + ", isPreview=" + preview + ", bodyState=" + bodyState + ", state=" + state + ", featureSchedule=" + featureSchedule + ", deliverySchedule=" + deliverySchedule + ", commentsDirty=" + commentsDirty + ", latestCommentsHasMore=" + latestCommentsHasMore + ", recipientsText=" + recipientsText + ", followStatus=" + followStatus + ", commentsClosed=" + commentsClosed + ", isDirty=" + dirty + ')';
    }

    /**
     * Holds no state and only offers builders; the only instance the class creates itself is
     * FeedEvent.FACTORY.
     */
    public static final class Factory {
        private Factory() {
        }

        
        /**
         * Unlike bind, this builds a new event, casting the value each resource field's c()
         * returns; a value of another type makes the cast throw ClassCastException. The result
         * differs from a bound event in three ways: archivable is stored raw, liveData is
         * converted with null as the previous value, and commentsDirty is true.
         */
        @NotNull
        public final FeedEvent fromResource(@NotNull FeedEventResource feedResource, boolean isPreview) {
            Intrinsics.checkNotNullParameter(feedResource, "feedResource");
            // Taken straight from getEventId, not through c(). A null here makes the constructor's
            // check throw, so no event is built.
            String eventId = feedResource.getEventId();
            String storyId = (String) feedResource.getStoryId().c();
            String userId = (String) feedResource.getUserId().c();
            String aliasId = (String) feedResource.getAliasId().c();
            String reportId = (String) feedResource.getReportId().c();
            String eventType = (String) feedResource.getEventType().c();
            DateTime createdAt = DateTimeConverter.fromTimestamp((String) feedResource.getCreatedAt().c());
            String creatorId = (String) feedResource.getCreatorId().c();
            String cardBody = (String) feedResource.getCardBody().c();
            Boolean isArchived = (Boolean) feedResource.isArchived().c();
            String commentsId = (String) feedResource.getConversationId().c();
            Integer commentCount = (Integer) feedResource.getCommentCount().c();
            Integer totalReactionCount = (Integer) feedResource.getTotalReactionCount().c();
            ReactionType.Companion reactionTypes = ReactionType.Companion;
            ReactionResource.FeedEventReactionResource reactionResource = (ReactionResource.FeedEventReactionResource) feedResource.getReaction().c();
            ReactionType reaction = reactionTypes.fromValue(reactionResource != null ? reactionResource.getReactionType() : null);
            Map<String, Integer> resourceCounts = (Map) feedResource.getReactionCounts().c();
            Map reactionCounts;
            // The same key conversion that ReactionCountsConsumer uses in bind, so both paths
            // produce equal maps for the same input.
            if (resourceCounts != null) {
                Map linkedHashMap = new LinkedHashMap<>(MapsKt.mapCapacity(resourceCounts.size()));
                for (Map.Entry<String, Integer> entry : resourceCounts.entrySet()) {
                    linkedHashMap.put(ReactionType.Companion.fromValue(entry.getKey()), entry.getValue());
                }
                reactionCounts = MapsKt.toMap(linkedHashMap);
            } else {
                reactionCounts = null;
            }
            String dataType = (String) feedResource.getDataType().c();
            // Stored raw: neither the default of true nor the body-state-error rule that bind
            // applies is used here.
            Boolean isArchivable = (Boolean) feedResource.isArchivable().c();
            CreatorMetaData creatorMetadata = CreatorMetaData.Companion.fromResource((FeedCreatorMetaDataResource) feedResource.getCreatorMetadata().c());
            // Tags never come from the resource; every event built here starts with an empty list.
            List tags = CollectionsKt.emptyList();
            List<String> recipients = (List) feedResource.getRecipients().c();
            PostTypeResource postTypeResource = (PostTypeResource) feedResource.getPostType().c();
            PostTypeEntity postType = postTypeResource != null ? PostTypeEntity.Companion.fromResource(postTypeResource) : null;
            LiveDataResource liveDataResource = (LiveDataResource) feedResource.getLiveData().c();
            LiveData liveData;
            // A null live data resource skips the conversion. Otherwise fromResource gets null as
            // the previous value, because a new event has none.
            if (liveDataResource != null) {
                liveData = LiveData.Companion.fromResource(liveDataResource, null);
            } else {
                liveData = null;
            }
            Boolean isDeleted = (Boolean) feedResource.isDeleted().c();
            Boolean isFeatured = (Boolean) feedResource.isFeatured().c();
            String bodyState = (String) feedResource.getBodyState().c();
            String state = (String) feedResource.getState().c();
            FeatureSchedule featureSchedule = (FeatureSchedule) feedResource.getFeatureSchedule().c();
            DeliverySchedule deliverySchedule = (DeliverySchedule) feedResource.getDeliverySchedule().c();
            NestedMessageDataResource latestComments = (NestedMessageDataResource) feedResource.getLatestComments().c();
            boolean latestCommentsHasMore = latestComments != null ? Intrinsics.areEqual(latestComments.getHasMore(), Boolean.TRUE) : false;
            String recipientsText = (String) feedResource.getRecipientsText().c();
            String followStatus = (String) feedResource.getFollowStatus().c();
            boolean commentsClosed = Intrinsics.areEqual(feedResource.getCommentsClosed().c(), Boolean.TRUE);
            Boolean dirty = Boolean.FALSE;
            // 303136768 is 268435456 + 33554432 + 1048576 + 65536 + 32768, which are bits 28, 25,
            // 20, 16 and 15. isInjected and isNew therefore become FALSE, and oldCreatorMetadata,
            // like and likeCount become null, matching the nulls passed. mask2 4 sets bit 2, so
            // commentsDirty becomes true although false is passed. Every other argument is kept as
            // passed.
            return new FeedEvent(eventId, storyId, userId, aliasId, reportId, eventType, createdAt, creatorId, cardBody, isArchived, commentsId, commentCount, totalReactionCount, reaction, reactionCounts, null, null, dataType, isArchivable, creatorMetadata, null, tags, recipients, postType, liveData, null, isDeleted, isFeatured, null, isPreview, bodyState, state, featureSchedule, deliverySchedule, false, latestCommentsHasMore, recipientsText, followStatus, commentsClosed, dirty, 303136768, 4, null);
        }

        
        @NotNull
        public final List<FeedEvent> fromResources(@NotNull List<FeedEventResource> feedResources, boolean isPreview) {
            Intrinsics.checkNotNullParameter(feedResources, "feedResources");
            Iterable<FeedEventResource> iterable = feedResources;
            // collectionSizeOrDefault uses the list's size here, falling back to 10 only for
            // iterables that are not collections, so the list is sized exactly for the input.
            ArrayList<FeedEvent> destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (FeedEventResource resource : iterable) {
                destination.add(FeedEvent.FACTORY.fromResource(resource, isPreview));
            }
            return destination;
        }

        
        /**
         * Builds a placeholder event for a query: its id comes from loadingMoreId, archived takes
         * the given flag, archivable is FALSE, and postType is a new PostTypeEntity holding only
         * the query's post type id.
         */
        @NotNull
        public final FeedEvent createLoadingMore(boolean isArchived, @NotNull FeedQuery feedQuery) {
            Intrinsics.checkNotNullParameter(feedQuery, "feedQuery");
            // This is the id loadingMoreId returns for these arguments, so calling it again with
            // the same flag and query gives a value equal to this event's eventId.
            String pId = this.loadingMoreId(isArchived, feedQuery);
            Boolean bool = isArchived;
            Boolean bool2 = false;
            PostTypeEntity postType = new PostTypeEntity();
            postType.setId(feedQuery.getPostTypeId());
            Unit unit = Unit.INSTANCE;
            // -8651266 equals ~8651265, and 8651265 is 2^23 + 2^18 + 2^9 + 1, so every bit is set
            // except 0, 9, 18 and 23. Only eventId, archived, archivable and postType therefore
            // keep the passed values, and mask2 255 gives all eight later fields their defaults.
            // The result has commentsDirty true; dirty, isNew, deleted, featured and injected
            // FALSE; preview false; tags and recipients as empty lists; and every other field
            // null.
            return new FeedEvent(pId, null, null, null, null, null, null, null, null, bool, null, null, null, null, null, null, null, null, bool2, null, null, null, null, postType, null, null, null, null, null, false, null, null, null, null, false, false, null, null, false, null, -8651266, 255, null);
        }

        /**
         * Joins a fixed prefix, the post type id and the identifier with no separator. For
         * example, an archived query whose parts are p1 and q gives
         * FEED_ARCHIVED_LOADING_MORE_IDp1q; because nothing separates the parts, p and 1q give
         * that same id.
         */
        @NotNull
        public final String loadingMoreId(boolean isArchived, @NotNull FeedQuery feedQuery) {
            Intrinsics.checkNotNullParameter(feedQuery, "feedQuery");
            return (isArchived ? "FEED_ARCHIVED_LOADING_MORE_ID" : "FEED_LOADING_MORE_ID") + feedQuery.getPostTypeId() + feedQuery.getIdentifier();
        }

        /**
         * Delegates to the private constructor; FACTORY is built through this one, with a null
         * marker.
         */
        public Factory(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * These isX methods return the same nullable values as the matching getX methods. Unboxing a
     * null Boolean in a condition throws NullPointerException, so callers should compare the
     * result with TRUE.
     */
    public final Boolean isArchivable() {
        return getArchivable();
    }

    public final Boolean isArchived() {
        return getArchived();
    }

    public final Boolean isDeleted() {
        return getDeleted();
    }

    public final Boolean isDirty() {
        return getDirty();
    }

    public final Boolean isFeatured() {
        return getFeatured();
    }

    public final Boolean isInjected() {
        return getInjected();
    }

    public final Boolean isNew() {
        return getNew();
    }

    /**
     * isPreview is the only one here that returns a primitive, because preview can never be null.
     */
    public final boolean isPreview() {
        return getPreview();
    }
}
