/*
 * Drives the registration form: bindEvents subscribes to save-profile events, and for each one the
 * transformer sends the profile to the server, emitting a loading model and then a success or
 * error model on the main thread. uiModelConsumer turns these models into view calls, and on
 * success handleLoginMethods decides between finishing, waiting for a password or reporting an
 * unknown state. Some HTTP error bodies become marker errors, and one of them also starts a
 * separate account update that reports through its own callbacks.
 */
package registration;

import com.welleno.android.core.data.model.remote.ApiResource;
import com.welleno.android.core.data.model.remote.account.AccountResource;
import com.welleno.android.core.data.model.remote.account.UpdateAccountResource;
import com.welleno.android.core.data.model.remote.login.LoginMethods;
import com.welleno.android.core.data.model.remote.login.ServerError;
import com.welleno.android.core.data.model.remote.registration.OrganisationResource;
import com.welleno.android.core.data.model.remote.registration.RegisterProfile;
import com.welleno.android.ui.base.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.rxkotlin.SubscribersKt;

import java.io.IOException;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import okhttp3.ResponseBody;

import app.option.Option;

import retrofit2.HttpException;

import app.ui.state.UiModel;

import app.sync.RegistrationManager;
import app.sync.SyncManager;
import timber.log.Timber;

public final class RegistrationPresenter extends BasePresenter<RegistrationView> {

    private final SyncManager dataManager;
    private final RegistrationManager registrationManager;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Holds the account update started by updateProfile; each new update replaces the reference.
     */
    private Disposable subscription;

    /**
     * flatMap keeps earlier requests running when a new event arrives. onErrorReturn sits on the
     * inner stream, so a failed request becomes an error model and the event stream stays
     * subscribed for the next save.
     */
    private final ObservableTransformer<SaveProfileUiEvent, UiModel<ProfileResult>> transformer = observable -> observable
            .flatMap(event -> registerProfile(event.getProfile())
                    .map(result -> UiModel.Companion.success(result))
                    .startWith(UiModel.Companion.loading())
                    .onErrorReturn(error -> mapErrorToUiModel(error, event))
            )
            .observeOn(AndroidSchedulers.mainThread());

    /**
     * Models are ignored while the presenter is not ready. InsufficientPrivilegesException is only
     * logged here, because the account update started in mapErrorToUiModel reports to the view
     * itself.
     */
    private final Consumer<UiModel<ProfileResult>> uiModelConsumer = uiModel -> {
        if (isReady()) {
            RegistrationView v = getView();
            if (v != null) {
                v.setLoading(uiModel.getInProgress());
            }
            if (uiModel.getSuccess()) {
                handleLoginMethods(uiModel);
            } else if (uiModel.getError() != null) {
                if (uiModel.getError() instanceof RegistrationDisabledException) {
                    RegistrationView registrationView = getView();
                    if (registrationView != null) {
                        registrationView.showError(uiModel.getError());
                    }
                } else if (uiModel.getError() instanceof InsufficientPrivilegesException) {
                    Timber.e(uiModel.getError(), "Error registering profile, trying to update account.");
                } else {
                    RegistrationView registrationView = getView();
                    if (registrationView != null) {
                        registrationView.onError(uiModel.getError());
                    }
                }
            }
        }
    };

    /**
     * Only an HttpException whose error body is non-empty text that ServerError can parse, and
     * that reports one of two known conditions, gets a marker error; every other case returns the
     * original error unchanged.
     */
    private UiModel<ProfileResult> mapErrorToUiModel(Throwable error, SaveProfileUiEvent event) throws IOException {
        if (error instanceof HttpException) {
            ResponseBody responseBody = ((HttpException) error).response() == null ? null : ((HttpException) error).response().errorBody();
            String message = null;

            if (responseBody == null) {
                return UiModel.Companion.error(error);
            }

            // An OkHttp response body can be read only once, so after this only the local text is
            // used.
            String body = responseBody.string();

            if (body != null && body.length() > 0) {
                message = body;
            }

            if (message == null) {
                return UiModel.Companion.error(error);
            }

            ServerError serverError = ServerError.Companion.fromErrorMessage(message);

            if (serverError == null) {
                return UiModel.Companion.error(error);
            }

            if (serverError.isInsufficientPrivileges()) {
                // Starts the account update as a side effect with the names from the submitted
                // event, before the marker error is returned.
                updateProfile(event.getProfile());
                return UiModel.Companion.error(new InsufficientPrivilegesException());
            } else if (serverError.isOrganisationDisabledRegistration()) {
                dataManager.setLoggedOut(false);
                return UiModel.Companion.error(new RegistrationDisabledException());
            }
        }
        return UiModel.Companion.error(error);
    }

    /**
     * True only when the server allows PASSWORD and the submitted profile has a non-null password;
     * for example, methods ["PASSWORD"] with no password give false.
     */
    private boolean hasPasswordProvided(UiModel<ProfileResult> uiModel, List<String> loginMethods) {
        return loginMethods.contains("PASSWORD") &&
                uiModel.getItems() != null &&
                uiModel.getItems().getProfile() != null &&
                uiModel.getItems().getProfile().getPassword() != null;
    }

    /**
     * Branches are checked in order, so an admin organisation during admin registration wins over
     * any login-method rule.
     */
    private void handleLoginMethods(UiModel<ProfileResult> uiModel) {
        LoginMethods loginMethods = registrationManager.getLoginMethods();
        List<String> methods = loginMethods == null ? null : loginMethods.getData() == null ? null : loginMethods.getData().getLoginMethods();

        OrganisationResource organisation = uiModel.getItems() == null ? null : uiModel.getItems().getOrganisation();

        if (registrationManager.isAdminRegistration() && organisation != null && organisation.isAdmin()) {
            registrationManager.selectOrganisation(organisation.getUuid());
            RegistrationView v = getView();
            if (v != null) {
                v.onSuccess();
            }
        } else if (methods == null || methods.isEmpty() || methods.contains("OTP") || hasPasswordProvided(uiModel, methods) || loginMethods.isProviderOnly()) {
            RegistrationView v = getView();
            if (v != null) {
                v.onSuccess();
            }
        } else if (methods.contains("PASSWORD")) {
            RegistrationView v = getView();
            if (v != null) {
                v.hideLoading();
            }
        } else {
            RegistrationView v = getView();
            if (v != null) {
                v.onError(new IllegalStateException("Unknown state"));
            }
        }
    }

    private Observable<ProfileResult> registerProfile(final RegisterProfile profile) {
        if (registrationManager.isOrganisationRequired()) {
            final Observable<ApiResource<Object>> getGroupMembers = dataManager.registerOrganisation(profile.getCompanyName() == null ? "" : profile.getCompanyName());

            // The organisation response value is discarded; its arrival only triggers the profile
            // request, and an error from it means the profile call is never made.
            return getGroupMembers.flatMap(it -> dataManager.registerProfile(profile, registrationManager.getRegistrationToken())).map(new RegisterProfileMapper(profile)::invoke);
        } else {
            return dataManager.registerProfile(profile, registrationManager.getRegistrationToken()).map(new RegisterResultMapper(profile)::invoke);
        }
    }

    private void updateProfile(RegisterProfile profile) {
        if (profile == null) {
            return;
        }

        // Every constructor parameter after the two names keeps its default
        Observable<ApiResource<AccountResource>> account = dataManager.updateAccountResource(new UpdateAccountResource(
                profile.getFirstName() != null ? new Option.Some(profile.getFirstName()) : new Option.None(),
                profile.getSecondName() != null ? new Option.Some(profile.getSecondName()) : new Option.None())).retry(3);

        // retry(3) resubscribes up to three times, so there are four attempts before the error
        // callback runs. The callbacks are passed as onError, onComplete and onNext: a response
        // reports success to the view.
        subscription = SubscribersKt.subscribeBy(account,
                new Function1<Throwable, Unit>() {
                    @Override
                    public Unit invoke(Throwable error) {
                        RegistrationView registrationView = getView();
                        if (registrationView != null) {
                            registrationView.onError(error);
                        }

                        Timber.e(error, "Error updating profile");
                        return Unit.INSTANCE;
                    }
                },
                UpdateCompleteLogger.INSTANCE,
                new Function1<ApiResource<AccountResource>, Unit>() {
                    @Override
                    public Unit invoke(ApiResource<AccountResource> accountResourceApiResource) {
                        RegistrationView registrationView = getView();
                        if (registrationView != null) {
                            registrationView.onSuccess();
                        }

                        Timber.d("Success updating profile");
                        return Unit.INSTANCE;
                    }
                }
        );
    }

    public RegistrationPresenter(SyncManager dataManager, RegistrationManager registrationManager) {
        this.dataManager = dataManager;
        this.registrationManager = registrationManager;
    }

    @Override
    public void detachView() {
        // Clearing first means no model reaches a view that is going away; clear, unlike dispose,
        // leaves the composite usable for a later bindEvents.
        disposables.clear();
        super.detachView();
    }

    public void bindEvents(Observable<SaveProfileUiEvent> events) {
        // Without a ready view nothing is subscribed and the events are ignored.
        if (!isReady()) {
            return;
        }

        // Drops any earlier event stream so only the newest one feeds uiModelConsumer.
        disposables.clear();
        disposables.add(applyTransformer(events).subscribe(uiModelConsumer));
    }

    private Observable<UiModel<ProfileResult>> applyTransformer(Observable<SaveProfileUiEvent> upstream) {
        return upstream.compose(transformer);
    }

    /**
     * Pairs the organisation from the response, which may be null, with the submitted profile, so
     * handleLoginMethods can check both.
     */
    static final class ProfileResult {
        private final OrganisationResource organisation;
        private final RegisterProfile profile;

        public ProfileResult(OrganisationResource organisation, RegisterProfile profile) {
            this.organisation = organisation;
            this.profile = profile;
        }

        public final OrganisationResource getOrganisation() {
            return organisation;
        }

        public final RegisterProfile getProfile() {
            return profile;
        }
    }

    /**
     * Marker errors with no message, recognised only by type in uiModelConsumer.
     */
    private final class RegistrationDisabledException extends Throwable {
    }

    private final class InsufficientPrivilegesException extends Throwable {
    }
}
