/*
 * Turns a feed card's actions into SyncManager requests and maps each outcome to a FeedEventView
 * message: archive, unarchive, delete, report, react, follow, comment toggling, service, recipe
 * and category updates, and poll votes. Every action method apart from vote first checks
 * isReady(). It then builds an Rx Single or Flowable from the data manager, attaches error and
 * success callbacks, and adds the Disposable to one shared CompositeDisposable, which detachView
 * clears. Archive, unarchive and react fall back to a background job through scheduleWork when the
 * request errors. Comment and follow failures offer a retry that calls the same method again, and
 * every callback skips its UI step when the view is null.
 */
package app.feed6;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.entity.feed.CreatorMetaData;
import com.welleno.android.core.data.model.remote.ApiResource;
import com.welleno.android.core.data.model.remote.base.LightweightCreatorResource;
import com.welleno.android.core.data.model.remote.feed.FeedEventResource;
import com.welleno.android.core.data.model.remote.feed.FeedServiceCategoryResource;
import com.welleno.android.core.data.model.ui.feed.Reaction;
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel;
import com.welleno.android.core.data.work.jobs.feed.ArchiveFeedEventJob;
import com.welleno.android.core.data.work.jobs.feed.ReactionFeedEventJob;
import com.welleno.android.ui.base.BasePresenter;

import app.sync.SyncManager;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import logging.AppLog;

import app.sync2.FeedEventRepository;

import feed.audience.FeedEventUpdater;

public final class FeedEventPresenter extends BasePresenter<FeedEventView> implements FeedEventUpdater<FeedEventView> {
    private final SyncManager dataManager;
    /**
     * Holds the subscriptions the actions start, so that they can all be disposed together when
     * the view goes away.
     */
    private final CompositeDisposable disposables;

    /**
     * The SyncManager is the only data source here; getDataManager returns it, and that accessor
     * overrides an inherited one.
     */
    public FeedEventPresenter(SyncManager dataManager) {
        Intrinsics.checkNotNullParameter(dataManager, "dataManager");
        this.dataManager = dataManager;
        this.disposables = new CompositeDisposable();
    }

    /**
     * These static helpers adapt a Kotlin Function1 to an Rx Consumer. The lambda passed to
     * doOnError or subscribe forwards its value here, the function is null-checked, and its Unit
     * result is discarded.
     */
    private static final void acceptArchive(Function1 function, Object obj) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(obj);
    }

    private static final void acceptLike(Function1 function, Object obj) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(obj);
    }

    private static final void acceptServiceToggle(Function1 function, Object obj) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(obj);
    }

    private static final void acceptServiceToggleError(Function1 function, Object obj) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(obj);
    }

    private static final void acceptUnarchive(Function1 function, Object obj) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(obj);
    }

    private static final void acceptCategoryUpdate(Function1 function, Object obj) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(obj);
    }

    private static final void acceptCategoryUpdateError(Function1 function, Object obj) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(obj);
    }

    @Override
    public void detachView() {
        // Pending requests are disposed first so that their callbacks stop before the view
        // detaches. clear() is used rather than dispose() because it leaves the container usable,
        // so a reattached presenter can still add subscriptions.
        this.disposables.clear();
        super.detachView();
    }

    /**
     * On success the generic message is shown. On failure ArchiveFeedEventJob(eventId, true) is
     * scheduled and then ArchiveErrorHandler logs the error.
     */
    public final void archive(final String eventId) {
        Intrinsics.checkNotNullParameter(eventId, "eventId");
        if (!isReady()) {
            return;
        }
        CompositeDisposable compositeDisposable = this.disposables;
        Single archiveFeedEventDefault = FeedEventRepository.DefaultImpls.archiveFeedEventDefault(getDataManager(), eventId, false, 2, null);
        // When the request fails, the archive is handed to a background job instead
        final class ArchiveJobScheduler extends Lambda implements Function1 {
            ArchiveJobScheduler() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                invoke((Throwable) obj);
                return Unit.INSTANCE;
            }

            /**
             * The Throwable is not inspected, so any failure queues the same job. Its flag is true
             * here, while unarchive's job passes false.
             */
            public final void invoke(Throwable error) {
                SyncManager dataManager = FeedEventPresenter.this.getDataManager();
                String str = eventId;
                dataManager.scheduleWork(new ArchiveFeedEventJob(str, true));
            }
        }
        final Function1 function1 = new ArchiveJobScheduler();
        Consumer consumer = obj -> acceptArchive(function1, obj);
        final class ArchiveSuccessCallback extends Lambda implements Function1 {
            ArchiveSuccessCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                onSuccess((ApiResource) obj);
                return Unit.INSTANCE;
            }

            /**
             * The response is ignored: showSuccessMessage$default with mask 1 sets the message to
             * null, so this ends in showMessage(null).
             */
            public final void onSuccess(ApiResource<FeedEventResource> apiResource) {
                FeedEventView view = FeedEventPresenter.this.getView();
                if (view != null) {
                    FeedEventView.DefaultImpls.showSuccessMessage$default(view, null, 1, null);
                }
            }
        }
        // doOnError runs its side effect when the error passes through and then passes the same
        // error on. The job is therefore scheduled first, and ArchiveErrorHandler still receives
        // the error afterwards.
        Single<ApiResource<FeedEventResource>> single = archiveFeedEventDefault.doOnError(consumer);
        // Kotlin's null check on the chained Single; the string is only the label of the exception
        // thrown if the value were null.
        Intrinsics.checkNotNullExpressionValue(single, "fun archive(eventId: Str…item\") })\n        )\n    }");
        // RxKotlin's subscribeBy for a Single takes onError before onSuccess, and the returned
        // Disposable joins the shared container.
        compositeDisposable.add(SubscribersKt.subscribeBy(single, ArchiveErrorHandler.INSTANCE, new ArchiveSuccessCallback()));
    }

    /**
     * Subscribes to the data manager's progress stream for the event. Each emission reports a
     * deleted state through DeleteSuccessHandler, and an error is logged and shown without a
     * retry.
     */
    public final void deleteEvent(final String eventId) {
        Intrinsics.checkNotNullParameter(eventId, "eventId");
        if (!isReady()) {
            return;
        }
        CompositeDisposable compositeDisposable = this.disposables;
        // subscribeOn puts upstream work on the io scheduler, and observeOn moves every callback
        // to the Android main thread, where the view is touched.
        Flowable<Object> flowable = getDataManager().observeFeedProgress(eventId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(flowable, "dataManager.cancelFeedUp…dSchedulers.mainThread())");
        final class DeleteErrorHandler extends Lambda implements Function1 {
            DeleteErrorHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                invoke((Throwable) obj);
                return Unit.INSTANCE;
            }

            /**
             * The message goes through showErrorMessage$default with mask 2, which drops the
             * retry, so the view gets showErrorWithRetry(error_deleting_item, null).
             */
            public final void invoke(Throwable error) {
                Intrinsics.checkNotNullParameter(error, "error");
                AppLog.INSTANCE.e(error, "Error deleting feed event");
                FeedEventView view = FeedEventPresenter.this.getView();
                if (view != null) {
                    FeedEventView.DefaultImpls.showErrorMessage$default(view, R.string.error_deleting_item, null, 2, null);
                }
            }
        }
        final Function1 function1 = new DeleteErrorHandler();
        // For a Flowable, subscribeBy takes onError, onComplete and onNext in that order.
        // Completion does nothing, and each onNext item goes to one DeleteSuccessHandler built for
        // this call.
        compositeDisposable.add(SubscribersKt.subscribeBy(flowable, function1, (kotlin.jvm.functions.Function0<kotlin.Unit>) () -> kotlin.Unit.INSTANCE, new DeleteSuccessHandler(eventId, this)));
    }

    /**
     * A vote in the post's poll: the poll's votes are cast by its card's own actions, so the post
     * is fetched afresh and its card shows the poll with the vote.
     */
    public final void vote(FeedEventModel poll) {
        Intrinsics.checkNotNullParameter(poll, "poll");
        // Unlike the other actions, this skips the isReady check and adds no Disposable to
        // disposables.
        FeedEventRepository.DefaultImpls.attach(getDataManager(), poll.getEventId());
    }

    /**
     * Turns commenting on or off for the event. The first emitted model triggers the matching
     * confirmation, and a failure shows an error whose retry repeats this exact call.
     */
    public final void setCommentsEnabled(final String eventId, final boolean enabled) {
        Intrinsics.checkNotNullParameter(eventId, "eventId");
        if (!isReady()) {
            return;
        }
        CompositeDisposable compositeDisposable = this.disposables;
        // observeOn puts the callbacks on the main thread. firstOrError keeps only the first
        // emission and cancels the rest, and a source that completes without emitting signals
        // NoSuchElementException, which reaches the error callback.
        Single single = getDataManager().enableFeedComments(eventId, enabled).observeOn(AndroidSchedulers.mainThread()).firstOrError();
        Intrinsics.checkNotNullExpressionValue(single, "dataManager.enableFeedCo…          .firstOrError()");
        final class CommentsToggleErrorCallback extends Lambda implements Function1 {
            CommentsToggleErrorCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                invoke((Throwable) obj);
                return Unit.INSTANCE;
            }

            public final void invoke(Throwable it) {
                Intrinsics.checkNotNullParameter(it, "it");
                FeedEventView view = FeedEventPresenter.this.getView();
                if (view != null) {
                    // The error text follows the requested state: enabled true gives
                    // comments_turned_on_error and false gives comments_turned_off_error. The
                    // retry captures the same eventId and enabled values.
                    view.showErrorWithRetry(enabled ? R.string.comments_turned_on_error : R.string.comments_turned_off_error,
                            new RetryCommentsToggle(FeedEventPresenter.this, eventId, enabled));
                }
            }
        }
        // Error callback first, then CommentsToggleSuccessHandler, which holds this presenter so
        // that it can read the view later.
        compositeDisposable.add(SubscribersKt.subscribeBy(single, new CommentsToggleErrorCallback(), new CommentsToggleSuccessHandler(eventId, enabled, this)));
    }

    /**
     * Has the same shape as setCommentsEnabled: the first emission on the main thread confirms,
     * and a failure offers a retry with the same arguments.
     */
    public final void setFollowing(final String eventId, final boolean following) {
        Intrinsics.checkNotNullParameter(eventId, "eventId");
        if (!isReady()) {
            return;
        }
        CompositeDisposable compositeDisposable = this.disposables;
        Single single = getDataManager().followFeedEvent(eventId, following).observeOn(AndroidSchedulers.mainThread()).firstOrError();
        Intrinsics.checkNotNullExpressionValue(single, "dataManager.followFeedEv…          .firstOrError()");
        final class FollowToggleErrorCallback extends Lambda implements Function1 {
            FollowToggleErrorCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                invoke((Throwable) obj);
                return Unit.INSTANCE;
            }

            public final void invoke(Throwable error) {
                Intrinsics.checkNotNullParameter(error, "error");
                FeedEventView view = FeedEventPresenter.this.getView();
                if (view != null) {
                    // One message, unable_update_post, covers both following and unfollowing; only
                    // the RetryFollowToggle remembers which direction was asked for.
                    view.showErrorWithRetry(R.string.unable_update_post,
                            new RetryFollowToggle(FeedEventPresenter.this, eventId, following));
                }
            }
        }
        // FollowToggleSuccessHandler picks following_post or unfollowing_post from the same flag.
        compositeDisposable.add(SubscribersKt.subscribeBy(single, new FollowToggleErrorCallback(), new FollowToggleSuccessHandler(eventId, following, this)));
    }

    /**
     * Sends the chosen reaction's type, or null when no reaction is given. A failure schedules
     * ReactionFeedEventJob with that same type, and ReactErrorHandler then logs the error without
     * telling the user.
     */
    public final void like(final String storyId, final Reaction reaction) {
        Intrinsics.checkNotNullParameter(storyId, "storyId");
        if (!isReady()) {
            return;
        }
        CompositeDisposable compositeDisposable = this.disposables;
        Single reactToFeedEvent = getDataManager().reactToFeedEvent(storyId, reaction != null ? reaction.getReactionType() : null, true);
        // When the request fails, the reaction is handed to a background job instead
        final class ReactionJobScheduler extends Lambda implements Function1 {
            ReactionJobScheduler() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                invoke((Throwable) obj);
                return Unit.INSTANCE;
            }

            public final void invoke(Throwable error) {
                SyncManager dataManager = FeedEventPresenter.this.getDataManager();
                String str = storyId;
                Reaction reaction2 = reaction;
                // The type is recomputed from the captured reaction with the same null rule, so
                // the job carries the value the failed request sent.
                dataManager.scheduleWork(new ReactionFeedEventJob(str, reaction2 != null ? reaction2.getReactionType() : null));
            }
        }
        final Function1 function1 = new ReactionJobScheduler();
        Consumer consumer = obj -> acceptLike(function1, obj);
        final class LikeSuccessCallback extends Lambda implements Function1 {
            LikeSuccessCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                onSuccess((ApiResource) obj);
                return Unit.INSTANCE;
            }

            /**
             * The response is not read; mask 1 makes this showMessage(null), as in archive.
             */
            public final void onSuccess(ApiResource<FeedEventResource> apiResource) {
                FeedEventView view = FeedEventPresenter.this.getView();
                if (view != null) {
                    FeedEventView.DefaultImpls.showSuccessMessage$default(view, null, 1, null);
                }
            }
        }
        Single<ApiResource<FeedEventResource>> single = reactToFeedEvent.doOnError(consumer);
        Intrinsics.checkNotNullExpressionValue(single, "fun like(storyId: String…rReview()\n        }\n    }");
        // No observeOn is applied to this Single, so the callbacks run on whatever thread the
        // source emits on.
        compositeDisposable.add(SubscribersKt.subscribeBy(single, ReactErrorHandler.INSTANCE, new LikeSuccessCallback()));
        // checkForReview runs straight after subscribing, without waiting for the request's
        // result, and only when a reaction object was passed.
        if (reaction != null) {
            getDataManager().checkForReview();
        }
    }

    /**
     * Reports the event. There is no background job fallback: a failure is logged and shown as
     * error_reporting_item without a retry.
     */
    public final void report(final String eventId) {
        Intrinsics.checkNotNullParameter(eventId, "eventId");
        if (!isReady()) {
            return;
        }
        CompositeDisposable compositeDisposable = this.disposables;
        // observeOn moves both callbacks to the main thread before they touch the view.
        Single<ApiResource<Object>> single = getDataManager().reportFeedEvent(eventId).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(single, "dataManager.reportFeedEv…dSchedulers.mainThread())");
        final class ReportErrorHandler extends Lambda implements Function1 {
            ReportErrorHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                invoke((Throwable) obj);
                return Unit.INSTANCE;
            }

            public final void invoke(Throwable error) {
                Intrinsics.checkNotNullParameter(error, "error");
                AppLog.INSTANCE.e(error, "Error reporting feed event");
                FeedEventView view = FeedEventPresenter.this.getView();
                if (view != null) {
                    // Mask 2 clears the retry argument, so the view receives
                    // showErrorWithRetry(error_reporting_item, null).
                    FeedEventView.DefaultImpls.showErrorMessage$default(view, R.string.error_reporting_item, null, 2, null);
                }
            }
        }
        final Function1 function1 = new ReportErrorHandler();
        // ReportSuccessHandler captures eventId for its log line and this presenter for the view
        // lookup.
        compositeDisposable.add(SubscribersKt.subscribeBy(single, function1, new ReportSuccessHandler(eventId, this)));
    }

    /**
     * Sends a service-category update for the card's creator, with null as the first field and
     * Boolean.FALSE as the second. A card without a creator id gets the
     * toggle_feed_service_faulure message and no request.
     */
    public final void toggleFeedService(FeedEventModel card) {
        Intrinsics.checkNotNullParameter(card, "card");
        if (!isReady()) {
            return;
        }
        // With no creator id, the error is shown only if a view is attached, and nothing is sent
        // either way.
        if (card.getCreatorId() == null) {
            FeedEventView view = getView();
            if (view == null) {
                return;
            }
            FeedEventView.DefaultImpls.showErrorMessage$default(view, R.string.toggle_feed_service_faulure, null, 2, null);
            return;
        }
        // getCreatorId is read a second time, and a null from this read makes the method return
        // without any message.
        String creatorId = card.getCreatorId();
        if (creatorId == null) {
            return;
        }
        CompositeDisposable compositeDisposable = this.disposables;
        Single<ApiResource<Object>> updateServiceCategory = getDataManager().updateServiceCategory(creatorId, new FeedServiceCategoryResource(null, Boolean.FALSE));
        final class ServiceToggleSuccessCallback extends Lambda implements Function1 {
            ServiceToggleSuccessCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                onSuccess((ApiResource) obj);
                return Unit.INSTANCE;
            }

            public final void onSuccess(ApiResource<Object> apiResource) {
                FeedEventView view2 = FeedEventPresenter.this.getView();
                if (view2 != null) {
                    FeedEventView.DefaultImpls.showSuccessMessage$default(view2, null, 1, null);
                }
            }
        }
        final Function1 function1 = new ServiceToggleSuccessCallback();
        // Plain Single.subscribe takes Rx Consumers, so both Kotlin callbacks are wrapped through
        // the accept helpers instead of going through subscribeBy.
        Consumer<? super ApiResource<Object>> consumer = obj -> acceptServiceToggle(function1, obj);
        final class ServiceToggleErrorCallback extends Lambda implements Function1 {
            ServiceToggleErrorCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                invoke((Throwable) obj);
                return Unit.INSTANCE;
            }

            /**
             * Logs the error and shows toggle_feed_service_faulure, the same text as the
             * missing-creator case, so the user sees one message for both.
             */
            public final void invoke(Throwable e) {
                AppLog.INSTANCE.e(e, "Error updating service");
                FeedEventView view2 = FeedEventPresenter.this.getView();
                if (view2 != null) {
                    FeedEventView.DefaultImpls.showErrorMessage$default(view2, R.string.toggle_feed_service_faulure, null, 2, null);
                }
            }
        }
        final Function1 function12 = new ServiceToggleErrorCallback();
        // No observeOn here either; the Disposable from subscribe is added to the shared container
        // like the others.
        compositeDisposable.add(updateServiceCategory.subscribe(consumer, obj -> acceptServiceToggleError(function12, obj)));
    }

    /**
     * Calls updateRecipeDefault for the card's creator. A failure is logged and shown as
     * toggle_recipe_failure, success shows the generic message, and a missing creator id gets the
     * same failure text without a request.
     */
    public final void toggleRecipe(final FeedEventModel card) {
        Intrinsics.checkNotNullParameter(card, "card");
        if (!isReady()) {
            return;
        }
        if (card.getCreatorId() == null) {
            FeedEventView view = getView();
            if (view == null) {
                return;
            }
            FeedEventView.DefaultImpls.showErrorMessage$default(view, R.string.toggle_recipe_failure, null, 2, null);
            return;
        }
        String creatorId = card.getCreatorId();
        if (creatorId == null) {
            return;
        }
        CompositeDisposable compositeDisposable = this.disposables;
        // The creator id is the only caller-supplied value; the remaining arguments are fixed.
        Single<ApiResource<Object>> updateRecipeDefault = FeedEventRepository.DefaultImpls.updateRecipeDefault(getDataManager(), creatorId, null, 2, null);
        final class RecipeToggleErrorCallback extends Lambda implements Function1 {
            RecipeToggleErrorCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                invoke((Throwable) obj);
                return Unit.INSTANCE;
            }

            public final void invoke(Throwable error) {
                Intrinsics.checkNotNullParameter(error, "error");
                AppLog.INSTANCE.e(error, "Error toggling recipe");
                FeedEventView view2 = FeedEventPresenter.this.getView();
                if (view2 != null) {
                    FeedEventView.DefaultImpls.showErrorMessage$default(view2, R.string.toggle_recipe_failure, null, 2, null);
                }
            }
        }
        final Function1 function1 = new RecipeToggleErrorCallback();
        final class RecipeToggleSuccessCallback extends Lambda implements Function1 {
            RecipeToggleSuccessCallback() {
                super(1);
            }

            /**
             * The payload is null-checked but its content is not used before showMessage(null) is
             * reached through mask 1.
             */
            public final void onSuccess(ApiResource<Object> it) {
                Intrinsics.checkNotNullParameter(it, "it");
                FeedEventView view2 = FeedEventPresenter.this.getView();
                if (view2 != null) {
                    FeedEventView.DefaultImpls.showSuccessMessage$default(view2, null, 1, null);
                }
            }

            @Override
            public Object invoke(Object obj) {
                onSuccess((ApiResource) obj);
                return Unit.INSTANCE;
            }
        }
        // Same subscribeBy wiring as the other Single actions: error callback first, success
        // second.
        compositeDisposable.add(SubscribersKt.subscribeBy(updateRecipeDefault, function1, new RecipeToggleSuccessCallback()));
    }

    /**
     * Mirrors archive: a failure schedules ArchiveFeedEventJob(eventId, false) before
     * UnarchiveErrorHandler logs it, and success shows the generic message.
     */
    public final void unarchive(final String eventId) {
        Intrinsics.checkNotNullParameter(eventId, "eventId");
        if (!isReady()) {
            return;
        }
        CompositeDisposable compositeDisposable = this.disposables;
        Single unarchiveFeedEventDefault = FeedEventRepository.DefaultImpls.unarchiveFeedEventDefault(getDataManager(), eventId, false, 2, null);
        // When the request fails, the unarchive is handed to a background job instead
        final class UnarchiveJobScheduler extends Lambda implements Function1 {
            UnarchiveJobScheduler() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                invoke((Throwable) obj);
                return Unit.INSTANCE;
            }

            public final void invoke(Throwable e) {
                SyncManager dataManager = FeedEventPresenter.this.getDataManager();
                String str = eventId;
                // The false flag is the only difference from archive's job, which passes true for
                // the same eventId.
                dataManager.scheduleWork(new ArchiveFeedEventJob(str, false));
            }
        }
        final Function1 function1 = new UnarchiveJobScheduler();
        Consumer consumer = obj -> acceptUnarchive(function1, obj);
        final class UnarchiveSuccessCallback extends Lambda implements Function1 {
            UnarchiveSuccessCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                onSuccess((ApiResource) obj);
                return Unit.INSTANCE;
            }

            public final void onSuccess(ApiResource<FeedEventResource> apiResource) {
                FeedEventView view = FeedEventPresenter.this.getView();
                if (view != null) {
                    FeedEventView.DefaultImpls.showSuccessMessage$default(view, null, 1, null);
                }
            }
        }
        // doOnError again runs the job scheduling before the error reaches UnarchiveErrorHandler.
        Single<ApiResource<FeedEventResource>> single = unarchiveFeedEventDefault.doOnError(consumer);
        Intrinsics.checkNotNullExpressionValue(single, "fun unarchive(eventId: S…item\") })\n        )\n    }");
        compositeDisposable.add(SubscribersKt.subscribeBy(single, UnarchiveErrorHandler.INSTANCE, new UnarchiveSuccessCallback()));
    }

    /**
     * Re-sends the creator's category id taken from the card's metadata, with a null second field.
     * toggleFeedService does the opposite, sending a null category with Boolean.FALSE.
     */
    public final void updateCategory(FeedEventModel card) {
        Single<ApiResource<Object>> updateServiceCategory;
        Intrinsics.checkNotNullParameter(card, "card");
        if (!isReady()) {
            return;
        }
        if (card.getCreatorId() == null) {
            FeedEventView view = getView();
            if (view == null) {
                return;
            }
            FeedEventView.DefaultImpls.showErrorMessage$default(view, R.string.category_update_failure, null, 2, null);
            return;
        }
        String creatorId = card.getCreatorId();
        if (creatorId == null) {
            return;
        }
        CompositeDisposable compositeDisposable = this.disposables;
        SyncManager dataManager = getDataManager();
        // The category id stays null if either the metadata or its creator is missing. For
        // example, metadata present with a null creator leaves str null, and the update is still
        // sent with that null id.
        CreatorMetaData creatorMetadata = card.getCreatorMetadata();
        String str = null;
        if (creatorMetadata != null) {
            LightweightCreatorResource creator = creatorMetadata.getCreator();
            if (creator != null) {
                str = creator.getCategoryId();
            }
        }
        // The request goes out even when str is null; only a missing creator id stops it earlier.
        updateServiceCategory = dataManager.updateServiceCategory(creatorId, new FeedServiceCategoryResource(str, null));
        final class CategoryUpdateSuccessCallback extends Lambda implements Function1 {
            CategoryUpdateSuccessCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                onSuccess((ApiResource) obj);
                return Unit.INSTANCE;
            }

            public final void onSuccess(ApiResource<Object> apiResource) {
                FeedEventView view2 = FeedEventPresenter.this.getView();
                if (view2 != null) {
                    FeedEventView.DefaultImpls.showSuccessMessage$default(view2, null, 1, null);
                }
            }
        }
        final Function1 function1 = new CategoryUpdateSuccessCallback();
        Consumer<? super ApiResource<Object>> consumer = obj -> acceptCategoryUpdate(function1, obj);
        final class CategoryUpdateErrorCallback extends Lambda implements Function1 {
            CategoryUpdateErrorCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                invoke((Throwable) obj);
                return Unit.INSTANCE;
            }

            public final void invoke(Throwable e) {
                AppLog.INSTANCE.e(e, "Error updating category");
                FeedEventView view2 = FeedEventPresenter.this.getView();
                if (view2 != null) {
                    FeedEventView.DefaultImpls.showErrorMessage$default(view2, R.string.category_update_failure, null, 2, null);
                }
            }
        }
        final Function1 function12 = new CategoryUpdateErrorCallback();
        // Same Consumer wiring as toggleFeedService, through the acceptCategoryUpdate helpers.
        compositeDisposable.add(updateServiceCategory.subscribe(consumer, obj -> acceptCategoryUpdateError(function12, obj)));
    }

    /**
     * Target of getErrorConsumer: failures from the updater path are only logged, never shown on
     * the view.
     */
    private static final void logUpdateError(Throwable e) {
        AppLog.INSTANCE.e(e, "Error updating feed event");
    }

    // Nothing to do once an update has gone through
    private static final void ignoreUpdatedEvent(FeedEventModel model) {
    }

    /**
     * Delegates to FeedEventUpdater's static updatePostType, passing this presenter as the updater
     * along with the event id and the new value.
     */
    public void onEventChanged(String eventId, String value) {
        FeedEventUpdater.FeedEventUpdates.updatePostType(this, eventId, value);
    }

    @Override
    public Consumer<Throwable> getErrorConsumer() {
        // Each call returns a new Consumer that forwards to logUpdateError.
        return e -> logUpdateError(e);
    }

    @Override
    public SyncManager getDataManager() {
        return this.dataManager;
    }

    /**
     * Together with getErrorConsumer, this means successes on the updater path are discarded and
     * failures are only logged, so that path never gives view feedback.
     */
    @Override
    public Consumer<FeedEventModel> getSuccessConsumer() {
        return model -> ignoreUpdatedEvent(model);
    }
}
