/*
 * Presenter contract for sending one connection request at a time and reporting the outcome to the
 * view. The static helpers hold the shared logic. sendRequest cancels the previous request through
 * get/setDisposable2, starts a new one from getDataManager, and subscribes the observer from
 * createConnectionObserver on the main thread. That observer looks the view up again for every
 * event, so results arriving after the view is gone are dropped. ConnectionRequestPresenterImpl
 * stores the disposable and data manager and delegates to these helpers.
 */
package app.connectionrequest;

import com.welleno.android.core.data.model.ui.directory.DirectoryItem;
import com.welleno.android.ui.base.ViewContainer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

import kotlin.jvm.internal.Intrinsics;
import logging.Logger;
import app.sync.SyncManager;

public interface ConnectionRequestPresenter<T extends ConnectionRequestView> extends ViewContainer<T> {

    /** The same helpers under the name the Java callers use. */
    final class DefaultImpls extends ConnectionRequestHelpers {
        /**
         * Forwards to sendRequest unchanged.
         */
        public static <T extends ConnectionRequestView> void sendConnectionRequest(ConnectionRequestPresenter<T> connectionRequestPresenter, String id) {
            sendRequest(connectionRequestPresenter, id);
        }

        public static <T extends ConnectionRequestView> DisposableObserver<DirectoryItem.ContactItem> createConnectionObserver(ConnectionRequestPresenter<T> connectionRequestPresenter) {
            return createObserver(connectionRequestPresenter);
        }
    }

    public static class ConnectionRequestHelpers {
        public static <T extends ConnectionRequestView> void sendRequest(final ConnectionRequestPresenter<T> connectionRequestPresenter, String id) {
            Intrinsics.checkNotNullParameter(id, "id");
            // With no view attached nothing is sent and the stored disposable is left as it was.
            if (connectionRequestPresenter.getView() != null) {
                // Cancel any request still in flight before sending a new one
                Disposable disposable = connectionRequestPresenter.getDisposable2();
                if (disposable != null) {
                    disposable.dispose();
                }
                // Stores the new subscription so the next call cancels it; observeOn moves every
                // observer callback onto the Android main thread.
                connectionRequestPresenter.setDisposable2(connectionRequestPresenter.getDataManager().sendConnectionRequest(id).observeOn(AndroidSchedulers.mainThread()).subscribeWith(connectionRequestPresenter.createConnectionObserver()));
            }
        }

        /**
         * Returns a new observer on each call; a DisposableObserver can be subscribed only once,
         * so sendRequest asks for a fresh one per request.
         */
        public static <T extends ConnectionRequestView> DisposableObserver<DirectoryItem.ContactItem> createObserver(final ConnectionRequestPresenter<T> connectionRequestPresenter) {
            return new DisposableObserver<DirectoryItem.ContactItem>() {
                @Override // io.reactivex.Observer
                public void onComplete() {
                    // Completion only logs; the view learns of success through onNext.
                    Logger.AppLog.log("Connection stream complete.");
                }

                @Override // io.reactivex.Observer
                public void onError(Throwable e) {
                    Intrinsics.checkNotNullParameter(e, "error");
                    // Fetched per event rather than captured, so a view detached after the request
                    // started gets no callback.
                    T view = connectionRequestPresenter.getView();
                    if (view != null) {
                        view.onConnectionError(e);
                    }
                }

                @Override // io.reactivex.Observer
                public void onNext(DirectoryItem.ContactItem user) {
                    // The ContactItem emitted by the data manager reaches the view unchanged.
                    Intrinsics.checkNotNullParameter(user, "user");
                    T view = connectionRequestPresenter.getView();
                    if (view != null) {
                        view.onContactConnected(user);
                    }
                }
            };
        }
    }

    DisposableObserver<DirectoryItem.ContactItem> createConnectionObserver();

    /**
     * The in-flight single request, if any; sendRequest disposes it before replacing it.
     */
    Disposable getDisposable2();

    SyncManager getDataManager();

    void sendConnectionRequest(String str);

    void setDisposable2(Disposable disposable);
}
