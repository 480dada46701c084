/*
 * Shows an organiser screen for share-box media attachments and acts as the host for adding more
 * of them. A caller builds it with Companion.newInstance, which keeps the list in a field. When
 * the view is created, the fragment attaches itself to GalleryOrganiserPresenter and passes the
 * list to GalleryOrganiserViewHelper for display, or pops itself if no list was set. Most
 * interface methods are thin delegates to AttachmentHost.AttachmentActions or
 * GalleryOrganiserViewHelper, which read and write this fragment's relays, runnables, disposables,
 * handler, pending count and capture Uri through the getters and setters here. The injected
 * collaborators are public fields whose getters throw until injection in onAttach has filled them.
 */
package altefen.gallery;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.attachments.AttachmentHost;
import app.attachments.ShareBoxPresenter;
import attachment.sheet.AttachmentClick;
import app.ui.shared.BindingHolder;
import com.google.android.material.snackbar.Snackbar;
import com.welleno.android.core.data.model.ui.feed.ShareBoxMediaAttachment;
import com.welleno.android.ui.base.BaseFragment;
import app.binding.GalleryOrganiserBinding;
import gallery.GalleryListItem;
import gallery.GalleryItemsUpdate;
import app.gallery.GalleryAction;
import app.attachments.images.AttachmentImages;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import app.altefen.gallery.GalleryOrganiserView;
import app.altefen.gallery.GalleryView;
import app.altefen.gallery.GalleryOrganiserAdapter;
import com.jakewharton.rxrelay2.PublishRelay;

public final class GalleryOrganiserFragment extends GalleryOrganiserBaseFragment implements GalleryOrganiserView<GalleryView>, AttachmentHost, BindingHolder<GalleryOrganiserBinding> {

    public static final Companion Companion = new Companion(null);
    /**
     * Fully qualified class name, exposed through Companion.getTAG.
     */
    private static final String TAG = GalleryOrganiserFragment.class.getName();

    /**
     * Filled by injection from the base class's onAttach and read through getAdapter, which throws
     * while the field is still null; imageCache, shareBoxPresenter and presenter follow the same
     * rule with their own getters.
     */
    public GalleryOrganiserAdapter adapter;

    public AttachmentImages imageCache;

    public ShareBoxPresenter shareBoxPresenter;

    /**
     * Fixed value returned by getScreenName.
     */
    private final String screenName = "CalvaFenFragment";
    private Disposable disposable;
    /**
     * Backs getPendingCount and setPendingCount; nothing else in this class changes it.
     */
    private int position;
    public GalleryOrganiserPresenter presenter;
    /**
     * Holds the Uri given to setCaptureUri and hands it back from getOutputUri.
     */
    private Uri attachmentUri;
    /**
     * Set through setDismissTask and returned by getRemoveDialogTask; attachRunnable below is the
     * matching pair for setAddDialogTask and getAddDialogTask.
     */
    private Runnable detachRunnable;
    private Runnable attachRunnable;
    /**
     * Two separate composites: getDisposables4 returns this one and getDisposables returns
     * viewDisposables, so disposing one leaves the subscriptions in the other alive.
     */
    private CompositeDisposable disposables;
    private final CompositeDisposable viewDisposables;
    private final PublishRelay<GalleryItemsUpdate> fetchEvents;
    private final PublishRelay<GalleryAction> bottomSheetClicks;
    private final PublishRelay<AttachmentClick> attachmentClicks;
    /**
     * Null until setItems runs; onViewCreated treats null as a reason to close the screen.
     */
    private List<? extends ShareBoxMediaAttachment> items;
    private Handler handler;
    /**
     * Written by setPendingFileName, which stores a file name here.
     */
    private String lastAttachmentId;
    private final BaseFragment host;

    public GalleryOrganiserFragment() {
        disposables = new CompositeDisposable();
        viewDisposables = new CompositeDisposable();
        PublishRelay<GalleryItemsUpdate> fetchEventRelay = PublishRelay.create();
        Intrinsics.checkNotNullExpressionValue(fetchEventRelay, "create<GalleryItemsUpdate>()");
        fetchEvents = fetchEventRelay;
        PublishRelay<GalleryAction> bottomSheetClickRelay = PublishRelay.create();
        Intrinsics.checkNotNullExpressionValue(bottomSheetClickRelay, "create<GalleryAction>()");
        bottomSheetClicks = bottomSheetClickRelay;
        PublishRelay<AttachmentClick> attachmentClickRelay = PublishRelay.create();
        Intrinsics.checkNotNullExpressionValue(attachmentClickRelay, "create<AttachmentClick>()");
        attachmentClicks = attachmentClickRelay;
        // The no-argument Handler binds to the looper of the thread running the constructor and
        // throws on a thread that has none.
        handler = new Handler();
        // Stored so getHostFragment returns this fragment itself.
        host = this;
    }

    /**
     * Static target of the done button's click listener; the clicked view is ignored and the
     * fragment is popped from its parent's back stack.
     */
    private static final void onDoneClicked(GalleryOrganiserFragment galleryOrganiserFragment, View view) {
        Intrinsics.checkNotNullParameter(galleryOrganiserFragment, "this$0");
        galleryOrganiserFragment.closeFragment();
    }

    @Override
    public void onAfterSetup() {
        GalleryOrganiserView.GalleryOrganiserViewHelper.setupLayoutManager(this);
    }

    public void bindItems(List<? extends ShareBoxMediaAttachment> items) {
        GalleryOrganiserView.GalleryOrganiserViewHelper.setupGallery(this, items);
    }

    @Override
    public void onBeforeSetup() {
        GalleryOrganiserView.GalleryOrganiserViewHelper.clearAdapter(this);
    }

    @Override
    public void onImageReady(Bitmap bitmap, String attachmentId, Uri attachmentUri, String posterId, String originalFileName) {
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        Intrinsics.checkNotNullParameter(attachmentId, "attachmentId");
        Intrinsics.checkNotNullParameter(attachmentUri, "attachmentUri");
        attachBitmap(bitmap, attachmentId, attachmentUri, null, posterId, originalFileName);
    }

    @Override
    public BaseFragment getHostFragment() {
        return this.host;
    }

    @Override
    public void onCacheNoSpace() {
        // -1 is Snackbar.LENGTH_SHORT, and the message is anchored to the coordinator layout
        // returned by getContainer.
        Snackbar.make(getContainer(), getString(com.welleno.android.calderstewart.R.string.attach_file_error_storage), -1).show();
    }

    @Override
    public void onCacheFailed() {
        Snackbar.make(getContainer(), getString(com.welleno.android.calderstewart.R.string.attach_file_error), -1).show();
    }

    @Override
    public void onCloseRequested() {
        // The data manager reports two of the features as disabled flags, so those are negated
        // into allow flags: if isScanAttachmentDisabled returns true, the scan argument becomes
        // false. The remove and photoDoc arguments are always false on this path.
        updateFlags(false, getDataManager().isCameraAttachmentEnabled(), !getDataManager().isScanAttachmentDisabled(), !getDataManager().isAnnotationDisabled(), false);
    }

    @Override
    public void saveAttachment(Uri fileUri, String attachmentId, String fileName, String contentType, Long contentSize) {
        Intrinsics.checkNotNullParameter(fileUri, "fileUri");
        Intrinsics.checkNotNullParameter(attachmentId, "attachmentId");
        Intrinsics.checkNotNullParameter(fileName, "fileName");
    }

    @Override
    public void onVideoReady(Bitmap bitmap, String attachmentId, Uri attachmentUri, String posterId, String originalFileName) {
        // Unlike onImageReady, bitmap is not null-checked, so a null frame reaches addVideo
        // unchanged.
        Intrinsics.checkNotNullParameter(attachmentId, "attachmentId");
        Intrinsics.checkNotNullParameter(attachmentUri, "attachmentUri");
        attachBitmapWithUri(bitmap, attachmentId, attachmentUri, posterId, originalFileName);
    }

    @Override
    public Runnable getAddDialogTask() {
        return this.attachRunnable;
    }

    @Override
    public void setCaptureUri(Uri uri) {
        this.attachmentUri = uri;
    }

    @Override
    public PublishRelay<GalleryItemsUpdate> getItemStream() {
        return this.fetchEvents;
    }

    @Override
    public Runnable getRemoveDialogTask() {
        return this.detachRunnable;
    }

    @Override
    public String getScreenName() {
        return this.screenName;
    }

    @Override
    public ShareBoxPresenter getViewModel() {
        // Throws UninitializedPropertyAccessException while the field is unset, for example before
        // onAttach; the return of null after that call is never reached.
        ShareBoxPresenter shareBoxPresenter = this.shareBoxPresenter;
        if (shareBoxPresenter != null) {
            return shareBoxPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("shareBoxPresenter");
        return null;
    }

    @Override
    public PublishRelay<GalleryAction> getDialogEvents() {
        return this.bottomSheetClicks;
    }

    @Override
    public PublishRelay<AttachmentClick> getActionStream() {
        return this.attachmentClicks;
    }

    @Override
    public void setSubscription(Disposable subscription) {
        this.disposable = subscription;
    }

    @Override
    public Disposable getCurrentSubscription() {
        return this.disposable;
    }

    @Override
    public void onClipDataPicked(ClipData clipData) {
        AttachmentHost.AttachmentActions.processClipData(this, clipData);
    }

    @Override
    public void setDismissTask(Runnable dismissTask) {
        this.detachRunnable = dismissTask;
    }

    @Override
    public CompositeDisposable getDisposables() {
        return this.viewDisposables;
    }

    @Override
    public void onContentUriReceived(Uri uri) {
        AttachmentHost.AttachmentActions.processSingleUri(this, uri);
    }

    @Override
    public int getPendingCount() {
        return this.position;
    }

    @Override
    public void onAttachmentProcessed() {
        AttachmentHost.AttachmentActions.onAttachmentFinished(this);
    }

    @Override
    public void handleAction(AttachmentClick.CaptureMedia action) {
        AttachmentHost.AttachmentActions.requestCameraPermission(this, action);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result goes to the attachment actions before the superclass sees it.
        handleActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    public final void setItems(List<? extends ShareBoxMediaAttachment> items) {
        Intrinsics.checkNotNullParameter(items, "items");
        this.items = items;
    }

    @Override
    public CompositeDisposable getDisposables4() {
        return this.disposables;
    }

    @Override
    public Handler getHandler() {
        return this.handler;
    }

    @Override
    public RecyclerView getRecyclerView() {
        RecyclerView recyclerView = getBinding().recyclerView;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.recyclerView");
        return recyclerView;
    }

    @Override
    public CoordinatorLayout getContainer() {
        CoordinatorLayout container = getBinding().coordinatorLayout;
        Intrinsics.checkNotNullExpressionValue(container, "binding.container");
        return container;
    }

    @Override
    public void setLoadingState(boolean clearItems, boolean isLoading, boolean hasMoreItems) {
        AttachmentHost.AttachmentActions.pickDocuments(this, clearItems, isLoading, hasMoreItems);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Requests the options menu before super.onCreate runs.
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToParent is false because the framework adds the returned root to the container
        // itself.
        GalleryOrganiserBinding galleryOrganiserLayoutInflate = GalleryOrganiserBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(galleryOrganiserLayoutInflate, "inflate(inflater, container, false)");
        // The binding is registered with BindingHolder.DefaultImpls, the same helper that
        // getBinding reads from, and the root of the returned binding becomes the fragment's view.
        CoordinatorLayout root = ((GalleryOrganiserBinding) bindBinding(galleryOrganiserLayoutInflate)).getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "inflate(inflater, contai\u2026nding()\n            .root");
        return root;
    }

    @Override
    public void onDestroyView() {
        // Detaching first disposes the presenter's subscription before media state is released;
        // both steps run before super.onDestroyView.
        getPresenter().detachView();
        clearMediaState();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Without items there is nothing to organise, so leave the screen
        if (this.items == null) {
            closeFragment();
        } else {
            // The view is attached only on this branch and is matched by detachView in
            // onDestroyView; the title, done button and hidden toolbar are set before the items
            // are bound.
            getPresenter().attachView(this);
            getBinding().appBar.textView.setText(com.welleno.android.calderstewart.R.string.media);
            getBinding().appBar.imageButton.setOnClickListener(view2 -> onDoneClicked(this, view2));
            setToolbarVisible(Boolean.FALSE);
            List<? extends ShareBoxMediaAttachment> items = this.items;
            // items was checked non-null above on the same thread, so this throw cannot fire.
            if (items == null) {
                Intrinsics.throwUninitializedPropertyAccessException("items");
                items = null;
            }
            bindItems(items);
        }
    }

    @Override
    public AttachmentImages getImageCache() {
        AttachmentImages attachmentImages = this.imageCache;
        // Same rule as getViewModel: throws until injection has set imageCache.
        if (attachmentImages != null) {
            return attachmentImages;
        }
        Intrinsics.throwUninitializedPropertyAccessException("imageCache");
        return null;
    }

    @Override
    public Uri getOutputUri() {
        return this.attachmentUri;
    }

    @Override
    public void setAddDialogTask(Runnable addDialogTask) {
        this.attachRunnable = addDialogTask;
    }

    @Override
    public void onAllAttachmentsDone() {
        AttachmentHost.AttachmentActions.replaceCacheDialog(this);
    }

    @Override
    public void setPendingCount(int pendingCount) {
        this.position = pendingCount;
    }

    @Override
    public void setPendingFileName(String name) {
        this.lastAttachmentId = name;
    }

    @Override
    public void showProgress() {
        AttachmentHost.AttachmentActions.scheduleCacheDialog(this);
    }

    public void updateFlags(boolean remove, boolean camera, boolean scan, boolean annotate, boolean photoDoc) {
        // Passes the remove flag and the four feature flags straight to showUploadChooser, in the
        // same order; onCloseRequested is the caller shown.
        AttachmentHost.AttachmentActions.showUploadChooser(this, remove, camera, scan, annotate, photoDoc);
    }

    @Override
    public void showError(Throwable error) {
        GalleryOrganiserView.GalleryOrganiserViewHelper.logLoadError(this, error);
    }

    public void attachBitmap(Bitmap bitmap, String attachmentId, Uri attachmentUri, String posterId, String originalFileName, String contentType) {
        GalleryOrganiserView.GalleryOrganiserViewHelper.addImage(this, bitmap, attachmentId, attachmentUri, posterId, originalFileName, contentType);
    }

    public void attachBitmapWithUri(Bitmap bitmap, String attachmentId, Uri attachmentUri, String posterId, String originalFileName) {
        GalleryOrganiserView.GalleryOrganiserViewHelper.addVideo(this, bitmap, attachmentId, attachmentUri, posterId, originalFileName);
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public Dialog getCacheDialog() {
        // The cache dialog is whatever BaseFragment's getDialog returns, and setCacheDialog passes
        // new dialogs to trackDialog.
        return getDialog();
    }

    @Override
    public void setCacheDialog(Dialog dialog) {
        trackDialog(dialog);
    }

    @Override
    public GalleryOrganiserAdapter getAdapter() {
        GalleryOrganiserAdapter galleryOrganiserAdapter = this.adapter;
        if (galleryOrganiserAdapter != null) {
            return galleryOrganiserAdapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        return null;
    }

    @Override
    public GalleryOrganiserPresenter getPresenter() {
        GalleryOrganiserPresenter galleryOrganiserPresenter = this.presenter;
        // Throws until injection has set presenter, so onViewCreated and onDestroyView depend on
        // onAttach having run.
        if (galleryOrganiserPresenter != null) {
            return galleryOrganiserPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        return null;
    }

    @Override
    public void showItems(List<? extends GalleryListItem> items) {
        GalleryOrganiserView.GalleryOrganiserViewHelper.updateGalleryItems(this, items);
    }

    public void clearMediaState() {
        GalleryOrganiserView.GalleryOrganiserViewHelper.release(this);
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The list lives only in a field, not in the arguments Bundle, so a fragment rebuilt
         * through the no-argument constructor has null items and closes itself in onViewCreated.
         */
        public final GalleryOrganiserFragment newInstance(List<? extends ShareBoxMediaAttachment> items) {
            Intrinsics.checkNotNullParameter(items, "items");
            GalleryOrganiserFragment galleryOrganiserFragment = new GalleryOrganiserFragment();
            galleryOrganiserFragment.setItems(items);
            return galleryOrganiserFragment;
        }

        public final String getTAG() {
            return GalleryOrganiserFragment.TAG;
        }

        /**
         * Called only by the static Companion field, which passes null.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    private final void closeFragment() {
        // popBackStack is queued and runs after the current call returns; if the back stack is
        // empty, nothing is popped.
        getParentFragmentManager().popBackStack();
    }

    public ViewBinding bindBinding(ViewBinding binding) {
        // Casts before delegating, so any binding other than a GalleryOrganiserBinding fails with
        // ClassCastException.
        return bindViewBinding((GalleryOrganiserBinding) binding);
    }

    public GalleryOrganiserBinding bindViewBinding(GalleryOrganiserBinding binding) {
        return BindingHolder.DefaultImpls.bind(this, binding);
    }

    @Override
    public GalleryOrganiserBinding getBinding() {
        return BindingHolder.DefaultImpls.getBinding(this);
    }

    @Override
    public GalleryOrganiserBinding getBindingOrNull() {
        return BindingHolder.DefaultImpls.getBindingOrNull(this);
    }

    @SuppressLint("CheckResult")
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        AttachmentHost.AttachmentActions.onActivityResult(this, requestCode, resultCode, data);
    }
}
