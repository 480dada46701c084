/*
 * Gives the web screen an auth cookie built from the account's access token. syncCookieForUri
 * decides per URL: a signed-in user opening a URL that matches the configured https pattern gets a
 * cookie through fetchAccessTokenCookie, and every other case tells the view to load without one.
 * refreshAccessToken fetches a new token and hands the resulting cookie to setRefreshedCookie.
 * Subscriptions from fetchAccessTokenCookie are kept in disposables, which is cleared at each new
 * fetch and in detachView. The view is only used while isReady() holds or while getView() returns
 * non-null.
 */
package app.webview;

import android.net.Uri;

import app.sync.ConfigManager;
import app.sync.SyncManager;
import app.urls.UrlPatternsKt;
import app.util.DateFormatter;
import kotlin.Unit;
import com.welleno.android.core.data.model.remote.login.AccessToken;
import com.welleno.android.ui.base.BasePresenter;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.joda.time.DateTime;
import org.joda.time.Months;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import timber.log.Timber;

public final class WebViewPresenter extends BasePresenter<WebViewContract> {
    private final ConfigManager configManager;
    private final SyncManager dataManager;
    /**
     * Holds at most the one access-token subscription that fetchAccessTokenCookie made last.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    public WebViewPresenter(SyncManager syncManager, ConfigManager configManager) {
        Intrinsics.checkNotNullParameter(syncManager, "dataManager");
        Intrinsics.checkNotNullParameter(configManager, "configManager");
        this.dataManager = syncManager;
        this.configManager = configManager;
    }

    // Session cookie that stays valid for one month
    private final String buildCookieString(String token) {
        // Example: a cookie built now expires one month from now, formatted as an HTTP date, and
        // reads "<name>=<token>;Domain=<domain>;Path=/;Secure;Expires=<date>;".
        DateTime now = DateTime.now();
        String expires = DateFormatter.HTTP_DATE_FORMATTER.print(now.plus(Months.ONE));
        return this.configManager.getCookieName() + "=" + token + ";Domain=" + this.configManager.getCookieDomain() + ";Path=/;Secure;Expires=" + expires + ";";
    }

    private final void fetchAccessTokenCookie() {
        // Clearing first drops any earlier token stream, so only one subscription feeds the view.
        this.disposables.clear();
        CompositeDisposable compositeDisposable = this.disposables;
        Flowable<String> flowable = this.dataManager.observeAccessToken().observeOn(AndroidSchedulers.mainThread());
        final class AccessTokenHandler extends Lambda implements Function1 {
            AccessTokenHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object p1) {
                invoke((String) p1);
                return Unit.INSTANCE;
            }

            /**
             * Each token the stream emits leads to another loadWithCookie and another page load.
             * Emissions that arrive while the presenter is not ready are dropped.
             */
            public final void invoke(String str) {
                if (WebViewPresenter.this.isReady()) {
                    WebViewContract view = WebViewPresenter.this.getView();
                    WebViewPresenter webViewPresenter = WebViewPresenter.this;
                    Intrinsics.checkNotNullExpressionValue(str, "accessToken");
                    view.loadWithCookie(webViewPresenter.buildCookieString(str));
                }
            }
        }
        Function1 tokenHandler = new AccessTokenHandler();
        Consumer consumer = o -> fetchAccessTokenCookie$lambda$0(tokenHandler, o);
        final class TokenErrorHandler extends Lambda implements Function1 {
            TokenErrorHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object p1) {
                invoke((Throwable) p1);
                return Unit.INSTANCE;
            }

            /**
             * The fragment answers onLoadFailed by navigating back, so a token stream error closes
             * the screen.
             */
            public final void invoke(Throwable error) {
                if (WebViewPresenter.this.isReady()) {
                    WebViewPresenter.this.getView().onLoadFailed();
                }
            }
        }
        Function1 errorHandler = new TokenErrorHandler();
        compositeDisposable.add(flowable.subscribe(consumer, o -> fetchAccessTokenCookie$lambda$1(errorHandler, o), () -> fetchAccessTokenCookie$lambda$2()));
    }

    /**
     * These adapters pass RxJava Consumer values on to the Kotlin function objects above.
     */
    private static final void fetchAccessTokenCookie$lambda$0(Function1 function1, Object obj) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        function1.invoke(obj);
    }

    private static final void fetchAccessTokenCookie$lambda$1(Function1 function1, Object obj) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        function1.invoke(obj);
    }

    private static final void fetchAccessTokenCookie$lambda$2() {
        Timber.i("Complete");
    }

    @Override
    public void detachView() {
        // Clearing before the base detach stops token callbacks before the view reference goes
        // away.
        this.disposables.clear();
        super.detachView();
    }

    /**
     * There are three outcomes when ready. A non-matching URL loads without a cookie, a matching
     * URL for a signed-in user fetches one, and a matching URL while signed out loads without one.
     * When not ready, nothing is called and the view does not reload.
     */
    public final void syncCookieForUri(String uri) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        if (isReady()) {
            if (Uri.parse(uri) == null || !UrlPatternsKt.matchesHttps(uri, this.configManager)) {
                getView().loadWithCookie((String) null);
            } else if (this.dataManager.isSignedIn()) {
                fetchAccessTokenCookie();
            } else {
                getView().loadWithCookie((String) null);
            }
        }
    }

    public final void refreshAccessToken() {
        if (isReady()) {
            // The token is requested on the io scheduler and delivered on the main thread, where
            // the view is touched.
            Flowable<AccessToken> flowable = this.dataManager.accessTokenFlow().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            final class RefreshedTokenHandler extends Lambda implements Function1 {
                RefreshedTokenHandler() {
                    super(1);
                }

                @Override
                public Object invoke(Object p1) {
                    accept((AccessToken) p1);
                    return Unit.INSTANCE;
                }

                public final void accept(AccessToken accessToken) {
                    String token = accessToken.getAccessToken();
                    WebViewPresenter webViewPresenter = WebViewPresenter.this;
                    WebViewContract view = webViewPresenter.getView();
                    // getView() may already be null if the view detached while the token was being
                    // fetched.
                    if (view != null) {
                        view.setRefreshedCookie(webViewPresenter.buildCookieString(token));
                    }
                }
            }
            Function1 tokenHandler = new RefreshedTokenHandler();
            Consumer consumer = o -> refreshAccessToken$lambda$5(tokenHandler, o);
            Function1 errorLogger = RefreshErrorLogger.INSTANCE;
            // Errors only reach RefreshErrorLogger, and the view is not told about a failed
            // refresh.
            flowable.subscribe(consumer, o -> refreshAccessToken$lambda$6(errorLogger, o), () -> refreshAccessToken$lambda$7());
        }
    }

    private static final void refreshAccessToken$lambda$5(Function1 function1, Object obj) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        function1.invoke(obj);
    }

    private static final void refreshAccessToken$lambda$6(Function1 function1, Object obj) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        function1.invoke(obj);
    }

    private static final void refreshAccessToken$lambda$7() {
        Timber.i("Refreshed token");
    }
}
