/*
 * startInstall runs the check on the io scheduler and reports on the main thread. A TLSv1.2 hit is
 * only logged. Any error, including a failure to read the default SSLContext, starts
 * ProviderInstaller asynchronously with this view as listener. Its callbacks either reset the API
 * services and relaunch the navigator's activity target, or show a resolvable Play services dialog
 * and otherwise report onTlsFailed.
 */
package com.welleno.android.ui.base;

import android.content.DialogInterface;
import android.content.Intent;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.security.ProviderInstaller;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import launcher.NavigationContracts;
import logging.Logger;
import app.network.ServiceFactory;

/**
 * Checks that TLSv1.2 is available and otherwise installs an updated security provider
 * through Google Play services.
 */
public interface TlsProviderView extends ProviderInstaller.ProviderInstallListener {
    BaseActivity getTlsActivity();
    boolean isErrorShowing();
    /**
     * The default runs a fresh TLS check and does not close any dialog itself.
     */
    default void dismissErrorDialog() { TlsProviderHelpers.startInstall(this); }
    void setErrorDialogShown(boolean showing);
    void onTlsFailed();
    void addDisposable(Disposable subscription);

    NavigationContracts getActivityNavigator();

    @Override
    default void onProviderInstalled() {
        TlsProviderHelpers.onTlsInstalled(this);
    }

    @Override
    default void onProviderInstallFailed(int resultCode, Intent data) {
        TlsProviderHelpers.handleResolutionResult(this, resultCode, data);
    }

    final class TlsProviderHelpers {
        /**
         * Because dismissErrorDialog defaults to startInstall, a showing error dialog here starts
         * a new check before the flag is cleared.
         */
        public static void resetTlsState(TlsProviderView tlsProviderView) {
            if (tlsProviderView.isErrorShowing()) tlsProviderView.dismissErrorDialog();
            tlsProviderView.setErrorDialogShown(false);
        }

        public static void markErrorDialogShown(TlsProviderView tlsProviderView, int code) {
            int myErrorCode = 2572;

            // Only the request code used for the Play services dialog in handleResolutionResult
            // sets the flag; other codes are ignored.
            if (code == myErrorCode) { tlsProviderView.setErrorDialogShown(true); }
        }

        public static void startInstall(TlsProviderView tlsProviderView) {
            // defer calls createTlsCheck only on subscription and on an io thread; an exception it
            // throws arrives as an error rather than escaping here.
            Observable observable = Observable.defer(TlsProviderView.TlsProviderHelpers::createTlsCheck)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

            TlsProviderView.TlsProviderHelpers.ErrorHandler errorHandler = new TlsProviderView.TlsProviderHelpers.ErrorHandler(tlsProviderView);
            Function1 logTlsCheckComplete = TlsLogger.INSTANCE;

            Consumer successConsumer = o -> logTlsCheckComplete.invoke(o);
            Consumer errorConsumer = o -> errorHandler.invoke(o);
            // Called only on the success path; an error ends without completion, so this message
            // is not logged when the provider install starts.
            Action actionTlsCheckComplete = () -> TlsProviderView.TlsProviderHelpers.logTlsCheckComplete();

            Disposable subscription = observable.subscribe(successConsumer, errorConsumer, actionTlsCheckComplete);
            // The owner keeps the subscription so that disposing it stops a pending result from
            // reaching this view.
            tlsProviderView.addDisposable(subscription);
        }

        private static ObservableSource createTlsCheck() throws NoSuchAlgorithmException {
            String protocol = "TLSv1.2";
            // Reads the protocols that the platform's default context enables; a null array counts
            // as not met.
            String[] protocols = SSLContext.getDefault().getDefaultSSLParameters().getProtocols();
            Observable observable;

            if (protocols != null && ArraysKt.contains(protocols, protocol)) {
                Logger.AppLog.debug("TLSv1.2 Already installed.");
                observable = Observable.just("TLS requirement met");
            } else {
                observable = Observable.error(new Throwable("TLS requirement not met"));
            }

            return observable;
        }

        public static void handleResolutionResult(TlsProviderView tlsProviderView, int resultCode, Intent data) {
            GoogleApiAvailability apiManager = GoogleApiAvailability.getInstance();

            // Resolvable codes show Google's error dialog over the activity with request code
            // 2572, and cancelling it reports onTlsFailed. Unresolvable codes report onTlsFailed
            // at once; data is never read.
            if (apiManager.isUserResolvableError(resultCode)) {
                DialogInterface.OnCancelListener cancelListener = dialogInterface -> TlsProviderView.TlsProviderHelpers.onErrorDialogDismissed(tlsProviderView, dialogInterface);
                int requestCode = 2572;
                apiManager.showErrorDialogFragment(tlsProviderView.getTlsActivity(), resultCode, requestCode, cancelListener);
            } else {
                tlsProviderView.onTlsFailed();
            }
        }

        private static void onErrorDialogDismissed(TlsProviderView tlsProviderView, DialogInterface dialog) {
            tlsProviderView.onTlsFailed();
        }

        public static void onTlsInstalled(TlsProviderView tlsProviderView) {
            // Mask 31 sets the low five bits, so all five optional arguments of resetServices take
            // their defaults.
            ServiceFactory.resetServices$default(tlsProviderView.getTlsActivity().getApiService(), null, null, null, null, null, 31, null);
            // Starts the navigator's activity target from the current activity, with null as the
            // second argument.
            Intent activity = tlsProviderView.getActivityNavigator().getActivityTarget().createIntent(tlsProviderView.getTlsActivity(), null);
            tlsProviderView.getTlsActivity().startActivity(activity);
            Logger.AppLog.info("TLS Provider installed");
        }

        public static final void installProviderAsync(TlsProviderView tlsProviderView) {
            installProvider(tlsProviderView);
        }

        private static void installProvider(TlsProviderView tlsProviderView) {
            // Play services updates the security provider if needed without blocking the caller,
            // then calls onProviderInstalled or onProviderInstallFailed on this view.
            ProviderInstaller.installIfNeededAsync(tlsProviderView.getTlsActivity(), tlsProviderView);
        }

        private static void logTlsCheckComplete() {
            Logger.AppLog.info("TLS version check complete.");
        }

        private static final class ErrorHandler extends Lambda implements Function1 {
            private final TlsProviderView tlsProviderView;

            ErrorHandler(TlsProviderView tlsProviderView) {
                super(1);
                this.tlsProviderView = tlsProviderView;
            }

            @Override
            public Object invoke(Object p1) {
                invoke((Throwable) p1);
                return Unit.INSTANCE;
            }

            /**
             * The Throwable is not inspected; any failed check leads to a provider install.
             */
            public final void invoke(Throwable it) {
                TlsProviderView.TlsProviderHelpers.installProviderAsync(tlsProviderView);
            }
        }
    }
}
