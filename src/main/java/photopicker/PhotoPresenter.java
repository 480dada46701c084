/*
 * Starts photo uploads through MessageUploader for the account, a conversation or a group, and
 * relays each UploadProgress to the attached PhotoPickerView on the main thread. Only one upload
 * is observed at a time, because starting another clears the previous subscription. uploadToken
 * keeps the latest upload id for retryUpload. pendingUri holds a uri set by the caller, which
 * restoreViewState replays once to a reattached view.
 */
package photopicker;

import android.net.Uri;

import com.welleno.android.ui.base.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import upload2.MessageUploader;
import upload2.UploadProgress;

/**
 * Glues the Camera UI to a service that uploads the photo.
 */
public final class PhotoPresenter extends BasePresenter<PhotoPickerView> {
    private final MessageUploader uploadService;
    /**
     * Set from every handled progress event, so it stays null until the first one arrives.
     */
    private String uploadToken;
    private Uri pendingUri;
    private final CompositeDisposable disposables;

    public PhotoPresenter(MessageUploader uploadService) {
        this.uploadService = uploadService;
        this.disposables = new CompositeDisposable();
    }

    public void restoreViewState() {
        // First do image ready. Then if needed override with pendingUpload
        if (getView() != null) getView().onImageReady(pendingUri);
        if (pendingUri != null) {
            if (getView() != null) getView().onPendingUpload();
        }
        pendingUri = null;
    }

    @Override
    public void detachView() {
        // Clearing rather than disposing keeps the composite usable, so uploads started after a
        // later attach still get tracked.
        disposables.clear();
        super.detachView();
    }

    public void setPendingUri(Uri uri) {
        pendingUri = uri;
    }

    public void retryUpload() {
        String token = uploadToken;
        // Does nothing until a progress event has supplied an upload id. Dropping pendingUri means
        // a later restoreViewState will not report a pending upload.
        if (token != null) {
            pendingUri = null;
            MessageUploader.cancelUploadDefault(uploadService, token, null, 2, null);
        }
    }

    // Upload to specified contexts
    public void uploadFile(Uri uri) {
        Observable<UploadProgress> observable;
        observable = uploadService.uploadAccountPhoto(uri);
        replaceSubscription(observable);
    }

    public void uploadToConversation(Uri uri, String conversationId) {
        Observable<UploadProgress> observable;
        observable = uploadService.uploadConversationPhoto(uri, conversationId);
        replaceSubscription(observable);
    }

    public void uploadToGroup(Uri uri, String groupId) {
        Observable<UploadProgress> observable;
        observable = uploadService.uploadGroupPhoto(uri, groupId);
        replaceSubscription(observable);
    }

    private void replaceSubscription(Observable<UploadProgress> upload) {
        // When the presenter is not ready, the upload Observable is never subscribed.
        if (!isReady()) {
            return;
        }
        // Disposes the previous upload's subscription, so only the newest upload's events reach
        // the view.
        this.disposables.clear();
        // View callbacks must run on the UI thread.
        Observable<UploadProgress> observable = upload.observeOn(AndroidSchedulers.mainThread());
        Disposable result = observable.subscribe(createResultConsumer());
        this.disposables.add(result);
    }

    private Consumer<UploadProgress> createResultConsumer() {
        final PhotoPresenter presenter = this;
        return progress -> handleResult(presenter, progress);
    }

    private static final void handleResult(PhotoPresenter presenter, UploadProgress it) {
        // Events arriving while not ready are dropped entirely, including the uploadToken update.
        if (!presenter.isReady()) {
            return;
        }
        presenter.uploadToken = it.getUploadId();
        // The checks run in order, so an event marked both started and successful only triggers
        // onUploadStarted. An error reaches the view only when none of the three flags is set.
        // Success and error both clear pendingUri.
        if (it.getStarted()) {
            PhotoPickerView view = presenter.getView();
            if (view != null) {
                view.onUploadStarted();
            }
        } else if (it.getSuccess()) {
            PhotoPickerView view = presenter.getView();
            if (view != null) {
                view.onSuccess();
            }
            presenter.pendingUri = null;
        } else if (it.getInProgress()) {
            PhotoPickerView view = presenter.getView();
            if (view != null) {
                // Each in-progress event passes its progress value to onUploadRejected.
                view.onUploadRejected(it.getProgress());
            }
        } else if (it.getError() != null) {
            PhotoPickerView view = presenter.getView();
            if (view != null) {
                view.onUploadError(it.getError());
            }
            presenter.pendingUri = null;
        }
    }
}
