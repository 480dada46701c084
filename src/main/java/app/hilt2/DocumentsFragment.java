/*
 * Hosts the document list for one conversation and connects the adapter with the
 * DocumentsPresenter and the DownloadPresenter. The conversation id comes from newInstance, or
 * from the arguments in onCreate. onCreateView attaches both presenters, installs the adapter,
 * subscribes to its relays, starts the document query, and binds load-more events before sending a
 * first one. Adapter load-more signals become MediaUiAction values on mediaActionRelay, which the
 * presenter turns into syncs; attachment clicks are posted as PreviewAction events. onDestroyView
 * clears the subscriptions and detaches both presenters, so the view-side steps repeat each time
 * the view is rebuilt.
 */
package app.hilt2;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import app.conversation.ConversationContent;
import app.conversation.media.ConversationView;
import app.conversation.media.MediaUiAction;
import app.download2.AttachmentOpener;
import app.download2.DownloadPresenter;
import app.download2.DownloadView;
import logging.Logger;
import app.media.MediaFragment;
import app.preview.PreviewAction;
import com.jakewharton.rxrelay2.PublishRelay;

import com.google.android.material.snackbar.Snackbar;
import com.welleno.android.calderstewart.R;
import com.welleno.android.ui.widget.NonPredictiveAnimationLinearLayoutManager;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public final class DocumentsFragment extends HiltFragmentBase implements ConversationView, AttachmentOpener, DownloadView {
    /**
     * Shared factory; its newInstance creates the screen with the conversation id stored in the
     * arguments.
     */
    public static final DocumentsFragmentFactory factory = new DocumentsFragmentFactory(null);
    private final String tag;
    /**
     * Stays null when no id was supplied, which makes onCreateView leave the screen.
     */
    private String conversationId;
    /**
     * This field and the next two public ones are filled by DocumentsFragmentInjector; their
     * getters throw if they are read before that.
     */
    public DocumentsPresenter documentsPresenter;
    public DownloadPresenter downloadPresenter;
    public View container;
    public DocumentAdapter documentAdapter;
    private RecyclerView searchResults;
    private View noResultsView;
    /**
     * Holds the adapter relay subscriptions; onDestroyView clears it rather than disposing it, so
     * it can take new subscriptions when the view is recreated.
     */
    private final CompositeDisposable disposables;
    /**
     * Carries load-more requests to the presenter; a PublishRelay drops values sent while nothing
     * is subscribed.
     */
    private final PublishRelay<MediaUiAction> mediaActionRelay;
    /**
     * Holds the fully qualified class name of MediaFragment.
     */
    public static final String targetClassName = MediaFragment.class.getName();

    public DocumentsFragment() {
        this.tag = "DocumentFragment";
        this.disposables = new CompositeDisposable();
        final PublishRelay<MediaUiAction> e = PublishRelay.create();
        Intrinsics.checkNotNullExpressionValue(e, "create<MediaUiAction>()");
        this.mediaActionRelay = e;
    }

    private final void bindActions() {
        // Subscribes to both adapter relays; the subscriptions live in disposables until
        // onDestroyView.
        this.disposables.add(this.getDocumentAdapter().getLoadMoreRelay().subscribe(o -> invokeActionSubscriber(o)));
        this.disposables.add(this.getDocumentAdapter().getAttachmentClicks().subscribe(o -> invokeEventSubscriber(o)));
    }

    // Asks for the next page of the current conversation's documents.
    private void invokeActionSubscriber(final Integer count) {
        // The item count from the adapter is not used; each request carries only the conversation
        // id, so every signal asks the presenter to sync the same conversation.
        String id = this.conversationId;
        if (id == null) {
            Intrinsics.throwUninitializedPropertyAccessException("conversationId");
            id = null;
        }
        this.mediaActionRelay.accept(new MediaUiAction(id));
    }

    private void invokeEventSubscriber(final ConversationContent content) {
        Intrinsics.checkNotNullExpressionValue(content, "it");
        // A clicked document is sent to the preview flow rather than downloaded here.
        this.shareAttachment(content);
    }

    public void setContainer(final View container) {
        Intrinsics.checkNotNullParameter(container, "<set-?>");
        this.container = container;
    }

    @Override
    public void onDownloadComplete(final Uri uri, final String s) {
        Intrinsics.checkNotNullParameter(uri, "attachmentUri");
        // Opens the finished download through the AttachmentOpener default behaviour, passing the
        // uri and the second argument.
        AttachmentOpener.AttachmentOpenerDefaults.openAttachment$default(this, uri, s, null, 4, null);
    }

    @Override
    public void showItems(final List<ConversationContent> content) {
        Intrinsics.checkNotNullParameter(content, "content");
        // noResultsView is set in onCreateView, so this must not be called before the view exists.
        View view = noResultsView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("noResults");
            view = null;
        }

        // An empty list shows the no-results view; any other list hides it.
        view.setVisibility((content.isEmpty() ? View.VISIBLE : View.GONE));
        this.getDocumentAdapter().setItems(content);
        // A full refresh is needed because setItems swaps the adapter's list without notifying it.
        this.getDocumentAdapter().notifyDataSetChanged();
    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        final Bundle arguments = this.getArguments();
        // Reads the id back from the arguments, so a fragment recreated through its no-arg
        // constructor still knows its conversation.
        if (arguments != null && arguments.getString("conversationId") != null) {
            this.setConversationId(arguments.getString("conversationId"));
        }
        // Stable ids let RecyclerView match rows by DocumentAdapter.getItemId across updates;
        // RecyclerView rejects this call once the adapter has observers, so it runs here before
        // the adapter is attached in onCreateView.
        this.getDocumentAdapter().setHasStableIds(true);
        this.getDocumentAdapter().setFragment(this);
    }

    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        final View inflate = layoutInflater.inflate(R.layout.fragment_conversation_documents, viewGroup, false);
        final View viewById = inflate.findViewById(R.id.search_results);
        Intrinsics.checkNotNullExpressionValue(viewById, "view.findViewById(R.id.search_results)");
        this.searchResults = (RecyclerView)viewById;
        // The container comes from the material library's container id and serves as the anchor
        // for snackbars.
        final View viewById2 = inflate.findViewById(com.google.android.material.R.id.container);
        Intrinsics.checkNotNullExpressionValue(viewById2, "view.findViewById(R.id.container)");
        this.setContainer(viewById2);
        final View viewById3 = inflate.findViewById(R.id.no_results);
        Intrinsics.checkNotNullExpressionValue(viewById3, "view.findViewById(R.id.no_results)");
        this.noResultsView = viewById3;
        // Without a conversation there is nothing to show.
        if (this.conversationId == null) {
            // On this path only the views above are set; no presenter is attached and no
            // subscription is made.
            this.getParentFragmentManager().popBackStack();
            return inflate;
        }
        setToolbarVisible(Boolean.valueOf(false));
        // Both presenters are attached before any request, so their results have a view to reach.
        this.getDocumentsPresenter().attachView(this);
        this.getDownloadPresenter().attachView(this);
        RecyclerView searchResults = this.searchResults;
        String s = null;
        if (searchResults == null) {
            Intrinsics.throwUninitializedPropertyAccessException("searchResults");
            searchResults = null;
        }
        final Context requireContext = this.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        searchResults.setLayoutManager(new NonPredictiveAnimationLinearLayoutManager(requireContext));
        RecyclerView searchResults3;
        if ((searchResults3 = this.searchResults) == null) {
            Intrinsics.throwUninitializedPropertyAccessException("searchResults");
            searchResults3 = null;
        }
        // The adapter is installed before bindActions, so rows can bind only after the relay
        // subscriptions exist.
        searchResults3.setAdapter(this.getDocumentAdapter());
        this.bindActions();
        final DocumentsPresenter documentsPresenter = this.getDocumentsPresenter();
        final String conversationId = this.conversationId;
        String s2;
        if (conversationId == null) {
            Intrinsics.throwUninitializedPropertyAccessException("conversationId");
            s2 = s;
        }
        else {
            s2 = conversationId;
        }
        // Starts the document query; its results arrive in showItems or onError.
        documentsPresenter.loadDocuments(s2);
        final DocumentsPresenter documentsPresenter2 = this.getDocumentsPresenter();
        // LATEST keeps only the newest request when the presenter requests fewer than arrive, so a
        // burst of load-more signals collapses.
        final Flowable<MediaUiAction> flowable = this.mediaActionRelay.toFlowable(BackpressureStrategy.LATEST);
        Intrinsics.checkNotNullExpressionValue(flowable, "onMediaActionRelay.toFlo\u2026tegy.LATEST\n            )");
        // Bound before the accept below, because the relay drops values sent while nothing is
        // subscribed.
        documentsPresenter2.bindLoadMoreEvents(flowable);
        final PublishRelay<MediaUiAction> mediaActionRelay = this.mediaActionRelay;
        final String conversationId2 = this.conversationId;
        String s3 = s;
        if (conversationId2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("conversationId");
            s3 = s;
        }
        else {
            s3 = conversationId2;
        }
        // Sends a first load-more request at once, so a sync runs without waiting for the user to
        // reach the last row.
        mediaActionRelay.accept(new MediaUiAction(s3));
        return inflate;
    }

    @Override
    public void onDestroyView() {
        // Ends the adapter relay subscriptions so a rebuilt view does not get a second set of
        // handlers.
        this.disposables.clear();
        // Detaching makes the presenters clear their own subscriptions, so late results do not
        // reach this destroyed view.
        this.getDocumentsPresenter().detachView();
        this.getDownloadPresenter().detachView();
        super.onDestroyView();
    }

    @Override
    public void onError(final Throwable t) {
        Intrinsics.checkNotNullParameter(t, "throwable");
        Logger.AppLog.e(t, "Error getting conversation content");
        // Relies on container, which is set in onCreateView.
        Snackbar.make(this.getContainer(), R.string.error_please_try_again, 0).show();
    }

    private final void shareAttachment(final ConversationContent conversationContent) {
        // Builds the preview request from the document's id, its file name (given for two
        // arguments), MIME type and extension, and posts it on the event bus instead of opening
        // the file here.
        this.getRxEventBus().post(new PreviewAction(conversationContent.getId(), conversationContent.getFileName(), conversationContent.getFileName(), conversationContent.getMimeType(), conversationContent.getExtension(), null, false, false, null, 480, null));
    }

    private final void setConversationId(final String conversationId) {
        this.conversationId = conversationId;
    }

    @Override
    public void openDownloadedAttachment(final Uri uri, final String s, final String s2) {
        AttachmentOpener.AttachmentOpenerDefaults.openAttachment(this, uri, s, s2);
    }

    /**
     * Throws the uninitialized-property exception if onCreateView has not set the container; that
     * call always throws, so the null return is never reached.
     */
    public View getContainer() {
        final View container = this.container;
        if (container != null) {
            return container;
        }
        Intrinsics.throwUninitializedPropertyAccessException("container");
        return null;
    }

    @Override
    public void onDownloadProgress(final int n) {
        // Download progress is shown as a snackbar anchored on the container.
        this.updateContainer(this.getContainer(), n);
    }

    /**
     * Returns the injected adapter, or throws if injection has not run; onCreate calls this, so
     * injection must come first.
     */
    public final DocumentAdapter getDocumentAdapter() {
        final DocumentAdapter documentAdapter = this.documentAdapter;
        if (documentAdapter != null) {
            return documentAdapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("documentAdapter");
        return null;
    }

    @Override
    public String getScreenName() {
        return this.tag;
    }

    @Override
    public void onDownloadFailed(final int n) {
        // Failed downloads are passed to the DownloadView default handler with the given code.
        DownloadView.DownloadViewDefaults.logDownloadProgress(this, n);
    }

    public final DocumentsPresenter getDocumentsPresenter() {
        final DocumentsPresenter documentsPresenter = this.documentsPresenter;
        if (documentsPresenter != null) {
            return documentsPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("documentsPresenter");
        return null;
    }

    public final DownloadPresenter getDownloadPresenter() {
        final DownloadPresenter downloadPresenter = this.downloadPresenter;
        if (downloadPresenter != null) {
            return downloadPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("downloadPresenter");
        return null;
    }

    public void updateContainer(final View view, final int n) {
        AttachmentOpener.AttachmentOpenerDefaults.showSnackbar(this, view, n);
    }

    public static final class DocumentsFragmentFactory {
        public final DocumentsFragment newInstance(final String conversationId) {
            // Sets the id both on the field and in the arguments: the field serves this instance
            // at once, and the bundle survives recreation, where onCreate reads it back.
            Intrinsics.checkNotNullParameter(conversationId, "conversationId");
            final DocumentsFragment documentsFragment = new DocumentsFragment();
            documentsFragment.setConversationId(conversationId);
            final Bundle arguments = new Bundle();
            arguments.putString("conversationId", conversationId);
            documentsFragment.setArguments(arguments);
            return documentsFragment;
        }

        private DocumentsFragmentFactory() {}

        /**
         * Public entry used to build the static factory field; it only delegates to the private
         * constructor.
         */
        public DocumentsFragmentFactory(final DefaultConstructorMarker marker) {
            this();
        }
    }
}
