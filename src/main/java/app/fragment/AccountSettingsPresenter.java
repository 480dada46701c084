/*
 * Presenter for an account settings screen: it reads the app's own package version for display and
 * runs a logout request through SyncManager, with results delivered on the Android main thread.
 * Logout subscriptions are kept in a CompositeDisposable, which detachView clears before disposing
 * any subscription from getSubscription2 and then detaching the superclass. Every view callback
 * checks for a null view, because the view may already be gone when a result arrives.
 */
package app.fragment;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import accountselect.AccountPresenter;
import kotlin.jvm.internal.Intrinsics;
import logging.Logger;
import app.sync.SyncManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

import retrofit2.Response;

public final class AccountSettingsPresenter extends AccountPresenter<AccountSettingsView> {

    private final SyncManager dataManager;

    private final CompositeDisposable disposables;

    @Override
    public SyncManager getDataManager() {
        return dataManager;
    }

    public AccountSettingsPresenter(SyncManager dataManager) {
        super(dataManager);
        Intrinsics.checkParameterIsNotNull(dataManager, "dataManager");
        this.dataManager = dataManager;
        // Only logout adds to this container, and detachView only clears it, so it stays usable if
        // a view attaches again later.
        disposables = new CompositeDisposable();
    }

    @Override
    public void detachView() {
        // clear() cancels a pending logout but keeps the container open, unlike dispose(), which
        // would make any later add dispose at once.
        disposables.clear();
        // Any subscription returned by getSubscription2 is disposed here before super.detachView
        // runs.
        Disposable subscription = getSubscription2();
        if (subscription != null) {
            subscription.dispose();
        }
        super.detachView();
    }

    public final void showAppVersion(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo pInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            // The view is read only after the lookup succeeds, so a detached presenter still looks
            // up the version but shows nothing.
            AccountSettingsView view = getView();
            if (view != null) {
                // For example, versionName "1.2" and versionCode 34 give "1.2 (34)".
                var versionStr = pInfo.versionName + " (" + pInfo.versionCode + ")";
                view.showVersion(versionStr);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Throwable e2 = e;
            // If the app's own package cannot be resolved, the failure is logged and the view gets
            // a fixed error text instead of a version.
            Logger.AppLog.warn(e2, "Couldn't find our own package :(");
            AccountSettingsView view2 = getView();
            if (view2 != null) {
                view2.showVersionError("Error getting version");
            }
        }
    }

    public final void logout() {
        // Does nothing unless isReady reports true, so no request starts without a ready
        // presenter.
        if (!isReady()) {
            return;
        }
        // observeOn moves the callbacks to the main thread so they can touch the view, and adding
        // the observer to disposables lets detachView cancel it.
        disposables.add(getDataManager().logout().observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Response<Void>>() {
            @Override
            public void onComplete() {
                // Completion only logs; the view hears of success through onNext, which receives
                // the response.
                Logger.AppLog.debug("Logout complete..");
            }

            @Override
            public void onError(Throwable e) {
                Intrinsics.checkParameterIsNotNull(e, "e");
                AccountSettingsView view = getView();
                if (view != null) {
                    view.showLogoutError("Logout failed");
                }
            }

            @Override
            public void onNext(Response<Void> success) {
                Intrinsics.checkParameterIsNotNull(success, "success");
                AccountSettingsView view = getView();
                if (view != null) {
                    view.onLogoutSuccess();
                }
            }
        }));
    }

}
