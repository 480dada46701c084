package app.webview;

import android.net.Uri;

import app.sync.ConfigManager;
import app.sync.SyncManager;
import app.urls.UrlPatternsKt;
import app.util.DateFormatter;
import ci.w_2;
import com.welleno.android.core.data.model.remote.login.AccessToken;
import com.welleno.android.ui.base.BasePresenter;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.joda.time.DateTime;
import org.joda.time.Months;

/**
 * Supplies the session cookie a page needs. Every token emitted while a view is attached leads to
 * a page load.
 */
public final class WebViewPresenter extends BasePresenter<WebViewContract> {
    private final ConfigManager configManager;
    private final SyncManager dataManager;
    private CompositeDisposable disposables = new CompositeDisposable();

    public WebViewPresenter(SyncManager syncManager, ConfigManager configManager) {
        oi.l_2.f(syncManager, "dataManager");
        oi.l_2.f(configManager, "configManager");
        this.dataManager = syncManager;
        this.configManager = configManager;
    }

    // Session cookie that stays valid for one month
    private final String buildCookieString(String token) {
        DateTime now = DateTime.M();
        String expires = DateFormatter.HTTP_DATE_FORMATTER.j(now.O(Months.b));
        // Secure keeps the cookie to HTTPS, in line with the https check in syncCookieForUri.
        return this.configManager.getCookieName() + "=" + token + ";Domain=" + this.configManager.getCookieDomain() + ";Path=/;Secure;Expires=" + expires + ";";
    }

    /**
     * Each call replaces the previous token subscription.
     */
    private final void fetchAccessTokenCookie() {
        this.disposables.e();
        CompositeDisposable compositeDisposable = this.disposables;
        Flowable<String> flowable = this.dataManager.observeNames().T(AndroidSchedulers.a());
        final class AccessTokenHandler extends oi.m_2 implements ni.l_2 {
            AccessTokenHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object p1) {
                invoke((String) p1);
                return w_2.a;
            }

            /**
             * Tokens arriving after the view is detached are dropped.
             */
            public final void invoke(String str) {
                if (WebViewPresenter.this.isReady()) {
                    WebViewContract view = WebViewPresenter.this.getView();
                    WebViewPresenter webViewPresenter = WebViewPresenter.this;
                    oi.l_2.e(str, "accessToken");
                    view.loadWithCookie(webViewPresenter.buildCookieString(str));
                }
            }
        }
        ni.l_2 tokenHandler = new AccessTokenHandler();
        Consumer consumer = o -> fetchAccessTokenCookie$lambda$0(tokenHandler, o);
        final class TokenErrorHandler extends oi.m_2 implements ni.l_2 {
            TokenErrorHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object p1) {
                invoke((Throwable) p1);
                return w_2.a;
            }

            /**
             * A token failure closes the page, because onLoadFailed navigates back.
             */
            public final void invoke(Throwable error) {
                if (WebViewPresenter.this.isReady()) {
                    WebViewPresenter.this.getView().onLoadFailed();
                }
            }
        }
        ni.l_2 errorHandler = new TokenErrorHandler();
        compositeDisposable.b(flowable.subscribe(consumer, o -> fetchAccessTokenCookie$lambda$1(errorHandler, o), () -> fetchAccessTokenCookie$lambda$2()));
    }

    private static final void fetchAccessTokenCookie$lambda$0(ni.l_2 function1, Object obj) {
        oi.l_2.f(function1, "$tmp0");
        function1.invoke(obj);
    }

    private static final void fetchAccessTokenCookie$lambda$1(ni.l_2 function1, Object obj) {
        oi.l_2.f(function1, "$tmp0");
        function1.invoke(obj);
    }

    private static final void fetchAccessTokenCookie$lambda$2() {
        kk.a_2.a.j("Complete");
    }

    @Override
    public void detachView() {
        this.disposables.e();
        super.detachView();
    }

    /**
     * Does nothing before the view is attached, so a retry tapped then loads nothing.
     */
    public final void syncCookieForUri(String str) {
        oi.l_2.f(str, "uri");
        if (isReady()) {
            // Only https URLs of the configured host get a cookie. Any other URL loads without
            // one.
            if (Uri.parse(str) == null || !UrlPatternsKt.matchesHttps(str, this.configManager)) {
                getView().loadWithCookie((String) null);
            } else if (this.dataManager.isPushEnabled()) {
                fetchAccessTokenCookie();
            } else {
                getView().loadWithCookie((String) null);
            }
        }
    }

    /**
     * Does nothing without an attached view. Errors are only logged.
     */
    public final void refreshAccessToken() {
        if (isReady()) {
            Flowable<AccessToken> flowable = this.dataManager.accessTokenFlow().g0(Schedulers.c()).T(AndroidSchedulers.a());
            final class RefreshedTokenHandler extends oi.m_2 implements ni.l_2 {
                RefreshedTokenHandler() {
                    super(1);
                }

                @Override
                public Object invoke(Object p1) {
                    accept((AccessToken) p1);
                    return w_2.a;
                }

                public final void accept(AccessToken accessToken) {
                    String token = accessToken.getAccessToken();
                    WebViewPresenter webViewPresenter = WebViewPresenter.this;
                    WebViewContract view = webViewPresenter.getView();
                    // The view is checked because the token may arrive after the view is detached.
                    if (view != null) {
                        view.setRefreshedCookie(webViewPresenter.buildCookieString(token));
                    }
                }
            }
            ni.l_2 tokenHandler = new RefreshedTokenHandler();
            Consumer consumer = o -> refreshAccessToken$lambda$5(tokenHandler, o);
            ni.l_2 errorLogger = RefreshErrorLogger.INSTANCE;
            flowable.subscribe(consumer, o -> refreshAccessToken$lambda$6(errorLogger, o), () -> refreshAccessToken$lambda$7());
        }
    }

    private static final void refreshAccessToken$lambda$5(ni.l_2 function1, Object obj) {
        oi.l_2.f(function1, "$tmp0");
        function1.invoke(obj);
    }

    private static final void refreshAccessToken$lambda$6(ni.l_2 function1, Object obj) {
        oi.l_2.f(function1, "$tmp0");
        function1.invoke(obj);
    }

    private static final void refreshAccessToken$lambda$7() {
        kk.a_2.a.j("Refreshed token");
    }
}
