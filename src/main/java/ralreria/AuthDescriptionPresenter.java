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
 * Keeps at most one feed subscription. Both load methods write the same field, so starting one
 * cancels the other.
 */
public final class AuthDescriptionPresenter extends BasePresenter<HubView> {
    private final SyncManager dataManager;
    private Disposable disposable;

    @Override
    public void detachView() {
        // Disposes before detaching so no response or error arrives after the view is gone.
        Disposable disposable = this.disposable;
        if (disposable != null) {
            disposable.dispose();
        }
        super.detachView();
    }

    public final void loadHubs() {
        // Results are delivered on the Android main thread, so showHub and showError may touch
        // views.
        Observable<LinkedAccountService> observableObserveOn = this.dataManager.getGoogleAuthService().observeOn(AndroidSchedulers.mainThread());
        // Drops the previous stream before replacing the field; otherwise it would keep pushing to
        // the view and could no longer be disposed.
        Disposable disposable = this.disposable;
        if (disposable != null) {
            disposable.dispose();
        }
        final class HubResponseHandler extends Lambda implements Function1 {
            public final void showResponse(LinkedAccountService response) {
                Intrinsics.checkNotNullExpressionValue(response, "response");
                HubView view2 = AuthDescriptionPresenter.this.getView();
                // The view may have detached between subscribing and the emission; the result is
                // then dropped.
                if (view2 != null) {
                    view2.showHub(response);
                }
            }

            public HubResponseHandler() {
                super(1);
            }

            public Object invoke(Object p1) {
                showResponse((LinkedAccountService) p1);
                return Unit.INSTANCE;
            }
        }

        HubResponseHandler hubResponseHandler = new HubResponseHandler();
        // An error terminates the stream, so after showError nothing more arrives until the next
        // load call.
        this.disposable = observableObserveOn.subscribe(new FunctionConsumer(hubResponseHandler), new FunctionConsumer(new HubErrorHandler(this)), LogCompleteAction.INSTANCE);
    }

    public final void loadSearchHubs() {
        // Same flow as loadHubs but reads the feed stats stream; both streams report through
        // showHub.
        Observable<LinkedAccountService> observableObserveOn = this.dataManager.getOffice365AuthService().observeOn(AndroidSchedulers.mainThread());
        Disposable disposable = this.disposable;
        if (disposable != null) {
            disposable.dispose();
        }
        final class SearchHubResponseHandler extends Lambda implements Function1 {
            public final void showResponse(LinkedAccountService response) {
                Intrinsics.checkNotNullExpressionValue(response, "response");
                HubView view2 = AuthDescriptionPresenter.this.getView();
                if (view2 != null) {
                    view2.showHub(response);
                }
            }

            public SearchHubResponseHandler() {
                super(1);
            }

            public Object invoke(Object p1) {
                showResponse((LinkedAccountService) p1);
                return Unit.INSTANCE;
            }
        }

        SearchHubResponseHandler searchHubResponseHandler = new SearchHubResponseHandler();
        this.disposable = observableObserveOn.subscribe(new FunctionConsumer(searchHubResponseHandler), new FunctionConsumer(new HubErrorHandler(this)), LogCompleteAction.INSTANCE);
    }

    public AuthDescriptionPresenter(SyncManager dataManager) {
        Intrinsics.checkNotNullParameter(dataManager, "dataManager");
        this.dataManager = dataManager;
    }
}
