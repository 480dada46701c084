/*
 * Loads a linked-account service description from SyncManager, either the Google one or the Office
 * 365 one, and reports it to an attached AuthDescriptionView. Each load moves results to the main
 * thread and subscribes with three callbacks: a handler that forwards the service to
 * showAuthService, an error handler built around this presenter, and a completion action that only
 * logs. The single Disposable field ties the stream to the view's lifetime, and detachView
 * disposes it.
 */
package ralreria;

import kotlin.Unit;

import com.welleno.android.ui.base.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import app.sync.SyncManager;

import integration.model.LinkedAccountService;

/**
 * Keeps at most one service subscription. Both load methods write the same field, so starting one
 * cancels the other.
 */
public final class AuthDescriptionPresenter extends BasePresenter<AuthDescriptionView> {
    private final SyncManager dataManager;
    /**
     * Null until the first load. After that it holds the most recent subscription, even one that
     * has already finished.
     */
    private Disposable disposable;

    @Override
    public void detachView() {
        // Disposing here stops further deliveries to this presenter. If no load ever ran, there is
        // nothing to dispose.
        Disposable disposable = this.disposable;
        if (disposable != null) {
            disposable.dispose();
        }
        super.detachView();
    }

    public final void loadGoogleAuthService() {
        // Results are delivered on the Android main thread, so showAuthService and showError may touch
        // views.
        Observable<LinkedAccountService> observableObserveOn = this.dataManager.getGoogleAuthService().observeOn(AndroidSchedulers.mainThread());
        // The old subscription is disposed after the new observable is prepared but before it is
        // subscribed, so a result from the earlier load cannot arrive once this load starts.
        Disposable disposable = this.disposable;
        if (disposable != null) {
            disposable.dispose();
        }
        final class GoogleAuthServiceHandler extends Lambda implements Function1 {
            public final void showResponse(LinkedAccountService response) {
                Intrinsics.checkNotNullExpressionValue(response, "response");
                AuthDescriptionView view = AuthDescriptionPresenter.this.getView();
                // A null view, for example before attachView, means the response is dropped
                // instead of shown.
                if (view != null) {
                    view.showAuthService(response);
                }
            }

            public GoogleAuthServiceHandler() {
                super(1);
            }

            public Object invoke(Object p1) {
                showResponse((LinkedAccountService) p1);
                return Unit.INSTANCE;
            }
        }

        GoogleAuthServiceHandler googleAuthServiceHandler = new GoogleAuthServiceHandler();
        // Rx subscribe takes the next, error and complete callbacks in that order. The two
        // handlers are Kotlin function objects wrapped as Consumers.
        this.disposable = observableObserveOn.subscribe(new FunctionConsumer(googleAuthServiceHandler), new FunctionConsumer(new AuthServiceErrorHandler(this)), LogCompleteAction.INSTANCE);
    }

    public final void loadOffice365AuthService() {
        // Same flow as loadGoogleAuthService but reads the Office 365 service stream; both streams report through
        // showAuthService.
        Observable<LinkedAccountService> observableObserveOn = this.dataManager.getOffice365AuthService().observeOn(AndroidSchedulers.mainThread());
        Disposable disposable = this.disposable;
        if (disposable != null) {
            disposable.dispose();
        }
        final class Office365AuthServiceHandler extends Lambda implements Function1 {
            public final void showResponse(LinkedAccountService response) {
                Intrinsics.checkNotNullExpressionValue(response, "response");
                AuthDescriptionView view = AuthDescriptionPresenter.this.getView();
                if (view != null) {
                    view.showAuthService(response);
                }
            }

            public Office365AuthServiceHandler() {
                super(1);
            }

            public Object invoke(Object p1) {
                showResponse((LinkedAccountService) p1);
                return Unit.INSTANCE;
            }
        }

        Office365AuthServiceHandler office365AuthServiceHandler = new Office365AuthServiceHandler();
        this.disposable = observableObserveOn.subscribe(new FunctionConsumer(office365AuthServiceHandler), new FunctionConsumer(new AuthServiceErrorHandler(this)), LogCompleteAction.INSTANCE);
    }

    public AuthDescriptionPresenter(SyncManager dataManager) {
        Intrinsics.checkNotNullParameter(dataManager, "dataManager");
        this.dataManager = dataManager;
    }
}
