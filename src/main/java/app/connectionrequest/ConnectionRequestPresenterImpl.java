/*
 * Presenter that sends connection requests through SyncManager and reports the results to a
 * ConnectionRequestBulkView. Single requests go through ConnectionRequestHelpers, which keeps one
 * cancellable subscription in the disposable field. Each bulk send adds its own subscription to
 * compositeDisposable. detachView clears those bulk subscriptions before calling the base
 * detachView.
 */
package app.connectionrequest;

import com.welleno.android.core.data.model.remote.ApiResource;
import com.welleno.android.core.data.model.ui.directory.DirectoryItem;
import com.welleno.android.ui.base.BasePresenter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import app.sync.SyncManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

import java.util.Set;

public final class ConnectionRequestPresenterImpl extends BasePresenter<ConnectionRequestBulkView> implements ConnectionRequestPresenter<ConnectionRequestBulkView> {
    /**
     * Only the latest single request; ConnectionRequestHelpers.sendRequest disposes the previous
     * one before storing the next.
     */
    private Disposable disposable;
    private final SyncManager dataManager;
    /**
     * Collects bulk subscriptions so detachView can cancel them together.
     */
    private final CompositeDisposable compositeDisposable;

    public ConnectionRequestPresenterImpl(SyncManager dataManager) {
        Intrinsics.checkNotNullParameter(dataManager, "dataManager");
        this.dataManager = dataManager;
        this.compositeDisposable = new CompositeDisposable();
    }

    @Override
    public void detachView() {
        // clear rather than dispose, so the composite still accepts subscriptions if a view is
        // attached again.
        this.compositeDisposable.clear();
        super.detachView();
    }

    public final void sendConnectionRequests(Set<String> emails) {
        Intrinsics.checkNotNullParameter(emails, "emails");
        // Without a view the call does nothing; earlier bulk subscriptions keep running either
        // way.
        if (getView() != null) {
            // The set becomes a list in its iteration order; the cast holds because subscribeWith
            // returns the DisposableObserver it was given.
            this.compositeDisposable.add((Disposable) getDataManager().sendBulkConnectionRequests(CollectionsKt.toList(emails)).observeOn(AndroidSchedulers.mainThread()).subscribeWith(createBulkObserver()));
        }
    }

    private final DisposableObserver<ApiResource<Object>> createBulkObserver() {
        return new DisposableObserver<ApiResource<Object>>() {
            @Override // io.reactivex.Observer
            public void onComplete() {
            }

            @Override // io.reactivex.Observer
            public void onError(Throwable e) {
                Intrinsics.checkNotNullParameter(e, "e");
                ConnectionRequestBulkView view = ConnectionRequestPresenterImpl.this.getView();
                if (view != null) {
                    view.onBulkError(e);
                }
            }

            @Override // io.reactivex.Observer
            public void onNext(ApiResource<Object> ignored) {
                Intrinsics.checkNotNullParameter(ignored, "ignored");
                ConnectionRequestBulkView view = ConnectionRequestPresenterImpl.this.getView();
                if (view != null) {
                    // Called once per emitted ApiResource, whatever it contains, so two emissions
                    // mean two onRequestsSent calls.
                    view.onRequestsSent();
                }
            }
        };
    }

    @Override // app.connectionrequest.ConnectionRequestPresenter
    public DisposableObserver<DirectoryItem.ContactItem> createConnectionObserver() {
        // Uses the shared helper observer, which reports to this presenter's current view.
        return ConnectionRequestHelpers.createObserver(this);
    }

    @Override // app.connectionrequest.ConnectionRequestPresenter
    public void setDisposable2(Disposable disposable) {
        this.disposable = disposable;
    }

    @Override // app.connectionrequest.ConnectionRequestPresenter
    public Disposable getDisposable2() {
        return this.disposable;
    }

    @Override // app.connectionrequest.ConnectionRequestPresenter
    public SyncManager getDataManager() {
        return this.dataManager;
    }

    @Override // app.connectionrequest.ConnectionRequestPresenter
    public void sendConnectionRequest(String id) {
        // The helper checks for a view, cancels the stored request and stores the new
        // subscription.
        ConnectionRequestHelpers.sendRequest(this, id);
    }
}
