/*
 * Turns a stream of contact-detail submissions into screen updates. subscribeToEvents sends each
 * submitted ImportContactDetailsResource to dataManager.importContactDetails, wraps the reply as a
 * UiModel that is loading first and then success or error, and moves those items to the Android
 * main thread. onLoginMethodsResult then sets the view's loading state, shows the returned login
 * methods, and passes any error to handleError, which picks one view message from the HTTP status
 * and the server error code. Each view call is skipped when no view is attached, and the shared
 * CompositeDisposable is cleared on each new subscription and on detach.
 */
package com.welleno.android.ui.login.importcode.contactdetails;

import com.google.gson.reflect.TypeToken;
import com.welleno.android.core.data.model.remote.ApiResource;
import com.welleno.android.core.data.model.remote.login.ImportContactDetailsResource;
import com.welleno.android.core.data.model.remote.login.LoginMethods;
import com.welleno.android.core.data.model.remote.login.ServerError;
import com.welleno.android.ui.base.BasePresenter;

import app.sync.SyncManager;

import app.editor.spans.HttpErrorHelper;
import app.editor.spans.HttpErrorUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Objects;

import app.ui.state.UiModel;

import retrofit2.HttpException;

public final class ImportContactDetailsPresenter extends BasePresenter<ImportContactDetailsView> {
    /**
     * Performs the import request: each submitted resource is passed to its importContactDetails.
     */
    private final SyncManager dataManager;
    /**
     * Holds the active event subscription. It is cleared rather than disposed, so it can accept a
     * new subscription after detachView.
     */
    private final CompositeDisposable compositeDisposable;

    public ImportContactDetailsPresenter(SyncManager dataManager) {
        super();
        this.dataManager = dataManager;
        this.compositeDisposable = new CompositeDisposable();
    }

    /**
     * Maps a failure to at most one view call. A null error or a non-HTTP error shows the generic
     * error. For an HttpException, 409 shows that contact details are already set, 422 is decided
     * by the server error code parsed from the response message, 403 by the code in the parsed
     * error body, and any other status shows the generic error. There is no throw here, so the
     * declared IOException can only come from the helper calls, and it propagates to the caller
     * without a view call.
     */
    private void handleError(Throwable e) throws IOException {
        if (e != null) {
            if (e instanceof HttpException) {
                HttpException httpException = (HttpException) e;
                int code = HttpErrorUtils.getStatusCode(httpException);
                ServerError.Companion companion = ServerError.Companion;
                // A missing message becomes an empty string, so fromErrorMessage always gets a
                // non-null argument. The parsed ServerError is only read in the 422 branch.
                String message = HttpErrorHelper.getErrorMessage(httpException);
                if (message == null) {
                    message = "";
                }
                ServerError serverError = companion.fromErrorMessage(message);

                switch (code) {
                    case 409:
                        ImportContactDetailsView importContactDetailsView = getView();
                        if (importContactDetailsView != null) {
                            importContactDetailsView.showContactDetailsSet();
                        }
                        break;
                    case 422: {
                        // Example: status 422 with server code USER_DISABLED reaches
                        // showUserDisabled. A 422 whose ServerError or code is null, or whose code
                        // is none of the three below, ends in showGenericError.
                        if ((serverError != null ? serverError.getCode() : null) != null) {
                            String code2 = serverError.getCode();
                            if (code2 != null) {
                                // The hash only narrows the candidates and equals confirms each
                                // one, so a different code with the same hash breaks out to the
                                // generic error after the switch.
                                switch (code2.hashCode()) {
                                    case 656939750:
                                        if (code2.equals("CONTACT_DETAILS_SET")) {
                                            ImportContactDetailsView view = getView();
                                            if (view != null) {
                                                view.showContactDetailsSet();
                                            }
                                            // Returning here keeps the generic error after the
                                            // switch from also being shown.
                                            return;
                                        }
                                        break;
                                    case 1433767024:
                                        if (code2.equals("USER_DISABLED")) {
                                            ImportContactDetailsView importContactDetailsView3 = getView();
                                            if (importContactDetailsView3 != null) {
                                                importContactDetailsView3.showUserDisabled();
                                            }
                                            return;
                                        }
                                        break;
                                    case 1550511082:
                                        if (code2.equals("MISSING_CONTACT_DETAILS")) {
                                            ImportContactDetailsView importContactDetailsView4 = getView();
                                            if (importContactDetailsView4 != null) {
                                                importContactDetailsView4.showMissingContactDetails();
                                            }
                                            return;
                                        }
                                        break;
                                }
                                ImportContactDetailsView importContactDetailsView5 = getView();
                                if (importContactDetailsView5 != null) {
                                    importContactDetailsView5.showGenericError();
                                    return;
                                }
                                return;
                            }
                            ImportContactDetailsView importContactDetailsView6 = getView();
                            if (importContactDetailsView6 != null) {
                                importContactDetailsView6.showGenericError();
                                return;
                            }
                            return;
                        }
                        ImportContactDetailsView importContactDetailsView7 = getView();
                        if (importContactDetailsView7 != null) {
                            importContactDetailsView7.showGenericError();
                            return;
                        }
                        return;
                    }
                    case 403: {
                        // The 403 body is parsed as an ApiResource with an Object payload, and
                        // only its code is read.
                        Type parameterized = TypeToken.getParameterized(ApiResource.class, Object.class).getType();
                        ApiResource apiResource = (ApiResource) HttpErrorHelper.parseErrorBody(httpException, parameterized);
                        // Objects.equals treats a body that could not be parsed (null) as no
                        // match, which leads to the generic error.
                        if (Objects.equals(apiResource != null ? apiResource.getCode() : null, "ORGANISATION_DISABLED_REGISTRATION")) {
                            ImportContactDetailsView importContactDetailsView8 = getView();
                            if (importContactDetailsView8 != null) {
                                importContactDetailsView8.showOrganisationDisabled();
                                return;
                            }
                            return;
                        }
                        ImportContactDetailsView importContactDetailsView9 = getView();
                        if (importContactDetailsView9 != null) {
                            importContactDetailsView9.showGenericError();
                            return;
                        }
                        return;
                    }
                    default:
                        ImportContactDetailsView importContactDetailsView10 = getView();
                        if (importContactDetailsView10 != null) {
                            importContactDetailsView10.showGenericError();
                            return;
                        }
                        return;
                }

                return;
            }
            ImportContactDetailsView importContactDetailsView11 = getView();
            if (importContactDetailsView11 != null) {
                importContactDetailsView11.showGenericError();
            }
        } else {
            // A null error still produces the generic error rather than being ignored.
            ImportContactDetailsView importContactDetailsView12 = getView();
            if (importContactDetailsView12 != null) {
                importContactDetailsView12.showGenericError();
            }
        }
    }

    /**
     * Adapts onLoginMethodsResult to RxJava's Consumer. An IOException thrown by handleError
     * leaves accept, ends the subscription, and reaches the error callback in subscribeToEvents.
     */
    private Consumer<UiModel<LoginMethods>> loginMethodsConsumer() {
        return it -> onLoginMethodsResult(this, it);
    }

    /**
     * Runs on the main thread for every UiModel. setLoading is called for each item, so the flag
     * follows each item's inProgress value, from the loading item through to the result. Login
     * methods are shown only when the item is a success with non-null items, and a non-null error
     * goes to handleError.
     */
    private static void onLoginMethodsResult(ImportContactDetailsPresenter presenter, UiModel<LoginMethods> it) throws IOException {
        ImportContactDetailsView importContactDetailsView = presenter.getView();
        if (importContactDetailsView != null) {
            importContactDetailsView.setLoading(it.getInProgress());
        }

        LoginMethods loginMethods = (LoginMethods) it.getItems();
        if (loginMethods != null) {
            LoginMethods loginMethods2 = it.getSuccess() ? loginMethods : null;
            if (loginMethods2 != null) {
                ImportContactDetailsView view = presenter.getView();
                if (view != null) {
                    view.showLoginMethods(loginMethods2);
                }
            }
        }

        Throwable error = it.getError();
        if (error != null) {
            presenter.handleError(error);
        }
    }

    /**
     * Wraps transformImportEvents as an ObservableTransformer so loginMethodsStream can apply it
     * with compose.
     */
    private ObservableTransformer<ImportContactDetailsResource, UiModel<LoginMethods>> importContactDetailsTransformer() {
        return events -> transformImportEvents(this, events);
    }

    private static ObservableSource<UiModel<LoginMethods>> transformImportEvents(ImportContactDetailsPresenter presenter,
            Observable<ImportContactDetailsResource> events) {
        // flatMap starts one request per submission and does not cancel earlier ones, so replies
        // from overlapping submissions can interleave. observeOn keeps every view call on the main
        // thread.
        return events.flatMap(code -> importContactDetails(presenter, code))
                .observeOn(AndroidSchedulers.mainThread());
    }

    // Emits loading first, then the imported login methods or the error.
    private static Observable<UiModel<LoginMethods>> importContactDetails(ImportContactDetailsPresenter presenter,
            ImportContactDetailsResource code) {
        // onErrorReturn turns a failed request into an error item, so one failure does not end the
        // outer event stream and later submissions still run.
        return presenter.dataManager.importContactDetails(code)
                .map(loginMethods -> UiModel.Companion.success(loginMethods))
                .onErrorReturn(error -> UiModel.Companion.error(error))
                .startWith(UiModel.Companion.loading());
    }

    @Override
    public void detachView() {
        // Clearing before the view detaches stops pending results from reaching it. Unlike
        // dispose, clear leaves the container usable for a later subscribeToEvents.
        this.compositeDisposable.clear();
        super.detachView();
    }

    private Observable<UiModel<LoginMethods>> loginMethodsStream(Observable<ImportContactDetailsResource> events) {
        Observable<UiModel<LoginMethods>> observable = events.compose(importContactDetailsTransformer());
        return observable;
    }

    public final void subscribeToEvents(Observable<ImportContactDetailsResource> events) {
        // Clearing first keeps at most one subscription. Calling this again drops the previous
        // stream along with its in-flight requests.
        this.compositeDisposable.clear();
        // This error callback runs only when an error reaches the subscriber, such as one from the
        // events source or one thrown by the consumer. Request failures arrive as error items
        // instead.
        this.compositeDisposable.add(loginMethodsStream(events).subscribe(loginMethodsConsumer(), throwable -> {
            ImportContactDetailsView importContactDetailsView = getView();
            if (importContactDetailsView != null) {
                importContactDetailsView.showGenericError();
            }
        }));
    }
}
