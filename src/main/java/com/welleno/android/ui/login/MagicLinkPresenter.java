/*
 * Presenter for the magic-link login screen, with two entry points that both return early unless
 * isReady(). handleLink parses an incoming link and shows its email and token, or its error.
 * requestMagicLink looks up login methods for an identifier through the SyncManager, then reports
 * on the main thread whether the email was sent or the request failed.
 */
package com.welleno.android.ui.login;

import android.net.Uri;
import android.text.TextUtils;

import com.welleno.android.core.data.model.remote.login.LoginMethods;
import com.welleno.android.ui.base.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.ResourceObserver;

import logging.Logger;

import app.sync2.SessionRepository;

import kotlin.jvm.internal.Intrinsics;

import app.sync.SyncManager;

import kotlin.text.StringsKt;

public final class MagicLinkPresenter extends BasePresenter<MagicLinkView> {

    private final SyncManager dataManager;

    public MagicLinkPresenter(SyncManager dataManager) {
        super();
        Intrinsics.checkNotNullParameter(dataManager, "dataManager");
        this.dataManager = dataManager;
    }

    /**
     * Does nothing unless isReady(). A null or empty link only shows dataManager.getCurrentEmail() as
     * the email.
     */
    public final void handleLink(String token) {
        if (!isReady()) {
            return;
        }
        if (TextUtils.isEmpty(token)) {
            getView().showEmail(this.dataManager.getCurrentEmail());
            return;
        }
        Logger.AppLog.log("Handling magic link");
        // "#" is escaped so it is not taken as the start of the URI fragment.
        Uri parsedToken = Uri.parse(token != null ? StringsKt.replace(token, "#", "%23", false) : null);
        // A missing parameter comes back as null. For example, a link carrying email=x and token=t
        // with no error shows email x and then token t.
        String email = parsedToken.getQueryParameter("email");
        String error = parsedToken.getQueryParameter("error");
        // A non-empty error takes precedence: the link's email and token are then ignored.
        if (TextUtils.isEmpty(error)) {
            getView().showEmail(email);
            String token2 = parsedToken.getQueryParameter("token");
            // The token is shown only when present, and always after the email.
            if (!TextUtils.isEmpty(token2)) {
                getView().showToken(token2);
            }
        } else {
            getView().showLinkError(error, this.dataManager.getCurrentEmail());
        }
    }

    public final void requestMagicLink(String identifier) {
        // The identifier is checked for null before the readiness check, so null fails even when
        // the view is not ready.
        Intrinsics.checkNotNullParameter(identifier, "identifier");
        if (!isReady()) {
            return;
        }
        // The trailing arguments follow Kotlin's $default convention, leaving the callee's
        // optional parameter at its default value.
        SessionRepository.SessionRepositoryKt.getLoginMethods$default(this.dataManager, identifier, null, 2, null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceObserver<LoginMethods>() {

                    @Override // io.reactivex.Observer
                    public void onNext(LoginMethods loginMethods) {
                        Intrinsics.checkNotNullParameter(loginMethods, "loginMethods");
                        // The view may have been detached by the time the response arrives on the
                        // main thread, hence the null check.
                        MagicLinkView view = getView();
                        if (view != null) {
                            // Any emitted LoginMethods counts as success, and its content is not
                            // used.
                            view.showEmailSent();
                        }
                    }

                    @Override // io.reactivex.Observer
                    public void onError(Throwable e) {
                        Intrinsics.checkNotNullParameter(e, "e");
                        // Errors of any kind end up in the same showEmailError() callback.
                        MagicLinkView view = getView();
                        if (view != null) {
                            view.showEmailError();
                        }
                    }

                    @Override // io.reactivex.Observer
                    public void onComplete() {
                        // Logged only when the stream completes normally, not after onError.
                        Logger.AppLog.info("Successfully sent email");
                    }
                });
    }
}
