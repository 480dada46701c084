/*
 * Drives the reset flow for a ResetPasswordView. parseResetLink pulls the email and token from the
 * link's query, and bindEvents turns each submit event into a change-password call through the
 * data manager. Each call emits a loading model followed by a success or error model, observed on
 * the main thread. These models are shown as progress, success, an expired token or a general
 * error. Email and token are state shared between parsing and requests, so parseResetLink must run
 * before bindEvents, whose subscribe-time check rejects a missing pair.
 */
package com.welleno.android.ui.resetpassword;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.welleno.android.core.data.model.remote.ApiResource;
import com.welleno.android.core.data.model.remote.account.ChangePasswordResource;
import com.welleno.android.ui.base.BasePresenter;

import app.editor.spans.HttpErrorUtils;

import event.ResetPasswordUiEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.Objects;

import javax.inject.Inject;

import retrofit2.HttpException;

import app.ui.state.UiModel;

import app.sync.SyncManager;

public final class ResetPasswordPresenter extends BasePresenter<ResetPasswordView> {

    @NonNull
    private final SyncManager dataManager;

    /**
     * Null until parseResetLink runs, and stays null when the link lacks the parameter.
     */
    private String email;
    private String token;

    @Inject
    public ResetPasswordPresenter(@NonNull final SyncManager dataManager) {
        this.dataManager = dataManager;
    }

    private final CompositeDisposable disposables = new CompositeDisposable();

    public void parseResetLink(String dataString) {
        // When not ready, nothing is parsed, and email and token keep their earlier values.
        if (!isReady()) {
            return;
        }

        // Escape '#' so the query is not cut off as a fragment
        Uri data = Uri.parse(dataString.replace("#", "%23"));

        // getQueryParameter decodes values, so a token containing "#" escaped to %23 is read back
        // with its "#".
        email = data.getQueryParameter("email");
        token = data.getQueryParameter("token");

        // A link missing either value is reported once; the activity then shows a toast and
        // finishes.
        if (email == null || token == null) {
            final ResetPasswordView view = getView();
            if (view != null) {
                view.showInvalidLink();
            }
        }
    }

    public void bindEvents(@NonNull final Observable<ResetPasswordUiEvent> newPasswordEvents) {
        if (!isReady()) {
            return;
        }

        // Clearing first means that binding again replaces the old subscription instead of adding
        // a second one.
        disposables.clear();

        // Request failures become error models through onErrorReturn, so this handler sees errors
        // raised outside a request, such as the subscribe-time check.
        disposables.add(composeEvents(newPasswordEvents).subscribe(resultConsumer(), error -> {
            // A link without email or token fails here; parseResetLink has already shown it as
            // invalid.
            if (!(error instanceof IllegalStateException)) {
                handleError(error);
            }
        }));
    }

    private Observable<UiModel<Object>> composeEvents(@NonNull final Observable<ResetPasswordUiEvent> events) {
        return events.compose(resultTransformer());
    }

    private Consumer<UiModel<Object>> resultConsumer() {
        return result -> {
            if (isReady()) {
                final ResetPasswordView view = getView();
                if (view != null) {
                    // Each model's in-progress flag drives the spinner and the save button before
                    // its outcome is handled.
                    view.showLoading(result.getInProgress());
                }
                // A model with neither success nor an error updates only the progress display.
                if (result.getSuccess()) {
                    final ResetPasswordView view_1 = getView();
                    if (view_1 != null) {
                        view_1.onSuccess();
                    }
                } else {
                    final Throwable errorValue = result.getError();
                    if (errorValue != null) {
                        handleError(errorValue);
                    }
                }
            }
        };
    }

    private void handleError(Throwable errorValue) {
        // An error counts as an expired token only when it is an HttpException whose status passes
        // isBadRequest and whose body passes isPasswordExpired. Any other error, including a bad
        // request with a different body, goes to onError.
        if (errorValue instanceof HttpException
                && HttpErrorUtils.isBadRequest(HttpErrorUtils.getStatusCode((HttpException) errorValue))
                && HttpErrorUtils.isPasswordExpired(HttpErrorUtils.getErrorBodyString((HttpException) errorValue))) {

            final ResetPasswordView view = getView();
            if (view != null)
                view.showTokenExpired();
        } else {
            final ResetPasswordView view = getView();
            if (view != null)
                view.onError(errorValue);
        }
    }

    /**
     * Creates a transformer which checks that the reset link provided an email and a token, then
     * requests the password change for every submitted event and delivers the results on the main thread.
     */
    private ObservableTransformer<ResetPasswordUiEvent, UiModel<Object>> resultTransformer() {
        return resetPasswordEvent -> resetPasswordEvent
                .doOnSubscribe(disposable -> {
                    if (email == null || token == null) {
                        throw new IllegalStateException("Email or token missing, invalid state, must exit");
                    }
                })
                .flatMap(new ChangePasswordRequest(this))
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static final class ChangePasswordRequest implements Function<ResetPasswordUiEvent, ObservableSource<? extends UiModel<Object>>> {

        @NonNull
        final ResetPasswordPresenter presenter;

        @Override
        @NonNull
        public final ObservableSource<? extends UiModel<Object>> apply(@NonNull ResetPasswordUiEvent it) {
            // component1 is the password that the activity placed in the event.
            String newPassword = it.component1();

            // requireNonNull cannot fail after the subscribe-time check passes, since nothing in
            // this presenter clears email or token afterward.
            return presenter.dataManager.changePassword(new ChangePasswordResource(
                            Objects.requireNonNull(presenter.email), newPassword, Objects.requireNonNull(presenter.token)))
                    .map(ResourceSuccessMapper.INSTANCE)
                    .onErrorReturn(ResourceErrorMapper.INSTANCE)
                    .startWith(UiModel.Companion.loading());
        }

        static final class ResourceSuccessMapper implements Function<ApiResource<Object>, UiModel<Object>> {

            public static final ResourceSuccessMapper INSTANCE = new ResourceSuccessMapper();

            @Override
            @NonNull
            public final UiModel<Object> apply(@NonNull final ApiResource<Object> it) {
                // The response body is ignored; any emitted ApiResource counts as success.
                return UiModel.Companion.success(null);
            }

            ResourceSuccessMapper() {
            }
        }

        static final class ResourceErrorMapper implements Function<Throwable, UiModel<Object>> {

            public static final ResourceErrorMapper INSTANCE = new ResourceErrorMapper();

            @Override
            @NonNull
            public final UiModel<Object> apply(@NonNull final Throwable it) {
                // Stateless, so one shared instance serves every request.
                return UiModel.Companion.<Object>error(it);
            }

            ResourceErrorMapper() {
            }
        }

        ChangePasswordRequest(@NonNull final ResetPasswordPresenter presenter) {
            this.presenter = presenter;
        }
    }
}
