/*
 * Runs the signup completion step and reports progress to a SignupView. start feeds one request
 * through a transformer that waits for connectivity, runs one conversation sync and turns the
 * outcome into UiModel states delivered on the main thread. The consumer maps those states to view
 * calls and tracks a completion event. All subscriptions live in one CompositeDisposable, which is
 * cleared on detach or restart.
 */
package signup;

import com.welleno.android.core.data.model.remote.ApiResource;
import com.welleno.android.ui.base.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import app.sync.SyncManager;
import app.sync.RegistrationManager;
import app.ui.state.UiModel;

public class SignupPresenter extends BasePresenter<SignupView> {

    private final SyncManager dataManager;
    private final RegistrationManager analytics;
    final CompositeDisposable disposables = new CompositeDisposable();

    SignupPresenter(SyncManager dataManager,
                    RegistrationManager analytics) {

        this.dataManager = dataManager;
        this.analytics = analytics;
    }

    @Override
    public void detachView() {
        disposables.clear();
        super.detachView();
    }

    public void start() {
        if (!isReady()) {
            return;
        }
        // Clearing first drops any earlier run, so only one signup flow delivers results at a
        // time.
        disposables.clear();
        disposables.add(composeSignup(Observable.just(""))
                .subscribe(resultConsumer()));
    }

    private Consumer<UiModel<Object>> resultConsumer() {
        return result -> {
            // isReady() is checked again for each emission because results arrive asynchronously.
            if (isReady()) {
                getView().setLoading(result.getInProgress());

                if (result.getSuccess()) {
                    getView().onSignupComplete();
                    // The completion event is tracked only on success, after the view has been
                    // told.
                    dataManager.trackEvent("signupcomplete", null, null, null, analytics.getTrackingData());
                } else if (result.getError() != null) {
                    getView().showError();
                }
            }
        };
    }

    private Observable<UiModel<Object>> composeSignup(Observable<String> requests) {
        return requests.compose(signupTransformer());
    }

    private ObservableTransformer<String, UiModel<Object>> signupTransformer() {
        return this::mapSignupRequests;
    }

    private ObservableSource mapSignupRequests(Observable requests) {
        // Errors become an error model instead of ending the stream, a loading model is emitted
        // first, and everything is observed on the main thread for the view calls.
        return requests.flatMap((Function<String, ObservableSource>) this::fetchSignupState)
                .onErrorReturn(error -> UiModel.error((Throwable) error))
                .startWith(UiModel.loading())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Example: connectivity emitting false, false, true, true lets only the first true through, so
     * syncConversations(true, true) runs once and its result maps to an empty model; this inner
     * chain also opens with its own loading model.
     */
    private ObservableSource fetchSignupState(String request) throws Exception {
        // The first connected emission starts a single initial-data sync; disconnected states
        // are skipped.
        return dataManager.observeConnectivity()
                .filter(connected -> Boolean.TRUE.equals(connected))
                .take(1)
                .flatMap(this::loadSession)
                .map(SignupPresenter::toResult)
                .onErrorReturn(UiModel::error)
                .startWith(UiModel.loading());
    }

    private ObservableSource<? extends ApiResource> loadSession(Boolean connected) throws Exception {
        return dataManager.syncConversations(true, true);
    }

    private static UiModel toResult(ApiResource apiResource) throws Exception {
        return UiModel.empty();
    }
}
