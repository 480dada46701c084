/*
 * Presenter that drives AliasSelector through the default implementations of AccountLoader and
 * AliasSyncPresenter. It supplies those defaults with its SyncManager, its consumers and three
 * Disposable fields. startSyncing and stopSyncing only delegate to those defaults. A successful,
 * non-empty aliases result calls fetchAliases, which subscribes to the account; an empty result
 * hides the view. Account results arrive in handleAccountResult, which passes the account or the
 * error on to the view.
 */
package com.welleno.android.ui.feed.eventdetail.aliasselector;

import accountselect.AccountLoader;

import alias.Alias;

import app.feed.alias.AliasSyncPresenter;

import com.welleno.android.core.data.model.entity.account.Account;
import com.welleno.android.core.data.model.ui.SyncResponse;
import com.welleno.android.ui.base.BasePresenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subscribers.DisposableSubscriber;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import logging.AppLog;

import app.sync.SyncManager;

import app.ui.state.UiModel;

public final class AliasSelectorPresenter extends BasePresenter<AliasSelectorView> implements AccountLoader<AliasSelectorView>, AliasSyncPresenter<AliasSelectorView> {
    private final SyncManager dataManager;
    private Disposable fetchSubscription;
    private Disposable subscription;
    private Disposable syncSubscription;

    public AliasSelectorPresenter(SyncManager syncManager) {
        Intrinsics.checkNotNullParameter(syncManager, "dataManager");
        this.dataManager = syncManager;
    }

    /**
     * Items are used only when getSuccess() is true, and the error is checked on its own. For
     * example, success=false with both items and an error leads only to showError15. success=true
     * with an account and an error shows the view, calls showAccount and then also reports the
     * error.
     */
    private static final void handleAccountResult(AliasSelectorPresenter aliasSelectorPresenter, UiModel uiModel) {
        Intrinsics.checkNotNullParameter(aliasSelectorPresenter, "this$0");
        Object items = uiModel.getItems();
        if (items != null) {
            if (!uiModel.getSuccess()) {
                items = null;
            }
            Account account = (Account) items;
            if (account != null) {
                AliasSelectorView aliasSelectorView = (AliasSelectorView) aliasSelectorPresenter.getView();
                if (aliasSelectorView != null) {
                    aliasSelectorView.setLoading(true);
                }
                AliasSelectorView view = (AliasSelectorView) aliasSelectorPresenter.getView();
                if (view != null) {
                    view.showAccount(account);
                }
            }
        }
        Throwable error = uiModel.getError();
        if (error != null) {
            AliasSelectorView aliasSelectorView3 = (AliasSelectorView) aliasSelectorPresenter.getView();
            if (aliasSelectorView3 != null) {
                aliasSelectorView3.showError15(error);
            }
        }
    }

    /**
     * Logs a fixed message and ignores the model's content.
     */
    private static final void logSyncResult(UiModel uiModel) {
        AppLog.INSTANCE.info("Synced Aliases");
    }

    @Override
    public Consumer<UiModel<Account>> accountResultConsumer() {
        return uiModel -> handleAccountResult(this, uiModel);
    }

    /**
     * Accessor pairs required by the interfaces: getSubscription2 and setSubscription2 use
     * subscription, getSyncDisposable and setSyncDisposable use fetchSubscription, and
     * getAliasesDisposable and setAliasesDisposable use syncSubscription.
     */
    @Override
    public Disposable getSubscription2() {
        return this.subscription;
    }

    @Override
    public Disposable getSyncDisposable() {
        return this.fetchSubscription;
    }

    @Override
    public void setSubscription2(Disposable disposable) {
        this.subscription = disposable;
    }

    @Override
    public void setSyncDisposable(Disposable disposable) {
        this.fetchSubscription = disposable;
    }

    @Override
    public Consumer<UiModel<SyncResponse>> getSyncSubscriber() {
        return uiModel -> logSyncResult(uiModel);
    }

    /**
     * Delegates to AccountLoader's default subscribeAccount.
     */
    public void fetchAliases() {
        AccountLoader.DefaultImpls.subscribeAccount(this);
    }

    public void startSyncing() {
        AliasSyncPresenter.DefaultImpls.fetchAliases(this);
    }

    public void stopSyncing() {
        AliasSyncPresenter.DefaultImpls.syncAliases(this);
    }

    @Override
    public SyncManager getDataManager() {
        return this.dataManager;
    }

    @Override
    public DisposableSubscriber<UiModel<List<Alias>>> getAliasesSubscriber() {
        // onNext has three outcomes. A successful result with aliases, say three, calls
        // fetchAliases and returns. A successful empty list calls setLoading(false), which hides
        // the selector. A failed result or null items does nothing.
        return new DisposableSubscriber<UiModel<List<Alias>>>() {
            @Override
            public void onNext(UiModel<List<Alias>> uiModel) {
                Intrinsics.checkNotNullParameter(uiModel, "uiModel");
                if (uiModel.getSuccess()) {
                    List<Alias> list = uiModel.getItems();
                    if (list != null && !list.isEmpty()) {
                        AliasSelectorPresenter.this.fetchAliases();
                        return;
                    }
                }
                if (uiModel.getSuccess()) {
                    List<Alias> list = uiModel.getItems();
                    if (list != null && list.isEmpty()) {
                        AliasSelectorView view = AliasSelectorPresenter.this.getView();
                        if (view != null) {
                            view.setLoading(false);
                        }
                    }
                }
            }

            @Override
            public void onComplete() {
                AppLog.INSTANCE.info("Fetch aliases complete");
            }

            @Override
            public void onError(Throwable e) {
                AppLog.INSTANCE.error(e, "Error fetching aliases");
            }
        };
    }

    @Override
    public void setAliasesDisposable(Disposable disposable) {
        this.syncSubscription = disposable;
    }

    @Override
    public Disposable getAliasesDisposable() {
        return this.syncSubscription;
    }
}
