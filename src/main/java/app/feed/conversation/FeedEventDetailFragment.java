/*
 * Shows one feed post, story or reported comment with its comment thread and a reply box, and
 * routes every tap on that screen to a presenter, view model or navigation event.
 * Factory.newInstance, or onCreate's saved state, supplies the ids and mode flags; onViewCreated
 * then finds the reply and mention areas, attaches the presenters and pushes the first
 * FeedEventUiEvent through dispatchInitialEvents. Once showMessage receives a non-null query, the
 * thread is paged by MessageUiEvent values pushed into loadMoreRelay, and showComments hands each
 * resulting list to the adapter. Card, comment, reply and sheet clicks arrive on relays or
 * observables whose subscriptions sit in one CompositeDisposable, which onDestroyView clears
 * before detaching the presenters.
 */
package app.feed.conversation;

import app.clientaction.ClientActionHandler;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.entity.account.Account;
import com.welleno.android.core.data.model.entity.account.Action;
import com.welleno.android.core.data.model.entity.message.Message;
import com.welleno.android.core.data.model.remote.user.model.Mention;
import com.welleno.android.core.data.model.ui.MessageUiEvent;
import com.welleno.android.core.data.model.ui.base.DiffItem;
import com.welleno.android.core.data.model.ui.base.NavigationAction;
import com.welleno.android.core.data.model.ui.feed.AliasSenderItem;
import com.welleno.android.core.data.model.ui.feed.CommentRelevancy;
import com.welleno.android.core.data.model.ui.feed.FeedCommentListItem;
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel;
import com.welleno.android.core.data.model.ui.inbox.BasicConversationItem;
import com.welleno.android.ui.base.BaseView;
import com.welleno.android.ui.base.PermissionResult;
import com.welleno.android.ui.base.reply.BaseReplyArea;
import com.welleno.android.ui.conversation.reply.mention.MentionArea;
import com.welleno.android.ui.conversation.reply.mention.MentionSearchPresenter;
import com.welleno.android.ui.feed.eventdetail.reply.CommentReplyArea;
import com.welleno.android.ui.widget.NonPredictiveAnimationLinearLayoutManager;

import accountselect.AccountPresenter;
import accountselect.AccountView;
import chat.command.CommentActionsSheet;
import chat.command.ChatCommand;
import alias2.AliasSenderState;
import alias2.DefaultNavigationAction;
import analytics2.FolderAnalyticsRecorder;
import app.biometrics.AuthResult;
import app.biometrics.Mode;
import helpers.BackgroundHelper;
import app.ui.shared.BindingHolder;
import app.feed.boost.BoostPostFragment;
import app.sync.EventBus;
import app.feed6.FeedEventPresenter;
import app.feed6.FeedEventView;
import app.feed6.FeedPostHost;
import app.feed.card.CardAction;
import app.comments.CommentBottomSheetAction;
import app.comments.CommentFilterSheet;
import app.comments.CommentOptionsAction;
import app.comments.CommentOptionsSheet;
import app.feed.comment3.MessageAction;
import app.feed.comment3.MessageMenuHost;
import app.feed.comment3.MessageViewModel;
import app.feed.sheets.IconExplainerFragment;
import app.feed4.FileActionHost;
import app.feed4.LaunchActionHost;
import app.feed4.PostAnalyticsRecorder;
import app.feed4.UrlActionHost;
import feedusers.FeedUsersAction;
import app.folder.LaunchBehaviour;
import hub.FolderClick;
import app.feed.likes.FeedCommentLikeUsersFragment;
import com.linkedin.android.spyglass.mentions.Mentionable;
import app.feed.cardmenu.CardMenuActionClick;
import app.conversation.reply.MessageSentUiModel;
import app.navigation.host.NavigationHostFragmentAction;
import app.navigation.ContactDetailAction;
import navigation.FragmentNavigationAction;
import app.navigation.LightboxAction;
import app.organisation.Permission;
import app.preview.PreviewAction;
import app.feed.reactions.ReactionsPagerFragment;
import com.welleno.android.core.data.model.ui.feed.PostType;
import analytics.AnalyticsRepository;
import app.feed.comments.FeedEventUiEvent;
import app.feed.comments.QuoteUiEvent;
import app.pridelix.UpgradeNowAction;
import upload2.UploadProgress;
import app.util.AndroidVersionKt;
import app.util.BuildConfigApplication;
import app.translation.TranslatablePresenter;
import com.welleno.android.core.data.model.ui.image.ImageSize;
import com.welleno.android.core.data.model.ui.translation.TranslateUiRequest;
import app.sync.ConfigManager;
import app.sync.SyncManager;
import app.util.ErrorHandlerKt;
import app.util.FileHelper;
import app.util.FileUtilsKt;
import app.util.AttachmentUtilsKt;
import app.util.UriUtilsKt;
import app.binding.FeedEventDetailBinding;
import app.tint.ViewExtensionsKt;
import app.webview.WebViewAction;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.SubscribersKt;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;
import androidx.viewbinding.ViewBinding;
import com.jakewharton.rxbinding3.view.RxView;
import com.jakewharton.rxrelay2.PublishRelay;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;
import timber.log.Timber;

public final class FeedEventDetailFragment extends HiltFeedFragmentBase
        implements BindingHolder<FeedEventDetailBinding>, FeedCommentsView, FeedEventView, AccountView, BaseView, MessageMenuHost, LaunchActionHost, FeedPostHost,
        UrlActionHost, FileActionHost {

    /**
     * Shared entry point for creating instances; newInstance writes the ids and mode flags
     * straight into the new fragment's fields rather than into an arguments Bundle, so after
     * recreation they come back only through onSaveInstanceState and onCreate.
     */
    public static final Factory factory = new Factory();

    /**
     * Fully qualified class name; buildTag puts it in front of the event id and the review flag.
     */
    private static final String TAG = FeedEventDetailFragment.class.getName();

    /**
     * Public and never assigned in this class, so it must be set before onViewCreated, which
     * attaches this fragment to it and feeds it both the initial event stream and the paged
     * message stream.
     */
    public FeedCommentsPresenter presenter;

    /**
     * Attached in onViewCreated and asked to load the account, which comes back through
     * showAccount or showError15.
     */
    public AccountPresenter accountPresenter;

    /**
     * Drives the mention suggestions shown by mentionArea.
     */
    public MentionSearchPresenter mentionPresenter;

    public FolderAnalyticsRecorder folderAnalyticsRecorder;

    /**
     * Returned by getFeedPresenter; card likes and poll votes go to it, and it is attached in
     * onViewCreated and detached in onDestroyView.
     */
    public FeedEventPresenter cardMenuPresenter;

    public PostAnalyticsRecorder feedAnalyticsRecorder;

    /**
     * Holds the alias picked for sending; applyChosenAlias copies its id into the reply area on
     * view creation and closeComments clears it when the screen is left.
     */
    public AliasSenderState chooseAliasState;

    /**
     * Set on the recycler in setupRecycler and removed in onDestroyView; it also owns the item
     * list that ScrollToCommentAction searches.
     */
    public FeedListViewBinder adapter;

    /**
     * Exposed as getMessageViewModel; comment likes and resends go to it, and it is attached and
     * detached together with the other presenters.
     */
    public MessageViewModel commentPresenter;

    /**
     * Exposed as getNavigator2; handles the type and payload of CardAction.Content.ClientAction
     * taps.
     */
    public ClientActionHandler clientActionService;

    /**
     * Read by applyChosenAlias when the view is created and by closeComments, which clears it.
     */
    public final AliasSenderState getChooseAliasState() {
        return chooseAliasState;
    }

    /**
     * Assigned only in onViewCreated, after the empty-id check; most methods use it without a null
     * check and so expect the view to exist.
     */
    private CommentReplyArea replyArea;
    /**
     * Found together with replyArea; it listens to the reply area's search relay and emits the
     * mention the user picks.
     */
    private MentionArea mentionArea;

    /**
     * Ids of the post, story, reported comment, quoted comment and target message; they come from
     * Factory.newInstance and are restored in onCreate. At least one of eventId and storyId must
     * be non-empty or onViewCreated leaves the screen.
     */
    private String eventId;
    private String storyId;
    private String reportId;
    private String quoteId;
    private String messageId;

    /**
     * Query handed to showMessage; it stays null until then, and the upload branches in
     * onActivityResult do nothing while it is null.
     */
    private String searchQuery;
    /**
     * Content URI the camera app writes the captured photo to; launchCamera sets it just before
     * the capture starts and onActivityResult reads it back for request code 1001.
     */
    private Uri photoUri;

    /**
     * At construction reportId is still null, so this starts false; onCreate recomputes it after
     * Factory or saved state has set reportId. While true the reply area is kept hidden and
     * isModerator holds.
     */
    private boolean hasReport = reportId != null;

    /**
     * Set when openReply is passed or a messageId exists; makes showQuote open the quoted comment
     * as a reply target.
     */
    private boolean replyMode;

    /**
     * commentMode focuses the reply box once messages start loading; editMode makes showQuote open
     * the quoted comment for editing, unless replyMode is also set.
     */
    private boolean commentMode;
    private boolean editMode;

    /**
     * Keeps showMessage from subscribing twice for one view; onDestroyView resets it so a
     * recreated view subscribes again.
     */
    private boolean loaded;
    /**
     * Cleared when showMessage gets a null query; from then on shouldHideReply always hides the
     * reply area.
     */
    private boolean initialLoad = true;
    /**
     * Makes showComments add the scroll-to-comment listener only once per view; reset in
     * onDestroyView.
     */
    private boolean scrolledToComment;

    /**
     * Time the new-comments button was last shown; showNewCommentsButton uses it to suppress
     * repeats within five seconds. Null means never shown.
     */
    private DateTime lastNewCommentShown;

    @Override
    public String getScreenName() {
        return "FeedEventDetailFragment";
    }

    /**
     * Holds every subscription this view makes through the subscribe methods below; onDestroyView
     * calls clear, not dispose, so the same container can take the subscriptions of a recreated
     * view.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Paging requests for the thread; showMessage hands it to the presenter as a Flowable, and
     * showMessage, the adapter's paging callback and RelevancyUpdateAction push requests into it.
     */
    private final PublishRelay<MessageUiEvent> loadMoreRelay = PublishRelay.create();

    /**
     * Card taps from the adapter, handled in subscribeCardClicks.
     */
    private final PublishRelay<CardAction> cardClickRelay = PublishRelay.create();
    /**
     * Card menu clicks, exposed through getEventRelay for the card menu subscription made in
     * initCardMenu.
     */
    private final PublishRelay<CardMenuActionClick> cardMenuRelay = PublishRelay.create();
    private final PublishRelay<String> queryRelay = PublishRelay.create();
    /**
     * Comment taps from the adapter, dispatched by subscribeCommentClicks.
     */
    private final PublishRelay<MessageAction> commentClickRelay = PublishRelay.create();
    /**
     * Comment option actions, exposed through getActions.
     */
    private final PublishRelay<CommentOptionsAction> bottomSheetRelay = PublishRelay.create();

    @Override
    public CompositeDisposable getDisposables() {
        return disposables;
    }

    /**
     * Writes the same keys onCreate reads back; hasReport is not stored because onCreate derives
     * it from reportId.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("EVENT_ID_KEY", eventId);
        outState.putString("STORY_ID_KEY", storyId);
        outState.putString("REPORT_ID_KEY", reportId);
        outState.putString("QUOTE_ID_KEY", quoteId);
        outState.putString("MESSAGE_ID_KEY", messageId);
        outState.putBoolean("REPLY_MODE_KEY", replyMode);
        outState.putBoolean("COMMENT_MODE_KEY", commentMode);
        outState.putBoolean("EDIT_MODE_KEY", editMode);
        super.onSaveInstanceState(outState);
    }

    /**
     * Looks up the Material library's container id, not the app's own R; returns null when there
     * is no view, and every Snackbar call in this class checks for that before showing.
     */
    @Override
    public CoordinatorLayout getContainer() {
        View view = getView();
        return view != null ? (CoordinatorLayout) view.findViewById(com.google.android.material.R.id.container) : null;
    }

    /**
     * Null before the view exists or after it is gone, so every caller checks the result.
     */
    private RecyclerView getRecyclerView() {
        View view = getView();
        return view != null ? (RecyclerView) view.findViewById(R.id.feed_comments_recycler) : null;
    }

    /**
     * Static bridge that lets ScrollToCommentAction and ScrollToCommentListener, which are
     * separate classes, reach the private getRecyclerView.
     */
    public static final RecyclerView getRecyclerViewOf(FeedEventDetailFragment fragment) {
        return fragment.getRecyclerView();
    }

    /**
     * Static bridge that lets RelevancyUpdateAction push into the private loadMoreRelay.
     */
    public static final PublishRelay getLoadMoreRelayOf(FeedEventDetailFragment fragment) {
        return fragment.loadMoreRelay;
    }

    /**
     * Restores the ids and flags before super.onCreate; with no saved state the values written by
     * Factory.newInstance stay as they are. hasReport is recomputed in both cases, since its field
     * initializer ran while reportId was still null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            eventId = savedInstanceState.getString("EVENT_ID_KEY");
            storyId = savedInstanceState.getString("STORY_ID_KEY");
            reportId = savedInstanceState.getString("REPORT_ID_KEY");
            quoteId = savedInstanceState.getString("QUOTE_ID_KEY");
            messageId = savedInstanceState.getString("MESSAGE_ID_KEY");
            replyMode = savedInstanceState.getBoolean("REPLY_MODE_KEY", false);
            commentMode = savedInstanceState.getBoolean("COMMENT_MODE_KEY", false);
            editMode = savedInstanceState.getBoolean("EDIT_MODE_KEY", false);
        }
        hasReport = reportId != null;
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching to the container, as a fragment's view must be, and registers
        // the binding so getBinding works for the rest of the view's life.
        return ((FeedEventDetailBinding) bindViewBinding(FeedEventDetailBinding.inflate(inflater, container, false))).getRoot();
    }

    /**
     * Targets the position equal to the adapter's item count, then hides the new-comments button
     * because the newest comments are being brought into view.
     */
    private void scrollToBottom() {
        RecyclerView recyclerView = getRecyclerView();
        if(recyclerView != null) {
            recyclerView.smoothScrollToPosition(getAdapter().getItemCount());
        }
        showNewComments(false);
    }

    /**
     * Tears down in reverse of onViewCreated: clearing the subscriptions first stops relay and
     * click handlers before the presenters and view model detach.
     */
    @Override
    public void onDestroyView() {
        setBackHandler(null);
        getDisposables().clear();

        getPresenter().detachView();
        getAccountPresenter().detachView();
        getFeedPresenter().detachView();
        getMessageViewModel().detachView();
        // Lets showMessage subscribe again when the view is recreated.
        loaded = false;
        // replyArea is still null when onViewCreated returned early because both ids were missing.
        if (replyArea != null) {
            replyArea.clearReplyFocus();
            // Caches the draft and detaches the reply area's presenter; nothing is sent.
            replyArea.sendMessage();
        }
        RecyclerView recyclerView = getRecyclerView();
        if (recyclerView != null) {
            // Unhooks the adapter, which outlives the view as a field, from the destroyed recycler
            // so it no longer holds that recycler's observer.
            recyclerView.setAdapter(null);
        }

        // Lets the next view scroll to the target comment again.
        scrolledToComment = false;

        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored. Request 1001 comes from launchCamera and 1002
        // from launchFilePicker.
        if (resultCode == Activity.RESULT_OK) {
            if (1001 == requestCode) {
                // The camera wrote to photoUri through EXTRA_OUTPUT, so the result intent is not
                // read; both the stored URI and the query must be present.
                if (searchQuery != null && photoUri != null) {
                    Observable observable = replyArea.uploadPhoto(
                            photoUri,
                            searchQuery,
                            CollectionsKt.listOf(ImageSize.MEDIUM)
                    );
                    if (observable != null) {
                        // Only errors are logged; completion and progress values are dropped.
                        SubscribersKt.subscribeBy(observable, ErrorHandlerKt.getErrorLogger(), (kotlin.jvm.functions.Function0<kotlin.Unit>) () -> kotlin.Unit.INSTANCE, (kotlin.jvm.functions.Function1<Object, kotlin.Unit>) it -> kotlin.Unit.INSTANCE);
                    }
                }
            } else if (1002 == requestCode && data != null) {
                // URI of the picked document; types the helpers class as image or video go through
                // uploadPhoto with a MEDIUM size, anything else through uploadContent.
                Uri uri = data.getData();
                if (uri != null && searchQuery != null) {
                    Context context = getContext();
                    // Without a context a null resolver is passed to getMimeType.
                    String mimeType = UriUtilsKt.getMimeType(uri, context != null ? context.getContentResolver() : null);
                    if (AttachmentUtilsKt.isImageMimeType(mimeType) || AttachmentUtilsKt.isVideoMimeType(mimeType)) {
                        Observable observable = replyArea.uploadPhoto(
                                uri,
                                searchQuery,
                                CollectionsKt.listOf(ImageSize.MEDIUM)
                        );
                        if (observable != null) {
                            SubscribersKt.subscribeBy(observable, ErrorHandlerKt.getErrorLogger(), (kotlin.jvm.functions.Function0<kotlin.Unit>) () -> kotlin.Unit.INSTANCE, (kotlin.jvm.functions.Function1<Object, kotlin.Unit>) it -> kotlin.Unit.INSTANCE);
                        }
                    } else {
                        Observable<UploadProgress> observable = replyArea.uploadContent(uri, searchQuery);
                        if (observable != null) {
                            SubscribersKt.subscribeBy(observable, ErrorHandlerKt.getErrorLogger(), (kotlin.jvm.functions.Function0<kotlin.Unit>) () -> kotlin.Unit.INSTANCE, (kotlin.jvm.functions.Function1<Object, kotlin.Unit>) it -> kotlin.Unit.INSTANCE);
                        }
                    }
                }
            }
        }
        // super is called for every result, handled or not.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Leaves at once, before the reply area is looked up and before super.onViewCreated, when
     * eventId and storyId are both null or empty.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (eventId == null || eventId.length() == 0) {
            if (storyId == null || storyId.length() == 0) {
                getParentFragmentManager().popBackStack();
                return;
            }
        }
        setBottomNavigationVisible(false);

        // Back presses go to closeComments, whose true result marks them as handled.
        setBackHandler(new Function0<Boolean>() {
            @Override
            public final Boolean invoke() {
                return closeComments();
            }
        });

        bindBackButton();

        // The reply and mention areas must be found before applyChosenAlias, setupRecycler and the
        // subscriptions below, which all use them.
        replyArea = view.findViewById(R.id.feed_comments_reply_area);
        mentionArea = view.findViewById(R.id.feed_comments_mention_area);

        applyChosenAlias();
        setupRecycler();

        // The presenter gets eventId when it is non-null, even if empty, otherwise storyId. It is
        // attached before dispatchInitialEvents, which subscribes it to the first event.
        getPresenter().attachView(this, eventId != null ? eventId : storyId != null ? storyId : "", hasReport, messageId);

        dispatchInitialEvents();

        getAccountPresenter().attachView(this);
        getAccountPresenter().loadAccount();

        getFeedPresenter().attachView(this);

        // Mention suggestions are driven by the text searches the reply area emits.
        mentionArea.attach(getMentionPresenter(), replyArea.getOnSearchRelay());

        getMessageViewModel().attachView(this);
        
        // subscribeReplySent, subscribeCardClicks, subscribeCommentClicks and
        // subscribeReplyLaunchActions all add their subscriptions to disposables, so they end in
        // onDestroyView.
        subscribeReplySent();
        subscribeCardClicks();
        initCardMenu();
        subscribeCommentClicks();
        initAnalytics();
        subscribeReplyLaunchActions();

        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void showComments(List<? extends FeedCommentListItem> list, String commentId) {
        // lastItem holds the list's first element (firstOrNull); an empty list gives null, and
        // then only initialLoad and hasReport decide the reply area's visibility and the
        // permission check below is skipped.
        FeedCommentListItem lastItem = (FeedCommentListItem) CollectionsKt.firstOrNull(list);

        if (shouldHideReply(lastItem)) {
            ViewExtensionsKt.hide(replyArea);
        } else {
            ViewExtensionsKt.show(replyArea);
        }

        if (lastItem instanceof FeedCommentListItem.FeedEvent) {
            FeedCommentListItem.FeedEvent item = (FeedCommentListItem.FeedEvent) lastItem;
            // Passes whether the user lacks CanSendFeedComments on this post and whether the
            // post's comments are closed.
            boolean canSendComment = item.getEvent().hasPermission(Permission.CanSendFeedComments.INSTANCE);

            replyArea.showRestrictedOrTurnedOff(!canSendComment, item.getEvent().getCommentsClosed());
        }

        // Only the first list that carries a commentId schedules a scroll; the listener is added
        // before setItems so the layout caused by the new items triggers it.
        if (!scrolledToComment && commentId != null) {
            RecyclerView recyclerView = getRecyclerView();

            if (recyclerView != null) {
                ViewTreeObserver viewTreeObserver = recyclerView.getViewTreeObserver();

                if (viewTreeObserver != null) {
                    viewTreeObserver.addOnGlobalLayoutListener(createScrollListenerFor(commentId));
                }
            }

            scrolledToComment = true;
        }

        // Double cast through a raw List because the adapter takes DiffItem elements.
        getAdapter().setItems((List<DiffItem>) (List) list);
    }

    @Override
    public void showDeleted() {
        closeComments();
    }

    /**
     * Does its work once per view: a non-null query starts the paged thread, while a null query
     * marks the screen as having no thread and hides the reply box without setting loaded, so a
     * later non-null query can still start it.
     */
    @Override
    public void showMessage(final String query) {
        if (!loaded) {
            if (query != null) {
                this.searchQuery = query;

                replyArea.startReply(query);

                Observable onMentionRelay = mentionArea.getOnMentionRelay();
                Function1 mentionListener = new Function1() {
                    @Override
                    public Object invoke(Object value) {
                        // Each picked mention goes into the reply text with a null display text
                        // argument.
                        replyArea.insertMention((Mention) value, null);
                        return Unit.INSTANCE;
                    }
                };
                Disposable disposable = onMentionRelay.subscribe(
                        (Object value) -> forwardMentionEvent(mentionListener, value)
                );
                getDisposables().add(disposable);

                // PublishRelay keeps no past values, so the requests pushed below reach the
                // presenter only if it has subscribed by then; this call therefore comes first.
                // LATEST keeps only the newest pending request while the presenter is busy.
                getPresenter().messageSubscribe(query, loadMoreRelay.toFlowable(BackpressureStrategy.LATEST));

                // With a target message the first request is built around it; otherwise a plain
                // request with code 836, the same code the paging callback uses for newer items.
                String z = messageId;
                if (z != null) {
                    loadMoreRelay.accept(MessageUiEvent.Companion.related(z));
                } else {
                    loadMoreRelay.accept(new MessageUiEvent(null, Integer.valueOf(836), null, null));
                }

                loaded = true;

                // Example: reportId set and messageId null make hasReport and hasNoReport both
                // true, so the reply box is focused; commentMode alone does it too.
                if (commentMode || (hasReport && hasNoReport())) {
                    replyArea.focusReplyArea();
                    showKeyboard();
                }

                // Live updates and the new-comments button are wired only when no target message
                // was given.
                if (hasNoReport()) {
                    setupScrollButton();
                }
            } else {
                // No query means no thread: the list gets the plain background and the reply box
                // goes away.
                RecyclerView recyclerView = getRecyclerView();

                if (recyclerView != null) {
                    BackgroundHelper.setBackgroundColorRes(recyclerView, R.color.background);
                }

                initialLoad = false;
                ViewExtensionsKt.hide(replyArea);
            }
        }
    }

    /**
     * These host callbacks hold no logic; each forwards to a helper of the interface it
     * implements, passing this fragment as the host.
     */
    @Override
    public void launchFragment(
            LaunchBehaviour launchBehaviour,
            NavigationAction fragmentAction,
            Function0<? extends Fragment> createFragment
    ) {
        LaunchActionHost.LaunchActionHelper.navigateTo(this, launchBehaviour, fragmentAction, createFragment);
    }

    @Override
    public void openServiceDocument(FolderClick folderClick, AnalyticsRepository.ScreenAction.Type sourceAction, LaunchBehaviour launchBehaviour) {
        LaunchActionHost.LaunchActionHelper.launchWithScreenAction(this, folderClick, sourceAction, launchBehaviour);
    }

    @Override
    public PreviewAction getServiceDocumentPreviewAction(FolderClick folderClick, Map<String, String> clickerData) {
        return LaunchActionHost.LaunchActionHelper.buildLaunchActionWithProps(this, folderClick, clickerData);
    }

    @Override
    public void openImagePreview(FolderClick folderClickFeedItem, Map<String, String> map, LaunchBehaviour launchBehaviour) {
        LaunchActionHost.LaunchActionHelper.launchWithProps(this, folderClickFeedItem, map, launchBehaviour);
    }

    @Override
    public void handleFolderClick(FolderClick folderClick, boolean shouldTrack, AnalyticsRepository.ScreenAction.Type sourceAction, LaunchBehaviour launchBehaviour) {
        LaunchActionHost.LaunchActionHelper.openFolderAction(this, folderClick, shouldTrack, sourceAction, launchBehaviour);
    }

    @Override
    public PreviewAction getDefaultPreviewAction(FolderClick folderClick, Map<String, String> clickerData) {
        return LaunchActionHost.LaunchActionHelper.buildLaunchAction(this, folderClick, clickerData);
    }

    @SuppressLint("CheckResult")
    public void onOpenLink(String url, String title, boolean external) {
        LaunchActionHost.LaunchActionHelper.onOpenLink(this, url, title, external);
    }

    public void onOpenFeedItem(String url, String title) {
        UrlActionHost.DefaultImpls.onOpenFeedItem(this, url, title);
    }

    /**
     * Forwards its four strings in order to FileActionHelper.openFile; card File actions call it
     * with user id, name, avatar and source.
     */
    public void navigateToProfile(String first, String second, String third, String fourth) {
        FileActionHost.FileActionHelper.openFile(this, first, second, third, fourth);
    }

    @Override
    public void onEditRequested(FeedEventModel model) {
        FeedPostHost.DefaultImpls.editPost(this, model);
    }

    /**
     * A retry is handled the same way as an edit: the post is reopened through editPost.
     */
    @Override
    public void onRetryRequested(FeedEventModel model) {
        FeedPostHost.DefaultImpls.editPost(this, model);
    }

    @Override
    public void sendToRecipient(PostType target, String value) {
        // Forwards the chosen post type and value to FeedPostHost's onPostTypeChosen.
        FeedPostHost.DefaultImpls.onPostTypeChosen(this, target, value);
    }

    public void onCardEdit(FeedEventModel model, boolean editable) {
        FeedPostHost.DefaultImpls.editPost(this, model);
    }

    public void onCardTranslate(TranslateUiRequest request) {
        // Card translation requests go through the comments presenter, the same path comment
        // translations use.
        TranslatablePresenter.TranslationFlows.requestTranslation(getPresenter(), request);
    }

    /**
     * A null resource id shows nothing; -1 is Snackbar.LENGTH_SHORT.
     */
    @Override
    public void showMessage(Integer errorResId) {
        if (errorResId != null) {
            int res = errorResId;
            CoordinatorLayout container = getContainer();
            if (container != null) {
                Snackbar.make(container, res, -1).show();
            }
        }
    }

    /**
     * Long snackbar, since 0 is Snackbar.LENGTH_LONG; the retry button is added only for a
     * non-null callback.
     */
    @Override
    public void showErrorWithRetry(int messageRes, Function0<Unit> retry) {
        CoordinatorLayout container = getContainer();
        if (container != null) {
            Snackbar snackbar = Snackbar.make(container, getString(messageRes), 0);
            if (retry != null) {
                snackbar.setAction(R.string.retry, view -> onRetryClick(retry, view));
            }
            snackbar.show();
        }
    }

    /**
     * Logs the throwable and shows a short snackbar when the container exists.
     */
    @Override
    public void showTranslationError(Throwable error) {
        Timber.e(error, "Error translating");
        CoordinatorLayout container = getContainer();
        if (container != null) {
            Snackbar.make(
                    container,
                    getString(R.string.error_translating_feed_post),
                    -1
            ).show();
        }
    }

    @Override
    public void showTranslationSuccess() {
        Timber.d("Translated");
    }

    /**
     * Quote failures are only logged; the screen carries on without the quote.
     */
    @Override
    public void showQuoteError(Throwable error) {
        Timber.e(error, "Error obtaining quote, swallowing exception.");
    }

    /**
     * replyMode takes precedence: a fragment created with a messageId shows the quote as a reply
     * target even if openEdit was set. Editing also needs a non-null eventId.
     */
    @Override
    public void showQuote(BasicConversationItem conversationItem) {
        String str2 = eventId;
        if (this.replyMode) {
            showReplyTo(conversationItem, null);
        } else if (editMode && str2 != null) {
            handleEvent(new CommentOptionsAction.EditCommentAction(conversationItem, str2));
        }
    }

    /**
     * The retry re-runs dispatchInitialEvents with the same ids.
     */
    @Override
    public void showEmpty() {
        showErrorWithRetry(
                R.string.error_loading_feed_item,
                new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        dispatchInitialEvents();
                        return Unit.INSTANCE;
                    }
                }
        );
    }

    /**
     * The loaded account is handed to the reply area.
     */
    @Override
    public void showAccount(Account account) {
        replyArea.setAccount(account);
    }

    @Override
    public void showError15(Throwable error) {
        Timber.e("Error getting account");
    }

    /**
     * Hides the reply box, clears the list and offers a retry that re-sends the initial events.
     */
    @Override
    public void showError(Throwable error) {
        ViewExtensionsKt.hide(replyArea);
        getAdapter().setItems(CollectionsKt.emptyList()); // the loading row goes: the load has ended
        showErrorWithRetry(
                R.string.error_loading_feed_item,
                new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        dispatchInitialEvents();
                        return Unit.INSTANCE;
                    }
                }
        );
        Timber.e(error, "Error loading items");
    }

    /**
     * Only shows the short link-copied snackbar, and only when the container exists.
     */
    @Override
    public void dismissMenu() {
        CoordinatorLayout container = getContainer();
        if (container != null) {
            Snackbar.make(container, R.string.link_copied_toast, -1).show();
        }
    }

    /**
     * Loads the comment into the reply area for editing and raises the keyboard.
     */
    @Override
    public void handleEvent(CommentOptionsAction.EditCommentAction uiEvent) {
        replyArea.editMessage(uiEvent.getMessage());
        showKeyboard();
    }

    /**
     * true shows the button, subject to the five-second throttle in showNewCommentsButton; false
     * hides it at once.
     */
    @Override
    public void showNewComments(boolean loading) {
        if (loading) {
            showNewCommentsButton();
        } else {
            getBinding().newCommentsButton.hide();
        }
    }

    /**
     * Any fragment opened with a reportId counts as moderator.
     */
    @Override
    public boolean isModerator() {
        return reportId != null;
    }

    @Override
    public FeedEventDetailFragment getNavigator() {
        return this;
    }

    @Override
    public ConfigManager getPreferences() {
        return getConfigManager();
    }

    @Override
    public SyncManager getDataManager2() {
        return getDataManager();
    }

    /**
     * These getters return the public fields as they are, so each gives null until its field is
     * set.
     */
    public final FeedCommentsPresenter getPresenter() {
        return this.presenter;
    }

    @Override
    public MessageViewModel getMessageViewModel() {
        return this.commentPresenter;
    }

    public final AccountPresenter getAccountPresenter() {
        return this.accountPresenter;
    }

    public final FeedListViewBinder getAdapter() {
        return this.adapter;
    }

    public final MentionSearchPresenter getMentionPresenter() {
        return this.mentionPresenter;
    }

    @Override
    public PublishRelay<CardMenuActionClick> getEventRelay() {
        return cardMenuRelay;
    }

    @Override
    public FeedEventPresenter getFeedPresenter() {
        return cardMenuPresenter;
    }

    /**
     * Returns the ClientActionHandler used for client-action cards.
     */
    @Override
    public ClientActionHandler getNavigator2() {
        return clientActionService;
    }

    @Override
    public FolderAnalyticsRecorder getFolderAnalyticsRecorder() {
        return folderAnalyticsRecorder;
    }

    @Override
    public PostAnalyticsRecorder getPostAnalytics() {
        return feedAnalyticsRecorder;
    }

    @Override
    public PublishRelay<CommentOptionsAction> getActions() {
        return bottomSheetRelay;
    }

    @Override
    public void requestAuthentication(final Mode mode, final boolean showPin, final Function1<? super AuthResult.Success, Unit> onSuccess, final Function1<? super AuthResult.Error, Unit> onError) {
        LaunchActionHost.LaunchActionHelper.changeMode(this, mode, showPin, onSuccess, onError);
    }

    /**
     * Each call creates a new listener; it removes itself after its first layout with a non-empty
     * id.
     */
    @SuppressLint("CheckResult")
    private final ScrollToCommentListener createScrollListenerFor(final String str) {
        return new ScrollToCommentListener(str, this);
    }

    /**
     * Example: shown at t=0 s, a call at t=3 s finds t=0+5 s still in the future and is skipped
     * without updating the timestamp; a call at t=6 s shows the button and sets the timestamp to
     * now.
     */
    private final void showNewCommentsButton() {
        DateTime lastShown = this.lastNewCommentShown;
        boolean shownRecently = false;
        if (lastShown != null) {
            DateTime endOfDay = lastShown.plusSeconds(5);
            shownRecently = endOfDay != null && endOfDay.isAfterNow();
        }
        if (lastNewCommentShown != null && shownRecently) {
            Timber.d("We've shown the new comments button too recently.");
        } else {
            getBinding().newCommentsButton.show();
            lastNewCommentShown = DateTime.now();
        }
    }

    /**
     * Shows the quoted comment, closes any open suggestion list, inserts the mention with its FULL
     * display text when one is given and restarts mention search; the keyboard opens only when no
     * messageId was given.
     */
    private final void showReplyTo(BasicConversationItem item, Mention mention) {
        replyArea.showQuote(item);
        mentionArea.hideMentions();
        if (mention != null) {
            replyArea.insertMention(mention, mention.getTextForDisplayMode(Mentionable.MentionDisplayMode.FULL));
        }

        mentionArea.startPresenter();

        if (hasNoReport()) {
            showKeyboard();
        }
    }

    /**
     * Any document type may be chosen; the result returns to onActivityResult as request 1002.
     */
    private final void launchFilePicker() {
        String[] mimetypes = new String[] { "*/*" };

        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimetypes);

        startActivityForResult(intent, 1002);
    }

    /**
     * Sets the adapter, hides the reply area entirely for reports, then hands the adapter the
     * click relays and two callbacks: one opening the comment filter sheet, one turning paging
     * requests into MessageUiEvent values.
     */
    private final void setupRecycler() {
        RecyclerView recyclerView = getRecyclerView();
        if (recyclerView != null) {
            recyclerView.setAdapter(getAdapter());
        }

        replyArea.setVisibility(hasReport ? View.GONE : View.VISIBLE);

        getAdapter().attachAdapter(
                new RecyclerView.RecycledViewPool(),
                cardClickRelay,
                queryRelay,
                commentClickRelay,
                new Function1() {
                    @Override
                    public Object invoke(Object value) {
                        CommentRelevancy commentRelevancy = (CommentRelevancy) value;
                        // RelevancyUpdateAction pushes the chosen relevancy back into
                        // loadMoreRelay as a fresh request.
                        CommentFilterSheet.FACTORY.create(commentRelevancy, new RelevancyUpdateAction(FeedEventDetailFragment.this))
                                .show(getParentFragmentManager(), CommentFilterSheet.TAG);
                        return Unit.INSTANCE;
                    }
                },
                new Function3() {
                    @Override
                    public Object invoke(Object first, Object second, Object third) {
                        // Example: isNewer true gives code 836 and false gives 837; the request
                        // carries the message id, the time bound and the presenter's current
                        // relevancy.
                        String messageId = (String) first;
                        DateTime upTo = (DateTime) second;
                        boolean isNewer = (Boolean) third;
                        MessageUiEvent event = new MessageUiEvent(
                                upTo,
                                Integer.valueOf(isNewer ? 836 : 837),
                                messageId,
                                getPresenter().getRelevancy()
                        );

                        loadMoreRelay.accept(event);
                        return Unit.INSTANCE;
                    }
                }
        );

        RecyclerView recyclerView2 = getRecyclerView();
        if (recyclerView2 != null) {
            Context context = requireContext();
            recyclerView2.setLayoutManager(new NonPredictiveAnimationLinearLayoutManager(context));
        }
    }

    /**
     * Examples: initialLoad true, no report and a post card that is not deleted give shown;
     * reportId set gives hidden; after a null query, hidden. isDeleted is compared with
     * Boolean.TRUE, so a null value counts as not deleted.
     */
    private final boolean shouldHideReply(FeedCommentListItem item) {
        if (!initialLoad || hasReport) {
            return true;
        }

        return (item instanceof FeedCommentListItem.FeedEvent)
                && Boolean.TRUE.equals(((FeedCommentListItem.FeedEvent) item).getEvent().isDeleted());
    }

    /**
     * The subscription lives in disposables, so the sheet's commands are handled until
     * onDestroyView. Each command is recorded as the last used action before it is acted on;
     * commands that are neither camera, file nor gif are only recorded.
     */
    private final void subscribeActionSheet(CommentActionsSheet sheet) {
        Observable observable = sheet.getCommands();
        Function1 listener = new Function1() {
            @Override
            public Object invoke(Object value) {
                ChatCommand result = (ChatCommand) value;
                getDataManager().setLastUsedAction(result.getCommand());
                if (result.isCamera()) {
                    requestCameraPermission();
                } else if (result.isFile()) {
                    launchFilePicker();
                } else if (result.isGif()) {
                    replyArea.showGifSearch();
                    showKeyboard();
                }
                return Unit.INSTANCE;
            }
        };
        Disposable disposable = observable.subscribe(
                (Object value) -> forwardActionResult(listener, value)
        );

        getDisposables().add(disposable);
    }

    /**
     * Asks the presenter for live conversation updates and makes the new-comments button scroll to
     * the bottom.
     */
    private final void setupScrollButton() {
        getPresenter().subscribeConversationUpdates();

        getBinding()
                .newCommentsButton
                .setOnClickListener(view -> onScrollButtonClick(this, view));
    }

    /**
     * Static click target for the snackbar retry button; it runs the callback given to
     * showErrorWithRetry.
     */
    private static final void onRetryClick(Function0 function0, View view) {
        function0.invoke();
    }

    /**
     * Does nothing when no app handles image capture or the image file cannot be created.
     */
    private final void launchCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(requireContext().getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                Context context = requireContext();
                photoFile = FileHelper.createImageFile(context);
            } catch (IOException e) {
                Timber.e(e, "Error creating file");
                // Error occurred while creating the File
            }

            // Continue only if the File was successfully created
            if (photoFile != null) {
                String filePath = photoFile.getAbsolutePath();
                Uri photoURI = FileUtilsKt.getUriForFile(new File(filePath), requireContext());
                // Stored before launch because the result for request 1001 is handled without
                // reading a URI from the returned intent.
                photoUri = photoURI;

                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                // The ClipData together with the write grant lets the camera app write to this
                // content URI.
                if (AndroidVersionKt.isAtLeastLollipop()) {
                    takePictureIntent.setClipData(
                            ClipData.newUri(
                                    requireContext().getContentResolver(),
                                    "A photo",
                                    photoUri
                            )
                    );
                }

                takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                startActivityForResult(takePictureIntent, 1001);
            }
        }
    }

    /**
     * OK starts the camera; NEVER shows a short snackbar with a settings button; any other result
     * does nothing.
     */
    private final void requestCameraPermission() {
        Function1 handleResult = new Function1() {
            @Override
            public Object invoke(Object value) {
                PermissionResult accepted = (PermissionResult) value;
                if (accepted == PermissionResult.OK) {
                    launchCamera();
                } else if (accepted == PermissionResult.NEVER) {
                    Context context = getContext();
                    Context applicationContext = context != null ? context.getApplicationContext() : null;
                    // The app name fills the message when the application is a
                    // BuildConfigApplication; otherwise null is passed as the format argument.
                    String error = getString(
                            R.string.read_storage_share_permission_required,
                            applicationContext instanceof BuildConfigApplication ? ((BuildConfigApplication) applicationContext).getAppName() : null
                    );

                    final CoordinatorLayout container = getContainer();
                    if (container != null) {
                        Snackbar
                                .make(container, error, -1)
                                .setAction(R.string.settings, view -> {
                                    openAppSettings();
                                })
                                .show();
                    }
                }
                return Unit.INSTANCE;
            }
        };
        requestPermission(handleResult, Manifest.permission.CAMERA);
    }

    /**
     * Clears the chosen alias in both the shared state and the reply area, hides the keyboard and
     * pops the back stack; returns true every time so the back press counts as handled.
     */
    public final boolean closeComments() {
        getChooseAliasState().clear();
        replyArea.updateAliasId(null);
        hideKeyboard();
        FragmentManager fm = getFragmentManager();
        if (fm != null) {
            fm.popBackStack();
        }
        return true;
    }

    /**
     * Narrowing bridge: only FeedEventDetailBinding instances may be passed, or the cast fails.
     */
    public ViewBinding bindViewBinding(ViewBinding viewBinding) {
        return bindViewBindingTyped((FeedEventDetailBinding) viewBinding);
    }

    public FeedEventDetailBinding bindViewBindingTyped(FeedEventDetailBinding binding) {
        return BindingHolder.DefaultImpls.bind(this, binding);
    }

    @Override
    public FeedEventDetailBinding getBinding() {
        return BindingHolder.DefaultImpls.getBinding(this);
    }

    @Override
    public FeedEventDetailBinding getBindingOrNull() {
        return BindingHolder.DefaultImpls.getBindingOrNull(this);
    }

    /**
     * Static adapters that call the stored Kotlin function with the emitted value; each
     * subscription kind below has its own.
     */
    private static final void forwardMentionEvent(Function1 tmp, Object p0) {
        tmp.invoke(p0);
    }

    /**
     * With no selected alias the reply area keeps whatever alias it already has.
     */
    private final void applyChosenAlias() {
        AliasSenderItem alias = getChooseAliasState().getSelectedAlias();
        if (alias != null) {
            replyArea.updateAliasId(alias.getAliasId());
        }
    }

    /**
     * Back button taps close the screen the same way a system back press does; without a
     * back_button view nothing is wired.
     */
    private final void bindBackButton() {
        View view = getView();
        if (view != null) {
            View backButton = view.findViewById(R.id.back_button);
            if (backButton != null) {
                CompositeDisposable compositeDisposable = getDisposables();
                Observable observable = RxView.clicks(backButton);
                Function1 listener = new Function1() {
                    @Override
                    public Object invoke(Object value) {
                        closeComments();
                        return Unit.INSTANCE;
                    }
                };
                Disposable disposable = observable.subscribe(
                        (Object value) -> forwardBackClick(listener, value)
                );
                compositeDisposable.add(disposable);
            }
        }
    }

    private static final void forwardBackClick(Function1 tmp, Object p0) {
        tmp.invoke(p0);
    }

    /**
     * Static click target for the new-comments button.
     */
    private static final void onScrollButtonClick(FeedEventDetailFragment this_ScrollToBottom, View view) {
        this_ScrollToBottom.scrollToBottom();
    }

    private static final void forwardCardEvent(Function1 tmp, Object p0) {
        tmp.invoke(p0);
    }

    private static final void forwardCommentEvent(Function1 tmp, Object p0) {
        tmp.invoke(p0);
    }

    private static final void forwardReplySent(Function1 tmp, Object p0) {
        tmp.invoke(p0);
    }

    private static final void forwardLaunchAction(Function1 tmp, Object p0) {
        tmp.invoke(p0);
    }

    private static final void forwardActionResult(Function1 tmp, Object p0) {
        tmp.invoke(p0);
    }

    /**
     * True when no messageId was given; reportId plays no part.
     */
    private final boolean hasNoReport() {
        return messageId == null;
    }

    /**
     * Example: reportId "r1" and eventId "e1" give Comment("r1"); eventId alone gives FeedEvent;
     * storyId alone gives Sync. A quote request follows with quoteId, or else messageId, and none
     * is sent when both are null.
     */
    private final void dispatchInitialEvents() {
        String eventId = this.eventId;
        String storyId = this.storyId;
        String reportId = this.reportId;
        String quoteId =  this.quoteId;
        String messagId = this.messageId;

        FeedEventUiEvent event = null;
        if (reportId != null) {
            event = new FeedEventUiEvent.Comment(reportId);
        } else if (eventId != null) {
            event = new FeedEventUiEvent.FeedEvent(eventId);
        } else if (storyId != null) {
            event = new FeedEventUiEvent.Sync(storyId);
        }

        getPresenter().feedEventSubscribe(Flowable.just(event));

        if (quoteId != null) {
            getPresenter().feedEventSubscribeQuote(
                    Flowable.just(
                            new QuoteUiEvent(quoteId)
                    )
            );
        } else if (messagId != null) {
            getPresenter().feedEventSubscribeQuote(
                    Flowable.just(
                            new QuoteUiEvent(messagId)
                    )
            );
        }
    }

    /**
     * Card menu clicks on cardMenuRelay are handled by FeedPostHost's default subscription.
     */
    public void initCardMenu() {
        FeedPostHost.DefaultImpls.subscribeCardMenu(this);
    }

    /**
     * Dispatches each adapter comment action by type; action types not listed here are ignored.
     */
    private final void subscribeCommentClicks() {
        CompositeDisposable compositeDisposable = getDisposables();
        Observable observable = commentClickRelay;
        Function1 listener = new Function1() {
            @Override
            public Object invoke(Object value) {
                MessageAction click = (MessageAction) value;
                if (click instanceof MessageAction.MessageToggle) {
                    MessageAction.MessageToggle clickData = (MessageAction.MessageToggle) click;
                    // Likes or unlikes according to the toggle's enabled flag.
                    getMessageViewModel().likeMessage(clickData.getMessageId(), clickData.getEnabled());
                } else if (click instanceof MessageAction.MentionClicked) {
                    MessageAction.MentionClicked clickData = (MessageAction.MentionClicked) click;
                    // Tapping a mention opens a reply to that comment with the mention prefilled.
                    showReplyTo(clickData.getMessage(), clickData.getMention());
                } else if (click instanceof MessageAction.MessageSelected) {
                    MessageAction.MessageSelected clickData = (MessageAction.MessageSelected) click;
                    EventBus rxEventBus = getRxEventBus();
                    // Opens the list of users who liked that comment.
                    FragmentNavigationAction navigate = new FragmentNavigationAction(
                            FeedCommentLikeUsersFragment.Companion.newInstance(clickData.getMessageId())
                    );
                    rxEventBus.post(navigate);
                } else if (click instanceof MessageAction.CommentClicked) {
                    MessageAction.CommentClicked clickData = (MessageAction.CommentClicked) click;
                    EventBus rxEventBus = getRxEventBus();
                    // Posts the comment together with its event on the bus.
                    CommentBottomSheetAction action = new CommentBottomSheetAction(
                            clickData.getComment(),
                            clickData.getComment().getEvent()
                    );
                    rxEventBus.post(action);
                }  else if (click instanceof MessageAction.RetryClicked) {
                    MessageAction.RetryClicked clickData = (MessageAction.RetryClicked) click;
                    String conversationId = clickData.getItem().getConversationId();
                    // Resends only when the failed item has a conversation id.
                    if (conversationId != null) {
                        getMessageViewModel().sendMessage(conversationId, clickData.getItem(), true);
                    }
                } else if (click instanceof MessageAction.AuthorClicked) {
                    EventBus rxEventBus = getRxEventBus();
                    ContactDetailAction action = new ContactDetailAction(
                            ContactDetailAction.Origin.FROM_FEED,
                            ((MessageAction.AuthorClicked) click).getUserId(),
                            null
                    );
                    rxEventBus.post(action);
                } else if (click instanceof MessageAction.GifPreview) {
                    MessageAction.GifPreview clickData = (MessageAction.GifPreview) click;
                    EventBus rxEventBus = getRxEventBus();
                    LightboxAction image = new LightboxAction(
                            clickData.getMedia(),
                            clickData.getView(),
                            clickData.getSelectedId(),
                            false,
                            false,
                            null,
                            56,
                            null
                    );
                    rxEventBus.post(image);
                } else if (click instanceof MessageAction.AttachmentClicked) {
                    MessageAction.AttachmentClicked attachment = (MessageAction.AttachmentClicked) click;
                    EventBus rxEventBus = getRxEventBus();
                    // The attachment's file name fills both the second and third arguments.
                    PreviewAction action = new PreviewAction(
                            attachment.getUrl(),
                            attachment.getAttachment().getFileName(),
                            attachment.getAttachment().getFileName(),
                            attachment.getAttachment().getMimeType(),
                            attachment.getAttachment().getExtension(),
                            null,
                            false,
                            false,
                            null,
                            480,
                            null
                    );
                    rxEventBus.post(action);
                } else if (click instanceof MessageAction.TranslateRequested) {
                    MessageAction.TranslateRequested clickData = (MessageAction.TranslateRequested) click;
                    TranslatablePresenter.TranslationFlows.requestTranslation(getPresenter(), clickData.getRequest());
                } else if (click instanceof MessageAction.MessageFocused) {
                    MessageAction.MessageFocused clickData = (MessageAction.MessageFocused) click;
                    // Focusing a message reverts its translation.
                    TranslatablePresenter.TranslationFlows.removeTranslation(getPresenter(), clickData.getMessageId());
                } else if (click instanceof MessageAction.Ignore) {
                    // The explainer sheet is shown under CommentOptionsSheet's tag.
                    IconExplainerFragment.Companion.create().show(getParentFragmentManager(), CommentOptionsSheet.TAG);
                }
                return Unit.INSTANCE;
            }
        };

        Disposable disposable = observable.subscribe(
                (Object value) -> forwardCommentEvent(listener, value)
        );
        compositeDisposable.add(disposable);
    }

    /**
     * After each send, schedules a scroll to the sent message on the next layout; a model without
     * a message yields a null id, for which ScrollToCommentListener does not scroll.
     */
    private final void subscribeReplySent() {
        CompositeDisposable compositeDisposable = getDisposables();
        Observable observable = replyArea.getOnSentObservable();
        final Function1 listener = new Function1() {
            @Override
            public Object invoke(Object value) {
                MessageSentUiModel model = (MessageSentUiModel) value;
                Message message = model.getMessage();
                Timber.d("Setting scroll ID to " + (message != null ? message.getId() : null));

                View view = getRecyclerView();
                if (view != null) {
                    ViewTreeObserver vto = view.getViewTreeObserver();
                    if (vto != null) {
                        Message message1 = model.getMessage();
                        vto.addOnGlobalLayoutListener(
                                createScrollListenerFor(
                                        message1 != null ? message1.getId() : null
                                )
                        );
                    }
                }
                return Unit.INSTANCE;
            }
        };
        Disposable disposable = observable.subscribe(
                (Object value) -> forwardReplySent(listener, value)
        );
        compositeDisposable.add(disposable);
    }

    /**
     * Dispatches each card action by type; unmatched ones are logged at verbose level.
     */
    private final void subscribeCardClicks() {
        CompositeDisposable compositeDisposable = getDisposables();
        Observable observable = cardClickRelay;
        final Function1 listener = new Function1() {
            @Override
            public Object invoke(Object value) {
                CardAction action = (CardAction) value;
                Timber.Forest logger = Timber.Forest;
                logger.d("Card clicked " + action);

                if (action instanceof CardAction.Post.Comment) {
                    CardAction.Post.Comment localAction = (CardAction.Post.Comment) action;
                    // Comment taps focus the reply box only when the event allows commenting.
                    if (localAction.getEvent().canComment()) {
                        replyArea.focusReplyArea();
                        showKeyboard();
                    }
                } else if (action instanceof CardAction.Post.Like) {
                    CardAction.Post.Like localAction = (CardAction.Post.Like) action;
                    getFeedPresenter().like(
                            localAction.getEvent(),
                            localAction.getReaction()
                    );
                } else if (action instanceof CardAction.Post.Edit) {
                    CardAction.Post.Edit localAction = (CardAction.Post.Edit) action;
                    onCardEdit(localAction.getEvent(), localAction.isEditable());
                } else if (action instanceof CardAction.Post.Translate) {
                    onCardTranslate(((CardAction.FeedEventAction.TranslateEventAction) action).getTranslateUiRequest());
                } else if (action instanceof CardAction.Post.ShowViewers) {
                    EventBus rxEventBus = getRxEventBus();
                    String eventId = ((CardAction.Post.ShowViewers) action).getEvent().getEventId();
                    // Viewers are opened by event id only.
                    rxEventBus.post(new FeedUsersAction(eventId));
                } else if (action instanceof CardAction.Post.ShowReactions) {
                    EventBus rxEventBus = getRxEventBus();
                    FragmentNavigationAction navigate = new FragmentNavigationAction(
                            ReactionsPagerFragment.Companion.newInstance(((CardAction.Post.ShowReactions) action).getEvent())
                    );
                    rxEventBus.post(navigate);
                } else if (action instanceof CardAction.Post.ChooseAlias) {
                    getRxEventBus().post(DefaultNavigationAction.INSTANCE);
                } else if (action instanceof CardAction.Post.ToggleTranslation) {
                    TranslatablePresenter.TranslationFlows.removeTranslation(getPresenter(), ((CardAction.Post.ToggleTranslation) action).getEvent().getEventId());
                } else if (action instanceof CardAction.Post.Boost) {
                    EventBus rxEventBus = getRxEventBus();
                    NavigationHostFragmentAction navigate = new NavigationHostFragmentAction(
                            BoostPostFragment.FACTORY.create(((CardAction.Post.Boost) action).getEvent()),
                            BoostPostFragment.FACTORY.getFragmentName()
                    );
                    rxEventBus.post(navigate);
                } else if (action instanceof CardAction.Content.Poll) {
                    getFeedPresenter().vote(((CardAction.Content.Poll) action).getPoll());
                } else if (action instanceof CardAction.Content.Profile) {
                    EventBus rxEventBus = getRxEventBus();
                    ContactDetailAction navigate = new ContactDetailAction(
                            ContactDetailAction.Origin.FROM_FEED,
                            ((CardAction.Content.Profile) action).getUserId(),
                            null
                    );
                    rxEventBus.post(navigate);
                } else if (action instanceof CardAction.Content.ClientAction) {
                    CardAction.Content.ClientAction localAction = (CardAction.Content.ClientAction) action;
                    ClientActionHandler.handleClientAction$default(
                            getNavigator2(),
                            localAction.getType(),
                            localAction.getPayload(),
                            null,
                            4,
                            null
                    );
                } else if (action instanceof CardAction.Content.Images) {
                    EventBus rxEventBus = getRxEventBus();
                    CardAction.Content.Images localAction = (CardAction.Content.Images) action;
                    LightboxAction image = new LightboxAction(
                            localAction.getImages(),
                            localAction.getView(),
                            localAction.getSelectedId(),
                            false,
                            false,
                            null,
                            56,
                            null
                    );
                    rxEventBus.post(image);
                } else if (action instanceof CardAction.Content.FeedItem) {
                    CardAction.Content.FeedItem localAction = (CardAction.Content.FeedItem) action;
                    onOpenFeedItem(
                            localAction.getUrl(),
                            localAction.getTitle()
                    );
                } else if (action instanceof CardAction.Content.Link) {
                    CardAction.Content.Link localAction = (CardAction.Content.Link) action;
                    onOpenLink(
                            localAction.getUrl(),
                            localAction.getTitle(),
                            localAction.isExternal()
                    );
                } else if (action instanceof CardAction.Content.WebPage) {
                    EventBus rxEventBus = getRxEventBus();
                    CardAction.Content.WebPage localAction = (CardAction.Content.WebPage) action;
                    WebViewAction externalUrl = new WebViewAction(
                            localAction.getUrl(),
                            localAction.getTitle(),
                            false,
                            localAction.getId(),
                            localAction.getType(),
                            localAction.isShareable(),
                            localAction.getHeaders(),
                            false,
                            132,
                            null
                    );
                    rxEventBus.post(externalUrl);
                } else if (action instanceof CardAction.Content.SecureWebPage) {
                    // The token is passed only when the data manager has one; otherwise null goes
                    // to createWithToken.
                    String beamToken = getDataManager().hasBeamToken() ? getDataManager().getBeamToken() : null;
                    EventBus rxEventBus = getRxEventBus();
                    CardAction.Content.SecureWebPage localAction = (CardAction.Content.SecureWebPage) action;

                    WebViewAction externalUrl = WebViewAction.Companion.createWithToken(
                            localAction.getUrl(),
                            localAction.getTitle(),
                            beamToken,
                            localAction.getId()
                    );
                    rxEventBus.post(externalUrl);
                } else if (action instanceof CardAction.Content.File) {
                    CardAction.Content.File localAction = (CardAction.Content.File) action;
                    navigateToProfile(
                            localAction.getUserId(),
                            localAction.getName(),
                            localAction.getAvatar(),
                            localAction.getSource()
                    );
                } else if (action instanceof CardAction.Content.Upgrade) {
                    getRxEventBus().post(new UpgradeNowAction(true));
                } else {
                    logger.v("Unhandled action: " + action);
                }
                return Unit.INSTANCE;
            }
        };

        Disposable disposable = observable.subscribe(
                (Object value) -> forwardCardEvent(listener, value)
        );
        compositeDisposable.add(disposable);
    }

    /**
     * Maps reply-area launch actions. A null action is ignored. DENIED leaves the screen through
     * popBackStack().
     */
    private final void subscribeReplyLaunchActions() {
        CompositeDisposable compositeDisposable = getDisposables();
        Observable observable = replyArea.getOnLaunchActionObservable();
        final Function1 listener = new Function1() {
            @Override
            public Object invoke(Object value) {
                BaseReplyArea.ReplyAction launchAction = (BaseReplyArea.ReplyAction) value;
                if (launchAction == null) {
                    return Unit.INSTANCE;
                }

                // Values without a case here fall through and do nothing.
                switch (launchAction) {
                    case DENIED:
                        // Uses the parent fragment manager, which holds this fragment's own back
                        // stack entry.
                        getParentFragmentManager().popBackStack();
                        break;

                    case CAMERA:
                        requestCameraPermission();
                        break;

                    case GALLERY:
                        launchFilePicker();
                        break;

                    case SUPER_POWERS:
                        // The sheet offers a single gif action; subscribeActionSheet runs before
                        // show so no command is missed, and the sheet lives in the child fragment
                        // manager.
                        String gif = getString(R.string.gif_search);

                        List<Action> actions = CollectionsKt.listOf(
                                new Action(gif, "gif", null, "gif")
                        );

                        CommentActionsSheet.Companion companion = CommentActionsSheet.Companion;
                        CommentActionsSheet sheet = companion.newInstance(R.string.comment_actions_title, actions, false);
                        subscribeActionSheet(sheet);
                        sheet.show(getChildFragmentManager(), companion.getTAG());
                        break;
                }
                return Unit.INSTANCE;
            }
        };

        Disposable disposable = observable.subscribe((Object p0) -> forwardLaunchAction(listener, p0));
        compositeDisposable.add(disposable);
    }

    public void initAnalytics() {
        // Binds the message menu handling with this fragment as host.
        MessageMenuHost.MessageMenuBinder.bind(this);
    }

    /**
     * Creates configured instances and builds their tags; only the static factory field and the
     * marker constructor can make one.
     */
    public static final class Factory {
        /**
         * Example: openReply false with messageId "m1" still sets replyMode, so the quoted message
         * opens as a reply target.
         */
        public final FeedEventDetailFragment newInstance(String eventId, String storyId, String reportId, String quoteId, String messageId, boolean openReply, boolean openEdit, boolean openComments) {
            FeedEventDetailFragment f = new FeedEventDetailFragment();

            f.eventId = eventId;
            f.storyId = storyId;
            f.reportId = reportId;
            f.quoteId = quoteId;
            f.messageId = messageId;
            f.replyMode = openReply || messageId != null;
            f.editMode = openEdit;
            f.commentMode = openComments;

            return f;
        }

        /**
         * Example: eventId "e1" and forReview true give
         * "app.feed.conversation.FeedEventDetailFragmente1true"; a null eventId appends the text
         * null.
         */
        public final String buildTag(String eventId, boolean forReview) {
            StringBuilder sb = new StringBuilder();
            sb.append(TAG);
            sb.append(eventId);
            sb.append(forReview);
            return sb.toString();
        }

        private Factory() {
        }

        /**
         * The marker argument is ignored; it only delegates to the private constructor.
         */
        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Each set mask bit replaces one id with null: 1 eventId, 2 storyId, 4 reportId, 8
         * quoteId, 0x10 messageId. Example: mask 0x12 nulls storyId and messageId, so replyMode
         * then follows openReply alone. The booleans and marker pass through unchanged.
         */
        public static FeedEventDetailFragment newInstanceWithDefaults(Factory factory, String eventId, String storyId, String reportId, String quoteId, String messageId, boolean openReply, boolean openEdit, boolean openComments, int mask, Object marker) {
            return factory.newInstance(
                    (mask & 1) != 0 ? null : eventId,
                    (mask & 2) != 0 ? null : storyId,
                    (mask & 4) != 0 ? null : reportId,
                    (mask & 8) != 0 ? null : quoteId,
                    (mask & 0x10) != 0 ? null : messageId,
                    openReply,
                    openEdit,
                    openComments
            );
        }
    }
}
