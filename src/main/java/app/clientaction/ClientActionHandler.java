package app.clientaction;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.util.Base64;
import android.webkit.MimeTypeMap;

import app.biometric.AuthenticationRequester;
import app.biometrics.AuthResult;
import app.biometrics.Mode;
import customtabs.CustomTabsAction;
import app.feed.card.CardAction;
import app.feed.conversation.FeedNavigationAction;
import app.inbox.events.InboxUserEvent;
import app.navigation.ClosableAction;
import app.navigation.LightboxAction;
import app.preview.PreviewAction;
import app.survey2.SurveyNavigator;
import app.sync.ConversationMessenger;
import app.sync.EventBus;
import app.sync.SyncManager;
import app.pridelix.UpgradeNowAction;
import app.util.AttachmentUtilsKt;
import app.util.DateFormatter;
import app.util.TextUtilsKt;
import app.webview.WebViewAction;

import analytics2.FolderAnalyticsRecorder;

import kotlin.Unit;

import com.google.gson.annotations.SerializedName;

import feed.model.FeedItem;

import hub.HubAction;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.util.List;
import java.util.Map;

import linkedaccounts.LinkedAccountsConnectorAction;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.Charsets;
import kotlin.text.Regex;
import kotlin.text.StringsKt;
import timber.log.Timber;

/**
 * Handler for client action to process appropriate client request
 *
 * Client actions track the following fields:
 * - name: the event name
 * - actions: the list of actions associated with the event
 */
public class ClientActionHandler implements AuthenticationRequester {

    /**
     * Pairs one supported host name with its listed action verbs, both fixed at construction. The
     * constructor is private, so only the nested subclasses below can extend it.
     */
    public static abstract class ClientAction {
        public final String getName() {
            return name;
        }

        private ClientAction(String name, List<String> actions) {
            this.name = name;
            this.actions = actions;
        }

        /**
         * name is the host that dispatchAction compares against and the key in actionsByName;
         * actions is written by Gson under the key "actions".
         */
        private final String name;
        @SerializedName("actions")
        private final List<String> actions;

        /**
         * dispatchAction matches only on name, and each process method tests the action parameter
         * itself, so these lists and those checks are kept in step by hand. For example,
         * moderation lists no verbs, yet processModeration still requires action=open.
         */
        public static final class ConversationAction extends ClientActionHandler.ClientAction {
            public ConversationAction() {
                super("conversation", CollectionsKt.listOf("open"));
            }
        }
        public static final class MessageAction extends ClientActionHandler.ClientAction {
            public MessageAction() {
                super("message", CollectionsKt.listOf("new"));
            }
        }
        /**
         * These are the two actions that processWebview handles; any other value does nothing.
         */
        public static final class WebviewAction extends ClientActionHandler.ClientAction {
            public WebviewAction() {
                super("webview", CollectionsKt.listOf(new String[]{"open", "close"}));
            }
        }
        public static final class LinkAction extends ClientActionHandler.ClientAction {
            public LinkAction() {
                super("link", CollectionsKt.listOf("open"));
            }
        }
        /**
         * processFile treats both verbs the same way.
         */
        public static final class FileAction extends ClientActionHandler.ClientAction {
            public FileAction() {
                super("file", CollectionsKt.listOf(new String[]{"open", "download"}));
            }
        }
        public static final class FolderAction extends ClientActionHandler.ClientAction {
            public FolderAction() {
                super("folder", CollectionsKt.listOf("open"));
            }
        }
        public static final class InvitesAction extends ClientActionHandler.ClientAction {
            public InvitesAction() {
                super("invites", CollectionsKt.listOf("open"));
            }
        }
        public static final class FeedEventAction extends ClientActionHandler.ClientAction {
            public FeedEventAction() {
                super("feedevent", CollectionsKt.listOf("open"));
            }
        }
        public static final class ServiceAction extends ClientActionHandler.ClientAction {
            public ServiceAction() {
                super("service", CollectionsKt.listOf("connect"));
            }
        }
        /**
         * processTrack reads only type and id and checks no action parameter.
         */
        public static final class TrackAction extends ClientActionHandler.ClientAction {
            public TrackAction() {
                super("track", CollectionsKt.listOf("track"));
            }
        }
        /**
         * This empty list is a listing only; the handler still insists on "open".
         */
        public static final class ModerationAction extends ClientActionHandler.ClientAction {
            public ModerationAction() {
                super("moderation", CollectionsKt.emptyList());
            }
        }
        public static final class FeedStoryAction extends ClientActionHandler.ClientAction {
            public FeedStoryAction() {
                super("feedstory", CollectionsKt.listOf("open"));
            }
        }
        /**
         * processPost reads no action parameter at all.
         */
        public static final class PostAction extends ClientActionHandler.ClientAction {
            public PostAction() {
                super("post", CollectionsKt.emptyList());
            }
        }
        /**
         * processSurvey still requires action=open.
         */
        public static final class SurveyAction extends ClientActionHandler.ClientAction {
            public SurveyAction() {
                super("survey", CollectionsKt.emptyList());
            }
        }
        /**
         * This host reaches no handler in dispatchAction.
         */
        public static final class TestAction extends ClientActionHandler.ClientAction {
            public TestAction() {
                super("test", CollectionsKt.listOf("test"));
            }
        }
    }

    /**
     * The static access point for the registry, built through its marker constructor with null;
     * its getActions returns actionsByName.
     */
    public static final ClientActionHandler.ClientActionRegistry Companion = new ClientActionHandler.ClientActionRegistry(null);
    private static final Regex blinkPattern = new Regex("(blink:)(?!//)");
    /**
     * There is one shared instance per action kind. dispatchAction and actionsByName both read
     * names from these same instances, so they always agree.
     */
    private static final ClientActionHandler.ClientAction.ConversationAction conversationAction = new ClientActionHandler.ClientAction.ConversationAction();
    private static final ClientActionHandler.ClientAction.MessageAction messageAction = new ClientActionHandler.ClientAction.MessageAction();
    private static final ClientActionHandler.ClientAction.WebviewAction webviewAction = new ClientActionHandler.ClientAction.WebviewAction();
    private static final ClientActionHandler.ClientAction.LinkAction linkAction = new ClientActionHandler.ClientAction.LinkAction();
    private static final ClientActionHandler.ClientAction.FileAction fileAction = new ClientActionHandler.ClientAction.FileAction();
    private static final ClientActionHandler.ClientAction.FolderAction folderAction = new ClientActionHandler.ClientAction.FolderAction();
    private static final ClientActionHandler.ClientAction.FeedStoryAction feedStoryAction = new ClientActionHandler.ClientAction.FeedStoryAction();
    private static final ClientActionHandler.ClientAction.FeedEventAction feedEventAction = new ClientActionHandler.ClientAction.FeedEventAction();
    private static final ClientActionHandler.ClientAction.ServiceAction serviceAction = new ClientActionHandler.ClientAction.ServiceAction();
    private static final ClientActionHandler.ClientAction.InvitesAction invitesAction = new ClientActionHandler.ClientAction.InvitesAction();
    private static final ClientActionHandler.ClientAction.PostAction postAction = new ClientActionHandler.ClientAction.PostAction();
    private static final ClientActionHandler.ClientAction.TrackAction trackAction = new ClientActionHandler.ClientAction.TrackAction();
    private static final ClientActionHandler.ClientAction.ModerationAction moderationAction = new ClientActionHandler.ClientAction.ModerationAction();
    private static final ClientActionHandler.ClientAction.SurveyAction surveyAction = new ClientActionHandler.ClientAction.SurveyAction();
    private static final ClientActionHandler.ClientAction.TestAction testAction = new ClientActionHandler.ClientAction.TestAction();
    /**
     * A lookup from host name to action with 15 entries, one per instance above. Every name is
     * distinct, so no pair overwrites another.
     */
    private static final Map<String, ClientActionHandler.ClientAction> actionsByName = MapsKt.mapOf(new Pair[]{new Pair(conversationAction.getName(), conversationAction), new Pair(messageAction.getName(), messageAction), new Pair(webviewAction.getName(), webviewAction), new Pair(linkAction.getName(), linkAction), new Pair(fileAction.getName(), fileAction), new Pair(folderAction.getName(), folderAction), new Pair(invitesAction.getName(), invitesAction), new Pair(serviceAction.getName(), serviceAction), new Pair(postAction.getName(), postAction), new Pair(trackAction.getName(), trackAction), new Pair(moderationAction.getName(), moderationAction), new Pair(feedStoryAction.getName(), feedStoryAction), new Pair(feedEventAction.getName(), feedEventAction), new Pair(surveyAction.getName(), surveyAction), new Pair(testAction.getName(), testAction)});

    public Context context;
    /**
     * Every handler posts its navigation and UI events here; it is also exposed through
     * getRxEventBus for AuthenticationRequester.
     */
    private final EventBus rxEventBus;
    /**
     * Sends the hidden and plain messages for the message host.
     */
    private final ConversationMessenger messagingService;
    /**
     * Runs the server request for the post host; getDataManager also returns it.
     */
    private final SyncManager dataManager;
    private final FolderAnalyticsRecorder folderAnalyticsRecorder;
    private final SurveyNavigator surveyLauncher;

    @Override
    public EventBus getRxEventBus() {
        return this.rxEventBus;
    }

    /**
     * All five collaborators are required: Kotlin's checkNotNullParameter throws on a null
     * argument before any field is set. context is not set here.
     */
    public ClientActionHandler(EventBus rxEventBus, ConversationMessenger messagingService, SyncManager dataManager, FolderAnalyticsRecorder folderAnalyticsRecorder, SurveyNavigator surveyLauncher) {
        super();
        Intrinsics.checkNotNullParameter(rxEventBus, "rxEventBus");
        Intrinsics.checkNotNullParameter(messagingService, "messagingService");
        Intrinsics.checkNotNullParameter(dataManager, "dataManager");
        Intrinsics.checkNotNullParameter(folderAnalyticsRecorder, "folderAnalyticsRecorder");
        Intrinsics.checkNotNullParameter(surveyLauncher, "surveyLauncher");
        this.rxEventBus = rxEventBus;
        this.messagingService = messagingService;
        this.dataManager = dataManager;
        this.folderAnalyticsRecorder = folderAnalyticsRecorder;
        this.surveyLauncher = surveyLauncher;
    }

    public final void processClientAction(final String action, final String postClientAction, final String conversationId) {
        // The rewrite must come before parsing: without "//", java.net.URI treats "blink:host?x"
        // as opaque, with no host and no query.
        String result = action != null ? blinkPattern.replace(action, "blink://") : null;

        try {
            final URI uri = new URI(result);
            if (StringsKt.equals(uri.getScheme(), "blink", true)) {
                Timber.d("Client action received: " + uri.getHost() + ", postClientAction: " + postClientAction);
                // parseBoolean is true only for "true" in any letter case; a missing or other
                // value means dispatch without authentication.
                boolean enforceBioAuth = Boolean.parseBoolean(TextUtilsKt.queryParameter(uri.getQuery(), "enforce_biometrics"));
                if (enforceBioAuth) {
                    final class BiometricSuccessCallback extends Lambda implements Function1 {
                        BiometricSuccessCallback() {
                            super(1);
                        }

                        @Override
                        public Object invoke(Object authResult) {
                            this.onBiometricResult((AuthResult.Success) authResult);
                            return Unit.INSTANCE;
                        }

                        /**
                         * Reached only when authentication reports success; it dispatches with the
                         * postClientAction, conversationId and uri captured from the enclosing
                         * call.
                         */
                        public final void onBiometricResult(AuthResult.Success it) {
                            Intrinsics.checkNotNullParameter(it, "it");
                            ClientActionHandler.this.dispatchAction(postClientAction, conversationId, uri);
                        }
                    }
                    // Dispatch happens only from the success callback. The error callback passed
                    // is null, so nothing further from this method runs when authentication does
                    // not succeed.
                    AuthenticationRequester.AuthenticationHelper.authenticate(this, Mode.Content.INSTANCE, false, new BiometricSuccessCallback(), null);
                } else {
                    this.dispatchAction(postClientAction, conversationId, uri);
                }
            }
        } catch (URISyntaxException syntaxException) {
            // Thrown by new URI for a malformed string.
            Timber.e(syntaxException, "Badly formed client action");
        } catch (IllegalArgumentException argumentException) {
            // android.util.Base64.decode throws IllegalArgumentException on bad input; it lands
            // here when a handler decoded inside this try.
            Timber.e(argumentException, "Badly encoded Base64 URI found in client action");
        }
    }

    /**
     * Chooses a handler by comparing the lower-cased host with the fixed names, so "Webview"
     * matches "webview". It passes that handler the query and a callback that runs the post
     * action.
     */
    private final void dispatchAction(String postClientAction, final String conversationId, URI uri) {
        // Runs the post client action once the main action has been handled
        final class ClientActionCallback extends Lambda implements Function0 {
            ClientActionCallback() {
                super(0);
            }

            /**
             * Passes null as its own post action, so each dispatch chains at most one step. It
             * keeps the same conversationId, and the post action goes through processClientAction
             * again, including its own enforce_biometrics check.
             */
            public final void runClientAction() {
                ClientActionHandler.this.processClientAction(postClientAction, null, conversationId);
            }

            @Override
            public Object invoke() {
                this.runClientAction();
                return Unit.INSTANCE;
            }
        }

        // No post action means no callback; every handler checks for null before invoking it.
        Function0<Unit> callback = postClientAction == null ? null : new ClientActionCallback();

        String hostName = uri.getHost();
        // A host is required: checkNotNullExpressionValue throws a NullPointerException when
        // getHost returns null.
        Intrinsics.checkNotNullExpressionValue(hostName, "uri.host");
        String host = hostName.toLowerCase();
        Intrinsics.checkNotNullExpressionValue(host, "this as java.lang.String).toLowerCase()");

        if (Intrinsics.areEqual(host, conversationAction.getName())) {
            String query = uri.getQuery();
            // Each named branch requires a query part, and the same check throws when it is
            // absent. getQuery returns the query already percent-decoded.
            Intrinsics.checkNotNullExpressionValue(query, "uri.query");
            this.processConversation(query, callback);
        } else if (Intrinsics.areEqual(host, messageAction.getName())) {
            String query = uri.getQuery();
            Intrinsics.checkNotNullExpressionValue(query, "uri.query");
            this.processMessage(query, conversationId, callback);
        } else if (Intrinsics.areEqual(host, webviewAction.getName())) {
            String query = uri.getQuery();
            Intrinsics.checkNotNullExpressionValue(query, "uri.query");
            this.processWebview(query, callback);
        } else if (Intrinsics.areEqual(host, linkAction.getName())) {
            String query = uri.getQuery();
            Intrinsics.checkNotNullExpressionValue(query, "uri.query");
            this.processLink(query, callback);
        } else if (Intrinsics.areEqual(host, fileAction.getName())) {
            String query = uri.getQuery();
            Intrinsics.checkNotNullExpressionValue(query, "uri.query");
            this.processFile(query, callback);
        } else if (Intrinsics.areEqual(host, folderAction.getName())) {
            String query = uri.getQuery();
            Intrinsics.checkNotNullExpressionValue(query, "uri.query");
            this.processFolder(query, callback);
        } else if (Intrinsics.areEqual(host, feedStoryAction.getName())) {
            String query = uri.getQuery();
            Intrinsics.checkNotNullExpressionValue(query, "uri.query");
            this.processFeedStory(query, callback);
        } else if (Intrinsics.areEqual(host, feedEventAction.getName())) {
            String query = uri.getQuery();
            Intrinsics.checkNotNullExpressionValue(query, "uri.query");
            this.processFeedEvent(query, callback);
        } else if (Intrinsics.areEqual(host, serviceAction.getName())) {
            String query = uri.getQuery();
            Intrinsics.checkNotNullExpressionValue(query, "uri.query");
            this.processService(query, callback);
        } else if (Intrinsics.areEqual(host, invitesAction.getName())) {
            String query = uri.getQuery();
            Intrinsics.checkNotNullExpressionValue(query, "uri.query");
            this.processInvites(query, callback);
        } else if (Intrinsics.areEqual(host, postAction.getName())) {
            String query = uri.getQuery();
            Intrinsics.checkNotNullExpressionValue(query, "uri.query");
            this.processPost(query, callback);
        } else if (Intrinsics.areEqual(host, moderationAction.getName())) {
            String query = uri.getQuery();
            Intrinsics.checkNotNullExpressionValue(query, "uri.query");
            this.processModeration(query, callback);
        } else if (Intrinsics.areEqual(host, surveyAction.getName())) {
            String query = uri.getQuery();
            Intrinsics.checkNotNullExpressionValue(query, "uri.query");
            this.processSurvey(query, callback);
        } else if (Intrinsics.areEqual(host, trackAction.getName())) {
            String query = uri.getQuery();
            Intrinsics.checkNotNullExpressionValue(query, "uri.query");
            this.processTrack(query, callback);
        } else if (Intrinsics.areEqual(host, testAction.getName())) {
            // Test actions need no handling
        } else {
            processUnknownAction(callback);
        }
    }

    /**
     * Posts a LinkedAccountsConnectorAction when action is "connect" and service_id is non-empty.
     * show_primer counts only for the exact lower-case string "true", unlike enforce_biometrics.
     */
    private final void processService(String query, Function0<Unit> callback) {
        String serviceId = TextUtilsKt.queryParameter(query, "service_id");

        boolean showPrimer = Intrinsics.areEqual(TextUtilsKt.queryParameter(query, "show_primer"), "true");

        String base64Redirect = TextUtilsKt.queryParameter(query, "redirect_path");
        // redirect_path is Base64-decoded with flag 0 (Base64.DEFAULT) before the action check, so
        // malformed Base64 throws even when the action is not "connect". When the parameter is
        // absent, redirectPath stays null.
        byte[] decodedBytes = base64Redirect != null ? Base64.decode(base64Redirect, 0) : null;
        String redirectPath = decodedBytes != null ? new String(decodedBytes, Charsets.UTF_8) : null;

        // Any other action, or a missing or empty service id, does nothing and skips the callback,
        // which drops the post action.
        if (Intrinsics.areEqual(TextUtilsKt.queryParameter(query, "action"), "connect") && serviceId != null && ((CharSequence) serviceId).length() > 0) {
            this.getRxEventBus().post(new LinkedAccountsConnectorAction(serviceId, showPrimer, redirectPath));
            if (callback != null) {
                callback.invoke();
            }

        }
    }


    /**
     * Opens the survey through SurveyNavigator only when action is exactly "open" and survey_id is
     * non-empty; otherwise neither the survey nor the post action runs.
     */
    private final void processSurvey(String query, Function0<Unit> callback) {
        String surveyId = TextUtilsKt.queryParameter(query, "survey_id");
        if (Intrinsics.areEqual(TextUtilsKt.queryParameter(query, "action"), "open") && surveyId != null && ((CharSequence) surveyId).length() > 0) {
            this.surveyLauncher.openSurvey(surveyId);
            if (callback != null) {
                callback.invoke();
            }
        }
    }

    /**
     * Only type "folder" is recorded, and id must be present but may be empty. For example,
     * "type=folder&id=abc" records "abc". Any other type, or a missing id, logs an error naming
     * the type (which may be "folder" or null) and skips the callback.
     */
    private final void processTrack(String query, Function0<Unit> callback) {
        String type = TextUtilsKt.queryParameter(query, "type");
        String content = TextUtilsKt.queryParameter(query, "id");
        if (Intrinsics.areEqual(type, "folder") && content != null) {
            this.folderAnalyticsRecorder.recordFolderOpened(content);
            if (callback != null) {
                callback.invoke();
            }
        } else {
            Timber.e(new Throwable("Error tracking analytics for type: " + type));
        }
    }

    /**
     * Still invokes the callback, so a post action follows an unrecognised host.
     */
    private final void processUnknownAction(Function0<Unit> callback) {
        this.getRxEventBus().post(new UpgradeNowAction(true));
        if (callback != null) {
            callback.invoke();
        }
    }

    /**
     * For "open", a url parameter holding Base64 (flag 0) UTF-8 text is required; title and both
     * theme colours pass through as given and may be null. "close" needs nothing else, and any
     * other action does nothing.
     */
    private final void processWebview(String query, Function0<Unit> callback) {
        String action = TextUtilsKt.queryParameter(query, "action");
        if (Intrinsics.areEqual("open", action)) {
            String url = TextUtilsKt.queryParameter(query, "url");
            if (url != null) {
                String title = TextUtilsKt.queryParameter(query, "title");
                byte[] urlBytes = Base64.decode(url, 0);
                String primaryColourRgb = TextUtilsKt.queryParameter(query, "theme_primary_color");
                String secondaryColourRgb = TextUtilsKt.queryParameter(query, "theme_secondary_color");
                // The trailing int and null follow Kotlin's synthetic default-argument constructor
                // form: each set bit in the int makes the matching parameter take its declared
                // default instead of the value written here.
                this.getRxEventBus().post(new WebViewAction(new String(urlBytes, Charsets.UTF_8), title, false, primaryColourRgb, secondaryColourRgb, false, null, false, 228, null));
                if (callback != null) {
                    callback.invoke();
                }
            }
        } else if (Intrinsics.areEqual("close", action)) {
            // Only the third argument is given as true; the rest are null, false or defaulted
            // through the mask.
            this.getRxEventBus().post(new WebViewAction(null, null, true, null, null, false, null, false, 251, null));
            if (callback != null) {
                callback.invoke();
            }
        }
    }

    /**
     * action matches "open" ignoring case. The query's "id" takes priority; it is not the
     * conversationId argument of processClientAction. With both messageId and messageDate, the
     * event targets that message, otherwise the whole conversation. Without an id, a user_id posts
     * InboxUserEvent instead. The parameter names mix styles: messageId and messageDate are
     * camelCase, while user_id is snake_case.
     */
    private final void processConversation(String query, Function0<Unit> callback) {
        String conversationId = TextUtilsKt.queryParameter(query, "id");
        String action = TextUtilsKt.queryParameter(query, "action");
        String messageId = TextUtilsKt.queryParameter(query, "messageId");
        String recipientUserId = TextUtilsKt.queryParameter(query, "user_id");
        String messageDate = TextUtilsKt.queryParameter(query, "messageDate");
        if (StringsKt.equals(action, "open", true)) {
            if (conversationId != null) {
                if (messageId != null && messageDate != null) {
                    // messageDate must be in the form ISO_DATE_TIME_FORMATTER parses.
                    this.getRxEventBus().post(app.navigation.ConversationAction.factory.create(conversationId, DateFormatter.ISO_DATE_TIME_FORMATTER.parseDateTime(messageDate), messageId));
                } else {
                    this.getRxEventBus().post(app.navigation.ConversationAction.factory.createForConversation(conversationId));
                }

                if (callback != null) {
                    callback.invoke();
                }
            } else if (recipientUserId != null) {
                this.getRxEventBus().post(new InboxUserEvent(recipientUserId));
                if (callback != null) {
                    callback.invoke();
                }
            }
        }
    }

    /**
     * When action is exactly "open", decodes the url parameter as Base64 (flag 0) UTF-8 and posts
     * it as a CustomTabsAction.
     */
    private final void processLink(String query, Function0<Unit> callback) {
        String url = TextUtilsKt.queryParameter(query, "url");
        String action = TextUtilsKt.queryParameter(query, "action");
        if (Intrinsics.areEqual("open", action) && url != null) {
            byte[] urlBytes = Base64.decode(url, 0);
            this.getRxEventBus().post(new CustomTabsAction(Uri.parse(new String(urlBytes, Charsets.UTF_8)), null, 2, null));
            if (callback != null) {
                callback.invoke();
            }
        }
    }

    /**
     * "open" and "download" take the same path. The MIME type comes from file_ext through
     * Android's MimeTypeMap, and a missing extension is looked up as an empty string. Image types
     * open a lightbox holding that single image; other types open a preview.
     */
    private final void processFile(String query, Function0<Unit> callback) {
        String url = TextUtilsKt.queryParameter(query, "url");
        String action = TextUtilsKt.queryParameter(query, "action");
        String fileName = TextUtilsKt.queryParameter(query, "file_name");
        String fileExt = TextUtilsKt.queryParameter(query, "file_ext");
        if ((Intrinsics.areEqual("open", action) || Intrinsics.areEqual("download", action)) && url != null) {
            byte[] urlBytes = Base64.decode(url, 0);

            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExt == null ? "" : fileExt);

            boolean isImage = AttachmentUtilsKt.isImageMimeType(mimeType);
            if (isImage) {
                this.getRxEventBus().post(new LightboxAction(CollectionsKt.listOf(new FeedItem.FeedImage(new String(urlBytes, Charsets.UTF_8), null, 2, null)), null, fileName, false, false, null, 58, null));
                if (callback != null) {
                    callback.invoke();
                }
            } else {
                // fileName fills both the second and third arguments of PreviewAction.
                this.getRxEventBus().post(new PreviewAction(new String(urlBytes, Charsets.UTF_8), fileName, fileName, mimeType, fileExt, null, false, false, null, 480, null));
                if (callback != null) {
                    callback.invoke();
                }
            }
        }
    }

    /**
     * Posts a HubAction for the folder id with an empty map when action is exactly "open"; the id
     * may be empty.
     */
    private final void processFolder(String query, Function0<Unit> callback) {
        String action = TextUtilsKt.queryParameter(query, "action");
        String id = TextUtilsKt.queryParameter(query, "id");
        if (Intrinsics.areEqual(action, "open") && id != null) {
            this.getRxEventBus().post(new HubAction(id, null, false, true, java.util.Collections.emptyMap()));
            if (callback != null) {
                callback.invoke();
            }
        }
    }

    /**
     * The comparison is exact, so "Open" does nothing here, unlike processConversation.
     */
    private final void processInvites(String query, Function0<Unit> callback) {
        if (Intrinsics.areEqual("open", TextUtilsKt.queryParameter(query, "action"))) {
            this.getRxEventBus().post(new ClosableAction());
            if (callback != null) {
                callback.invoke();
            }
        }
    }

    /**
     * Requires action exactly "open" and a non-empty event_id; otherwise nothing is posted and the
     * post action is dropped.
     */
    private final void processFeedEvent(String query, Function0<Unit> callback) {
        String eventId = TextUtilsKt.queryParameter(query, "event_id");
        if (Intrinsics.areEqual(TextUtilsKt.queryParameter(query, "action"), "open") && eventId != null && ((CharSequence) eventId).length() > 0) {
            this.getRxEventBus().post(new FeedNavigationAction.EventNavigation(eventId, null, null, 6, null));
            if (callback != null) {
                callback.invoke();
            }
        }
    }

    /**
     * story_id must be non-empty; message_id is optional and may be passed on as null.
     */
    private final void processFeedStory(String query, Function0<Unit> callback) {
        String storyId = TextUtilsKt.queryParameter(query, "story_id");
        String messageId = TextUtilsKt.queryParameter(query, "message_id");
        if (Intrinsics.areEqual(TextUtilsKt.queryParameter(query, "action"), "open") && storyId != null && ((CharSequence) storyId).length() > 0) {
            this.getRxEventBus().post(new FeedNavigationAction.StoryNavigation(storyId, messageId, null, 4, null));
            if (callback != null) {
                callback.invoke();
            }
        }
    }

    /**
     * Sends into the conversationId given to processClientAction, not one from the query; with no
     * conversationId it returns at once and the post action never runs. CheckResult is suppressed
     * because the Disposable from subscribe is not kept.
     */
    @SuppressLint({"CheckResult"})
    private final void processMessage(String query, String conversationId, Function0<Unit> callback) {
        // URLDecoder.decode declares a checked exception; it is rethrown unchanged
        try {
            if (conversationId == null) {
                return;
            }
            // text goes through URLDecoder as UTF-8, so "+" becomes a space and %XX escapes are
            // decoded. For example, "hi+there%21" becomes "hi there!".
            String message = URLDecoder.decode(TextUtilsKt.queryParameter(query, "text"), "UTF-8");
            String action = TextUtilsKt.queryParameter(query, "action");
            String messageType = TextUtilsKt.queryParameter(query, "type");
            // action "new" and the type are compared ignoring case, and only the types "hidden"
            // and "message" send anything.
            if (StringsKt.equals("new", action, true)) {
                if (StringsKt.equals("hidden", messageType, true)) {
                    ConversationMessenger messenger = this.messagingService;
                    Intrinsics.checkNotNullExpressionValue(message, "message");
                    Observable observable = messenger.sendHiddenMessage(conversationId, message);
                    // The post-action callback runs from the success consumer, so it waits for the
                    // send and runs once per emitted Message; errors are only logged and skip it.
                    Function1 onSent = new HiddenMessageSentCallback(callback);
                    Consumer messageSent = sent -> onSent.invoke(sent);
                    Function1 onError = HiddenMessageErrorHandler.INSTANCE;
                    observable.subscribe(messageSent, error -> onError.invoke(error));
                } else if (StringsKt.equals("message", messageType, true)) {
                    ConversationMessenger messenger = this.messagingService;
                    Intrinsics.checkNotNullExpressionValue(message, "message");
                    Observable observable = messenger.sendPlainMessage(conversationId, message, null, false);
                    Function1 onSent = new MessageSentCallback(callback);
                    Consumer messageSent = sent -> onSent.invoke(sent);
                    Function1 onError = MessageErrorHandler.INSTANCE;
                    observable.subscribe(messageSent, error -> onError.invoke(error));
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Both report_id and event_id must be non-empty and action exactly "open". It then opens the
     * feed event with a ReportOption carrying that report id.
     */
    private final void processModeration(String query, Function0<Unit> callback) {
        String reportId = TextUtilsKt.queryParameter(query, "report_id");
        String eventId = TextUtilsKt.queryParameter(query, "event_id");
        String action = TextUtilsKt.queryParameter(query, "action");
        if (Intrinsics.areEqual(action, "open") && reportId != null && ((CharSequence) reportId).length() > 0 && eventId != null && ((CharSequence) eventId).length() > 0) {
            this.getRxEventBus().post(new FeedNavigationAction.EventNavigation(eventId, null, new CardAction.FeedEventAction.EventMenuAction.EventMenuOption.ReportOption(reportId), 2, null));
            if (callback != null) {
                callback.invoke();
            }

        }
    }

    /**
     * Builds a server request from two Base64 parameters, url and body, and needs both; if either
     * is missing, nothing is sent and the post action is dropped. Decoding here uses flag 2
     * (NO_WRAP) rather than the 0 used elsewhere.
     */
    @SuppressLint({"CheckResult"})
    private final void processPost(String query, Function0<Unit> callback) {
        String base64PostUrl = TextUtilsKt.queryParameter(query, "url");
        String base64PostBody = TextUtilsKt.queryParameter(query, "body");
        byte[] postUrlBytes = base64PostUrl != null ? Base64.decode(base64PostUrl, 2) : null;
        byte[] postBodyBytes = base64PostBody != null ? Base64.decode(base64PostBody, 2) : null;
        if (postBodyBytes != null && postUrlBytes != null) {
            Observable observable = this.dataManager.performClientAction(new String(postUrlBytes, Charsets.UTF_8), new String(postBodyBytes, Charsets.UTF_8));
            // The post-action callback runs on each emitted ApiResource without inspecting it;
            // stream errors go to ClientActionErrorHandler, and completion only logs.
            Function1 onResult = new ApiResourceCallback(callback);
            Consumer resultReceived = resource -> onResult.invoke(resource);
            Function1 onError = ClientActionErrorHandler.INSTANCE;

            observable.subscribe(resultReceived,
                    error -> onError.invoke(error), () -> onStreamComplete()
            );
        }

    }

    /**
     * The completion handler for processPost's stream; it only writes an info log.
     */
    private static final void onStreamComplete() {
        Timber.i("Send client action stream complete");
    }

    /**
     * A Kotlin-style default-argument bridge: bit value 2 in mask resets postClientAction to null
     * and bit value 4 resets conversationId, while action always passes through. For example, mask
     * 6 calls processClientAction(action, null, null). A non-null superMarker throws
     * UnsupportedOperationException.
     */
    public static void processClientAction$default(ClientActionHandler handler, String action, String postClientAction, String conversationId, int mask, Object superMarker) {
        if (superMarker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: processClientAction");
        } else {

            if ((mask & 2) != 0) {
                postClientAction = null;
            }

            if ((mask & 4) != 0) {
                conversationId = null;
            }

            handler.processClientAction(action, postClientAction, conversationId);
        }
    }

    /** Runs [action], then [postClientAction], in [conversationId] (see processClientAction). */
    public final void handleClientAction(String action, String postClientAction, String conversationId) {
        processClientAction(action, postClientAction, conversationId);
    }

    /** Runs [action], then [postClientAction], outside any conversation. */
    public final void handleClientAction(String action, String postClientAction) {
        processClientAction(action, postClientAction, null);
    }

    /** handleClientAction with the Kotlin default-argument mask (see processClientAction$default). */
    public static void handleClientAction$default(ClientActionHandler handler, String action, String postClientAction, String conversationId, int mask, Object superMarker) {
        processClientAction$default(handler, action, postClientAction, conversationId, mask, superMarker);
    }

    /**
     * The static getter behind ClientActionRegistry.getActions; it returns the same map instance
     * on every call.
     */
    public static final Map getActionsByName() {
        return actionsByName;
    }


    @Override
    public SyncManager getDataManager() {
        return this.dataManager;
    }

    @Override
    public void requestAuthentication(Mode mode,
                                      boolean enforceBiometrics,
                                      Function1<? super AuthResult.Success, Unit> onSuccess,
                                      Function1<? super AuthResult.Error, Unit> onError) {
        // Forwards all four arguments unchanged to the shared AuthenticationHelper, with this
        // handler as the requester.
        AuthenticationHelper.authenticate(this, mode, enforceBiometrics, onSuccess, onError);
    }

    /**
     * A generic sneaky throw: the cast to T is erased, so the original Throwable, checked or not,
     * leaves as is. The RuntimeException return type only lets callers write "throw rethrow(e)" so
     * the compiler sees the branch end; this is how processMessage passes on the checked exception
     * URLDecoder.decode declares.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Holds no state; the public constructor ignores its marker argument, and Companion is built
     * through it.
     */
    public static final class ClientActionRegistry {

        private ClientActionRegistry() {
        }

        public final Map<String, ClientActionHandler.ClientAction> getActions() {
            return ClientActionHandler.getActionsByName();
        }

        public ClientActionRegistry(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
