/*
 * Drives the chat screen for one conversation: after bindView attaches an InboxView and sets the
 * conversation id, subscribeToEvents starts a stream that observes stored messages and renders
 * them, a server sync stream and two pagination fetches, while loadConversation follows the
 * conversation record. Lists are rebuilt by buildUiModel, which adds load-more, quick-reply,
 * timestamp and new-messages rows and diffs against the previous list. Sync and pagination results
 * set shared flags (isInitialLoad, forceRefresh, lastPageHasMore, aroundSyncDone) that
 * syncMessages reads to pick the next sync. A database-change subscription starts in the
 * constructor and outlives detachView.
 */
package app.conversation2;

import android.net.Uri;

import androidx.recyclerview.widget.DiffUtil;

import app.clientaction.ClientActionHandler;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import message.MessageSender;
import app.navigation.LightboxAction;
import app.pagination.Pagination;
import app.sync.ConversationMessenger;
import app.sync.EventBus;
import app.sync.GsonProvider;
import app.sync.SyncManager;
import app.sync2.MessageRepository;
import com.welleno.android.core.data.model.ui.feed.CommentRelevancy;
import app.ui.state.PaginationUiEvent;
import app.util.DateFormatter;
import app.util.FlowableGate;
import app.util.RetryKt;
import app.util.UriUtilsKt;

import com.jakewharton.rxrelay2.Relay;

import kotlin.Pair;
import kotlin.Unit;

import client.action.ClientActionUiEvent;

import com.google.gson.Gson;
import com.welleno.android.core.data.model.entity.message.AdditionalData;
import com.welleno.android.core.data.model.entity.message.Message;
import com.welleno.android.core.data.model.entity.message.MessageHighlight;
import com.welleno.android.core.data.model.entity.message.QuickReply;
import com.welleno.android.core.data.model.entity.message.UnknownLinks;
import com.welleno.android.core.data.model.remote.message.PhotoAdditionalData;
import com.welleno.android.core.data.model.ui.InboxItem;
import com.welleno.android.core.data.model.ui.MessageUiEvent;
import com.welleno.android.core.data.model.ui.MessageUiModel;
import com.welleno.android.core.data.model.ui.base.action.DatabaseDirtyAction;
import com.welleno.android.core.data.model.ui.inbox.BasicConversationItem;
import com.welleno.android.core.data.model.ui.inbox.ConversationItem;
import com.welleno.android.exception.SyncNotNecessaryException;

import kotlin.collections.CollectionsKt;


import groupdetail.GroupDetailPresenter;
import groupdetail.GroupDetailView;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.observers.ResourceObserver;
import io.reactivex.processors.PublishProcessor;
import io.reactivex.rxkotlin.SubscribersKt;

import org.reactivestreams.Publisher;

import logging.Logger;

import org.joda.time.DateTime;

import customtabs.CustomTabsAction;

import retrofit2.HttpException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import upload2.MessageUploader;
import com.github.salomonbrys.kotson.GsonBuilderKt;

public final class MessagesPresenter extends GroupDetailPresenter<InboxView> implements MessageSender<InboxView> {
    private final SyncManager dataManager;

    private final ConversationMessenger messagingService;

    /**
     * The bus is used both to post custom-tab and lightbox actions and to receive
     * DatabaseDirtyAction events.
     */
    private final EventBus rxEventBus;

    private final MessageUploader uploadService;

    private final ClientActionHandler clientActionService;

    /**
     * Public and unset until bindView; it is read through getConversationId, which throws while it
     * is still null.
     */
    public String conversationId;
    /**
     * The new-messages divider row, created once by nextNewMessageMarker and reused across
     * rebuilds until detachView clears it.
     */
    private ConversationItem newMessagesItem;

    /**
     * Last-read time captured by setConversation when the conversation first arrives unread;
     * nextNewMessageMarker places the divider from it, and null turns the divider off.
     */
    private DateTime lastReadDate;

    /**
     * Latest conversation delivered by loadConversation; markConversationRead and
     * createLoadMoreItemAtLastRead read it.
     */
    private InboxItem.Conversation conversation;

    /**
     * Streams tied to the attached view: the render and sync streams from subscribeToEvents plus
     * database-triggered syncs. subscribeToEvents, detachView and resetConversation clear it.
     */
    private CompositeDisposable viewDisposables = new CompositeDisposable();

    /**
     * Holds the two pagination subscriptions; subscribePagination clears it before adding new
     * ones.
     */
    private CompositeDisposable paginationDisposables = new CompositeDisposable();
    /**
     * Holds the single loadConversation subscription.
     */
    private CompositeDisposable conversationDisposables = new CompositeDisposable();
    /**
     * Holds the DatabaseDirtyAction subscription; detachView does not clear it.
     */
    private CompositeDisposable eventDisposables = new CompositeDisposable();
    /**
     * Current observePending subscription; it is replaced on every conversation emission and
     * disposed on detach.
     */
    private Disposable pendingDisposable;

    /**
     * Extra events fed only into the render stream, not the sync stream; createPaginationConsumer
     * pushes one when the 837 pagination reports no more items.
     */
    private Relay<MessageUiEvent> uiEvents = com.jakewharton.rxrelay2.PublishRelay.create();

    /**
     * Last rendered list including divider rows; buildUiModel diffs against it and bindView
     * replays it.
     */
    private List<ConversationItem> messages = CollectionsKt.emptyList();
    /**
     * The diff that produced messages, kept so bindView can replay the cached list with it.
     */
    private DiffUtil.DiffResult diffResult;
    /**
     * syncMessages runs the 836 before-sync only while this is true. The 836 pagination result
     * overwrites it with hasMore, and sync errors set it back to true.
     */
    private boolean isInitialLoad = true;
    /**
     * Set when an around-sync runs; it allows after-syncs and makes detachView clear the
     * conversation's message cache.
     */
    private boolean aroundSyncDone;

    /**
     * Holds the current user id, set in subscribeToDatabaseChanges, and passed as the user id of
     * every success model and replay.
     */
    private String syncCursor;

    /**
     * Message to scroll to on the next rebuild; groupMessagesWithDividers compares each item's id
     * with it.
     */
    private String scrollToMessageId;

    /**
     * When true, the before-sync in syncMessages asks for a forced refresh. It is set on a
     * conversation change, on reset or on a database change, and cleared after a successful sync.
     */
    private boolean forceRefresh;

    /**
     * hasMore of the last 837 pagination result; null means not yet known and does not block the
     * after-sync.
     */
    private Boolean lastPageHasMore;

    private boolean isLoading;

    /**
     * Keeps the new-messages row to at most one per rebuild; it is reset at the start of
     * groupMessagesWithDividers.
     */
    private boolean newMessagesShown;

    /**
     * Whether setConversation has already run since the last detach, so lastReadDate is captured
     * only from the first arrival.
     */
    private boolean conversationAttached;

    /**
     * Receives false when a sync starts and true when one succeeds; it drives the gate on the sync
     * stream's events.
     */
    private PublishProcessor<Boolean> syncCompleteProcessor = PublishProcessor.create();

    public MessagesPresenter(SyncManager dataManager, ConversationMessenger messagingService, EventBus rxEventBus, MessageUploader uploadService, ClientActionHandler clientActionService) {
        super(dataManager);

        Intrinsics.checkNotNullParameter(dataManager, "dataManager");
        Intrinsics.checkNotNullParameter(messagingService, "messagingService");
        Intrinsics.checkNotNullParameter(rxEventBus, "rxEventBus");
        Intrinsics.checkNotNullParameter(uploadService, "uploadService");
        Intrinsics.checkNotNullParameter(clientActionService, "clientActionService");
        this.dataManager = dataManager;
        this.messagingService = messagingService;
        this.rxEventBus = rxEventBus;
        this.uploadService = uploadService;
        this.clientActionService = clientActionService;
        // Fields must be assigned first, because subscribeToDatabaseChanges reads getDataManager
        // and rxEventBus. The subscription starts before any view is bound.
        subscribeToDatabaseChanges();

    }

    @Override
    public ConversationMessenger getMessageStore() {
        return this.messagingService;
    }

    @Override
    public SyncManager getDataManager() {
        return this.dataManager;
    }

    @Override
    public MessageUploader getUploadStore() {
        return this.uploadService;
    }

    public final void setConversationId(String conversationId) {
        Intrinsics.checkNotNullParameter(conversationId, "<set-?>");
        this.conversationId = conversationId;
    }

    /**
     * Throws UninitializedPropertyAccessException while the id is unset, so the return of null
     * after that call is never reached.
     */
    public final String getConversationId() {
        String str = this.conversationId;
        if (str != null) {
            return str;
        }
        Intrinsics.throwUninitializedPropertyAccessException("conversationId");
        return null;
    }

    /**
     * Attaches the view and selects the conversation. A cached list is replayed at once only for
     * the same conversation with no scroll target; otherwise the cache is dropped so the next
     * render diffs from empty. The first binding, or a binding to another conversation, sets
     * forceRefresh so the next before-sync is forced.
     */
    public final void bindView(InboxView view, String conversationId, String scrollToMessageId) {
        Intrinsics.checkNotNullParameter(view, "baseView");
        Intrinsics.checkNotNullParameter(conversationId, "conversationId");

        Logger.AppLog.d("MESSAGES: conversation: %s Attaching presenter", conversationId);
        attachView(view);


        // messages only becomes non-empty after a render, and rendering already read the id, so
        // getConversationId here does not meet an unset id.
        if (!messages.isEmpty() && Intrinsics.areEqual(conversationId, getConversationId()) && scrollToMessageId == null) {

            getView().showConversations(messages, diffResult, syncCursor, null);
        } else {
            messages = CollectionsKt.emptyList();
        }

        // The null check comes first so that an unset id does not throw in getConversationId.
        if (this.conversationId == null || !Intrinsics.areEqual(conversationId, getConversationId())) {
            this.forceRefresh = true;
        }

        // The id is replaced only after both comparisons, because they need the old value.
        setConversationId(conversationId);

        this.scrollToMessageId = scrollToMessageId;
    }

    /** Ends the database-change subscription, which outlives the view, when the chat screen is destroyed. */
    public final void releaseDatabaseChanges() {
        eventDisposables.clear();
    }

    /**
     * Restarts loading while the view stays attached. The database subscription is cleared before
     * it is recreated so only one handler stays live, which also empties the cached list. All
     * view, conversation and pagination streams are dropped and the flags return to their
     * first-load values. subscribeToEvents and loadConversation must be called again to resume.
     */
    public final void resetConversation() {
        eventDisposables.clear();
        subscribeToDatabaseChanges();
        viewDisposables.clear();
        conversationDisposables.clear();
        paginationDisposables.clear();
        this.lastPageHasMore = null;
        this.isInitialLoad = true;
        this.forceRefresh = true;
        this.scrollToMessageId = null;
    }

    /**
     * Stops view-scoped work and resets per-visit state; the database-change subscription
     * survives. When an around-sync ran, the conversation's message cache is cleared and the
     * cached list dropped, so the next visit does not replay that page. getConversationId is read
     * here, so the id must already be set.
     */
    @Override
    public void detachView() {
        Logger.AppLog.d("MESSAGES: conversation: %s Detaching presenter", getConversationId());
        this.viewDisposables.clear();
        this.conversationDisposables.clear();
        this.paginationDisposables.clear();

        Disposable disposable = this.pendingDisposable;
        if (disposable != null) {
            disposable.dispose();
        }


        this.lastReadDate = null;
        this.newMessagesItem = null;
        this.conversationAttached = false;

        if (this.aroundSyncDone) {
            getDataManager().clearMessagesCache(getConversationId());

            this.messages = CollectionsKt.emptyList();
            this.aroundSyncDone = false;
        }

        this.lastPageHasMore = null;
        this.isInitialLoad = true;
        super.detachView();
    }

    /**
     * Starts the streams for a bound view and throws IllegalStateException if none is attached. A
     * repeat call clears viewDisposables first, so earlier render and sync streams, including any
     * database-triggered sync, are replaced rather than duplicated.
     */
    public final void subscribeToEvents(Flowable<MessageUiEvent> events) {
        Intrinsics.checkNotNullParameter(events, "events");

        if (!isReady()) {
            throw new IllegalStateException("View must be attached before initialising this stream");
        } else {
            if (isInitialLoad) {
                InboxView view = getView();
                if (view != null) {
                    view.setRefreshing(true);
                }
            }

            viewDisposables.clear();

            // The render stream takes only the first event from events and then listens to
            // uiEvents; the LATEST strategy keeps the newest relay event when downstream lags.
            viewDisposables.add(messageUiModelStream(events.take(1L).mergeWith(uiEvents.toFlowable(BackpressureStrategy.LATEST)))
                    .subscribe(renderConsumer()));

            // Silent sync stream, gated by syncCompleteProcessor
            Flowable gatedEvents = events.compose(FlowableGate.gateWithDefaults(FlowableGate.INSTANCE, this.syncCompleteProcessor, true, 0, 4, null));

            final class MessageSyncMapper extends Lambda<Publisher<? extends List<? extends UnknownLinks>>> implements Function1<MessageUiEvent, Publisher<? extends List<? extends UnknownLinks>>> {
                MessageSyncMapper() {
                    super(1);
                }

                @Override
                public final Publisher<? extends List<UnknownLinks>> invoke(MessageUiEvent it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    // Each gated event becomes one syncMessages call. Its failures go to
                    // retryWhenFlowable with SyncErrorHandler, which sets isInitialLoad back to
                    // true and returns true.
                    return RetryKt.retryWhenFlowable(MessagesPresenter.this.syncMessages(it), 1.5d, 16.0d, new SyncErrorHandler(MessagesPresenter.this));
                }
            }

            Function1 mapper = new MessageSyncMapper();

            // flatMap runs syncs for separate events at the same time. An error that gets past the
            // retry ends the whole sync stream, and later events are not synced until
            // subscribeToEvents runs again.
            Flowable syncComplete = gatedEvents.flatMap(value -> subscribeToEvents$lambda$3(mapper, value));

            final class SyncFailureHandler extends Lambda implements Function1 {
                SyncFailureHandler() {
                    super(1);
                }

                @Override
                public Object invoke(Object obj) {
                    invoke((Throwable) obj);
                    return Unit.INSTANCE;
                }

                public final void invoke(Throwable throwable) {
                    // A failed sync re-enables the before-sync for the next 836 event.
                    MessagesPresenter.this.isInitialLoad = true;
                }
            }

            Function1 errorHandler = new SyncFailureHandler();

            Flowable silentSyncStream = syncComplete
                    .doOnError(value -> subscribeToEvents$lambda$4(errorHandler, value))
                    .observeOn(AndroidSchedulers.mainThread());

            final class SyncSuccessHandler extends Lambda implements Function1 {
                SyncSuccessHandler() {
                    super(1);
                }

                @Override
                public Object invoke(Object obj) {
                    invoke((List) obj);
                    return Unit.INSTANCE;
                }

                /**
                 * On success, which includes the empty result when no sync was needed, the next
                 * before-sync is no longer forced, the gate gets true and the refresh indicator
                 * stops.
                 */
                public final void invoke(List<UnknownLinks> list) {
                    MessagesPresenter.this.forceRefresh = false;

                    MessagesPresenter.this.syncCompleteProcessor.onNext(true);

                    InboxView view2 = MessagesPresenter.this.getView();
                    if (view2 != null) {
                        view2.setRefreshing(false);
                    }
                    Logger.AppLog.d("MESSAGES: conversation: %s Silently synced messages", MessagesPresenter.this.getConversationId());
                }
            }

            Function1 successHandler = new SyncSuccessHandler();

            final class SyncErrorLogger extends Lambda implements Function1 {
                SyncErrorLogger() {
                    super(1);
                }

                @Override
                public Object invoke(Object obj) {
                    invoke((Throwable) obj);
                    return Unit.INSTANCE;
                }

                public final void invoke(Throwable error) {
                    // SyncNotNecessaryException is an expected outcome and is only logged at debug
                    // level; any other error is logged as an error.
                    if (error instanceof SyncNotNecessaryException) {
                        Logger.AppLog.d("MESSAGES: conversation: %s No need to sync messages yet", MessagesPresenter.this.getConversationId());
                    } else {
                        Logger.AppLog.e(error, "MESSAGES: conversation: %s Error silently syncing messages before", MessagesPresenter.this.getConversationId());
                    }
                }
            }

            Function1 errorLogger = new SyncErrorLogger();

            MessagesPresenter messagesPresenter = this;
            viewDisposables.add(silentSyncStream
                    .subscribe(value -> subscribeToEvents$lambda$5(successHandler, value),
                            value -> subscribeToEvents$lambda$6(errorLogger, value),
                            () -> subscribeToEvents$lambda$7(messagesPresenter)));

            // An initial pagination fetch for this conversation starts in both directions and
            // replaces any earlier pagination subscriptions.
            PaginationUiEvent initialEvent = new PaginationUiEvent(getConversationId());

            subscribePagination(Flowable.just(initialEvent));
        }
    }

    /**
     * Returns silently when no view is attached. The same events feed two fetches, one per
     * direction code: the 836 consumer writes isInitialLoad and the 837 consumer writes
     * lastPageHasMore.
     */
    private final void subscribePagination(Flowable<PaginationUiEvent> events) {
        if (!isReady()) {
            return;
        }
        paginationDisposables.clear();

        paginationDisposables.add(paginationStream(events, 836)
                .subscribe(createPaginationConsumer(true)));

        paginationDisposables.add(paginationStream(events, 837)
                .subscribe(createPaginationConsumer(false)));
    }

    /**
     * isBeforePage picks which flag the returned consumer updates;
     * createPaginationConsumer$lambda$8 holds the logic.
     */
    private final Consumer<Pagination> createPaginationConsumer(boolean isBeforePage) {
        final MessagesPresenter messagesPresenter = this;
        return pagination -> createPaginationConsumer$lambda$8(isBeforePage, messagesPresenter, pagination);
    }

    /**
     * Applies messageTransformer, so each event gets its own database observation mapped to UI
     * models.
     */
    private final Flowable<MessageUiModel> messageUiModelStream(Flowable<MessageUiEvent> uiEvents) {
        Flowable<MessageUiModel> composed = uiEvents.compose(messageTransformer());
        Intrinsics.checkNotNullExpressionValue(composed, "events.compose(messageTransformer())");
        return composed;
    }

    private final FlowableTransformer<MessageUiEvent, MessageUiModel> messageTransformer() {
        final MessagesPresenter messagesPresenter = this;
        return flowable -> messageTransformer$lambda$10(messagesPresenter, flowable);
    }

    /**
     * Chooses one sync for an event and returns its first result. It first marks loading and sends
     * false to the gate. Direction 838 with a page date syncs around that date and sets
     * aroundSyncDone. Direction 836 syncs before the page date, which may be null, only while
     * isInitialLoad is true, forced when forceRefresh is set. Direction 837 syncs after the page
     * date only when aroundSyncDone is set, a page date exists and lastPageHasMore is not false.
     * Any other case returns one empty list, which the success handler still treats as a finished
     * sync.
     */
    private final Flowable<List<UnknownLinks>> syncMessages(MessageUiEvent uiEvent) {
        Flowable<List<UnknownLinks>> flowable;
        isLoading = true;
        syncCompleteProcessor.onNext(false);
        Integer direction = uiEvent.getDirection();
        if (direction != null && 838 == direction.intValue() && uiEvent.getPageDate() != null) {

            aroundSyncDone = true;

            Logger.AppLog.d("MESSAGES: Syncing messages around: %s conversationId: %s", uiEvent.getPageDate(), getConversationId());

            DateTime pageDate = uiEvent.getPageDate();
            Intrinsics.checkNotNull(pageDate);

            // take(1) ends the stream after its first emission, so each event yields at most one
            // sync result.
            flowable = getDataManager().syncMessagesAround(getConversationId(), pageDate, CommentRelevancy.Relevant, 35).take(1L).toFlowable(BackpressureStrategy.LATEST);

            Intrinsics.checkNotNullExpressionValue(flowable, "{\n                should…egy.LATEST)\n            }");
        } else {
            Integer direction2 = uiEvent.getDirection();
            if (direction2 == null || 836 != direction2.intValue() || !isInitialLoad) {
                Integer direction3 = uiEvent.getDirection();
                // Example: direction 837 with lastPageHasMore null, aroundSyncDone true and a page
                // date goes to syncMessagesAfter; the same event with lastPageHasMore false gets
                // the empty list.
                if (direction3 == null || 837 != direction3.intValue() || Intrinsics.areEqual(lastPageHasMore, false) || !aroundSyncDone || uiEvent.getPageDate() == null) {

                    Logger.AppLog.d("MESSAGES: No message sync needed");

                    flowable = Flowable.just(CollectionsKt.emptyList());
                    Intrinsics.checkNotNullExpressionValue(flowable, "{\n                Timber…mptyList())\n            }");
                } else {

                    Logger.AppLog.d("MESSAGES: Syncing messages after: %s conversationId: %s", uiEvent.getPageDate(), getConversationId());


                    SyncManager dataManager = getDataManager();
                    String conversationId = getConversationId();

                    DateTime pageDate2 = uiEvent.getPageDate();
                    Intrinsics.checkNotNull(pageDate2);
                    flowable = dataManager.syncMessagesAfter(conversationId, pageDate2, null, CommentRelevancy.Relevant, 35, false).take(1L).toFlowable(BackpressureStrategy.LATEST);

                    Intrinsics.checkNotNullExpressionValue(flowable, "{\n                Timber…egy.LATEST)\n            }");
                }
            } else {

                Logger.AppLog.d("MESSAGES: Syncing messages before: %s conversationId: %s", uiEvent.getPageDate(), getConversationId());

                flowable = getDataManager().syncMessagesBefore(getConversationId(), uiEvent.getPageDate(), null, this.forceRefresh, CommentRelevancy.Relevant, 35).take(1L).toFlowable(BackpressureStrategy.LATEST);

                Intrinsics.checkNotNullExpressionValue(flowable, "{\n                Timber…egy.LATEST)\n            }");
            }
        }
        return flowable;
    }

    /**
     * For a photo or attachment row, it cancels the upload tied to the row's temporary URI and
     * stops there. Any other row is removed from the local store, but only when it carries a
     * conversation id.
     */
    public final void onMessageSelected(ConversationItem selectedMessage) {
        Intrinsics.checkNotNullParameter(selectedMessage, "selectedMessage");
        if (selectedMessage.isPic() || selectedMessage.isAttachment()) {
            AdditionalData additionalData = new AdditionalData(selectedMessage.getAdditionalData());
            Gson gson = GsonProvider.getGson();
            String json = additionalData.getData();
            Object parsed;
            if (json != null) {
                // The token supplies the PhotoAdditionalData type. If kotson reports that type as
                // a wildcard parameterized type its raw type is used; otherwise wildcards are
                // removed before parsing.
                Type type = new PhotoAdditionalDataTypeToken().getType();
                Intrinsics.checkExpressionValueIsNotNull(type, "object : TypeToken<T>() {} .type");
                Type rawType;
                if (type instanceof ParameterizedType
                        && GsonBuilderKt.isWildcard((ParameterizedType) type)) {
                    rawType = ((ParameterizedType) type).getRawType();
                    Intrinsics.checkExpressionValueIsNotNull(rawType, "type.rawType");
                } else {
                    rawType = GsonBuilderKt.removeTypeWildcards(type);
                }
                // Gson throws on malformed JSON, and the exception reaches the caller. Null JSON
                // skips parsing and cancels nothing.
                parsed = gson.fromJson(json, rawType);
            } else {
                parsed = null;
            }
            PhotoAdditionalData photoAdditionalData = (PhotoAdditionalData) parsed;
            if (photoAdditionalData != null) {
                String temporaryUri = photoAdditionalData.getTemporaryUri();
                if (temporaryUri != null) {
                    // The upload is identified by the path of the temporary URI together with the
                    // message id.
                    getUploadStore().cancelUpload(UriUtilsKt.getUriPath(Uri.parse(temporaryUri)), selectedMessage.getId());
                }
            }
            return;
        }
        String conversationIdFromMessage = selectedMessage.getConversationId();
        String messageId = selectedMessage.getId();
        if (conversationIdFromMessage != null) {
            getMessageStore().removeLocalMessage(conversationIdFromMessage, messageId);
        }
    }

    public final void postCustomTabsAction(CustomTabsAction customTabsAction) {
        Intrinsics.checkNotNullParameter(customTabsAction, "customTabsAction");
        this.rxEventBus.post(customTabsAction);
    }

    public final void postLightboxAction(LightboxAction lightboxAction) {
        Intrinsics.checkNotNullParameter(lightboxAction, "lightboxAction");
        this.rxEventBus.post(lightboxAction);
    }

    /**
     * Follows the conversation record for the bound conversation and replaces any earlier
     * subscription. Each emission first restarts the pending-state subscription; then, if a view
     * is attached, it stores the conversation, marks it read and opens it in the view. Returns
     * silently when no view is attached.
     */
    public final void loadConversation() {
        if (!isReady()) {
            return;
        }
        this.conversationDisposables.clear();
        Flowable conversationStream = getDataManager().observeConversationGroup(getConversationId())
                .observeOn(AndroidSchedulers.mainThread());

        final class PendingStateSubscriber extends Lambda implements Function1 {
            PendingStateSubscriber() {
                super(1);
            }

            public final void invoke(InboxItem.Conversation conversation) {
                MessagesPresenter.this.subscribePendingState();
            }

            @Override
            public Object invoke(Object obj) {
                invoke((InboxItem.Conversation) obj);
                return Unit.INSTANCE;
            }
        }

        Function1 onConversation = new PendingStateSubscriber();
        Flowable withPendingState = conversationStream.doOnNext(value -> loadConversation$lambda$18(onConversation, value));

        final class ConversationRenderer extends Lambda implements Function1 {
            public final void invoke(InboxItem.Conversation conversation) {
                InboxView view = MessagesPresenter.this.getView();
                if (view != null) {
                    Intrinsics.checkNotNullExpressionValue(conversation, "conversation");
                    // setConversation must come before markConversationRead, which reads the
                    // stored conversation.
                    MessagesPresenter.this.setConversation(conversation);
                    MessagesPresenter.this.markConversationRead();
                    view.openConversation(conversation);
                }
            }

            ConversationRenderer() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                invoke((InboxItem.Conversation) obj);
                return Unit.INSTANCE;
            }
        }

        Function1 renderer = new ConversationRenderer();

        final class ConversationErrorHandler extends Lambda implements Function1 {
            @Override
            public Object invoke(Object obj) {
                invoke((Throwable) obj);
                return Unit.INSTANCE;
            }

            public final void invoke(Throwable error) {
                // Only a 403 HTTP response gets the dedicated error state; every other error goes
                // to onError.
                if (error instanceof HttpException && ((HttpException) error).code() == 403) {
                    InboxView view2 = MessagesPresenter.this.getView();
                    if (view2 != null) {
                        view2.showError();
                    }
                } else {
                    GroupDetailView view = (InboxView) MessagesPresenter.this.getView();
                    if (view != null) {
                        Intrinsics.checkNotNullExpressionValue(error, "error");
                        view.onError(error);
                    }
                }
            }

            ConversationErrorHandler() {
                super(1);
            }
        }

        Function1 errorHandler = new ConversationErrorHandler();
        this.conversationDisposables.add(withPendingState.subscribe(value -> loadConversation$lambda$19(renderer, value),
                value -> loadConversation$lambda$20(errorHandler, value),
                () -> loadConversation$lambda$21()));
    }

    public void sendMessage(String conversationId, BasicConversationItem message, boolean reAttemptSend) {
        MessageSender.MessageSenderHelper.sendMessage(this, conversationId, message, reAttemptSend);
    }

    /**
     * Runs only while a view is attached. subscribeBy takes the error, completion and next
     * callbacks in that order, so failures are logged as warnings and each emitted Message is
     * logged.
     */
    public final void deleteMessage(String messageId) {
        Intrinsics.checkNotNullParameter(messageId, "messageId");
        if (getView() != null) {
            Observable<Message> deletion = getMessageStore().deleteMessage(messageId).observeOn(AndroidSchedulers.mainThread());
            Intrinsics.checkNotNullExpressionValue(deletion, "messagingService.deleteM…dSchedulers.mainThread())");
            SubscribersKt.subscribeBy(deletion, DeleteMessageErrorHandler.INSTANCE, (kotlin.jvm.functions.Function0<kotlin.Unit>) () -> kotlin.Unit.INSTANCE, DeleteMessageSuccessHandler.INSTANCE);

        }
    }

    /**
     * lastReadDate is captured only on the first call since detach, only when none is held and
     * only when isRead is exactly false; a null isRead leaves it unset. Later calls only replace
     * the stored conversation, so the new-messages divider keeps its first position while the view
     * stays attached.
     */
    public final void setConversation(InboxItem.Conversation conversation) {
        Intrinsics.checkNotNullParameter(conversation, "conversation");
        if (!this.conversationAttached && this.lastReadDate == null && Intrinsics.areEqual(conversation.isRead(), false)) {
            this.lastReadDate = conversation.getLastRead();
        }
        this.conversationAttached = true;
        this.conversation = conversation;
    }

    /**
     * Does nothing until loadConversation has delivered a conversation.
     */
    public final void markConversationRead() {
        InboxItem.Conversation conversation = this.conversation;
        if (conversation != null) {
            getMessageStore().markRead(conversation);
        }
    }

    /**
     * Sends a location message only while a view is attached; failures are logged and shown
     * through onError, and each sent message is logged.
     */
    public final void sendMessage(String conversationId, double latitude, double longitude) {
        Intrinsics.checkNotNullParameter(conversationId, "conversationId");
        if (getView() != null) {
            getMessageStore()
                    .sendLocationMessage(conversationId, latitude, longitude).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResourceObserver<Message>() {
                        @Override
                        public void onComplete() {
                        }

                        @Override
                        public void onError(Throwable e2) {
                            Intrinsics.checkNotNullParameter(e2, "e");
                            Logger.AppLog.e(e2, "error sending message");

                            GroupDetailView view = (InboxView) MessagesPresenter.this.getView();
                            if (view != null) {
                                view.onError(e2);
                            }
                        }

                        @Override
                        public void onNext(Message message) {
                            Intrinsics.checkNotNullParameter(message, "message");
                            Logger.AppLog.d("sent message %s", message);
                        }
                    });
        }
    }

    /**
     * Returns the new-messages row to insert after position, or null. It needs a held
     * lastReadDate, no marker yet in this rebuild and a following message. The current message
     * must fall on lastReadDate's day, or at exactly that time, and must not be the user's own,
     * and the next message's day must be earlier than lastReadDate's. Example: lastReadDate on day
     * 10, current message from another user on day 10, next message on day 9: the row is returned
     * and newMessagesShown blocks a second one in this pass.
     */
    public final ConversationItem nextNewMessageMarker(List<ConversationItem> messages, int size, int position, ConversationItem currentMessage) {
        Intrinsics.checkNotNullParameter(messages, "messages");
        Intrinsics.checkNotNullParameter(currentMessage, "currentMessage");
        if (this.lastReadDate != null && !this.newMessagesShown && position + 1 < size) {
            ConversationItem conversationItem = messages.get(position + 1);
            DateTime dayMarker = this.lastReadDate;
            if ((dayMarker != null && DateFormatter.isSameDay(dayMarker, currentMessage.getCreatedAt())) || Intrinsics.areEqual(this.lastReadDate, currentMessage.getCreatedAt())) {
                if (!currentMessage.isUser()) {
                    DateTime dayMarker2 = this.lastReadDate;
                    if (dayMarker2 != null && conversationItem.getCreatedAt() != null && dayMarker2.toLocalDate().isAfter(conversationItem.getCreatedAt().toLocalDate())) {
                        if (this.newMessagesItem == null) {
                            this.newMessagesItem = createNewMessagesItem(currentMessage);
                        }
                        this.newMessagesShown = true;
                        return this.newMessagesItem;
                    }
                }
            }
            return null;
        }
        return null;
    }

    /**
     * Requests highlights for the message only while a view is attached; on failure the view shows
     * its highlight-failed state.
     */
    public final void highlightMessage(ConversationItem message) {
        Intrinsics.checkNotNullParameter(message, "message");
        if (getView() != null) {
            getMessageStore()
                    .getMessageHighlights(message)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DisposableObserver<MessageHighlight>() {
                        @Override
                        public void onComplete() {
                        }

                        @Override
                        public void onError(Throwable e2) {
                            Intrinsics.checkNotNullParameter(e2, "e");
                            Logger.AppLog.e(e2, "Error deleting message");

                            InboxView view = MessagesPresenter.this.getView();
                            if (view != null) {
                                view.showHighlightFailed();
                            }
                        }

                        @Override
                        public void onNext(MessageHighlight message2) {
                            Intrinsics.checkNotNullParameter(message2, "message");
                            Logger.AppLog.d("Successfully deleted message %s", message2);
                        }
                    });
        }
    }

    /**
     * Needs a set conversation id, because getConversationId throws otherwise.
     */
    public final void sendClientAction(ClientActionUiEvent clientActionUiEvent) {
        Intrinsics.checkNotNullParameter(clientActionUiEvent, "clientActionUiEvent");
        this.clientActionService.processClientAction(clientActionUiEvent.getClientAction(), null, getConversationId());
    }

    /**
     * Empties the cached list, stores the current user id in syncCursor and subscribes to
     * DatabaseDirtyAction on the event bus. The subscription is added to eventDisposables, so
     * callers must clear that set first to avoid a second handler, as resetConversation does.
     */
    private final void subscribeToDatabaseChanges() {
        this.messages = CollectionsKt.emptyList();

        this.syncCursor = getDataManager().getCurrentUserId();

        CompositeDisposable compositeDisposable = this.eventDisposables;
        Observable<DatabaseDirtyAction> ofType = this.rxEventBus.ofType(DatabaseDirtyAction.class);

        final class DatabaseDirtyHandler extends Lambda implements Function1 {
            DatabaseDirtyHandler() {
                super(1);
            }

            public final void invoke(DatabaseDirtyAction action) {

                // The flag is set even without a view, so a later before-sync is forced.
                MessagesPresenter.this.forceRefresh = true;
                // A chat on the screen does not wait for its next event: the forced before-sync runs now, from the newest.
                if (isReady()) {
                    // It is added to viewDisposables, so detachView or a later subscribeToEvents
                    // cancels a sync that is still running.
                    viewDisposables.add(getDataManager().syncMessagesBefore(getConversationId(), null, null, true, CommentRelevancy.Relevant, 35)
                            .subscribe(it -> { }, error -> Logger.AppLog.e(error, "MESSAGES: conversation: %s Error syncing stale messages", getConversationId())));
                }
            }

            @Override
            public Object invoke(Object obj) {
                invoke((DatabaseDirtyAction) obj);
                return Unit.INSTANCE;
            }
        }

        Function1 onDbDirty = new DatabaseDirtyHandler();

        compositeDisposable.add(ofType.subscribe(value -> subscribeToDatabaseChanges$lambda$0(onDbDirty, value)));
    }

    /**
     * Builds the success model for a new list: rows are grouped, the diff from the previous list
     * is computed with move detection, and only then is the cached list replaced, so the diff
     * always runs from what was last rendered to the new rows. The diff is also kept for
     * bindView's replay.
     */
    private final MessageUiModel buildUiModel(List<ConversationItem> newMessages) {
        Pair<Integer, List<ConversationItem>> pair = groupMessagesWithDividers(newMessages);
        Integer scrollToPosition = pair.getFirst();
        List<ConversationItem> messagesWithDividers = pair.getSecond();

        this.isLoading = false;

        MessageUiModel uiModel = MessageUiModel.Companion.success(messagesWithDividers, this.diffResult = DiffUtil.calculateDiff(new ConversationDiffCallback(this.messages, messagesWithDividers), true), this.syncCursor, scrollToPosition);

        this.messages = messagesWithDividers;

        return uiModel;
    }

    /**
     * Builds the rendered rows and the scroll position. Example with a, b, c, where b is on a
     * later day than a, lastPageHasMore is true and c is not a header: load-more(a), a, timestamp
     * showing a's date, b, c, load-more(c). A timestamp goes before the first message of a new
     * day, except before the last message. An empty input yields only a load-more row dated at the
     * conversation's last-read time.
     */
    private final Pair<Integer, List<ConversationItem>> groupMessagesWithDividers(List<ConversationItem> messages) {
        // Reset on every pass so a new-messages row can appear once in each rebuild.
        this.newMessagesShown = false;
        ArrayList results = new ArrayList();
        int size = messages.size();
        DateTime now = new DateTime();
        if (messages.isEmpty()) {

            results.add(createLoadMoreItemAtLastRead());
        }
        if (!messages.isEmpty() && Intrinsics.areEqual(this.lastPageHasMore, true)) {
            results.add(createLoadMoreItem(messages.get(0)));
        }
        Integer scrollToPosition = null;
        DateTime previousDate = null;
        for (int i = 0; i < size; i++) {
            ConversationItem conversationItem = messages.get(i);
            if (Intrinsics.areEqual(conversationItem.getId(), this.scrollToMessageId)) {
                // Computed before the match is added: with 5 rows already present the position is
                // 2, three rows above the match; with fewer than 3 rows it is 0.
                scrollToPosition = results.size() - Math.min(results.size(), 3);
            }
            if (i == 0) {
                List<QuickReply> quickReplies = conversationItem.getQuickReplies();
                if (quickReplies != null && !quickReplies.isEmpty()) {
                    results.add(createQuickReplyItem(conversationItem));
                }
            }

            if (previousDate != null) {
                DateTime createdAt = conversationItem.getCreatedAt();
                // A missing createdAt counts as a different day, and a message without createdAt
                // leaves previousDate null, so the next message gets no timestamp check.
                boolean isSameDay = createdAt != null && DateFormatter.isSameDay(previousDate, createdAt);

                if (!isSameDay || i == size - 1) {

                    if (i != size - 1) {
                        String formatRelativeDateTime = DateFormatter.formatRelativeDateTime(getDataManager().getContext(), previousDate, now);

                        results.add(createTimestampItem(formatRelativeDateTime, conversationItem));
                    }
                }
            }
            previousDate = conversationItem.getCreatedAt();
            if (i != size - 1) {
                // The follow-on flag is written onto the input item itself, and only for items
                // that are not last.
                conversationItem.setFollowOnItem(isFollowOnItem(messages, size, i, conversationItem));
                results.add(conversationItem);
            } else {
                if (!conversationItem.isHeader()) {
                    results.add(conversationItem);

                    results.add(createLoadMoreItem(conversationItem));
                } else {
                    results.add(conversationItem);
                }
            }
            // Runs after each row is added, so a new-messages row lands just after the message
            // that qualified.
            appendNewMessageMarker(messages, results, size, i, conversationItem);
        }
        return new Pair<>(scrollToPosition, results);
    }

    /**
     * True when a next message exists, is not a header, was created in the same minute and has the
     * same non-null user id. Both timestamps must be non-null, or checkNotNull throws before the
     * comparison.
     */
    private final boolean isFollowOnItem(List<ConversationItem> messages, int size, int position, ConversationItem conversationItem) {
        int nextPosition = position + 1;
        if (nextPosition < size) {
            ConversationItem nextMessage = messages.get(nextPosition);
            if (!nextMessage.isHeader()) {
                DateTime createdAt = nextMessage.getCreatedAt();
                Intrinsics.checkNotNull(createdAt);
                DateTime timestamp = conversationItem.getCreatedAt();
                Intrinsics.checkNotNull(timestamp);
                if (DateFormatter.isSameMinute(createdAt, timestamp) && nextMessage.getCreatedAt() != null && conversationItem.getCreatedAt() != null && nextMessage.getUserId() != null && Intrinsics.areEqual(nextMessage.getUserId(), conversationItem.getUserId())) {
                    return true;
                }
            }
        }
        return false;
    }

    private final void appendNewMessageMarker(List<ConversationItem> messages, List<ConversationItem> results, int size, int position, ConversationItem currentItem) {
        ConversationItem nextNewMessageMarker = nextNewMessageMarker(messages, size, position, currentItem);
        if (nextNewMessageMarker != null) {
            results.add(nextNewMessageMarker);
        }
    }

    /**
     * Marker row of type new-messages whose id is the source row's hashCode as text and whose
     * createdAt is copied from it; every other field holds an empty default.
     */
    private final ConversationItem createNewMessagesItem(ConversationItem message) {
        ConversationItem dummyItem = new ConversationItem(String.valueOf(message.hashCode()), null, null, null, null, null,
                null, false, null, false, null, true, false, null, null, null, null, null, null, 0, false, null, null,
                false, false, kotlin.collections.CollectionsKt.emptyList(), false, kotlin.collections.CollectionsKt.emptyList(), null, 0, false, null, null, null, null, null, null, null, null, null,
                null, null, null, null, false, null, null, null, null, null, null, null);
        dummyItem.setCreatedAt(message.getCreatedAt());

        dummyItem.setMessageType("new-messages");
        return dummyItem;
    }

    /**
     * Quick-reply row with a fixed id that carries the first message's quick replies and creation
     * time.
     */
    private final ConversationItem createQuickReplyItem(ConversationItem message) {
        String id = String.valueOf(527873560);
        DateTime createdAt = message.getCreatedAt();
        List<QuickReply> quickReplies = message.getQuickReplies();
        return new ConversationItem(id, null, null, null, null, null, "quick_reply", false, null, false, null, true,
                false, null, null, createdAt, null, null, null, 0, false, null, null, false, false, kotlin.collections.CollectionsKt.emptyList(), false,
                quickReplies, null, 0, false, null, null, null, null, null, null, null, null, null, null, null, null,
                null, false, null, null, null, null, null, null, null);
    }

    /**
     * Timestamp row with its id taken from the source row's hashCode, dated at the message it
     * precedes, and whose text is the formatted previous date.
     */
    private final ConversationItem createTimestampItem(String formatRelativeDateTime, ConversationItem message) {
        ConversationItem dummyItem = new ConversationItem(String.valueOf(message.hashCode()), null, null, null, null, null,
                null, false, null, false, null, true, false, null, null, null, null, null, null, 0, false, null, null,
                false, false, kotlin.collections.CollectionsKt.emptyList(), false, kotlin.collections.CollectionsKt.emptyList(), null, 0, false, null, null, null, null, null, null, null, null, null,
                null, null, null, null, false, null, null, null, null, null, null, null);

        dummyItem.setCreatedAt(message.getCreatedAt());

        dummyItem.setMessageType("timestamp");

        dummyItem.setText(formatRelativeDateTime);
        return dummyItem;
    }

    /**
     * Load-more row dated at the given message; createLoadMoreItemAtLastRead uses the same fixed
     * id.
     */
    private final ConversationItem createLoadMoreItem(ConversationItem message) {
        String id = String.valueOf(1343207388);
        DateTime createdAt = message.getCreatedAt();
        return new ConversationItem(id, null, null, null, null, null, "load-more", false, null, false, null, true, false,
                null, null, createdAt, null, null, null, 0, false, null, null, false, false, kotlin.collections.CollectionsKt.emptyList(), false, kotlin.collections.CollectionsKt.emptyList(), null,
                0, false, null, null, null, null, null, null, null, null, null, null, null, null, null, false, null,
                null, null, null, null, null, null);
    }

    /**
     * Dated at the conversation's last-read time, or null when loadConversation has not yet
     * delivered a conversation.
     */
    private final ConversationItem createLoadMoreItemAtLastRead() {
        String id = String.valueOf(1343207388);
        InboxItem.Conversation conversation = this.conversation;
        DateTime lastRead = conversation != null ? conversation.getLastRead() : null;
        return new ConversationItem(id, null, null, null, null, null, "load-more", false, null, false, null, true, false,
                null, null, lastRead, null, null, null, 0, false, null, null, false, false, kotlin.collections.CollectionsKt.emptyList(), false, kotlin.collections.CollectionsKt.emptyList(), null, 0,
                false, null, null, null, null, null, null, null, null, null, null, null, null, null, false, null, null,
                null, null, null, null, null);
    }

    /**
     * Static forwarders like this one adapt a Function1 to an RxJava callback; a null function
     * fails checkNotNullParameter.
     */
    private static final void subscribeToDatabaseChanges$lambda$0(Function1 tmp0, Object obj) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(obj);
    }

    private static final Publisher subscribeToEvents$lambda$3(Function1 tmp0, Object obj) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        return (Publisher) tmp0.invoke(obj);
    }

    private static final void subscribeToEvents$lambda$4(Function1 tmp0, Object obj) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(obj);
    }

    private static final void subscribeToEvents$lambda$5(Function1 tmp0, Object obj) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(obj);
    }

    private static final void subscribeToEvents$lambda$6(Function1 tmp0, Object obj) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(obj);
    }

    private static final void subscribeToEvents$lambda$7(MessagesPresenter this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Logger.AppLog.d("MESSAGES: conversation: %s Syncing messages complete", this$0.getConversationId());
    }


    /**
     * Creates one MessagesLoader per subscription. Each event is flat-mapped to its own database
     * observation, and all models arrive on the main thread, where renderConsumer runs.
     */
    private static final Publisher messageTransformer$lambda$10(MessagesPresenter this$0, Flowable events) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(events, "it");

        Function1 mapper = new MessagesLoader(this$0);

        return events.flatMap(value -> messageTransformer$lambda$10$lambda$9(mapper, value)).observeOn(AndroidSchedulers.mainThread());
    }

    private static final Publisher messageTransformer$lambda$10$lambda$9(Function1 tmp0, Object obj) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        return (Publisher) tmp0.invoke(obj);
    }

    /**
     * direction is one of the two codes passed by subscribePagination and selects the pagination
     * key.
     */
    private final Flowable<Pagination> paginationStream(Flowable<PaginationUiEvent> uiEvents, int direction) {
        Flowable<Pagination> composed = uiEvents.compose(paginationTransformer(direction));
        Intrinsics.checkNotNullExpressionValue(composed, "events.compose(paginationTransformer(isBefore))");
        return composed;
    }

    private final FlowableTransformer<PaginationUiEvent, Pagination> paginationTransformer(final int direction) {
        final MessagesPresenter messagesPresenter = this;
        return flowable -> paginationTransformer$lambda$17(messagesPresenter, direction, flowable);
    }

    /**
     * Creates one PaginationFetcher per subscription and direction; flatMap gives every event a
     * separate fetch.
     */
    private static final Publisher paginationTransformer$lambda$17(MessagesPresenter this$0, int direction, Flowable events) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(events, "it");
        Function1 fetcher = new PaginationFetcher(this$0, direction);
        return events.flatMap(value -> paginationTransformer$lambda$17$lambda$16(fetcher, value));
    }

    private static final Publisher paginationTransformer$lambda$17$lambda$16(Function1 tmp0, Object obj) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        return (Publisher) tmp0.invoke(obj);
    }

    /**
     * The 836 consumer stores hasMore in isInitialLoad, so a page with more items keeps the
     * before-sync enabled. The 837 consumer stores hasMore in lastPageHasMore, and when that is
     * false it pushes a MessageUiEvent with direction 836 into uiEvents, which opens another
     * database observation in the render stream only.
     */
    private static final void createPaginationConsumer$lambda$8(boolean isBeforePage, MessagesPresenter this$0, Pagination pagination) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (isBeforePage) {
            this$0.isInitialLoad = pagination.getHasMore();
        } else {
            Boolean it = Boolean.valueOf(pagination.getHasMore());
            this$0.lastPageHasMore = it;
            if (Intrinsics.areEqual(it, false)) {
                Relay<MessageUiEvent> relay = this$0.uiEvents;
                MessageUiEvent messageUiEvent = new MessageUiEvent(null, Integer.valueOf(836), null, null);
                relay.accept(messageUiEvent);
            }
        }
    }

    private final Consumer<MessageUiModel> renderConsumer() {
        final MessagesPresenter messagesPresenter = this;
        return model -> renderConsumer$lambda$22(messagesPresenter, model);
    }

    /**
     * The list is shown only for a successful model with a non-empty list. Any error is passed to
     * onError separately, so one model could trigger both.
     */
    private static final void renderConsumer$lambda$22(MessagesPresenter this$0, MessageUiModel model) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");

        List<ConversationItem> messages = model.getMessages();

        if (!model.getSuccess() || messages == null || messages.isEmpty()) {
            messages = null;
        }

        if (messages != null) {
            InboxView view = this$0.getView();
            if (view != null) {
                view.showConversations(messages, model.getDiffResult(), model.getUserId(), model.getScrollToPosition());
            }
        }

        Throwable error = model.getError();
        if (error != null) {
            GroupDetailView view2 = (InboxView) this$0.getView();
            if (view2 != null) {
                view2.onError(error);
            }
        }
    }

    /**
     * Disposes the previous pending subscription before starting a new one, so only one stays
     * live; loadConversation calls this on every conversation emission.
     */
    private final void subscribePendingState() {
        Disposable disposable = this.pendingDisposable;

        if (disposable != null) {
            disposable.dispose();
        }

        Observable<Boolean> observable = getDataManager().observePending(getConversationId()).observeOn(AndroidSchedulers.mainThread());

        final class PendingStateHandler extends Lambda implements Function1 {
            @Override
            public Object invoke(Object obj) {
                invoke((Boolean) obj);
                return Unit.INSTANCE;
            }

            public final void invoke(Boolean isPending) {
                // Only a pending value of true resets the reply, and only while a view is
                // attached; false is ignored.
                if (MessagesPresenter.this.isReady()) {
                    Intrinsics.checkNotNullExpressionValue(isPending, "isPending");
                    if (isPending.booleanValue()) {
                        MessagesPresenter.this.getView().resetReply();
                    }
                }
            }

            PendingStateHandler() {
                super(1);
            }
        }

        Function1 onPendingChanged = new PendingStateHandler();

        Consumer consumer = value -> subscribePendingState$lambda$23(onPendingChanged, value);

        Function1 onError = PendingErrorHandler.INSTANCE;

        this.pendingDisposable = observable.subscribe(consumer, value -> subscribePendingState$lambda$24(onError, value), () -> subscribePendingState$lambda$25());

    }

    private static final void loadConversation$lambda$18(Function1 tmp0, Object obj) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(obj);
    }

    private static final void loadConversation$lambda$19(Function1 tmp0, Object obj) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(obj);
    }

    private static final void loadConversation$lambda$20(Function1 tmp0, Object obj) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(obj);
    }

    private static final void loadConversation$lambda$21() {
        Logger.AppLog.i("Conversation loaded.");
    }

    private static final void subscribePendingState$lambda$23(Function1 tmp0, Object obj) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(obj);
    }

    private static final void subscribePendingState$lambda$24(Function1 tmp0, Object obj) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(obj);
    }

    private static final void subscribePendingState$lambda$25() {
        Logger.AppLog.i("Pending information on conversation obtained.");
    }

    /**
     * These accessors let SyncErrorHandler and ListToUiModelMapper reach the private isInitialLoad
     * field and buildUiModel method.
     */
    public static final void access$setInitialLoad$p(MessagesPresenter presenter, boolean isInitialLoad) {
        presenter.isInitialLoad = isInitialLoad;
    }

    public static final MessageUiModel access$buildUiModel(MessagesPresenter presenter, List list) {
        return presenter.buildUiModel(list);
    }
}
