/*
 * Runs conversation actions against SyncManager: favourite, delete, leaving the conversation, and
 * leaving or joining a channel. It reports results to the attached ConversationActionView. Each
 * subscription goes into the CompositeDisposable from getDisposables, and every callback observes
 * on the main thread. Each callback also reads getView afresh and does nothing when it is null.
 * setFavourite and leaveOrJoinChannel do nothing until isReady is true. The other calls start at
 * once, and most of them react only to their first item.
 */
package app.conversation.detail;

import kotlin.jvm.internal.Intrinsics;
import logging.Logger;
import app.sync.SyncManager;

import com.welleno.android.core.data.model.remote.ApiResource;
import com.welleno.android.core.data.model.remote.conversation.ConversationUpdateResource;
import com.welleno.android.core.data.model.ui.SyncResponse;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.observers.DisposableSingleObserver;

public final class ConversationPresenter extends ConversationDetailPresenter<ConversationActionView> {
    /**
     * The same SyncManager is also handed to the superclass; this copy backs the overridden
     * getDataManager.
     */
    private final SyncManager dataManager;

    @Override
    public SyncManager getDataManager() {
        return this.dataManager;
    }

    public ConversationPresenter(SyncManager dataManager) {
        super(dataManager);
        Intrinsics.checkNotNullParameter(dataManager, "dataManager");
        this.dataManager = dataManager;
    }

    // An active channel is left (archived); any other state joins it again.
    private final Observable<SyncResponse> fetchSyncResponse(String conversationId, boolean leave) {
        // Both branches send the current user's id from getCurrentUserId along with the
        // conversation id.
        SyncManager dataManager = getDataManager();
        Observable<SyncResponse> membershipChange;
        if (leave) {
            membershipChange = dataManager.leaveConversation(conversationId, getDataManager().getCurrentUserId());
        } else {
            membershipChange = dataManager.joinConversation(conversationId, getDataManager().getCurrentUserId());
        }
        return membershipChange;
    }

    public final void setFavourite(String conversationId, boolean favourite) {
        Intrinsics.checkNotNullParameter(conversationId, "conversationId");
        // When the presenter is not ready, the call returns silently and the view is told nothing.
        if (isReady()) {
            CompositeDisposable disposables = getDisposables();
            // observeOn puts every observer callback below on the Android main thread, where view
            // calls belong.
            Observable<ApiResource<Object>> observeOn = getDataManager().updateConversation(conversationId, ConversationUpdateResource.Companion.favourite(favourite)).observeOn(AndroidSchedulers.mainThread());
            // A plain DisposableObserver, not firstOrError, so each emitted item calls
            // setFavouriteState again and completion only logs.
            disposables.add(observeOn.subscribeWith(new DisposableObserver<ApiResource<Object>>() {
                @Override
                public void onNext(ApiResource<Object> objectApiResource) {
                    Logger.Companion.debug("Updated favourites, handled in main conversation stream");
                    ConversationActionView view = ConversationPresenter.this.getView();
                    if (view != null) {
                        // The view gets the requested value, not one read from the response.
                        view.setFavouriteState(favourite);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    ConversationActionView view = ConversationPresenter.this.getView();
                    if (view != null) {
                        view.showFavouriteError(e);
                    }
                }

                @Override
                public void onComplete() {
                    Logger.Companion.info("Completed updating conversation");
                }
            }));
        }
    }

    /**
     * Unlike setFavourite and leaveOrJoinChannel, this runs without the isReady check.
     */
    public final void deleteConversation(String conversationId) {
        Intrinsics.checkNotNullParameter(conversationId, "conversationId");
        CompositeDisposable disposables = getDisposables();
        Observable<ApiResource<Object>> observeOn = getDataManager().deleteConversation(conversationId).observeOn(AndroidSchedulers.mainThread());
        // Only the first item counts. If the source completes without one, firstOrError signals
        // NoSuchElementException, which reaches showDeleteError.
        disposables.add(observeOn.firstOrError().subscribeWith(new DisposableSingleObserver<ApiResource<Object>>() {
            @Override
            public void onSuccess(ApiResource<Object> conversation) {
                ConversationActionView view = ConversationPresenter.this.getView();
                if (view != null) {
                    // The ApiResource content is never inspected; any first item counts as a
                    // successful delete.
                    view.onConversationDeleted();
                }
            }

            @Override
            public void onError(Throwable e) {
                ConversationActionView view = ConversationPresenter.this.getView();
                if (view != null) {
                    view.showDeleteError(e);
                }
            }
        }));
    }

    /**
     * Same pattern as deleteConversation: no readiness check, first item only, and an empty source
     * ends in showLeaveError.
     */
    public final void removeSelfFromConversation(String conversationId) {
        Intrinsics.checkNotNullParameter(conversationId, "conversationId");
        CompositeDisposable disposables = getDisposables();
        Observable<ApiResource<Object>> observeOn = getDataManager().removeSelfFromConversation(conversationId).observeOn(AndroidSchedulers.mainThread());
        disposables.add(observeOn.firstOrError().subscribeWith(new DisposableSingleObserver<ApiResource<Object>>() {
            @Override
            public void onSuccess(ApiResource<Object> conversation) {
                ConversationActionView view = ConversationPresenter.this.getView();
                if (view != null) {
                    // As with delete, any first item means success and the response body is
                    // ignored.
                    view.onConversationLeft();
                }
            }

            @Override
            public void onError(Throwable e) {
                ConversationActionView view = ConversationPresenter.this.getView();
                if (view != null) {
                    view.showLeaveError(e);
                }
            }
        }));
    }

    /**
     * leave true leaves the channel, false joins it again. Nothing runs until
     * isReady is true.
     */
    public final void leaveOrJoinChannel(String conversationId, boolean leave) {
        Intrinsics.checkNotNullParameter(conversationId, "conversationId");
        if (isReady()) {
            CompositeDisposable disposables = getDisposables();
            // For example, leave true goes through leaveConversation and leave false through
            // joinConversation; both then move to the main thread.
            Observable<SyncResponse> observeOn = fetchSyncResponse(conversationId, leave).observeOn(AndroidSchedulers.mainThread());
            // Only the first SyncResponse counts; a source that completes empty ends in
            // NoSuchElementException and the error branch.
            disposables.add(observeOn.firstOrError().subscribeWith(new DisposableSingleObserver<SyncResponse>() {
                @Override
                public void onSuccess(SyncResponse syncResponse) {
                    ConversationActionView view = ConversationPresenter.this.getView();
                    if (view != null) {
                        // The same onSuccess fires for leave and join, so the view must remember
                        // which one it asked for.
                        view.onSuccess();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    ConversationActionView view = ConversationPresenter.this.getView();
                    if (view != null) {
                        // Leave or join failures use the same error display as a failed delete.
                        view.showDeleteError(e);
                    }
                }
            }));
        }
    }
}
