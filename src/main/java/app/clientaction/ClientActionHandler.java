package app.clientaction;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.util.Base64;
import android.webkit.MimeTypeMap;

import app.biometric.AuthenticationRequester;
import app.biometrics.AuthResult;
import app.biometrics.Mode;
import app.customtabs.CustomTabsAction;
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

import ci.w_2;

import com.google.gson.annotations.SerializedName;

import feed.model.FeedItem;

import hub.HubNavigation;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.util.List;
import java.util.Map;

import linkedaccounts.LinkedAccountsConnectorAction;

/**
 * Handler for client action to process appropriate client request
 *
 * Client actions track the following fields:
 * - name: the event name
 * - actions: the list of actions associated with the event
 */
public class ClientActionHandler implements AuthenticationRequester {

    public static abstract class ClientAction {
        public final String getName() {
            return name;
        }

        private ClientAction(String name, List<String> actions) {
            this.name = name;
            this.actions = actions;
        }

        private final String name;
        @SerializedName("actions")
        private final List<String> actions;

        public static final class ConversationAction extends ClientActionHandler.ClientAction {
            public ConversationAction() {
                super("conversation", di.o_2.e("open"));
            }
        }
        public static final class MessageAction extends ClientActionHandler.ClientAction {
            public MessageAction() {
                super("message", di.o_2.e("new"));
            }
        }
        public static final class WebviewAction extends ClientActionHandler.ClientAction {
            public WebviewAction() {
                super("webview", di.o_2.m(new String[]{"open", "close"}));
            }
        }
        public static final class LinkAction extends ClientActionHandler.ClientAction {
            public LinkAction() {
                super("link", di.o_2.e("open"));
            }
        }
        public static final class FileAction extends ClientActionHandler.ClientAction {
            public FileAction() {
                super("file", di.o_2.m(new String[]{"open", "download"}));
            }
        }
        public static final class FolderAction extends ClientActionHandler.ClientAction {
            public FolderAction() {
                super("folder", di.o_2.e("open"));
            }
        }
        public static final class InvitesAction extends ClientActionHandler.ClientAction {
            public InvitesAction() {
                super("invites", di.o_2.e("open"));
            }
        }
        public static final class FeedEventAction extends ClientActionHandler.ClientAction {
            public FeedEventAction() {
                super("feedevent", di.o_2.e("open"));
            }
        }
        public static final class ServiceAction extends ClientActionHandler.ClientAction {
            public ServiceAction() {
                super("service", di.o_2.e("connect"));
            }
        }
        public static final class TrackAction extends ClientActionHandler.ClientAction {
            public TrackAction() {
                super("track", di.o_2.e("track"));
            }
        }
        public static final class ModerationAction extends ClientActionHandler.ClientAction {
            public ModerationAction() {
                super("moderation", di.o_2.j());
            }
        }
        public static final class FeedStoryAction extends ClientActionHandler.ClientAction {
            public FeedStoryAction() {
                super("feedstory", di.o_2.e("open"));
            }
        }
        public static final class PostAction extends ClientActionHandler.ClientAction {
            public PostAction() {
                super("post", di.o_2.j());
            }
        }
        public static final class SurveyAction extends ClientActionHandler.ClientAction {
            public SurveyAction() {
                super("survey", di.o_2.j());
            }
        }
        public static final class TestAction extends ClientActionHandler.ClientAction {
            public TestAction() {
                super("test", di.o_2.e("test"));
            }
        }
    }

    public static final ClientActionHandler.ClientActionRegistry Companion = new ClientActionHandler.ClientActionRegistry(null);
    private static final wi.k_2 blinkPattern = new wi.k_2("(blink:)(?!//)");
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
    private static final Map<String, ClientActionHandler.ClientAction> actionsByName = di.f0_2.j(new ci.l_2[]{new ci.l_2(conversationAction.getName(), conversationAction), new ci.l_2(messageAction.getName(), messageAction), new ci.l_2(webviewAction.getName(), webviewAction), new ci.l_2(linkAction.getName(), linkAction), new ci.l_2(fileAction.getName(), fileAction), new ci.l_2(folderAction.getName(), folderAction), new ci.l_2(invitesAction.getName(), invitesAction), new ci.l_2(serviceAction.getName(), serviceAction), new ci.l_2(postAction.getName(), postAction), new ci.l_2(trackAction.getName(), trackAction), new ci.l_2(moderationAction.getName(), moderationAction), new ci.l_2(feedStoryAction.getName(), feedStoryAction), new ci.l_2(feedEventAction.getName(), feedEventAction), new ci.l_2(surveyAction.getName(), surveyAction), new ci.l_2(testAction.getName(), testAction)});

    public Context context;
    private final EventBus rxEventBus;
    private final ConversationMessenger messagingService;
    private final SyncManager dataManager;
    private final FolderAnalyticsRecorder folderAnalyticsRecorder;
    private final SurveyNavigator surveyLauncher;

    @Override
    public EventBus getRxEventBus() {
        return this.rxEventBus;
    }

    public ClientActionHandler(EventBus rxEventBus, ConversationMessenger messagingService, SyncManager dataManager, FolderAnalyticsRecorder folderAnalyticsRecorder, SurveyNavigator surveyLauncher) {
        super();
        oi.l_2.f(rxEventBus, "rxEventBus");
        oi.l_2.f(messagingService, "messagingService");
        oi.l_2.f(dataManager, "dataManager");
        oi.l_2.f(folderAnalyticsRecorder, "folderAnalyticsRecorder");
        oi.l_2.f(surveyLauncher, "surveyLauncher");
        this.rxEventBus = rxEventBus;
        this.messagingService = messagingService;
        this.dataManager = dataManager;
        this.folderAnalyticsRecorder = folderAnalyticsRecorder;
        this.surveyLauncher = surveyLauncher;
    }

    public final void processClientAction(final String action, final String postClientAction, final String conversationId) {
        String result = action != null ? blinkPattern.g(action, "blink://") : null;

        try {
            final URI uri = new URI(result);
            if (wi.n_2.r(uri.getScheme(), "blink", true)) {
                kk.a_2.a.a("Client action received: " + uri.getHost() + ", postClientAction: " + postClientAction);
                boolean enforceBioAuth = Boolean.parseBoolean(TextUtilsKt.queryParameter(uri.getQuery(), "enforce_biometrics"));
                if (enforceBioAuth) {
                    final class BiometricSuccessCallback extends oi.m_2 implements ni.l_2 {
                        BiometricSuccessCallback() {
                            super(1);
                        }

                        @Override
                        public Object invoke(Object authResult) {
                            this.onBiometricResult((AuthResult.Success) authResult);
                            return w_2.a;
                        }

                        public final void onBiometricResult(AuthResult.Success it) {
                            oi.l_2.f(it, "it");
                            ClientActionHandler.this.dispatchAction(postClientAction, conversationId, uri);
                        }
                    }
                    AuthenticationRequester.AuthenticationHelper.authenticate$default(this, Mode.Biometric.INSTANCE, false, new BiometricSuccessCallback(), (ni.l_2) null, 10, (Object) null);
                } else {
                    this.dispatchAction(postClientAction, conversationId, uri);
                }
            }
        } catch (URISyntaxException syntaxException) {
            kk.a_2.a.e(syntaxException, "Badly formed client action");
        } catch (IllegalArgumentException argumentException) {
            kk.a_2.a.e(argumentException, "Badly encoded Base64 URI found in client action");
        }
    }

    private final void dispatchAction(String postClientAction, final String conversationId, URI uri) {
        // Runs the post client action once the main action has been handled
        final class ClientActionCallback extends oi.m_2 implements ni.a_2 {
            ClientActionCallback() {
                super(0);
            }

            public final void runClientAction() {
                ClientActionHandler.this.processClientAction(postClientAction, null, conversationId);
            }

            @Override
            public Object a() {
                this.runClientAction();
                return w_2.a;
            }
        }

        ni.a_2<w_2> callback = postClientAction == null ? null : new ClientActionCallback();

        String hostName = uri.getHost();
        oi.l_2.e(hostName, "uri.host");
        String host = hostName.toLowerCase();
        oi.l_2.e(host, "this as java.lang.String).toLowerCase()");

        if (oi.l_2.a(host, conversationAction.getName())) {
            String query = uri.getQuery();
            oi.l_2.e(query, "uri.query");
            this.processConversation(query, callback);
        } else if (oi.l_2.a(host, messageAction.getName())) {
            String query = uri.getQuery();
            oi.l_2.e(query, "uri.query");
            this.processMessage(query, conversationId, callback);
        } else if (oi.l_2.a(host, webviewAction.getName())) {
            String query = uri.getQuery();
            oi.l_2.e(query, "uri.query");
            this.processWebview(query, callback);
        } else if (oi.l_2.a(host, linkAction.getName())) {
            String query = uri.getQuery();
            oi.l_2.e(query, "uri.query");
            this.processLink(query, callback);
        } else if (oi.l_2.a(host, fileAction.getName())) {
            String query = uri.getQuery();
            oi.l_2.e(query, "uri.query");
            this.processFile(query, callback);
        } else if (oi.l_2.a(host, folderAction.getName())) {
            String query = uri.getQuery();
            oi.l_2.e(query, "uri.query");
            this.processFolder(query, callback);
        } else if (oi.l_2.a(host, feedStoryAction.getName())) {
            String query = uri.getQuery();
            oi.l_2.e(query, "uri.query");
            this.processFeedStory(query, callback);
        } else if (oi.l_2.a(host, feedEventAction.getName())) {
            String query = uri.getQuery();
            oi.l_2.e(query, "uri.query");
            this.processFeedEvent(query, callback);
        } else if (oi.l_2.a(host, serviceAction.getName())) {
            String query = uri.getQuery();
            oi.l_2.e(query, "uri.query");
            this.processService(query, callback);
        } else if (oi.l_2.a(host, invitesAction.getName())) {
            String query = uri.getQuery();
            oi.l_2.e(query, "uri.query");
            this.processInvites(query, callback);
        } else if (oi.l_2.a(host, postAction.getName())) {
            String query = uri.getQuery();
            oi.l_2.e(query, "uri.query");
            this.processPost(query, callback);
        } else if (oi.l_2.a(host, moderationAction.getName())) {
            String query = uri.getQuery();
            oi.l_2.e(query, "uri.query");
            this.processModeration(query, callback);
        } else if (oi.l_2.a(host, surveyAction.getName())) {
            String query = uri.getQuery();
            oi.l_2.e(query, "uri.query");
            this.processSurvey(query, callback);
        } else if (oi.l_2.a(host, trackAction.getName())) {
            String query = uri.getQuery();
            oi.l_2.e(query, "uri.query");
            this.processTrack(query, callback);
        } else if (oi.l_2.a(host, testAction.getName())) {
            // Test actions need no handling
        } else {
            processUnknownAction(callback);
        }
    }

    private final void processService(String query, ni.a_2<w_2> callback) {
        String serviceId = TextUtilsKt.queryParameter(query, "service_id");

        boolean showPrimer = oi.l_2.a(TextUtilsKt.queryParameter(query, "show_primer"), "true");

        String base64Redirect = TextUtilsKt.queryParameter(query, "redirect_path");
        byte[] decodedBytes = base64Redirect != null ? Base64.decode(base64Redirect, 0) : null;
        String redirectPath = decodedBytes != null ? new String(decodedBytes, wi.d_2.b) : null;

        if (oi.l_2.a(TextUtilsKt.queryParameter(query, "action"), "connect") && serviceId != null && ((CharSequence) serviceId).length() > 0) {
            this.getRxEventBus().post(new LinkedAccountsConnectorAction(serviceId, showPrimer, redirectPath));
            if (callback != null) {
                callback.a();
            }

        }
    }


    private final void processSurvey(String query, ni.a_2<w_2> callback) {
        String surveyId = TextUtilsKt.queryParameter(query, "survey_id");
        if (oi.l_2.a(TextUtilsKt.queryParameter(query, "action"), "open") && surveyId != null && ((CharSequence) surveyId).length() > 0) {
            this.surveyLauncher.openSurvey(surveyId);
            if (callback != null) {
                callback.a();
            }
        }
    }

    private final void processTrack(String query, ni.a_2<w_2> callback) {
        String type = TextUtilsKt.queryParameter(query, "type");
        String content = TextUtilsKt.queryParameter(query, "id");
        if (oi.l_2.a(type, "folder") && content != null) {
            this.folderAnalyticsRecorder.recordFolderOpened(content);
            if (callback != null) {
                callback.a();
            }
        } else {
            kk.a_2.a.d(new Throwable("Error tracking analytics for type: " + type));
        }
    }

    private final void processUnknownAction(ni.a_2<w_2> callback) {
        this.getRxEventBus().post(new UpgradeNowAction(true));
        if (callback != null) {
            callback.a();
        }
    }

    private final void processWebview(String query, ni.a_2<w_2> callback) {
        String action = TextUtilsKt.queryParameter(query, "action");
        if (oi.l_2.a("open", action)) {
            String url = TextUtilsKt.queryParameter(query, "url");
            if (url != null) {
                String title = TextUtilsKt.queryParameter(query, "title");
                byte[] urlBytes = Base64.decode(url, 0);
                String primaryColourRgb = TextUtilsKt.queryParameter(query, "theme_primary_color");
                String secondaryColourRgb = TextUtilsKt.queryParameter(query, "theme_secondary_color");
                this.getRxEventBus().post(new WebViewAction(new String(urlBytes, wi.d_2.b), title, false, primaryColourRgb, secondaryColourRgb, false, null, false, 228, null));
                if (callback != null) {
                    callback.a();
                }
            }
        } else if (oi.l_2.a("close", action)) {
            this.getRxEventBus().post(new WebViewAction(null, null, true, null, null, false, null, false, 251, null));
            if (callback != null) {
                callback.a();
            }
        }
    }

    private final void processConversation(String query, ni.a_2<w_2> callback) {
        String conversationId = TextUtilsKt.queryParameter(query, "id");
        String action = TextUtilsKt.queryParameter(query, "action");
        String messageId = TextUtilsKt.queryParameter(query, "messageId");
        String recipientUserId = TextUtilsKt.queryParameter(query, "user_id");
        String messageDate = TextUtilsKt.queryParameter(query, "messageDate");
        if (wi.n_2.r(action, "open", true)) {
            if (conversationId != null) {
                if (messageId != null && messageDate != null) {
                    this.getRxEventBus().post(app.navigation.ConversationAction.factory.create(conversationId, DateFormatter.DATE_TIME_FORMATTER.parseDateTime(messageDate), messageId));
                } else {
                    this.getRxEventBus().post(app.navigation.ConversationAction.factory.createForConversation(conversationId));
                }

                if (callback != null) {
                    callback.a();
                }
            } else if (recipientUserId != null) {
                this.getRxEventBus().post(new InboxUserEvent(recipientUserId));
                if (callback != null) {
                    callback.a();
                }
            }
        }
    }

    private final void processLink(String query, ni.a_2<w_2> callback) {
        String url = TextUtilsKt.queryParameter(query, "url");
        String action = TextUtilsKt.queryParameter(query, "action");
        if (oi.l_2.a("open", action) && url != null) {
            byte[] urlBytes = Base64.decode(url, 0);
            this.getRxEventBus().post(new CustomTabsAction(Uri.parse(new String(urlBytes, wi.d_2.b)), null, 2, null));
            if (callback != null) {
                callback.a();
            }
        }
    }

    private final void processFile(String query, ni.a_2<w_2> callback) {
        String url = TextUtilsKt.queryParameter(query, "url");
        String action = TextUtilsKt.queryParameter(query, "action");
        String fileName = TextUtilsKt.queryParameter(query, "file_name");
        String fileExt = TextUtilsKt.queryParameter(query, "file_ext");
        if ((oi.l_2.a("open", action) || oi.l_2.a("download", action)) && url != null) {
            byte[] urlBytes = Base64.decode(url, 0);

            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExt == null ? "" : fileExt);

            boolean isImage = AttachmentUtilsKt.isImageMimeType(mimeType);
            if (isImage) {
                this.getRxEventBus().post(new LightboxAction(di.o_2.e(new FeedItem.Image(new String(urlBytes, wi.d_2.b), null, 2, null)), null, fileName, false, false, null, 58, null));
                if (callback != null) {
                    callback.a();
                }
            } else {
                this.getRxEventBus().post(new PreviewAction(new String(urlBytes, wi.d_2.b), fileName, fileName, mimeType, fileExt, null, false, false, null, 480, null));
                if (callback != null) {
                    callback.a();
                }
            }
        }
    }

    private final void processFolder(String query, ni.a_2<w_2> callback) {
        String action = TextUtilsKt.queryParameter(query, "action");
        String id = TextUtilsKt.queryParameter(query, "id");
        if (oi.l_2.a(action, "open") && id != null) {
            this.getRxEventBus().post(new HubNavigation(id));
            if (callback != null) {
                callback.a();
            }
        }
    }

    private final void processInvites(String query, ni.a_2<w_2> callback) {
        if (oi.l_2.a("open", TextUtilsKt.queryParameter(query, "action"))) {
            this.getRxEventBus().post(new ClosableAction());
            if (callback != null) {
                callback.a();
            }
        }
    }

    private final void processFeedEvent(String query, ni.a_2<w_2> callback) {
        String eventId = TextUtilsKt.queryParameter(query, "event_id");
        if (oi.l_2.a(TextUtilsKt.queryParameter(query, "action"), "open") && eventId != null && ((CharSequence) eventId).length() > 0) {
            this.getRxEventBus().post(new FeedNavigationAction.EventNavigation(eventId, null, null, 6, null));
            if (callback != null) {
                callback.a();
            }
        }
    }

    private final void processFeedStory(String query, ni.a_2<w_2> callback) {
        String storyId = TextUtilsKt.queryParameter(query, "story_id");
        String messageId = TextUtilsKt.queryParameter(query, "message_id");
        if (oi.l_2.a(TextUtilsKt.queryParameter(query, "action"), "open") && storyId != null && ((CharSequence) storyId).length() > 0) {
            this.getRxEventBus().post(new FeedNavigationAction.StoryNavigation(storyId, messageId, null, 4, null));
            if (callback != null) {
                callback.a();
            }
        }
    }

    @SuppressLint({"CheckResult"})
    private final void processMessage(String query, String conversationId, ni.a_2<w_2> callback) {
        // URLDecoder.decode declares a checked exception; it is rethrown unchanged
        try {
            if (conversationId == null) {
                return;
            }
            String message = URLDecoder.decode(TextUtilsKt.queryParameter(query, "text"), "UTF-8");
            String action = TextUtilsKt.queryParameter(query, "action");
            String messageType = TextUtilsKt.queryParameter(query, "type");
            if (wi.n_2.r("new", action, true)) {
                if (wi.n_2.r("hidden", messageType, true)) {
                    ConversationMessenger messenger = this.messagingService;
                    oi.l_2.e(message, "message");
                    Observable observable = messenger.sendHiddenMessage(conversationId, message);
                    ni.l_2 onSent = new HiddenMessageSentCallback(callback);
                    Consumer messageSent = sent -> onSent.invoke(sent);
                    ni.l_2 onError = HiddenMessageErrorHandler.INSTANCE;
                    observable.subscribe(messageSent, error -> onError.invoke(error));
                } else if (wi.n_2.r("message", messageType, true)) {
                    ConversationMessenger messenger = this.messagingService;
                    oi.l_2.e(message, "message");
                    Observable observable = ConversationMessenger.sendMessage$default(messenger, conversationId, message, null, false, 4, null);
                    ni.l_2 onSent = new MessageSentCallback(callback);
                    Consumer messageSent = sent -> onSent.invoke(sent);
                    ni.l_2 onError = MessageErrorHandler.INSTANCE;
                    observable.subscribe(messageSent, error -> onError.invoke(error));
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private final void processModeration(String query, ni.a_2<w_2> callback) {
        String reportId = TextUtilsKt.queryParameter(query, "report_id");
        String eventId = TextUtilsKt.queryParameter(query, "event_id");
        String action = TextUtilsKt.queryParameter(query, "action");
        if (oi.l_2.a(action, "open") && reportId != null && ((CharSequence) reportId).length() > 0 && eventId != null && ((CharSequence) eventId).length() > 0) {
            this.getRxEventBus().post(new FeedNavigationAction.EventNavigation(eventId, null, new CardAction.FeedEventAction.EventMenuAction.EventMenuOption.ReportOption(reportId), 2, null));
            if (callback != null) {
                callback.a();
            }

        }
    }

    @SuppressLint({"CheckResult"})
    private final void processPost(String query, ni.a_2<w_2> callback) {
        String base64PostUrl = TextUtilsKt.queryParameter(query, "url");
        String base64PostBody = TextUtilsKt.queryParameter(query, "body");
        byte[] postUrlBytes = Base64.decode(base64PostUrl, 2);
        byte[] postBodyBytes = Base64.decode(base64PostBody, 2);
        if (postBodyBytes != null && postUrlBytes != null) {
            Observable observable = this.dataManager.performClientAction(new String(postUrlBytes, wi.d_2.b), new String(postBodyBytes, wi.d_2.b));
            ni.l_2 onResult = new ApiResourceCallback(callback);
            Consumer resultReceived = resource -> onResult.invoke(resource);
            ni.l_2 onError = ClientActionErrorHandler.INSTANCE;

            observable.subscribe(resultReceived,
                    error -> onError.invoke(error), () -> onStreamComplete()
            );
        }

    }

    private static final void onStreamComplete() {
        kk.a_2.a.j("Send client action stream complete");
    }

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
                                      ni.l_2<? super AuthResult.Success, w_2> onSuccess,
                                      ni.l_2<? super AuthResult.Error, w_2> onError) {
        AuthenticationHelper.authenticate(this, mode, enforceBiometrics, onSuccess, onError);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class ClientActionRegistry {

        private ClientActionRegistry() {
        }

        public final Map<String, ClientActionHandler.ClientAction> getActions() {
            return ClientActionHandler.getActionsByName();
        }

        public ClientActionRegistry(oi.g_2 constructorMarker) {
            this();
        }
    }
}
