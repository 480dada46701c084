/*
 * Lets a login presenter switch the backend environment and show which one is selected, for
 * debugging. The default methods route to static helpers in DebugPresenterActions. openUri stores
 * the environment's name in the SyncManager and then calls setBaseUrl, whose default only
 * refreshes the view. openDeepLink and openDefaultUri both end in openUri, with an environment
 * parsed from a URI string or the staging instance. Every view update passes the name plus a flag
 * comparing the config manager's current environment with the production instance, and it is
 * skipped when no view is attached.
 */
package com.welleno.android.ui.login;

import android.net.Uri;

import com.welleno.android.ui.base.ViewContainer;

import app.environment.AppEnvironment;
import app.environment.ProductionEnvironment;
import app.environment.StagingEnvironment;

import app.sync.ConfigManager;
import app.sync.SyncManager;
import timber.log.Timber;

public interface DebugPresenter<T extends DebugLoginView> extends ViewContainer<T> {
    SyncManager getDataManager();

    default void setBaseUrl(String baseUrl) {
        DebugPresenterActions.changeBaseUrl(this, baseUrl);
    }

    default void openUri(AppEnvironment environment) {
        DebugPresenterActions.applyDebugServer(this, environment);
    }

    /**
     * applyDebugServer calls setBaseUrl and openDeepLink calls openUri through the interface, so
     * an implementing class that overrides either method changes what these helpers do.
     */
    public static final class DebugPresenterActions {


        public static <T extends DebugLoginView> void showDebugMode(DebugPresenter<T> DebugPresenter) {
            T view = DebugPresenter.getView();
            if (view != null) {
                String name = DebugPresenter.getDataManager().currentName();
                view.showDebugUrl(name, DebugPresenter.getDataManager().getConfigManager().getEnvironment() == ProductionEnvironment.instance);
                Timber.d("Debug mode set to " + name);
            }
        }


        public static <T extends DebugLoginView> void changeBaseUrl(DebugPresenter<T> DebugPresenter, String name) {
            T view = DebugPresenter.getView();
            if (view != null) {
                view.showDebugUrl(name, DebugPresenter.getDataManager().getConfigManager().getEnvironment() == ProductionEnvironment.instance);
                Timber.d("DebugMode: Base url changed: is = " + name);
            }
        }


        /**
         * Calls updateName before setBaseUrl, and both receive the environment's name.
         */
        public static <T extends DebugLoginView> void applyDebugServer(DebugPresenter<T> DebugPresenter, AppEnvironment name) {
            DebugPresenter.getDataManager().updateName(name.getName());
            DebugPresenter.setBaseUrl(name.getName());
        }

        public static <T extends DebugLoginView> void openDeepLink(DebugPresenter<T> DebugPresenter, String uri) {
            ConfigManager.Companion companion = ConfigManager.Companion;
            Uri parse = Uri.parse(uri);
            DebugPresenter.openUri(companion.fromUri(parse));
        }


        public static <T extends DebugLoginView> void openDefaultUri(DebugPresenter<T> DebugPresenter) {
            DebugPresenter.openUri(StagingEnvironment.instance);
        }

    }
}
