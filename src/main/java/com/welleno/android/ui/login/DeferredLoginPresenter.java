/*
 * Presenter for a DebugLoginView whose actions are forwarded to
 * DebugPresenter.DebugPresenterActions: picking a server environment, changing the base URL and
 * opening a deep link. It passes itself to those helpers, and they can reach the SyncManager
 * through getDataManager().
 */
package com.welleno.android.ui.login;

import com.welleno.android.ui.base.BasePresenter;

import app.environment.AppEnvironment;

import kotlin.jvm.internal.Intrinsics;

import app.sync.SyncManager;

public final class DeferredLoginPresenter extends BasePresenter<DebugLoginView> implements DebugPresenter<DebugLoginView> {

    private final SyncManager dataManager;

    @Override
    public void openUri(AppEnvironment environment) {
        DebugPresenter.DebugPresenterActions.applyDebugServer(this, environment);
    }

    @Override
    public void setBaseUrl(String baseUrl) {
        DebugPresenter.DebugPresenterActions.changeBaseUrl(this, baseUrl);
    }

    /**
     * The email string is handed on unchanged as the deep link to open.
     */
    public void onLoginEmail(String email) {
        DebugPresenter.DebugPresenterActions.openDeepLink(this, email);
    }

    public DeferredLoginPresenter(SyncManager dataManager) {
        super();
        // A null SyncManager fails here at construction rather than at first use.
        Intrinsics.checkNotNullParameter(dataManager, "dataManager");
        this.dataManager = dataManager;
    }

    @Override
    public SyncManager getDataManager() {
        return this.dataManager;
    }
}
