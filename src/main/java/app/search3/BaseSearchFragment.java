/*
 * Serves as the base for search screens. It inflates a results-list binding, subscribes itself to
 * the injected SearchStateHolder each time a view is created, and clears that subscription when
 * the view is destroyed. The latest Search and the query, document and folder relays are held here
 * for subclasses. The consumer factories turn clicked results into navigation actions posted on
 * the event bus, or into folder handling that is delegated to FolderClickHandler's default
 * implementations. The injected fields must be set before onViewCreated, because it reads the
 * search manager through a getter that throws when the field is unset.
 */
package app.search3;

import analytics.AnalyticsRepository;
import appinfo.LaunchableApp;
import app.model.App;
import app.biometrics.AuthResult;
import app.biometrics.Mode;
import app.ui.shared.BindingHolder;
import app.clientaction.ClientActionHandler;
import client.action.ClientActionUiEvent;
import app.connectionrequest.ConnectionRequestBulkView;
import app.connectionrequest.ConnectionRequestPresenterImpl;
import app.conversation.Conversation;
import customtabs.CustomTabsAction;
import app.binding.SearchResultsBinding;
import document.DocumentAction;
import app.search.email.DownloadUrlAction;
import app.feed.conversation.FeedNavigationAction;
import feed.model.FeedItem;
import app.folder.FolderClickHandler;
import app.folder.LaunchBehaviour;
import analytics2.FolderAnalyticsRecorder;
import app.folders.FolderAction;
import hub.FolderClick;
import app.launchpad.LaunchpadItemBottomSheet;
import logging.Logger;
import app.navigation.ContactDetailAction;
import app.navigation.ConversationAction;
import app.navigation.ForwardMessageAction;
import app.navigation.LightboxAction;
import app.preview.PreviewAction;
import com.jakewharton.rxrelay2.PublishRelay;
import feed.search.SearchCardClickEvent;
import app.sync.EventBus;
import app.util.ContextUtilsKt2;
import app.util.DateFormatter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.snackbar.Snackbar;
import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.remote.search.MessageSearchResource;
import com.welleno.android.core.data.model.ui.DocumentItem;
import com.welleno.android.core.data.model.ui.Search;
import com.welleno.android.core.data.model.ui.base.NavigationAction;
import com.welleno.android.core.data.model.ui.directory.DirectoryItem;
import com.welleno.android.core.data.model.ui.search.MessageSearchItem;
import com.welleno.android.core.data.model.ui.search.SearchMapper;
import com.welleno.android.ui.base.BaseFragment;
import com.welleno.android.ui.search.SkypeContact;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormatter;

public abstract class BaseSearchFragment extends BaseFragment implements BaseSearchView, SearchUpdatable, ConnectionRequestBulkView, FolderClickHandler, BindingHolder<SearchResultsBinding> {

    /**
     * These injected dependencies are public so SearchFragmentInjector can assign them directly.
     * Read them through the getters below, which throw instead of returning null when a field was
     * never set.
     */
    public ConnectionRequestPresenterImpl invitePeoplePresenter;
    public ClientActionHandler clientActionService;
    public SearchStateHolder searchManager;
    public FolderAnalyticsRecorder folderAnalyticsRecorder;
    /**
     * The field starts as SearchMapper.empty() rather than null, so the first onSearch already has
     * a previous query to compare against. setSearch rejects null.
     */
    private Search search = SearchMapper.empty();
    /**
     * The relays are created once per fragment instance and outlive view recreation, and
     * subclasses reach them through the getters. A PublishRelay delivers only to subscribers
     * present when a value is accepted. It has no error or completion signal that could end it.
     */
    private PublishRelay<SearchQuery> queryRelay = PublishRelay.create();
    private PublishRelay<DocumentAction> documentActionRelay = PublishRelay.create();
    private PublishRelay<FolderAction> folderActionRelay = PublishRelay.create();
    /**
     * Holds subscriptions tied to the view's lifetime. onDestroyView calls clear rather than
     * dispose, so the same container keeps accepting additions when the next view is created.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * This flag is only read and written through setInProgress and isInProgress, and nothing in
     * this class acts on it.
     */
    private boolean inProgress;

    protected final void setSearch(Search search) {
        Intrinsics.checkNotNullParameter(search, "search");
        this.search = search;
    }

    protected final Search getSearch() {
        return this.search;
    }

    protected final PublishRelay<SearchQuery> getQueryRelay() {
        return this.queryRelay;
    }

    protected final PublishRelay<DocumentAction> getDocumentActionRelay() {
        return this.documentActionRelay;
    }

    protected final PublishRelay<FolderAction> getFolderActionRelay() {
        return this.folderActionRelay;
    }

    protected final CompositeDisposable getDisposables() {
        return this.disposables;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The binding is stored through bindViewBinding before its root is returned.
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        return ((SearchResultsBinding) bindViewBinding(SearchResultsBinding.inflate(inflater, container, false))).getRoot();
    }

    @Override
    public void onDestroyView() {
        // Subscriptions end before the base teardown runs, so no further onSearch call, which
        // reaches the list through requireBinding, arrives while the view is being destroyed.
        this.disposables.clear();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // The toolbar is hidden again on every new view, not just the first.
        setToolbarVisible(Boolean.FALSE);
        // The list's own size is declared independent of its contents, so RecyclerView can skip a
        // full relayout when items change.
        requireBinding().searchResults.setHasFixedSize(true);
        requireBinding().searchResults.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                // 1 = the user started dragging the list
                if (newState == 1) {
                    // Hiding the keyboard on drag keeps it from covering results while the user
                    // scrolls.
                    BaseSearchFragment.this.hideKeyboard();
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        // Subscribing last means the list is already set up when the first result arrives. Each
        // new view adds one subscription, and the previous view's subscription was cleared in
        // onDestroyView.
        this.disposables.add(getSearchManager().subscribe(this));
    }

    /**
     * Called from onCreateView through bindViewBinding, which casts its argument to
     * SearchResultsBinding first. onCreateView takes the root view from the value returned here.
     */
    public SearchResultsBinding attachViewBinding(final SearchResultsBinding binding) {
        return (SearchResultsBinding) BindingHolder.DefaultImpls.bindTag(this, binding);
    }

    /**
     * Every result is stored, including a later result for the same query. The list only jumps
     * back to the top when the query text differs from the current one.
     */
    @Override
    public void onSearch(Search search) {
        Intrinsics.checkNotNullParameter(search, "search");
        Search current = this.search;
        // The old query is read before the field is replaced so the two can be compared.
        // Intrinsics.areEqual treats two null queries as equal.
        String query = current != null ? current.getQuery() : null;
        this.search = search;
        // Example: while results for "cat" are shown, a new Search for "cat" replaces them without
        // moving the list, but one for "cats" scrolls back to position 0.
        if (!Intrinsics.areEqual(query, search.getQuery())) {
            requireBinding().searchResults.scrollToPosition(0);
        }
    }

    /**
     * This is left empty, so the loading flag the presenter sends with every UiModel has no
     * visible effect here. Subclasses may override it.
     */
    @Override
    public void setLoading(boolean loading) {
    }

    protected final void setInProgress(boolean inProgress) {
        this.inProgress = inProgress;
    }

    protected final boolean isInProgress() {
        return this.inProgress;
    }

    @Override
    public void onBulkError(Throwable throwable) {
        // Logs the failure and shows a long snackbar on the container view; duration 0 is
        // Snackbar.LENGTH_LONG.
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        Logger.AppLog.e(throwable, "error adding user");
        Snackbar.make(requireBinding().container, R.string.failed_inviting, 0).show();
    }

    @Override
    public void onContactConnected(DirectoryItem.ContactItem user) {
        // Opens the direct chat with the newly connected contact. Intrinsics.checkNotNull throws
        // NullPointerException when the contact has no direct chat id, and nothing is posted in
        // that case.
        Intrinsics.checkNotNullParameter(user, "user");
        EventBus rxEventBus = getRxEventBus();
        ConversationAction.ConversationActionFactory conversationActionFactory = ConversationAction.factory;
        String directChatId = user.getDirectChatId();
        Intrinsics.checkNotNull(directChatId);
        rxEventBus.post(conversationActionFactory.createForConversation(directChatId));
    }

    @Override
    public void onConnectionError(Throwable throwable) {
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        Logger.AppLog.e(throwable, "error connecting user");
        Snackbar.make(requireBinding().container, R.string.failed_connecting, 0).show();
    }

    @Override
    public void onError(Throwable e) {
        // Search errors delivered by the presenter are only logged, and the user sees no message.
        Logger.AppLog.e(e, "Error getting next page");
    }

    @Override
    public void onRequestsSent() {
        // Confirms that the connection requests were sent, using a long snackbar.
        Snackbar.make(requireBinding().container, R.string.success_adding_user, 0).show();
    }

    private static final void postDirectChatAction$lambda$0(BaseSearchFragment baseSearchFragment, Conversation it) {
        // Backs blinkActionConsumer: it opens the conversation by its id through a
        // ConversationAction posted on the event bus.
        Intrinsics.checkNotNullParameter(baseSearchFragment, "this$0");
        EventBus rxEventBus = baseSearchFragment.getRxEventBus();
        ConversationAction.ConversationActionFactory conversationActionFactory = ConversationAction.factory;
        rxEventBus.post(conversationActionFactory.createForConversation(it.getId()));
    }

    private static final void postCustomTabsAction$lambda$1(BaseSearchFragment baseSearchFragment, CustomTabsAction customTabsAction) {
        // Backs customTabsConsumer: it reposts the received action unchanged on the event bus.
        Intrinsics.checkNotNullParameter(baseSearchFragment, "this$0");
        EventBus rxEventBus = baseSearchFragment.getRxEventBus();
        Intrinsics.checkNotNullExpressionValue(customTabsAction, "customTabsAction");
        rxEventBus.post(customTabsAction);
    }

    private static final void handleDocumentAction$lambda$2(BaseSearchFragment baseSearchFragment, DocumentAction action) {
        Intrinsics.checkNotNullParameter(baseSearchFragment, "this$0");
        // Download is checked first, so an action flagged for both download and forward only opens
        // the document. A forward is posted only when the document has a message id, and otherwise
        // the action is dropped without feedback. A null source name is sent as an empty string.
        if (action.getDownload()) {
            baseSearchFragment.openDocument(action.getDocument());
        } else if (action.getForward() && action.getDocument().getMessageId() != null) {
            EventBus rxEventBus = baseSearchFragment.getRxEventBus();
            String messageId = action.getDocument().getMessageId();
            Intrinsics.checkNotNull(messageId);
            String documentSourceName = action.getDocument().getDocumentSourceName();
            rxEventBus.post(new ForwardMessageAction(messageId, documentSourceName == null ? "" : documentSourceName));
        }
    }

    private static final void handleDirectoryAction$lambda$3(BaseSearchFragment baseSearchFragment, DownloadUrlAction action) {
        Intrinsics.checkNotNullParameter(baseSearchFragment, "this$0");
        // Images open in the lightbox as a one-item list. Every other file goes to a preview built
        // from the URL, file name and extension, with a null name or extension replaced by an
        // empty string.
        if (action.isImage()) {
            EventBus rxEventBus = baseSearchFragment.getRxEventBus();
            List images = CollectionsKt.listOf(new FeedItem.FeedImage(action.getUrl(), null, 2, null));
            String fileName = action.getFileName();
            if (fileName == null) {
                fileName = "";
            }
            rxEventBus.post(new LightboxAction(images, null, fileName, false, false, null, 56, null));
            return;
        }
        EventBus rxEventBus2 = baseSearchFragment.getRxEventBus();
        String url = action.getUrl();
        String fileName2 = action.getFileName();
        String str = fileName2 == null ? "" : fileName2;
        String fileExt = action.getFileExt();
        if (fileExt == null) {
            fileExt = "";
        }
        rxEventBus2.post(new PreviewAction(url, str, null, null, fileExt, null, false, false, null, 492, null));
    }

    private final void handleDocumentClick(App app) {
        // Only apps for which isContactList() is true are previewed, and clicks on any other app
        // are ignored.
        if (app.isContactList()) {
            showDocumentPreview(app);
        }
    }

    private final void openDocument(DocumentItem documentItem) {
        // Documents with isBlink() true open in the in-app preview keyed by the document id, which
        // is empty when null, with the file name passed for both name arguments. All other
        // documents have their location parsed as a Uri and handed to openUri.
        if (documentItem.isBlink()) {
            EventBus rxEventBus = getRxEventBus();
            String id = documentItem.getId();
            String str = id == null ? "" : id;
            String fileName = documentItem.getFileName();
            String fileName2 = documentItem.getFileName();
            String mimeType = documentItem.getMimeType();
            String extension = documentItem.getExtension();
            rxEventBus.post(new PreviewAction(str, fileName, fileName2, mimeType, extension, null, false, false, null, 480, null));
            return;
        }
        Uri uri = Uri.parse(documentItem.getLocation());
        Intrinsics.checkNotNullExpressionValue(uri, "parse(documentItem.location)");
        openUri(uri);
    }

    private static final void handleMessageAction$lambda$4(BaseSearchFragment baseSearchFragment, SearchCardClickEvent it) {
        Intrinsics.checkNotNullParameter(baseSearchFragment, "this$0");
        // Navigates to the event whose id the clicked card carries.
        baseSearchFragment.getRxEventBus().post(new FeedNavigationAction.EventNavigation(it.getEventId(), null, null, 6, null));
    }

    /**
     * Each consumer factory below returns a new Consumer bound to this fragment, and the caller
     * owns the subscription it is used in. This one posts a ContactDetailAction with the
     * FROM_SEARCH source and the contact's id.
     */
    protected final Consumer<DirectoryItem.ContactItem> contactChatConsumer() {
        return new Consumer() {
            @Override
            public final void accept(Object obj) {
                BaseSearchFragment.contactChatConsumer$lambda$5(BaseSearchFragment.this, (DirectoryItem.ContactItem) obj);
            }
        };
    }

    private static final void contactChatConsumer$lambda$5(BaseSearchFragment baseSearchFragment, DirectoryItem.ContactItem it) {
        Intrinsics.checkNotNullParameter(baseSearchFragment, "this$0");
        EventBus rxEventBus = baseSearchFragment.getRxEventBus();
        rxEventBus.post(new ContactDetailAction(ContactDetailAction.ContactSource.FROM_SEARCH, it.getId(), null, 4, null));
    }

    protected final Consumer<Conversation> blinkActionConsumer() {
        return new Consumer() {
            @Override
            public final void accept(Object obj) {
                BaseSearchFragment.postDirectChatAction$lambda$0(BaseSearchFragment.this, (Conversation) obj);
            }
        };
    }

    protected final Consumer<CustomTabsAction> customTabsConsumer() {
        return new Consumer() {
            @Override
            public final void accept(Object obj) {
                BaseSearchFragment.postCustomTabsAction$lambda$1(BaseSearchFragment.this, (CustomTabsAction) obj);
            }
        };
    }

    /**
     * Every DocumentAction goes through the download-or-forward choice in
     * handleDocumentAction$lambda$2.
     */
    protected final Consumer<DocumentAction> documentActionConsumer() {
        return new Consumer() {
            @Override
            public final void accept(Object obj) {
                BaseSearchFragment.handleDocumentAction$lambda$2(BaseSearchFragment.this, (DocumentAction) obj);
            }
        };
    }

    /**
     * Each URL action is routed to the lightbox or the preview, as decided in
     * handleDirectoryAction$lambda$3.
     */
    protected final Consumer<DownloadUrlAction> directoryActionConsumer() {
        return new Consumer() {
            @Override
            public final void accept(Object obj) {
                BaseSearchFragment.handleDirectoryAction$lambda$3(BaseSearchFragment.this, (DownloadUrlAction) obj);
            }
        };
    }

    protected final Consumer<SearchCardClickEvent> messageActionConsumer() {
        return new Consumer() {
            @Override
            public final void accept(Object obj) {
                BaseSearchFragment.handleMessageAction$lambda$4(BaseSearchFragment.this, (SearchCardClickEvent) obj);
            }
        };
    }

    /**
     * The action's folder is wrapped in a FolderClick and handled exactly like folderItemConsumer.
     * No authentication is requested, SEARCH is the analytics origin and ActionLaunch is the
     * launch behaviour.
     */
    protected final Consumer<FolderAction> folderActionConsumer() {
        return new Consumer() {
            @Override
            public final void accept(Object obj) {
                BaseSearchFragment.folderActionConsumer$lambda$11(BaseSearchFragment.this, (FolderAction) obj);
            }
        };
    }

    private static final void folderActionConsumer$lambda$11(BaseSearchFragment baseSearchFragment, FolderAction action) {
        Intrinsics.checkNotNullParameter(baseSearchFragment, "this$0");
        baseSearchFragment.handleFolderClick(new FolderClick(action.getFolder()), false, AnalyticsRepository.ScreenAction.Type.Known.SEARCH, LaunchBehaviour.ActionLaunch.INSTANCE);
    }

    protected final Consumer<FolderClick> folderItemConsumer() {
        return new Consumer() {
            @Override
            public final void accept(Object obj) {
                BaseSearchFragment.folderItemConsumer$lambda$12(BaseSearchFragment.this, (FolderClick) obj);
            }
        };
    }

    private static final void folderItemConsumer$lambda$12(BaseSearchFragment baseSearchFragment, FolderClick folderItem) {
        Intrinsics.checkNotNullParameter(baseSearchFragment, "this$0");
        Intrinsics.checkNotNullExpressionValue(folderItem, "folderItem");
        baseSearchFragment.handleFolderClick(folderItem, false, AnalyticsRepository.ScreenAction.Type.Known.SEARCH, LaunchBehaviour.ActionLaunch.INSTANCE);
    }

    protected final Consumer<LightboxAction> lightboxActionConsumer() {
        return new Consumer() {
            @Override
            public final void accept(Object obj) {
                BaseSearchFragment.lightboxActionConsumer$lambda$13(BaseSearchFragment.this, (LightboxAction) obj);
            }
        };
    }

    private static final void lightboxActionConsumer$lambda$13(BaseSearchFragment baseSearchFragment, LightboxAction lightboxAction) {
        Intrinsics.checkNotNullParameter(baseSearchFragment, "this$0");
        EventBus rxEventBus = baseSearchFragment.getRxEventBus();
        Intrinsics.checkNotNullExpressionValue(lightboxAction, "lightboxAction");
        rxEventBus.post(lightboxAction);
    }

    protected final Consumer<MessageSearchItem> messageSearchConsumer() {
        return new Consumer() {
            @Override
            public final void accept(Object obj) {
                BaseSearchFragment.postMessageSearchResult$lambda$14(BaseSearchFragment.this, (MessageSearchItem) obj);
            }
        };
    }

    protected final Consumer<Integer> positionConsumer() {
        return new Consumer() {
            @Override
            public final void accept(Object obj) {
                BaseSearchFragment.postPositionAction$lambda$15(BaseSearchFragment.this, (Integer) obj);
            }
        };
    }

    protected final Consumer<SkypeContact> skypeConsumer() {
        return new Consumer() {
            @Override
            public final void accept(Object obj) {
                BaseSearchFragment.skypeConsumer$lambda$17(BaseSearchFragment.this, (SkypeContact) obj);
            }
        };
    }

    private static final void postMessageSearchResult$lambda$14(BaseSearchFragment baseSearchFragment, MessageSearchItem it) {
        Intrinsics.checkNotNullParameter(baseSearchFragment, "this$0");
        EventBus rxEventBus = baseSearchFragment.getRxEventBus();
        ConversationAction.ConversationActionFactory conversationActionFactory = ConversationAction.factory;
        // Opens the conversation at the found message. The conversation, its id, createdAt and the
        // message id must all be non-null, or checkNotNull throws NullPointerException. createdAt
        // must also match DateFormatter.ISO_DATE_TIME_FORMATTER, because Joda's parseDateTime
        // throws IllegalArgumentException on text it cannot parse.
        MessageSearchResource.MessageConversation conversation = it.getConversation();
        Intrinsics.checkNotNull(conversation);
        String id = conversation.getId();
        Intrinsics.checkNotNull(id);
        DateTimeFormatter formatter = DateFormatter.ISO_DATE_TIME_FORMATTER;
        String createdAt = it.getCreatedAt();
        Intrinsics.checkNotNull(createdAt);
        DateTime time = formatter.parseDateTime(createdAt);
        Intrinsics.checkNotNullExpressionValue(time, "DATE_TIME_FORMATTER.pars\u2026geSearchItem.createdAt!!)");
        String id2 = it.getId();
        Intrinsics.checkNotNull(id2);
        rxEventBus.post(conversationActionFactory.create(id, time, id2));
    }

    private static final void postPositionAction$lambda$15(BaseSearchFragment baseSearchFragment, Integer it) {
        Intrinsics.checkNotNullParameter(baseSearchFragment, "this$0");
        EventBus rxEventBus = baseSearchFragment.getRxEventBus();
        Intrinsics.checkNotNullExpressionValue(it, "position");
        // Selects the tab at the emitted index through a TabSelectedAction.
        rxEventBus.post(new TabSelectedAction(it.intValue(), false, 2, null));
    }

    public final SearchStateHolder getSearchManager() {
        // The accessors for injected fields throw UninitializedPropertyAccessException when the
        // field is unset. That call always throws, so the return after it is never reached.
        // onViewCreated calls this getter, so the search manager must be injected before the view
        // is created.
        SearchStateHolder searchStateHolder = this.searchManager;
        if (searchStateHolder != null) {
            return searchStateHolder;
        }
        Intrinsics.throwUninitializedPropertyAccessException("searchManager");
        return null;
    }

    public final ClientActionHandler getClientActionService() {
        ClientActionHandler clientActionHandler = this.clientActionService;
        if (clientActionHandler != null) {
            return clientActionHandler;
        }
        Intrinsics.throwUninitializedPropertyAccessException("clientActionService");
        return null;
    }

    public final ConnectionRequestPresenterImpl getInvitePeoplePresenter() {
        ConnectionRequestPresenterImpl presenter = this.invitePeoplePresenter;
        if (presenter != null) {
            return presenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("invitePeoplePresenter");
        return null;
    }

    private static final void skypeConsumer$lambda$17(BaseSearchFragment baseSearchFragment, SkypeContact contact) {
        Intrinsics.checkNotNullParameter(baseSearchFragment, "this$0");
        // Opens the contact through a VIEW intent whose data is the contact's id in the URI scheme
        // built by String.format. When no installed activity handles that URI, startActivity
        // throws ActivityNotFoundException. The error is then logged, and the store page for the
        // app package is opened, but only while the fragment still has a context.
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse(String.format("skype:%s", contact.getSkypeId())));
        try {
            baseSearchFragment.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.AppLog.e(e, "Skype isn't installed");
            Context context = baseSearchFragment.getContext();
            if (context != null) {
                ContextUtilsKt2.openPlayStore(context, "com.skype.raider");
            }
        }
    }

    @Override
    public PreviewAction getDefaultPreviewAction(FolderClick folderClick, Map<String, String> map) {
        // The FolderClickHandler overrides from here down pass this fragment and their arguments
        // to the interface's DefaultImpls, so the folder behaviour itself lives there. This one
        // returns a PDF preview action.
        return FolderClickHandler.DefaultImpls.buildPdfPreviewAction(this, folderClick, map);
    }

    @Override
    public FolderAnalyticsRecorder getFolderAnalyticsRecorder() {
        FolderAnalyticsRecorder folderAnalyticsRecorder = this.folderAnalyticsRecorder;
        if (folderAnalyticsRecorder != null) {
            return folderAnalyticsRecorder;
        }
        Intrinsics.throwUninitializedPropertyAccessException("folderAnalyticsRecorder");
        return null;
    }

    @Override
    public void handleFolderClick(FolderClick folderClick, boolean shouldAuthenticate, AnalyticsRepository.ScreenAction.Type origin, LaunchBehaviour launchBehaviour) {
        // This is the entry point for both folder consumers above. shouldAuthenticate reaches
        // handleBiometricFolderClick unchanged, and those consumers always pass false.
        FolderClickHandler.DefaultImpls.handleBiometricFolderClick(this, folderClick, shouldAuthenticate, origin, launchBehaviour);
    }

    @Override
    public void requestAuthentication(Mode mode, boolean z, Function1<? super AuthResult.Success, Unit> function1, Function1<? super AuthResult.Error, Unit> function12) {
        FolderClickHandler.DefaultImpls.authenticate(this, mode, z, function1, function12);
    }

    @Override
    public PreviewAction getServiceDocumentPreviewAction(FolderClick folderClick, Map<String, String> map) {
        return FolderClickHandler.DefaultImpls.buildDocumentPreviewAction(this, folderClick, map);
    }

    @Override
    public void openServiceDocument(FolderClick folderClick, AnalyticsRepository.ScreenAction.Type origin, LaunchBehaviour launchBehaviour) {
        FolderClickHandler.DefaultImpls.showFolderPreview(this, folderClick, origin, launchBehaviour);
    }

    @Override
    public void openImagePreview(FolderClick folderClick, Map<String, String> map, LaunchBehaviour launchBehaviour) {
        // Delegates to openFolderListing with the same map and launch behaviour.
        FolderClickHandler.DefaultImpls.openFolderListing(this, folderClick, map, launchBehaviour);
    }

    @Override
    public void launchFragment(LaunchBehaviour launchBehaviour, NavigationAction navigationAction, Function0<? extends Fragment> function0) {
        FolderClickHandler.DefaultImpls.dispatchNavigation(this, launchBehaviour, navigationAction, function0);
    }

    protected final Consumer<App> documentClickConsumer() {
        return new Consumer() {
            @Override
            public final void accept(Object obj) {
                // Each clicked App goes to handleDocumentClick, which ignores apps that are not
                // contact lists.
                BaseSearchFragment.documentClickConsumer$lambda$20(BaseSearchFragment.this, (App) obj);
            }
        };
    }

    private static final void documentClickConsumer$lambda$20(BaseSearchFragment baseSearchFragment, App it) {
        Intrinsics.checkNotNullParameter(baseSearchFragment, "this$0");
        Intrinsics.checkNotNullExpressionValue(it, "it");
        baseSearchFragment.handleDocumentClick(it);
    }

    private final void showDocumentPreview(final App app) {
        LaunchableApp launchableApp = LaunchableApp.factory.createFromCode(app);
        // Only codes that LaunchableApp.factory turns into LaunchableAppDetails can be shown. Any
        // other result shows a short snackbar, where duration -1 is Snackbar.LENGTH_SHORT, and
        // returns.
        if (!(launchableApp instanceof LaunchableApp.LaunchableAppDetails)) {
            Snackbar.make(requireBinding().container, R.string.app_failed_opening, -1).show();
            return;
        }
        LaunchpadItemBottomSheet.Companion companion = LaunchpadItemBottomSheet.Companion;
        // The bottom sheet is shown on the parent fragment manager, with the companion's class
        // name as its tag.
        companion.create((LaunchableApp.LaunchableAppDetails) launchableApp, getRxEventBus(), getBrandingStyler()).show(getParentFragmentManager(), companion.getClassName());
    }

    /**
     * Expects the binding to exist and is only meant for use while the
     * view is alive.
     */
    public SearchResultsBinding requireBinding() {
        return (SearchResultsBinding) BindingHolder.DefaultImpls.requireBinding(this);
    }

    @Override
    public SearchResultsBinding getBinding() {
        // Same contract as requireBinding; use getBindingOrNull where the view may already be
        // gone.
        return requireBinding();
    }

    @Override
    public SearchResultsBinding getBindingOrNull() {
        return BindingHolder.DefaultImpls.getBindingFromView(this);
    }

    public ViewBinding bindViewBinding(ViewBinding viewBinding) {
        // The cast assumes a SearchResultsBinding, so passing any other binding type throws
        // ClassCastException.
        return attachViewBinding((SearchResultsBinding) viewBinding);
    }

    protected final Consumer<String> stringConsumer() {
        return new Consumer() {
            @Override
            public final void accept(Object obj) {
                BaseSearchFragment.stringConsumer$lambda$26(BaseSearchFragment.this, (String) obj);
            }
        };
    }

    private static final void stringConsumer$lambda$26(BaseSearchFragment baseSearchFragment, String directChatId) {
        Intrinsics.checkNotNullParameter(baseSearchFragment, "this$0");
        // The emitted string is treated as a direct chat id and opens that conversation.
        EventBus rxEventBus = baseSearchFragment.getRxEventBus();
        ConversationAction.ConversationActionFactory conversationActionFactory = ConversationAction.factory;
        Intrinsics.checkNotNullExpressionValue(directChatId, "directChatId");
        rxEventBus.post(conversationActionFactory.createForConversation(directChatId));
    }

    protected final Consumer<ClientActionUiEvent> clientActionConsumer() {
        return new Consumer() {
            @Override
            public final void accept(Object obj) {
                BaseSearchFragment.clientActionConsumer$lambda$27(BaseSearchFragment.this, (ClientActionUiEvent) obj);
            }
        };
    }

    private static final void clientActionConsumer$lambda$27(BaseSearchFragment baseSearchFragment, ClientActionUiEvent it) {
        Intrinsics.checkNotNullParameter(baseSearchFragment, "this$0");
        // Only the event's client action is passed, and the handler's other two parameters take
        // their defaults.
        ClientActionHandler.processClientAction$default(baseSearchFragment.getClientActionService(), it.getClientAction(), null, null, 6, null);
    }
}
