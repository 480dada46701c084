/*
 * Static setters that write each injectable field of ShareMessageActivity directly. Each one only
 * assigns its value; the share presenter, loader presenter and data manager must all be set before
 * the activity's getters read them.
 */
package com.welleno.android.ui.share;

import com.welleno.android.ui.loader.LoaderPresenter;
import com.welleno.android.ui.main.SharedTextPresenter;

import app.sync.SyncManager;

public final class ShareMessageActivityMembersInjector {
    public static void injectSharePresenter(ShareMessageActivity shareMessageActivity, SharedTextPresenter sharedTextPresenter) {
        shareMessageActivity.sharePresenter = sharedTextPresenter;
    }

    public static void injectLoaderPresenter(ShareMessageActivity shareMessageActivity, LoaderPresenter loaderPresenter) {
        shareMessageActivity.loaderPresenter = loaderPresenter;
    }

    public static void injectDataManager(ShareMessageActivity shareMessageActivity, SyncManager dataManager) {
        shareMessageActivity.dataManager = dataManager;
    }
}
