/*
 * Turns a stream of ForgotPasswordUiEvent requests into reset-password calls and routes the
 * outcomes to a ForgotPasswordView. Each event is flat-mapped into SyncManager.resetPassword,
 * prefixed with a loading model, with errors turned into error models, then observed on the main
 * thread. resultConsumer sets the loading state and calls onSuccess, showEmailNotFound or onError,
 * but only while isReady(). One CompositeDisposable holds the subscription; submitResetRequest and
 * detachView clear it.
 */
package com.welleno.android.ui.forgotpassword;

import com.welleno.android.core.data.model.remote.ApiResource;
import com.welleno.android.ui.base.BasePresenter;

import app.sync.SyncManager;
import app.forgotpassword.ForgotPasswordUiEvent;
import app.editor.spans.HttpErrorUtils;
import app.ui.state.UiModel;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import retrofit2.HttpException;

public class ForgotPasswordPresenter extends BasePresenter<ForgotPasswordView> {

    private final SyncManager dataManager;
    /**
     * Holds at most the subscription from the latest submitResetRequest, because each call clears
     * it before adding.
     */
    CompositeDisposable disposables;

    public ForgotPasswordPresenter(SyncManager dataManager) {
        this.dataManager = dataManager;
        this.disposables = new CompositeDisposable();
    }

    void submitResetRequest(Observable<ForgotPasswordUiEvent> requests) {
        // clear() disposes any earlier stream, such as a pending resend, but unlike dispose() it
        // leaves the container usable for the add below.
        this.disposables.clear();
        this.disposables.add(resetPasswordStream(requests).subscribe(resultConsumer()));
    }

    @Override
    public void detachView() {
        // Cleared before the base detach, so pending results stop once the view is gone.
        this.disposables.clear();
        super.detachView();
    }

    private Observable<UiModel<Object>> resetPasswordStream(Observable<ForgotPasswordUiEvent> requests) {
        Observable<UiModel<Object>> clicks = requests.compose(requestTransformer());
        return clicks;
    }

    /**
     * Every response becomes UiModel.empty() without reading the resource; failed calls never
     * reach here because onErrorReturn handles them.
     */
    private static UiModel mapResource(ApiResource resource) throws Exception {
        return UiModel.empty();
    }

    private ObservableTransformer<ForgotPasswordUiEvent, UiModel<Object>> requestTransformer() {
        ObservableTransformer<ForgotPasswordUiEvent, UiModel<Object>> observableTransformer = new ObservableTransformer<ForgotPasswordUiEvent, UiModel<Object>>() {
            public final ObservableSource apply(Observable resetRequest) {
                return applyRequests(resetRequest);
            }
        };

        return observableTransformer;
    }

    private ObservableSource applyRequests(Observable resetRequest) {

        // flatMap does not cancel earlier requests: a second click while one is pending starts
        // another call, and their models can interleave.
        Observable requests = resetRequest.flatMap(new Function<ForgotPasswordUiEvent, ObservableSource>() {
            @Override
            public final ObservableSource apply(ForgotPasswordUiEvent it) throws Exception {
                return requestPasswordReset(it);
            }
        });
        // Models move to the main thread so the consumer can touch views; upstream work stays on
        // whatever thread resetPassword emits on.
        Observable observable = requests.observeOn(AndroidSchedulers.mainThread());

        return observable;
    }

    private ObservableSource requestPasswordReset(ForgotPasswordUiEvent resetRequest) throws Exception {
        String email = resetRequest.getEmail();
        Observable<ApiResource<Object>> resetRsp = dataManager.resetPassword(email);
        // For one request the view sees loading first, then the mapped response or an error model.
        // onErrorReturn also completes this inner stream normally, so one failed call does not end
        // the outer click stream.
        Observable<UiModel<Object>> model = resetRsp.map(mappedRspWrapper())
            .onErrorReturn(UiModel::error)
            .startWith(UiModel.loading());
        return model;
    }

    private Consumer<UiModel<Object>> resultConsumer() {
        Consumer<UiModel<Object>> consumer = new Consumer<UiModel<Object>>() {
            @Override
            public final void accept(UiModel<Object> result) {
                // Models arriving while no view is ready are dropped, not queued.
                if (isReady()) {
                    // Called for every model, so the result after loading also clears the spinner
                    // before success or error handling.
                    getView().setLoading(result.getInProgress());
                    if (result.getSuccess()) {
                        getView().onSuccess();
                    } else if (result.getError() != null) {
                        handleError(result.getError());
                    }
                }
            }
        };
        return consumer;
    }

    private void handleError(Throwable error) {
        // Only an HttpException whose status HttpErrorUtils.isNotFound accepts counts as an
        // unknown email; every other failure goes to onError.
        if ((error instanceof HttpException)
            && HttpErrorUtils.isNotFound(HttpErrorUtils.getStatusCode((HttpException) error))) {
            getView().showEmailNotFound();
        } else {
            getView().onError(error);
        }
    }

    private Function<ApiResource, UiModel<Object>> mappedRspWrapper() {
        return new Function<ApiResource, UiModel<Object>>() {
            @Override
            public final UiModel apply(ApiResource it) throws Exception {
                return mapResource(it);
            }
        };
    }
}
