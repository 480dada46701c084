/*
 * Presenter for the direct-chat contact screen. It loads the contact through the shared
 * ContactStreamPresenter pipeline and sends connection requests through
 * ConnectionRequestPresenter's default implementations. It also toggles favourite and calls
 * removeUserConnection. The favourite and user calls each own one Disposable field and dispose the
 * old subscription before starting a new one, so only the latest request reaches the view. The
 * contact pipeline lives in the CompositeDisposable.
 */
package contactdetail;

import kotlin.jvm.internal.Intrinsics;
import app.connection.UserUiModel;
import app.connectionrequest.ConnectionRequestPresenter;
import app.contact.ui.ContactUiEvent;
import logging.Logger;
import app.sync.SyncManager;

import com.welleno.android.core.data.model.remote.ApiResource;
import com.welleno.android.core.data.model.remote.conversation.ConversationUpdateResource;
import com.welleno.android.core.data.model.ui.directory.DirectoryItem;
import com.welleno.android.ui.base.BasePresenter;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

public final class DirectChatPresenter extends BasePresenter<DirectChatView> implements ContactStreamPresenter<DirectChatView>, ConnectionRequestPresenter<DirectChatView> {
    /**
     * Holds the favourite update; replaced on each setFavourite call.
     */
    private Disposable chatSubscription;
    /**
     * Read and written only through getDisposable2 and setDisposable2.
     */
    private Disposable contactSubscription;
    private final SyncManager dataManager;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Holds the checkUser subscription; replaced on each call.
     */
    private Disposable userSubscription;

    @Override
    public void detachView() {
        // The fields are not nulled after dispose; disposing again on a later call has no further
        // effect.
        Disposable disposable = this.chatSubscription;
        if (disposable != null) {
            disposable.dispose();
        }
        Disposable userDisposable = this.userSubscription;
        if (userDisposable != null) {
            userDisposable.dispose();
        }
        // clear rather than dispose, so a later bindEvents can add to the same set.
        getDisposables().clear();
        super.detachView();
    }

    @Override
    public void sendConnectionRequest(String str) {
        // Delegates to the interface's default implementation, passing this presenter as its host.
        ConnectionRequestPresenter.DefaultImpls.sendConnectionRequest(this, str);
    }

    @Override
    public DisposableObserver<DirectoryItem.ContactItem> createConnectionObserver() {
        return ConnectionRequestPresenter.DefaultImpls.createConnectionObserver(this);
    }

    public void bindEvents(Flowable<ContactUiEvent> flowable) {
        ContactStreamPresenter.ContactEventsHelper.subscribeContacts(this, flowable);
    }

    @Override
    public Disposable getDisposable2() {
        return this.contactSubscription;
    }

    @Override
    public void setDisposable2(Disposable disposable) {
        this.contactSubscription = disposable;
    }

    @Override
    public CompositeDisposable getDisposables() {
        return this.disposables;
    }

    public final void setFavourite(String directChatId, boolean favourite) {
        Intrinsics.checkNotNullParameter(directChatId, "directChatId");
        if (isReady()) {
            // With quick toggles true then false, the first subscription's callbacks stop, so only
            // the false result reaches the view.
            Disposable disposable = this.chatSubscription;
            if (disposable != null) {
                disposable.dispose();
            }
            Observable<ApiResource<Object>> observeOn = getDataManager().updateConversation(directChatId, ConversationUpdateResource.Companion.favourite(favourite)).observeOn(AndroidSchedulers.mainThread());
            this.chatSubscription = observeOn.subscribe(resource -> {
                DirectChatView view = getView();
                if (view != null) {
                    view.showFavourite(favourite);
                }
            }, error -> {
                DirectChatView view = getView();
                if (view != null) {
                    // The update failed, so the view goes back to the previous state.
                    view.revertFavourite(!favourite);
                }
            }, () -> Logger.Companion.info("Completed updating conversation"));
        }
    }

    public final void checkUser(String userId) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        if (isReady()) {
            Disposable disposable = this.userSubscription;
            if (disposable != null) {
                disposable.dispose();
            }
            Observable<UserUiModel> observeOn = getDataManager().removeUserConnection(userId).observeOn(AndroidSchedulers.mainThread());
            // Each emitted UserUiModel only triggers onContactLoaded; its content is not read.
            this.userSubscription = observeOn.subscribe(user -> {
                DirectChatView view = getView();
                if (view != null) {
                    view.onContactLoaded();
                }
            }, error -> {
                DirectChatView view = getView();
                if (view != null) {
                    view.showUserError(error);
                }
            }, () -> Logger.Companion.info("Remove contact stream complete"));
        }
    }

    @Override
    public SyncManager getDataManager() {
        return this.dataManager;
    }

    /**
     * The null check rejects a missing SyncManager before the pipeline or any request can use it.
     */
    public DirectChatPresenter(SyncManager syncManager) {
        Intrinsics.checkNotNullParameter(syncManager, "dataManager");
        this.dataManager = syncManager;
    }
}
