package com.welleno.android.ui.main;

import com.welleno.android.ui.base.BasePresenter;

import app.sync.SyncManager;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Follows the unread chat count and hands every change to the view.
 */
public final class UnreadCountPresenter extends BasePresenter<UnreadCountView> {
    private final SyncManager dataManager;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public UnreadCountPresenter(SyncManager dataManager) {
        this.dataManager = dataManager;
    }

    public void loadUnreadCount() {
        disposables.add(dataManager.observeUnreadCount()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(count -> {
                    UnreadCountView view = getView();
                    if (view != null) {
                        view.setUnreadCount(count);
                    }
                }, error -> {
                    UnreadCountView view = getView();
                    if (view != null) {
                        view.onError(error);
                    }
                }));
    }

    @Override
    public void detachView() {
        disposables.clear();
        super.detachView();
    }
}
