package app.sync2;

import android.annotation.SuppressLint;

import com.welleno.android.core.data.local.BlinkDatabase;
import com.welleno.android.core.data.model.entity.account.Account;
import com.welleno.android.core.data.model.entity.feed.FeedEvent;
import com.welleno.android.core.data.model.entity.feed.ReactionEntity;
import com.welleno.android.core.data.model.entity.feed.ReactionType;
import com.welleno.android.core.data.model.entity.message.UnknownLinks;
import com.welleno.android.core.data.model.remote.ApiResource;
import com.welleno.android.core.data.model.remote.feed.EnableResource;
import com.welleno.android.core.data.model.remote.feed.FeedEventResource;
import com.welleno.android.core.data.model.remote.feed.FeedFollowStatus;
import com.welleno.android.core.data.model.remote.feed.FeedPreviewResource;
import com.welleno.android.core.data.model.remote.feed.FeedReadResource;
import com.welleno.android.core.data.model.remote.feed.FeedResource;
import com.welleno.android.core.data.model.remote.feed.FeedSeen;
import com.welleno.android.core.data.model.remote.feed.FeedServiceCategoryResource;
import com.welleno.android.core.data.model.remote.feed.ReactionResource;
import com.welleno.android.core.data.model.remote.feed.ReactionUpdateResource;
import com.welleno.android.core.data.model.remote.feed.UpdateFeedEventResource;
import com.welleno.android.core.data.model.ui.SyncResponse;
import com.welleno.android.core.data.model.ui.feed.FeedQuery;
import com.welleno.android.core.data.model.ui.feed.PostType;
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel;
import com.welleno.android.core.data.model.ui.inbox.ConversationItem;
import com.welleno.android.core.data.local.convertor.DateTimeConverter;
import com.welleno.android.core.data.work.jobs.feed.FeedAnalyticsJob;

import org.joda.time.DateTime;
import org.reactivestreams.Publisher;

import java.util.Collections;
import java.util.List;

import app.collections.PageTracker;
import app.pagination.Pagination;
import app.work.WorkScheduler;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import kotlin.Unit;
import logging.AppLog;

/**
 * The feed: its lists synced page by page into the database (by post type, featured, archived,
 * scheduled, trending), one event fetched and observed, the user's actions on an event (archive,
 * react, follow, comments on or off, seen) sent to the server and mirrored in the stored event.
 * The nested DefaultImpls holds the shared implementations; the paging and saving of the lists is
 * in FeedEventPages.kt, the fetchers and mappers of this package.
 */
public interface FeedEventRepository extends ApiServiceProvider, PaginationRepository, WorkScheduler {

    // What the default bodies and the feed's mappers ask of the implementing class.
    String currentUserId();

    String getOrgName();

    BlinkDatabase blinkDatabase();

    /** The database the processor-state DAO reads the current state through. */
    BlinkDatabase stateUpdateKey();

    /** Whether the featured posts show in a carousel of their own (not mixed into the feed). */
    boolean isFeaturedCarouselActive();

    /** The conversation's two newest comments (MessageRepository's). */
    List<ConversationItem> getTwoMessages(String conversationId);

    /** Resolves the unknown authors of the stored comments, off-thread (BaseRepository's). */
    void syncUnknownLinksInBackground(List<UnknownLinks> unknownLinks);

    Publisher<? extends FeedEventModel> feedEventModelPublisher(ApiResource<FeedEventResource> resource);

    void markFeedRead();

    void refreshFeedEvents();

    Observable<Account> markAccountPostedToFeed();

    Single<ApiResource<Object>> deleteScheduledFeedEvent(String eventId);

    Single<ApiResource<Object>> deleteFeedEvent(String eventId);

    void attach(String eventId);

    void markFeedEventSeen(String eventId);

    Observable<ApiResource<FeedEventResource>> putFeedEvent(FeedPreviewResource resource);

    Observable<ApiResource<FeedEventResource>> submitFeedEventFixed(FeedPreviewResource resource);

    Observable<ApiResource<FeedEventResource>> postFeedEvent(FeedPreviewResource resource);

    Single<ApiResource<FeedEventResource>> archiveFeedEvent(String eventId, boolean updateLocal);

    Single<ApiResource<FeedEventResource>> unarchiveFeedEvent(String eventId, boolean updateLocal);

    Single<ApiResource<FeedEventResource>> reactToFeedEvent(String eventId, ReactionType reactionType, boolean updateLocal);

    Observable<ApiResource<Object>> recordFeedSeen(List<FeedSeen> events, boolean retryInBackground);

    Single<ApiResource<Object>> updateRecipe(String recipeId, EnableResource enable);

    Flowable<SyncResponse> syncFeedEvents(boolean firstPage, FeedQuery query);

    Flowable<SyncResponse> syncFeaturedEvents(boolean firstPage, FeedQuery query);

    Flowable<SyncResponse> syncDismissedEvents(boolean firstPage, FeedQuery query);

    Flowable<SyncResponse> syncTrendingEvents(boolean firstPage, FeedQuery query);

    Flowable<SyncResponse> syncScheduledFeed(boolean firstPage, FeedQuery query);

    Flowable<SyncResponse> syncFeedEvents(String eventId, ReactionType reactionType, boolean firstPage);

    final class DefaultImpls {
        private DefaultImpls() {
        }

        // ------------------------------------------------------------ one event

        /** Stores the fetched event and hands out the stored event as it changes. */
        public static Publisher<? extends FeedEventModel> feedEventModelPublisher(FeedEventRepository repository, ApiResource<FeedEventResource> resource) {
            storeEvent(repository, resource.getData());
            return repository.feedEventDao().getFeedEvent(resource.getData().getEventId());
        }

        /** The event as stored; when none is stored yet it is fetched first. */
        public static Flowable<FeedEventModel> observeFeedEvent(FeedEventRepository repository, String eventId) {
            return Flowable.defer(() -> {
                if (repository.feedEventDao().getFeedEventBlocking(eventId) != null) {
                    return repository.feedEventDao().getFeedEvent(eventId);
                }
                return repository.getAuthenticatedService().getFeedEvent(eventId, 2)
                        .toFlowable(io.reactivex.BackpressureStrategy.BUFFER)
                        .flatMap(response -> repository.feedEventModelPublisher(response));
            }).map(model -> {
                model.prepareCard(app.sync.GsonProvider.getGson());
                return model;
            }).subscribeOn(Schedulers.io());
        }

        /** Fetches the event again and stores it. */
        public static Flowable<SyncResponse> syncFeedEvent(FeedEventRepository repository, String eventId) {
            return repository.getAuthenticatedService().getFeedEvent(eventId, 2)
                    .subscribeOn(Schedulers.io())
                    .map(response -> {
                        storeEvent(repository, response.getData());
                        return (SyncResponse) SyncResponse.Success.INSTANCE;
                    })
                    .toFlowable(io.reactivex.BackpressureStrategy.BUFFER);
        }

        /** Fetches the event again in the background (its stored copy is out of date). */
        @SuppressLint("CheckResult")
        public static void attach(FeedEventRepository repository, String eventId) {
            syncFeedEvent(repository, eventId).subscribe(
                    response -> AppLog.INSTANCE.debug("Synced feed event " + eventId),
                    error -> AppLog.INSTANCE.e(error, "Error syncing feed event " + eventId));
        }

        /** Records in the background that the user has seen the event now. */
        @SuppressLint("CheckResult")
        public static void markFeedEventSeen(FeedEventRepository repository, String eventId) {
            List<FeedSeen> seen = Collections.singletonList(new FeedSeen(eventId, DateTimeConverter.dateToTimestamp(DateTime.now())));
            repository.recordFeedSeen(seen, true).subscribe(
                    response -> AppLog.INSTANCE.debug("Recorded feed event seen"),
                    error -> AppLog.INSTANCE.e(error, "Error recording feed event seen"));
        }

        /** Writes the server's copy of the event over the stored one (the fields the reply carries). */
        public static FeedEvent storeEvent(FeedEventRepository repository, FeedEventResource resource) {
            FeedEvent stored = repository.feedEventDao().getFeedEventBlocking(resource.getEventId());
            FeedEvent event = stored != null ? stored.bind(resource) : FeedEvent.FACTORY.fromResource(resource, false);
            repository.feedEventDao().updateOrInsert(event);
            return event;
        }

        /** The reactions of a reply as stored rows (isFromAll: the page was not of one type). */
        public static List<ReactionEntity> reactionEntities(List<? extends ReactionResource> reactions, boolean isFromAll) {
            return ReactionEntity.Companion.fromResources(reactions, isFromAll);
        }

        private static ApiResource<FeedEventResource> stored(FeedEventRepository repository, ApiResource<FeedEventResource> response) {
            storeEvent(repository, response.getData());
            return response;
        }

        // ------------------------------------------------------------ posting

        /** Uploads the post's attachments that are still local files (the upload job's work). */
        public static Single<Boolean> uploadFeedAttachments(FeedEventRepository repository, String eventId) {
            return FeedProcessorStatesKt.uploadFeedAttachments(repository, eventId).subscribeOn(Schedulers.io());
        }

        public static Observable<ApiResource<FeedEventResource>> postFeedEvent(FeedEventRepository repository, FeedPreviewResource resource) {
            return repository.getAuthenticatedService().postFeedEvent(resource).map(response -> heading(repository, stored(repository, response), resource.getPostTypeId()));
        }

        /**
         * A post the user has sent (or that failed, to be sent again from its card) heads the list of all posts and its post
         * type's list at once: the feed's refresh asked as the composer closes is not heard, the composer having replaced
         * the feed. A preview (its photos still to upload) or a post scheduled ahead is not placed.
         */
        private static ApiResource<FeedEventResource> heading(FeedEventRepository repository, ApiResource<FeedEventResource> response, String postTypeId) {
            String eventId = response.getData().getEventId();
            if ((response.getData().hasStateDelivered() || response.getData().isAborted()) && !repository.feedEventStateMetaDao().hasEvent(eventId)) {
                repository.runInTransaction(() -> {
                    for (String list : new String[] {PostType.ALL_ID, postTypeId}) {
                        if (list != null) {
                            repository.feedEventStateMetaDao().incrementOrderIndex(list);
                            repository.feedEventStateMetaDao().insert(new app.feed.model.FeedEventState(0, eventId, list, list));
                        }
                    }
                    return Unit.INSTANCE;
                });
            }
            return response;
        }

        /** An edit of a posted event. */
        public static Observable<ApiResource<FeedEventResource>> putFeedEvent(FeedEventRepository repository, FeedPreviewResource resource) {
            return repository.getAuthenticatedService().updateFeedEvent(resource.getEventId(), resource).map(response -> stored(repository, response));
        }

        /** A post whose first sending was aborted, sent again. */
        public static Observable<ApiResource<FeedEventResource>> submitFeedEventFixed(FeedEventRepository repository, FeedPreviewResource resource) {
            return repository.getAuthenticatedService().retryFeedEvent(resource.getEventId(), resource).map(response -> stored(repository, response));
        }

        /** The account has posted to the feed: stored on the account (the empty-feed prompt goes). */
        public static Observable<Account> markAccountPostedToFeed(FeedEventRepository repository) {
            return Observable.fromCallable(() -> {
                Account account = repository.accountDao().accountBlocking();
                account.setPostedToFeed(true);
                repository.accountDao().update(account);
                return account;
            }).subscribeOn(Schedulers.io());
        }

        public static BlinkDatabase stateUpdateKey(FeedEventRepository repository) {
            return repository.blinkDatabase();
        }

        /** Deletes the event on the server, then its stored copy and its places in the lists. */
        public static Single<ApiResource<Object>> deleteFeedEvent(FeedEventRepository repository, String eventId) {
            return repository.getAuthenticatedService().deleteFeedEvent(eventId)
                    .subscribeOn(Schedulers.io())
                    .doOnSuccess(response -> deleteStored(repository, eventId));
        }

        public static Single<ApiResource<Object>> deleteScheduledFeedEvent(FeedEventRepository repository, String eventId) {
            return repository.getAuthenticatedService().deleteScheduledFeedEvent(eventId)
                    .subscribeOn(Schedulers.io())
                    .doOnSuccess(response -> deleteStored(repository, eventId));
        }

        /** Removes the stored event and its list places in one transaction; returns how many places went. */
        public static int deleteStored(FeedEventRepository repository, String eventId) {
            PageTracker removed = new PageTracker(0);
            repository.runInTransaction(() -> {
                new DeleteFeedEventAction(repository, eventId, removed).invoke();
                repository.feedEventDao().deleteEvent(eventId);
                return Unit.INSTANCE;
            });
            return removed.getValue();
        }

        // ------------------------------------------------------------ the user's actions on an event

        /**
         * Archives the event on the server. With updateLocal the stored event is archived first,
         * so the lists drop it at once (a failed request leaves the retry to the archive job).
         */
        public static Single<ApiResource<FeedEventResource>> archiveFeedEvent(FeedEventRepository repository, String eventId, boolean updateLocal) {
            return Single.defer(() -> {
                if (updateLocal) {
                    repository.feedEventDao().setArchived(eventId, true);
                }
                return repository.getAuthenticatedService().archiveFeedEvent(eventId);
            }).subscribeOn(Schedulers.io()).map(response -> stored(repository, response));
        }

        public static Single<ApiResource<FeedEventResource>> unarchiveFeedEvent(FeedEventRepository repository, String eventId, boolean updateLocal) {
            return Single.defer(() -> {
                if (updateLocal) {
                    repository.feedEventDao().setArchived(eventId, false);
                }
                return repository.getAuthenticatedService().unarchiveFeedEvent(eventId);
            }).subscribeOn(Schedulers.io()).map(response -> stored(repository, response));
        }

        // Mask bit 2: updateLocal takes its default, true.
        public static Single<ApiResource<FeedEventResource>> archiveFeedEventDefault(FeedEventRepository repository, String eventId, boolean updateLocal, int mask, Object marker) {
            return repository.archiveFeedEvent(eventId, (mask & 2) != 0 || updateLocal);
        }

        public static Single<ApiResource<FeedEventResource>> unarchiveFeedEventDefault(FeedEventRepository repository, String eventId, boolean updateLocal, int mask, Object marker) {
            return repository.unarchiveFeedEvent(eventId, (mask & 2) != 0 || updateLocal);
        }

        /**
         * Sets (or with null takes back) the user's reaction to the event. With updateLocal the
         * stored event and its counts change first.
         */
        public static Single<ApiResource<FeedEventResource>> reactToFeedEvent(FeedEventRepository repository, String eventId, ReactionType reactionType, boolean updateLocal) {
            return Single.defer(() -> {
                if (updateLocal) {
                    repository.feedEventDao().setReacted(eventId, reactionType);
                }
                return repository.getAuthenticatedService().putFeedEventReaction(eventId, new ReactionUpdateResource(new app.option.Option.Some<>(reactionType != null ? reactionType.toString() : null)));
            }).subscribeOn(Schedulers.io()).map(response -> stored(repository, response));
        }

        /**
         * Tells the server which events the user has seen. When that fails and retryInBackground
         * is set, the feed-seen job sends them once the network is back.
         */
        public static Observable<ApiResource<Object>> recordFeedSeen(FeedEventRepository repository, List<FeedSeen> events, boolean retryInBackground) {
            return repository.getAuthenticatedService().putFeed(new FeedReadResource(null, events))
                    .subscribeOn(Schedulers.io())
                    .doOnError(error -> {
                        if (retryInBackground) {
                            repository.scheduleWork(new FeedAnalyticsJob(events));
                        }
                    });
        }

        // Mask bit 2: retryInBackground takes its default, true.
        public static Observable<ApiResource<Object>> recordFeedSeen$default(FeedEventRepository repository, List<FeedSeen> events, boolean retryInBackground, int mask, Object marker) {
            return repository.recordFeedSeen(events, (mask & 2) != 0 || retryInBackground);
        }

        /** Turns a recipe (the posts a service sends to the feed) on or off. */
        public static Single<ApiResource<Object>> updateRecipe(FeedEventRepository repository, String recipeId, EnableResource enable) {
            return repository.getAuthenticatedService().putRecipe(recipeId, enable).subscribeOn(Schedulers.io());
        }

        // Mask bit 2: the body takes its default, a recipe turned off.
        public static Single<ApiResource<Object>> updateRecipeDefault(FeedEventRepository repository, String recipeId, EnableResource enable, int mask, Object marker) {
            return repository.updateRecipe(recipeId, (mask & 2) != 0 ? new EnableResource(false) : enable);
        }

        /** Turns the posts of one category of a service on or off. */
        public static Single<ApiResource<Object>> updateServiceCategory(FeedEventRepository repository, String serviceId, FeedServiceCategoryResource resource) {
            return repository.getAuthenticatedService().putFeedServiceCategory(serviceId, resource).subscribeOn(Schedulers.io());
        }

        /** Follows or unfollows the event's comments: the event as stored after the reply (the post menu reads it). */
        public static Observable<FeedEventModel> followFeedEvent(FeedEventRepository repository, String eventId, boolean follow) {
            return repository.getAuthenticatedService().updateFeedFollowStatus(eventId, FeedFollowStatus.Companion.follow(follow))
                    .subscribeOn(Schedulers.io())
                    .map(response -> storedModel(repository, response));
        }

        /** Opens or closes the event's comments: the event as stored after the reply. */
        public static Observable<FeedEventModel> enableFeedComments(FeedEventRepository repository, String eventId, boolean enabled) {
            return repository.getAuthenticatedService().updateFeedEvent(eventId, UpdateFeedEventResource.Companion.commentsClosed(!enabled))
                    .subscribeOn(Schedulers.io())
                    .map(response -> storedModel(repository, response));
        }

        private static FeedEventModel storedModel(FeedEventRepository repository, ApiResource<FeedEventResource> response) {
            storeEvent(repository, response.getData());
            return repository.feedEventDao().getFeedEvent(response.getData().getEventId()).blockingFirst();
        }

        /** Changes the event (audience, post type, schedule ... as the resource sets them). */
        public static Observable<ApiResource<FeedEventResource>> updateFeedEvent(FeedEventRepository repository, String eventId, UpdateFeedEventResource resource) {
            return repository.getAuthenticatedService().updateFeedEvent(eventId, resource)
                    .subscribeOn(Schedulers.io())
                    .map(response -> stored(repository, response));
        }

        // ------------------------------------------------------------ the feed's read state

        /** The feed is read up to now: stored, and sent in the background. */
        @SuppressLint("CheckResult")
        public static void markFeedRead(FeedEventRepository repository) {
            String now = DateTimeConverter.dateToTimestamp(DateTime.now());
            Schedulers.io().scheduleDirect(() -> repository.feedDao().insert(new app.feed.model.FeedReadState(0, now)));
            repository.getAuthenticatedService().markFeedRead(new FeedReadResource(now, null))
                    .subscribeOn(Schedulers.io())
                    .subscribe(response -> AppLog.INSTANCE.debug("Marked feed read"),
                            error -> AppLog.INSTANCE.e(error, "Error marking feed read"));
        }

        // ------------------------------------------------------------ the lists

        /** The stored events of the query's list, in their order. */
        public static Flowable<List<FeedEventModel>> getFeedEventModels(FeedEventRepository repository, FeedQuery query) {
            String postTypeId = query.getPostTypeId();
            Flowable<List<FeedEventModel>> events;
            if (PostType.ALL_ID.equals(postTypeId)) {
                events = repository.feedEventDao().getAllFeedEvents(query);
            } else if (PostType.DISMISSED_ID.equals(postTypeId)) {
                events = repository.feedEventDao().getArchivedFeedEvents(query);
            } else if (PostType.FEATURED_ID.equals(postTypeId)) {
                events = repository.feedEventDao().getFeaturedFeedEvents(query);
            } else if (PostType.SCHEDULED_ID.equals(postTypeId)) {
                events = repository.feedEventDao().getScheduledFeedEvents(query);
            } else if (PostType.TRENDING_ID.equals(postTypeId)) {
                events = repository.feedEventDao().getTrendingFeedEvents(query);
            } else {
                events = repository.feedEventDao().getFeedEvents(query);
            }
            // the stored card body is text: parse it into the card the list shows
            return events.map(list -> {
                for (FeedEventModel model : list) {
                    model.prepareCard(app.sync.GsonProvider.getGson());
                    model.setLatestComments(repository.getTwoMessages(model.getCommentsId()));
                }
                return list;
            }).subscribeOn(Schedulers.io());
        }

        /** The feed's gate for the trending carousel (FeedListUiModel's hasTrendingPosts): trending posts are stored. */
        public static Flowable<Boolean> hasTrendingPosts(FeedEventRepository repository, FeedQuery query) {
            return repository.feedEventDao().hasTrendingPosts().subscribeOn(Schedulers.io());
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        private static Flowable<SyncResponse> pagedOf(FeedEventRepository repository, boolean firstPage, String key,
                                                      kotlin.jvm.functions.Function1 fetch, kotlin.jvm.functions.Function2 save) {
            return Flowable.defer(() -> {
                if (firstPage) {
                    repository.deletePagination(key);
                }
                return repository.syncAppPagination(key, fetch, save);
            }).subscribeOn(Schedulers.io());
        }

        /**
         * A page of the feed of one post type (or all posts). The first page of all posts also
         * marks the feed read; featured posts are mixed in unless they have a carousel of their own.
         */
        public static Flowable<SyncResponse> syncFeedEvents(FeedEventRepository repository, boolean firstPage, FeedQuery query) {
            return pagedOf(repository, firstPage, Pagination.KEYS.feedEventsKey(query),
                    new FeedPageFetcher(repository, query, repository.isFeaturedCarouselActive()),
                    new FeedPageSyncMapper(query, firstPage, repository));
        }

        public static Flowable<SyncResponse> syncFeaturedEvents(FeedEventRepository repository, boolean firstPage, FeedQuery query) {
            return pagedOf(repository, firstPage, FeedEventPagesKt.FEATURED_FEED_KEY,
                    new FeaturedFeedFetcher(repository, query), new FeedPatchMapper(repository, query));
        }

        public static Flowable<SyncResponse> syncDismissedEvents(FeedEventRepository repository, boolean firstPage, FeedQuery query) {
            return pagedOf(repository, firstPage, FeedEventPagesKt.ARCHIVED_FEED_KEY,
                    new FeedRecipientsFetcher(repository, query), new FeedSyncMapper(repository, query));
        }

        public static Flowable<SyncResponse> syncTrendingEvents(FeedEventRepository repository, boolean firstPage, FeedQuery query) {
            return pagedOf(repository, firstPage, Pagination.KEYS.feedEventsKey(query),
                    new RecentFeedEventsFetcher(repository), new FeedItemSyncMapper(repository, query));
        }

        public static Flowable<SyncResponse> syncScheduledFeed(FeedEventRepository repository, boolean firstPage, FeedQuery query) {
            return pagedOf(repository, firstPage, Pagination.KEYS.feedEventsKey(query),
                    new FeedEventsPageFetcher(query, repository), new FeedEventsSyncMapper(repository, query));
        }

        /** A page of the event's reactions: of one type, or (null) all of them. */
        public static Flowable<SyncResponse> syncFeedEvents(FeedEventRepository repository, String eventId, ReactionType reactionType, boolean firstPage) {
            return pagedOf(repository, firstPage, Pagination.KEYS.feedEventsReactionsKey(eventId, reactionType),
                    new ReactionPageFetcher(repository, reactionType, eventId),
                    new SyncReactionsFunction(repository, eventId, reactionType));
        }
    }
}
