/*
 * Turns a registration request into a stream of UiModel states and routes each one to the view.
 * register replaces any running request and calls SyncManager.register with the option and email.
 * It emits a loading model first, then either a success model holding the returned Integer or an
 * error model holding the original option, all delivered on the Android main thread.
 * handleRegisterResult updates loading, sends success to onSignInAction, and classifies errors
 * into sign-in, back navigation, specific messages or onError.
 */
package app.registration;

import com.google.gson.reflect.TypeToken;
import com.welleno.android.core.data.model.remote.ApiResource;
import com.welleno.android.core.data.model.ui.registration.RegisterUiEvent;
import com.welleno.android.ui.base.BasePresenter;

import app.editor.spans.HttpErrorUtils;
import logging.Logger;
import app.sync.RegistrationManager;
import app.sync.SyncManager;
import app.ui.state.UiModel;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.io.IOException;

import retrofit2.HttpException;

public class RegisterAccountPresenter extends BasePresenter<RegisterAccountView> {

    /**
     * Holds at most the current request, because register and detachView both clear it.
     */
    final CompositeDisposable disposables = new CompositeDisposable();

    private final RegistrationManager sessionRepository;
    private final SyncManager registrationRepository;

    RegisterAccountPresenter(SyncManager registrationRepository, RegistrationManager sessionRepository) {
        this.sessionRepository = sessionRepository;
        this.registrationRepository = registrationRepository;
    }

    @Override
    public void detachView() {
        disposables.clear();
        super.detachView();
    }

    void register(Observable<RegisterUiEvent> registerEvent) {
        // Clearing first disposes the previous subscription, so only the latest click's results
        // reach the view.
        disposables.clear();
        disposables.add(applyRegister(registerEvent).subscribe(resultConsumer()));
    }

    private Consumer<UiModel<Integer>> resultConsumer() {
        return this::handleRegisterResult;
    }

    private Observable<UiModel<Integer>> applyRegister(Observable<RegisterUiEvent> shared) {
        return shared.compose(registerTransformer());

    }

    private ObservableTransformer<RegisterUiEvent, UiModel<Integer>> registerTransformer() {
        return this::processEvents;
    }

    private ObservableSource processEvents(Observable<RegisterUiEvent> registerUiEventObservable) {
        return registerUiEventObservable.flatMap(this::registerRequest)
                .observeOn(AndroidSchedulers.mainThread());
    }

    private ObservableSource registerRequest(RegisterUiEvent registerUiEvent) throws Exception {
        // startWith puts the loading model first, and onErrorReturn turns any failure into a final
        // model. For example, a failure for option 115 yields loading, then an error model with
        // items 115, so error handling can still call onSignInAction(115).
        return registrationRepository.register(registerUiEvent.getRegisterOption(), registerUiEvent.getEmail())
                .map(UiModel::success)
                .onErrorReturn(throwable -> errorResult(registerUiEvent, throwable))
                .startWith(UiModel.loading());
    }

    private static UiModel errorResult(RegisterUiEvent registerUiEvent, Throwable throwable) throws Exception {
        return new UiModel<>(false, Integer.valueOf(registerUiEvent.getRegisterOption()), false, null, throwable);
    }

    private void handleRegisterResult(UiModel<Integer> loginSession) throws Exception {
        // Results are dropped unless the base presenter reports the view as ready.
        if (isReady()) {
            getView().showLoading(loginSession.getInProgress());
            if (loginSession.getSuccess()) {

                final Integer option = loginSession.getItems();
                getView().onSignInAction(option);

            } else if (loginSession.getError() != null) {
                handleRegisterError(loginSession.getError(), loginSession.getItems());
            }
        }
    }

    /**
     * Special handling covers a bad request with code EMAIL_EXISTS and a forbidden response with
     * either of the two listed codes. Any other status or code, any non-HTTP error and any body
     * parse failure ends in onError.
     */
    private void handleRegisterError(Throwable throwable, int registerOption) {
        if (throwable instanceof HttpException) {
            try {
                int statusCode = HttpErrorUtils.getStatusCode((HttpException) throwable);
                if (HttpErrorUtils.isBadRequest(statusCode)) {
                    final ApiResource errorBody = (ApiResource) HttpErrorUtils.parseErrorBody((HttpException) throwable, TypeToken.getParameterized(ApiResource.class, Object.class).getType());
                    // An existing email is matched case-insensitively and is not treated as an
                    // error. When the login methods say verify comes next, the flow continues
                    // through onSignInAction with the original option; otherwise the screen goes
                    // back.
                    boolean useLogin = "EMAIL_EXISTS".equalsIgnoreCase(errorBody.getCode());
                    if (useLogin) {
                        if (sessionRepository.getLoginMethods().isVerifyOrNextStatusVerify()) {
                            getView().onSignInAction(registerOption);
                        } else {
                            getView().goBack();
                        }
                        return;
                    }
                } else if (HttpErrorUtils.isForbidden(statusCode)) {
                    final ApiResource errorBody = (ApiResource) HttpErrorUtils.parseErrorBody((HttpException) throwable, TypeToken.getParameterized(ApiResource.class, Object.class).getType());
                    if ("GENERIC_EMAIL_REGISTRATION".equalsIgnoreCase(errorBody.getCode())) {
                        getView().showUseWorkEmail();
                        return;
                    }
                    if ("ORGANISATION_DISABLED_REGISTRATION".equalsIgnoreCase(errorBody.getCode())) {
                        getView().showRegistrationDisabled();
                        return;
                    }
                }
            } catch (IOException e) {
                Logger.error(e, "Error parsing error");
            }
        }
        getView().onError(throwable);
    }

}
