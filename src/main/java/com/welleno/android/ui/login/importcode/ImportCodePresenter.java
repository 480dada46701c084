/*
 * Validates import codes and turns each result into calls on ImportCodeView. validateCode sends a
 * stream of code strings through validateCodeTransformer. There, ValidateCodeFlatMapper asks the
 * SyncManager to validate each code and wraps each outcome in a UiModel. handleValidationResult
 * then drives the loading state, the validated-code screen and error mapping on the main thread.
 * Because validateCode and detachView both clear the one CompositeDisposable, at most one
 * validation stream stays subscribed.
 */
package com.welleno.android.ui.login.importcode;

import com.google.gson.reflect.TypeToken;
import com.welleno.android.core.data.model.remote.ApiResource;
import com.welleno.android.ui.base.BasePresenter;
import com.welleno.android.ui.login.DebugPresenter;

import app.sync.SyncManager;
import app.environment.AppEnvironment;
import app.editor.spans.HttpErrorHelper;
import app.ui.state.UiModel;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.lang.reflect.Type;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import retrofit2.HttpException;

public final class ImportCodePresenter extends BasePresenter<ImportCodeView> implements DebugPresenter<ImportCodeView> {
    private final SyncManager dataManager;
    /**
     * Holds the current validation subscription. validateCode clears it before adding a new one,
     * and detachView clears it too.
     */
    private final CompositeDisposable disposables;

    public ImportCodePresenter(SyncManager dataManager) {
        Intrinsics.checkNotNullParameter(dataManager, "dataManager");
        this.dataManager = dataManager;
        this.disposables = new CompositeDisposable();
    }

    /**
     * Maps a failure to one view message. HTTP 404 shows code-not-found, 422 shows invalid-code,
     * and 403 goes to handleForbidden to read the error body. Any other HTTP status shows the
     * generic error, a non-HTTP throwable goes to showUnknownError, and null gives the generic
     * error. When getView returns null the message is dropped.
     */
    private final void handleError(Throwable throwable) {
        if (throwable != null) {
            if (throwable instanceof HttpException) {
                HttpException httpException = (HttpException) throwable;
                if (httpException.code() == 404) {
                    ImportCodeView view = getView();
                    if (view != null) {
                        view.showCodeNotFound();
                        return;
                    }
                } else if (httpException.code() == 422) {
                    ImportCodeView view2 = getView();
                    if (view2 != null) {
                        view2.showInvalidCode();
                        return;
                    }
                } else if (httpException.code() == 403) {
                    handleForbidden(httpException);
                    return;
                } else {
                    ImportCodeView view3 = getView();
                    if (view3 != null) {
                        view3.showGenericError();
                        return;
                    }
                }
                return;
            }
            ImportCodeView view4 = getView();
            if (view4 != null) {
                view4.showUnknownError(throwable);
                return;
            }
            return;
        }
        ImportCodeView view5 = getView();
        if (view5 != null) {
            view5.showGenericError();
        }
    }

    /**
     * Reads the 403 body as an ApiResource<Object> and routes its code to handleApiErrorCode. A
     * null parse result passes null, which ends as the generic error, and an IOException while
     * parsing also shows the generic error.
     */
    private final void handleForbidden(HttpException httpException) {
        try {
            Type type = TypeToken.getParameterized(ApiResource.class, Object.class).getType();
            Intrinsics.checkNotNullExpressionValue(type, "getParameterized(\n      …va\n                ).type");
            ApiResource<Object> apiResource = (ApiResource) HttpErrorHelper.parseErrorBody(httpException, type);
            handleApiErrorCode(apiResource != null ? apiResource.getCode() : null);
        } catch (IOException ignored) {
            ImportCodeView view = getView();
            if (view != null) {
                view.showGenericError();
            }
        }
    }

    /**
     * Only ORGANISATION_DISABLED_REGISTRATION gets its own message; any other code, including
     * null, falls back to the generic error.
     */
    private final void handleApiErrorCode(String code) {
        if (Intrinsics.areEqual(code, "ORGANISATION_DISABLED_REGISTRATION")) {
            ImportCodeView view = getView();
            if (view != null) {
                view.showOrganisationDisabled();
            }
        } else {
            ImportCodeView view2 = getView();
            if (view2 != null) {
                view2.showGenericError();
            }
        }
    }

    /**
     * Runs for each UiModel the stream emits. The loading state follows every model's inProgress
     * value, including the loading model from startWith. Items are shown only when the model is
     * successful, and a non-null error goes to handleError.
     */
    private static final void handleValidationResult(ImportCodePresenter importCodePresenter, UiModel uiModel) {
        Intrinsics.checkNotNullParameter(importCodePresenter, "this$0");
        ImportCodeView view = importCodePresenter.getView();
        if (view != null) {
            view.showLoading(uiModel.getInProgress());
        }
        ValidateCodeUiModel validateCodeUiModel = (ValidateCodeUiModel) uiModel.getItems();
        if (validateCodeUiModel != null) {
            if (!uiModel.getSuccess()) {
                validateCodeUiModel = null;
            }
            if (validateCodeUiModel != null) {
                boolean requiresContactDetails = validateCodeUiModel.getRequiresContactDetails();
                String importCode = validateCodeUiModel.getImportCode();
                boolean isOtpSentToPhone = validateCodeUiModel.isOtpSentToPhone();
                ImportCodeView view2 = importCodePresenter.getView();
                if (view2 != null) {
                    view2.showValidatedCode(requiresContactDetails, importCode, isOtpSentToPhone);
                }
            }
        }
        Throwable error = uiModel.getError();
        if (error != null) {
            importCodePresenter.handleError(error);
        }
    }

    /**
     * flatMap starts a validation for each code as it arrives and does not cancel earlier ones, so
     * models from overlapping requests can interleave. observeOn moves delivery to the Android
     * main thread before the view is touched.
     */
    private static final ObservableSource validateCodeFlow(ImportCodePresenter importCodePresenter, Observable events) {
        Intrinsics.checkNotNullParameter(importCodePresenter, "this$0");
        Intrinsics.checkNotNullParameter(events, "events");
        Function1 validateCode = new ValidateCodeFlatMapper(importCodePresenter);
        return events.flatMap(code -> applyValidation(validateCode, code)).observeOn(AndroidSchedulers.mainThread());
    }

    private static final ObservableSource applyValidation(Function1 function, Object code) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        return (ObservableSource) function.invoke(code);
    }

    @Override
    public void detachView() {
        // Disposing before the base detach stops pending results from reaching the view being
        // detached.
        this.disposables.clear();
        super.detachView();
    }

    public final void validateCode(Observable<String> events) {
        Intrinsics.checkNotNullParameter(events, "events");
        // Clearing first disposes any earlier stream, so a second call replaces the subscription
        // rather than adding one.
        this.disposables.clear();
        this.disposables.add(composeValidation(events).subscribe(createResultConsumer()));
    }

    private final Consumer<UiModel<ValidateCodeUiModel>> createResultConsumer() {
        return uiModel -> handleValidationResult(this, uiModel);
    }

    private final Observable<UiModel<ValidateCodeUiModel>> composeValidation(Observable<String> observable) {
        Observable compose = observable.compose(validateCodeTransformer());
        Intrinsics.checkNotNullExpressionValue(compose, "events.compose(validateCodeTransformer())");
        return compose;
    }

    /**
     * Wraps the flow as a transformer so compose can apply it to the event stream.
     */
    private final ObservableTransformer<String, UiModel<ValidateCodeUiModel>> validateCodeTransformer() {
        return observable -> validateCodeFlow(this, observable);
    }

    /**
     * Each debug hook only forwards to the shared DebugPresenter actions, passing this presenter.
     */
    @Override
    public void openUri(AppEnvironment appEnvironment) {
        DebugPresenter.DebugPresenterActions.applyDebugServer(this, appEnvironment);
    }

    @Override
    public void setBaseUrl(String baseUrl) {
        DebugPresenter.DebugPresenterActions.changeBaseUrl(this, baseUrl);
    }

    public void refreshDebugMode() {
        DebugPresenter.DebugPresenterActions.showDebugMode(this);
    }

    /**
     * ValidateCodeFlatMapper also reads this to reach validateImportCode.
     */
    @Override
    public SyncManager getDataManager() {
        return this.dataManager;
    }
}
