/*
 * Drives the login screen. Each login event from the view starts a network login and then a
 * login-methods fetch whose results are stored in the RegistrationManager. For each event it emits
 * a loading model followed by a success or error UiModel on the main thread. The consumer passes a
 * success's status to handleRegisterStatus, which either syncs conversations and reports login
 * success, or tracks account creation, posts a registration start and sends the view to
 * account-created or profile-setup. Errors from the login or from the conversation sync go to
 * handleLoginError, which maps HTTP status codes, error bodies and a missing FCM token to
 * LoginView methods. Nothing runs until bindEvents is called. detachView clears the login and sync
 * subscriptions, while the registration-start subscription is kept in its own field.
 */
package com.welleno.android.ui.login;

import androidx.core.util.Pair;

import com.welleno.android.core.data.exception.FCMTokenMissingException;
import com.welleno.android.core.data.model.remote.ApiResource;
import com.welleno.android.core.data.model.remote.account.AccountResource;
import com.welleno.android.core.data.model.remote.conversation.ConversationDataResource;
import com.welleno.android.core.data.model.remote.login.ServerError;
import com.welleno.android.core.data.model.remote.registration.RegisterStatus;
import com.welleno.android.ui.base.BasePresenter;

import analytics.RegistrationTracker;

import app.login.event.LoginUiEvent;

import app.editor.spans.HttpErrorHelper;
import app.editor.spans.HttpErrorUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;

import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;

import retrofit2.HttpException;

import app.ui.state.UiModel;

import app.sync.RegistrationManager;
import app.sync.SyncManager;
import timber.log.Timber;

public final class RegisterLoginPresenter extends BasePresenter<LoginView> {
    /**
     * Subscription to the latest registerStart call; subscribeToPostStart disposes the previous
     * one before replacing it.
     */
    private Disposable postStartDisposable;
    private final SyncManager dataManager;
    private final RegistrationManager registrationManager;


    /**
     * Holds only the login event subscription, kept apart from disposables so that rebinding
     * events never cancels a running conversation sync.
     */
    private CompositeDisposable loginDisposables;
    /**
     * Collects conversation-sync subscriptions from syncConversationData and
     * reloadConversationData; they accumulate until detachView clears them.
     */
    private CompositeDisposable disposables;

    public RegisterLoginPresenter(SyncManager dataManager, RegistrationManager registrationManager) {
        loginDisposables = new CompositeDisposable();
        disposables = new CompositeDisposable();
        this.dataManager = dataManager;
        this.registrationManager = registrationManager;
    }

    /**
     * Carries the register status as first and the login identifier as second. When built in
     * loginEventsFlow, the identifier is never null because it falls back to an empty string.
     */
    public static final class RegisterResult extends Pair<RegisterStatus, String> {
        public RegisterResult(RegisterStatus registerStatus, String identifier) {
            super(registerStatus, identifier);
        }
    }


    @Override
    public void detachView() {
        // Unlike dispose, clear leaves both containers usable, so a later bindEvents or sync after
        // reattaching can still add subscriptions.
        loginDisposables.clear();
        disposables.clear();
        super.detachView();
    }

    /**
     * Applies loginTransformer to the events and returns the result unsubscribed; nothing runs
     * until a subscriber arrives, as in bindEvents.
     */
    public final Observable<UiModel<RegisterResult>> loginTransformed(Observable<LoginUiEvent> loginEvents) {
        Observable<UiModel<RegisterResult>> compose = loginEvents.compose(loginTransformer());
        return compose;
    }


    public final void bindEvents(Observable<LoginUiEvent> loginEvents) {
        // Clearing first means calling bindEvents again replaces the old stream instead of running
        // two streams side by side.
        loginDisposables.clear();
        loginDisposables.add(
                loginTransformed(loginEvents)
                        .subscribe(loginResultConsumer())
        );
    }


    /**
     * Wraps loginEventsFlow as an ObservableTransformer so it can be applied with compose.
     */
    private ObservableTransformer<LoginUiEvent, UiModel<RegisterResult>> loginTransformer() {
        ObservableTransformer<LoginUiEvent, UiModel<RegisterResult>> loginEvents =
                eventStream -> RegisterLoginPresenter.this.loginEventsFlow(eventStream);
        return loginEvents;
    }


    private ObservableSource<UiModel<RegisterResult>> loginEventsFlow(Observable<LoginUiEvent> loginEvents) {

        // flatMap starts a separate inner chain for each event and does not cancel earlier ones,
        // so two quick submissions run both requests and their models can interleave. observeOn at
        // the end delivers every model on the main thread, where the consumer touches the view.
        return
                loginEvents
                        .flatMap(
                                loginUiEvent -> {
                                    // The event subtype picks the call: email and password, an
                                    // access token, or an authorization code taken from getToken.
                                    Observable<ApiResource<RegisterStatus>> networkCall;
                                    if (loginUiEvent instanceof LoginUiEvent.BasicAuthUiEvent) {
                                        LoginUiEvent.BasicAuthUiEvent basicAuthUiEvent = (LoginUiEvent.BasicAuthUiEvent) loginUiEvent;
                                        networkCall =
                                                dataManager.loginWithPassword(
                                                        basicAuthUiEvent.getEmail(),
                                                        basicAuthUiEvent.getPassword()
                                                );

                                    } else if (loginUiEvent instanceof LoginUiEvent.AccessTokenLoginUiEvent) {
                                        LoginUiEvent.AccessTokenLoginUiEvent basicAuthUiEvent = (LoginUiEvent.AccessTokenLoginUiEvent) loginUiEvent;
                                        networkCall =
                                                dataManager.loginWithAccessToken(
                                                        basicAuthUiEvent.getAccessToken()
                                                );

                                    } else if (loginUiEvent instanceof LoginUiEvent.UserIdAccessTokenUiEvent) {
                                        LoginUiEvent.UserIdAccessTokenUiEvent accessTokenUiEvent = (LoginUiEvent.UserIdAccessTokenUiEvent) loginUiEvent;
                                        networkCall =
                                                dataManager.loginWithAuthorizationCode(
                                                        accessTokenUiEvent.getToken()
                                                );

                                    } else {
                                        // This is thrown in the flatMap mapper, outside the inner
                                        // onErrorReturn, so an unknown event subtype ends the
                                        // whole event stream with an error instead of emitting an
                                        // error model.
                                        throw new NoWhenBranchMatchedException();
                                    }
                                    // The login response goes through fetchLoginMethods, which
                                    // returns the same resource; the status is then stored and
                                    // mapped to a success model. onErrorReturn turns any failure
                                    // in this inner chain into an error model that completes it,
                                    // so later events are still handled. startWith emits a loading
                                    // model before anything else.
                                    return networkCall
                                            .flatMap(
                                                    (Function<ApiResource<RegisterStatus>, ObservableSource<ApiResource<RegisterStatus>>>)
                                                            it -> fetchLoginMethods(it))
                                            .doOnNext(

                                                    it -> {
                                                        // Runs before map, so the stored register status is
                                                        // updated before the result reaches the consumer.
                                                        registrationManager.setRegisterStatus(it.getData());
                                                    })
                                            .map(
                                                    nit -> {
                                                        // Prefers the event's login email, then the
                                                        // identifier fetchLoginMethods just stored, then an
                                                        // empty string. For example, an event with no login
                                                        // email whose account has a mobile number gets that
                                                        // number.
                                                        String identifier = loginUiEvent.getLoginEmail();
                                                        if (identifier == null) {
                                                            identifier = registrationManager.getIdentifier();
                                                            if (identifier == null) {
                                                                identifier = "";
                                                            }
                                                        }
                                                        UiModel<RegisterResult> uiModel = UiModel.factory.success(new RegisterResult(
                                                                nit.getData(),
                                                                identifier));
                                                        return uiModel;
                                                    }
                                            )
                                            .onErrorReturn(it -> LoginErrorMapper.INSTANCE.invoke(it))
                                            .startWith(UiModel.factory.loading());
                                }
                        ).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Builds the subscriber that renders each model; it runs on the main thread and acts only
     * while isReady() is true.
     */
    private Consumer<UiModel<RegisterResult>> loginResultConsumer() {
        Consumer<UiModel<RegisterResult>> registerResultConsumer =
                model -> {
                    if (isReady()) {
                        // Sets the indicator from every model's inProgress flag before any branch
                        // runs.
                        getView().setLoading2(model.getInProgress());

                        if (model.getSuccess()) {
                            RegisterResult items = model.getItems();
                            if (items != null) {
                                RegisterStatus registerStatus = items.first;
                                String identifier = items.second;
                                // Cannot fail for models from loginEventsFlow, whose identifier
                                // falls back to an empty string.
                                Objects.requireNonNull(identifier);
                                handleRegisterStatus(registerStatus, identifier);
                            }
                        } else if (!model.getInProgress()) {
                            handleLoginError(model);
                        }
                    }
                };
        return registerResultConsumer;
   }


   /**
    * Picks one LoginView message per error and returns after showing it. The checks run in order,
    * so an unauthorized status wins over any body content, and any HttpException not matched below
    * gets showGenericError. A null error is only logged.
    */
   private void handleLoginError(UiModel<RegisterResult> model) {
        Timber.Forest log = Timber.Forest;
        log.e(model.getError(), "Error logging in");
        if (model.getError() != null) {
            Throwable throwable = model.getError();

            if (throwable instanceof HttpException) {
                HttpException httpException = (HttpException) throwable;
                int statusCode = HttpErrorUtils.getStatusCode((httpException));
                String body = HttpErrorHelper.getErrorMessage(httpException);
                // A missing body is parsed as an empty string; serverError may still be null and
                // is null-checked before each use.
                ServerError serverError = ServerError.Companion.fromErrorMessage(body == null ? "" : body);

                if (HttpErrorUtils.isUnauthorized(statusCode)) {
                    LoginView view = getView();
                    if (view != null) view.showPasswordError();
                    return;
                }
                // Bad-request checks need a body, so a bad request without one skips to the final
                // else branch. Invalid credentials and a missing password show the password error,
                // while a breached login threshold shows invalid credentials.
                if (HttpErrorUtils.isBadRequest(statusCode) && body != null) {
                    if (HttpErrorUtils.isInvalidCredentials(body)) {
                        LoginView view = getView();
                        if (view != null) view.showPasswordError();
                        return;
                    } else if (HttpErrorUtils.isMissingPassword(body)) {
                        LoginView view = getView();
                        if (view != null) view.showPasswordError();
                        return;
                    } else if (HttpErrorUtils.isLoginThresholdBreached(body)) {
                        LoginView view = getView();
                        if (view != null) view.showInvalidCredentials();
                        return;
                    }

                    // An invalid grant gets its own message only for an authorization code; any
                    // other invalid grant falls through to the generic error.
                    if (serverError != null && serverError.isInvalidGrant()) {
                        if (serverError.isAuthorizationCode()) {
                            LoginView view = getView();
                            if (view != null) view.showInvalidAuthorizationCode();
                            return;
                        }
                    }
                } else if (HttpErrorUtils.isServerError(statusCode) && body != null) {
                    // A server-error status gets a specific message only when the body reports the
                    // login threshold; any other server error falls to the generic error.
                    if (HttpErrorUtils.isLoginThresholdBreached(body)) {
                        LoginView view = getView();
                        if (view != null) view.showInvalidCredentials();
                        return;
                    }

                } else {
                    // Reached when the status is not unauthorized and neither body-based branch
                    // above was taken, for example a bad request with no body.
                    if (HttpErrorUtils.isUnprocessable(statusCode)
                            && serverError != null && serverError.isMalformedPassword()) {
                        LoginView view = getView();
                        if (view != null) view.showPasswordError();
                        return;
                    }
                    if (HttpErrorUtils.isForbidden(statusCode)
                            && serverError != null && serverError.isOrganisationDisabledRegistration()) {
                        LoginView view = getView();
                        if (view != null) view.showOrganisationDisabled();
                        return;
                    }
                }

                // Fallback for every HttpException not matched above.
                LoginView view = getView();
                if (view != null) view.showGenericError();
                return;
            }
            // Shows the missing-token message with the SyncManager's current email.
            if (throwable instanceof FCMTokenMissingException) {
                LoginView view = getView();
                if (view != null) view.showMissingFcmToken(dataManager.getCurrentEmail());
                return;
            }
            // Non-HTTP errors other than a missing FCM token are logged a second time under a
            // separate message before the generic error is shown.
            log.e(model.getError(), "Unknown error");
            LoginView view = getView();
            if (view != null) view.showGenericError();
        }
    }


    /**
     * Looks up login methods for the identifier in the login status. It stores them, the account
     * when present and a derived identifier in the RegistrationManager, then emits the original
     * login resource so the outer chain keeps its type and data.
     */
    private Observable<ApiResource<RegisterStatus>> fetchLoginMethods(ApiResource<RegisterStatus> resource) {
        Observable<ApiResource<RegisterStatus>>  loginMethodsEvents =
                dataManager
                        .getLoginMethods(resource.getData().identifier(), true)
                        .map(it -> {
                            registrationManager.setLoginMethods(it);
                            AccountResource account = resource.getData().getAccount();
                            // A null account leaves any previously stored account in place, but
                            // the identifier below is still overwritten, with null when there is
                            // no current user.
                            if (account != null) registrationManager.setAccount(account);
                                // the phone number when there is one, else the e-mail address
                                registrationManager.setIdentifier(
                                        resource.getData().getAccount() != null &&
                                                resource.getData().getAccount().getCurrentUser() != null &&
                                                resource.getData().getAccount().getCurrentUser().getOrNull() != null &&
                                                resource.getData().getAccount().getCurrentUser().getOrNull().getPhoneMobile() != null
                                                ? resource.getData().getAccount().getCurrentUser().getOrNull().getPhoneMobile()
                                                : resource.getData().getAccount() != null &&
                                                resource.getData().getAccount().getCurrentUser() != null &&
                                                resource.getData().getAccount().getCurrentUser().getOrNull() != null
                                                ? resource.getData().getAccount().getCurrentUser().getOrNull().getEmail()
                                                : null

                                );
                            // The login-methods response is only stored; the caller receives the
                            // login resource unchanged.
                            return resource;
                        });
        return loginMethodsEvents;
   }

    /**
     * Handles a successful login by status, in priority order: confirmed, then an ongoing
     * registration, then setup-profile or imported. Any other combination calls no view method
     * beyond the loading indicator already set. The identifier parameter may be an email, a phone
     * number or empty.
     */
    private void handleRegisterStatus(RegisterStatus registerStatus, String mobileNumber) {

        if (registerStatus != null && registerStatus.isConfirmed()) {
            // Confirmed accounts skip tracking and the registration start; the view hears of
            // success only once conversations have synced.
            syncConversationData();
            return;
        }


        // Checked before the status flags, so a registering user sees account created even when
        // the status is null, setup-profile or imported.
        if (registrationManager.isRegistering()) {
            // mask 12: the two arguments after the identifier take their defaults
            RegistrationTracker.DefaultImpls.trackEvent$default(
                    dataManager,
                    "AccountCreated",
                    mobileNumber,
                    null,
                    null,
                    registrationManager.getTrackingProperties(),
                    12,
                    null
            );
            // Started without waiting, so the view is updated at once whether or not the request
            // succeeds.
            subscribeToPostStart();
            LoginView view = getView();
            if (view != null) view.showAccountCreated(mobileNumber);
        } else if (
                (registerStatus != null && registerStatus.isSetupProfile()) ||
                        (registerStatus != null && registerStatus.isImported())

        ) {
            // registerStatus is non-null here because the branch condition checked it.
            AccountResource account = registerStatus.getAccount();
            if (account != null) registrationManager.setAccount(account);
            RegistrationTracker.DefaultImpls.trackEvent$default(
                    dataManager,
                    "AccountCreated",
                    mobileNumber,
                    null,
                    null,
                    registrationManager.getTrackingProperties(),
                    12,
                    null
            );
            subscribeToPostStart();
            LoginView view = getView();
            if (view != null) view.showProfileSetup(mobileNumber);
        }

    }

    private static void onPostStartComplete() {
        Timber.i("Post registration start complete");
    }

    /**
     * Disposing the previous subscription keeps at most one registration-start request observed at
     * a time. This subscription is not in disposables, so detachView does not cancel it.
     */
    private void subscribeToPostStart() {
        if (this.postStartDisposable != null) {
            Disposable disposable = this.postStartDisposable;
            disposable.dispose();
        }

        // No observeOn is applied here; the three handlers only log and never touch the view.
        this.postStartDisposable = this.dataManager.registerStart()
                .subscribe(
                        o -> PostStartSuccessHandler.INSTANCE.invoke(o),
                        e -> PostStartErrorHandler.INSTANCE.invoke(e),
                        RegisterLoginPresenter::onPostStartComplete);
    }

    /**
     * Shows the loading indicator and starts a conversation sync whose results are delivered on
     * the main thread. A sync failure is routed through handleLoginError as an error model, so it
     * reuses the login error messages.
     */
    private void syncConversationData() {
        LoginView view = getView();
        if (view != null) view.setLoading2(true);
        disposables.add(dataManager.syncConversations(true, true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<ApiResource<ConversationDataResource>>() {

                    @Override
                    public void onNext(ApiResource<ConversationDataResource> conversationDataResourceApiResource) {

                        // Runs for each emitted item, so every sync result shows login success and
                        // tracks UserAuthenticated again.
                        LoginView view = getView();
                        if (view != null) view.showLoginSuccess();
                        // mask 14: the identifier and the two arguments after it take their defaults
                        RegistrationTracker.DefaultImpls.trackEvent$default(
                                dataManager,
                                "UserAuthenticated",
                                null,
                                null,
                                null,
                                registrationManager.getTrackingProperties(),
                                14,
                                null
                        );
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Without an attached view the error is dropped, including
                        // handleLoginError's log.
                        if (getView() != null)
                            handleLoginError(UiModel.factory.error(e));

                    }

                    @Override
                    public void onComplete() {
                        Timber.i("Completed syncing all");
                    }
                }));

    }

    /**
     * Runs the same sync without touching the view, so there is no main-thread switch and no
     * loading state. Results are ignored and only failures are logged; the subscription joins
     * disposables and is cleared by detachView.
     */
    public final void reloadConversationData() {
        disposables.add(dataManager.syncConversations(true, true)
                .subscribe(it -> { }, e -> Timber.e(e, "Error reloading conversations")));
    }


}
