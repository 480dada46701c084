/*
 * Presenter base that, once ready, turns each emitted access token into a request for a signed URL
 * for a service and posts the result as an OpenUrlEvent. Work is subscribed on the io scheduler,
 * results arrive on the main thread, errors go to RefreshErrorLogger, and completion logs a
 * message.
 */
package linkedaccounts;

import android.annotation.SuppressLint;

import com.welleno.android.core.data.model.remote.login.AccessToken;
import com.welleno.android.ui.base.BasePresenter;
import com.welleno.android.ui.base.BaseView;

import app.navigation.OpenUrlEvent;
import app.sync.EventBus;
import app.sync.SyncManager;

import integration.model.OrganisationAuth;
import integration.model.LinkedAccountService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

/**
 * Base class for presenters that will open signed urls
 */
public abstract class TokenRefreshPresenter<T extends BaseView> extends BasePresenter<T> {

    private final SyncManager dataManager;
    private final EventBus rxEventBus;

    public TokenRefreshPresenter(SyncManager dataManager, EventBus rxEventBus) {
        super();

        this.dataManager = dataManager;
        this.rxEventBus = rxEventBus;
    }

    public abstract SyncManager getDataManager();

    @SuppressLint("CheckResult")
    public final void refreshToken(LinkedAccountService service, String redirectUri) {
        // Does nothing unless isReady() is true; no subscription is made in that case.
        if(!isReady()) return;
        Observable<AccessToken> accountAuthTokenStream =
            getDataManager().accessTokenFlow().toObservable();

        accountAuthTokenStream
            .flatMap(it -> {
                OrganisationAuth organisationAuth = service.getOrganisationAuth();
                String organisationId = organisationAuth != null ? organisationAuth.getId() : null;
                // A missing organisation or organisation id is sent as an empty string rather than
                // null.
                return getDataManager().requestSignedUrl(service.getId(), organisationId != null ? organisationId : "", redirectUri);
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(url -> {
                rxEventBus.post(new OpenUrlEvent(url));
            }, error -> RefreshErrorLogger.INSTANCE.invoke(error), () -> {
                logTokenRefreshed();
            });
    }

    private static void logTokenRefreshed() {
        Timber.i("Refreshed token");
    }
}
