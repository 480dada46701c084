/*
 * Acts as the single data object behind the app's many repository interfaces: each interface's
 * helper bodies receive this instance and call back into its accessors for the REST services, the
 * Room database and its DAOs, the preferences and Gson. Long polling runs reinitializePolling,
 * then the startup call and storeStartup, then followPollingSession, whose answers reach
 * handlePollingContainer and handlePollingEvent, which write each event type into the database.
 * Polling disposables are guarded by pollingLock; token refreshes share refreshInFlight, which a
 * true on refreshingState releases. Ending a session clears tokens and polling before emptying the
 * tables, setting the logged-out flag and posting DatabaseDirtyAction.
 */
package app.sync;

import android.content.Context;
import android.content.SharedPreferences;

import android.os.Looper;

import androidx.biometric.BiometricManager;

import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.welleno.android.core.data.local.dao.ReactionsDao;
import com.welleno.android.core.data.model.entity.message.Message;
import com.welleno.android.core.data.model.entity.message.UnknownLinks;
import com.welleno.android.core.data.model.remote.ApiResource;
import com.welleno.android.core.data.model.remote.polling.PollingAccount;
import com.welleno.android.core.data.model.remote.polling.PollingAliasEvent;
import com.welleno.android.core.data.model.remote.polling.PollingApp;
import com.welleno.android.core.data.model.remote.polling.PollingConnectivityChanged;
import com.welleno.android.core.data.model.remote.polling.PollingContainer;
import com.welleno.android.core.data.model.remote.polling.PollingDataResource;
import com.welleno.android.core.data.model.remote.polling.PollingMessage;
import com.welleno.android.core.data.model.remote.polling.PollingOrganisation;
import com.welleno.android.core.data.model.remote.polling.PollingSequenceData;
import com.welleno.android.core.data.model.remote.polling.PollingTyping;
import com.welleno.android.core.data.model.remote.polling.PollingUser;
import com.welleno.android.core.data.model.remote.startup.StartupResource;
import com.welleno.android.core.data.model.ui.inbox.ConversationTypingUIModel;

import com.welleno.android.core.data.local.convertor.DateTimeConverter;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import alias.Alias;
import analytics.AnalyticsTracker;
import analytics.MixpanelTracker;
import app.connection.UserUiModel;
import app.organisation.Organisation;
import app.social.SocialActionType;
import app.sync2.ConversationRepository;
import app.sync2.ElapsedTimer;
import app.sync2.NotificationKeyHolder;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import org.joda.time.DateTime;
import profile.RegistrationCompleteEvent;
import timber.log.Timber;
import token.EncryptedToken;
import com.google.gson.Gson;
import com.welleno.android.core.data.local.BlinkDatabase;
import com.welleno.android.core.data.local.SecurityHelper;
import com.welleno.android.core.data.remote.AuthenticatedService;
import com.welleno.android.core.data.remote.LoginMethodsService;
import com.welleno.android.core.data.remote.LoginService;

import app.network.NetworkClient;
import app.network.ServiceFactory;
import app.secure.SecureCipher;
import app.sync2.ConfigHost;
import app.sync2.ConversationRecipientRepository;
import app.sync2.LinkedAccountRepository;
import app.sync2.MemberSubscriptionService;
import app.sync2.NotificationSyncService;
import app.sync2.OrganisationFeedService;
import app.sync2.UploadService;
import app.sync2.FeedEventRepository;
import app.sync2.FolderRepository;
import app.sync2.SurveyRepository;
import app.sync2.MandatoryReadRepository;
import app.sync2.TranslationRepository;
import app.sync2.FeedAudienceSyncer;
import app.sync2.FeedEventAnalyticsRepository;
import app.sync2.FileCacheService;
import app.sync2.ConversationContentSync;
import app.sync2.ConversationTypingSource;
import app.sync2.MessageRepository;
import app.sync2.PollingController;
import app.sync2.PollingState;
import app.sync2.ReviewPrompt;
import app.sync2.SessionRepository;
import app.sync2.UnknownLinksSync;
import app.network.TlsSocketFactoryInterceptor;
import app.toggle.ToggleState;
import app.upload.TusClient;
import app.util.ApplicationContextKt;
import integration.model.LinkedAccountService;
import app.work.WorkScheduler;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.processors.PublishProcessor;
import io.reactivex.subjects.PublishSubject;

/**
 * The app's data facade: the one object every screen, worker and service reads and writes data
 * through. It is the repositories of app.sync2 joined (their default bodies hold most of the logic)
 * over the REST services of the ServiceFactory, the Room database, the preferences and the event
 * bus. The other names the code uses for it (DataManager ...) all mean this class.
 */
public class SyncManager implements SessionRepository, MessageRepository, UnknownLinksSync, ConversationContentSync,
        ConversationTypingSource, ReviewPrompt, ConfigHost, PollingController, WorkScheduler, UploadService,
        ConversationRecipientRepository, LinkedAccountRepository, NotificationSyncService, OrganisationFeedService,
        MemberSubscriptionService, FeedEventRepository, FolderRepository, SurveyRepository, MandatoryReadRepository,
        TranslationRepository, FeedAudienceSyncer, FeedEventAnalyticsRepository, FileCacheService,
        app.sync2.ApiClientProvider, app.sync2.FeedEventSender {

    /**
     * Name of the SharedPreferences file opened in the constructor; it holds the logged-out flag,
     * the push key id and the last used composer action. It is package-visible rather than
     * private.
     */
    static final String PREFERENCES_NAME = "blink-preferences";
    /**
     * Key of the logged-out flag: endSession writes true, notifyRegistrationComplete writes false,
     * and a missing entry reads as false in isLoggedOut.
     */
    private static final String PREF_LOGGED_OUT = "logged_out";
    /**
     * Key of the push key id. setPrivateKeyId stores the string exactly as given, while
     * getPrivateKeyId passes what it reads through the cipher's decrypt, so the value stored here
     * must already be in the cipher's encrypted form.
     */
    private static final String PREF_PRIVATE_KEY_ID = "private_key_id";
    /**
     * Sentinel compared with readAccessToken's result in isSignedIn: a read that returns exactly
     * this string counts as no session, the same as a read that throws.
     */
    private static final String TOKEN_NOT_FOUND = "TOKEN_NOT_FOUND";
    /**
     * Longest time, in seconds, that tokenRefreshTransformer lets a second refresh wait for the
     * running one before it lets its seed through anyway.
     */
    private static final long REFRESH_WAIT_SECONDS = 30;
    /**
     * Key of the attach action last chosen in the comment composer; setSuperPowersSeen writes
     * under the same key, so the two callers share one stored value.
     */
    private static final String PREF_LAST_USED_ACTION = "last_used_action";

    /**
     * Set once in the constructor to the application context when there is one, so holding it here
     * does not keep an activity alive; the lazily built helpers and Mixpanel receive this context.
     */
    private final Context context;
    private final ConfigManager configManager;
    private final ServiceFactory services;
    private final BlinkDatabase database;
    /**
     * The event bus that endSession, resumePolling and notifyRegistrationComplete post to; the
     * screens react to DatabaseDirtyAction and RegistrationCompleteEvent from here.
     */
    private final EventBus rxEventBus;
    /**
     * Decodes every polling event payload in handlePollingEvent and feeds the search mappers;
     * getStoryLatestEvent uses GsonProvider's instance instead of this one.
     */
    private final Gson gson;
    private final SharedPreferences preferences;
    private final PushTokenProvider pushTokenProvider;
    /**
     * Feature toggle state kept in memory for the session; clearTokenState resets it so the next
     * account starts from an empty cache.
     */
    private final ToggleState featureToggleCache = new ToggleState();
    /**
     * Carries refresh progress. The constructor subscribes once and only true values matter: each
     * true clears refreshInFlight. Code that ends a refresh must emit true here, or later
     * refreshes wait in tokenRefreshTransformer until REFRESH_WAIT_SECONDS runs out.
     */
    private final PublishProcessor<Boolean> refreshingState = PublishProcessor.create();
    /**
     * Holds the background subscriptions started by this facade (syncs, saves, refreshes). Members
     * only add to it, so those subscriptions stay referenced for as long as the facade lives.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Built on first use by getSecurityHelper and set back to null in clearStoredTokens, so after
     * a logout the next call builds a fresh helper instead of reusing one made for the old token
     * pair.
     */
    private SecurityHelper securityHelper;
    /**
     * Built on first use by getCipher; getPrivateKeyId is the member here that reads it.
     */
    private SecureCipher cipher;
    /**
     * Null until setNetworkClient is called, so getNetworkClient returns null if it is asked
     * before the object graph sets it.
     */
    private NetworkClient networkClient;
    /**
     * Volatile, because setPollingState can replace the whole object from another thread; readers
     * always see the latest instance, not a stale one.
     */
    private volatile PollingState pollingState = new PollingState();
    /**
     * Plain flag written by setTablet and read by isTablet; it stays false until something sets
     * it.
     */
    private boolean isTablet;
    /**
     * Typing events pass through without replay: a screen that subscribes late does not see who
     * was typing before it subscribed.
     */
    private final PublishSubject<ConversationTypingUIModel> typingSubject = PublishSubject.create();
    /**
     * Fed only by the "message" branch of handlePollingEvent; no replay, so observers see messages
     * that arrive after they subscribe.
     */
    private final PublishSubject<app.messages.store.NewMessageStoreItem> newMessagesSubject = PublishSubject.create();
    /**
     * One timer per facade, handed to the rating-prompt helpers through sessionTracker.
     */
    private final ElapsedTimer sessionTracker = new ElapsedTimer();
    /**
     * True while some token refresh holds the single slot. tokenRefreshTransformer takes it with
     * compareAndSet; a true on refreshingState or clearTokenState gives it back.
     */
    private final AtomicBoolean refreshInFlight = new AtomicBoolean(false);
    /**
     * Built lazily under this object's monitor in analyticsTracker(), or replaced directly through
     * setAnalyticsTracker.
     */
    private AnalyticsTracker analyticsTracker;
    /**
     * Built lazily in getTusClient; one TlsSocketFactoryInterceptor then serves every upload.
     */
    private TusClient tusClient;
    /**
     * Volatile flag written by setLoading around the notification centre's requests, so a read on
     * another thread sees the latest value.
     */
    private volatile boolean notificationsLoading;
    /**
     * The last poll answer applied. handlePollingContainer compares by object identity and skips a
     * container whose current resource is this same object; followPollingSession clears it so a
     * new session starts with nothing to skip.
     */
    private volatile ApiResource<PollingDataResource> lastPolledResource;
    /**
     * Guards pollingStart and pollingUpdates; stopPolling, reinitializePolling and
     * followPollingSession all take it, and since Java monitors are reentrant, reinitializePolling
     * can call stopPolling while holding it.
     */
    private final Object pollingLock = new Object();
    /**
     * The running startup call, present only between reinitializePolling(null) and its answer or a
     * stop.
     */
    private io.reactivex.disposables.Disposable pollingStart;
    /**
     * The live long-poll subscription created by followPollingSession and disposed by stopPolling.
     */
    private io.reactivex.disposables.Disposable pollingUpdates;
    /**
     * One badge state per facade: the polling branches, refreshFeedEvents and refreshFeed all
     * write it, and feedBadgeRelay and feedBadgeRepository both hand out this same instance.
     */
    private final FeedBadgeRepository feedBadges = new FeedBadgeRepository();
    /**
     * Built on first use by getApiClient with this facade as its source of settings.
     */
    private app.biometrics.BiometricHelper biometricHelper;
    /**
     * One instance for the facade's lifetime: getNotificationSettings hands it out and
     * trackSettings reports it as it stands at that moment.
     */
    private final analytics.NotificationSettings notificationSettings = new analytics.NotificationSettings();
    /**
     * Last device lock kind set through setSecurityType; trackSettings sends nothing while it is
     * still null.
     */
    private volatile app.biometrics.SecurityType securityType;
    /**
     * The file-cache cleanup subscription, kept so the file cache helpers can read it back and
     * replace it.
     */
    private volatile io.reactivex.disposables.Disposable cleanupDisposable;
    /**
     * The latest check for posts to send again; setResendDisposable overwrites it and
     * prepareResend disposes it.
     */
    private volatile io.reactivex.disposables.Disposable resendDisposable;
    /**
     * Null means the translation switch has not been worked out yet; the translation helpers
     * receive the reference itself through getBooleanCache and can fill it in.
     */
    private final java.util.concurrent.atomic.AtomicReference<Boolean> translationEnabledCache = new java.util.concurrent.atomic.AtomicReference<>();
    /**
     * Ids of surveys answered during this run, in a synchronized set because the survey helpers
     * may add to it from background threads.
     */
    private final java.util.Set<String> respondedSurveyIds = java.util.Collections.synchronizedSet(new java.util.HashSet<>());
    /**
     * Ids of mandatory reads marked read during this run, kept the same way as respondedSurveyIds.
     */
    private final java.util.Set<String> readMandatoryIds = java.util.Collections.synchronizedSet(new java.util.HashSet<>());

    /**
     * @param context           the application context
     * @param pushTokenProvider where the device's push token comes from (FcmTokenSource on a device)
     */
    public SyncManager(Context context, ConfigManager configManager, ServiceFactory services, BlinkDatabase database,
                       EventBus rxEventBus, Gson gson, PushTokenProvider pushTokenProvider) {
        // Takes the application context and falls back to the given context only when
        // getApplicationContext returns null.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.configManager = configManager;
        this.services = services;
        this.database = database;
        this.rxEventBus = rxEventBus;
        this.gson = gson;
        this.pushTokenProvider = pushTokenProvider;
        // Opens the preferences from this.context, the application context chosen above, rather
        // than from the constructor argument.
        this.preferences = this.context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        // a refresh ends (either way) with true: the next one may start
        refreshingState.filter(done -> done).subscribe(done -> refreshInFlight.set(false));
    }

    /**
     * Same as the full constructor but always supplies a new FcmTokenSource as the push token
     * source.
     */
    public SyncManager(Context context, ConfigManager configManager, ServiceFactory services, BlinkDatabase database,
                       EventBus rxEventBus, Gson gson) {
        this(context, configManager, services, database, rxEventBus, gson, new FcmTokenSource());
    }

    // ---------------------------------------------------------------- what the repositories ask of it

    public Context getContext() {
        // Returns the application context chosen in the constructor, never the raw argument unless
        // that had no application context.
        return context;
    }

    public ConfigManager getConfigManager() {
        return configManager;
    }

    public ServiceFactory getServices() {
        return services;
    }

    public AuthenticatedService getAuthenticatedService() {
        // The access-token service: most REST calls in this class go through it, among them the
        // search, feed and linked-account calls.
        return services.getAccessTokenService();
    }

    /** The long-polling client's service: its reads may wait as long as a poll does. */
    public AuthenticatedService getAuthenticated() {
        // Unlike getAuthenticatedService, this returns the factory's long-polling service.
        return services.getLongPollingService();
    }

    public LoginMethodsService getLoginMethodsService() {
        return services.getLoginMethodsService();
    }

    public LoginService getLoginService() {
        return services.getLoginService();
    }

    /** The services that need no session (login, token refresh, password reset ...). */
    public LoginService getUnAuthenticatedService() {
        // Reads the same factory getter as getLoginService, under the name some callers use.
        return services.getLoginService();
    }

    /**
     * One of four getters (blinkDatabase, appDatabase, database, getDatabase) that all return the
     * one database passed to the constructor.
     */
    public BlinkDatabase blinkDatabase() {
        return database;
    }

    public BlinkDatabase appDatabase() {
        return database;
    }

    public BlinkDatabase database() {
        return database;
    }

    public BlinkDatabase getDatabase() {
        return database;
    }

    public EventBus getRxEventBus() {
        return rxEventBus;
    }

    /**
     * The injected Gson, the same one handlePollingEvent decodes with; gson() below returns it
     * too.
     */
    public Gson getGson() {
        return gson;
    }

    public Gson gson() {
        return gson;
    }

    /**
     * The blink-preferences file; the helpers that keep settings read and write through this
     * instance.
     */
    public SharedPreferences getPreferences() {
        return preferences;
    }

    public ToggleState getFeatureToggleCache() {
        // Returns the live cache, not a copy, so what callers change is what clearTokenState later
        // resets.
        return featureToggleCache;
    }

    public boolean isTablet() {
        return isTablet;
    }

    public void setTablet(boolean tablet) {
        isTablet = tablet;
    }

    /**
     * Synchronized, so two threads asking at once still share one helper; clearStoredTokens nulls
     * the field under the same monitor, and the next call here then builds a new one.
     */
    public synchronized SecurityHelper getSecurityHelper() {
        if (securityHelper == null) {
            securityHelper = new SecurityHelper(context);
        }
        return securityHelper;
    }

    /**
     * Synchronized lazy creation like getSecurityHelper; the cipher is never dropped, so it lasts
     * for the facade's lifetime.
     */
    public synchronized SecureCipher getCipher() {
        if (cipher == null) {
            cipher = new SecureCipher(context);
        }
        return cipher;
    }

    public PushTokenProvider pushTokenProvider() {
        // The token source fixed at construction; the session helpers ask it when they need the
        // device's push token.
        return pushTokenProvider;
    }

    public PublishProcessor<Boolean> refreshingState() {
        // Returns the processor itself so the session helpers can emit into it; emitting true is
        // what frees refreshInFlight (see the constructor).
        return refreshingState;
    }

    public PollingState getPollingState() {
        return pollingState;
    }

    public void setPollingState(PollingState pollingState) {
        // Replaces the whole polling state; the volatile field makes the new object visible to the
        // polling thread at once.
        this.pollingState = pollingState;
    }

    /** The screens' navigation for notifications (set by the object graph: NetworkClient(MainNavigator)). */
    public NetworkClient getNetworkClient() {
        // Null until setNetworkClient has run.
        return networkClient;
    }

    public void setNetworkClient(NetworkClient networkClient) {
        this.networkClient = networkClient;
    }

    public void addDisposable(io.reactivex.disposables.Disposable disposable) {
        // Adds the subscription to the facade's composite; it stays referenced there for the
        // facade's lifetime.
        disposables.add(disposable);
    }

    /** The stored page state of a list (the conversation's message pages), as it changes. */
    public Flowable<app.pagination.Pagination> fetchPagination(String key) {
        // Same stream as observePaginationEntity for the key.
        return observePaginationEntity(key);
    }

    /** The stored page state for the id, or a first page (hasMore true) when none is stored. */
    @Override
    public io.reactivex.Observable<app.pagination.Pagination> getPagination(String id) {
        // Hands fixed extra arguments to nextPaginationDefault along with this facade and the id.
        return app.sync2.PaginationRepository.PaginationRepositoryDefaults.nextPaginationDefault(this, id, null, 2, null);
    }

    // ---------------------------------------------------------------- session tokens

    /** The stored access token (decrypted), sent as the bearer of every authenticated call. */
    public String readAccessToken() throws java.security.GeneralSecurityException, java.io.IOException, ClassNotFoundException {
        // Goes through the same helper as getAccessToken; its checked exceptions reach the caller,
        // while isSignedIn and getBeamToken catch them.
        return SessionRepository.SessionRepositoryKt.getAccessToken(this);
    }

    /** Refreshes the session with the refresh token; emits the new access token. */
    public io.reactivex.Flowable<com.welleno.android.core.data.model.remote.login.AccessToken> accessTokenFlow() {
        // Each call returns a newly cached refresh stream (see refreshToken), so separate callers
        // start separate refreshes, and tokenRefreshTransformer keeps them to one at a time.
        return refreshToken();
    }

    /**
     * Called with the TLS version and cipher suite of a handshake when they change: registered with
     * analytics (the name is the call site's; it stores no folder messages).
     */
    public void syncFolderMessages(String tlsInfo) {
        // Only forwards tlsInfo to trackAppVersion; nothing is written to the database here.
        SessionRepository.SessionRepositoryKt.trackAppVersion(this, tlsInfo);
    }

    // ---------------------------------------------------------------- long polling

    /** True while a polling session is open: requests that ask for polling_id then carry its id. */
    public boolean isSyncReady() {
        // Reads the polling helper's state, so it turns false once endPollingSession or
        // clearTokenState has reset it.
        return PollingController.PollingHelper.isPolling(this);
    }

    /** Stops the long poll and its watchdog timer (the screens stop it when they leave). */
    public void stopPolling() {
        // Holding pollingLock keeps a concurrent reinitializePolling or followPollingSession from
        // installing a new subscription while the old ones are being torn down.
        synchronized (pollingLock) {
            if (pollingStart != null) {
                // Disposing the startup call first means a startup answer still in flight can no
                // longer open a session after the stop.
                pollingStart.dispose();
                // Nulling after dispose means a second stopPolling finds nothing left and only
                // runs the helper clean-ups again.
                pollingStart = null;
            }
            if (pollingUpdates != null) {
                pollingUpdates.dispose();
                pollingUpdates = null;
            }
            // The watchdog timer and any poll request still open are stopped under the same lock
            // as the subscriptions.
            PollingController.PollingHelper.disposeTimer(this);
            PollingController.PollingHelper.disposeRequestIfActive(this);
        }
    }

    /**
     * The server no longer knows the polling session (a 422 naming polling_id): ends it, so the
     * next start opens a new one.
     */
    public void endPollingSession() {
        // Stops first and resets afterwards, so no live poll keeps using the old session id once
        // the state is cleared.
        stopPolling();
        PollingController.PollingHelper.resetState(this);
    }
    // ---- HAND: begin (members written for the interfaces' bodies)
    // ---------------------------------------------------------------- what the repositories' bodies ask of it

    @Override
    public void deletePaginationsStartingWith(String prefix) {
        // Hands the prefix to the pagination DAO's deleteLike; how the match is done is up to that
        // query.
        paginationDao().deleteLike(prefix);
    }

    @Override
    public void doInBackground(Function0<Unit> work) {
        // Runs the work on the io scheduler and keeps the subscription in disposables; a failure
        // is logged at error level and not passed on.
        disposables.add(Completable.fromAction(work::invoke)
                .subscribeOn(Schedulers.io())
                .subscribe(() -> { }, error -> Timber.e(error, "Background work failed")));
    }

    @Override
    public void runSilently(Function0<Unit> work) {
        // Like doInBackground but the subscription is not kept, and a failure is logged only at
        // debug level.
        Completable.fromAction(work::invoke)
                .subscribeOn(Schedulers.io())
                .subscribe(() -> { }, error -> Timber.d(error, "Silent work failed"));
    }

    @Override
    public AuthenticatedService apiService() {
        // The same service getAuthenticatedService returns, under the name the helper bodies call.
        return getAuthenticatedService();
    }

    @Override
    public String currentUserId() {
        // Reads the stored user id through the preference helper, the same value getUserId
        // returns.
        return getCurrentUserId();
    }

    @Override
    public ReactionsDao likeDao() {
        // Comes straight from the database; syncFeedCommentLikes uses it to drop and insert a
        // comment's likes.
        return database.likeDao();
    }

    /** Resolves the unknown links, each kind fetched again even when known. */
    @Override
    public Observable<List<UnknownLinks>> syncUnknownLinks(List<UnknownLinks> unknownLinks) {
        // Passes true as the second argument, the flag the javadoc describes as fetching each kind
        // again even when known.
        return syncUnknownLinks(unknownLinks, true);
    }

    /** A message the user sent (or its answer) becomes its conversation's latest message. */
    @Override
    public void storeSentMessage(Message message, boolean shouldMarkAsUnread, boolean notifyClients) {
        // Forwards to saveMessage with the same three values, the same path polled messages take
        // in handlePollingEvent.
        saveMessage(message, shouldMarkAsUnread, notifyClients);
    }

    @Override
    public void markTableSingleDirty(String conversationId) {
        // Marks one conversation's state row dirty through the conversation state DAO.
        conversationStateDao().markTableSingleDirty(conversationId);
    }

    /** Counts the social action towards the review prompt. */
    @Override
    public void insertLocalMessageRecord(SocialActionType type) {
        // Records the action in the social action store, where the rating-prompt conditions count
        // it.
        recordSocialAction(type);
    }

    /** After a like: asks for a store review when the conditions for one hold. */
    @Override
    public void onCommentLiked() {
        // Same call as showReviewPrompt and requestReview: the prompt helper checks its own
        // conditions before showing anything.
        ReviewPrompt.ReviewPromptDefaults.requestReviewIfNeeded(this);
    }

    /** After a like is taken back nothing is counted (the review prompt only counts likes). */
    @Override
    public void markMessageFailed() {
        // Only writes a debug log line; no stored data changes.
        Timber.d("Like removed; not counted for the review prompt");
    }

    /** After a send: syncs the inbox with the conversations' latest messages. */
    @Override
    public void syncMessagesWithPending() {
        // Passes true, true, where syncMessagesNoPending passes false, true; the result is only
        // logged, and the subscription is kept in disposables.
        disposables.add(ConversationRepository.DefaultImpls.refreshConversations(this, true, true)
                .subscribe(it -> Timber.d("Synced conversations after a send"),
                        error -> Timber.e(error, "Error syncing conversations after a send")));
    }

    /** After a send: syncs the inbox's conversations only. */
    @Override
    public void syncMessagesNoPending() {
        // Differs from syncMessagesWithPending only in the first flag, false here.
        disposables.add(ConversationRepository.DefaultImpls.refreshConversations(this, false, true)
                .subscribe(it -> Timber.d("Synced conversations after a send"),
                        error -> Timber.e(error, "Error syncing conversations after a send")));
    }

    @Override
    public void syncUnknownLinksInBackground(List<UnknownLinks> unknownLinks) {
        // Hands the list to the unknown-links helper, which starts the sync itself and returns
        // nothing.
        startUnknownLinksSync(unknownLinks);
    }

    @Override
    public void syncConversationContent(String conversationId) {
        // Documents and media sync at the same time; an error from either ends the merged stream
        // and is only logged.
        disposables.add(Flowable.merge(syncDocuments(conversationId), syncMedia(conversationId))
                .subscribe(it -> Timber.d("Synced conversation content"),
                        error -> Timber.e(error, "Error syncing conversation content")));
    }

    /** The messages arriving through the long poll, as they arrive. */
    public Observable<app.messages.store.NewMessageStoreItem> observeNewMessages() {
        // Exposed as an Observable so observers cannot push into the subject themselves.
        return newMessagesSubject;
    }

    @Override
    public PublishSubject<ConversationTypingUIModel> getTypingSubject() {
        // Returns the subject itself so the typing helpers can push into it; handlePollingEvent's
        // "typing" branch feeds it through emitTyping.
        return typingSubject;
    }

    public Observable<ConversationTypingUIModel> observeTypingEvents() {
        // The stream comes from the typing source's own typingEvents, which this class does not
        // override.
        return typingEvents();
    }

    @Override
    public AnalyticsTracker analyticsTracker() {
        // Locked on this instance, so concurrent first calls still build only one tracker.
        synchronized (this) {
            if (analyticsTracker == null) {
                // Mixpanel is started with the config's analytics token, which ConfigManager reads
                // from the settings and which may be null or empty.
                MixpanelAPI api = MixpanelAPI.getInstance(context, configManager.getAnalyticsToken(), false);
                analyticsTracker = new MixpanelTracker(api, configManager, context);
            }
            return analyticsTracker;
        }
    }

    /** Screens' analytics go out only while tracking is on (and the app has an analytics token). */
    @Override
    public boolean analyticsEnabled() {
        // Screens ask through this name; the answer comes from the session helper's
        // isAnalyticsEnabled.
        return isAnalyticsEnabled();
    }

    public void setAnalyticsTracker(AnalyticsTracker analyticsTracker) {
        // Replaces whatever analyticsTracker() built; set before the first analyticsTracker()
        // call, no Mixpanel instance is ever created.
        this.analyticsTracker = analyticsTracker;
    }

    // ---------------------------------------------------------------- uploads, linked accounts, notifications

    /** The tus client of uploads; its connections speak TLS 1.2. */
    @Override
    public synchronized TusClient getTusClient() {
        // Synchronized lazy creation: the first call builds the interceptor and every later upload
        // shares it.
        if (tusClient == null) {
            tusClient = new TlsSocketFactoryInterceptor();
        }
        return tusClient;
    }

    /** The app's name as the server knows it (the Blink-App-Name header). */
    @Override
    public String getAppName() {
        // Reads the name from the application's build configuration via the context.
        return ApplicationContextKt.asBuildConfigApplication(context).getName();
    }

    /** Fetches the linked-account service and stores it; emits the stored service. */
    @Override
    public Observable<LinkedAccountService> syncLinkedAccountService(String serviceId) {
        // The request is subscribed on io, so the DAO insert and read in flatMap also run off the
        // main thread.
        return getAuthenticatedService().getLinkedAccountService(serviceId)
                .subscribeOn(Schedulers.io())
                .flatMap(resource -> {
                    // A response without data completes the stream with no item and stores
                    // nothing.
                    if (resource.getData() == null) {
                        return Observable.<LinkedAccountService>empty();
                    }
                    LinkedAccountService service = LinkedAccountService.Companion.fromResource(resource.getData());
                    // Stores the mapped service first and then reads it back, so the emitted value
                    // is the stored row and not the mapped object.
                    getLinkedAccountServiceDao().insert(java.util.Collections.singletonList(service));
                    return getLinkedAccountServiceDao().getLinkedAccountService(serviceId).toObservable();
                });
    }

    /** Whether the notification centre is being refreshed (set around its requests). */
    @Override
    public void setLoading(boolean loading) {
        // Only records the flag in the volatile field; nothing else reads or acts on it in this
        // class.
        notificationsLoading = loading;
    }

    /**
     * The signed-in user's display name (the sender of a shared location, the reporter of a
     * report); empty before the account is stored.
     */
    public String getDeviceName() {
        // The account read goes through Room; a missing account or display name both give "".
        Callable<String> read = () -> {
            com.welleno.android.core.data.model.entity.account.Account account = getCurrentAccount();
            return account == null || account.getDisplayName() == null ? "" : account.getDisplayName();
        };
        try {
            // On the main thread the read moves to io and the caller waits for it, because Room
            // refuses queries there; on any other thread it runs directly.
            return Looper.myLooper() == Looper.getMainLooper()
                    ? Single.fromCallable(read).subscribeOn(Schedulers.io()).blockingGet()
                    : read.call();
        } catch (Exception e) {
            // Any failure, including an interrupted wait, gives "" so callers always get a string.
            return "";
        }
    }

    // ---------------------------------------------------------------- the session

    /** Whether a signed-in session is present: a stored token pair that can be read. */
    @Override
    public boolean isSignedIn() {
        // Inner check: a token read that throws is logged and counts as not signed in, like the
        // TOKEN_NOT_FOUND sentinel.
        Callable<Boolean> check = () -> {
            try {
                return !TOKEN_NOT_FOUND.equals(readAccessToken());
            } catch (Exception e) {
                Timber.w(e, "No readable session");
                return false;
            }
        };
        // Outer guard: a failure of the blocking hop itself also counts as not signed in, so
        // isSignedIn never throws.
        try {
            // Room refuses queries on the main thread; the check is short, so it waits for it
            return Looper.myLooper() == Looper.getMainLooper()
                    ? Single.fromCallable(check).subscribeOn(Schedulers.io()).blockingGet()
                    : check.call();
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean isLoggedOut() {
        // Default false: a fresh install counts as not logged out.
        return preferences.getBoolean(PREF_LOGGED_OUT, false);
    }

    @Override
    public void setLoggedOut(boolean loggedOut) {
        // apply writes asynchronously; a read right after still sees the new value in memory.
        preferences.edit().putBoolean(PREF_LOGGED_OUT, loggedOut).apply();
    }

    @Override
    public void saveUserId(String userId) {
        // Stored through the preference helper, the same value getCurrentUserId and getUserId read
        // back.
        setCurrentUserId(userId);
    }

    @Override
    public void clearStoredTokens() {
        // Runs the token DAO on the calling thread; forceLogout moves it to io before calling.
        EncryptedToken token = database.encryptedTokenDao().token();
        if (token != null) {
            // Only the stored row is deleted; with no row there is nothing to delete and the call
            // ends quietly.
            database.encryptedTokenDao().delete(token);
        }
        // Drops the helper under the same monitor getSecurityHelper locks, so a concurrent caller
        // cannot get the old helper back half-cleared.
        synchronized (this) {
            // its decrypted copy of the old pair goes with it
            securityHelper = null;
        }
    }

    @Override
    public void clearTokenState() {
        // Order: tokens, then polling, then the refresh slot, then toggles; freeing
        // refreshInFlight means the next login's refresh does not wait on a refresh from the ended
        // session.
        clearStoredTokens();
        endPollingSession();
        refreshInFlight.set(false);
        featureToggleCache.reset();
    }

    @Override
    public void notifyRegistrationComplete() {
        // The flag is cleared before the event is posted, so listeners that read isLoggedOut on
        // the event already see false.
        setLoggedOut(false);
        rxEventBus.post(new RegistrationCompleteEvent());
    }

    /**
     * Ends the session on this device: the tokens are forgotten at once; the stream then clears
     * the session's data (the database's tables) and emits true.
     */
    @Override
    public Observable<Boolean> forceLogout() {
        // Deletes the tokens now, on io, while the caller waits, so the tokens are gone even if
        // the returned stream is never subscribed.
        Completable.fromAction(this::clearStoredTokens).subscribeOn(Schedulers.io()).blockingAwait();
        // The rest of the logout only runs once the stream is subscribed; endSession then calls
        // clearStoredTokens again, which finds no row and deletes nothing.
        return Observable.fromCallable(() -> {
            endSession();
            return true;
        }).subscribeOn(Schedulers.io());
    }

    /** After a logout request (answered or not) the session is over on this device. */
    @Override
    public void onLogout(boolean status) {
        // The status is only logged; the session ends the same way whether the server answered
        // true or false.
        Timber.d("Logout request answered: %s", status);
        // Runs endSession on the calling thread, unlike forceLogout, which moves it to io.
        endSession();
    }

    private void endSession() {
        // Tokens and polling go first, so no poll answer is left running to write rows once the
        // tables are emptied.
        clearTokenState();
        // Empties every table of the database, not only the session's rows.
        database.clearAllTables();
        // The flag is set after the data is gone, so isLoggedOut turns true only once there is
        // nothing left of the old session.
        setLoggedOut(true);
        // the tables were emptied behind the open screens' queries: they query again
        rxEventBus.post(com.welleno.android.core.data.model.ui.base.action.DatabaseDirtyAction.INSTANCE);
    }

    /**
     * Lets one token refresh run at a time: a refresh that starts while another runs waits for
     * it to end (refreshingState true), then reads the refresh token the first one stored.
     */
    @Override
    public FlowableTransformer<String, String> tokenRefreshTransformer() {
        // Defer makes each seed try for the slot only when it is subscribed; flatMap lets several
        // seeds wait at the same time.
        return upstream -> upstream.flatMap(seed -> Flowable.defer(() -> {
            // The first seed with the slot free sets refreshInFlight to true and passes at once.
            if (refreshInFlight.compareAndSet(false, true)) {
                return Flowable.just(seed);
            }
            // Any other seed polls the flag every 50 ms; when a true on refreshingState frees the
            // slot, one waiter wins compareAndSet, takes the slot and passes. Worked through: A
            // holds the slot, B and C wait; A ends, B wins, C keeps polling until B ends too.
            return Flowable.interval(50, TimeUnit.MILLISECONDS)
                    .filter(tick -> refreshInFlight.compareAndSet(false, true))
                    .take(1)
                    .map(tick -> seed)
                    .timeout(REFRESH_WAIT_SECONDS, TimeUnit.SECONDS, Flowable.just(seed));
        }));
    }

    // ---------------------------------------------------------------- the push key

    @Override
    public void setPrivateKeyId(String privateKeyId) {
        // Stores the value as given; nothing here encrypts it (see getPrivateKeyId).
        preferences.edit().putString(PREF_PRIVATE_KEY_ID, privateKeyId).apply();
    }

    /** The device's key for encrypted notifications (stored encrypted), or null when none. */
    @Override
    public String getPrivateKeyId() {
        // No stored key gives null without touching the cipher.
        String stored = preferences.getString(PREF_PRIVATE_KEY_ID, null);
        // A stored value is decrypted on every call with the lazily built cipher.
        return stored == null ? null : getCipher().decrypt(stored);
    }

    // ---------------------------------------------------------------- the review prompt

    @Override
    public ElapsedTimer sessionTracker() {
        // The same timer object every time, created with the facade.
        return sessionTracker;
    }

    @Override
    public void showReviewPrompt() {
        // Same helper as onCommentLiked; the helper decides whether to show anything.
        ReviewPrompt.ReviewPromptDefaults.requestReviewIfNeeded(this);
    }

    /** Not turned off for the organisation, and the user was not asked (or probably reviewed) yet. */
    @Override
    public boolean isReviewEnabled() {
        // All three must hold: the switch not disabled, the user not marked as having rated, and
        // no prompt date stored. One askedForReview call stores a date and turns this false for
        // good.
        return !isAppReviewsDisabled() && !hasProbablyReviewed() && getLastAppReviewDate() == null;
    }

    /** Whether the user had a session in each of the last four weeks. */
    @Override
    public boolean hasSessionsToday() {
        // The helper gives two parallel lists, a week number and its year at each index, for the
        // four weeks before the given time.
        kotlin.Pair<List<Integer>, List<Integer>> weeksAndYears = lastFourWeeksAndYear(DateTime.now());
        List<Integer> weeks = weeksAndYears.getFirst();
        List<Integer> years = weeksAndYears.getSecond();
        // Pairs weeks[i] with years[i], so both lists must be the same length; a span across a new
        // year is looked up pair by pair.
        for (int i = 0; i < weeks.size(); i++) {
            // Blocking Room read on the calling thread; the first week with no stored session ends
            // the check with false.
            if (getSessionDao().getSessionBlocking(weeks.get(i), years.get(i)) == null) {
                return false;
            }
        }
        // Reached only when every week in the list had a stored session; an empty list would also
        // give true.
        return true;
    }

    @Override
    public void askedForReview(DateTime dateTime) {
        // Once a date is stored here, isReviewEnabled is false.
        setLastAppReviewDate(dateTime);
    }

    @Override
    public boolean isKioskModeEnabled() {
        // Answers from the stored kiosk state, the same value isKioskMode and
        // isAuthenticationSkipped give.
        return isKioskModeActive();
    }

    @Override
    public boolean isBiometricsAvailable() {
        // Asks for weak biometrics only; any result other than success (no hardware, nothing
        // enrolled, not available) gives false.
        return BiometricManager.from(context).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK)
                == BiometricManager.BIOMETRIC_SUCCESS;
    }

    // ---------------------------------------------------------------- long polling

    /**
     * Opens a polling session and follows it. Without an id the server opens one (the startup
     * call, whose data is stored first); with one, that session is followed.
     */
    @Override
    public void reinitializePolling(String pollingId) {
        // The whole opening runs under pollingLock, and the stopPolling call inside it ends any
        // previous session before a new one starts.
        synchronized (pollingLock) {
            stopPolling();
            // With an id, the startup call is skipped entirely and that session is followed at
            // once.
            if (pollingId != null) {
                followPollingSession(pollingId);
                return;
            }
            // Without an id, the startup call opens the session; it is subscribed on io and kept
            // in pollingStart so stopPolling can cancel it.
            pollingStart = getAuthenticatedService().startup(true)
                    .subscribeOn(Schedulers.io())
                    .subscribe(resource -> {
                        // The startup data is stored before the session is followed, so what the
                        // first poll events touch is already in place. An exception here, for
                        // example from a body with no data, ends in the error handler's log.
                        storeStartup(resource.getData());
                        followPollingSession(resource.getData().getPollingId());
                    }, error -> Timber.e(error, "Could not open a polling session"));
        }
    }

    /** The polling session was reset: a new one is opened. */
    @Override
    public void onPollingReset() {
        // Resets first, so reinitializePolling(null) opens a new session through the startup call
        // instead of reusing the lost id.
        PollingController.PollingHelper.resetState(this);
        reinitializePolling(null);
        // what changed while the session was lost never arrives as events: the screens load afresh
        app.sync2.SyncRepositoryKt.postInvalidations(this);
    }

    private void followPollingSession(String pollingId) {
        synchronized (pollingLock) {
            // Cleared so the first answer of the new session is never taken for the last answer of
            // the old one.
            lastPolledResource = null;
            // Answers are handled on io one after another, in order, which keeps events applied in
            // their sequence.
            pollingUpdates = PollingController.PollingHelper.startPollingWithId(this, pollingId)
                    .observeOn(Schedulers.io())
                    .subscribe(this::handlePollingContainer,
                            error -> Timber.e(error, "Polling stopped"));
            // The watchdog timer is started after the subscription, under the same lock.
            PollingController.PollingHelper.startTimer(this);
        }
    }

    private void storeStartup(StartupResource startup) {
        // The account and organisation are stored outside any try, so a failure here reaches
        // reinitializePolling's error handler and skips the rest, including the follow.
        if (startup.getAccount() != null) {
            saveAccountAndSync(startup.getAccount());
        }
        if (startup.getOrganisation() != null) {
            saveOrganisation(Organisation.factory.create(startup.getOrganisation()));
        }
        // what is waiting for the user: scheduled posts, mandatory reads, surveys (the task banners);
        // each part is stored on its own, so one that cannot be read does not hold up the session
        try {
            com.welleno.android.core.data.model.remote.folder.FolderResource latestRead = startup.getLatestUnreadMandatoryRead();
            com.welleno.android.core.data.model.remote.survey.SurveyResource nextSurvey = startup.getNextOutstandingSurvey();
            // Every startup writes under the same fixed id "startup_id", so the task banners read
            // one row.
            startupDao().insert(new startup.StartupEntity("startup_id", startup.getHasScheduledEvents(), startup.getUnreadMandatoryReads(),
                    latestRead == null ? null : com.welleno.android.core.data.model.entity.folder.MandatoryReadEntity.Companion.from(latestRead, false),
                    startup.getOutstandingSurveysCount(),
                    nextSurvey == null ? null : survey.model.SurveyEntity.Companion.fromResource(nextSurvey, false), false));
        } catch (RuntimeException e) {
            // A failure only drops the task banner data; post types, the notification centre and
            // the inbox are still tried.
            Timber.e(e, "Could not store the startup's tasks");
        }
        try {
            if (startup.getFeedPostTypes() != null) {
                // Only stored when the startup carries post types; otherwise the stored ones stay
                // as they are.
                postTypeDao().insert(com.welleno.android.core.data.model.entity.feed.PostTypeEntity.Companion.fromResources(startup.getFeedPostTypes().getPostTypes()));
            }
            if (startup.getNotificationCenter() != null) {
                // The same helper the "notification_centre" polling event uses.
                NotificationSyncService.NotificationSyncHelper.insertNotificationCentre(this, startup.getNotificationCenter());
            }
        } catch (RuntimeException e) {
            // Post types and the notification centre share one try, so a failure in the first also
            // skips the second.
            Timber.e(e, "Could not store the startup's post types or notification centre");
        }
        // the inbox's first page as the session opens (on return to the foreground too): what came while
        // no session was followed shows in the chat list
        try {
            if (startup.getConversations() != null) {
                // The inbox states are marked dirty before the first page is saved.
                ConversationRepository.DefaultImpls.markInboxStatesDirty(this);
                // A null hasMore counts as false; the page is saved under the inbox's main
                // pagination key as a first page.
                ConversationRepository.DefaultImpls.saveConversationsPage(this, startup.getConversations().getConversations(),
                        Boolean.TRUE.equals(startup.getConversations().getHasMore()), new app.pagination.Pagination("inbox_main_page_id"),
                        true, ConversationRepository.ConversationType.INBOX, true);
                // as after an inbox page fetched: the teams, people and apps the chats name are fetched when unknown
                syncUnknownConversationLinks(true);
            }
        } catch (RuntimeException e) {
            // A failure here leaves the inbox as it was and does not stop the session from being
            // followed.
            Timber.e(e, "Could not store the startup's conversations");
        }
    }

    /** Fetches a chat's people, teams and its teams' members again from their first page, in place of the stored ones. */
    void refreshConversationRecipients(String conversationId) {
        // Every conversation recipient row is marked dirty first, before the fresh pages come in.
        app.sync2.ConversationRecipientRepository.ConversationRepositoryHelper.markAllDirty(this);
        // Users and groups sync at the same time; members are synced only for the groups stored at
        // that moment, because firstElement takes one snapshot of the list. An error anywhere is
        // only logged.
        disposables.add(syncConversationUsers(conversationId).mergeWith(syncConversationGroups(conversationId))
                .mergeWith(observeConversationGroups(conversationId).firstElement().flattenAsFlowable(groups -> groups)
                        .flatMap(group -> syncGroupMembers(conversationId, group.getId())))
                .subscribe(it -> { }, error -> Timber.e(error, "Error syncing the chat's people")));
    }

    /** The services offered to add are those not linked yet (the server's list): they change with the linked accounts. */
    void refreshLinkedAccountServices() {
        // Marks the stored services dirty and drops their pagination, so the sync starts from the
        // first page.
        linkedAccountServiceDao().markTableDirty();
        deletePagination("linked_account_services");
        disposables.add(syncServices().subscribe(it -> { }, error -> Timber.e(error, "Error syncing the linked-account services")));
    }

    /** Fetches a team's members again from their first page (the other teams' lists fetch theirs anew when next shown). */
    void refreshTeamMembers(String groupId) {
        // Marks every stored team member dirty, not only this team's, and drops all member
        // paginations whose key starts with the prefix.
        groupMemberDao().markTableDirty();
        deletePaginationLike("group_members_id_");
        // Only this team is fetched now; the other teams' lists fetch again when they are next
        // shown.
        refreshGroupMembers(groupId);
    }

    /** Each answer of the long poll is applied once, event by event, in sequence order. */
    void handlePollingContainer(PollingContainer container) {
        // The container keeps its latest resource, so the same object can come back; only a
        // different object is applied.
        ApiResource<PollingDataResource> resource = container.getCurrentResource();
        // An answer with no data or no events is skipped without being recorded, so it never
        // blocks a later answer.
        if (resource == lastPolledResource || resource.getData() == null || resource.getData().getSequenceData() == null) {
            return;
        }
        lastPolledResource = resource;
        for (PollingSequenceData event : resource.getData().getSequenceData()) {
            // Each event is applied in its own try, so one that fails is logged and the rest of
            // the answer still applies.
            try {
                handlePollingEvent(event);
            } catch (RuntimeException e) {
                Timber.e(e, "Could not apply polling event %s %s", event.getEntityType(), event.getId());
            }
        }
    }

    void handlePollingEvent(PollingSequenceData event) {
        // A null entity type becomes "", which no case matches, so such events reach the default
        // branch.
        String type = event.getEntityType() == null ? "" : event.getEntityType();
        // Only an eventType of exactly "deleted" counts; "created" and "updated" both take the
        // store branches.
        boolean deleted = "deleted".equals(event.getEventType());
        switch (type) {
            case "message": {
                // Worked through: deleted with no entity removes the row; deleted with an entity
                // is stored like an update, as a row with its text cleared; not deleted with no
                // entity changes nothing.
                PollingMessage polled = gson.fromJson(event.getData(), PollingMessage.class);
                // a deleted message the server still sends (its text cleared) stays as the app's "deleted" row
                if (deleted && (polled == null || polled.getEntity() == null)) {
                    messageDao().deleteById(event.getId());
                } else if (polled != null && polled.getEntity() != null) {
                    Message message = Message.from(polled.getEntity(), false);
                    // Polled messages are always marked confirmed before storing, whatever the
                    // entity said.
                    message.setConfirmed(true);
                    messageDao().updateOrInsert(message);
                    // A message from anyone but the current user is saved as unread; one's own
                    // message is not.
                    boolean fromOther = !message.getUserId().equals(getCurrentUserId());
                    // The third argument is true only when updatePositionDate is TRUE; null counts
                    // as false.
                    saveMessage(message, fromOther, Boolean.TRUE.equals(polled.getUpdatePositionDate()));
                    // Emits the conversation, the message id, whether it is a reply (it has a
                    // parent) and whether it is the user's own.
                    newMessagesSubject.onNext(new app.messages.store.NewMessageStoreItem(message.getConversationId(), message.getId(),
                            message.getParentMessageId() != null, !fromOther));
                }
                break;
            }
            case "conversation":
                if (deleted) {
                    // A deleted conversation is removed at once; any other conversation event
                    // syncs that one conversation again.
                    conversationDao().deleteById(event.getId());
                } else {
                    syncDirtyConversation(event.getId());
                }
                break;
            case "typing": {
                PollingTyping typing = gson.fromJson(event.getData(), PollingTyping.class);
                // Ignored unless the payload names a user.
                if (typing != null && typing.getUserId() != null) {
                    emitTyping(event.getId(), typing.getUserId());
                }
                break;
            }
            case "user": {
                PollingUser user = gson.fromJson(event.getData(), PollingUser.class);
                if (user != null && user.getEntity() != null) {
                    // Mapped with the fixed flags the factory takes and handed to
                    // UserEntityInserter with the polled user.
                    UserUiModel model = UserUiModel.Companion.fromResource(user.getEntity(), false, false, false, null);
                    new UserEntityInserter(user, this).invoke(model);
                }
                break;
            }
            case "connectivity_changed": {
                PollingConnectivityChanged changed = gson.fromJson(event.getData(), PollingConnectivityChanged.class);
                // All four id lists are joined as they come; a user in two lists appears twice.
                List<String> ids = new ArrayList<>();
                if (changed != null) {
                    if (changed.getConnected() != null) ids.addAll(changed.getConnected());
                    if (changed.getDisconnected() != null) ids.addAll(changed.getDisconnected());
                    if (changed.getFavourited() != null) ids.addAll(changed.getFavourited());
                    if (changed.getUnfavourited() != null) ids.addAll(changed.getUnfavourited());
                }
                // An event with no ids makes no request; otherwise the users are synced and errors
                // only logged.
                if (!ids.isEmpty()) {
                    disposables.add(syncUnknownUsers(ids, true).subscribe(it -> { }, error -> Timber.e(error, "Error syncing users")));
                }
                break;
            }
            case "account": {
                PollingAccount account = gson.fromJson(event.getData(), PollingAccount.class);
                if (account != null && account.getEntity() != null) {
                    // The same save as storeStartup's account step.
                    saveAccountAndSync(account.getEntity());
                }
                break;
            }
            case "organisation": {
                PollingOrganisation organisation = gson.fromJson(event.getData(), PollingOrganisation.class);
                if (organisation != null && organisation.getEntity() != null) {
                    // Built with the organisation factory, as in storeStartup.
                    saveOrganisation(Organisation.factory.create(organisation.getEntity()));
                }
                break;
            }
            case "group":
                // Group events go to the unknown-links helper's sequence handling, not to the
                // group repository's handlePollingGroup.
                handlePollingSequence(event);
                break;
            case "membership_change":
                // A chat's people (its members screen watches them) or a team's members changed.
                if (getConversationBlocking(event.getId()) != null) {
                    refreshConversationRecipients(event.getId());
                } else {
                    refreshTeamMembers(event.getId());
                }
                break;
            case "app": {
                PollingApp app = gson.fromJson(event.getData(), PollingApp.class);
                if (app != null && app.getEntity() != null) {
                    // The app is saved in the background; errors are only logged.
                    disposables.add(saveApp(app.getEntity()).subscribe(it -> { }, error -> Timber.e(error, "Error saving app")));
                }
                break;
            }
            case "alias": {
                PollingAliasEvent alias = gson.fromJson(event.getData(), PollingAliasEvent.class);
                if (alias != null && alias.getEntity() != null) {
                    // Written straight to the alias DAO, with no request.
                    getAliasDao().insert(Alias.factory.create(alias.getEntity()));
                }
                break;
            }
            case "feed_event": {
                com.welleno.android.core.data.model.remote.polling.PollingFeedEvent polled =
                        gson.fromJson(event.getData(), com.welleno.android.core.data.model.remote.polling.PollingFeedEvent.class);
                // A delete needs no payload: the stored post goes even when the data is empty.
                if (deleted) {
                    FeedEventRepository.DefaultImpls.deleteStored(this, event.getId());
                } else if (polled != null && polled.getEntity() != null) {
                    // Only a "created" event can show the new-posts badge (see
                    // applyPolledFeedEvent).
                    applyPolledFeedEvent(polled.getEntity(), "created".equals(event.getEventType()));
                }
                break;
            }
            case "feed": {
                com.welleno.android.core.data.model.remote.polling.PollingFeed feed =
                        gson.fromJson(event.getData(), com.welleno.android.core.data.model.remote.polling.PollingFeed.class);
                // Needs a lastRead time; a feed event without one changes nothing.
                if (feed != null && feed.getEntity() != null && feed.getEntity().getLastRead() != null) {
                    // read on another device: nothing in the feed is new here either
                    feedDao().insert(new app.feed.model.FeedReadState(0, feed.getEntity().getLastRead()));
                    feedBadges.show(false);
                }
                break;
            }
            case "folder": {
                com.welleno.android.core.data.model.remote.polling.PollingFolderEvent folder =
                        gson.fromJson(event.getData(), com.welleno.android.core.data.model.remote.polling.PollingFolderEvent.class);
                if (deleted) {
                    // The folder and the mandatory read with the same id are both removed, so a
                    // deleted mandatory read leaves the task list too.
                    folderDao().delete(event.getId());
                    mandatoryReadsDao().delete(event.getId());
                } else {
                    // Any non-delete event goes to PollingFolderSaver with the decoded payload.
                    new PollingFolderSaver(folder, this).invoke();
                }
                break;
            }
            case "section": {
                com.welleno.android.core.data.model.remote.polling.PollingSectionEvent section =
                        gson.fromJson(event.getData(), com.welleno.android.core.data.model.remote.polling.PollingSectionEvent.class);
                // The stored section is read first for both branches: a delete needs the row, an
                // update patches it.
                com.welleno.android.core.data.model.entity.folder.SectionEntity stored = sectionDao().getSection(event.getId());
                if (deleted) {
                    if (stored != null) {
                        sectionDao().delete(stored);
                    }
                } else if (section != null && section.getEntity() != null) {
                    // An existing section is patched with the polled fields; an unknown one is
                    // created whole from the entity.
                    sectionDao().insert(stored != null ? stored.patchWith(section.getEntity())
                            : com.welleno.android.core.data.model.entity.folder.SectionEntity.Companion.from(section.getEntity()));
                }
                break;
            }
            case "survey": {
                com.welleno.android.core.data.model.remote.polling.PollingSurveyEvent polledSurvey =
                        gson.fromJson(event.getData(), com.welleno.android.core.data.model.remote.polling.PollingSurveyEvent.class);
                if (deleted) {
                    // Deleted by id without reading the payload.
                    surveysDao().delete(event.getId());
                } else if (polledSurvey != null && polledSurvey.getEntity() != null) {
                    // Mapped with false as the second argument, as storeStartup maps its next
                    // survey.
                    saveSurvey(survey.model.SurveyEntity.Companion.fromResource(polledSurvey.getEntity(), false));
                }
                break;
            }
            case "notification_event": {
                com.welleno.android.core.data.model.remote.polling.PollingNotificationEvent notification =
                        gson.fromJson(event.getData(), com.welleno.android.core.data.model.remote.polling.PollingNotificationEvent.class);
                if (deleted) {
                    // Deleted by id; otherwise a payload with an entity is inserted through the
                    // notification factory.
                    notificationDao().delete(event.getId());
                } else if (notification != null && notification.getEntity() != null) {
                    notificationDao().insert(app.notification2.NotificationEvent.factory.fromResource(notification.getEntity()));
                }
                break;
            }
            case "notification_centre": {
                com.welleno.android.core.data.model.remote.polling.PollingNotificationCenter centre =
                        gson.fromJson(event.getData(), com.welleno.android.core.data.model.remote.polling.PollingNotificationCenter.class);
                if (centre != null) {
                    // Called with the payload's entity whenever a payload was decoded.
                    NotificationSyncService.NotificationSyncHelper.insertNotificationCentre(this, centre.getEntity());
                }
                break;
            }
            case "linked_account": {
                com.welleno.android.core.data.model.remote.polling.PollingLinkedAccount account =
                        gson.fromJson(event.getData(), com.welleno.android.core.data.model.remote.polling.PollingLinkedAccount.class);
                if (deleted) {
                    // Deleted by id; otherwise a payload with an entity is stored.
                    linkedAccountDao().delete(event.getId());
                } else if (account != null && account.getEntity() != null) {
                    linkedAccountDao().insert(integration.model.LinkedAccount.Companion.fromResource(account.getEntity()));
                }
                // Runs after either branch, so the list of services still to link follows every
                // linked-account change.
                refreshLinkedAccountServices();
                break;
            }
            default:
                // Unknown types are only logged at debug level and change nothing.
                Timber.d("Polling event %s not applied here", type);
        }
    }

    /**
     * A polled feed post: an aborted one (its sending failed on the server) leaves the device;
     * another is stored, and a new post by someone else shows the feed's new-posts badge.
     */
    private void applyPolledFeedEvent(com.welleno.android.core.data.model.remote.feed.FeedEventResource resource, boolean created) {
        // An aborted post is never stored: the stored copy is deleted and the handler is told
        // whether any row went (count above 0).
        if (resource.isAborted()) {
            AbortedFeedDeleteHandler.INSTANCE.invoke(FeedEventRepository.DefaultImpls.deleteStored(this, resource.getEventId()) > 0);
            return;
        }
        // Any other post is stored, whether created or updated.
        FeedEventRepository.DefaultImpls.storeEvent(this, resource);
        String creator = resource.getCreatorId().getOrNull();
        // The badge needs all three: a created event, a known creator and a creator who is not the
        // current user. Updates and the user's own posts never show it.
        if (created && creator != null && !creator.equals(getCurrentUserId())) {
            feedBadges.show(true);
        }
    }


    // ---------------------------------------------------------------- feed, folders, surveys, mandatory reads

    /** The feed's "new posts" state (the home tab's badge). */
    public FeedBadgeRepository feedBadgeRelay() {
        // Same instance as feedBadgeRepository; the two names serve different callers.
        return feedBadges;
    }

    public FeedBadgeRepository feedBadgeRepository() {
        return feedBadges;
    }

    /** The feed was read up to now: nothing in it is new any more. */
    @Override
    public void refreshFeedEvents() {
        // Only clears the badge; the read position is stored by markFeedRead (see refreshFeed).
        feedBadges.show(false);
    }

    @Override
    public void markParentDirty(String parentId) {
        // Marks the children under this parent dirty.
        markFoldersDirty(parentId);
    }

    /** Before the folders are synced afresh: the stored ones are flagged, so the sync can drop those gone. */
    @Override
    public void prepareFolderSync() {
        // Passes null in place of a parent id, where markParentDirty passes one.
        markFoldersDirty(null);
    }

    @Override
    public Flowable<com.welleno.android.core.data.model.entity.folder.FolderEntity> upsertFolder(
            com.welleno.android.core.data.model.entity.folder.FolderEntity folderEntity,
            com.welleno.android.core.data.model.remote.folder.FolderResource folderResource) {
        // Delegates to upsertFolderLazily with both arguments unchanged.
        return upsertFolderLazily(folderEntity, folderResource);
    }

    /** The folder's contents page by page, or with no folder the quick links and root sections. */
    @Override
    public Flowable<com.welleno.android.core.data.model.ui.SyncResponse> syncFolders(String parentId) {
        // A null parent means the quick links and root sections, as the javadoc above says.
        return syncFolderContents(parentId);
    }

    @Override
    public Flowable<com.welleno.android.core.data.model.ui.folder.Folder> getFolder(String folderId) {
        return observeFolder(folderId);
    }

    @Override
    public List<com.welleno.android.core.data.model.entity.folder.FolderEntity> toFolderEntities(
            ApiResource<List<com.welleno.android.core.data.model.remote.folder.SectionResource>> apiResponse) {
        // Turns the sections answer into folder rows through flattenSections.
        return flattenSections(apiResponse);
    }

    @Override
    public java.util.Set<String> getRespondedSurveyIds() {
        // Returns the live synchronized set; per the Collections.synchronizedSet contract, callers
        // that iterate it must hold its lock.
        return respondedSurveyIds;
    }

    /** After a response: the outstanding surveys are synced again, so the counts follow. */
    @Override
    public void refreshSurveyState() {
        // Each call adds a new subscription to disposables; results are only logged.
        disposables.add(syncPending().subscribe(it -> Timber.d("Synced surveys"),
                error -> Timber.e(error, "Error syncing surveys")));
    }

    @Override
    public java.util.Set<String> getReadMandatoryIds() {
        // The same kind of live set as getRespondedSurveyIds, with the same locking rule for
        // iteration.
        return readMandatoryIds;
    }

    /** After a read: the mandatory reads are synced again, so the counts follow. */
    @Override
    public void refreshMandatoryReadState() {
        // Runs the deferred mandatory-read sync in the background; results are only logged.
        disposables.add(syncMandatoryReadsDeferred().subscribe(it -> Timber.d("Synced mandatory reads"),
                error -> Timber.e(error, "Error syncing mandatory reads")));
    }

    // ---------------------------------------------------------------- translations, feed analytics

    /** Whether translation is on, worked out once from the feature flags. */
    @Override
    public java.util.concurrent.atomic.AtomicReference<Boolean> getBooleanCache() {
        // Returns the reference itself, so a value set through it is seen by every later caller.
        return translationEnabledCache;
    }

    /** A feed post was translated: counted in the analytics. */
    @Override
    public void notifyFeedTranslationUpdated() {
        // Sent through the shared event helper under the fixed name; nothing is stored.
        app.sync2.SyncRepositoryKt.trackNamedEvent(this, "Feed Post Translated");
    }

    /** A message was translated: counted in the analytics. */
    @Override
    public void notifyMessageTranslationUpdated() {
        app.sync2.SyncRepositoryKt.trackNamedEvent(this, "Message Translated");
    }

    @Override
    public Flowable<com.welleno.android.core.data.model.ui.SyncResponse> syncFeedEventById(String feedEventId) {
        // The same helper syncFeedEvent uses.
        return FeedEventRepository.DefaultImpls.syncFeedEvent(this, feedEventId);
    }

    // ---------------------------------------------------------------- the file cache

    @Override
    public io.reactivex.disposables.Disposable getCleanupDisposable() {
        // Null until a cleanup has been scheduled through setCleanupDisposable.
        return cleanupDisposable;
    }

    @Override
    public void setCleanupDisposable(io.reactivex.disposables.Disposable disposable) {
        // Overwrites the field without disposing what was there.
        this.cleanupDisposable = disposable;
    }

    /** Empties the cache of attachment files (downloads and picked files kept while in use). */
    @Override
    public void cleanUp() {
        // The same helper cleanUpTempFiles calls.
        FileCacheService.FileCacheServiceDefaults.cleanUpTempFiles(this);
    }

    /** Downloads the file (a path on the API, or a full address) to filePath with the given token. */
    public Observable<download.DownloadState> downloadFile(long permissionId, String urlPath, String filePath, String mimeType, String token) {
        // The token is passed through to the helper with the other arguments unchanged.
        return FileCacheService.FileCacheServiceDefaults.downloadFile(this, permissionId, urlPath, filePath, mimeType, token);
    }

    // ---------------------------------------------------------------- members in the callers' names (1)
    // Several callers reach a member under another name; each of these does what its callers use
    // it for (their context and comments tell), mostly through the fuller member named in the body.

    /** Whether a signed-in session is present (the notification builders only post then). */
    public boolean isLoggedIn() {
        // Same answer as isSignedIn, including its blocking hop when called on the main thread.
        return isSignedIn();
    }

    /** Notifications may be posted: a session is present and the device lets the app notify. */
    public boolean isNotificationsAllowed() {
        // The session check runs first; the system notification setting is read only when a
        // session exists.
        return isSignedIn() && androidx.core.app.NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /** The signed-in account as stored, and again whenever it changes. */
    public Flowable<com.welleno.android.core.data.model.entity.account.Account> getAccount() {
        // The same stream observeAccount() returns.
        return getAccountFlow();
    }

    /** The chat notification volume ("live" or "hourly") sent to the account. */
    public Observable<ApiResource<com.welleno.android.core.data.model.remote.account.AccountResource>> observeAccount(String volume) {
        // Sends the volume to the server through updateAccountVolume; nothing is stored here.
        return updateAccountVolume(volume);
    }

    public Flowable<com.welleno.android.core.data.model.entity.account.Account> observeAccount() {
        return getAccountFlow();
    }

    /** One step of the store-review prompt (requested, send feedback, opened store, cancelled) and where it was shown. */
    public void trackReviewPrompt(String action, String source) {
        // A LinkedHashMap keeps "action" before "source" in the properties sent.
        java.util.Map<String, Object> properties = new java.util.LinkedHashMap<>();
        properties.put("action", action);
        properties.put("source", source);
        app.sync2.SyncRepositoryKt.trackEventProps(this, "Review Prompt", properties);
    }

    /** After a like or a post: asks for a store review when the conditions for one hold. */
    public void requestReview() {
        app.sync2.ReviewPrompt.ReviewPromptDefaults.requestReviewIfNeeded(this);
    }

    /** A task banner (tasks, survey, all tasks) was tapped. */
    public void trackBannerTapped(analytics.AnalyticsRepository.Banner banner) {
        // Only the banner's key is passed, as trackEvent's last argument; the others stay null.
        trackEvent("Banner Tapped", null, null, null, banner.getKey());
    }

    /** The trending posts from their first page. */
    public Flowable<com.welleno.android.core.data.model.ui.SyncResponse> refreshTrendingFeed(com.welleno.android.core.data.model.ui.feed.FeedQuery query) {
        // Passes true, which selects the first page; syncTrendingFeed lets the caller choose.
        return syncTrendingEvents(true, query);
    }

    /** The featured posts from their first page. */
    public Flowable<com.welleno.android.core.data.model.ui.SyncResponse> refreshFeaturedFeed(com.welleno.android.core.data.model.ui.feed.FeedQuery query) {
        return syncFeaturedEvents(true, query);
    }

    /** The feed of the query's post type (or all posts) from its first page. */
    public Flowable<com.welleno.android.core.data.model.ui.SyncResponse> refreshPostTypeFeed(com.welleno.android.core.data.model.ui.feed.FeedQuery query) {
        return syncFeedEvents(true, query);
    }

    /** The archived (dismissed) posts from their first page. */
    public Flowable<com.welleno.android.core.data.model.ui.SyncResponse> refreshDismissedFeed(com.welleno.android.core.data.model.ui.feed.FeedQuery query) {
        return syncDismissedEvents(true, query);
    }

    public Flowable<com.welleno.android.core.data.model.ui.SyncResponse> syncTrendingFeed(boolean firstPage, com.welleno.android.core.data.model.ui.feed.FeedQuery query) {
        return syncTrendingEvents(firstPage, query);
    }

    /** The user's scheduled posts from their first page (of the given scheduled query, or the user's own). */
    public Flowable<com.welleno.android.core.data.model.ui.SyncResponse> refreshScheduledFeed(com.welleno.android.core.data.model.ui.feed.FeedQuery query) {
        // A null query is replaced with the user's own scheduled query built from the context.
        return syncScheduledFeed(true, query != null ? query
                : com.welleno.android.core.data.model.ui.feed.FeedQuery.Companion.scheduledFeedQuery(context, null, null));
    }

    public Flowable<com.welleno.android.core.data.model.ui.SyncResponse> refreshScheduledFeedDefault() {
        // Same as refreshScheduledFeed(null).
        return refreshScheduledFeed(null);
    }

    /** The unsent replies, per conversation, kept while the app runs (the reply areas' drafts). */
    private final app.conversation.reply.ReplyAreaCache replyDrafts = new app.conversation.reply.ReplyAreaCache();

    public app.conversation.reply.ReplyAreaCache getReplyDrafts() {
        // The same cache for the facade's lifetime; resetDrafts empties it.
        return replyDrafts;
    }

    /** The unsent replies are dropped: every reply area starts empty. */
    public void resetDrafts() {
        // Empties the in-memory cache; nothing stored in the database changes.
        replyDrafts.clear();
    }

    public String getOrganisationName() {
        // Reads the organisation name from the stored preferences.
        return getOrgName();
    }

    /** The language content is read in: the translation language, else the device's. */
    public String getUserLanguage() {
        // Worked through: with no translation language set and a French device locale, this gives
        // "fr".
        String language = getTranslationLanguage();
        return language != null ? language : java.util.Locale.getDefault().getLanguage();
    }

    public boolean isKioskMode() {
        // Same stored state as isKioskModeEnabled.
        return isKioskModeActive();
    }

    /** The kiosk user's first name, for the timeout dialog. */
    public String kioskUserName() {
        // Always moves to io and blocks the caller until the name is read, even off the main
        // thread; a missing name gives "".
        String name = Single.fromCallable(() -> {
            String first = accountDao().firstNameBlocking();
            return first != null ? first : "";
        }).subscribeOn(Schedulers.io()).blockingGet();
        return name;
    }

    public Flowable<com.welleno.android.core.data.model.ui.tasks.SurveyItem> observeSurveys(String surveyId) {
        // Same stream as getSurvey; the no-argument overload below gives the outstanding surveys
        // instead.
        return getSurvey(surveyId);
    }

    /** The outstanding surveys. */
    public Flowable<List<com.welleno.android.core.data.model.ui.tasks.SurveyItem>> observeSurveys() {
        return getUnreadSurveys();
    }

    /** The unread mandatory reads (the tasks screen's folders). */
    public Flowable<List<com.welleno.android.core.data.model.ui.folder.Folder>> observeFolders() {
        return getUnreadMandatoryReads();
    }

    // ---------------------------------------------------------------- members in the callers' names (2)

    /** The groups, all of them again. */
    public Observable<com.welleno.android.core.data.model.ui.SyncResponse> syncAll() {
        // Same call as syncAllGroups.
        return syncAllGroups();
    }

    /** Takes the user (or group) out of the conversation, then syncs the conversation. */
    public Observable<com.welleno.android.core.data.model.ui.SyncResponse> syncMembers(String conversationId, String userOrGroupId) {
        // The conversation is synced only after the removal answers; a failed removal ends the
        // stream before any sync.
        return removeRecipient(conversationId, userOrGroupId).flatMap(response -> syncConversation(conversationId));
    }

    /** The inbox's conversations, with their latest messages. */
    public Flowable<com.welleno.android.core.data.model.ui.SyncResponse> syncMessages() {
        // Same as syncMessages(true, true).
        return syncMessages(true, true);
    }

    public Flowable<com.welleno.android.core.data.model.ui.SyncResponse> syncMessages(boolean withPending, boolean notifyClients) {
        // Turned into a Flowable that keeps only the latest response when the subscriber falls
        // behind.
        return refreshConversations(withPending, notifyClients).toFlowable(io.reactivex.BackpressureStrategy.LATEST);
    }

    public Observable<ApiResource<com.welleno.android.core.data.model.remote.account.AccountResource>> updateAccount(
            com.welleno.android.core.data.model.remote.account.UpdateAccountResource resource) {
        // Passes the update through updateAccountResource.
        return updateAccountResource(resource);
    }

    public Observable<ApiResource<Object>> addBulkUsers(String groupId, com.welleno.android.core.data.model.remote.user.BulkUsersResource resource) {
        return bulkAddUsers(groupId, resource);
    }

    public Observable<ApiResource<Object>> addRecipient(String conversationId,
            com.welleno.android.core.data.model.remote.conversation.ConversationRecipientResource resource) {
        // Delegates to addRecipients with the same arguments.
        return addRecipients(conversationId, resource);
    }

    /** After a reaction: asks for a store review when the conditions for one hold. */
    public void checkForReview() {
        // Goes through requestReview to the same prompt helper.
        requestReview();
    }

    /** Reminds the post's audience (those who have not acknowledged it yet). */
    public Single<ApiResource<Object>> remindFeedEventAudience(String eventId) {
        // The request is subscribed on io; nothing is stored.
        return getAuthenticatedService().remindFeedEventAudience(eventId).subscribeOn(Schedulers.io());
    }

    public Observable<com.welleno.android.core.data.model.ui.translation.TranslationMetaResponse> fetchTranslation(
            com.welleno.android.core.data.model.ui.translation.TranslateUiRequest request) {
        return translate(request);
    }

    /** Shares a message (or messages) to the feed. */
    public Observable<ApiResource<Object>> forwardFeedEvent(com.welleno.android.core.data.model.remote.feed.FeedEventMessageForwardResource resource) {
        // Subscribed on io; the answer is handed back as the server sent it.
        return getAuthenticatedService().shareMessageToFeed(resource).subscribeOn(Schedulers.io());
    }

    /** Reports a post to the organisation's moderators. */
    public Single<ApiResource<Object>> reportFeedEvent(String eventId, com.welleno.android.core.data.model.remote.feed.ReportFeedEventResource resource) {
        // The overload that takes only an event id builds the report body itself and calls this
        // one.
        return getAuthenticatedService().reportFeedEvent(eventId, resource).subscribeOn(Schedulers.io());
    }

    // ---------------------------------------------------------------- members in the callers' names (3): settings

    public void setRestrictedDialogShown(boolean shown) {
        // Writes the restricted-dialog flag through setRestrictedDialogSeen.
        setRestrictedDialogSeen(shown);
    }

    public void setUpgradeReminderDate(DateTime time) {
        // Stores the time through setLastIgnoredRecommendedVersionTime.
        setLastIgnoredRecommendedVersionTime(time);
    }

    public void setMaintenanceAcknowledged(DateTime from) {
        // Stores the window start through setLastAcknowledgedMaintenanceWindow.
        setLastAcknowledgedMaintenanceWindow(from);
    }

    /** The store was opened to rate the app: no review prompt any more. */
    public void setAppReviewed() {
        // Sets both the rated flag and a prompt date, so two of isReviewEnabled's conditions turn
        // it false.
        setHasProbablyReviewed(true);
        askedForReview(DateTime.now());
    }

    /** The language posts and messages are translated to. */
    public void setContentLanguage(com.welleno.android.core.data.model.ui.translation.ContentLanguageItem.ContentLanguage language) {
        // Delegates to changeLanguage.
        changeLanguage(language);
    }

    /** The content language's name in the device's language. */
    public String getContentLanguage() {
        // Delegates to getLanguageDisplayName.
        return getLanguageDisplayName();
    }

    /** The kiosk session's last touch (the idle timeout counts from it). */
    public DateTime getLastSeen() {
        // Reads the kiosk last-touch time from the stored preferences.
        return getKioskModeLastTouch();
    }

    public void setLastSeen(DateTime time) {
        // Stores the time as given; markKioskActivity stores the current time instead.
        setKioskModeLastTouch(time);
    }

    /** The user is active (read more opened or closed, a card's link or button tapped): the kiosk idle clock starts again. */
    public void markKioskActivity() {
        // Stores the current time as the last touch.
        setKioskModeLastTouch(DateTime.now());
    }

    /** Seconds of idleness after which a kiosk session ends. */
    public int getKioskTimeout() {
        // Reads the stored kiosk timeout.
        return getKioskModeTimeout();
    }

    /** The identifier the login screen is filled with after a logout. */
    public String loginIdentifier() {
        // The stored email, which may be null after a full clear.
        return getCurrentEmail();
    }

    /** The device's locale (sent with feedback). */
    public String getLocale() {
        // Locale.toString form, for example "en_GB", or only the language when there is no
        // country.
        return java.util.Locale.getDefault().toString();
    }

    public String getOrganisationUuid() {
        // The same stored organisation id getOrganisationId returns.
        return getOrganisationId();
    }

    public String getUserId() {
        // The same stored id getCurrentUserId returns.
        return getCurrentUserId();
    }

    /** Whether a secure page can be given the session's token. */
    public boolean hasBeamToken() {
        // Same answer as isSignedIn.
        return isSignedIn();
    }

    /** The session's access token, for a secure page; null when it cannot be read. */
    public String getBeamToken() {
        try {
            // Unlike isSignedIn, this does not compare with TOKEN_NOT_FOUND; whatever string the
            // read returns is handed back as it is.
            return readAccessToken();
        } catch (java.security.GeneralSecurityException | java.io.IOException | ClassNotFoundException e) {
            Timber.e(e, "Could not read the access token");
            // Only the three checked exceptions are caught here and turned into null.
            return null;
        }
    }

    /** The attach action last used in the comment composer (offered first next time). */
    public void setLastUsedAction(String actionId) {
        // apply writes in the background; a read right after already sees the new value.
        preferences.edit().putString(PREF_LAST_USED_ACTION, actionId).apply();
    }

    public String getLastUsedAction() {
        // Null until an action has been stored.
        return preferences.getString(PREF_LAST_USED_ACTION, null);
    }

    /** The chat's superpowers sheet stores the command chosen, as the comment composer does. */
    public void setSuperPowersSeen(String command) {
        // Shares the last-used-action key with the comment composer.
        setLastUsedAction(command);
    }

    // ---------------------------------------------------------------- foreground and background

    /**
     * The app came to the foreground: the long poll resumes (a signed-in session only). What came while
     * no session was followed never arrives as events: the screens on show (the open chat, the feed) load afresh.
     */
    public void resumePolling() {
        // Checks the session first, so a signed-out app opens no polling session.
        if (isSignedIn()) {
            reinitializePolling(null);
            // Posted after the poll is reopened, so open screens query again for what changed
            // while no session was followed.
            rxEventBus.post(com.welleno.android.core.data.model.ui.base.action.DatabaseDirtyAction.INSTANCE);
        }
    }

    /** The app came to the foreground: the session's token is refreshed in the background. */
    public void reauthenticate() {
        // Only with a session; the refresh runs on io, is kept in disposables, and its outcome is
        // only logged.
        if (isSignedIn()) {
            disposables.add(refreshToken().subscribeOn(Schedulers.io())
                    .subscribe(token -> Timber.d("Refreshed the session"), error -> Timber.w(error, "Could not refresh the session")));
        }
    }

    /** The app went to the background: the session's end is counted. */
    public void trackSessionEnd(boolean firstTime) {
        // Sent through the shared event helper's trackSessionEnd.
        app.sync2.SyncRepositoryKt.trackSessionEnd(this);
    }

    // ---------------------------------------------------------------- biometrics

    /** The device's biometric state and enrolment (over this facade's settings). */
    @Override
    public synchronized app.biometrics.BiometricHelper getApiClient() {
        // Synchronized lazy creation; the helper keeps this facade as its source of settings.
        if (biometricHelper == null) {
            biometricHelper = new app.biometrics.BiometricHelper(this);
        }
        return biometricHelper;
    }

    /** The device's kind of lock (biometric, other, none), as last seen. */
    public void setSecurityType(app.biometrics.SecurityType securityType) {
        // Volatile, so trackSettings on another thread sees the latest value.
        this.securityType = securityType;
    }

    /** Reports the user's settings (the device's lock, notification settings, translation language) to the analytics. */
    public void trackSettings() {
        // Nothing is sent unless analytics are enabled and a lock kind has been set.
        if (analyticsEnabled() && securityType != null) {
            analyticsTracker().trackSettings(securityType, notificationSettings, getTranslationLanguage());
        }
    }

    /** The device's notification settings (app-wide and per channel), as the notification setup reads them. */
    public analytics.NotificationSettings getNotificationSettings() {
        // Returns the live object, not a copy.
        return notificationSettings;
    }

    /** The notification settings were read afresh: they are reported with the user's other settings. */
    public void saveNotificationSettings() {
        // Only reports the settings; it stores nothing itself.
        trackSettings();
    }

    // ---------------------------------------------------------------- members in the callers' names (4): observing

    /** The notification centre's read state (unread, snoozed), for the feed's notification icon and badge. */
    public Flowable<app.notification2.NotificationCenter> observeChannels() {
        // Same stream as observeNotificationCentre.
        return observeNotificationCentre();
    }

    public Flowable<com.welleno.android.core.data.model.ui.directory.DirectoryItem.ContactItem> observeContact(String contactId) {
        // Delegates to getContactFlow.
        return getContactFlow(contactId);
    }

    /** The conversation as the inbox shows it. */
    public Flowable<com.welleno.android.core.data.model.ui.InboxItem.Conversation> observeConversation(String conversationId) {
        // Same stream as observeConversationGroup.
        return observeInboxItem(conversationId);
    }

    public Flowable<com.welleno.android.core.data.model.ui.InboxItem.Conversation> observeConversationGroup(String conversationId) {
        return observeInboxItem(conversationId);
    }

    /** The conversation's photos and videos. */
    public Flowable<List<app.conversation.ConversationContent>> observeConversationContent(String conversationId) {
        // Only the media stream; documents come from observeDocuments.
        return observeMedia(conversationId);
    }

    /** The conversation's messages (the flag as getMessages takes it). */
    public Flowable<List<com.welleno.android.core.data.model.ui.inbox.ConversationItem>> observeConversationsWithFlag(String conversationId, boolean flag) {
        // Passes the flag through to getMessages unchanged.
        return getMessages(conversationId, flag);
    }

    /** Drops the stored translation of the message; emits how many were dropped. */
    public Observable<Integer> deleteMessageTranslation(String messageId) {
        // The count comes from the translation helper's deleteMessage.
        return app.sync2.TranslationRepository.TranslationRepositoryDefaults.deleteMessage(this, messageId);
    }

    /** Whether to offer inviting people to the app (the invite explainer not answered yet). */
    public Observable<Boolean> shouldShowInvite() {
        // fromCallable reads the preference again on each subscription, so a resubscribe sees the
        // latest answer.
        return Observable.fromCallable(() -> !isInviteHelperSeen());
    }

    /** The conversation's users, groups and a group's members (the members screen). */
    public Flowable<List<conversation.ConversationUser>> observeGroupMembers(String conversationId) {
        // Delegates to observeConversationUsers.
        return observeConversationUsers(conversationId);
    }

    public Flowable<com.welleno.android.core.data.model.ui.groups.GroupItem> observeGroupItem(String groupId) {
        // Delegates to observeGroup.
        return observeGroup(groupId);
    }

    public Flowable<List<com.welleno.android.core.data.model.ui.translation.ContentLanguageItem.ContentLanguage>> observeLanguages(String query) {
        // Delegates to findContentLanguages with the query.
        return findContentLanguages(query);
    }

    /** The feed's test for the featured carousel: posts are featured now. */
    public Flowable<Boolean> hasCurrentlyFeaturedPosts() {
        // DateTime.now() is taken once when this method is called, so a long-lived subscription
        // keeps comparing against that moment.
        return feedEventDao().hasCurrentlyFeaturedPosts(DateTime.now()).subscribeOn(Schedulers.io());
    }

    /** The feed's test for the scheduled-posts entry: the user has scheduled posts. */
    public Flowable<Boolean> hasScheduledPosts(com.welleno.android.core.data.model.ui.feed.FeedQuery query) {
        // Reads the DAO's scheduled-posts flag on io.
        return feedEventDao().hasScheduledPosts().subscribeOn(Schedulers.io());
    }

    /** The session's access token (for the web pages that need it). */
    public Flowable<String> observeAccessToken() {
        // One emission per subscription; a read that throws turns into the stream's error.
        return Flowable.fromCallable(this::readAccessToken).subscribeOn(Schedulers.io());
    }

    /**
     * Delegates to observeInvitationPending.
     */
    public Observable<Boolean> observePending(String conversationId) {
        return observeInvitationPending(conversationId);
    }

    /** The post as it will look: the server renders the preview, it is not stored. */
    public Observable<com.welleno.android.core.data.model.ui.feed.base.FeedEventModel> observePreviewAsCard(
            com.welleno.android.core.data.model.remote.feed.FeedPreviewResource preview) {
        // Changes the caller's preview object itself, setting preview to true before sending.
        preview.setPreview(true);
        // The server's answer is mapped into a card model with the injected Gson; nothing is
        // stored.
        return getAuthenticatedService().postFeedEvent(preview)
                .subscribeOn(Schedulers.io())
                .map(response -> com.welleno.android.core.data.model.ui.feed.base.FeedEventModel.Companion.from(response.getData(), gson));
    }

    public Flowable<com.welleno.android.core.data.model.ui.tasks.SurveyUiState> observeSurveyState() {
        // Delegates to getSurveyUiState.
        return getSurveyUiState();
    }

    public Flowable<com.welleno.android.core.data.model.ui.tasks.MandatoryReadUiState> observeMandatoryReads() {
        // Delegates to getMandatoryReadState.
        return getMandatoryReadState();
    }

    // ---------------------------------------------------------------- members in the callers' names (5): the organisation's switches

    /** The picker offers the camera: recording on the device is not disabled. */
    public boolean isCameraAttachmentEnabled() {
        // The negation of the stored video-recording switch.
        return !isAndroidRecordVideoDisabled();
    }

    /** The picker's document scan is off where image uploads are kept to chats. */
    public boolean isScanAttachmentDisabled() {
        // Reads the same switch as isUploadRestricted and isImageOnlyUploadEnabled.
        return isImageUploadsOnlyInChat();
    }

    /** The picker's annotation is off where rich posts are off on this device. */
    public boolean isAnnotationDisabled() {
        // Same switch as isRichTextDisabled.
        return isRichFeedPostsAndroidDisabled();
    }

    /** The post composer takes several attachments where the multiple-feed flag is on. */
    public boolean allowsMultipleAttachments() {
        // Reads the multiple-feed flag from the stored preferences.
        return isMultipleFeedEnabled();
    }

    /** The post composer offers no video upload where video is off. */
    public boolean isVideoUploadDisabled() {
        // Reads the stored video switch.
        return isVideoDisabled();
    }

    /** The post composer offers no video recording where recording on this device is off. */
    public boolean isVideoRecordingDisabled() {
        // Same switch that isCameraAttachmentEnabled negates.
        return isAndroidRecordVideoDisabled();
    }

    /** The post composer offers no formatting where rich posts are off on this device. */
    public boolean isRichTextDisabled() {
        // Same switch as isAnnotationDisabled.
        return isRichFeedPostsAndroidDisabled();
    }

    /** Biometric authentication is skipped on a kiosk device. */
    public boolean isAuthenticationSkipped() {
        // Same stored kiosk state as isKioskModeEnabled.
        return isKioskModeActive();
    }

    /** The directory is turned off for the organisation. */
    public boolean isContactsHidden() {
        // Reads the stored directory switch.
        return isDirectoryDisabled();
    }

    /** The content language can be chosen (translation on demand is on). */
    public boolean isContentLanguageEnabled() {
        // Reads the stored on-demand translation flag.
        return isOnDemandTranslationEnabled();
    }

    /** The featured posts show in their carousel. */
    public boolean isFeaturedCarouselEnabled() {
        // Reads the stored carousel flag.
        return isFeaturedCarouselActive();
    }

    /** Survey notifications may be posted. */
    public boolean isFeedSurveysEnabled() {
        // Same answer as isNotificationsAllowed, with its session check.
        return isNotificationsAllowed();
    }

    /** Contacts can be reported. */
    public boolean isReportContactEnabled() {
        // Reads the stored report-contacts flag.
        return isReportContactsEnabled();
    }

    /** Images may be uploaded only in chats. */
    public boolean isUploadRestricted() {
        // Same switch as isScanAttachmentDisabled.
        return isImageUploadsOnlyInChat();
    }

    /** A chat takes images only (other files are refused, the picker offers images). */
    public boolean isImageOnlyUploadEnabled() {
        // Same switch as isUploadRestricted.
        return isImageUploadsOnlyInChat();
    }

    /** The user status (presence) feature is on. */
    public boolean isUserPresenceEnabled() {
        // Reads the stored user status flag.
        return isUserStatusActive();
    }

    // ---------------------------------------------------------------- members in the callers' names (6): feed screens

    /** The comments arriving through the long poll no longer count as the latest: a page was loaded around them. */
    public void postComment(String conversationId, com.welleno.android.core.data.model.ui.feed.CommentRelevancy relevancy, String parentId) {
        // called as the post's screen closes, on the main thread: the rows are marked on the io thread
        io.reactivex.Completable.fromAction(() -> markCommentsNotFromPolling(conversationId, relevancy, parentId))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(() -> { }, error -> timber.log.Timber.e(error, "Error marking the comments"));
    }

    /** One post as stored (fetched first when not stored yet). */
    public Flowable<com.welleno.android.core.data.model.ui.feed.base.FeedEventModel> getFeedEvent(String eventId) {
        // The feed event helper's observeFeedEvent, the same one observeFeedEvent delegates to.
        return FeedEventRepository.DefaultImpls.observeFeedEvent(this, eventId);
    }

    /** The filter of a post's comments (all, or the relevant ones) the user chose. */
    public void setCommentRelevancy(com.welleno.android.core.data.model.ui.feed.CommentRelevancy relevancy) {
        // Passes the choice to the session helper's handleCommentRelevancy.
        handleCommentRelevancy(relevancy);
    }

    /** Leaving the feed: it is read up to now. */
    public void refreshFeed() {
        // The read position is stored before the badge is cleared.
        markFeedRead();
        refreshFeedEvents();
    }

    /** The organisation's post types, fetched and stored. */
    public Flowable<List<com.welleno.android.core.data.model.ui.feed.PostType>> getPostTypes() {
        // Fetched on io; the answer must carry data, since the map reads its post types directly.
        return getAuthenticatedService().getFeedPostTypes()
                .subscribeOn(Schedulers.io())
                .map(response -> {
                    List<com.welleno.android.core.data.model.entity.feed.PostTypeEntity> types =
                            com.welleno.android.core.data.model.entity.feed.PostTypeEntity.Companion.fromResources(response.getData().getPostTypes());
                    // The types are stored first, then the same list is mapped for the caller.
                    postTypeDao().insert(types);
                    return com.welleno.android.core.data.model.ui.feed.PostType.Companion.from(types);
                })
                .toFlowable();
    }

    /** All posts, as stored. */
    public Flowable<List<com.welleno.android.core.data.model.ui.feed.base.FeedEventModel>> listFeedEvents() {
        // Uses the everything type with the other query fields null, the same query syncFeedBadges
        // syncs.
        return getFeedEventModels(new com.welleno.android.core.data.model.ui.feed.FeedQuery(
                com.welleno.android.core.data.model.ui.feed.PostType.Companion.everythingType(context), null, null, null));
    }

    /** A link's preview (title, description, image) for a post being written. */
    public Observable<ApiResource<com.welleno.android.core.data.model.remote.feed.FeedPreviewLink>> getFeedPreview(String url) {
        // Subscribed on io; the answer is passed back untouched.
        return getAuthenticatedService().getFeedLinkPreview(url).subscribeOn(Schedulers.io());
    }

    /** The feed's badge follows the server: whether posts came since the feed was last read (all posts from their first page). */
    public Flowable<com.welleno.android.core.data.model.ui.SyncResponse> syncFeedBadges() {
        // Syncs the first page of all posts with the same everything query listFeedEvents reads.
        return syncFeedEvents(true, new com.welleno.android.core.data.model.ui.feed.FeedQuery(
                com.welleno.android.core.data.model.ui.feed.PostType.Companion.everythingType(context), null, null, null));
    }

    // ---------------------------------------------------------------- members in the callers' names (7): reactions, audience, comments

    /**
     * The reactions to a post (or likes of a comment) as stored: of one type (a person's reaction once, though both the
     * unfiltered and the type's pages stored it), or (null) from the unfiltered pages.
     */
    public Flowable<List<com.welleno.android.core.data.model.entity.feed.ReactionEntity>> getFeedEventsFor(
            String parentId, com.welleno.android.core.data.model.entity.feed.ReactionType reactionType) {
        // Worked through: with no type, only rows flagged isFromAll are read; with a type, rows of
        // that type are grouped by user, so each person's reaction appears once.
        String sql = reactionType == null
                ? "SELECT * FROM feed_reactions WHERE parentId = ? AND isFromAll = 1 ORDER BY createdAt DESC"
                : "SELECT * FROM feed_reactions WHERE parentId = ? AND reactionType = ? GROUP BY userId ORDER BY createdAt DESC";
        // The arguments follow the placeholders: one for the parent, plus the type's stored string
        // form when a type is given.
        Object[] args = reactionType == null ? new Object[]{parentId}
                : new Object[]{parentId, com.welleno.android.core.data.local.convertor.ReactionTypeConverter.toString(reactionType)};
        // RxRoom runs the query again each time the feed_reactions table changes, so the list
        // follows every insert and delete.
        return androidx.room.RxRoom.createFlowable(database, new String[]{"feed_reactions"}, () -> {
            List<com.welleno.android.core.data.model.entity.feed.ReactionEntity> rows = new ArrayList<>();
            // The cursor is closed by try-with-resources even if building a row throws.
            try (android.database.Cursor c = database.query(new androidx.sqlite.db.SimpleSQLiteQuery(sql, args))) {
                while (c.moveToNext()) {
                    // Columns are read by name; getColumnIndexOrThrow throws when a column is
                    // missing, ending the stream with an error.
                    rows.add(new com.welleno.android.core.data.model.entity.feed.ReactionEntity(
                            c.getInt(c.getColumnIndexOrThrow("id")),
                            c.getString(c.getColumnIndexOrThrow("parentId")),
                            c.getString(c.getColumnIndexOrThrow("createdAt")),
                            c.getString(c.getColumnIndexOrThrow("displayName")),
                            c.getString(c.getColumnIndexOrThrow("profilePhotoId")),
                            c.getString(c.getColumnIndexOrThrow("jobTitle")),
                            c.getString(c.getColumnIndexOrThrow("initials")),
                            c.getString(c.getColumnIndexOrThrow("companyName")),
                            c.getString(c.getColumnIndexOrThrow("departmentName")),
                            c.getString(c.getColumnIndexOrThrow("userId")),
                            nullableBoolean(c, "isDirty"),
                            com.welleno.android.core.data.local.convertor.ReactionTypeConverter.fromString(c.getString(c.getColumnIndexOrThrow("reactionType"))),
                            nullableBoolean(c, "isFromAll")));
                }
            }
            // An empty list is emitted when nothing matches, not no item at all.
            return rows;
        }).subscribeOn(Schedulers.io());
    }

    private static Boolean nullableBoolean(android.database.Cursor c, String column) {
        // Throws for an unknown column, like the other reads.
        int index = c.getColumnIndexOrThrow(column);
        // SQL NULL gives null, 0 gives false, any other integer gives true.
        return c.isNull(index) ? null : c.getInt(index) != 0;
    }

    /** The likes of a comment, as stored. */
    public Flowable<List<com.welleno.android.core.data.model.entity.feed.ReactionEntity>> getFeedCommentLikes(String messageId) {
        // Likes are read from the unfiltered pages, passing null as the type.
        return getFeedEventsFor(messageId, null);
    }

    /** A page of a comment's likes, from the first. */
    public Flowable<com.welleno.android.core.data.model.ui.SyncResponse> syncFeedCommentLikes(String messageId) {
        // The pagination key is derived from the message id, so each comment's likes page
        // separately.
        String key = app.pagination.Pagination.KEYS.feedCommentsLikesKey(messageId);
        return Flowable.defer(() -> {
            // Defer deletes the stored pagination when subscribed, so every subscription starts
            // from the first page.
            deletePagination(key);
            return syncAppPagination(key,
                    pagination -> getAuthenticatedService().getFeedCommentLikes(messageId, pagination.getPageToken(), 35),
                    (pagination, response) -> {
                        List<com.welleno.android.core.data.model.remote.feed.ReactionResource.CommentReactionResource> likes = response.getData();
                        // The createdAt of the last like on the page, or null for an empty page,
                        // is stored as the next position.
                        String last = likes.isEmpty() ? null : likes.get(likes.size() - 1).getCreatedAt();
                        // Pagination and rows change in one transaction, so a reader never sees
                        // the new page state with the old likes.
                        runInTransaction(() -> {
                            savePagination(new app.pagination.Pagination(key, response.getMeta().getHasMore(), 1, last, null, false));
                            // Only the first page (no page token) drops the comment's stored
                            // likes, so a fresh sync replaces the list rather than adding to it.
                            if (pagination.getPageToken() == null) {
                                likeDao().deleteLike(messageId);
                            }
                            // Likes from this call are stored with true as the second argument.
                            likeDao().insert(FeedEventRepository.DefaultImpls.reactionEntities(likes, true));
                            return Unit.INSTANCE;
                        });
                        // Each page answers Success once its rows are stored.
                        return Flowable.just((com.welleno.android.core.data.model.ui.SyncResponse) com.welleno.android.core.data.model.ui.SyncResponse.Success.INSTANCE);
                    });
        }).subscribeOn(Schedulers.io());
    }

    /** The people a post reached, as stored, and a sync of them. */
    public Flowable<List<app.feed.model.FeedAudience>> getFeedAudience(String eventId) {
        // Delegates to observeAudience.
        return observeAudience(eventId);
    }

    public Flowable<com.welleno.android.core.data.model.ui.SyncResponse> syncFeedAudience(String eventId) {
        // Delegates to syncAudience.
        return syncAudience(eventId);
    }

    /** A post's statistics (seen, reactions ...), fetched and stored. */
    public Flowable<com.welleno.android.core.data.model.ui.SyncResponse> syncEventAnalytics(String eventId) {
        // Delegates to syncFeedEventAnalytics.
        return syncFeedEventAnalytics(eventId);
    }

    /** The post a report is about (the post detail screen opened for a report), fetched, stored and then as stored. */
    public Flowable<com.welleno.android.core.data.model.ui.feed.base.FeedEventModel> getReportedFeedEvent(String reportId) {
        return getAuthenticatedService().getReportedFeedEvents(reportId)
                .subscribeOn(Schedulers.io())
                .toFlowable(io.reactivex.BackpressureStrategy.BUFFER)
                .flatMap(response -> {
                    // Only the first post of the answer is stored and followed; any others are
                    // ignored.
                    List<com.welleno.android.core.data.model.remote.feed.FeedEventResource> events = response.getData().getEvents();
                    // An answer without posts completes with no item.
                    if (events.isEmpty()) {
                        return Flowable.<com.welleno.android.core.data.model.ui.feed.base.FeedEventModel>empty();
                    }
                    storeEvent(events.get(0));
                    // After storing, the stored row is streamed, so later changes to it reach the
                    // screen.
                    return feedEventDao().getFeedEvent(events.get(0).getEventId());
                });
    }

    public Flowable<com.welleno.android.core.data.model.ui.inbox.ConversationItem> getConversationItem(String messageId) {
        // Delegates to getMessage.
        return getMessage(messageId);
    }

    /** The latest post of a story (the post detail screen opened for a story), fetched, stored and then as stored. */
    public Flowable<com.welleno.android.core.data.model.ui.feed.base.FeedEventModel> getStoryLatestEvent(String storyId) {
        // Fetched on io and turned into models by feedEventModelPublisher.
        return getAuthenticatedService().getFeedStoryLatestEvent(storyId, 2)
                .subscribeOn(Schedulers.io())
                .toFlowable(io.reactivex.BackpressureStrategy.BUFFER)
                .flatMap(response -> feedEventModelPublisher(response))
                .map(model -> {
                    // the post's card, as the screen binds it (as getFeedEvent prepares it)
                    model.prepareCard(GsonProvider.getGson());
                    // The card is prepared on each model before it is emitted.
                    return model;
                });
    }

    /** The outstanding surveys, synced afresh. */
    public Flowable<com.welleno.android.core.data.model.ui.SyncResponse> getSyncResponses() {
        // Same sync as refreshSurveyState runs, but returned to the caller instead of subscribed
        // here.
        return syncPending();
    }

    public Flowable<app.organisation.Organisation> getOrganisation() {
        // The search tabs that need the organisation take their first emission from this stream.
        return observeOrganisations();
    }

    /** A linked-account service as stored (fetched first when needed). */
    public Flowable<integration.model.LinkedAccountService> getService(String serviceId) {
        // Reads through observeLinkedAccountService.
        return observeLinkedAccountService(serviceId);
    }

    /** The organisation's hero image (its branding). */
    public String getHeaderImage() {
        // Reads the stored brand hero image.
        return getBrandHeroImage();
    }

    // ---------------------------------------------------------------- members in the callers' names (8): directory, groups, connections

    /** The whole directory (everyone the user can see), as stored. */
    public Flowable<List<com.welleno.android.core.data.model.ui.directory.DirectoryItem>> listAllDirectory() {
        // Delegates to allDirectoryFlow.
        return allDirectoryFlow();
    }

    /** The user's contacts, as stored. */
    public Flowable<List<com.welleno.android.core.data.model.ui.directory.DirectoryItem>> listDirectoryItems() {
        // Delegates to contactsFlow.
        return contactsFlow();
    }

    /** The organisation's compliance contacts: the report-contact screen sends the report to them. */
    public Flowable<List<com.welleno.android.core.data.model.ui.directory.DirectoryItem>> getComplianceContacts() {
        // Uses the stored organisation id; the answer is mapped and kept latest-only when turned
        // into a Flowable.
        return getAuthenticatedService().getKeyContacts(getOrganisationId()).subscribeOn(Schedulers.io())
                .map(app.sync2.ComplianceContactsMapper.INSTANCE::invoke).toFlowable(io.reactivex.BackpressureStrategy.LATEST);
    }

    /** A user's direct reports, as stored, and a sync of them. */
    public Flowable<List<com.welleno.android.core.data.model.ui.directory.DirectoryItem>> listDirectoryMembers(String userId) {
        // Delegates to directReportsFlow.
        return directReportsFlow(userId);
    }

    /** Everyone in the directory, synced afresh. */
    public Flowable<com.welleno.android.core.data.model.ui.SyncResponse> syncDirectory() {
        // Delegates to refreshAllUsers.
        return refreshAllUsers();
    }

    /** In the background: the directory is refreshed for the next visit. */
    public void loadDirectory() {
        // Starts the refresh and returns at once; nothing is handed back.
        refreshDirectory();
    }

    /** The user's line manager as a contact (connected first when needed). */
    public Observable<com.welleno.android.core.data.model.ui.directory.DirectoryItem.ContactItem> managerContact() {
        // Delegates to connectToLineManager.
        return connectToLineManager();
    }

    /** A user as a contact, connected first when needed (to open a chat with them). */
    public Observable<com.welleno.android.core.data.model.ui.directory.DirectoryItem.ContactItem> contactById(String userId) {
        // Delegates to getContactOrConnect.
        return getContactOrConnect(userId);
    }

    public Observable<com.welleno.android.core.data.model.ui.directory.DirectoryItem.ContactItem> sendConnectionRequest(String userId) {
        // Delegates to sendConnectionRequestFlow.
        return sendConnectionRequestFlow(userId);
    }

    /** Invites people (by email) to connect. */
    public Observable<ApiResource<Object>> sendBulkConnectionRequests(List<String> emails) {
        // Sent through inviteUsers with the list as given.
        return inviteUsers(emails);
    }

    /** Connects to (or disconnects from) the user. */
    public Observable<app.connection.UserUiModel> setLinkState(String userId, boolean linked) {
        // Delegates to updateUserConnection with the flag.
        return updateUserConnection(userId, linked);
    }

    public Observable<app.group.Group> updateGroupDetails(String groupId, com.welleno.android.core.data.model.remote.group.GroupUpdateResource update) {
        // Delegates to updateGroup.
        return updateGroup(groupId, update);
    }

    /** The post's audience starts with the default groups. */
    public boolean shouldDefaultToGroups() {
        // Reads the stored default-audience flag.
        return isDefaultFeedAudienceEnabled();
    }

    /** Sets who may post to the group's feed. */
    public Observable<ApiResource<com.welleno.android.core.data.model.remote.group.GroupDataResource>> loadGroupForPosting(
            String groupId, com.welleno.android.core.data.model.ui.groups.FeedPostingRestriction restriction) {
        // Delegates to updateFeedPostingRestriction.
        return updateFeedPostingRestriction(groupId, restriction);
    }

    // ---------------------------------------------------------------- members in the callers' names (9): actions and analytics

    /** The device's new push token, sent to the server. */
    public Observable<ApiResource<Object>> patchDeviceToken(String token) {
        // Sends the token through updateDevice; the overload without a token lives with the other
        // session calls.
        return updateDevice(token);
    }

    /** A card's or message's client action: a POST to the path the action names, with its body. */
    public Observable<ApiResource<Object>> performClientAction(String path, String body) {
        // The body string is sent as JSON to the given path; nothing is stored.
        return getAuthenticatedService().postClientAction(path,
                okhttp3.RequestBody.create(body, okhttp3.MediaType.get("application/json"))).subscribeOn(Schedulers.io());
    }

    /** Reports the post to the organisation's moderators. */
    public Single<ApiResource<Object>> reportFeedEvent(String eventId) {
        // Builds a report with a fresh random UUID and an empty string, so each call sends a new
        // report.
        return reportFeedEvent(eventId, new com.welleno.android.core.data.model.remote.feed.ReportFeedEventResource(
                java.util.UUID.randomUUID().toString(), "", null));
    }

    /** Sends the user's answers to the survey. */
    public Observable<ApiResource<com.welleno.android.core.data.model.remote.survey.SurveyResource>> submitSurvey(
            String surveyId, List<com.welleno.android.core.data.model.ui.tasks.QuestionResponse> responses) {
        // Delegates to completeSurvey.
        return completeSurvey(surveyId, responses);
    }

    /** The contacts screen's syncs: everything, and the latest changes (contacts and favourites). */
    public Flowable<com.welleno.android.core.data.model.ui.SyncResponse> syncAllData() {
        // Delegates to syncContactsFlow.
        return syncContactsFlow();
    }

    public Flowable<com.welleno.android.core.data.model.ui.SyncResponse> syncLatest() {
        // concatWith starts the favourites refresh only after the contacts sync completes; an
        // error in the first skips the second.
        return syncContactsFlow().concatWith(refreshFavouritesFlow());
    }

    /** The comments around one comment (a reply thread). */
    public Observable<List<com.welleno.android.core.data.model.entity.message.UnknownLinks>> syncRelatedMessages(String conversationId, String commentId) {
        // Delegates to syncMessagesAroundMessage.
        return syncMessagesAroundMessage(conversationId, commentId);
    }

    public void trackDownload(String contentDisposition, String mimeType, long contentLength) {
        // Forwards to trackFileDownload with the same three values.
        trackFileDownload(contentDisposition, mimeType, contentLength);
    }

    /** A link was opened outside the app (where, and from which screen). */
    public void trackLinkOpened(String target, java.util.Map<String, ?> source) {
        java.util.Map<String, Object> properties = new java.util.LinkedHashMap<>();
        // The target is put first; source entries come after, so a source key named "target"
        // overwrites it.
        properties.put("target", target);
        if (source != null) properties.putAll(source);
        app.sync2.SyncRepositoryKt.trackEventProps(this, "Link Opened", properties);
    }

    /** The post was opened (its link followed): recorded for its statistics. */
    public Observable<ApiResource<Object>> postEventClicked(String eventId) {
        // The click is stamped with the current time converted to a timestamp.
        return getAuthenticatedService().postEventClicked(eventId,
                new com.welleno.android.core.data.model.remote.feed.FeedLinkClicked(eventId, DateTimeConverter.dateToTimestamp(DateTime.now())))
                .subscribeOn(Schedulers.io());
    }

    /** The address that links the user's account at the service (its sign-in page). */
    public Observable<String> requestSignedUrl(String serviceId, String organisationAuthId, String redirectUri) {
        // Delegates to fetchAuthorisationUrl.
        return fetchAuthorisationUrl(serviceId, organisationAuthId, redirectUri);
    }

    /** The survey explainer (wizard) was gone through, or skipped: it is not shown again. */
    public void onWizardCompleted() {
        // Completing and skipping both mark the explainer seen; only the event name differs.
        markSurveyExplainerSeen();
        app.sync2.SyncRepositoryKt.trackNamedEvent(this, "Wizard Completed");
    }

    public void onWizardSkipped() {
        markSurveyExplainerSeen();
        app.sync2.SyncRepositoryKt.trackNamedEvent(this, "Wizard Skipped");
    }

    /** The main screen is gone: the long poll stops with it. */
    public void onActivityDestroyed() {
        // Only stops the long poll; the session and its data stay.
        stopPolling();
    }

    /** Whether the device has a network, now and on each change. */
    public Observable<Boolean> observeConnectivity() {
        return Observable.<Boolean>create(emitter -> {
            // The manager is looked up again for each subscriber, so every subscriber registers
            // its own callback.
            android.net.ConnectivityManager manager = (android.net.ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            android.net.NetworkInfo active = manager.getActiveNetworkInfo();
            // The first value comes from the active network at subscription time.
            emitter.onNext(active != null && active.isConnected());
            android.net.ConnectivityManager.NetworkCallback callback = new android.net.ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(android.net.Network network) {
                    emitter.onNext(true);
                }

                @Override
                public void onLost(android.net.Network network) {
                    emitter.onNext(false);
                }
            };
            // Follows the default network: onAvailable emits true, onLost emits false.
            manager.registerDefaultNetworkCallback(callback);
            // Disposing the subscription unregisters the callback, so nothing outlives the
            // observer.
            emitter.setCancellable(() -> manager.unregisterNetworkCallback(callback));
        }).distinctUntilChanged();
    }

    // ---------------------------------------------------------------- posting to the feed (FeedEventSender)

    @Override
    public void trackSubscription(io.reactivex.disposables.Disposable disposable) {
        // Kept in the same composite as the facade's other background work.
        disposables.add(disposable);
    }

    @Override
    public feedprocessor.FeedProcessorState findStateBlocking(String eventId) {
        // Blocking DAO read on the calling thread.
        return feedProcessorStateDao().stateBlocking(eventId);
    }

    /** The check for posts to send again; a new one replaces the one before. */
    @Override
    public void setResendDisposable(io.reactivex.disposables.Disposable disposable) {
        // Overwrites without disposing; prepareResend is what stops the previous check.
        resendDisposable = disposable;
    }

    /** Before the posts are sent again: a check still running is stopped. */
    @Override
    public void prepareResend() {
        // Reads the volatile field once, so the null check and the dispose act on the same
        // subscription.
        io.reactivex.disposables.Disposable running = resendDisposable;
        if (running != null) {
            running.dispose();
        }
    }

    /** An upload of a dropped post: its cached copy of the file goes. */
    @Override
    public void deleteUpload(String uploadId) {
        deleteAttachmentFile(uploadId);
    }

    /** A post was sent: its sending state and upload rows go. */
    @Override
    public void onFeedEventSent(com.welleno.android.core.data.model.remote.feed.FeedPreviewResource event) {
        // A preview is left alone: its state and upload rows are still needed for the uploads to
        // come.
        if (event.getPreview()) return; // its uploads are still to come
        // Upload rows and the sending state go in one transaction, so neither outlives the other.
        runInTransaction(() -> {
            uploadItemDao().delete(event.getEventId());
            feedProcessorStateDao().delete(event.getEventId());
            return Unit.INSTANCE;
        });
    }

    /**
     * Posts what was written: a post whose attachments are still files on the device is kept (its
     * state stored) and sent as a preview, its attachments uploaded in the background and the post
     * sent once they are up; any other post is sent now.
     */
    @Override
    public Flowable<ApiResource<com.welleno.android.core.data.model.remote.feed.FeedEventResource>> postPreview(
            com.welleno.android.core.data.model.remote.feed.FeedPreviewResource preview) {
        // Defer looks at the attachments when the stream is subscribed, not when postPreview is
        // called.
        return Flowable.defer(() -> {
            boolean hasLocalFiles = false;
            if (preview.getPreviewAttachments() != null) {
                for (com.welleno.android.core.data.model.remote.feed.FeedPreviewAttachment attachment : preview.getPreviewAttachments()) {
                    // Worked through: two attachments, one with a file uri, gives true; all uris
                    // null gives false.
                    hasLocalFiles |= attachment.getFileUri() != null;
                }
            }
            if (hasLocalFiles) {
                // The post's state is stored before it is sent, so the background uploads can find
                // it.
                prepareEventForSend(preview);
                return sendFeedEvent(preview); // as a preview: the composer closes on its answer
            }
            return sendFeedEvent(preview);
        }).subscribeOn(Schedulers.io());
    }

    /** The post menu's cancel of a post being sent: it is deleted (on the server, or its local copy). */
    public Flowable<Object> observeFeedProgress(String eventId) {
        // Delegates to deleteEvent.
        return deleteEvent(eventId);
    }

    /** A session begins: posts left unsent are sent again, and posts whose uploads finish are sent. */
    public void clearFeed() {
        // Unsent posts are restarted first, then states whose uploads finished are sent.
        restartUnsentEvents();
        resendUnsentStates();
    }

    // ---------------------------------------------------------------- the pickers' searches

    private static final int PICKER_PAGE_SIZE = 20;
    /**
     * Number-paged searches keep their page here; the next call with newQuery false asks for the
     * following page.
     */
    private final app.sync2.NumberedSearchPages<com.welleno.android.core.data.model.remote.search.CompanyResource> companyPages = new app.sync2.NumberedSearchPages<>();
    private final app.sync2.NumberedSearchPages<com.welleno.android.core.data.model.remote.search.JobTitleResource> jobTitlePages = new app.sync2.NumberedSearchPages<>();
    private final app.sync2.NumberedSearchPages<com.welleno.android.core.data.model.remote.search.LocationResource> locationPages = new app.sync2.NumberedSearchPages<>();
    private final app.sync2.NumberedSearchPages<com.welleno.android.core.data.model.remote.search.DepartmentResource> departmentPages = new app.sync2.NumberedSearchPages<>();
    /**
     * Token-paged searches keep the server's next token here between calls.
     */
    private final app.sync2.TokenSearchPages<com.welleno.android.core.data.model.remote.group.GroupDataResource> groupPages = new app.sync2.TokenSearchPages<>();
    private final app.sync2.NumberedSearchPages<com.welleno.android.core.data.model.remote.search.FeedSenderResource> feedSenderPages = new app.sync2.NumberedSearchPages<>();
    private final app.sync2.NumberedSearchPages<com.welleno.android.core.data.model.remote.search.FeedRecipientSearchItem> feedRecipientPages = new app.sync2.NumberedSearchPages<>();
    private final app.sync2.TokenSearchPages<com.welleno.android.core.data.model.ui.directory.DirectoryItem.ContactItem> userPages = new app.sync2.TokenSearchPages<>();
    private final app.sync2.TokenSearchPages<app.conversation.Conversation> conversationPages = new app.sync2.TokenSearchPages<>();

    /** The searches' kept pages are dropped: each search starts again from its first page. */
    public void clearSearch() {
        // Every kept page is dropped, the token-paged ones included, so each search's next call
        // starts from its first page.
        companyPages.clear();
        jobTitlePages.clear();
        locationPages.clear();
        departmentPages.clear();
        groupPages.clear();
        feedSenderPages.clear();
        feedRecipientPages.clear();
        userPages.clear();
        conversationPages.clear();
    }

    /** The chats matching the query (action: what they are searched for), page by page (the chat pickers). */
    public Flowable<List<app.conversation.Conversation>> searchConversations(String query, boolean newQuery, String action) {
        // A search with no conversation container gives an empty list with no further pages.
        return conversationPages.next(newQuery, token -> getAuthenticatedService().searchConversations(query, null, action, token), response -> {
            com.welleno.android.core.data.model.remote.search.ConversationResourceContainer found = response.getData().getConversationContainer();
            List<app.conversation.Conversation> conversations = found != null
                    ? app.conversation.Conversation.Factory.from(found.getConversations()) : null;
            // A null hasMore counts as no further pages.
            return new kotlin.Pair<>(conversations != null ? conversations : java.util.Collections.<app.conversation.Conversation>emptyList(),
                    found != null && Boolean.TRUE.equals(found.getHasMore()));
        });
    }

    /** The organisation's companies matching the query (the profile's company picker). */
    public Flowable<List<com.welleno.android.core.data.model.remote.search.CompanyResource>> searchCompanies(String query, String companyName, boolean newQuery) {
        // Searches within the stored organisation id with the picker page size.
        return companyPages.next(newQuery, page -> getAuthenticatedService().searchCompanies(getOrganisationId(), query, page, PICKER_PAGE_SIZE));
    }

    public Flowable<List<com.welleno.android.core.data.model.remote.search.JobTitleResource>> searchJobTitles(String query, String jobTitle, boolean newQuery) {
        // Searches within the stored organisation id with the picker page size.
        return jobTitlePages.next(newQuery, page -> getAuthenticatedService().searchJobTitles(getOrganisationId(), query, page, PICKER_PAGE_SIZE));
    }

    /** The organisation's departments matching the query (the department picker). */
    public Flowable<List<com.welleno.android.core.data.model.remote.search.DepartmentResource>> searchDepartments(String query, String organisationId, boolean newQuery) {
        // Uses the organisation id passed in rather than the stored one.
        return departmentPages.next(newQuery, page -> getAuthenticatedService().searchDepartments(organisationId, query, page, PICKER_PAGE_SIZE));
    }

    public Flowable<List<com.welleno.android.core.data.model.remote.search.LocationResource>> listLocations(String query, String countryCode, boolean newQuery) {
        // Searches within the stored organisation id with the picker page size.
        return locationPages.next(newQuery, page -> getAuthenticatedService().searchLocations(getOrganisationId(), query, page, PICKER_PAGE_SIZE));
    }

    /** The groups matching the query (the group picker). */
    public Flowable<List<com.welleno.android.core.data.model.remote.group.GroupDataResource>> searchGroups(String query, boolean newQuery) {
        // Groups are searched with true as the second argument and the kept page token.
        return groupPages.next(newQuery, token -> getAuthenticatedService().searchGroups(query, true, token), response -> {
            com.welleno.android.core.data.model.remote.search.GroupSearchResourceContainer groups = response.getData().getGroupContainer();
            List<com.welleno.android.core.data.model.remote.group.GroupDataResource> found = groups != null && groups.getGroups() != null
                    ? groups.getGroups() : java.util.Collections.emptyList();
            return new kotlin.Pair<>(found, groups != null && Boolean.TRUE.equals(groups.getHasMore()));
        });
    }

    /** The feed's senders matching the query (the sender side of the feed filter). */
    public Flowable<List<com.welleno.android.core.data.model.remote.search.FeedSenderResource>> searchFeedSenders(String query, boolean newQuery) {
        // A null result is turned into an empty list; the answer's code and meta are kept, so the
        // paging still sees them.
        return feedSenderPages.next(newQuery, page -> getAuthenticatedService().pickerFeedSenders(query, page, PICKER_PAGE_SIZE)
                .map(response -> new com.welleno.android.core.data.model.remote.ApiResource<>(response.getData().getResult() != null
                        ? response.getData().getResult() : java.util.Collections.emptyList(), response.getCode(), response.getMeta())));
    }

    /** The users and groups a post can go to matching the query (eventId: the post whose audience grows, or null). */
    public Flowable<List<com.welleno.android.core.data.model.remote.search.FeedRecipientSearchItem>> searchRecipients(String query, boolean newQuery, String eventId) {
        // Same result mapping as searchFeedSenders; the event id is passed on, and null is
        // allowed.
        return feedRecipientPages.next(newQuery, page -> getAuthenticatedService().pickerFeedRecipients(query, page, eventId, PICKER_PAGE_SIZE)
                .map(response -> new com.welleno.android.core.data.model.remote.ApiResource<>(response.getData().getResult() != null
                        ? response.getData().getResult() : java.util.Collections.emptyList(), response.getCode(), response.getMeta())));
    }

    /** The organisation's people matching the query (the pickers that start a chat or pick a person). */
    public Flowable<List<com.welleno.android.core.data.model.ui.directory.DirectoryItem.ContactItem>> searchContacts(String query, boolean newQuery) {
        // Searches people with true in the sixth argument and the kept page token.
        return userPages.next(newQuery, token -> getAuthenticatedService().searchUser(query, null, null, null, null, true, null, token), response -> {
            com.welleno.android.core.data.model.remote.search.UserSearchResourceContainer users = response.getData().getUserContainer();
            List<com.welleno.android.core.data.model.remote.user.UserDataResource> found = users != null && users.getUsers() != null
                    ? users.getUsers() : java.util.Collections.emptyList();
            return new kotlin.Pair<>(com.welleno.android.core.data.model.ui.directory.DirectoryItem.ContactItem.from(found),
                    users != null && users.getHasMore());
        });
    }

    /** One page of the messages matching the query (pageToken: the page to fetch, null for the first). */
    public Observable<com.welleno.android.core.data.model.ui.Search> searchMessages(String query, String pageToken,
            com.welleno.android.core.data.model.ui.SortOrder sortOrder) {
        // One request per call: the caller passes the page token back itself, and nothing is kept
        // here.
        return getAuthenticatedService().searchMessages(query, null, pageToken)
                .map(resource -> com.welleno.android.core.data.model.ui.search.SearchMapper.from(resource, sortOrder))
                .subscribeOn(Schedulers.io());
    }

    /** One page of the media (images, videos) matching the query (pageToken: the page to fetch, null for the first). */
    public Observable<com.welleno.android.core.data.model.ui.Search> searchMedia(String query, String pageToken,
            com.welleno.android.core.data.model.ui.SortOrder sortOrder) {
        // One request per call, like searchMessages.
        return getAuthenticatedService().searchMedia(query, null, pageToken)
                .map(resource -> com.welleno.android.core.data.model.ui.search.SearchMapper.from(resource, sortOrder))
                .subscribeOn(Schedulers.io());
    }

    // The global search's tabs: one page of each kind of result (pageToken: the page to fetch,
    // null for the first); the merging ones add their page to the results already shown.

    private static com.welleno.android.core.data.model.ui.Search toSearch(
            com.welleno.android.core.data.model.remote.search.SearchResource resource,
            com.welleno.android.core.data.model.ui.SortOrder sortOrder) {
        // The shared mapping the tab searches below use.
        return com.welleno.android.core.data.model.ui.search.SearchMapper.from(resource, sortOrder);
    }

    /** Everything the organisation holds that matches (the "all" tab). */
    public Observable<com.welleno.android.core.data.model.ui.Search> searchAll(String query, String pageToken,
            com.welleno.android.core.data.model.ui.SortOrder sortOrder) {
        // One page of the "all" tab, mapped with the given sort order.
        return getAuthenticatedService().searchAll(query, null, pageToken)
                .map(resource -> toSearch(resource, sortOrder)).subscribeOn(Schedulers.io());
    }

    /** The matching feed posts (page: the page number), as a search of their own (the feed's search). */
    public Observable<com.welleno.android.core.data.model.ui.Search> searchByOrder(String query, Integer page,
            com.welleno.android.core.data.model.ui.SortOrder sortOrder) {
        // Waits for the first organisation emission; an organisation stream that completes empty
        // leaves this page without a result.
        return getAuthenticatedService().searchFeedEvents(query, page)
                .flatMap(resource -> getOrganisation().firstElement().toObservable()
                        .map(organisation -> com.welleno.android.core.data.model.ui.search.SearchMapper.INSTANCE
                                .fromFeed(getGson(), resource, organisation, sortOrder)))
                .subscribeOn(Schedulers.io());
    }

    /** The matching feed posts (page: the page number), in place of those in search. */
    public Observable<com.welleno.android.core.data.model.ui.Search> searchSorted(com.welleno.android.core.data.model.ui.Search search,
            String query, Integer page, com.welleno.android.core.data.model.ui.SortOrder sortOrder) {
        // Like searchByOrder, but merges the page into the given search instead of building a new
        // one.
        return getAuthenticatedService().searchFeedEvents(query, page)
                .flatMap(resource -> getOrganisation().firstElement().toObservable()
                        .map(organisation -> com.welleno.android.core.data.model.ui.search.SearchMapper.INSTANCE
                                .fromFeedWithExisting(getGson(), search, resource, organisation, sortOrder)))
                .subscribeOn(Schedulers.io());
    }

    /** The matching documents and emails of the linked accounts, added to search. */
    public Observable<com.welleno.android.core.data.model.ui.Search> searchPages(com.welleno.android.core.data.model.ui.Search search,
            String query, String pageToken) {
        // Mapped with false as the flag, where searchConnectedServices passes true.
        return getAuthenticatedService().searchExternal(query, pageToken)
                .map(resource -> com.welleno.android.core.data.model.ui.search.SearchMapper.from(search, resource, false))
                .subscribeOn(Schedulers.io());
    }

    /** The matching items of the connected services, added to search. */
    public Observable<com.welleno.android.core.data.model.ui.Search> searchConnectedServices(com.welleno.android.core.data.model.ui.Search search,
            String query, String pageToken) {
        // Mapped with true as the flag.
        return getAuthenticatedService().searchConnectedServices(query, pageToken)
                .map(resource -> com.welleno.android.core.data.model.ui.search.SearchMapper.from(search, resource, true))
                .subscribeOn(Schedulers.io());
    }

    /** The matching items of the connected services (their own tab). */
    public Observable<com.welleno.android.core.data.model.ui.Search> searchUsersSorted(String query, String pageToken,
            com.welleno.android.core.data.model.ui.SortOrder sortOrder) {
        // Starts from an empty search built with the sort order, so the connected services fill a
        // tab of their own.
        return searchConnectedServices(toSearch(new com.welleno.android.core.data.model.remote.search.SearchResource(), sortOrder), query, pageToken);
    }

    /** The matching documents. */
    public Observable<com.welleno.android.core.data.model.ui.Search> searchDocuments(String query, String pageToken,
            com.welleno.android.core.data.model.ui.SortOrder sortOrder) {
        // One documents page mapped with the given sort order.
        return getAuthenticatedService().searchDocuments(query, null, pageToken)
                .map(resource -> toSearch(resource, sortOrder)).subscribeOn(Schedulers.io());
    }

    /** The matching documents of the linked accounts, added to search. */
    public Observable<com.welleno.android.core.data.model.ui.Search> searchExternalDocuments(com.welleno.android.core.data.model.ui.Search search,
            String query, String externalPageToken) {
        // Added to the given search with false as the flag, as searchPages does.
        return getAuthenticatedService().searchExternalDocuments(query, externalPageToken)
                .map(resource -> com.welleno.android.core.data.model.ui.search.SearchMapper.from(search, resource, false))
                .subscribeOn(Schedulers.io());
    }

    /** The matching emails of the linked accounts for search's query, added to search. */
    public Observable<com.welleno.android.core.data.model.ui.Search> searchDirectory(com.welleno.android.core.data.model.ui.Search search,
            String pageToken, String externalPageToken) {
        // The query comes from the search object, and the external token picks the page.
        return getAuthenticatedService().searchEmails(search.getQuery(), externalPageToken)
                .map(resource -> com.welleno.android.core.data.model.ui.search.SearchMapper.from(search, resource, false))
                .subscribeOn(Schedulers.io());
    }

    /** The matching hub folders. */
    public Observable<com.welleno.android.core.data.model.ui.Search> searchByName(String query, String pageToken,
            com.welleno.android.core.data.model.ui.SortOrder sortOrder) {
        // One folders page mapped with the given sort order.
        return getAuthenticatedService().searchFolders(query, null, pageToken)
                .map(resource -> toSearch(resource, sortOrder)).subscribeOn(Schedulers.io());
    }

    /** The matching apps. */
    public Observable<com.welleno.android.core.data.model.ui.Search> searchApps(String query, String pageToken,
            com.welleno.android.core.data.model.ui.SortOrder sortOrder) {
        // One apps page mapped with the given sort order.
        return getAuthenticatedService().searchApps(query, null, pageToken)
                .map(resource -> toSearch(resource, sortOrder)).subscribeOn(Schedulers.io());
    }

    /** The matching chats (action: what they are searched for, null for any). */
    public Observable<com.welleno.android.core.data.model.ui.Search> search(String query, String pageToken, String action,
            com.welleno.android.core.data.model.ui.SortOrder sortOrder) {
        // A null action means any chat.
        return getAuthenticatedService().searchConversations(query, null, action, pageToken)
                .map(resource -> toSearch(resource, sortOrder)).subscribeOn(Schedulers.io());
    }

    /** The matching people (action: what they are searched for, null for any). */
    public Observable<com.welleno.android.core.data.model.ui.Search> searchUsers(String query, String pageToken, String action,
            com.welleno.android.core.data.model.ui.SortOrder sortOrder) {
        // The action goes second, where searchContacts' request leaves it null.
        return getAuthenticatedService().searchUser(query, action, null, null, null, null, null, pageToken)
                .map(resource -> toSearch(resource, sortOrder)).subscribeOn(Schedulers.io());
    }

    /**
     * The conversation's members matching a mention query. Only a query typed after "@" is
     * searched; a plain word gives no suggestions.
     */
    public Observable<List<com.welleno.android.core.data.model.remote.user.model.Mention>> searchMentions(
            String conversationId, CharSequence query, boolean explicit) {
        // Without an explicit "@" no request is made and an empty list is emitted at once.
        if (!explicit) {
            return Observable.just(java.util.Collections.emptyList());
        }
        // A null query is sent as "".
        return getAuthenticatedService().getMentions(conversationId, query != null ? query.toString() : "")
                .map(resource -> {
                    com.welleno.android.core.data.model.remote.user.model.RecipientDataResource data = resource.getData();
                    List<com.welleno.android.core.data.model.remote.user.model.Mention> mentions = new java.util.ArrayList<>();
                    // Missing data or recipients give an empty list rather than an error.
                    if (data != null && data.getRecipients() != null) {
                        mentions.addAll(data.getRecipients());
                    }
                    return mentions;
                })
                .subscribeOn(Schedulers.io());
    }

    /**
     * The people a post's audience can mention: the chosen people (already matched to the query),
     * then the members of the chosen groups that the search finds. Only a query typed after "@"
     * is searched.
     */
    public Observable<List<com.welleno.android.core.data.model.remote.user.model.Mention>> searchMentions(String groupIds,
            List<? extends com.welleno.android.core.data.model.remote.user.model.Mention> recipients, CharSequence query, boolean explicit) {
        // Same guard as the other searchMentions: no "@", no request.
        if (!explicit) {
            return Observable.just(java.util.Collections.emptyList());
        }
        // With no group ids the member search is skipped and only the chosen people are offered.
        Observable<List<com.welleno.android.core.data.model.remote.user.UserDataResource>> members = groupIds == null || groupIds.isEmpty()
                ? Observable.just(java.util.Collections.emptyList())
                : getAuthenticatedService().searchUser(query != null ? query.toString() : "", null, null, groupIds, null, null, null, null)
                        .map(resource -> {
                            com.welleno.android.core.data.model.remote.search.UserSearchResourceContainer users = resource.getData().getUserContainer();
                            return users != null && users.getUsers() != null ? users.getUsers()
                                    : java.util.Collections.<com.welleno.android.core.data.model.remote.user.UserDataResource>emptyList();
                        })
                        .subscribeOn(Schedulers.io());
        // Ids are deduplicated, recipients first. Worked through: recipients A, B and found
        // members B, C give A, B, C, with B kept from the recipients.
        return members.map(users -> {
            List<com.welleno.android.core.data.model.remote.user.model.Mention> mentions = new java.util.ArrayList<>();
            java.util.Set<String> ids = new java.util.HashSet<>();
            if (recipients != null) {
                for (com.welleno.android.core.data.model.remote.user.model.Mention recipient : recipients) {
                    if (ids.add(recipient.getId())) {
                        mentions.add(recipient);
                    }
                }
            }
            for (com.welleno.android.core.data.model.remote.user.UserDataResource user : users) {
                if (ids.add(user.getId())) {
                    mentions.add(com.welleno.android.core.data.model.remote.user.model.RecipientItem.from(user));
                }
            }
            return mentions;
        });
    }

    /** GIFs matching the query, in the device's language. */
    public Observable<ApiResource<com.welleno.android.core.data.model.remote.search.GifDataResource>> searchGifs(String query) {
        // Uses the device locale and the picker page size, with no page token.
        return getAuthenticatedService().searchGifs(query, java.util.Locale.getDefault().toString(), null, PICKER_PAGE_SIZE).subscribeOn(Schedulers.io());
    }

    /** The GIF search's next page: the query with the page token the last page gave, as the panel's result (its GIFs and the next token). */
    public Observable<com.welleno.android.core.data.model.ui.GifSearchResult> searchGifs(
            com.welleno.android.core.data.model.ui.GifSearchQuery query) {
        // The next token comes from the answer, or null when it has no data, which marks the end.
        return getAuthenticatedService().searchGifs(query.getQuery(), java.util.Locale.getDefault().toString(), query.getPage(), PICKER_PAGE_SIZE)
                .map(it -> new com.welleno.android.core.data.model.ui.GifSearchResult(com.welleno.android.core.data.model.ui.GifItem.Companion.from(it.getData()),
                        query.getQuery(), it.getData() == null ? null : it.getData().getNext()))
                .subscribeOn(Schedulers.io());
    }

    /** A group's channels (its conversations), as stored, and a sync of them. */
    public Flowable<List<app.group.GroupConversation>> listGroupMembers(String groupId) {
        // Delegates to getGroupConversations.
        return getGroupConversations(groupId);
    }

    public Flowable<com.welleno.android.core.data.model.ui.SyncResponse> syncOrganisation(String groupId) {
        // Delegates to syncGroupConversations.
        return syncGroupConversations(groupId);
    }

    /** Leaving a team's channels: their paging starts again from the first page on the next visit. */
    public void stopChannelsSearch(String groupId) {
        // A null group id does nothing.
        if (groupId != null) {
            // The pagination is reset in the background; errors are only logged.
            doInBackground(() -> {
                resetPagination(app.pagination.Pagination.KEYS.groupConversationKey(groupId));
                return Unit.INSTANCE;
            });
        }
    }

    // ---------------------------------------------------------------- the people and teams pickers' searches

    private final app.sync2.NumberedSearchPages<com.welleno.android.core.data.model.remote.alias.AliasResource> aliasPages = new app.sync2.NumberedSearchPages<>();
    /**
     * Shared by searchDirectory and searchContacts with a conversation, so switching between the
     * two continues the same kept token.
     */
    private final app.sync2.TokenSearchPages<com.welleno.android.core.data.model.ui.directory.DirectoryItem.ContactItem> inviteUserPages = new app.sync2.TokenSearchPages<>();
    /**
     * Kept apart from inviteUserPages, so adding team members pages on its own.
     */
    private final app.sync2.TokenSearchPages<com.welleno.android.core.data.model.ui.directory.DirectoryItem.ContactItem> addUserPages = new app.sync2.TokenSearchPages<>();
    /**
     * Kept for searchGroupUsers, which maps users into team members.
     */
    private final app.sync2.TokenSearchPages<app.group.GroupMember> groupUserPages = new app.sync2.TokenSearchPages<>();

    /** The aliases matching the query (the alias picker). */
    public Flowable<List<Alias>> searchAliases(String query, boolean newQuery) {
        // Each found alias resource is mapped with the alias factory.
        return aliasPages.next(newQuery, page -> getAuthenticatedService().searchAliases(query, page, PICKER_PAGE_SIZE)).map(found -> {
            List<Alias> aliases = new ArrayList<>();
            for (com.welleno.android.core.data.model.remote.alias.AliasResource resource : found) {
                aliases.add(Alias.factory.create(resource));
            }
            return aliases;
        });
    }

    /** People matching the query who are not in the conversation yet (inviting people to a chat). */
    public Flowable<List<com.welleno.android.core.data.model.ui.directory.DirectoryItem.ContactItem>> searchDirectory(String query, String conversationId, boolean newQuery) {
        // Uses "add" as the action and the conversation id, so only people not in it are found.
        return searchUsers(inviteUserPages, newQuery, token -> getAuthenticatedService().searchUser(query, "add", null, null, conversationId, null, null, token));
    }

    /** People matching the query who are not in the channel yet (its guests to invite: the invite row hands the channel's id as groupId). */
    public Flowable<List<com.welleno.android.core.data.model.ui.directory.DirectoryItem.ContactItem>> searchContacts(String query, String conversationId, String groupId, boolean newQuery) {
        // The group id, when given, replaces the conversation id in the request.
        return searchUsers(inviteUserPages, newQuery, token -> getAuthenticatedService().searchUser(query, "add", null, null, groupId != null ? groupId : conversationId, null, null, token));
    }

    /** People matching the query who are not in the team yet (adding team members). */
    public Flowable<List<com.welleno.android.core.data.model.ui.directory.DirectoryItem.ContactItem>> searchAddUsers(String query, String groupId, boolean newQuery) {
        // The group id goes in the third argument, where the invite searches put the conversation.
        return searchUsers(addUserPages, newQuery, token -> getAuthenticatedService().searchUser(query, "add", groupId, null, null, null, null, token));
    }

    /** The team's members matching the query, or with adding those not in it yet (choosing a channel's members). */
    public Flowable<List<app.group.GroupMember>> searchGroupUsers(String groupId, String query, boolean newQuery, boolean adding) {
        // "add" is sent only when adding; otherwise the team's own members are searched.
        return groupUserPages.next(newQuery, token -> getAuthenticatedService().searchUser(query, adding ? "add" : null, groupId, null, null, null, null, token), response -> {
            com.welleno.android.core.data.model.remote.search.UserSearchResourceContainer users = response.getData().getUserContainer();
            List<app.group.GroupMember> found = new ArrayList<>();
            if (users != null && users.getUsers() != null) {
                for (com.welleno.android.core.data.model.remote.user.UserDataResource user : users.getUsers()) {
                    found.add(app.group.GroupMember.companion.fromUserData(user, groupId));
                }
            }
            // hasMore is read only when a container came back; with none, there is no next page.
            return new kotlin.Pair<>(found, users != null && users.getHasMore());
        });
    }

    private Flowable<List<com.welleno.android.core.data.model.ui.directory.DirectoryItem.ContactItem>> searchUsers(
            app.sync2.TokenSearchPages<com.welleno.android.core.data.model.ui.directory.DirectoryItem.ContactItem> pages, boolean newQuery,
            kotlin.jvm.functions.Function1<String, Observable<com.welleno.android.core.data.model.remote.search.SearchResource>> fetch) {
        // Shared body for the people searches; each passes its own page holder and request.
        return pages.next(newQuery, fetch, response -> {
            com.welleno.android.core.data.model.remote.search.UserSearchResourceContainer users = response.getData().getUserContainer();
            List<com.welleno.android.core.data.model.remote.user.UserDataResource> found = users != null && users.getUsers() != null
                    ? users.getUsers() : java.util.Collections.emptyList();
            return new kotlin.Pair<>(com.welleno.android.core.data.model.ui.directory.DirectoryItem.ContactItem.from(found),
                    users != null && users.getHasMore());
        });
    }
    // ---- HAND: end
    // ---- GENERATED: delegations to the interfaces' default bodies (build: /tmp/fac-work/gen) ----
    @Override
    public io.reactivex.Observable<com.welleno.android.core.data.model.remote.login.AccessToken> loginWithToken(com.welleno.android.core.data.model.remote.login.AccessToken p0) {
        // Logs in with the given token through the session helper.
        return app.sync2.SessionRepository.SessionRepositoryKt.loginWithToken(this, p0);
    }

    @Override
    public io.reactivex.Flowable<java.lang.String> getRefreshTokenFlowable() {
        // The refresh token as a stream, from the session helper.
        return app.sync2.SessionRepository.SessionRepositoryKt.getRefreshTokenFlowable(this);
    }

    @Override
    public io.reactivex.Flowable<com.welleno.android.core.data.model.remote.login.AccessToken> refreshToken() {
        // cached: a refresh runs to its end even when its caller goes away (a long poll started again
        // on return to the app), so that it ends with refreshingState true and the next refresh may start
        return app.sync2.SessionRepository.SessionRepositoryKt.refreshToken(this).cache();
    }

    @Override
    public io.reactivex.Observable<com.welleno.android.core.data.model.remote.login.LoginMethods> getLoginMethods(java.lang.String p0, java.lang.Boolean p1) {
        // Delegates to the session helper's getLoginMethods.
        return app.sync2.SessionRepository.SessionRepositoryKt.getLoginMethods(this, p0, p1);
    }

    @Override
    public io.reactivex.Observable<com.welleno.android.core.data.model.remote.ApiResource<java.lang.Object>> updateDevice(java.lang.String p0) {
        // Used by patchDeviceToken; the overload without a token is further down.
        return app.sync2.SessionRepository.SessionRepositoryKt.updateDevice(this, p0);
    }

    @Override
    public java.lang.String getAccessToken() throws java.security.GeneralSecurityException, java.io.IOException, java.lang.ClassNotFoundException {
        // Same helper as readAccessToken.
        return app.sync2.SessionRepository.SessionRepositoryKt.getAccessToken(this);
    }

    @Override
    public io.reactivex.Observable<com.welleno.android.core.data.model.remote.ApiResource<com.welleno.android.core.data.model.remote.registration.RegisterStatus>> registerStatus() {
        // Delegates to the session helper's registerStatus.
        return app.sync2.SessionRepository.SessionRepositoryKt.registerStatus(this);
    }

    @Override
    public java.lang.String getRefreshToken() throws java.security.GeneralSecurityException, java.io.IOException, java.lang.ClassNotFoundException {
        // Read through the same session helper as the access token.
        return app.sync2.SessionRepository.SessionRepositoryKt.getRefreshToken(this);
    }

    @Override
    public io.reactivex.Flowable<com.welleno.android.core.data.model.ui.inbox.ConversationItem> getMessage(java.lang.String p0) {
        // Same stream getConversationItem returns.
        return app.sync2.MessageRepository.DefaultImpls.getMessage(this, p0);
    }

    @Override
    public kotlin.Pair<java.util.List<app.pagination.Pagination>, java.util.List<com.welleno.android.core.data.model.entity.message.Message>> mapNestedMessages(com.welleno.android.core.data.model.remote.ApiResource<com.welleno.android.core.data.model.remote.message.NestedMessageDataResource> p0, java.lang.String p1) {
        return app.sync2.MessageRepository.DefaultImpls.mapNestedMessages(this, p0, p1);
    }

    @Override
    public io.reactivex.Observable<java.util.List<com.welleno.android.core.data.model.entity.message.UnknownLinks>> syncMessagesAround(java.lang.String p0, org.joda.time.DateTime p1, com.welleno.android.core.data.model.ui.feed.CommentRelevancy p2, int p3) {
        // Delegates to the message helper's syncMessagesAround.
        return app.sync2.MessageRepository.DefaultImpls.syncMessagesAround(this, p0, p1, p2, p3);
    }

    @Override
    public void insertLocalMessage(java.lang.String p0, com.welleno.android.core.data.model.remote.message.NewMessage p1, java.lang.String p2, boolean p3) {
        // Delegates to the message helper's insertLocalMessage.
        app.sync2.MessageRepository.DefaultImpls.insertLocalMessage(this, p0, p1, p2, p3);
    }

    @Override
    public void deleteUnsentMessage(java.lang.String p0) {
        app.sync2.MessageRepository.DefaultImpls.deleteUnsentMessage(this, p0);
    }

    @Override
    public void markCommentsNotFromPolling(java.lang.String p0, com.welleno.android.core.data.model.ui.feed.CommentRelevancy p1, java.lang.String p2) {
        // Same helper the postComment callback runs on io.
        app.sync2.MessageRepository.DefaultImpls.markCommentsNotFromPolling(this, p0, p1, p2);
    }

    @Override
    public io.reactivex.Observable<java.util.List<com.welleno.android.core.data.model.entity.message.UnknownLinks>> syncMessagesAfter(java.lang.String p0, org.joda.time.DateTime p1, java.lang.String p2, com.welleno.android.core.data.model.ui.feed.CommentRelevancy p3, int p4, boolean p5) {
        return app.sync2.MessageRepository.DefaultImpls.syncMessagesAfter(this, p0, p1, p2, p3, p4, p5);
    }

    @Override
    public io.reactivex.Observable<com.welleno.android.core.data.model.ui.SyncResponse> syncHighlights() {
        return app.sync2.MessageRepository.DefaultImpls.syncHighlights(this);
    }

    @Override
    public io.reactivex.Observable<com.welleno.android.core.data.model.entity.message.Message> sendMessage(java.lang.String p0, com.welleno.android.core.data.model.remote.message.NewMessage p1, boolean p2, boolean p3) {
        // Delegates to the message helper's sendMessage.
        return app.sync2.MessageRepository.DefaultImpls.sendMessage(this, p0, p1, p2, p3);
    }

    @Override
    public void syncLatestMessage(java.lang.String p0) {
        app.sync2.MessageRepository.DefaultImpls.syncLatestMessage(this, p0);
    }

    @Override
    public void clearMessagesCache(java.lang.String p0) {
        // Delegates to the message helper's clearMessagesCache.
        app.sync2.MessageRepository.DefaultImpls.clearMessagesCache(this, p0);
    }

    @Override
    public com.welleno.android.core.data.model.entity.message.Message insertSharedMessage(com.welleno.android.core.data.model.remote.message.NewMessage p0) {
        return app.sync2.MessageRepository.DefaultImpls.insertSharedMessage(this, p0);
    }

    @Override
    public io.reactivex.Observable<com.welleno.android.core.data.model.entity.message.Message> deleteMessage(java.lang.String p0) {
        // Delegates to the message helper's deleteMessage.
        return app.sync2.MessageRepository.DefaultImpls.deleteMessage(this, p0);
    }

    @Override
    public io.reactivex.Observable<com.welleno.android.core.data.model.entity.message.Message> editMessage(com.welleno.android.core.data.model.remote.message.EditedMessage p0) {
        return app.sync2.MessageRepository.DefaultImpls.editMessage(this, p0);
    }

    @Override
    public void markFeedCommentsNotFromPolling() {
        // Delegates to the message helper's markFeedCommentsNotFromPolling.
        app.sync2.MessageRepository.DefaultImpls.markFeedCommentsNotFromPolling(this);
    }

    @Override
    public void markCommentsNotFromPollingSilently(java.lang.String p0, com.welleno.android.core.data.model.ui.feed.CommentRelevancy p1, java.lang.String p2) {
        app.sync2.MessageRepository.DefaultImpls.markCommentsNotFromPollingSilently(this, p0, p1, p2);
    }

    @Override
    public io.reactivex.Flowable<java.util.List<com.welleno.android.core.data.model.ui.inbox.ConversationItem>> getAllComments(java.lang.String p0) {
        return app.sync2.MessageRepository.DefaultImpls.getAllComments(this, p0);
    }

    @Override
    public io.reactivex.Flowable<java.util.List<com.welleno.android.core.data.model.ui.inbox.ConversationItem>> getHighlightedMessages() {
        return app.sync2.MessageRepository.DefaultImpls.getHighlightedMessages(this);
    }

    @Override
    public io.reactivex.Flowable<java.util.List<com.welleno.android.core.data.model.ui.inbox.ConversationItem>> getMessages(java.lang.String p0, boolean p1) {
        // Same stream observeConversationsWithFlag returns.
        return app.sync2.MessageRepository.DefaultImpls.getMessages(this, p0, p1);
    }

    @Override
    public io.reactivex.Observable<java.util.List<com.welleno.android.core.data.model.entity.message.UnknownLinks>> syncMessagesAroundMessage(java.lang.String p0, java.lang.String p1) {
        // Same sync syncRelatedMessages returns.
        return app.sync2.MessageRepository.DefaultImpls.syncMessagesAroundMessage(this, p0, p1);
    }

    @Override
    public io.reactivex.Observable<com.welleno.android.core.data.model.entity.message.MessageHighlight> highlightMessage(com.welleno.android.core.data.model.ui.inbox.ConversationItem p0) {
        return app.sync2.MessageRepository.DefaultImpls.highlightMessage(this, p0);
    }

    @Override
    public void markHighlightsDirty() {
        app.sync2.MessageRepository.DefaultImpls.markHighlightsDirty(this);
    }

    @Override
    public int cleanupUnreferencedMessages() {
        // Hands back the helper's count.
        return app.sync2.MessageRepository.DefaultImpls.cleanupUnreferencedMessages(this);
    }

    @Override
    public io.reactivex.Observable<com.welleno.android.core.data.model.entity.message.Message> sendGif(java.lang.String p0, java.lang.String p1, com.welleno.android.core.data.model.remote.message.NewMessage p2, boolean p3, boolean p4) {
        // Delegates to the message helper's sendGif.
        return app.sync2.MessageRepository.DefaultImpls.sendGif(this, p0, p1, p2, p3, p4);
    }

    @Override
    public java.lang.String formatTimestamp(org.joda.time.DateTime p0) {
        return app.sync2.MessageRepository.DefaultImpls.formatTimestamp(this, p0);
    }

    @Override
    public java.util.List<com.welleno.android.core.data.model.ui.inbox.ConversationItem> getTwoMessages(java.lang.String p0) {
        return app.sync2.MessageRepository.DefaultImpls.getTwoMessages(this, p0);
    }

    @Override
    public io.reactivex.Observable<java.util.List<com.welleno.android.core.data.model.entity.message.UnknownLinks>> syncMessagesBefore(java.lang.String p0, org.joda.time.DateTime p1, java.lang.String p2, boolean p3, com.welleno.android.core.data.model.ui.feed.CommentRelevancy p4, int p5) {
        return app.sync2.MessageRepository.DefaultImpls.syncMessagesBefore(this, p0, p1, p2, p3, p4, p5);
    }

    @Override
    public io.reactivex.Observable<java.util.List<com.welleno.android.core.data.model.entity.message.UnknownLinks>> syncConversationUnknownLinks(java.lang.String p0) {
        return app.sync2.MessageRepository.DefaultImpls.syncConversationUnknownLinks(this, p0);
    }

    @Override
    public io.reactivex.Observable<com.welleno.android.core.data.model.entity.message.Message> likeMessage(java.lang.String p0, boolean p1, boolean p2) {
        return app.sync2.MessageRepository.DefaultImpls.likeMessage(this, p0, p1, p2);
    }

    @Override
    public io.reactivex.Observable<java.util.List<com.welleno.android.core.data.model.entity.message.UnknownLinks>> syncUnknownHighlights() {
        return app.sync2.MessageRepository.DefaultImpls.syncUnknownHighlights(this);
    }

    @Override
    public io.reactivex.Observable<com.welleno.android.core.data.model.ui.SyncResponse> syncUnknownUsersRemote(java.util.List<java.lang.String> p0, boolean p1) {
        // Same session helper as syncUnknownUsers, under the name the interface asks for.
        return app.sync2.SessionRepository.SessionRepositoryKt.syncUnknownUsers(this, p0, p1);
    }

    @Override
    public io.reactivex.Observable<com.welleno.android.core.data.model.ui.SyncResponse> syncAliases(java.util.List<java.lang.String> p0, boolean p1) {
        // Same alias helper as syncUnknownAliases.
        return app.sync2.AliasRepository.AliasRepositoryDefaults.syncUnknownAliases(this, p0, p1);
    }

    @Override
    public void startUnknownLinksSync(java.util.List<com.welleno.android.core.data.model.entity.message.UnknownLinks> p0) {
        // Reached through syncUnknownLinksInBackground.
        app.sync2.UnknownLinksSync.UnknownLinksSyncDefaults.startUnknownLinksSync(this, p0);
    }

    @Override
    public app.sync2.RecipientLists splitUnknownLinks(java.util.List<com.welleno.android.core.data.model.entity.message.UnknownLinks> p0) {
        // Same helper as categorizeUnknownLinks.
        return app.sync2.UnknownLinksSync.UnknownLinksSyncDefaults.categorizeUnknownLinks(this, p0);
    }

    @Override
    public io.reactivex.Observable<java.util.List<com.welleno.android.core.data.model.entity.message.UnknownLinks>> syncUnknownLinks(java.util.List<com.welleno.android.core.data.model.entity.message.UnknownLinks> p0, boolean p1) {
        // Same helper as syncUnknownLinksByType; the one-argument syncUnknownLinks passes true
        // here.
        return app.sync2.UnknownLinksSync.UnknownLinksSyncDefaults.syncUnknownLinksByType(this, p0, p1);
    }

    @Override
    public void recordSocialAction(app.social.SocialActionType p0) {
        // Used by insertLocalMessageRecord.
        app.sync2.ReviewPrompt.ReviewPromptDefaults.recordSocialAction(this, p0);
    }

    @Override
    public void recordSessionStart() {
        // Delegates to the rating-prompt helper's recordSessionStart.
        app.sync2.ReviewPrompt.ReviewPromptDefaults.recordSessionStart(this);
    }

    @Override
    public kotlin.Pair<java.util.List<java.lang.Integer>, java.util.List<java.lang.Integer>> lastFourWeeksAndYear(org.joda.time.DateTime p0) {
        // hasSessionsToday reads these parallel week and year lists.
        return app.sync2.ReviewPrompt.ReviewPromptDefaults.lastFourWeeksAndYear(this, p0);
    }

    @Override
    public boolean shouldPromptForReview() {
        // Delegates to the rating-prompt helper's shouldPromptForReview.
        return app.sync2.ReviewPrompt.ReviewPromptDefaults.shouldPromptForReview(this);
    }

    @Override
    public com.welleno.android.core.data.local.dao.SocialActionDao getSocialActionDao() {
        return app.sync2.AliasRepository.AliasRepositoryDefaults.getSocialActionDao(this);
    }

    @Override
    public com.welleno.android.core.data.local.dao.SessionDao getSessionDao() {
        // Used by hasSessionsToday for its blocking week lookups.
        return app.sync2.AliasRepository.AliasRepositoryDefaults.getSessionDao(this);
    }

    @Override
    public java.lang.String currentName() {
        // Same helper as loadConfig.
        return app.sync2.ConfigHost.DefaultImpls.loadConfig(this);
    }

    @Override
    public io.reactivex.Observable<com.welleno.android.core.data.model.remote.polling.PollingContainer> observeUpdates() {
        // Same helper as startPolling.
        return app.sync2.PollingController.PollingHelper.startPolling(this);
    }

    @Override
    public boolean shouldRetry(java.lang.Throwable p0) {
        // Same helper as isRetryable.
        return app.sync2.PollingController.PollingHelper.isRetryable(this, p0);
    }

    @Override
    public io.reactivex.Observable<com.welleno.android.core.data.model.remote.polling.PollingContainer> pollOnce(com.welleno.android.core.data.model.remote.polling.PollingContainer p0) {
        // Same helper as pollWithRetry.
        return app.sync2.PollingController.PollingHelper.pollWithRetry(this, p0);
    }

    @Override
    public boolean isErrorHandledElsewhere(int p0) {
        // Same helper as isNotFoundOrUnprocessable.
        return app.sync2.PollingController.PollingHelper.isNotFoundOrUnprocessable(this, p0);
    }

    @Override
    public void resumeUpload(app.upload.RetryingUploadTask p0, io.reactivex.ObservableEmitter<app.sync2.UploadResponse> p1) {
        // Same helper as runUpload.
        app.sync2.UploadService.UploadHelper.runUpload(this, p0, p1);
    }

    @Override
    public void clearCache() {
        // Marks the notifications dirty through the notification helper; nothing else is cleared.
        app.sync2.NotificationSyncService.NotificationSyncHelper.markNotificationsDirty(this);
    }

    @Override
    public io.reactivex.Flowable<com.welleno.android.core.data.model.ui.SyncResponse> observeSync() {
        // Same helper as syncNotifications.
        return app.sync2.NotificationSyncService.NotificationSyncHelper.syncNotifications(this);
    }

    @Override
    public io.reactivex.Flowable<app.organisation.Organisation> observeOrganisation() {
        // Same helper as observeOrganisations.
        return app.sync2.OrganisationFeedService.OrganisationFeedHelper.observeOrganisations(this);
    }

    @Override
    public void attach(java.lang.String p0) {
        // Delegates to the feed event helper's attach.
        app.sync2.FeedEventRepository.DefaultImpls.attach(this, p0);
    }

    @Override
    public java.lang.String getOrgName() {
        // getOrganisationName reads through this.
        return app.sync2.AppPreferences.DefaultImpls.getOrgName(this);
    }

    @Override
    public boolean isFeaturedCarouselActive() {
        // isFeaturedCarouselEnabled reads through this.
        return app.sync2.AppPreferences.DefaultImpls.isFeaturedCarouselActive(this);
    }

    @Override
    public com.welleno.android.core.data.local.BlinkDatabase stateUpdateKey() {
        // The feed event helper hands back a database for this key.
        return app.sync2.FeedEventRepository.DefaultImpls.stateUpdateKey(this);
    }

    @Override
    public org.reactivestreams.Publisher<? extends com.welleno.android.core.data.model.ui.feed.base.FeedEventModel> feedEventModelPublisher(com.welleno.android.core.data.model.remote.ApiResource<com.welleno.android.core.data.model.remote.feed.FeedEventResource> p0) {
        // getStoryLatestEvent turns its answer into models through this.
        return app.sync2.FeedEventRepository.DefaultImpls.feedEventModelPublisher(this, p0);
    }

    @Override
    public void markFeedRead() {
        // refreshFeed calls this before clearing the badge.
        app.sync2.FeedEventRepository.DefaultImpls.markFeedRead(this);
    }

    @Override
    public io.reactivex.Observable<com.welleno.android.core.data.model.entity.account.Account> markAccountPostedToFeed() {
        // Delegates to the feed event helper's markAccountPostedToFeed.
        return app.sync2.FeedEventRepository.DefaultImpls.markAccountPostedToFeed(this);
    }

    @Override
    public io.reactivex.Single<com.welleno.android.core.data.model.remote.ApiResource<java.lang.Object>> deleteScheduledFeedEvent(java.lang.String p0) {
        // Delegates to the feed event helper's deleteScheduledFeedEvent.
        return app.sync2.FeedEventRepository.DefaultImpls.deleteScheduledFeedEvent(this, p0);
    }

    @Override
    public io.reactivex.Single<com.welleno.android.core.data.model.remote.ApiResource<java.lang.Object>> deleteFeedEvent(java.lang.String p0) {
        // Delegates to the feed event helper's deleteFeedEvent.
        return app.sync2.FeedEventRepository.DefaultImpls.deleteFeedEvent(this, p0);
    }

    @Override
    public void markFeedEventSeen(java.lang.String p0) {
        // Delegates to the feed event helper's markFeedEventSeen.
        app.sync2.FeedEventRepository.DefaultImpls.markFeedEventSeen(this, p0);
    }

    @Override
    public io.reactivex.Observable<com.welleno.android.core.data.model.remote.ApiResource<com.welleno.android.core.data.model.remote.feed.FeedEventResource>> putFeedEvent(com.welleno.android.core.data.model.remote.feed.FeedPreviewResource p0) {
        // Delegates to the feed event helper's putFeedEvent.
        return app.sync2.FeedEventRepository.DefaultImpls.putFeedEvent(this, p0);
    }

    @Override
    public io.reactivex.Observable<com.welleno.android.core.data.model.remote.ApiResource<com.welleno.android.core.data.model.remote.feed.FeedEventResource>> submitFeedEventFixed(com.welleno.android.core.data.model.remote.feed.FeedPreviewResource p0) {
        return app.sync2.FeedEventRepository.DefaultImpls.submitFeedEventFixed(this, p0);
    }

    @Override
    public io.reactivex.Observable<com.welleno.android.core.data.model.remote.ApiResource<com.welleno.android.core.data.model.remote.feed.FeedEventResource>> postFeedEvent(com.welleno.android.core.data.model.remote.feed.FeedPreviewResource p0) {
        // Same helper name as the authenticated service call observePreviewAsCard makes directly,
        // but routed through the feed event helper.
        return app.sync2.FeedEventRepository.DefaultImpls.postFeedEvent(this, p0);
    }

    @Override
    public io.reactivex.Single<com.welleno.android.core.data.model.remote.ApiResource<com.welleno.android.core.data.model.remote.feed.FeedEventResource>> archiveFeedEvent(java.lang.String p0, boolean p1) {
        // Delegates to the feed event helper's archiveFeedEvent.
        return app.sync2.FeedEventRepository.DefaultImpls.archiveFeedEvent(this, p0, p1);
    }

    @Override
    public io.reactivex.Single<com.welleno.android.core.data.model.remote.ApiResource<com.welleno.android.core.data.model.remote.feed.FeedEventResource>> unarchiveFeedEvent(java.lang.String p0, boolean p1) {
        return app.sync2.FeedEventRepository.DefaultImpls.unarchiveFeedEvent(this, p0, p1);
    }

    @Override
    public io.reactivex.Single<com.welleno.android.core.data.model.remote.ApiResource<com.welleno.android.core.data.model.remote.feed.FeedEventResource>> reactToFeedEvent(java.lang.String p0, com.welleno.android.core.data.model.entity.feed.ReactionType p1, boolean p2) {
        // Delegates to the feed event helper's reactToFeedEvent.
        return app.sync2.FeedEventRepository.DefaultImpls.reactToFeedEvent(this, p0, p1, p2);
    }

    @Override
    public io.reactivex.Observable<com.welleno.android.core.data.model.remote.ApiResource<java.lang.Object>> recordFeedSeen(java.util.List<com.welleno.android.core.data.model.remote.feed.FeedSeen> p0, boolean p1) {
        // Delegates to the feed event helper's recordFeedSeen.
        return app.sync2.FeedEventRepository.DefaultImpls.recordFeedSeen(this, p0, p1);
    }

    @Override
    public io.reactivex.Single<com.welleno.android.core.data.model.remote.ApiResource<java.lang.Object>> updateRecipe(java.lang.String p0, com.welleno.android.core.data.model.remote.feed.EnableResource p1) {
        return app.sync2.FeedEventRepository.DefaultImpls.updateRecipe(this, p0, p1);
    }

    @Override
    public io.reactivex.Flowable<com.welleno.android.core.data.model.ui.SyncResponse> syncFeedEvents(java.lang.String p0, com.welleno.android.core.data.model.entity.feed.ReactionType p1, boolean p2) {
        // The reaction-type overload of the feed sync; the feed screens use the (boolean, query)
        // one below.
        return app.sync2.FeedEventRepository.DefaultImpls.syncFeedEvents(this, p0, p1, p2);
    }

    @Override
    public io.reactivex.Flowable<com.welleno.android.core.data.model.ui.SyncResponse> syncFeedEvents(boolean p0, com.welleno.android.core.data.model.ui.feed.FeedQuery p1) {
        // refreshPostTypeFeed and syncFeedBadges pass true here for the first page.
        return app.sync2.FeedEventRepository.DefaultImpls.syncFeedEvents(this, p0, p1);
    }

    @Override
    public io.reactivex.Flowable<com.welleno.android.core.data.model.ui.SyncResponse> syncFeaturedEvents(boolean p0, com.welleno.android.core.data.model.ui.feed.FeedQuery p1) {
        // refreshFeaturedFeed passes true here.
        return app.sync2.FeedEventRepository.DefaultImpls.syncFeaturedEvents(this, p0, p1);
    }

    @Override
    public io.reactivex.Flowable<com.welleno.android.core.data.model.ui.SyncResponse> syncDismissedEvents(boolean p0, com.welleno.android.core.data.model.ui.feed.FeedQuery p1) {
        // refreshDismissedFeed passes true here.
        return app.sync2.FeedEventRepository.DefaultImpls.syncDismissedEvents(this, p0, p1);
    }

    @Override
    public io.reactivex.Flowable<com.welleno.android.core.data.model.ui.SyncResponse> syncTrendingEvents(boolean p0, com.welleno.android.core.data.model.ui.feed.FeedQuery p1) {
        // refreshTrendingFeed and syncTrendingFeed come through here.
        return app.sync2.FeedEventRepository.DefaultImpls.syncTrendingEvents(this, p0, p1);
    }

    @Override
    public io.reactivex.Flowable<com.welleno.android.core.data.model.ui.SyncResponse> syncScheduledFeed(boolean p0, com.welleno.android.core.data.model.ui.feed.FeedQuery p1) {
        // refreshScheduledFeed passes true and a query here.
        return app.sync2.FeedEventRepository.DefaultImpls.syncScheduledFeed(this, p0, p1);
    }

    @Override
    public void silentlySyncFolder(java.lang.String p0) {
        // Delegates to the folder helper's silentlySyncFolder.
        app.sync2.FolderRepository.DefaultImpls.silentlySyncFolder(this, p0);
    }

    @Override
    public io.reactivex.Flowable<com.welleno.android.core.data.model.ui.SyncResponse> syncFolderContents(java.lang.String p0) {
        // syncFolders reaches this.
        return app.sync2.FolderRepository.DefaultImpls.syncFolderContents(this, p0);
    }

    @Override
    public io.reactivex.Observable<com.welleno.android.core.data.model.remote.ApiResource<java.lang.Object>> putFoldersSeen(java.util.List<com.welleno.android.core.data.model.remote.folder.FolderOpened> p0) {
        // Delegates to the folder helper's putFoldersSeen.
        return app.sync2.FolderRepository.DefaultImpls.putFoldersSeen(this, p0);
    }

    @Override
    public io.reactivex.Flowable<com.welleno.android.core.data.model.ui.folder.Folder> observeFolder(java.lang.String p0) {
        // getFolder reaches this.
        return app.sync2.FolderRepository.DefaultImpls.observeFolder(this, p0);
    }

    @Override
    public io.reactivex.Flowable<java.util.List<com.welleno.android.core.data.model.ui.folder.Folder>> observeFolders(java.lang.String p0) {
        // Delegates to the folder helper's observeFolders.
        return app.sync2.FolderRepository.DefaultImpls.observeFolders(this, p0);
    }

    @Override
    public java.util.List<com.welleno.android.core.data.model.entity.folder.FolderEntity> flattenSections(com.welleno.android.core.data.model.remote.ApiResource<java.util.List<com.welleno.android.core.data.model.remote.folder.SectionResource>> p0) {
        // toFolderEntities reaches this.
        return app.sync2.FolderRepository.DefaultImpls.flattenSections(this, p0);
    }

    @Override
    public void markFoldersDirty(java.lang.String p0) {
        // markParentDirty passes a parent id here, prepareFolderSync passes null.
        app.sync2.FolderRepository.DefaultImpls.markFoldersDirty(this, p0);
    }

    @Override
    public void syncFoldersInBackground() {
        // Delegates to the folder helper's syncFoldersInBackground.
        app.sync2.FolderRepository.DefaultImpls.syncFoldersInBackground(this);
    }

    @Override
    public io.reactivex.Flowable<com.welleno.android.core.data.model.entity.folder.FolderEntity> upsertFolderLazily(com.welleno.android.core.data.model.entity.folder.FolderEntity p0, com.welleno.android.core.data.model.remote.folder.FolderResource p1) {
        // upsertFolder reaches this.
        return app.sync2.FolderRepository.DefaultImpls.upsertFolderLazily(this, p0, p1);
    }

    @Override
    public io.reactivex.Flowable<com.welleno.android.core.data.model.ui.SyncResponse> syncParentDirtyDeferred(java.lang.String p0) {
        // Delegates to the folder helper's syncParentDirtyDeferred.
        return app.sync2.FolderRepository.DefaultImpls.syncParentDirtyDeferred(this, p0);
    }

    @Override
    public void resetSyncState() {
        // Delegates to the folder helper's resetSyncState.
        app.sync2.FolderRepository.DefaultImpls.resetSyncState(this);
    }

    @Override
    public io.reactivex.Observable<com.welleno.android.core.data.model.remote.ApiResource<com.welleno.android.core.data.model.remote.survey.SurveyResource>> completeSurvey(java.lang.String p0, java.util.List<com.welleno.android.core.data.model.ui.tasks.QuestionResponse> p1) {
        // submitSurvey reaches this.
        return app.sync2.SurveyRepository.DefaultImpls.completeSurvey(this, p0, p1);
    }

    @Override
    public io.reactivex.Flowable<com.welleno.android.core.data.model.ui.tasks.SurveyItem> getSurvey(java.lang.String p0) {
        // observeSurveys(surveyId) reaches this.
        return app.sync2.SurveyRepository.DefaultImpls.getSurvey(this, p0);
    }

    @Override
    public io.reactivex.Flowable<com.welleno.android.core.data.model.ui.tasks.SurveyUiState> getSurveyUiState() {
        // observeSurveyState reaches this.
        return app.sync2.SurveyRepository.DefaultImpls.getSurveyUiState(this);
    }

    @Override
    public io.reactivex.Flowable<java.util.List<com.welleno.android.core.data.model.ui.tasks.SurveyItem>> getUnreadSurveys() {
        // observeSurveys() reaches this.
        return app.sync2.SurveyRepository.DefaultImpls.getUnreadSurveys(this);
    }

    @Override
    public io.reactivex.Flowable<com.welleno.android.core.data.model.ui.SyncResponse> syncPending() {
        // refreshSurveyState and getSyncResponses both use this.
        return app.sync2.SurveyRepository.DefaultImpls.syncPending(this);
    }

    @Override
    public void saveSurvey(survey.model.SurveyEntity p0) {
        // The "survey" polling event stores through this.
        app.sync2.SurveyRepository.DefaultImpls.saveSurvey(this, p0);
    }

    @Override
    public io.reactivex.Flowable<com.welleno.android.core.data.model.ui.SyncResponse> syncSurvey(java.lang.String p0) {
        // Delegates to the survey helper's syncSurvey.
        return app.sync2.SurveyRepository.DefaultImpls.syncSurvey(this, p0);
    }

    @Override
    public io.reactivex.Flowable<com.welleno.android.core.data.model.ui.SyncResponse> syncSurveys() {
        // Delegates to the survey helper's syncSurveys.
        return app.sync2.SurveyRepository.DefaultImpls.syncSurveys(this);
    }

    @Override
    public void resetSurveySync() {
        // Delegates to the survey helper's resetSurveySync.
        app.sync2.SurveyRepository.DefaultImpls.resetSurveySync(this);
    }

    @Override
    public io.reactivex.Flowable<com.welleno.android.core.data.model.ui.tasks.MandatoryReadUiState> getMandatoryReadState() {
        // observeMandatoryReads reaches this.
        return app.sync2.MandatoryReadRepository.DefaultImpls.getMandatoryReadState(this);
    }

    @Override
    public io.reactivex.Flowable<java.lang.Boolean> observeHasMandatoryReads() {
        // Delegates to the mandatory-read helper's observeHasMandatoryReads.
        return app.sync2.MandatoryReadRepository.DefaultImpls.observeHasMandatoryReads(this);
    }

    @Override
    public io.reactivex.Observable<com.welleno.android.core.data.model.remote.ApiResource<java.lang.Object>> markReadMandatoryRead(java.lang.String p0) {
        // Delegates to the mandatory-read helper's markReadMandatoryRead.
        return app.sync2.MandatoryReadRepository.DefaultImpls.markReadMandatoryRead(this, p0);
    }

    @Override
    public io.reactivex.Flowable<com.welleno.android.core.data.model.ui.SyncResponse> syncMandatoryReadsDeferred() {
        // refreshMandatoryReadState subscribes to this.
        return app.sync2.MandatoryReadRepository.DefaultImpls.syncMandatoryReadsDeferred(this);
    }

    @Override
    public io.reactivex.Flowable<com.welleno.android.core.data.model.ui.SyncResponse> syncMandatoryReads() {
        // Delegates to the mandatory-read helper's syncMandatoryReads.
        return app.sync2.MandatoryReadRepository.DefaultImpls.syncMandatoryReads(this);
    }

    @Override
    public io.reactivex.Flowable<java.util.List<com.welleno.android.core.data.model.ui.folder.Folder>> getMandatoryReads() {
        // Delegates to the mandatory-read helper's getMandatoryReads.
        return app.sync2.MandatoryReadRepository.DefaultImpls.getMandatoryReads(this);
    }

    @Override
    public io.reactivex.Flowable<java.util.List<com.welleno.android.core.data.model.ui.folder.Folder>> getUnreadMandatoryReads() {
        // observeFolders() reaches this.
        return app.sync2.MandatoryReadRepository.DefaultImpls.getUnreadMandatoryReads(this);
    }

    @Override
    public void resetMandatoryReadsSync() {
        // Delegates to the mandatory-read helper's resetMandatoryReadsSync.
        app.sync2.MandatoryReadRepository.DefaultImpls.resetMandatoryReadsSync(this);
    }

    @Override
    public io.reactivex.Flowable<com.welleno.android.core.data.model.ui.SyncResponse> saveSupportedLanguages(java.util.List<com.welleno.android.core.data.model.remote.translate.SupportedLanguageResource> p0) {
        // Delegates to the translation helper's saveSupportedLanguages.
        return app.sync2.TranslationRepository.TranslationRepositoryDefaults.saveSupportedLanguages(this, p0);
    }

    @Override
    public void sendEntity(feedprocessor.FeedProcessorState p0) {
        // Delegates to the sending helper's sendEntity.
        app.sync2.FeedEventSender.DefaultImpls.sendEntity(this, p0);
    }

    @Override
    public void sendSilently(com.welleno.android.core.data.model.remote.feed.FeedPreviewResource p0) {
        // Delegates to the sending helper's sendSilently.
        app.sync2.FeedEventSender.DefaultImpls.sendSilently(this, p0);
    }

    @Override
    public void resendUnsentStates() {
        // clearFeed calls this after restartUnsentEvents.
        app.sync2.FeedEventSender.DefaultImpls.resendUnsentStates(this);
    }

    @Override
    public void markEventFailed(java.lang.String p0, feedprocessor.FeedProcessorError p1) {
        // Delegates to the sending helper's markEventFailed.
        app.sync2.FeedEventSender.DefaultImpls.markEventFailed(this, p0, p1);
    }

    @Override
    public io.reactivex.Flowable<java.lang.Object> deleteEvent(java.lang.String p0) {
        // observeFeedProgress reaches this.
        return app.sync2.FeedEventSender.DefaultImpls.deleteEvent(this, p0);
    }

    @Override
    public void deleteFile(java.lang.String p0) {
        // Delegates to the sending helper's deleteFile.
        app.sync2.FeedEventSender.DefaultImpls.deleteFile(this, p0);
    }

    @Override
    public void deleteAttachmentFile(java.lang.String p0) {
        // deleteUpload reaches this.
        app.sync2.FeedEventSender.DefaultImpls.deleteAttachmentFile(this, p0);
    }

    @Override
    public void clearAttachmentDir() {
        // Delegates to the sending helper's clearAttachmentDir.
        app.sync2.FeedEventSender.DefaultImpls.clearAttachmentDir(this);
    }

    @Override
    public int deleteUploadsForEvent(java.lang.String p0) {
        // Hands back the helper's count.
        return app.sync2.FeedEventSender.DefaultImpls.deleteUploadsForEvent(this, p0);
    }

    @Override
    public feedprocessor.FeedProcessorState getEventStateBlocking(java.lang.String p0) {
        // Delegates to the sending helper's getEventStateBlocking.
        return app.sync2.FeedEventSender.DefaultImpls.getEventStateBlocking(this, p0);
    }

    @Override
    public void saveState(feedprocessor.FeedProcessorState p0) {
        // Delegates to the sending helper's saveState.
        app.sync2.FeedEventSender.DefaultImpls.saveState(this, p0);
    }

    @Override
    public void saveUpload(upload.UploadItemEntity p0) {
        // Delegates to the sending helper's saveUpload.
        app.sync2.FeedEventSender.DefaultImpls.saveUpload(this, p0);
    }

    @Override
    public io.reactivex.Flowable<ui.status.LoadState> observeState(java.lang.String p0) {
        // Delegates to the sending helper's observeState.
        return app.sync2.FeedEventSender.DefaultImpls.observeState(this, p0);
    }

    @Override
    public void prepareEventForSend(com.welleno.android.core.data.model.remote.feed.FeedPreviewResource p0) {
        // postPreview calls this before sending a post that still has files on the device.
        app.sync2.FeedEventSender.DefaultImpls.prepareEventForSend(this, p0);
    }

    @Override
    public void restartUnsentEvents() {
        // clearFeed calls this first.
        app.sync2.FeedEventSender.DefaultImpls.restartUnsentEvents(this);
    }

    @Override
    public io.reactivex.Flowable<com.welleno.android.core.data.model.remote.ApiResource<com.welleno.android.core.data.model.remote.feed.FeedEventResource>> retryFeedEvent(java.lang.String p0) {
        // Delegates to the sending helper's retryFeedEvent.
        return app.sync2.FeedEventSender.DefaultImpls.retryFeedEvent(this, p0);
    }

    @Override
    public io.reactivex.Flowable<com.welleno.android.core.data.model.remote.ApiResource<com.welleno.android.core.data.model.remote.feed.FeedEventResource>> sendFeedEvent(com.welleno.android.core.data.model.remote.feed.FeedPreviewResource p0) {
        // Both branches of postPreview end here.
        return app.sync2.FeedEventSender.DefaultImpls.sendFeedEvent(this, p0);
    }

    @Override
    public com.welleno.android.core.data.local.dao.ConversationDao getConversationDao() {
        // Gives the same kind of DAO as conversationDao, through the alias helper rather than the
        // DAO provider.
        return app.sync2.AliasRepository.AliasRepositoryDefaults.getConversationDao(this);
    }

    @Override
    public com.welleno.android.core.data.local.dao.ConversationStateDao getConversationStateDao() {
        // The alias helper's counterpart of conversationStateDao.
        return app.sync2.AliasRepository.AliasRepositoryDefaults.getConversationStateDao(this);
    }

    @Override
    public com.welleno.android.core.data.local.dao.MessageDao getMessageDao() {
        // The alias helper's counterpart of messageDao.
        return app.sync2.AliasRepository.AliasRepositoryDefaults.getMessageDao(this);
    }

    @Override
    public void markConversationDirty(java.lang.String p0) {
        // Delegates to the content helper's markConversationDirty.
        app.sync2.ConversationContentSync.ConversationContentSyncDefaults.markConversationDirty(this, p0);
    }

    @Override
    public io.reactivex.Flowable<java.util.List<com.welleno.android.core.data.model.ui.InboxItem.Conversation>> getInboxItems() {
        // Delegates to the conversation helper's getInboxItems.
        return app.sync2.ConversationRepository.DefaultImpls.getInboxItems(this);
    }

    @Override
    public io.reactivex.Flowable<com.welleno.android.core.data.model.ui.InboxItem.Conversation> observeInboxItem(java.lang.String p0) {
        // observeConversation and observeConversationGroup both read this.
        return app.sync2.ConversationRepository.DefaultImpls.observeInboxItem(this, p0);
    }

    @Override
    public io.reactivex.Flowable<com.welleno.android.core.data.model.ui.InboxItem.Conversation> observeLatestInboxItem(java.lang.String p0) {
        // Delegates to the conversation helper's observeLatestInboxItem.
        return app.sync2.ConversationRepository.DefaultImpls.observeLatestInboxItem(this, p0);
    }

    @Override
    public io.reactivex.Flowable<java.util.List<com.welleno.android.core.data.model.ui.InboxItem.Conversation>> observeArchivedItems() {
        // Delegates to the conversation helper's observeArchivedItems.
        return app.sync2.ConversationRepository.DefaultImpls.observeArchivedItems(this);
    }

    @Override
    public io.reactivex.Flowable<java.util.List<com.welleno.android.core.data.model.ui.InboxItem.Conversation>> observeFavouriteItems() {
        // Delegates to the conversation helper's observeFavouriteItems.
        return app.sync2.ConversationRepository.DefaultImpls.observeFavouriteItems(this);
    }

    @Override
    public io.reactivex.Flowable<java.lang.Integer> observeUnreadCount() {
        // Delegates to the conversation helper's observeUnreadCount.
        return app.sync2.ConversationRepository.DefaultImpls.observeUnreadCount(this);
    }

    @Override
    public io.reactivex.Observable<com.welleno.android.core.data.model.ui.SyncResponse> refreshArchivedConversations() {
        // Delegates to the conversation helper's refreshArchivedConversations.
        return app.sync2.ConversationRepository.DefaultImpls.refreshArchivedConversations(this);
    }

    @Override
    public io.reactivex.Observable<com.welleno.android.core.data.model.ui.SyncResponse> refreshFavouriteConversations() {
        // Delegates to the conversation helper's refreshFavouriteConversations.
        return app.sync2.ConversationRepository.DefaultImpls.refreshFavouriteConversations(this);
    }

    @Override
    public io.reactivex.Observable<com.welleno.android.core.data.model.ui.SyncResponse> syncConversationsWithSuccess() {
        // Delegates to the conversation helper's syncConversationsWithSuccess.
        return app.sync2.ConversationRepository.DefaultImpls.syncConversationsWithSuccess(this);
    }

    @Override
    public io.reactivex.Observable<app.conversation.Conversation> createConversation(com.welleno.android.core.data.model.remote.conversation.create.CreateConversation p0) {
        // Delegates to the conversation helper's createConversation.
        return app.sync2.ConversationRepository.DefaultImpls.createConversation(this, p0);
    }

    @Override
    public io.reactivex.Observable<com.welleno.android.core.data.model.remote.ApiResource<java.lang.Object>> deleteConversation(java.lang.String p0) {
        // Delegates to the conversation helper's deleteConversation.
        return app.sync2.ConversationRepository.DefaultImpls.deleteConversation(this, p0);
    }

    @Override
    public com.welleno.android.core.data.model.ui.notification.NotificationConversation getNotificationConversation(java.lang.String p0) {
        // Delegates to the conversation helper's getNotificationConversation.
        return app.sync2.ConversationRepository.DefaultImpls.getNotificationConversation(this, p0);
    }

    @Override
    public boolean isConversationInInbox(java.lang.String p0) {
        // Delegates to the conversation helper's isConversationInInbox.
        return app.sync2.ConversationRepository.DefaultImpls.isConversationInInbox(this, p0);
    }

    @Override
    public io.reactivex.Observable<java.lang.Boolean> observeInvitationPending(java.lang.String p0) {
        // observePending reaches this.
        return app.sync2.ConversationRepository.DefaultImpls.observeInvitationPending(this, p0);
    }

    @Override
    public io.reactivex.Observable<com.welleno.android.core.data.model.ui.SyncResponse> joinConversation(java.lang.String p0, java.lang.String p1) {
        // Delegates to the conversation helper's joinConversation.
        return app.sync2.ConversationRepository.DefaultImpls.joinConversation(this, p0, p1);
    }

    @Override
    public io.reactivex.Observable<com.welleno.android.core.data.model.ui.SyncResponse> leaveConversation(java.lang.String p0, java.lang.String p1) {
        // Delegates to the conversation helper's leaveConversation.
        return app.sync2.ConversationRepository.DefaultImpls.leaveConversation(this, p0, p1);
    }

    @Override
    public io.reactivex.Observable<com.welleno.android.core.data.model.remote.ApiResource<java.lang.Object>> removeSelfFromConversation(java.lang.String p0) {
        // Delegates to the conversation helper's removeSelfFromConversation.
        return app.sync2.ConversationRepository.DefaultImpls.removeSelfFromConversation(this, p0);
    }

    @Override
    public io.reactivex.Observable<com.welleno.android.core.data.model.ui.SyncResponse> markConversationUnread(java.lang.String p0) {
        // Delegates to the conversation helper's markConversationUnread.
        return app.sync2.ConversationRepository.DefaultImpls.markConversationUnread(this, p0);
    }

    @Override
    public void markConversationSingleDirty(java.lang.String p0) {
        // Delegates to the conversation helper's markConversationSingleDirty.
        app.sync2.ConversationRepository.DefaultImpls.markConversationSingleDirty(this, p0);
    }

    @Override
    public io.reactivex.Observable<com.welleno.android.core.data.model.remote.ApiResource<java.lang.Object>> postTyping(java.lang.String p0) {
        // Delegates to the conversation helper's postTyping.
        return app.sync2.ConversationRepository.DefaultImpls.postTyping(this, p0);
    }

    @Override
    public io.reactivex.Observable<com.welleno.android.core.data.model.remote.ApiResource<java.lang.Object>> updateConversation(java.lang.String p0, com.welleno.android.core.data.model.remote.conversation.ConversationUpdateResource p1) {
        // Delegates to the conversation helper's updateConversation.
        return app.sync2.ConversationRepository.DefaultImpls.updateConversation(this, p0, p1);
    }

    @Override
    public void updateConversationLastRead(java.lang.String p0, java.lang.String p1) {
        // Delegates to the conversation helper's updateConversationLastRead.
        app.sync2.ConversationRepository.DefaultImpls.updateConversationLastRead(this, p0, p1);
    }

    @Override
    public void markAllDirty() {
        // Delegates to the conversation helper's markAllDirty.
        app.sync2.ConversationRepository.DefaultImpls.markAllDirty(this);
    }

    @Override
    public void trackEvent(java.lang.String p0, java.lang.String p1, java.lang.Integer p2, java.lang.Boolean p3, java.lang.String p4) {
        // trackBannerTapped sends through this with only the last argument set.
        analytics.AnalyticsRepository.DefaultImpls.trackEvent(this, p0, p1, p2, p3, p4);
    }

    @Override
    public void trackScreen(java.lang.String p0, java.lang.String p1, java.lang.Integer p2, java.lang.Boolean p3, java.lang.String p4) {
        // Delegates to the analytics helper's trackScreen.
        analytics.AnalyticsRepository.DefaultImpls.trackScreen(this, p0, p1, p2, p3, p4);
    }

    @Override
    public int markPaginationTableDirty(java.lang.String p0) {
        // Same helper as markPaginationDirty and markPaginationTableDirtyById.
        return app.sync2.PaginationRepository.PaginationRepositoryDefaults.markPaginationTableDirtyById(this, p0);
    }

    @Override
    public io.reactivex.Observable<app.pagination.Pagination> nextPagination(java.lang.String p0, app.pagination.Pagination p1) {
        // Uses the pagination helper's fallback, while getPaginationOrFallback further down goes
        // through the alias helper.
        return app.sync2.PaginationRepository.PaginationRepositoryDefaults.getPaginationOrFallback(this, p0, p1);
    }

    @Override
    public <R, E> io.reactivex.Flowable<java.util.List<E>> syncPaginatedEntities(java.lang.String p0, kotlin.jvm.functions.Function1<? super app.pagination.Pagination, ? extends io.reactivex.Observable<R>> p1, kotlin.jvm.functions.Function2<? super app.pagination.Pagination, ? super R, ? extends io.reactivex.Flowable<java.util.List<E>>> p2) {
        // Same helper as syncPaginatedList.
        return app.sync2.PaginationRepository.PaginationRepositoryDefaults.syncPaginatedList(this, p0, p1, p2);
    }

    @Override
    public void deletePagination(java.lang.String p0) {
        // Same helper as resetPagination and deletePaginationById; syncFeedCommentLikes and
        // refreshLinkedAccountServices call it by this name.
        app.sync2.PaginationRepository.PaginationRepositoryDefaults.deletePaginationById(this, p0);
    }

    @Override
    public int markPaginationDirty(java.lang.String p0) {
        // Same helper as markPaginationTableDirty.
        return app.sync2.PaginationRepository.PaginationRepositoryDefaults.markPaginationTableDirtyById(this, p0);
    }

    @Override
    public <R> io.reactivex.Flowable<com.welleno.android.core.data.model.ui.SyncResponse> syncAppPagination(java.lang.String p0, kotlin.jvm.functions.Function1<? super app.pagination.Pagination, ? extends io.reactivex.Observable<com.welleno.android.core.data.model.remote.ApiResource<R>>> p1, kotlin.jvm.functions.Function2<? super app.pagination.Pagination, ? super com.welleno.android.core.data.model.remote.ApiResource<R>, ? extends io.reactivex.Flowable<com.welleno.android.core.data.model.ui.SyncResponse>> p2) {
        // syncFeedCommentLikes pages through this.
        return app.sync2.PaginationRepository.PaginationRepositoryDefaults.syncPaginationEntity(this, p0, p1, p2);
    }

    @Override
    public void deletePaginationLike(java.lang.String p0) {
        // refreshTeamMembers drops member paginations by prefix through this.
        app.sync2.PaginationRepository.PaginationRepositoryDefaults.deletePaginationLikeById(this, p0);
    }

    @Override
    public void savePagination(app.pagination.Pagination p0) {
        // syncFeedCommentLikes stores each page's state through this.
        app.sync2.PaginationRepository.PaginationRepositoryDefaults.insertPagination(this, p0);
    }

    @Override
    public <R> void updatePaginationFromResponse(app.pagination.Pagination p0, com.welleno.android.core.data.model.remote.ApiResource<R> p1) {
        // Moves the stored page on by the answer's meta, through the pagination helper.
        app.sync2.PaginationRepository.PaginationRepositoryDefaults.advancePagination(this, p0, p1);
    }

    @Override
    public void markPaginationDirtyLike(java.lang.String p0) {
        // Same helper as invalidatePagination and markPaginationTableDirtyLike.
        app.sync2.PaginationRepository.PaginationRepositoryDefaults.markPaginationTableDirtyLike(this, p0);
    }

    @Override
    public void savePaginations(java.util.List<app.pagination.Pagination> p0) {
        // Stores the list through the alias helper.
        app.sync2.AliasRepository.AliasRepositoryDefaults.savePaginations(this, p0);
    }

    @Override
    public io.reactivex.Observable<com.welleno.android.core.data.model.ui.SyncResponse> refreshConversations(boolean p0, boolean p1) {
        // syncMessages turns this Observable into a Flowable; the send callbacks call the helper
        // directly.
        return app.sync2.ConversationRepository.DefaultImpls.refreshConversations(this, p0, p1);
    }

    @Override
    public void markInboxStatesDirty() {
        // storeStartup calls the helper directly for the same step.
        app.sync2.ConversationRepository.DefaultImpls.markInboxStatesDirty(this);
    }

    @Override
    public io.reactivex.Observable<com.welleno.android.core.data.model.ui.SyncResponse> syncArchived() {
        // Delegates to the conversation helper's syncArchived.
        return app.sync2.ConversationRepository.DefaultImpls.syncArchived(this);
    }

    @Override
    public io.reactivex.Observable<com.welleno.android.core.data.model.ui.SyncResponse> syncFavouriteConversations() {
        // Delegates to the conversation helper's syncFavouriteConversations.
        return app.sync2.ConversationRepository.DefaultImpls.syncFavouriteConversations(this);
    }

    @Override
    public io.reactivex.Observable<com.welleno.android.core.data.model.remote.ApiResource<com.welleno.android.core.data.model.remote.conversation.ConversationDataResource>> syncConversations(boolean p0, boolean p1) {
        // Delegates to the conversation helper's syncConversations.
        return app.sync2.ConversationRepository.DefaultImpls.syncConversations(this, p0, p1);
    }

    @Override
    public io.reactivex.Observable<com.welleno.android.core.data.model.ui.SyncResponse> syncConversation(java.lang.String p0) {
        // syncMembers runs this after a removal answers.
        return app.sync2.ConversationRepository.DefaultImpls.syncConversation(this, p0);
    }

    @Override
    public void syncDirtyConversation(java.lang.String p0) {
        // The "conversation" polling event ends here for anything but a delete.
        app.sync2.ConversationRepository.DefaultImpls.syncDirtyConversation(this, p0);
    }

    @Override
    public void syncUnknownConversationLinks(boolean p0) {
        // storeStartup calls this with true after saving the inbox page.
        app.sync2.ConversationRepository.DefaultImpls.syncUnknownConversationLinks(this, p0);
    }

    @Override
    public io.reactivex.Observable<com.welleno.android.core.data.model.ui.SyncResponse> saveConversationsPage(java.util.List<com.welleno.android.core.data.model.remote.conversation.ConversationItemResource> p0, boolean p1, app.pagination.Pagination p2, boolean p3, app.sync2.ConversationRepository.ConversationType p4, boolean p5) {
        // storeStartup calls the helper directly with the inbox's first page.
        return app.sync2.ConversationRepository.DefaultImpls.saveConversationsPage(this, p0, p1, p2, p3, p4, p5);
    }

    @Override
    public io.reactivex.Observable<java.util.List<com.welleno.android.core.data.model.entity.message.Message>> saveConversationMessages(java.lang.String p0, java.util.List<com.welleno.android.core.data.model.entity.message.Message> p1) {
        // Delegates to the conversation helper's saveConversationMessages.
        return app.sync2.ConversationRepository.DefaultImpls.saveConversationMessages(this, p0, p1);
    }

    @Override
    public void saveMessage(com.welleno.android.core.data.model.entity.message.Message p0, boolean p1, boolean p2) {
        // Both sent messages and polled messages are saved through this.
        app.sync2.ConversationRepository.DefaultImpls.saveMessage(this, p0, p1, p2);
    }

    @Override
    public app.conversation.Conversation getConversationBlocking(java.lang.String p0) {
        // Used by the "membership_change" event to tell a chat from a team.
        return app.sync2.ConversationRepository.DefaultImpls.getConversationBlocking(this, p0);
    }

    @Override
    public void updateArchivedStatus(java.lang.String p0, boolean p1) {
        // Delegates to the conversation helper's updateArchivedStatus.
        app.sync2.ConversationRepository.DefaultImpls.updateArchivedStatus(this, p0, p1);
    }

    @Override
    public void publishUnreadCount(java.util.List<com.welleno.android.core.data.model.ui.InboxItem.Conversation> p0) {
        // Delegates to the conversation helper's publishUnreadCount.
        app.sync2.ConversationRepository.DefaultImpls.publishUnreadCount(this, p0);
    }

    @Override
    public void setTime(org.joda.time.DateTime p0) {
        // Delegates to the preference helper's setTime.
        app.sync2.AppPreferences.DefaultImpls.setTime(this, p0);
    }

    @Override
    public void setLanguageTag(java.lang.String p0) {
        // Delegates to the preference helper's setLanguageTag.
        app.sync2.AppPreferences.DefaultImpls.setLanguageTag(this, p0);
    }

    @Override
    public boolean isDefaultPostCommentsOff() {
        // Delegates to the preference helper's isDefaultPostCommentsOff.
        return app.sync2.AppPreferences.DefaultImpls.isDefaultPostCommentsOff(this);
    }

    @Override
    public boolean isDefaultFeedAudienceEnabled() {
        // shouldDefaultToGroups reads this.
        return app.sync2.AppPreferences.DefaultImpls.isDefaultFeedAudienceEnabled(this);
    }

    @Override
    public boolean isDefaultNotifyPostAudienceOn() {
        // Delegates to the preference helper's isDefaultNotifyPostAudienceOn.
        return app.sync2.AppPreferences.DefaultImpls.isDefaultNotifyPostAudienceOn(this);
    }

    @Override
    public boolean isChannelsEnabled() {
        // Delegates to the preference helper's isChannelsEnabled.
        return app.sync2.AppPreferences.DefaultImpls.isChannelsEnabled(this);
    }

    @Override
    public boolean isImageUploadsOnlyInChat() {
        // The picker switches isScanAttachmentDisabled, isUploadRestricted and
        // isImageOnlyUploadEnabled all read this.
        return app.sync2.AppPreferences.DefaultImpls.isImageUploadsOnlyInChat(this);
    }

    @Override
    public boolean isChatDisabled() {
        // Delegates to the preference helper's isChatDisabled.
        return app.sync2.AppPreferences.DefaultImpls.isChatDisabled(this);
    }

    @Override
    public boolean isDiscussionsDisabled() {
        // Delegates to the preference helper's isDiscussionsDisabled.
        return app.sync2.AppPreferences.DefaultImpls.isDiscussionsDisabled(this);
    }

    @Override
    public boolean isRichFeedPostsDisabled() {
        // Delegates to the preference helper's isRichFeedPostsDisabled.
        return app.sync2.AppPreferences.DefaultImpls.isRichFeedPostsDisabled(this);
    }

    @Override
    public boolean isRichFeedPostsAndroidDisabled() {
        // isAnnotationDisabled and isRichTextDisabled read this.
        return app.sync2.AppPreferences.DefaultImpls.isRichFeedPostsAndroidDisabled(this);
    }

    @Override
    public void setCurrentUserId(java.lang.String p0) {
        // saveUserId writes through this.
        app.sync2.AppPreferences.DefaultImpls.setCurrentUserId(this, p0);
    }

    @Override
    public void clearPreferences() {
        // Delegates to the preference helper's clearPreferences.
        app.sync2.AppPreferences.DefaultImpls.clearPreferences(this);
    }

    @Override
    public void setDemoMode(boolean p0) {
        // Delegates to the preference helper's setDemoMode.
        app.sync2.AppPreferences.DefaultImpls.setDemoMode(this, p0);
    }

    @Override
    public void applyBrandColors(com.welleno.android.core.data.model.remote.account.Colors p0) {
        // Delegates to the preference helper's applyBrandColors.
        app.sync2.AppPreferences.DefaultImpls.applyBrandColors(this, p0);
    }

    @Override
    public void applyBrandImages(com.welleno.android.core.data.model.remote.account.Images p0) {
        // Delegates to the preference helper's applyBrandImages.
        app.sync2.AppPreferences.DefaultImpls.applyBrandImages(this, p0);
    }

    @Override
    public void setKioskModeEnabled(boolean p0) {
        // Delegates to the preference helper's setKioskModeEnabled.
        app.sync2.AppPreferences.DefaultImpls.setKioskModeEnabled(this, p0);
    }

    @Override
    public void setKioskModeLastTouch(org.joda.time.DateTime p0) {
        // setLastSeen and markKioskActivity write through this.
        app.sync2.AppPreferences.DefaultImpls.setKioskModeLastTouch(this, p0);
    }

    @Override
    public void setLastIgnoredRecommendedVersionTime(org.joda.time.DateTime p0) {
        // setUpgradeReminderDate writes through this.
        app.sync2.AppPreferences.DefaultImpls.setLastIgnoredRecommendedVersionTime(this, p0);
    }

    @Override
    public void setEnvironmentName(java.lang.String p0) {
        // Delegates to the preference helper's setEnvironmentName.
        app.sync2.AppPreferences.DefaultImpls.setEnvironmentName(this, p0);
    }

    @Override
    public void setFeatureFlags(java.util.List<java.lang.String> p0) {
        // Delegates to the preference helper's setFeatureFlags.
        app.sync2.AppPreferences.DefaultImpls.setFeatureFlags(this, p0);
    }

    @Override
    public void setAccountPermissions(java.util.List<java.lang.String> p0) {
        // Delegates to the preference helper's setAccountPermissions.
        app.sync2.AppPreferences.DefaultImpls.setAccountPermissions(this, p0);
    }

    @Override
    public void setOrganisationId(java.lang.String p0) {
        // Delegates to the preference helper's setOrganisationId.
        app.sync2.AppPreferences.DefaultImpls.setOrganisationId(this, p0);
    }

    @Override
    public void setTranslationLanguage(java.lang.String p0) {
        // Delegates to the preference helper's setTranslationLanguage.
        app.sync2.AppPreferences.DefaultImpls.setTranslationLanguage(this, p0);
    }

    @Override
    public void setRecentSearches(java.util.List<java.lang.String> p0) {
        // Delegates to the preference helper's setRecentSearches.
        app.sync2.AppPreferences.DefaultImpls.setRecentSearches(this, p0);
    }

    @Override
    public void setNotificationKey(java.lang.String p0) {
        // Delegates to the preference helper's setNotificationKey.
        app.sync2.AppPreferences.DefaultImpls.setNotificationKey(this, p0);
    }

    @Override
    public void setInviteHelperSeen() {
        // Delegates to the preference helper's setInviteHelperSeen.
        app.sync2.AppPreferences.DefaultImpls.setInviteHelperSeen(this);
    }

    @Override
    public void setFeedHelperSeen() {
        // Delegates to the preference helper's setFeedHelperSeen.
        app.sync2.AppPreferences.DefaultImpls.setFeedHelperSeen(this);
    }

    @Override
    public void setLastAcknowledgedMaintenanceWindow(org.joda.time.DateTime p0) {
        // setMaintenanceAcknowledged writes through this.
        app.sync2.AppPreferences.DefaultImpls.setLastAcknowledgedMaintenanceWindow(this, p0);
    }

    @Override
    public void setLastAppReviewDate(org.joda.time.DateTime p0) {
        // askedForReview writes through this.
        app.sync2.AppPreferences.DefaultImpls.setLastAppReviewDate(this, p0);
    }

    @Override
    public void markSurveyExplainerSeen() {
        // Both wizard callbacks mark the explainer seen through this.
        app.sync2.AppPreferences.DefaultImpls.markSurveyExplainerSeen(this);
    }

    @Override
    public void setRecentFeedRecipients(java.lang.String p0) {
        // Delegates to the preference helper's setRecentFeedRecipients.
        app.sync2.AppPreferences.DefaultImpls.setRecentFeedRecipients(this, p0);
    }

    @Override
    public java.lang.String getBrandColorPrimary() {
        // Reads the stored primary brand colour.
        return app.sync2.AppPreferences.DefaultImpls.getBrandColorPrimary(this);
    }

    @Override
    public void setBrandColorPrimary(java.lang.String p0) {
        // Stores the primary brand colour.
        app.sync2.AppPreferences.DefaultImpls.setBrandColorPrimary(this, p0);
    }

    @Override
    public java.lang.String getBrandColorSecondary() {
        // Reads the stored secondary brand colour.
        return app.sync2.AppPreferences.DefaultImpls.getBrandColorSecondary(this);
    }

    @Override
    public void setBrandColorSecondary(java.lang.String p0) {
        // Stores the secondary brand colour.
        app.sync2.AppPreferences.DefaultImpls.setBrandColorSecondary(this, p0);
    }

    @Override
    public java.lang.String getBrandColorAccent() {
        // Reads the stored accent brand colour.
        return app.sync2.AppPreferences.DefaultImpls.getBrandColorAccent(this);
    }

    @Override
    public void setBrandColorAccent(java.lang.String p0) {
        // Stores the accent brand colour.
        app.sync2.AppPreferences.DefaultImpls.setBrandColorAccent(this, p0);
    }

    @Override
    public java.lang.String getBrandDesktopNotificationNumber() {
        // Reads the stored desktop notification number colour.
        return app.sync2.AppPreferences.DefaultImpls.getBrandDesktopNotificationNumber(this);
    }

    @Override
    public void setBrandDesktopNotificationNumber(java.lang.String p0) {
        // Stores the desktop notification number colour.
        app.sync2.AppPreferences.DefaultImpls.setBrandDesktopNotificationNumber(this, p0);
    }

    @Override
    public java.lang.String getBrandMobileNotificationDot() {
        // Reads the stored mobile notification dot colour.
        return app.sync2.AppPreferences.DefaultImpls.getBrandMobileNotificationDot(this);
    }

    @Override
    public void setBrandMobileNotificationDot(java.lang.String p0) {
        // Stores the mobile notification dot colour.
        app.sync2.AppPreferences.DefaultImpls.setBrandMobileNotificationDot(this, p0);
    }

    @Override
    public java.lang.String getBrandMobileNotificationNumber() {
        // Reads the stored mobile notification number colour.
        return app.sync2.AppPreferences.DefaultImpls.getBrandMobileNotificationNumber(this);
    }

    @Override
    public void setBrandMobileNotificationNumber(java.lang.String p0) {
        // Stores the mobile notification number colour.
        app.sync2.AppPreferences.DefaultImpls.setBrandMobileNotificationNumber(this, p0);
    }

    @Override
    public java.lang.String getBrandMobileSelection() {
        // Reads the stored mobile selection colour.
        return app.sync2.AppPreferences.DefaultImpls.getBrandMobileSelection(this);
    }

    @Override
    public void setBrandMobileSelection(java.lang.String p0) {
        // Stores the mobile selection colour.
        app.sync2.AppPreferences.DefaultImpls.setBrandMobileSelection(this, p0);
    }

    @Override
    public java.lang.String getBrandImageLogo() {
        // Reads the stored logo image.
        return app.sync2.AppPreferences.DefaultImpls.getBrandImageLogo(this);
    }

    @Override
    public void setBrandImageLogo(java.lang.String p0) {
        // Stores the logo image.
        app.sync2.AppPreferences.DefaultImpls.setBrandImageLogo(this, p0);
    }

    @Override
    public java.lang.String getBrandHeroImage() {
        // getHeaderImage reads through this.
        return app.sync2.AppPreferences.DefaultImpls.getBrandHeroImage(this);
    }

    @Override
    public void setBrandHeroImage(java.lang.String p0) {
        // Stores the hero image.
        app.sync2.AppPreferences.DefaultImpls.setBrandHeroImage(this, p0);
    }

    @Override
    public int getBrandHeroCenterX() {
        // Reads the stored hero centre X.
        return app.sync2.AppPreferences.DefaultImpls.getBrandHeroCenterX(this);
    }

    @Override
    public void setBrandHeroCenterX(int p0) {
        // Stores the hero centre X.
        app.sync2.AppPreferences.DefaultImpls.setBrandHeroCenterX(this, p0);
    }

    @Override
    public int getBrandHeroCenterY() {
        // Reads the stored hero centre Y.
        return app.sync2.AppPreferences.DefaultImpls.getBrandHeroCenterY(this);
    }

    @Override
    public void setBrandHeroCenterY(int p0) {
        // Stores the hero centre Y.
        app.sync2.AppPreferences.DefaultImpls.setBrandHeroCenterY(this, p0);
    }

    @Override
    public float getBrandHeroOpacity() {
        // Reads the stored hero opacity.
        return app.sync2.AppPreferences.DefaultImpls.getBrandHeroOpacity(this);
    }

    @Override
    public void setBrandHeroOpacity(float p0) {
        // Stores the hero opacity.
        app.sync2.AppPreferences.DefaultImpls.setBrandHeroOpacity(this, p0);
    }

    @Override
    public java.lang.String getOrganisationId() {
        // The picker searches and getComplianceContacts read this stored id.
        return app.sync2.AppPreferences.DefaultImpls.getOrganisationId(this);
    }

    @Override
    public void setOrgName(java.lang.String p0) {
        // Stores the organisation name.
        app.sync2.AppPreferences.DefaultImpls.setOrgName(this, p0);
    }

    @Override
    public int getNightMode() {
        // Reads the stored night mode.
        return app.sync2.AppPreferences.DefaultImpls.getNightMode(this);
    }

    @Override
    public void setNightMode(int p0) {
        // Stores the night mode.
        app.sync2.AppPreferences.DefaultImpls.setNightMode(this, p0);
    }

    @Override
    public java.lang.String getCurrentEmail() {
        // loginIdentifier reads through this.
        return app.sync2.AppPreferences.DefaultImpls.getCurrentEmail(this);
    }

    @Override
    public void setCurrentEmail(java.lang.String p0) {
        // Stores the current email.
        app.sync2.AppPreferences.DefaultImpls.setCurrentEmail(this, p0);
    }

    @Override
    public java.lang.String getCurrentUserId() {
        // Read by currentUserId, getUserId and the polling branches that tell the user's own
        // content from others'.
        return app.sync2.AppPreferences.DefaultImpls.getCurrentUserId(this);
    }

    @Override
    public int getKioskModeTimeout() {
        // getKioskTimeout reads through this.
        return app.sync2.AppPreferences.DefaultImpls.getKioskModeTimeout(this);
    }

    @Override
    public void setKioskModeTimeout(int p0) {
        // Stores the kiosk timeout.
        app.sync2.AppPreferences.DefaultImpls.setKioskModeTimeout(this, p0);
    }

    @Override
    public org.joda.time.DateTime getKioskModeLastTouch() {
        // getLastSeen reads through this.
        return app.sync2.AppPreferences.DefaultImpls.getKioskModeLastTouch(this);
    }

    @Override
    public java.lang.String getKioskTimeoutText() {
        // Delegates to the preference helper's getKioskTimeoutText.
        return app.sync2.AppPreferences.DefaultImpls.getKioskTimeoutText(this);
    }

    @Override
    public org.joda.time.DateTime getLastAuthTime() {
        // Reads the stored last authentication time.
        return app.sync2.AppPreferences.DefaultImpls.getLastAuthTime(this);
    }

    @Override
    public void setLastAuthTime(org.joda.time.DateTime p0) {
        // Stores the last authentication time.
        app.sync2.AppPreferences.DefaultImpls.setLastAuthTime(this, p0);
    }

    @Override
    public int getLastIgnoredRecommendedVersion() {
        // Reads the stored last ignored recommended version.
        return app.sync2.AppPreferences.DefaultImpls.getLastIgnoredRecommendedVersion(this);
    }

    @Override
    public void setLastIgnoredRecommendedVersion(int p0) {
        // Stores the last ignored recommended version.
        app.sync2.AppPreferences.DefaultImpls.setLastIgnoredRecommendedVersion(this, p0);
    }

    @Override
    public org.joda.time.DateTime getLastIgnoredRecommendedVersionTime() {
        // Reads the stored time that version was ignored.
        return app.sync2.AppPreferences.DefaultImpls.getLastIgnoredRecommendedVersionTime(this);
    }

    @Override
    public boolean isBiometricsEnrolled() {
        // Reads the stored biometrics enrolment flag.
        return app.sync2.AppPreferences.DefaultImpls.isBiometricsEnrolled(this);
    }

    @Override
    public void setBiometricsEnrolled(boolean p0) {
        // Stores the biometrics enrolment flag.
        app.sync2.AppPreferences.DefaultImpls.setBiometricsEnrolled(this, p0);
    }

    @Override
    public boolean isBiometricsEnforced() {
        // Reads the stored biometrics enforcement flag.
        return app.sync2.AppPreferences.DefaultImpls.isBiometricsEnforced(this);
    }

    @Override
    public void setBiometricsEnforced(boolean p0) {
        // Stores the biometrics enforcement flag.
        app.sync2.AppPreferences.DefaultImpls.setBiometricsEnforced(this, p0);
    }

    @Override
    public boolean isSpecialOrganisation() {
        // Delegates to the preference helper's isSpecialOrganisation.
        return app.sync2.AppPreferences.DefaultImpls.isSpecialOrganisation(this);
    }

    @Override
    public boolean isDirectoryDisabled() {
        // isContactsHidden reads this.
        return app.sync2.AppPreferences.DefaultImpls.isDirectoryDisabled(this);
    }

    @Override
    public boolean isVideoDisabled() {
        // isVideoUploadDisabled reads this.
        return app.sync2.AppPreferences.DefaultImpls.isVideoDisabled(this);
    }

    @Override
    public boolean isAndroidRecordVideoDisabled() {
        // isCameraAttachmentEnabled negates this and isVideoRecordingDisabled returns it.
        return app.sync2.AppPreferences.DefaultImpls.isAndroidRecordVideoDisabled(this);
    }

    @Override
    public boolean isAppReviewsDisabled() {
        // One of the three conditions isReviewEnabled checks.
        return app.sync2.AppPreferences.DefaultImpls.isAppReviewsDisabled(this);
    }

    @Override
    public boolean getHasContacts() {
        // Reads the stored contacts flag.
        return app.sync2.AppPreferences.DefaultImpls.getHasContacts(this);
    }

    @Override
    public void setHasContacts(boolean p0) {
        // Stores the contacts flag.
        app.sync2.AppPreferences.DefaultImpls.setHasContacts(this, p0);
    }

    @Override
    public java.lang.String getTranslationLanguage() {
        // getUserLanguage falls back to the device language when this is null; trackSettings
        // reports it.
        return app.sync2.AppPreferences.DefaultImpls.getTranslationLanguage(this);
    }

    @Override
    public boolean isUserValidSession() {
        // Reads the stored valid-session flag.
        return app.sync2.AppPreferences.DefaultImpls.isUserValidSession(this);
    }

    @Override
    public void setUserValidSession(boolean p0) {
        // Stores the valid-session flag.
        app.sync2.AppPreferences.DefaultImpls.setUserValidSession(this, p0);
    }

    @Override
    public boolean isInviteHelperSeen() {
        // shouldShowInvite negates this on each subscription.
        return app.sync2.AppPreferences.DefaultImpls.isInviteHelperSeen(this);
    }

    @Override
    public boolean isFeedHelperSeen() {
        // Reads the stored feed helper flag.
        return app.sync2.AppPreferences.DefaultImpls.isFeedHelperSeen(this);
    }

    @Override
    public boolean getRestrictedDialogSeen() {
        // Reads the stored restricted-dialog flag.
        return app.sync2.AppPreferences.DefaultImpls.getRestrictedDialogSeen(this);
    }

    @Override
    public void setRestrictedDialogSeen(boolean p0) {
        // setRestrictedDialogShown writes through this.
        app.sync2.AppPreferences.DefaultImpls.setRestrictedDialogSeen(this, p0);
    }

    @Override
    public java.util.List<java.lang.String> getRecentSearches() {
        // Reads the stored recent searches.
        return app.sync2.AppPreferences.DefaultImpls.getRecentSearches(this);
    }

    @Override
    public java.lang.String getRecentFeedRecipients() {
        // Reads the stored recent feed recipients.
        return app.sync2.AppPreferences.DefaultImpls.getRecentFeedRecipients(this);
    }

    @Override
    public java.lang.String getDeviceId() {
        // Reads the stored device id.
        return app.sync2.AppPreferences.DefaultImpls.getDeviceId(this);
    }

    @Override
    public void setDeviceId(java.lang.String p0) {
        // Stores the device id.
        app.sync2.AppPreferences.DefaultImpls.setDeviceId(this, p0);
    }

    @Override
    public java.lang.String getLastAcknowledgedMaintenanceWindow() {
        // Reads the stored maintenance window.
        return app.sync2.AppPreferences.DefaultImpls.getLastAcknowledgedMaintenanceWindow(this);
    }

    @Override
    public org.joda.time.DateTime getLastAppReviewDate() {
        // isReviewEnabled needs this to be null.
        return app.sync2.AppPreferences.DefaultImpls.getLastAppReviewDate(this);
    }

    @Override
    public boolean getHasProbablyReviewed() {
        // Reads the stored rated flag, as hasProbablyReviewed does under its own helper name.
        return app.sync2.AppPreferences.DefaultImpls.getHasProbablyReviewed(this);
    }

    @Override
    public void setHasProbablyReviewed(boolean p0) {
        // setAppReviewed sets this to true.
        app.sync2.AppPreferences.DefaultImpls.setHasProbablyReviewed(this, p0);
    }

    @Override
    public boolean getHasSeenSurveyExplainer() {
        // Reads the stored survey explainer flag.
        return app.sync2.AppPreferences.DefaultImpls.getHasSeenSurveyExplainer(this);
    }

    @Override
    public java.lang.String getNotificationKey() {
        // Reads the stored notification key.
        return app.sync2.AppPreferences.DefaultImpls.getNotificationKey(this);
    }

    @Override
    public boolean isKioskModeSet() {
        // Delegates to the preference helper's isKioskModeSet.
        return app.sync2.AppPreferences.DefaultImpls.isKioskModeSet(this);
    }

    @Override
    public boolean isKioskModeActive() {
        // Read by isKioskModeEnabled, isKioskMode and isAuthenticationSkipped.
        return app.sync2.AppPreferences.DefaultImpls.isKioskModeActive(this);
    }

    @Override
    public boolean isTrendingPostsEnabled() {
        // Delegates to the preference helper's isTrendingPostsEnabled.
        return app.sync2.AppPreferences.DefaultImpls.isTrendingPostsEnabled(this);
    }

    @Override
    public boolean isReportContactsEnabled() {
        // isReportContactEnabled reads this.
        return app.sync2.AppPreferences.DefaultImpls.isReportContactsEnabled(this);
    }

    @Override
    public boolean isRelevantCommentsEnabled() {
        // Delegates to the preference helper's isRelevantCommentsEnabled.
        return app.sync2.AppPreferences.DefaultImpls.isRelevantCommentsEnabled(this);
    }

    @Override
    public boolean isFeedPostReactionsEnabled() {
        // Delegates to the preference helper's isFeedPostReactionsEnabled.
        return app.sync2.AppPreferences.DefaultImpls.isFeedPostReactionsEnabled(this);
    }

    @Override
    public boolean isUserStatusActive() {
        // isUserPresenceEnabled reads this.
        return app.sync2.AppPreferences.DefaultImpls.isUserStatusActive(this);
    }

    @Override
    public boolean isOnDemandTranslationEnabled() {
        // isContentLanguageEnabled reads this.
        return app.sync2.AppPreferences.DefaultImpls.isOnDemandTranslationEnabled(this);
    }

    @Override
    public boolean isMultipleFeedEnabled() {
        // allowsMultipleAttachments reads this.
        return app.sync2.AppPreferences.DefaultImpls.isMultipleFeedEnabled(this);
    }

    @Override
    public boolean isBlinkDownloaderEnabled() {
        // Delegates to the preference helper's isBlinkDownloaderEnabled.
        return app.sync2.AppPreferences.DefaultImpls.isBlinkDownloaderEnabled(this);
    }

    @Override
    public void setUserId(java.lang.String p0) {
        // Delegates to the preference helper's setUserId.
        app.sync2.AppPreferences.DefaultImpls.setUserId(this, p0);
    }

    @Override
    public void setUserName(java.lang.String p0) {
        // Delegates to the preference helper's setUserName.
        app.sync2.AppPreferences.DefaultImpls.setUserName(this, p0);
    }

    @Override
    public void setRecipientsJson(java.lang.String p0) {
        // Delegates to the preference helper's setRecipientsJson.
        app.sync2.AppPreferences.DefaultImpls.setRecipientsJson(this, p0);
    }

    @Override
    public boolean isDemoMode() {
        // Delegates to the preference helper's isDemoMode.
        return app.sync2.AppPreferences.DefaultImpls.isDemoMode(this);
    }

    @Override
    public void setUserValidSessionValue(boolean p0) {
        // Delegates to the preference helper's setUserValidSessionValue.
        app.sync2.AppPreferences.DefaultImpls.setUserValidSessionValue(this, p0);
    }

    @Override
    public void replaceFeatureFlags(java.util.List<java.lang.String> p0) {
        // Delegates to the preference helper's replaceFeatureFlags.
        app.sync2.AppPreferences.DefaultImpls.replaceFeatureFlags(this, p0);
    }

    @Override
    public void setNightModeValue(int p0) {
        // Delegates to the preference helper's setNightModeValue.
        app.sync2.AppPreferences.DefaultImpls.setNightModeValue(this, p0);
    }

    @Override
    public boolean hasSeenSurveyExplainer() {
        // Delegates to the preference helper's hasSeenSurveyExplainer.
        return app.sync2.AppPreferences.DefaultImpls.hasSeenSurveyExplainer(this);
    }

    @Override
    public boolean hasContacts() {
        // Delegates to the preference helper's hasContacts.
        return app.sync2.AppPreferences.DefaultImpls.hasContacts(this);
    }

    @Override
    public boolean hasProbablyReviewed() {
        // isReviewEnabled reads this one, not getHasProbablyReviewed.
        return app.sync2.AppPreferences.DefaultImpls.hasProbablyReviewed(this);
    }

    @Override
    public void setKioskModeEnabledValue(boolean p0) {
        // Delegates to the preference helper's setKioskModeEnabledValue.
        app.sync2.AppPreferences.DefaultImpls.setKioskModeEnabledValue(this, p0);
    }

    @Override
    public void setStartDate(org.joda.time.DateTime p0) {
        // Delegates to the preference helper's setStartDate.
        app.sync2.AppPreferences.DefaultImpls.setStartDate(this, p0);
    }

    @Override
    public void setKey(java.lang.String p0) {
        // Delegates to the preference helper's setKey.
        app.sync2.AppPreferences.DefaultImpls.setKey(this, p0);
    }

    @Override
    public void setRestrictedDialogSeenValue(boolean p0) {
        // Delegates to the preference helper's setRestrictedDialogSeenValue.
        app.sync2.AppPreferences.DefaultImpls.setRestrictedDialogSeenValue(this, p0);
    }

    @Override
    public boolean isRestrictedDialogSeen() {
        // Delegates to the preference helper's isRestrictedDialogSeen.
        return app.sync2.AppPreferences.DefaultImpls.isRestrictedDialogSeen(this);
    }

    @Override
    public void setSearches(java.util.List<java.lang.String> p0) {
        // Delegates to the preference helper's setSearches.
        app.sync2.AppPreferences.DefaultImpls.setSearches(this, p0);
    }

    @Override
    public void setBiometricsEnforcedValue(boolean p0) {
        // Delegates to the preference helper's setBiometricsEnforcedValue.
        app.sync2.AppPreferences.DefaultImpls.setBiometricsEnforcedValue(this, p0);
    }

    @Override
    public boolean isFeatureEnabled(boolean p0, boolean p1) {
        // Delegates to the preference helper's isFeatureEnabled with both flags.
        return app.sync2.AppPreferences.DefaultImpls.isFeatureEnabled(this, p0, p1);
    }

    @Override
    public boolean isGroupChatDisabled() {
        // Delegates to the preference helper's isGroupChatDisabled.
        return app.sync2.AppPreferences.DefaultImpls.isGroupChatDisabled(this);
    }

    @Override
    public boolean isDownloaderEnabled() {
        // Delegates to the preference helper's isDownloaderEnabled.
        return app.sync2.AppPreferences.DefaultImpls.isDownloaderEnabled(this);
    }

    @Override
    public boolean isTranslationEnabled() {
        // Delegates to the preference helper's isTranslationEnabled.
        return app.sync2.AppPreferences.DefaultImpls.isTranslationEnabled(this);
    }

    @Override
    public void markFeedHelperSeen() {
        // Delegates to the preference helper's markFeedHelperSeen.
        app.sync2.AppPreferences.DefaultImpls.markFeedHelperSeen(this);
    }

    @Override
    public void markInviteHelperSeen() {
        // Delegates to the preference helper's markInviteHelperSeen.
        app.sync2.AppPreferences.DefaultImpls.markInviteHelperSeen(this);
    }

    @Override
    public void setEnvironmentId(java.lang.String p0) {
        // Delegates to the preference helper's setEnvironmentId.
        app.sync2.AppPreferences.DefaultImpls.setEnvironmentId(this, p0);
    }

    @Override
    public java.lang.String getEnvironmentIdOrThrow() {
        // Delegates to the preference helper's getEnvironmentIdOrThrow, which may throw.
        return app.sync2.AppPreferences.DefaultImpls.getEnvironmentIdOrThrow(this);
    }

    @Override
    public boolean resolveFlag(boolean p0, boolean p1) {
        // Delegates to the preference helper's resolveFlag with both flags.
        return app.sync2.AppPreferences.DefaultImpls.resolveFlag(this, p0, p1);
    }

    @Override
    public void silentRun(io.reactivex.Scheduler p0, kotlin.jvm.functions.Function0<kotlin.Unit> p1) {
        // Runs the work through the silent runner on the given scheduler.
        app.sync2.SilentRunner.SilentRunnerDefaults.silentRun(this, p0, p1);
    }

    @Override
    public io.reactivex.Observable<com.welleno.android.core.data.model.ui.SyncResponse> syncAppIdentities(java.util.List<java.lang.String> p0, boolean p1) {
        // Same app helper as syncUnknownApps.
        return app.sync2.AppRepository.AppRepositoryKt.syncUnknownApps(this, p0, p1);
    }

    @Override
    public io.reactivex.Observable<app.model.App> observeAppIdentity(java.lang.String p0) {
        // Same app helper as syncAppIdentity.
        return app.sync2.AppRepository.AppRepositoryKt.syncAppIdentity(this, p0);
    }

    @Override
    public io.reactivex.Observable<app.model.App> observeApp(java.lang.String p0) {
        // Same app helper as syncApp.
        return app.sync2.AppRepository.AppRepositoryKt.syncApp(this, p0);
    }

    @Override
    public void invalidatePagination(java.lang.String p0) {
        // Marks paginations dirty by a like-match on the key, the same helper as
        // markPaginationDirtyLike.
        app.sync2.PaginationRepository.PaginationRepositoryDefaults.markPaginationTableDirtyLike(this, p0);
    }

    @Override
    public void resetPagination(java.lang.String p0) {
        // stopChannelsSearch resets through this; same helper as deletePagination.
        app.sync2.PaginationRepository.PaginationRepositoryDefaults.deletePaginationById(this, p0);
    }

    @Override
    public io.reactivex.Observable<java.lang.Boolean> hasSyncableGroups() {
        // Delegates to the group helper's hasSyncableGroups.
        return app.sync2.GroupRepository.DefaultImpls.hasSyncableGroups(this);
    }

    @Override
    public app.group.Group findGroupById(java.lang.String p0) {
        // Same group helper as findGroupBlocking.
        return app.sync2.GroupRepository.DefaultImpls.findGroupBlocking(this, p0);
    }

    @Override
    public io.reactivex.Observable<com.welleno.android.core.data.model.ui.SyncResponse> syncUnknownGroups(java.util.List<java.lang.String> p0, boolean p1) {
        // Delegates to the group helper's syncUnknownGroups.
        return app.sync2.GroupRepository.DefaultImpls.syncUnknownGroups(this, p0, p1);
    }

    @Override
    public void markGroupsDirty() {
        // Marks groups dirty through the unknown-links helper, not the group repository.
        app.sync2.UnknownLinksSync.UnknownLinksSyncDefaults.markGroupsDirty(this);
    }

    @Override
    public io.reactivex.Flowable<com.welleno.android.core.data.model.ui.SyncResponse> syncGroupMembers(java.lang.String p0) {
        // Same helper as syncGroupRecipients; the two-argument syncGroupMembers uses the recipient
        // helper instead.
        return app.sync2.GroupRepository.DefaultImpls.syncGroupRecipients(this, p0);
    }

    @Override
    public io.reactivex.Flowable<com.welleno.android.core.data.model.ui.SyncResponse> syncGroups() {
        // Same helper as syncGroupPages.
        return app.sync2.GroupRepository.DefaultImpls.syncGroupPages(this);
    }

    @Override
    public <R> io.reactivex.Flowable<com.welleno.android.core.data.model.ui.SyncResponse> syncPagination(java.lang.String p0, kotlin.jvm.functions.Function1<? super app.pagination.Pagination, ? extends io.reactivex.Observable<com.welleno.android.core.data.model.remote.ApiResource<R>>> p1, kotlin.jvm.functions.Function2<? super app.pagination.Pagination, ? super com.welleno.android.core.data.model.remote.ApiResource<R>, ? extends io.reactivex.Flowable<com.welleno.android.core.data.model.ui.SyncResponse>> p2) {
        // Pages through the alias helper's syncPagination.
        return app.sync2.AliasRepository.AliasRepositoryDefaults.syncPagination(this, p0, p1, p2);
    }

    @Override
    public io.reactivex.Observable<com.welleno.android.core.data.model.ui.SyncResponse> syncUnknownAliases(java.util.List<java.lang.String> p0, boolean p1) {
        // Same helper as syncAliases(list, flag).
        return app.sync2.AliasRepository.AliasRepositoryDefaults.syncUnknownAliases(this, p0, p1);
    }

    @Override
    public io.reactivex.Flowable<com.welleno.android.core.data.model.ui.SyncResponse> observeAliasChanges() {
        // Same helper as syncAliases().
        return app.sync2.AliasRepository.AliasRepositoryDefaults.syncAliases(this);
    }

    @Override
    public void runInTransaction(kotlin.jvm.functions.Function0<kotlin.Unit> p0) {
        // onFeedEventSent and syncFeedCommentLikes group their writes through this.
        app.sync2.DaoProvider.DaoProviderDefaults.runInTransaction(this, p0);
    }

    @Override
    public com.welleno.android.core.data.local.dao.FeedEventDao feedEventDao() {
        // Source of the feed reads in hasCurrentlyFeaturedPosts, hasScheduledPosts and
        // getReportedFeedEvent.
        return app.sync2.DaoProvider.DaoProviderDefaults.feedEventDao(this);
    }

    @Override
    public com.welleno.android.core.data.local.dao.FeedAudienceDao feedAudienceDao() {
        // DAO accessor from the DAO provider.
        return app.sync2.DaoProvider.DaoProviderDefaults.feedAudienceDao(this);
    }

    @Override
    public com.welleno.android.core.data.local.dao.MessageTranslationMetaDao messageTranslationMetaDao() {
        // DAO accessor from the DAO provider.
        return app.sync2.DaoProvider.DaoProviderDefaults.messageTranslationMetaDao(this);
    }

    @Override
    public com.welleno.android.core.data.local.dao.FeedEventStateMetaDao feedEventStateMetaDao() {
        // DAO accessor from the DAO provider.
        return app.sync2.DaoProvider.DaoProviderDefaults.feedEventStateMetaDao(this);
    }

    @Override
    public com.welleno.android.core.data.local.dao.FeedTranslationMetaDao feedTranslationMetaDao() {
        // DAO accessor from the DAO provider.
        return app.sync2.DaoProvider.DaoProviderDefaults.feedTranslationMetaDao(this);
    }

    @Override
    public com.welleno.android.core.data.local.dao.GroupConversationDao groupConversationDao() {
        // DAO accessor from the DAO provider.
        return app.sync2.DaoProvider.DaoProviderDefaults.groupConversationDao(this);
    }

    @Override
    public com.welleno.android.core.data.local.dao.ConversationDao conversationDao() {
        // The "conversation" polling event deletes through this.
        return app.sync2.DaoProvider.DaoProviderDefaults.conversationDao(this);
    }

    @Override
    public com.welleno.android.core.data.local.dao.ConversationStateDao conversationStateDao() {
        // markTableSingleDirty writes through this.
        return app.sync2.DaoProvider.DaoProviderDefaults.conversationStateDao(this);
    }

    @Override
    public com.welleno.android.core.data.local.dao.MessageDao messageDao() {
        // The "message" polling event deletes and inserts through this.
        return app.sync2.DaoProvider.DaoProviderDefaults.messageDao(this);
    }

    @Override
    public com.welleno.android.core.data.local.dao.ConversationUserDao conversationUserDao() {
        // DAO accessor from the DAO provider.
        return app.sync2.DaoProvider.DaoProviderDefaults.conversationUserDao(this);
    }

    @Override
    public com.welleno.android.core.data.local.dao.ConversationAppDao conversationAppDao() {
        // DAO accessor from the DAO provider.
        return app.sync2.DaoProvider.DaoProviderDefaults.conversationAppDao(this);
    }

    @Override
    public com.welleno.android.core.data.local.dao.ConversationGroupDao conversationGroupDao() {
        // DAO accessor from the DAO provider.
        return app.sync2.DaoProvider.DaoProviderDefaults.conversationGroupDao(this);
    }

    @Override
    public com.welleno.android.core.data.local.dao.ConversationGroupMemberDao conversationGroupMemberDao() {
        // DAO accessor from the DAO provider.
        return app.sync2.DaoProvider.DaoProviderDefaults.conversationGroupMemberDao(this);
    }

    @Override
    public com.welleno.android.core.data.local.dao.ConversationContentDao conversationContentDao() {
        // DAO accessor from the DAO provider.
        return app.sync2.DaoProvider.DaoProviderDefaults.conversationContentDao(this);
    }

    @Override
    public com.welleno.android.core.data.local.dao.NotificationCenterDao notificationCenterDao() {
        // DAO accessor from the DAO provider.
        return app.sync2.DaoProvider.DaoProviderDefaults.notificationCenterDao(this);
    }

    @Override
    public com.welleno.android.core.data.local.dao.NotificationDao notificationDao() {
        // The "notification_event" polling event writes through this.
        return app.sync2.DaoProvider.DaoProviderDefaults.notificationDao(this);
    }

    @Override
    public com.welleno.android.core.data.local.dao.FeedProcessorStateDao feedProcessorStateDao() {
        // findStateBlocking and onFeedEventSent use this.
        return app.sync2.DaoProvider.DaoProviderDefaults.feedProcessorStateDao(this);
    }

    @Override
    public com.welleno.android.core.data.local.dao.ReactionsDao reactionsDao() {
        // DAO accessor from the DAO provider; likeDao above reads the database directly instead.
        return app.sync2.DaoProvider.DaoProviderDefaults.reactionsDao(this);
    }

    @Override
    public com.welleno.android.core.data.local.dao.SocialActionDao socialActionDao() {
        // DAO accessor from the DAO provider.
        return app.sync2.DaoProvider.DaoProviderDefaults.socialActionDao(this);
    }

    @Override
    public com.welleno.android.core.data.local.dao.GroupMemberDao groupMemberDao() {
        // refreshTeamMembers marks its whole table dirty through this.
        return app.sync2.DaoProvider.DaoProviderDefaults.groupMemberDao(this);
    }

    @Override
    public com.welleno.android.core.data.local.dao.GroupDao groupDao() {
        // DAO accessor from the DAO provider.
        return app.sync2.DaoProvider.DaoProviderDefaults.groupDao(this);
    }

    @Override
    public com.welleno.android.core.data.local.dao.HighlightDao highlightDao() {
        // DAO accessor from the DAO provider.
        return app.sync2.DaoProvider.DaoProviderDefaults.highlightDao(this);
    }

    @Override
    public com.welleno.android.core.data.local.dao.StartupDao startupDao() {
        // storeStartup writes the task banner row through this.
        return app.sync2.DaoProvider.DaoProviderDefaults.startupDao(this);
    }

    @Override
    public com.welleno.android.core.data.local.dao.SessionDao sessionDao() {
        // DAO accessor from the DAO provider.
        return app.sync2.DaoProvider.DaoProviderDefaults.sessionDao(this);
    }

    @Override
    public com.welleno.android.core.data.local.dao.SupportedLanguageDao supportedLanguageDao() {
        // DAO accessor from the DAO provider.
        return app.sync2.DaoProvider.DaoProviderDefaults.supportedLanguageDao(this);
    }

    @Override
    public com.welleno.android.core.data.local.dao.UploadItemDao uploadItemDao() {
        // onFeedEventSent deletes upload rows through this.
        return app.sync2.DaoProvider.DaoProviderDefaults.uploadItemDao(this);
    }

    @Override
    public com.welleno.android.core.data.local.dao.PaginationDao paginationDao() {
        // deletePaginationsStartingWith uses this.
        return app.sync2.DaoProvider.DaoProviderDefaults.paginationDao(this);
    }

    @Override
    public com.welleno.android.core.data.local.dao.OrganisationDao organisationDao() {
        // DAO accessor from the DAO provider.
        return app.sync2.DaoProvider.DaoProviderDefaults.organisationDao(this);
    }

    @Override
    public com.welleno.android.core.data.local.dao.AppDao appDao() {
        // DAO accessor from the DAO provider.
        return app.sync2.DaoProvider.DaoProviderDefaults.appDao(this);
    }

    @Override
    public com.welleno.android.core.data.local.dao.PostTypeDao postTypeDao() {
        // storeStartup and getPostTypes store post types through this.
        return app.sync2.DaoProvider.DaoProviderDefaults.postTypeDao(this);
    }

    @Override
    public com.welleno.android.core.data.local.dao.SectionDao sectionDao() {
        // The "section" polling event reads and writes through this.
        return app.sync2.DaoProvider.DaoProviderDefaults.sectionDao(this);
    }

    @Override
    public com.welleno.android.core.data.local.dao.FeedDao feedDao() {
        // The "feed" polling event stores the read state through this.
        return app.sync2.DaoProvider.DaoProviderDefaults.feedDao(this);
    }

    @Override
    public com.welleno.android.core.data.local.dao.UserDao userDao() {
        // DAO accessor from the DAO provider.
        return app.sync2.DaoProvider.DaoProviderDefaults.userDao(this);
    }

    @Override
    public com.welleno.android.core.data.local.dao.MandatoryReadsDao mandatoryReadsDao() {
        // A deleted folder event removes the mandatory read through this.
        return app.sync2.DaoProvider.DaoProviderDefaults.mandatoryReadsDao(this);
    }

    @Override
    public com.welleno.android.core.data.local.dao.SurveysDao surveysDao() {
        // A deleted survey event removes the row through this.
        return app.sync2.DaoProvider.DaoProviderDefaults.surveysDao(this);
    }

    @Override
    public com.welleno.android.core.data.local.dao.FolderDao folderDao() {
        // A deleted folder event removes the folder through this.
        return app.sync2.DaoProvider.DaoProviderDefaults.folderDao(this);
    }

    @Override
    public com.welleno.android.core.data.local.dao.FeedEventAnalyticsDao feedEventAnalyticsDao() {
        // DAO accessor from the DAO provider.
        return app.sync2.DaoProvider.DaoProviderDefaults.feedEventAnalyticsDao(this);
    }

    @Override
    public com.welleno.android.core.data.local.dao.LinkedAccountServiceDao linkedAccountServiceDao() {
        // refreshLinkedAccountServices marks the table dirty through this.
        return app.sync2.DaoProvider.DaoProviderDefaults.linkedAccountServiceDao(this);
    }

    @Override
    public com.welleno.android.core.data.local.dao.LinkedAccountDao linkedAccountDao() {
        // The "linked_account" polling event writes through this.
        return app.sync2.DaoProvider.DaoProviderDefaults.linkedAccountDao(this);
    }

    @Override
    public com.welleno.android.core.data.local.dao.AliasDao aliasDao() {
        // DAO accessor from the DAO provider; the "alias" event uses getAliasDao instead.
        return app.sync2.DaoProvider.DaoProviderDefaults.aliasDao(this);
    }

    @Override
    public com.welleno.android.core.data.local.dao.AccountDao accountDao() {
        // kioskUserName reads the first name through this.
        return app.sync2.DaoProvider.DaoProviderDefaults.accountDao(this);
    }

    @Override
    public com.welleno.android.core.data.local.dao.AcknowledgementDao acknowledgementDao() {
        // DAO accessor from the DAO provider.
        return app.sync2.DaoProvider.DaoProviderDefaults.acknowledgementDao(this);
    }

    public io.reactivex.Observable<java.lang.Integer> register(int p0, java.lang.String p1) {
        // Delegates to the session helper's register.
        return app.sync2.SessionRepository.SessionRepositoryKt.register(this, p0, p1);
    }

    public io.reactivex.Observable<com.welleno.android.core.data.model.remote.ApiResource<java.lang.Object>> updateDevice() {
        // The overload without a token; patchDeviceToken uses the one that takes it.
        return app.sync2.SessionRepository.SessionRepositoryKt.updateDevice(this);
    }

    public java.lang.String getSessionId() {
        // Delegates to the session helper's getSessionId.
        return app.sync2.SessionRepository.SessionRepositoryKt.getSessionId(this);
    }

    public io.reactivex.Observable<com.welleno.android.core.data.model.remote.ApiResource<java.lang.Object>> registerStart() {
        // Delegates to the session helper's registerStart.
        return app.sync2.SessionRepository.SessionRepositoryKt.registerStart(this);
    }

    public io.reactivex.Observable<com.welleno.android.core.data.model.remote.ApiResource<java.lang.Object>> registerOrganisation(java.lang.String p0) {
        // Delegates to the session helper's registerOrganisation.
        return app.sync2.SessionRepository.SessionRepositoryKt.registerOrganisation(this, p0);
    }

    public io.reactivex.Observable<com.welleno.android.core.data.model.remote.ApiResource<com.welleno.android.core.data.model.remote.registration.OrganisationResource>> registerProfile(com.welleno.android.core.data.model.remote.registration.RegisterProfile p0, java.lang.String p1) {
        // Delegates to the session helper's registerProfile.
        return app.sync2.SessionRepository.SessionRepositoryKt.registerProfile(this, p0, p1);
    }

    public io.reactivex.Observable<retrofit2.Response<java.lang.Void>> logout() {
        // Sends the logout request; onLogout handles the answer.
        return app.sync2.SessionRepository.SessionRepositoryKt.logout(this);
    }

    public io.reactivex.Observable<com.welleno.android.core.data.model.remote.ApiResource<java.lang.Object>> changePassword(com.welleno.android.core.data.model.remote.account.ChangePasswordResource p0) {
        // Delegates to the session helper's changePassword.
        return app.sync2.SessionRepository.SessionRepositoryKt.changePassword(this, p0);
    }

    public io.reactivex.Observable<com.welleno.android.core.data.model.remote.ApiResource<java.lang.Object>> resetPassword(java.lang.String p0) {
        // Delegates to the session helper's resetPassword.
        return app.sync2.SessionRepository.SessionRepositoryKt.resetPassword(this, p0);
    }

    public io.reactivex.Observable<com.welleno.android.core.data.model.remote.login.ValidateImportResourceCode> validateImportCode(java.lang.String p0) {
        // Delegates to the session helper's validateImportCode.
        return app.sync2.SessionRepository.SessionRepositoryKt.validateImportCode(this, p0);
    }

    public io.reactivex.Observable<com.welleno.android.core.data.model.remote.login.LoginMethods> importContactDetails(com.welleno.android.core.data.model.remote.login.ImportContactDetailsResource p0) {
        // Delegates to the session helper's importContactDetails.
        return app.sync2.SessionRepository.SessionRepositoryKt.importContactDetails(this, p0);
    }

    public void markAccountDirty() {
        // Delegates to the session helper's markAccountDirty.
        app.sync2.SessionRepository.SessionRepositoryKt.markAccountDirty(this);
    }

    public io.reactivex.Observable<com.welleno.android.core.data.model.ui.SyncResponse> syncUnknownUserLinks() {
        // Delegates to the session helper's syncUnknownUserLinks.
        return app.sync2.SessionRepository.SessionRepositoryKt.syncUnknownUserLinks(this);
    }

    public io.reactivex.Observable<com.welleno.android.core.data.model.remote.ApiResource<java.lang.Object>> inviteUsers(java.util.List<java.lang.String> p0) {
        // sendBulkConnectionRequests reaches this.
        return app.sync2.SessionRepository.SessionRepositoryKt.inviteUsers(this, p0);
    }

    public io.reactivex.Observable<com.welleno.android.core.data.model.entity.account.Account> getUserAccount() {
        // Delegates to the session helper's getUserAccount.
        return app.sync2.SessionRepository.SessionRepositoryKt.getUserAccount(this);
    }

    public io.reactivex.Observable<app.connection.UserUiModel> syncUser(java.lang.String p0, java.lang.Boolean p1, java.lang.Boolean p2) {
        // Delegates to the session helper's syncUser.
        return app.sync2.SessionRepository.SessionRepositoryKt.syncUser(this, p0, p1, p2);
    }

    public io.reactivex.Observable<com.welleno.android.core.data.model.ui.SyncResponse> syncUnknownUsers(java.util.List<java.lang.String> p0, boolean p1) {
        // The "connectivity_changed" polling event syncs users through this.
        return app.sync2.SessionRepository.SessionRepositoryKt.syncUnknownUsers(this, p0, p1);
    }

    public io.reactivex.Flowable<com.welleno.android.core.data.model.ui.directory.DirectoryItem.ContactItem> getContactFlow(java.lang.String p0) {
        // observeContact reaches this.
        return app.sync2.SessionRepository.SessionRepositoryKt.getContactFlow(this, p0);
    }

    public io.reactivex.Observable<com.welleno.android.core.data.model.ui.directory.DirectoryItem.ContactItem> connectToLineManager() {
        // managerContact reaches this.
        return app.sync2.SessionRepository.SessionRepositoryKt.connectToLineManager(this);
    }

    public io.reactivex.Observable<com.welleno.android.core.data.model.ui.directory.DirectoryItem.ContactItem> getContactOrConnect(java.lang.String p0) {
        // contactById reaches this.
        return app.sync2.SessionRepository.SessionRepositoryKt.getContactOrConnect(this, p0);
    }

    public io.reactivex.Observable<com.welleno.android.core.data.model.ui.directory.DirectoryItem.ContactItem> sendConnectionRequestFlow(java.lang.String p0) {
        // sendConnectionRequest reaches this.
        return app.sync2.SessionRepository.SessionRepositoryKt.sendConnectionRequestFlow(this, p0);
    }

    public io.reactivex.Observable<app.connection.UserUiModel> removeUserConnection(java.lang.String p0) {
        // Delegates to the session helper's removeUserConnection.
        return app.sync2.SessionRepository.SessionRepositoryKt.removeUserConnection(this, p0);
    }

    public io.reactivex.Flowable<com.welleno.android.core.data.model.ui.SyncResponse> syncDirectReports(java.lang.String p0) {
        // Delegates to the session helper's syncDirectReports.
        return app.sync2.SessionRepository.SessionRepositoryKt.syncDirectReports(this, p0);
    }

    public io.reactivex.Flowable<com.welleno.android.core.data.model.ui.SyncResponse> syncDirectReportsFlow(java.lang.String p0) {
        // Delegates to the session helper's syncDirectReportsFlow.
        return app.sync2.SessionRepository.SessionRepositoryKt.syncDirectReportsFlow(this, p0);
    }

    public io.reactivex.Observable<app.connection.UserUiModel> updateUserConnection(java.lang.String p0, boolean p1) {
        // setLinkState reaches this.
        return app.sync2.SessionRepository.SessionRepositoryKt.updateUserConnection(this, p0, p1);
    }

    public io.reactivex.Observable<com.welleno.android.core.data.model.entity.account.Account> createAccountFromResource(com.welleno.android.core.data.model.remote.account.AccountResource p0) {
        // Delegates to the session helper's createAccountFromResource.
        return app.sync2.SessionRepository.SessionRepositoryKt.createAccountFromResource(this, p0);
    }

    public io.reactivex.Observable<com.welleno.android.core.data.model.remote.ApiResource<com.welleno.android.core.data.model.remote.account.DoNotDisturbResource>> updateDoNotDisturb(com.welleno.android.core.data.model.remote.account.DoNotDisturbResource p0) {
        // Delegates to the session helper's updateDoNotDisturb.
        return app.sync2.SessionRepository.SessionRepositoryKt.updateDoNotDisturb(this, p0);
    }

    public io.reactivex.Observable<com.welleno.android.core.data.model.remote.ApiResource<com.welleno.android.core.data.model.remote.account.AccountResource>> updateAccountVolume(java.lang.String p0) {
        // observeAccount(volume) reaches this.
        return app.sync2.SessionRepository.SessionRepositoryKt.updateAccountVolume(this, p0);
    }

    public io.reactivex.Observable<com.welleno.android.core.data.model.remote.ApiResource<com.welleno.android.core.data.model.remote.account.AccountResource>> markPostedToFeed() {
        // Delegates to the session helper's markPostedToFeed.
        return app.sync2.SessionRepository.SessionRepositoryKt.markPostedToFeed(this);
    }

    public io.reactivex.Observable<com.welleno.android.core.data.model.remote.ApiResource<com.welleno.android.core.data.model.remote.account.AccountResource>> updateAccountResource(com.welleno.android.core.data.model.remote.account.UpdateAccountResource p0) {
        // updateAccount reaches this.
        return app.sync2.SessionRepository.SessionRepositoryKt.updateAccountResource(this, p0);
    }

    public void saveAccountAndSync(com.welleno.android.core.data.model.remote.account.AccountResource p0) {
        // storeStartup and the "account" polling event both save through this.
        app.sync2.SessionRepository.SessionRepositoryKt.saveAccountAndSync(this, p0);
    }

    public void trackUserEvent(java.lang.String p0) {
        // Delegates to the session helper's trackUserEvent.
        app.sync2.SessionRepository.SessionRepositoryKt.trackUserEvent(this, p0);
    }

    public io.reactivex.Observable<com.welleno.android.core.data.model.remote.login.AccessToken> signInGoogleAccount(java.lang.String p0, java.lang.String p1) {
        // Delegates to the session helper's signInGoogleAccount.
        return app.sync2.SessionRepository.SessionRepositoryKt.signInGoogleAccount(this, p0, p1);
    }

    public void refreshSyncFlags() {
        // Delegates to the session helper's refreshSyncFlags.
        app.sync2.SessionRepository.SessionRepositoryKt.refreshSyncFlags(this);
    }

    public void setBiometricFlag(boolean p0) {
        // Delegates to the session helper's setBiometricFlag.
        app.sync2.SessionRepository.SessionRepositoryKt.setBiometricFlag(this, p0);
    }

    public void resetSession() {
        // Delegates to the session helper's resetSession.
        app.sync2.SessionRepository.SessionRepositoryKt.resetSession(this);
    }

    public void clearPendingState() {
        // Delegates to the session helper's clearPendingState.
        app.sync2.SessionRepository.SessionRepositoryKt.clearPendingState(this);
    }

    public void resetSyncFlags() {
        // Delegates to the session helper's resetSyncFlags.
        app.sync2.SessionRepository.SessionRepositoryKt.resetSyncFlags(this);
    }

    public void trackUserAction() {
        // Delegates to the session helper's trackUserAction.
        app.sync2.SessionRepository.SessionRepositoryKt.trackUserAction(this);
    }

    public void trackSessionEvent() {
        // Delegates to the session helper's trackSessionEvent.
        app.sync2.SessionRepository.SessionRepositoryKt.trackSessionEvent(this);
    }

    public void trackShare() {
        // Delegates to the session helper's trackShare.
        app.sync2.SessionRepository.SessionRepositoryKt.trackShare(this);
    }

    public void trackCompose() {
        // Delegates to the session helper's trackCompose.
        app.sync2.SessionRepository.SessionRepositoryKt.trackCompose(this);
    }

    public void trackStageSource(java.lang.String p0, java.lang.String p1) {
        // Delegates to the session helper's trackStageSource.
        app.sync2.SessionRepository.SessionRepositoryKt.trackStageSource(this, p0, p1);
    }

    public void trackSessionEnd() {
        // This overload uses the session helper; trackSessionEnd(boolean) goes through the shared
        // event helper instead.
        app.sync2.SessionRepository.SessionRepositoryKt.trackSessionEnd(this);
    }

    public void trackDirectoryEvent() {
        // Delegates to the session helper's trackDirectoryEvent.
        app.sync2.SessionRepository.SessionRepositoryKt.trackDirectoryEvent(this);
    }

    public void trackActivity() {
        // Delegates to the session helper's trackActivity.
        app.sync2.SessionRepository.SessionRepositoryKt.trackActivity(this);
    }

    public void trackContentEvent(java.lang.String p0, java.lang.String p1, java.lang.String p2) {
        // Delegates to the session helper's trackContentEvent.
        app.sync2.SessionRepository.SessionRepositoryKt.trackContentEvent(this, p0, p1, p2);
    }

    public void trackStageEvent(java.lang.String p0, java.lang.String p1, java.lang.Integer p2, java.lang.Boolean p3, java.lang.String p4) {
        // Delegates to the session helper's trackStageEvent.
        app.sync2.SessionRepository.SessionRepositoryKt.trackStageEvent(this, p0, p1, p2, p3, p4);
    }

    public void trackEventProps(java.lang.String p0, java.util.Map<java.lang.String, ?> p1) {
        // Uses the session helper's trackEventProps; the members above that build property maps
        // call the shared event helper instead.
        app.sync2.SessionRepository.SessionRepositoryKt.trackEventProps(this, p0, p1);
    }

    public void trackNamedEvent(java.lang.String p0) {
        // Uses the session helper, while the wizard and translation callbacks call the shared
        // event helper's trackNamedEvent.
        app.sync2.SessionRepository.SessionRepositoryKt.trackNamedEvent(this, p0);
    }

    public void trackDismiss() {
        // Delegates to the session helper's trackDismiss.
        app.sync2.SessionRepository.SessionRepositoryKt.trackDismiss(this);
    }

    public void trackTarget(analytics.AnalyticsRepository.AnalyticsTarget p0) {
        // Delegates to the session helper's trackTarget.
        app.sync2.SessionRepository.SessionRepositoryKt.trackTarget(this, p0);
    }

    public void trackClientStatus(analytics.ClientType p0, analytics.DownloadStatus p1) {
        // Delegates to the session helper's trackClientStatus.
        app.sync2.SessionRepository.SessionRepositoryKt.trackClientStatus(this, p0, p1);
    }

    public void trackLifecycle() {
        // Delegates to the session helper's trackLifecycle.
        app.sync2.SessionRepository.SessionRepositoryKt.trackLifecycle(this);
    }

    public void trackAppOpened() {
        // Delegates to the session helper's trackAppOpened.
        app.sync2.SessionRepository.SessionRepositoryKt.trackAppOpened(this);
    }

    public void trackOnboarding() {
        // Delegates to the session helper's trackOnboarding.
        app.sync2.SessionRepository.SessionRepositoryKt.trackOnboarding(this);
    }

    public void trackComment() {
        // Delegates to the session helper's trackComment.
        app.sync2.SessionRepository.SessionRepositoryKt.trackComment(this);
    }

    public void resetDirectoryCache() {
        // Delegates to the session helper's resetDirectoryCache.
        app.sync2.SessionRepository.SessionRepositoryKt.resetDirectoryCache(this);
    }

    public void trackFileDownload(java.lang.String p0, java.lang.String p1, long p2) {
        // trackDownload reaches this.
        app.sync2.SessionRepository.SessionRepositoryKt.trackFileDownload(this, p0, p1, p2);
    }

    public void trackAppVersion(java.lang.String p0) {
        // syncFolderMessages sends to the same helper directly.
        app.sync2.SessionRepository.SessionRepositoryKt.trackAppVersion(this, p0);
    }

    public void bindAccountObservers(com.welleno.android.core.data.model.remote.account.AccountResource p0) {
        // Delegates to the session helper's bindAccountObservers.
        app.sync2.SessionRepository.SessionRepositoryKt.bindAccountObservers(this, p0);
    }

    public void refreshDirectory() {
        // loadDirectory reaches this.
        app.sync2.SessionRepository.SessionRepositoryKt.refreshDirectory(this);
    }

    public void trackFeedView() {
        // Delegates to the session helper's trackFeedView.
        app.sync2.SessionRepository.SessionRepositoryKt.trackFeedView(this);
    }

    public void trackPageView() {
        // Delegates to the session helper's trackPageView.
        app.sync2.SessionRepository.SessionRepositoryKt.trackPageView(this);
    }

    public void subscribeSyncUser(java.lang.String p0, java.lang.Boolean p1, java.lang.Boolean p2) {
        // Delegates to the session helper's subscribeSyncUser.
        app.sync2.SessionRepository.SessionRepositoryKt.subscribeSyncUser(this, p0, p1, p2);
    }

    public void resetSyncQueue() {
        // Delegates to the session helper's resetSyncQueue.
        app.sync2.SessionRepository.SessionRepositoryKt.resetSyncQueue(this);
    }

    public void handleCommentRelevancy(com.welleno.android.core.data.model.ui.feed.CommentRelevancy p0) {
        // setCommentRelevancy reaches this.
        app.sync2.SessionRepository.SessionRepositoryKt.handleCommentRelevancy(this, p0);
    }

    public void setTrackingEnabled(java.lang.Boolean p0) {
        // Delegates to the session helper's setTrackingEnabled.
        app.sync2.SessionRepository.SessionRepositoryKt.setTrackingEnabled(this, p0);
    }

    public java.lang.String getAnalyticsId() {
        // Delegates to the session helper's getAnalyticsId.
        return app.sync2.SessionRepository.SessionRepositoryKt.getAnalyticsId(this);
    }

    public boolean isAnalyticsEnabled() {
        // analyticsEnabled, and through it trackSettings, read this.
        return app.sync2.SessionRepository.SessionRepositoryKt.isAnalyticsEnabled(this);
    }

    public java.lang.String decryptNotification(java.lang.String p0) {
        // Delegates to the session helper's decryptNotification.
        return app.sync2.SessionRepository.SessionRepositoryKt.decryptNotification(this, p0);
    }

    public void trackLogin() {
        // Delegates to the session helper's trackLogin.
        app.sync2.SessionRepository.SessionRepositoryKt.trackLogin(this);
    }

    public void trackLogout() {
        // Delegates to the session helper's trackLogout.
        app.sync2.SessionRepository.SessionRepositoryKt.trackLogout(this);
    }

    public void trackSearch() {
        // Delegates to the session helper's trackSearch.
        app.sync2.SessionRepository.SessionRepositoryKt.trackSearch(this);
    }

    public void trackProfileView() {
        // Delegates to the session helper's trackProfileView.
        app.sync2.SessionRepository.SessionRepositoryKt.trackProfileView(this);
    }

    public void trackSettingsView() {
        // Delegates to the session helper's trackSettingsView.
        app.sync2.SessionRepository.SessionRepositoryKt.trackSettingsView(this);
    }

    public void trackPushPermission(boolean p0) {
        // Delegates to the session helper's trackPushPermission.
        app.sync2.SessionRepository.SessionRepositoryKt.trackPushPermission(this, p0);
    }

    public void trackNotificationOpened() {
        // The overload without arguments uses the session helper; the one below builds its own
        // properties.
        app.sync2.SessionRepository.SessionRepositoryKt.trackNotificationOpened(this);
    }

    /** A notification was opened: its tracking id, type and source, as the notification intent carried them. */
    public void trackNotificationOpened(String trackingId, String type, String source) {
        // A LinkedHashMap keeps tracking_id, type and source in that order; null values are kept
        // as they come.
        java.util.Map<String, Object> properties = new java.util.LinkedHashMap<>();
        properties.put("tracking_id", trackingId);
        properties.put("type", type);
        properties.put("source", source);
        // Sent through the shared event helper under one event name.
        app.sync2.SyncRepositoryKt.trackEventProps(this, "Notification Opened", properties);
    }

    public void updateFeedEntity(com.welleno.android.core.data.model.entity.feed.ReactionType p0) {
        // Delegates to the session helper's updateFeedEntity.
        app.sync2.SessionRepository.SessionRepositoryKt.updateFeedEntity(this, p0);
    }

    public com.welleno.android.core.data.model.ui.notification.NotificationUser getNotificationUser() {
        // Delegates to the session helper's getNotificationUser.
        return app.sync2.SessionRepository.SessionRepositoryKt.getNotificationUser(this);
    }

    public java.lang.String decryptWithUserKey() {
        // Delegates to the session helper's decryptWithUserKey.
        return app.sync2.SessionRepository.SessionRepositoryKt.decryptWithUserKey(this);
    }

    public java.lang.String ensureKeyId() {
        // Delegates to the session helper's ensureKeyId.
        return app.sync2.SessionRepository.SessionRepositoryKt.ensureKeyId(this);
    }

    public io.reactivex.Flowable<com.welleno.android.core.data.model.ui.SyncResponse> syncContactsFlow() {
        // syncAllData returns this and syncLatest runs it first.
        return app.sync2.SessionRepository.SessionRepositoryKt.syncContactsFlow(this);
    }

    public io.reactivex.Flowable<com.welleno.android.core.data.model.ui.SyncResponse> getSyncResponseStream() {
        // Delegates to the session helper's getSyncResponseStream.
        return app.sync2.SessionRepository.SessionRepositoryKt.getSyncResponseStream(this);
    }

    public io.reactivex.Flowable<com.welleno.android.core.data.model.ui.SyncResponse> combineSyncResponses() {
        // Delegates to the session helper's combineSyncResponses.
        return app.sync2.SessionRepository.SessionRepositoryKt.combineSyncResponses(this);
    }

    public io.reactivex.Flowable<com.welleno.android.core.data.model.ui.SyncResponse> getSyncResponseFlow() {
        // Delegates to the session helper's getSyncResponseFlow.
        return app.sync2.SessionRepository.SessionRepositoryKt.getSyncResponseFlow(this);
    }

    public io.reactivex.Flowable<com.welleno.android.core.data.model.ui.SyncResponse> getSyncAllFlow() {
        // Delegates to the session helper's getSyncAllFlow.
        return app.sync2.SessionRepository.SessionRepositoryKt.getSyncAllFlow(this);
    }

    public io.reactivex.Flowable<com.welleno.android.core.data.model.ui.SyncResponse> getSyncFlowable() {
        // Delegates to the session helper's getSyncFlowable.
        return app.sync2.SessionRepository.SessionRepositoryKt.getSyncFlowable(this);
    }

    public io.reactivex.Flowable<com.welleno.android.core.data.model.ui.SyncResponse> refreshAllUsers() {
        // syncDirectory reaches this.
        return app.sync2.SessionRepository.SessionRepositoryKt.refreshAllUsers(this);
    }

    public io.reactivex.Flowable<com.welleno.android.core.data.model.ui.SyncResponse> refreshFavouritesFlow() {
        // syncLatest runs this after the contacts sync completes.
        return app.sync2.SessionRepository.SessionRepositoryKt.refreshFavouritesFlow(this);
    }

    public void trackRefresh() {
        // Delegates to the session helper's trackRefresh.
        app.sync2.SessionRepository.SessionRepositoryKt.trackRefresh(this);
    }

    public io.reactivex.Observable<com.welleno.android.core.data.model.remote.ApiResource<java.lang.Object>> refreshContactsAndSync() {
        // Delegates to the session helper's refreshContactsAndSync.
        return app.sync2.SessionRepository.SessionRepositoryKt.refreshContactsAndSync(this);
    }

    public io.reactivex.Flowable<com.welleno.android.core.data.model.entity.account.Account> getAccountFlow() {
        // getAccount and observeAccount() both return this stream.
        return app.sync2.SessionRepository.SessionRepositoryKt.getAccountFlow(this);
    }

    public void resetSyncFlow() {
        // Delegates to the session helper's resetSyncFlow.
        app.sync2.SessionRepository.SessionRepositoryKt.resetSyncFlow(this);
    }

    public com.welleno.android.core.data.model.entity.account.Account getCurrentAccount() {
        // getDeviceName reads the display name from this, on io when called from the main thread.
        return app.sync2.SessionRepository.SessionRepositoryKt.getCurrentAccount(this);
    }

    public io.reactivex.Flowable<com.welleno.android.core.data.model.entity.account.Account> syncAccountFlow() {
        // Delegates to the session helper's syncAccountFlow.
        return app.sync2.SessionRepository.SessionRepositoryKt.syncAccountFlow(this);
    }

    public io.reactivex.Flowable<java.util.List<com.welleno.android.core.data.model.ui.directory.DirectoryItem>> directoryFlow() {
        // Delegates to the session helper's directoryFlow.
        return app.sync2.SessionRepository.SessionRepositoryKt.directoryFlow(this);
    }

    public io.reactivex.Flowable<java.util.List<com.welleno.android.core.data.model.ui.directory.DirectoryItem>> directoryWithFavourites() {
        // Delegates to the session helper's directoryWithFavourites.
        return app.sync2.SessionRepository.SessionRepositoryKt.directoryWithFavourites(this);
    }

    public io.reactivex.Flowable<java.util.List<com.welleno.android.core.data.model.ui.directory.DirectoryItem>> contactsFlow() {
        // listDirectoryItems reaches this.
        return app.sync2.SessionRepository.SessionRepositoryKt.contactsFlow(this);
    }

    public io.reactivex.Flowable<java.util.List<com.welleno.android.core.data.model.ui.directory.DirectoryItem>> directReportsFlow(java.lang.String p0) {
        // listDirectoryMembers reaches this.
        return app.sync2.SessionRepository.SessionRepositoryKt.directReportsFlow(this, p0);
    }

    public io.reactivex.Flowable<java.util.List<com.welleno.android.core.data.model.ui.directory.DirectoryItem.ContactItem>> favouritesFlow() {
        // Delegates to the session helper's favouritesFlow.
        return app.sync2.SessionRepository.SessionRepositoryKt.favouritesFlow(this);
    }

    public io.reactivex.Flowable<java.util.List<com.welleno.android.core.data.model.ui.directory.DirectoryItem>> allDirectoryFlow() {
        // listAllDirectory reaches this.
        return app.sync2.SessionRepository.SessionRepositoryKt.allDirectoryFlow(this);
    }

    public io.reactivex.Flowable<app.connection.UserUiModel> userFlow(java.lang.String p0) {
        // Delegates to the session helper's userFlow.
        return app.sync2.SessionRepository.SessionRepositoryKt.userFlow(this, p0);
    }

    public io.reactivex.Flowable<java.lang.String> getAccessTokenFlowable() {
        // Delegates to the session helper's getAccessTokenFlowable.
        return app.sync2.SessionRepository.SessionRepositoryKt.getAccessTokenFlowable(this);
    }

    public io.reactivex.Observable<com.welleno.android.core.data.model.remote.ApiResource<com.welleno.android.core.data.model.remote.registration.RegisterStatus>> loginWithAccessToken(com.welleno.android.core.data.model.remote.login.AccessToken p0) {
        // Delegates to the session helper's loginWithAccessToken.
        return app.sync2.SessionRepository.SessionRepositoryKt.loginWithAccessToken(this, p0);
    }

    public io.reactivex.Observable<com.welleno.android.core.data.model.remote.ApiResource<com.welleno.android.core.data.model.remote.registration.RegisterStatus>> loginWithPassword(java.lang.String p0, java.lang.String p1) {
        // Delegates to the session helper's loginWithPassword.
        return app.sync2.SessionRepository.SessionRepositoryKt.loginWithPassword(this, p0, p1);
    }

    public io.reactivex.Observable<com.welleno.android.core.data.model.remote.ApiResource<com.welleno.android.core.data.model.remote.registration.RegisterStatus>> loginWithAuthorizationCode(java.lang.String p0) {
        // Delegates to the session helper's loginWithAuthorizationCode.
        return app.sync2.SessionRepository.SessionRepositoryKt.loginWithAuthorizationCode(this, p0);
    }

    public io.reactivex.Observable<java.lang.Boolean> enforceBiometrics() {
        // Delegates to the session helper's enforceBiometrics.
        return app.sync2.SessionRepository.SessionRepositoryKt.enforceBiometrics(this);
    }

    public io.reactivex.Observable<integration.model.LinkedAccountService> getGoogleAuthService() {
        // Delegates to the session helper's getGoogleAuthService.
        return app.sync2.SessionRepository.SessionRepositoryKt.getGoogleAuthService(this);
    }

    public io.reactivex.Observable<integration.model.LinkedAccountService> getOffice365AuthService() {
        // Delegates to the session helper's getOffice365AuthService.
        return app.sync2.SessionRepository.SessionRepositoryKt.getOffice365AuthService(this);
    }

    public io.reactivex.Observable<com.welleno.android.core.data.model.ui.SyncResponse> syncGroups(java.util.List<java.lang.String> p0, boolean p1) {
        // Delegates to the unknown-links helper's syncGroups with the list and flag.
        return app.sync2.UnknownLinksSync.UnknownLinksSyncDefaults.syncGroups(this, p0, p1);
    }

    public io.reactivex.Observable<app.group.Group> updateGroup(java.lang.String p0, com.welleno.android.core.data.model.remote.group.GroupUpdateResource p1) {
        // updateGroupDetails reaches this.
        return app.sync2.UnknownLinksSync.UnknownLinksSyncDefaults.updateGroup(this, p0, p1);
    }

    public io.reactivex.Observable<com.welleno.android.core.data.model.remote.ApiResource<com.welleno.android.core.data.model.remote.group.GroupDataResource>> updateFeedPostingRestriction(java.lang.String p0, com.welleno.android.core.data.model.ui.groups.FeedPostingRestriction p1) {
        // loadGroupForPosting reaches this.
        return app.sync2.UnknownLinksSync.UnknownLinksSyncDefaults.updateFeedPostingRestriction(this, p0, p1);
    }

    /** The team's members as stored (the members screen's list). */
    public io.reactivex.Flowable<java.util.List<com.welleno.android.core.data.model.ui.groups.GroupMemberItem>> getGroupMembers(java.lang.String p0) {
        // Same helper as observeGroupMemberItems.
        return app.sync2.UnknownLinksSync.UnknownLinksSyncDefaults.observeGroupMemberItems(this, p0);
    }

    public io.reactivex.Flowable<com.welleno.android.core.data.model.ui.SyncResponse> syncGroup(java.lang.String p0) {
        // Delegates to the unknown-links helper's syncGroup.
        return app.sync2.UnknownLinksSync.UnknownLinksSyncDefaults.syncGroup(this, p0);
    }

    public io.reactivex.Flowable<com.welleno.android.core.data.model.ui.SyncResponse> syncGroupData(java.lang.String p0) {
        // Delegates to the unknown-links helper's syncGroupData.
        return app.sync2.UnknownLinksSync.UnknownLinksSyncDefaults.syncGroupData(this, p0);
    }

    public io.reactivex.Observable<java.util.List<com.welleno.android.core.data.model.entity.message.UnknownLinks>> syncUnknownLinksByType(java.util.List<com.welleno.android.core.data.model.entity.message.UnknownLinks> p0, boolean p1) {
        // Same helper as syncUnknownLinks(list, flag).
        return app.sync2.UnknownLinksSync.UnknownLinksSyncDefaults.syncUnknownLinksByType(this, p0, p1);
    }

    public void handlePollingSequence(com.welleno.android.core.data.model.remote.polling.PollingSequenceData p0) {
        // The "group" polling event is handled through this.
        app.sync2.UnknownLinksSync.UnknownLinksSyncDefaults.handlePollingSequence(this, p0);
    }

    public io.reactivex.Observable<com.welleno.android.core.data.model.remote.ApiResource<java.lang.Object>> bulkAddUsers(java.lang.String p0, com.welleno.android.core.data.model.remote.user.BulkUsersResource p1) {
        // addBulkUsers reaches this.
        return app.sync2.UnknownLinksSync.UnknownLinksSyncDefaults.bulkAddUsers(this, p0, p1);
    }

    public io.reactivex.Flowable<com.welleno.android.core.data.model.ui.groups.GroupItem> observeGroup(java.lang.String p0) {
        // observeGroupItem reaches this.
        return app.sync2.UnknownLinksSync.UnknownLinksSyncDefaults.observeGroup(this, p0);
    }

    public io.reactivex.Flowable<java.util.List<com.welleno.android.core.data.model.ui.groups.GroupMemberItem>> observeGroupMemberItems(java.lang.String p0) {
        // Same helper as getGroupMembers.
        return app.sync2.UnknownLinksSync.UnknownLinksSyncDefaults.observeGroupMemberItems(this, p0);
    }

    public io.reactivex.Observable<com.welleno.android.core.data.model.remote.ApiResource<java.lang.Object>> setGroupMember(java.lang.String p0, java.lang.String p1, boolean p2) {
        // Delegates to the unknown-links helper's setGroupMember.
        return app.sync2.UnknownLinksSync.UnknownLinksSyncDefaults.setGroupMember(this, p0, p1, p2);
    }

    public app.sync2.RecipientLists categorizeUnknownLinks(java.util.List<com.welleno.android.core.data.model.entity.message.UnknownLinks> p0) {
        // Same helper as splitUnknownLinks.
        return app.sync2.UnknownLinksSync.UnknownLinksSyncDefaults.categorizeUnknownLinks(this, p0);
    }

    public void startGroupSync(java.lang.String p0) {
        // Delegates to the unknown-links helper's startGroupSync.
        app.sync2.UnknownLinksSync.UnknownLinksSyncDefaults.startGroupSync(this, p0);
    }

    public void refreshGroup(java.lang.String p0) {
        // Delegates to the unknown-links helper's refreshGroup.
        app.sync2.UnknownLinksSync.UnknownLinksSyncDefaults.refreshGroup(this, p0);
    }

    public io.reactivex.Observable<com.welleno.android.core.data.model.remote.ApiResource<java.lang.Object>> updateGroupField(java.lang.String p0, java.lang.String p1) {
        // Delegates to the unknown-links helper's updateGroupField.
        return app.sync2.UnknownLinksSync.UnknownLinksSyncDefaults.updateGroupField(this, p0, p1);
    }

    public void runOnScheduler(io.reactivex.Scheduler p0, kotlin.jvm.functions.Function0<kotlin.Unit> p1) {
        // Runs the work on the given scheduler through the unknown-links helper.
        app.sync2.UnknownLinksSync.UnknownLinksSyncDefaults.runOnScheduler(this, p0, p1);
    }

    public void removeGroupData(java.lang.String p0) {
        // Delegates to the unknown-links helper's removeGroupData.
        app.sync2.UnknownLinksSync.UnknownLinksSyncDefaults.removeGroupData(this, p0);
    }

    public io.reactivex.Observable<com.welleno.android.core.data.model.ui.SyncResponse> syncAllGroups() {
        // syncAll reaches this.
        return app.sync2.UnknownLinksSync.UnknownLinksSyncDefaults.syncAllGroups(this);
    }

    public io.reactivex.Flowable<com.welleno.android.core.data.model.ui.SyncResponse> syncGroupList() {
        // Delegates to the unknown-links helper's syncGroupList.
        return app.sync2.UnknownLinksSync.UnknownLinksSyncDefaults.syncGroupList(this);
    }

    public io.reactivex.Flowable<java.util.List<com.welleno.android.core.data.model.ui.groups.GroupItem>> observeGroups() {
        // Same stream as observeGroupItems.
        return observeGroupItems();
    }

    public app.group.Group getGroupById(java.lang.String p0) {
        // Delegates to the unknown-links helper's getGroupById.
        return app.sync2.UnknownLinksSync.UnknownLinksSyncDefaults.getGroupById(this, p0);
    }

    public io.reactivex.Flowable<java.util.List<com.welleno.android.core.data.model.ui.groups.GroupItem>> observeGroupItems() {
        // observeGroups returns this stream.
        return app.sync2.UnknownLinksSync.UnknownLinksSyncDefaults.observeGroupItems(this);
    }

    public io.reactivex.Observable<java.lang.Boolean> hasGroups() {
        // Delegates to the unknown-links helper's hasGroups.
        return app.sync2.UnknownLinksSync.UnknownLinksSyncDefaults.hasGroups(this);
    }

    public void clearGroups() {
        // Delegates to the unknown-links helper's clearGroups.
        app.sync2.UnknownLinksSync.UnknownLinksSyncDefaults.clearGroups(this);
    }

    public void reloadGroups() {
        // Delegates to the unknown-links helper's reloadGroups.
        app.sync2.UnknownLinksSync.UnknownLinksSyncDefaults.reloadGroups(this);
    }

    public io.reactivex.Flowable<com.welleno.android.core.data.model.ui.SyncResponse> syncGroupsPage() {
        // Delegates to the unknown-links helper's syncGroupsPage.
        return app.sync2.UnknownLinksSync.UnknownLinksSyncDefaults.syncGroupsPage(this);
    }

    public io.reactivex.Flowable<java.util.List<app.conversation.ConversationContent>> observeDocuments(java.lang.String p0) {
        // The documents counterpart of observeMedia.
        return app.sync2.ConversationContentSync.ConversationContentSyncDefaults.observeDocuments(this, p0);
    }

    public io.reactivex.Flowable<java.util.List<app.conversation.ConversationContent>> observeMedia(java.lang.String p0) {
        // observeConversationContent reaches this.
        return app.sync2.ConversationContentSync.ConversationContentSyncDefaults.observeMedia(this, p0);
    }

    public io.reactivex.Flowable<com.welleno.android.core.data.model.ui.SyncResponse> syncDocuments(java.lang.String p0) {
        // syncConversationContent merges this with syncMedia.
        return app.sync2.ConversationContentSync.ConversationContentSyncDefaults.syncDocuments(this, p0);
    }

    public io.reactivex.Flowable<com.welleno.android.core.data.model.ui.SyncResponse> syncMedia(java.lang.String p0) {
        // syncConversationContent merges this with syncDocuments.
        return app.sync2.ConversationContentSync.ConversationContentSyncDefaults.syncMedia(this, p0);
    }

    public io.reactivex.Flowable handleContentPage(app.pagination.Pagination p0, com.welleno.android.core.data.model.remote.ApiResource p1) {
        // Delegates to the content helper's handleContentPage.
        return app.sync2.ConversationContentSync.ConversationContentSyncDefaults.handleContentPage(this, p0, p1);
    }

    public void setKioskModeEnabled() {
        // The overload without a flag uses the rating-prompt helper; setKioskModeEnabled(boolean)
        // uses the preference helper.
        app.sync2.ReviewPrompt.ReviewPromptDefaults.setKioskModeEnabled(this);
    }

    public boolean isKioskModeDisabled() {
        // Delegates to the rating-prompt helper's isKioskModeDisabled.
        return app.sync2.ReviewPrompt.ReviewPromptDefaults.isKioskModeDisabled(this);
    }

    public boolean wasActiveRecently() {
        // Delegates to the rating-prompt helper's wasActiveRecently.
        return app.sync2.ReviewPrompt.ReviewPromptDefaults.wasActiveRecently(this);
    }

    public void setSessionEnd(org.joda.time.DateTime p0) {
        // Delegates to the rating-prompt helper's setSessionEnd.
        app.sync2.ReviewPrompt.ReviewPromptDefaults.setSessionEnd(this, p0);
    }

    public boolean isSessionStale() {
        // Delegates to the rating-prompt helper's isSessionStale.
        return app.sync2.ReviewPrompt.ReviewPromptDefaults.isSessionStale(this);
    }

    public void startSessionTracker() {
        // Delegates to the rating-prompt helper's startSessionTracker.
        app.sync2.ReviewPrompt.ReviewPromptDefaults.startSessionTracker(this);
    }

    public void checkAndPrompt() {
        // Delegates to the rating-prompt helper's checkAndPrompt.
        app.sync2.ReviewPrompt.ReviewPromptDefaults.checkAndPrompt(this);
    }

    public void requestReviewIfNeeded() {
        // The same helper showReviewPrompt, onCommentLiked and requestReview call.
        app.sync2.ReviewPrompt.ReviewPromptDefaults.requestReviewIfNeeded(this);
    }

    public void updateName(java.lang.String p0) {
        // Delegates to the config helper's updateName.
        app.sync2.ConfigHost.DefaultImpls.updateName(this, p0);
    }

    public java.lang.String loadConfig() {
        // Same helper as currentName.
        return app.sync2.ConfigHost.DefaultImpls.loadConfig(this);
    }

    public void resetState() {
        // Same helper endPollingSession and onPollingReset call directly.
        app.sync2.PollingController.PollingHelper.resetState(this);
    }

    public com.welleno.android.core.data.model.remote.polling.PollingContainer processResult(com.welleno.android.core.data.model.remote.polling.PollingContainer p0, retrofit2.adapter.rxjava2.Result<com.welleno.android.core.data.model.remote.ApiResource<com.welleno.android.core.data.model.remote.polling.PollingDataResource>> p1) {
        // Delegates to the polling helper's processResult.
        return app.sync2.PollingController.PollingHelper.processResult(this, p0, p1);
    }

    public void disposeRequestIfActive() {
        // stopPolling calls the helper directly for the same step.
        app.sync2.PollingController.PollingHelper.disposeRequestIfActive(this);
    }

    public void restartPollingSession() {
        // Delegates to the polling helper's restartPollingSession.
        app.sync2.PollingController.PollingHelper.restartPollingSession(this);
    }

    public boolean isRetryable(java.lang.Throwable p0) {
        // Same helper as shouldRetry.
        return app.sync2.PollingController.PollingHelper.isRetryable(this, p0);
    }

    public io.reactivex.Observable<com.welleno.android.core.data.model.remote.polling.PollingContainer> startPolling() {
        // Same helper as observeUpdates.
        return app.sync2.PollingController.PollingHelper.startPolling(this);
    }

    public io.reactivex.Observable<com.welleno.android.core.data.model.remote.polling.PollingContainer> pollWithRetry(com.welleno.android.core.data.model.remote.polling.PollingContainer p0) {
        // Same helper as pollOnce.
        return app.sync2.PollingController.PollingHelper.pollWithRetry(this, p0);
    }

    public io.reactivex.Observable<com.welleno.android.core.data.model.remote.polling.PollingContainer> startPollingWithId(java.lang.String p0) {
        // followPollingSession calls the helper directly for the same step.
        return app.sync2.PollingController.PollingHelper.startPollingWithId(this, p0);
    }

    public void startTimer() {
        // followPollingSession calls the helper directly after subscribing.
        app.sync2.PollingController.PollingHelper.startTimer(this);
    }

    public void disposeTimer() {
        // stopPolling calls the helper directly for the same step.
        app.sync2.PollingController.PollingHelper.disposeTimer(this);
    }

    public boolean isPolling() {
        // Same helper isSyncReady calls.
        return app.sync2.PollingController.PollingHelper.isPolling(this);
    }

    public boolean isNotFoundOrUnprocessable(int p0) {
        // Same helper as isErrorHandledElsewhere.
        return app.sync2.PollingController.PollingHelper.isNotFoundOrUnprocessable(this, p0);
    }

    public void runUpload(app.upload.RetryingUploadTask p0, io.reactivex.ObservableEmitter<app.sync2.UploadResponse> p1) {
        // Same helper as resumeUpload.
        app.sync2.UploadService.UploadHelper.runUpload(this, p0, p1);
    }

    public void authorizeAndUpload(app.upload.RetryingUploadTask p0, io.reactivex.ObservableEmitter<app.sync2.UploadResponse> p1) {
        // Delegates to the upload helper's authorizeAndUpload.
        app.sync2.UploadService.UploadHelper.authorizeAndUpload(this, p0, p1);
    }

    public io.reactivex.Observable<app.sync2.UploadResponse> startUpload(zh.UploadRequest p0) {
        return app.sync2.UploadService.UploadHelper.startUpload(this, p0);
    }

    public io.reactivex.Flowable<com.welleno.android.core.data.model.ui.SyncResponse> syncGroupMembers(java.lang.String p0, java.lang.String p1) {
        // refreshConversationRecipients runs this for each stored group of the chat.
        return app.sync2.ConversationRecipientRepository.ConversationRepositoryHelper.syncGroupMembers(this, p0, p1);
    }

    public io.reactivex.Observable<com.welleno.android.core.data.model.remote.ApiResource<java.lang.Object>> addRecipients(java.lang.String p0, com.welleno.android.core.data.model.remote.conversation.ConversationRecipientResource p1) {
        // addRecipient reaches this.
        return app.sync2.ConversationRecipientRepository.ConversationRepositoryHelper.addRecipients(this, p0, p1);
    }

    public io.reactivex.Flowable<java.util.List<conversation.ConversationGroup>> observeConversationGroups(java.lang.String p0) {
        // refreshConversationRecipients takes one snapshot of this to find the groups.
        return app.sync2.ConversationRecipientRepository.ConversationRepositoryHelper.observeConversationGroups(this, p0);
    }

    public io.reactivex.Flowable<java.util.List<conversation.ConversationGroupMember>> observeConversationGroupMembers(java.lang.String p0, java.lang.String p1) {
        // Delegates to the recipient helper's observeConversationGroupMembers.
        return app.sync2.ConversationRecipientRepository.ConversationRepositoryHelper.observeConversationGroupMembers(this, p0, p1);
    }

    public io.reactivex.Flowable<java.util.List<conversation.ConversationUser>> observeConversationUsers(java.lang.String p0) {
        // observeGroupMembers reaches this.
        return app.sync2.ConversationRecipientRepository.ConversationRepositoryHelper.observeConversationUsers(this, p0);
    }

    public io.reactivex.Observable<com.welleno.android.core.data.model.remote.ApiResource<java.lang.Object>> removeRecipient(java.lang.String p0, java.lang.String p1) {
        // syncMembers runs this before syncing the conversation.
        return app.sync2.ConversationRecipientRepository.ConversationRepositoryHelper.removeRecipient(this, p0, p1);
    }

    public io.reactivex.Flowable<com.welleno.android.core.data.model.ui.SyncResponse> syncConversationGroups(java.lang.String p0) {
        // refreshConversationRecipients merges this with the user sync.
        return app.sync2.ConversationRecipientRepository.ConversationRepositoryHelper.syncConversationGroups(this, p0);
    }

    public io.reactivex.Flowable<com.welleno.android.core.data.model.ui.SyncResponse> syncConversationUsers(java.lang.String p0) {
        // refreshConversationRecipients starts its merge with this.
        return app.sync2.ConversationRecipientRepository.ConversationRepositoryHelper.syncConversationUsers(this, p0);
    }

    public io.reactivex.Observable<com.welleno.android.core.data.model.remote.ApiResource<java.lang.Object>> updateRecipient(java.lang.String p0, java.lang.String p1, com.welleno.android.core.data.model.remote.conversation.ConversationRecipientUpdateResource p2) {
        // Delegates to the recipient helper's updateRecipient.
        return app.sync2.ConversationRecipientRepository.ConversationRepositoryHelper.updateRecipient(this, p0, p1, p2);
    }

    public io.reactivex.Flowable<app.notification2.NotificationCenter> observeNotificationCentre() {
        // observeChannels reaches this.
        return app.sync2.NotificationSyncService.NotificationSyncHelper.observeNotificationCentre(this);
    }

    public io.reactivex.Flowable<java.util.List<com.welleno.android.core.data.model.ui.notification.NotificationItem.Notification>> observeNotifications() {
        // Delegates to the notification helper's observeNotifications.
        return app.sync2.NotificationSyncService.NotificationSyncHelper.observeNotifications(this);
    }

    public io.reactivex.Observable<com.welleno.android.core.data.model.remote.ApiResource<java.lang.Object>> markNotificationRead(java.lang.String p0) {
        // Delegates to the notification helper's markNotificationRead.
        return app.sync2.NotificationSyncService.NotificationSyncHelper.markNotificationRead(this, p0);
    }

    public void markNotificationsDirty() {
        // Same helper as clearCache.
        app.sync2.NotificationSyncService.NotificationSyncHelper.markNotificationsDirty(this);
    }

    public io.reactivex.Observable<com.welleno.android.core.data.model.remote.ApiResource<java.lang.Object>> refreshNotificationCentre(org.joda.time.DateTime p0) {
        // Delegates to the notification helper's refreshNotificationCentre.
        return app.sync2.NotificationSyncService.NotificationSyncHelper.refreshNotificationCentre(this, p0);
    }

    public io.reactivex.Flowable<com.welleno.android.core.data.model.ui.SyncResponse> syncDirtyNotifications() {
        // Delegates to the notification helper's syncDirtyNotifications.
        return app.sync2.NotificationSyncService.NotificationSyncHelper.syncDirtyNotifications(this);
    }

    public io.reactivex.Flowable<com.welleno.android.core.data.model.ui.SyncResponse> syncNotifications() {
        // Same helper as observeSync.
        return app.sync2.NotificationSyncService.NotificationSyncHelper.syncNotifications(this);
    }

    public io.reactivex.Flowable processSyncPage(app.pagination.Pagination p0, com.welleno.android.core.data.model.remote.ApiResource p1, boolean p2) {
        // Delegates to the notification helper's processSyncPage.
        return app.sync2.NotificationSyncService.NotificationSyncHelper.processSyncPage(this, p0, p1, p2);
    }

    public void savePageState(app.pagination.Pagination p0, com.welleno.android.core.data.model.remote.ApiResource p1, java.lang.String p2) {
        // Delegates to the notification helper's savePageState.
        app.sync2.NotificationSyncService.NotificationSyncHelper.savePageState(this, p0, p1, p2);
    }

    public void insertNotificationCentre(com.welleno.android.core.data.model.remote.notification.NotificationCenterResource p0) {
        // storeStartup and the "notification_centre" event call the helper directly for the same
        // step.
        app.sync2.NotificationSyncService.NotificationSyncHelper.insertNotificationCentre(this, p0);
    }

    public void saveOrganisation(app.organisation.Organisation p0) {
        // storeStartup and the "organisation" polling event store through this.
        app.sync2.OrganisationFeedService.OrganisationFeedHelper.saveOrganisation(this, p0);
    }

    public io.reactivex.Flowable<app.organisation.Organisation> observeOrganisations() {
        // getOrganisation and observeOrganisation both read this stream.
        return app.sync2.OrganisationFeedService.OrganisationFeedHelper.observeOrganisations(this);
    }

    public void markOrganisationsDirty() {
        // Delegates to the organisation helper's markOrganisationsDirty.
        app.sync2.OrganisationFeedService.OrganisationFeedHelper.markOrganisationsDirty(this);
    }

    public void subscribeToMember(java.lang.String p0) {
        // Delegates to the member subscription helper's subscribeToMember.
        app.sync2.MemberSubscriptionService.MemberSubscriptionHelper.subscribeToMember(this, p0);
    }

    public void unsubscribeFromMember(java.lang.String p0) {
        // Delegates to the member subscription helper's unsubscribeFromMember.
        app.sync2.MemberSubscriptionService.MemberSubscriptionHelper.unsubscribeFromMember(this, p0);
    }

    public io.reactivex.Observable<com.welleno.android.core.data.model.remote.ApiResource<com.welleno.android.core.data.model.remote.feed.FeedEventResource>> updateFeedEvent(java.lang.String p0, com.welleno.android.core.data.model.remote.feed.UpdateFeedEventResource p1) {
        // Delegates to the feed event helper's updateFeedEvent.
        return app.sync2.FeedEventRepository.DefaultImpls.updateFeedEvent(this, p0, p1);
    }

    public io.reactivex.Flowable<com.welleno.android.core.data.model.ui.SyncResponse> syncFeedEvent(java.lang.String p0) {
        // Same helper as syncFeedEventById.
        return app.sync2.FeedEventRepository.DefaultImpls.syncFeedEvent(this, p0);
    }

    public com.welleno.android.core.data.model.entity.feed.FeedEvent storeEvent(com.welleno.android.core.data.model.remote.feed.FeedEventResource p0) {
        // getReportedFeedEvent stores its first post through this.
        return app.sync2.FeedEventRepository.DefaultImpls.storeEvent(this, p0);
    }

    public io.reactivex.Single<java.lang.Boolean> uploadFeedAttachments(java.lang.String p0) {
        // Delegates to the feed event helper's uploadFeedAttachments.
        return app.sync2.FeedEventRepository.DefaultImpls.uploadFeedAttachments(this, p0);
    }

    public int deleteStored(java.lang.String p0) {
        // Same helper the feed polling branches call directly; it hands back how many rows went.
        return app.sync2.FeedEventRepository.DefaultImpls.deleteStored(this, p0);
    }

    public io.reactivex.Flowable<com.welleno.android.core.data.model.ui.feed.base.FeedEventModel> observeFeedEvent(java.lang.String p0) {
        // Same helper getFeedEvent calls directly.
        return app.sync2.FeedEventRepository.DefaultImpls.observeFeedEvent(this, p0);
    }

    public io.reactivex.Single<com.welleno.android.core.data.model.remote.ApiResource<java.lang.Object>> updateServiceCategory(java.lang.String p0, com.welleno.android.core.data.model.remote.feed.FeedServiceCategoryResource p1) {
        // Delegates to the feed event helper's updateServiceCategory.
        return app.sync2.FeedEventRepository.DefaultImpls.updateServiceCategory(this, p0, p1);
    }

    public io.reactivex.Observable<com.welleno.android.core.data.model.ui.feed.base.FeedEventModel> followFeedEvent(java.lang.String p0, boolean p1) {
        // Delegates to the feed event helper's followFeedEvent.
        return app.sync2.FeedEventRepository.DefaultImpls.followFeedEvent(this, p0, p1);
    }

    public io.reactivex.Observable<com.welleno.android.core.data.model.ui.feed.base.FeedEventModel> enableFeedComments(java.lang.String p0, boolean p1) {
        // Delegates to the feed event helper's enableFeedComments.
        return app.sync2.FeedEventRepository.DefaultImpls.enableFeedComments(this, p0, p1);
    }

    public io.reactivex.Flowable<java.util.List<com.welleno.android.core.data.model.ui.feed.base.FeedEventModel>> getFeedEventModels(com.welleno.android.core.data.model.ui.feed.FeedQuery p0) {
        // listFeedEvents reads all posts through this.
        return app.sync2.FeedEventRepository.DefaultImpls.getFeedEventModels(this, p0);
    }

    public io.reactivex.Flowable<java.lang.Boolean> hasTrendingPosts(com.welleno.android.core.data.model.ui.feed.FeedQuery p0) {
        // Delegates to the feed event helper's hasTrendingPosts.
        return app.sync2.FeedEventRepository.DefaultImpls.hasTrendingPosts(this, p0);
    }

    public java.lang.String getLanguage() {
        // Delegates to the translation helper's getLanguage.
        return app.sync2.TranslationRepository.TranslationRepositoryDefaults.getLanguage(this);
    }

    public io.reactivex.Observable<com.welleno.android.core.data.model.ui.translation.TranslationMetaResponse> translate(com.welleno.android.core.data.model.ui.translation.TranslateUiRequest p0) {
        // fetchTranslation reaches this.
        return app.sync2.TranslationRepository.TranslationRepositoryDefaults.translate(this, p0);
    }

    public void changeLanguage(com.welleno.android.core.data.model.ui.translation.ContentLanguageItem.ContentLanguage p0) {
        // setContentLanguage reaches this.
        app.sync2.TranslationRepository.TranslationRepositoryDefaults.changeLanguage(this, p0);
    }

    public java.lang.String getLanguageDisplayName() {
        // getContentLanguage reaches this.
        return app.sync2.TranslationRepository.TranslationRepositoryDefaults.getLanguageDisplayName(this);
    }

    public io.reactivex.Flowable<java.util.List<com.welleno.android.core.data.model.ui.translation.ContentLanguageItem.ContentLanguage>> findContentLanguages(java.lang.String p0) {
        // observeLanguages reaches this.
        return app.sync2.TranslationRepository.TranslationRepositoryDefaults.findContentLanguages(this, p0);
    }

    public io.reactivex.Flowable<com.welleno.android.core.data.model.ui.translation.TranslationState> getFeedTranslationState(java.lang.String p0, java.lang.String p1) {
        // Delegates to the translation helper's getFeedTranslationState.
        return app.sync2.TranslationRepository.TranslationRepositoryDefaults.getFeedTranslationState(this, p0, p1);
    }

    public io.reactivex.Flowable<com.welleno.android.core.data.model.ui.translation.TranslationState> getMessageTranslationState(java.lang.String p0, java.lang.String p1) {
        // Delegates to the translation helper's getMessageTranslationState.
        return app.sync2.TranslationRepository.TranslationRepositoryDefaults.getMessageTranslationState(this, p0, p1);
    }

    public io.reactivex.Flowable<com.welleno.android.core.data.model.ui.SyncResponse> fetchSupportedLanguages() {
        // Delegates to the translation helper's fetchSupportedLanguages.
        return app.sync2.TranslationRepository.TranslationRepositoryDefaults.fetchSupportedLanguages(this);
    }

    public io.reactivex.Flowable<java.util.List<app.feed.model.FeedAudience>> observeAudience(java.lang.String p0) {
        // getFeedAudience reaches this.
        return app.sync2.FeedAudienceSyncer.DefaultImpls.observeAudience(this, p0);
    }

    public void invalidateAudience() {
        // Delegates to the audience helper's invalidateAudience.
        app.sync2.FeedAudienceSyncer.DefaultImpls.invalidateAudience(this);
    }

    public io.reactivex.Flowable<com.welleno.android.core.data.model.ui.SyncResponse> syncAudience(java.lang.String p0) {
        // syncFeedAudience reaches this.
        return app.sync2.FeedAudienceSyncer.DefaultImpls.syncAudience(this, p0);
    }

    public io.reactivex.Flowable handleAudienceResponse(app.pagination.Pagination p0, java.lang.String p1, com.welleno.android.core.data.model.remote.ApiResource p2) {
        // Delegates to the audience helper's handleAudienceResponse.
        return app.sync2.FeedAudienceSyncer.DefaultImpls.handleAudienceResponse(this, p0, p1, p2);
    }

    public io.reactivex.Flowable<com.welleno.android.core.data.model.ui.SyncResponse> syncFeedEventAnalytics(java.lang.String p0) {
        // syncEventAnalytics reaches this.
        return app.sync2.FeedEventAnalyticsRepository.FeedEventRepositoryHelper.syncFeedEventAnalytics(this, p0);
    }

    public void cleanUpTempFiles() {
        // Same helper as cleanUp.
        app.sync2.FileCacheService.FileCacheServiceDefaults.cleanUpTempFiles(this);
    }

    public io.reactivex.Observable<retrofit2.Response<java.lang.Void>> linkGoogleAccount(java.lang.String p0, java.lang.String p1) {
        // Delegates to the Google auth helper's linkGoogleAccount.
        return app.sync2.GoogleAuthRepository.GoogleAuthRepositoryKt.linkGoogleAccount(this, p0, p1);
    }

    public void markAllPaginationsDirtyAll() {
        // Delegates to the pagination helper's markAllPaginationsDirtyAll.
        app.sync2.PaginationRepository.PaginationRepositoryDefaults.markAllPaginationsDirtyAll(this);
    }

    public int markPaginationTableDirtyById(java.lang.String p0) {
        // Same helper as markPaginationDirty.
        return app.sync2.PaginationRepository.PaginationRepositoryDefaults.markPaginationTableDirtyById(this, p0);
    }

    public void markPaginationTableDirtyLike(java.lang.String p0) {
        // Same helper as invalidatePagination.
        app.sync2.PaginationRepository.PaginationRepositoryDefaults.markPaginationTableDirtyLike(this, p0);
    }

    public void deletePaginationById(java.lang.String p0) {
        // Same helper as deletePagination.
        app.sync2.PaginationRepository.PaginationRepositoryDefaults.deletePaginationById(this, p0);
    }

    public void deletePaginationLikeById(java.lang.String p0) {
        // Same helper as deletePaginationLike.
        app.sync2.PaginationRepository.PaginationRepositoryDefaults.deletePaginationLikeById(this, p0);
    }

    public io.reactivex.Flowable<java.util.List<app.pagination.Pagination>> getAllPaginations(java.lang.String p0) {
        // Delegates to the pagination helper's getAllPaginations.
        return app.sync2.PaginationRepository.PaginationRepositoryDefaults.getAllPaginations(this, p0);
    }

    public void insertPaginations(java.util.List<app.pagination.Pagination> p0) {
        // Delegates to the pagination helper's insertPaginations.
        app.sync2.PaginationRepository.PaginationRepositoryDefaults.insertPaginations(this, p0);
    }

    public void insertPagination(app.pagination.Pagination p0) {
        // Same helper as savePagination.
        app.sync2.PaginationRepository.PaginationRepositoryDefaults.insertPagination(this, p0);
    }

    public io.reactivex.Observable<app.pagination.Pagination> getPaginationOrFallback(java.lang.String p0, app.pagination.Pagination p1) {
        // Goes through the alias helper, while nextPagination uses the pagination helper's
        // fallback.
        return app.sync2.AliasRepository.AliasRepositoryDefaults.getPaginationOrFallback(this, p0, p1);
    }

    public <R> void advancePagination(app.pagination.Pagination p0, com.welleno.android.core.data.model.remote.ApiResource<R> p1) {
        // Goes through the alias helper, while updatePaginationFromResponse uses the pagination
        // helper.
        app.sync2.AliasRepository.AliasRepositoryDefaults.advancePagination(this, p0, p1);
    }

    public <R> io.reactivex.Flowable<com.welleno.android.core.data.model.ui.SyncResponse> syncPaginationEntity(java.lang.String p0, kotlin.jvm.functions.Function1<? super app.pagination.Pagination, ? extends io.reactivex.Observable<com.welleno.android.core.data.model.remote.ApiResource<R>>> p1, kotlin.jvm.functions.Function2<? super app.pagination.Pagination, ? super com.welleno.android.core.data.model.remote.ApiResource<R>, ? extends io.reactivex.Flowable<com.welleno.android.core.data.model.ui.SyncResponse>> p2) {
        // Same helper as syncAppPagination.
        return app.sync2.PaginationRepository.PaginationRepositoryDefaults.syncPaginationEntity(this, p0, p1, p2);
    }

    public <R, E> io.reactivex.Flowable<java.util.List<E>> syncPaginatedList(java.lang.String p0, kotlin.jvm.functions.Function1<? super app.pagination.Pagination, ? extends io.reactivex.Observable<R>> p1, kotlin.jvm.functions.Function2<? super app.pagination.Pagination, ? super R, ? extends io.reactivex.Flowable<java.util.List<E>>> p2) {
        // Same helper as syncPaginatedEntities.
        return app.sync2.PaginationRepository.PaginationRepositoryDefaults.syncPaginatedList(this, p0, p1, p2);
    }

    public io.reactivex.Flowable<app.pagination.Pagination> observePaginationEntity(java.lang.String p0) {
        // fetchPagination reads through this.
        return app.sync2.PaginationRepository.PaginationRepositoryDefaults.observePaginationEntity(this, p0);
    }

    public void markAllPaginationsDirty() {
        // Delegates to the pagination helper's markAllPaginationsDirty.
        app.sync2.PaginationRepository.PaginationRepositoryDefaults.markAllPaginationsDirty(this);
    }

    public int countPaginationEntity(java.lang.String p0) {
        // Delegates to the pagination helper's countPaginationEntity.
        return app.sync2.PaginationRepository.PaginationRepositoryDefaults.countPaginationEntity(this, p0);
    }

    public void removePaginationLike(java.lang.String p0) {
        // Delegates to the pagination helper's removePaginationLike.
        app.sync2.PaginationRepository.PaginationRepositoryDefaults.removePaginationLike(this, p0);
    }

    public com.welleno.android.core.data.remote.LoginService loginService() {
        // Service accessor from the service provider helper, beside getLoginService, which reads
        // the factory directly.
        return app.sync2.ApiServiceProvider.ApiServiceProviderDefaults.loginService(this);
    }

    public com.welleno.android.core.data.remote.LoginMethodsService loginMethodsService() {
        // Service accessor from the service provider helper.
        return app.sync2.ApiServiceProvider.ApiServiceProviderDefaults.loginMethodsService(this);
    }

    public com.welleno.android.core.data.remote.AuthenticatedService authenticatedService() {
        // Service accessor from the service provider helper.
        return app.sync2.ApiServiceProvider.ApiServiceProviderDefaults.authenticatedService(this);
    }

    public com.welleno.android.core.data.remote.AuthenticatedService authenticatedServiceAlt() {
        // Service accessor from the service provider helper.
        return app.sync2.ApiServiceProvider.ApiServiceProviderDefaults.authenticatedServiceAlt(this);
    }

    public com.welleno.android.core.data.remote.AuthenticatedService getAlternateAuthenticatedService() {
        // Service accessor from the alias helper.
        return app.sync2.AliasRepository.AliasRepositoryDefaults.getAlternateAuthenticatedService(this);
    }

    public io.reactivex.Observable<app.model.App> saveApp(com.welleno.android.core.data.model.remote.app.AppDataResource p0) {
        // The "app" polling event saves through this.
        return app.sync2.AppRepository.AppRepositoryKt.saveApp(this, p0);
    }

    public void refreshAppIdentity(java.lang.String p0) {
        // Delegates to the app helper's refreshAppIdentity.
        app.sync2.AppRepository.AppRepositoryKt.refreshAppIdentity(this, p0);
    }

    public void refreshApp(java.lang.String p0) {
        // Delegates to the app helper's refreshApp.
        app.sync2.AppRepository.AppRepositoryKt.refreshApp(this, p0);
    }

    public io.reactivex.Observable<app.model.App> syncApp(java.lang.String p0) {
        // Same helper as observeApp.
        return app.sync2.AppRepository.AppRepositoryKt.syncApp(this, p0);
    }

    public io.reactivex.Observable<app.model.App> syncAppIdentity(java.lang.String p0) {
        // Same helper as observeAppIdentity.
        return app.sync2.AppRepository.AppRepositoryKt.syncAppIdentity(this, p0);
    }

    public io.reactivex.Observable<com.welleno.android.core.data.model.ui.SyncResponse> syncUnknownApps(java.util.List<java.lang.String> p0, boolean p1) {
        // Same helper as syncAppIdentities.
        return app.sync2.AppRepository.AppRepositoryKt.syncUnknownApps(this, p0, p1);
    }

    public io.reactivex.Flowable saveAppPage(app.pagination.Pagination p0, com.welleno.android.core.data.model.remote.ApiResource p1) {
        // Delegates to the app helper's saveAppPage.
        return app.sync2.AppRepository.AppRepositoryKt.saveAppPage(this, p0, p1);
    }

    public void updateUnknownApps(java.util.List p0, boolean p1) {
        // Delegates to the app helper's updateUnknownApps.
        app.sync2.AppRepository.AppRepositoryKt.updateUnknownApps(this, p0, p1);
    }

    public void markAppsDirty() {
        // Delegates to the app helper's markAppsDirty.
        app.sync2.AppRepository.AppRepositoryKt.markAppsDirty(this);
    }

    public io.reactivex.Flowable<com.welleno.android.core.data.model.ui.SyncResponse> syncAllApps() {
        // Delegates to the app helper's syncAllApps.
        return app.sync2.AppRepository.AppRepositoryKt.syncAllApps(this);
    }

    public io.reactivex.Flowable<java.util.List<com.welleno.android.core.data.model.ui.groups.GroupItem>> getGroups() {
        // Delegates to the group helper's getGroups.
        return app.sync2.GroupRepository.DefaultImpls.getGroups(this);
    }

    public io.reactivex.Observable<com.welleno.android.core.data.model.remote.ApiResource<java.lang.Object>> inviteMembersToGroup(java.lang.String p0, com.welleno.android.core.data.model.remote.user.BulkUsersResource p1) {
        // Delegates to the group helper's inviteMembersToGroup.
        return app.sync2.GroupRepository.DefaultImpls.inviteMembersToGroup(this, p0, p1);
    }

    public io.reactivex.Flowable<com.welleno.android.core.data.model.ui.groups.GroupItem> getGroup(java.lang.String p0) {
        // Delegates to the group helper's getGroup.
        return app.sync2.GroupRepository.DefaultImpls.getGroup(this, p0);
    }

    public io.reactivex.Flowable<com.welleno.android.core.data.model.ui.SyncResponse> syncGroupConversations(java.lang.String p0) {
        // syncOrganisation reaches this.
        return app.sync2.GroupRepository.DefaultImpls.syncGroupConversations(this, p0);
    }

    public io.reactivex.Flowable<com.welleno.android.core.data.model.ui.SyncResponse> syncGroupRecipients(java.lang.String p0) {
        // Same helper as syncGroupMembers(id).
        return app.sync2.GroupRepository.DefaultImpls.syncGroupRecipients(this, p0);
    }

    public void handlePollingGroup(com.welleno.android.core.data.model.remote.polling.PollingSequenceData p0) {
        // The group repository's handler; the "group" polling event uses handlePollingSequence
        // instead.
        app.sync2.GroupRepository.DefaultImpls.handlePollingGroup(this, p0);
    }

    public io.reactivex.Flowable<java.util.List<app.group.GroupConversation>> getGroupConversations(java.lang.String p0) {
        // listGroupMembers reaches this.
        return app.sync2.GroupRepository.DefaultImpls.getGroupConversations(this, p0);
    }

    public io.reactivex.Observable<com.welleno.android.core.data.model.remote.ApiResource<java.lang.Object>> updateMemberAdmin(java.lang.String p0, java.lang.String p1, boolean p2) {
        // Delegates to the group helper's updateMemberAdmin.
        return app.sync2.GroupRepository.DefaultImpls.updateMemberAdmin(this, p0, p1, p2);
    }

    public void refreshGroupConversations(java.lang.String p0) {
        // Delegates to the group helper's refreshGroupConversations.
        app.sync2.GroupRepository.DefaultImpls.refreshGroupConversations(this, p0);
    }

    public void markGroupMembersDirty(java.lang.String p0) {
        // Delegates to the group helper's markGroupMembersDirty.
        app.sync2.GroupRepository.DefaultImpls.markGroupMembersDirty(this, p0);
    }

    public io.reactivex.Observable<com.welleno.android.core.data.model.remote.ApiResource<java.lang.Object>> removeUserFromGroup(java.lang.String p0, java.lang.String p1) {
        // Delegates to the group helper's removeUserFromGroup.
        return app.sync2.GroupRepository.DefaultImpls.removeUserFromGroup(this, p0, p1);
    }

    public void refreshGroupMembers(java.lang.String p0) {
        // refreshTeamMembers fetches the team's members through this.
        app.sync2.GroupRepository.DefaultImpls.refreshGroupMembers(this, p0);
    }

    public io.reactivex.Observable<com.welleno.android.core.data.model.ui.SyncResponse> syncDefaultGroups() {
        // Delegates to the group helper's syncDefaultGroups.
        return app.sync2.GroupRepository.DefaultImpls.syncDefaultGroups(this);
    }

    public io.reactivex.Flowable<com.welleno.android.core.data.model.ui.SyncResponse> syncGroupsDeferred() {
        // Delegates to the group helper's syncGroupsDeferred.
        return app.sync2.GroupRepository.DefaultImpls.syncGroupsDeferred(this);
    }

    public io.reactivex.Flowable<java.util.List<app.group.Group>> getDefaultGroups() {
        // Delegates to the group helper's getDefaultGroups.
        return app.sync2.GroupRepository.DefaultImpls.getDefaultGroups(this);
    }

    public app.group.Group findGroupBlocking(java.lang.String p0) {
        // Same helper as findGroupById.
        return app.sync2.GroupRepository.DefaultImpls.findGroupBlocking(this, p0);
    }

    public void markGroupConversationsDirty() {
        // Delegates to the group helper's markGroupConversationsDirty.
        app.sync2.GroupRepository.DefaultImpls.markGroupConversationsDirty(this);
    }

    public void markAllGroupsDirty() {
        // Delegates to the group helper's markAllGroupsDirty.
        app.sync2.GroupRepository.DefaultImpls.markAllGroupsDirty(this);
    }

    public void processMembershipChangedGroup() {
        // Delegates to the group helper's processMembershipChangedGroup.
        app.sync2.GroupRepository.DefaultImpls.processMembershipChangedGroup(this);
    }

    public io.reactivex.Flowable<com.welleno.android.core.data.model.ui.SyncResponse> syncGroupPages() {
        // Same helper as syncGroups().
        return app.sync2.GroupRepository.DefaultImpls.syncGroupPages(this);
    }

    public io.reactivex.Flowable<com.welleno.android.core.data.model.ui.SyncResponse> syncAliases() {
        // Same helper as observeAliasChanges.
        return app.sync2.AliasRepository.AliasRepositoryDefaults.syncAliases(this);
    }

    public com.welleno.android.core.data.local.dao.MandatoryReadsDao getMandatoryReadsDao() {
        // The alias helper's counterpart of mandatoryReadsDao.
        return app.sync2.AliasRepository.AliasRepositoryDefaults.getMandatoryReadsDao(this);
    }

    public com.welleno.android.core.data.local.dao.SurveysDao getSurveysDao() {
        // The alias helper's counterpart of surveysDao.
        return app.sync2.AliasRepository.AliasRepositoryDefaults.getSurveysDao(this);
    }

    public com.welleno.android.core.data.local.dao.StartupDao getStartupDao() {
        // The alias helper's counterpart of startupDao.
        return app.sync2.AliasRepository.AliasRepositoryDefaults.getStartupDao(this);
    }

    public com.welleno.android.core.data.local.dao.FeedProcessorStateDao getFeedProcessorStateDao() {
        // The alias helper's counterpart of feedProcessorStateDao.
        return app.sync2.AliasRepository.AliasRepositoryDefaults.getFeedProcessorStateDao(this);
    }

    public com.welleno.android.core.data.local.dao.UploadItemDao getUploadItemDao() {
        // The alias helper's counterpart of uploadItemDao.
        return app.sync2.AliasRepository.AliasRepositoryDefaults.getUploadItemDao(this);
    }

    public com.welleno.android.core.data.local.dao.FeedEventDao getFeedEventDao() {
        // The alias helper's counterpart of feedEventDao.
        return app.sync2.AliasRepository.AliasRepositoryDefaults.getFeedEventDao(this);
    }

    public com.welleno.android.core.data.local.dao.FeedEventStateMetaDao getFeedEventStateMetaDao() {
        // The alias helper's counterpart of feedEventStateMetaDao.
        return app.sync2.AliasRepository.AliasRepositoryDefaults.getFeedEventStateMetaDao(this);
    }

    public com.welleno.android.core.data.local.dao.FeedTranslationMetaDao getFeedTranslationMetaDao() {
        // The alias helper's counterpart of feedTranslationMetaDao.
        return app.sync2.AliasRepository.AliasRepositoryDefaults.getFeedTranslationMetaDao(this);
    }

    public com.welleno.android.core.data.local.dao.FolderDao getFolderDao() {
        // The alias helper's counterpart of folderDao.
        return app.sync2.AliasRepository.AliasRepositoryDefaults.getFolderDao(this);
    }

    public com.welleno.android.core.data.local.dao.GroupConversationDao getGroupConversationDao() {
        // The alias helper's counterpart of groupConversationDao.
        return app.sync2.AliasRepository.AliasRepositoryDefaults.getGroupConversationDao(this);
    }

    public com.welleno.android.core.data.local.dao.GroupDao getGroupDao() {
        // The alias helper's counterpart of groupDao.
        return app.sync2.AliasRepository.AliasRepositoryDefaults.getGroupDao(this);
    }

    public com.welleno.android.core.data.local.dao.GroupMemberDao getGroupMemberDao() {
        // The alias helper's counterpart of groupMemberDao.
        return app.sync2.AliasRepository.AliasRepositoryDefaults.getGroupMemberDao(this);
    }

    public com.welleno.android.core.data.local.dao.HighlightDao getHighlightDao() {
        // The alias helper's counterpart of highlightDao.
        return app.sync2.AliasRepository.AliasRepositoryDefaults.getHighlightDao(this);
    }

    public com.welleno.android.core.data.local.dao.LinkedAccountDao getLinkedAccountDao() {
        // The alias helper's counterpart of linkedAccountDao.
        return app.sync2.AliasRepository.AliasRepositoryDefaults.getLinkedAccountDao(this);
    }

    public com.welleno.android.core.data.local.dao.LinkedAccountServiceDao getLinkedAccountServiceDao() {
        // syncLinkedAccountService inserts and reads back through this.
        return app.sync2.AliasRepository.AliasRepositoryDefaults.getLinkedAccountServiceDao(this);
    }

    public com.welleno.android.core.data.local.dao.MessageTranslationMetaDao getMessageTranslationMetaDao() {
        // The alias helper's counterpart of messageTranslationMetaDao.
        return app.sync2.AliasRepository.AliasRepositoryDefaults.getMessageTranslationMetaDao(this);
    }

    public com.welleno.android.core.data.local.dao.NotificationCenterDao getNotificationCenterDao() {
        // The alias helper's counterpart of notificationCenterDao.
        return app.sync2.AliasRepository.AliasRepositoryDefaults.getNotificationCenterDao(this);
    }

    public com.welleno.android.core.data.local.dao.NotificationDao getNotificationDao() {
        // The alias helper's counterpart of notificationDao.
        return app.sync2.AliasRepository.AliasRepositoryDefaults.getNotificationDao(this);
    }

    public com.welleno.android.core.data.local.dao.OrganisationDao getOrganisationDao() {
        // The alias helper's counterpart of organisationDao.
        return app.sync2.AliasRepository.AliasRepositoryDefaults.getOrganisationDao(this);
    }

    public com.welleno.android.core.data.local.dao.PaginationDao getPaginationDao() {
        // The alias helper's counterpart of paginationDao.
        return app.sync2.AliasRepository.AliasRepositoryDefaults.getPaginationDao(this);
    }

    public com.welleno.android.core.data.local.dao.PostTypeDao getPostTypeDao() {
        // The alias helper's counterpart of postTypeDao.
        return app.sync2.AliasRepository.AliasRepositoryDefaults.getPostTypeDao(this);
    }

    public com.welleno.android.core.data.local.dao.ReactionsDao getReactionsDao() {
        // The alias helper's counterpart of reactionsDao.
        return app.sync2.AliasRepository.AliasRepositoryDefaults.getReactionsDao(this);
    }

    public com.welleno.android.core.data.local.dao.SectionDao getSectionDao() {
        // The alias helper's counterpart of sectionDao.
        return app.sync2.AliasRepository.AliasRepositoryDefaults.getSectionDao(this);
    }

    public com.welleno.android.core.data.local.dao.SupportedLanguageDao getSupportedLanguageDao() {
        // The alias helper's counterpart of supportedLanguageDao.
        return app.sync2.AliasRepository.AliasRepositoryDefaults.getSupportedLanguageDao(this);
    }

    public com.welleno.android.core.data.local.dao.UserDao getUserDao() {
        // The alias helper's counterpart of userDao.
        return app.sync2.AliasRepository.AliasRepositoryDefaults.getUserDao(this);
    }

    public com.welleno.android.core.data.local.dao.AccountDao getAccountDao() {
        // The alias helper's counterpart of accountDao.
        return app.sync2.AliasRepository.AliasRepositoryDefaults.getAccountDao(this);
    }

    public com.welleno.android.core.data.local.dao.AcknowledgementDao getAcknowledgementDao() {
        // The alias helper's counterpart of acknowledgementDao.
        return app.sync2.AliasRepository.AliasRepositoryDefaults.getAcknowledgementDao(this);
    }

    public com.welleno.android.core.data.local.dao.AliasDao getAliasDao() {
        // The "alias" polling event inserts through this.
        return app.sync2.AliasRepository.AliasRepositoryDefaults.getAliasDao(this);
    }

    public com.welleno.android.core.data.local.dao.AppDao getAppDao() {
        // The alias helper's counterpart of appDao.
        return app.sync2.AliasRepository.AliasRepositoryDefaults.getAppDao(this);
    }

    public com.welleno.android.core.data.local.dao.ConversationAppDao getConversationAppDao() {
        // The alias helper's counterpart of conversationAppDao.
        return app.sync2.AliasRepository.AliasRepositoryDefaults.getConversationAppDao(this);
    }

    public com.welleno.android.core.data.local.dao.ConversationContentDao getConversationContentDao() {
        // The alias helper's counterpart of conversationContentDao.
        return app.sync2.AliasRepository.AliasRepositoryDefaults.getConversationContentDao(this);
    }

    public com.welleno.android.core.data.local.dao.ConversationGroupDao getConversationGroupDao() {
        // The alias helper's counterpart of conversationGroupDao.
        return app.sync2.AliasRepository.AliasRepositoryDefaults.getConversationGroupDao(this);
    }

    public com.welleno.android.core.data.local.dao.ConversationGroupMemberDao getConversationGroupMemberDao() {
        // The alias helper's counterpart of conversationGroupMemberDao.
        return app.sync2.AliasRepository.AliasRepositoryDefaults.getConversationGroupMemberDao(this);
    }

    public com.welleno.android.core.data.local.dao.ConversationUserDao getConversationUserDao() {
        // The alias helper's counterpart of conversationUserDao.
        return app.sync2.AliasRepository.AliasRepositoryDefaults.getConversationUserDao(this);
    }

    public com.welleno.android.core.data.local.dao.FeedAudienceDao getFeedAudienceDao() {
        // The alias helper's counterpart of feedAudienceDao.
        return app.sync2.AliasRepository.AliasRepositoryDefaults.getFeedAudienceDao(this);
    }

    public com.welleno.android.core.data.local.dao.FeedDao getFeedDao() {
        // The alias helper's counterpart of feedDao.
        return app.sync2.AliasRepository.AliasRepositoryDefaults.getFeedDao(this);
    }

    public com.welleno.android.core.data.local.dao.FeedEventAnalyticsDao getFeedEventAnalyticsDao() {
        // The alias helper's counterpart of feedEventAnalyticsDao.
        return app.sync2.AliasRepository.AliasRepositoryDefaults.getFeedEventAnalyticsDao(this);
    }

    public io.reactivex.Flowable<app.pagination.Pagination> observePagination(java.lang.String p0) {
        // Observes one pagination through the alias helper, beside observePaginationEntity's
        // pagination helper.
        return app.sync2.AliasRepository.AliasRepositoryDefaults.observePagination(this, p0);
    }

    public void clearPage(java.lang.String p0) {
        // Delegates to the alias helper's clearPage.
        app.sync2.AliasRepository.AliasRepositoryDefaults.clearPage(this, p0);
    }

    public void addPagination(app.pagination.Pagination p0) {
        // Delegates to the alias helper's addPagination.
        app.sync2.AliasRepository.AliasRepositoryDefaults.addPagination(this, p0);
    }

    public void deletePage(java.lang.String p0) {
        // Delegates to the alias helper's deletePage.
        app.sync2.AliasRepository.AliasRepositoryDefaults.deletePage(this, p0);
    }

    public void clearPaginations() {
        // Delegates to the alias helper's clearPaginations.
        app.sync2.AliasRepository.AliasRepositoryDefaults.clearPaginations(this);
    }

    public void clearAliasData() {
        // Delegates to the alias helper's clearAliasData.
        app.sync2.AliasRepository.AliasRepositoryDefaults.clearAliasData(this);
    }

    public int countPages(java.lang.String p0) {
        // Delegates to the alias helper's countPages.
        return app.sync2.AliasRepository.AliasRepositoryDefaults.countPages(this, p0);
    }

    public void removePagination(java.lang.String p0) {
        // Delegates to the alias helper's removePagination.
        app.sync2.AliasRepository.AliasRepositoryDefaults.removePagination(this, p0);
    }

    public io.reactivex.Flowable<java.util.List<alias.Alias>> observeAliases() {
        // Delegates to the alias helper's observeAliases.
        return app.sync2.AliasRepository.AliasRepositoryDefaults.observeAliases(this);
    }

    public io.reactivex.Flowable<java.util.List<app.pagination.Pagination>> observePaginationList(java.lang.String p0) {
        // Delegates to the alias helper's observePaginationList.
        return app.sync2.AliasRepository.AliasRepositoryDefaults.observePaginationList(this, p0);
    }

    public void subscribeToSilentSync() {
        // Delegates to the alias helper's subscribeToSilentSync.
        app.sync2.AliasRepository.AliasRepositoryDefaults.subscribeToSilentSync(this);
    }

    public <R, E> io.reactivex.Flowable<java.util.List<E>> syncPaginationList(java.lang.String p0, kotlin.jvm.functions.Function1<? super app.pagination.Pagination, ? extends io.reactivex.Observable<R>> p1, kotlin.jvm.functions.Function2<? super app.pagination.Pagination, ? super R, ? extends io.reactivex.Flowable<java.util.List<E>>> p2) {
        // The alias helper's version of syncPaginatedList.
        return app.sync2.AliasRepository.AliasRepositoryDefaults.syncPaginationList(this, p0, p1, p2);
    }

    // ---- END GENERATED ----
}
