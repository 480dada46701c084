/*
 * Shows one web page in a WebView inside a fragment, with the URL, title and optional colours set
 * through initialize before the view exists. onViewCreated applies WebView settings, lets the
 * subclass adjust them in configureWebView, finalises currentUrl in buildUrl and attaches the
 * injected WebViewPresenter. Loading goes through the presenter: refreshWebView asks it to sync
 * cookies, and it answers with loadWithCookie, which stores any cookie and then loads currentUrl.
 * setRefreshedCookie stores a renewed cookie and tells the page through window.tokenRefreshed.
 * Callbacks that can arrive after the view is gone read the binding with getBindingOrNull, and
 * currentUrl survives recreation through the saved-state bundle.
 */
package app.webview;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import app.binding.OfflineStateBinding;
import app.binding.WebViewFragmentBinding;
import app.navigation.host.FragmentCallbacks;
import app.navigation.host.NavigationHostFragment;
import app.ui.shared.BindingHolder;
import app.urls.UrlPatternsKt;
import app.util.AndroidVersionKt;
import kotlin.Unit;
import com.welleno.android.ui.base.ActivityHost;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;
import androidx.viewbinding.ViewBinding;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import timber.log.Timber;

/**
 * Subclasses must implement configureWebView and call initialize before the view is created, and
 * webViewPresenter must be set before onViewCreated runs, since that method reads the URL and the
 * presenter.
 */
public abstract class BaseWebFragment extends HiltBaseFragment implements FragmentCallbacks, WebViewContract, WebViewHost, BindingHolder<WebViewFragmentBinding> {
    public static final Companion Companion = new Companion(null);
    /**
     * Pending timer that shows the retry button again; it is replaced on each refresh, so only the
     * newest timer is live.
     */
    private Disposable delayedShowDisposable;
    /**
     * Assigned from outside by PresenterInjector; getWebViewPresenter throws while this is still
     * null.
     */
    public WebViewPresenter webViewPresenter;
    /**
     * A null URL means there is nothing to show, and onViewCreated leaves the screen. buildUrl
     * rewrites the value in place, and the built form is what gets saved and restored.
     */
    private String currentUrl;
    /**
     * When true, buildUrl prefixes the base URL once and then clears the flag. The flag is not
     * saved, so a restored URL is not prefixed a second time.
     */
    private boolean prependBaseUrl;
    private String title;
    /**
     * Null means updateColors falls back to the brand colour. initialize only sets these when both
     * colour strings are given.
     */
    private Integer primaryColor;
    private Integer secondaryColor;

    /**
     * Close, back and retry clicks go through these static helpers, which call the matching
     * instance method.
     */
    private static final void onCloseClicked$lambda$3$0(BaseWebFragment baseWebFragment, View it) {
        Intrinsics.checkNotNullParameter(baseWebFragment, "this$0");
        baseWebFragment.closeWebView();
    }

    private static final void onNavigateBackClicked$lambda$4$0(BaseWebFragment baseWebFragment, View it) {
        Intrinsics.checkNotNullParameter(baseWebFragment, "this$0");
        baseWebFragment.navigateBack();
    }

    /**
     * Does nothing once the fragment is detached or its manager has saved state, because
     * FragmentManager rejects back-stack changes after state is saved. Every way of leaving the
     * screen goes through here.
     */
    private final void popBackStackIfPossible() {
        if (!isAdded() || getParentFragmentManager().isStateSaved()) {
            return;
        }
        getParentFragmentManager().popBackStack();
    }

    private final void buildUrl() {
        // API URLs are left as they are even when prefixing was requested, and the flag then stays
        // set.
        if (this.prependBaseUrl && !UrlPatternsKt.matchesApi(this.currentUrl, getConfigManager())) {
            this.currentUrl = getConfigManager().getBaseUrl() + "/" + this.currentUrl;
            this.prependBaseUrl = false;
        }
        // Pages of the web app are told that they are shown inside the mobile client
        if (UrlPatternsKt.matchesPage(this.currentUrl, getConfigManager())) {
            // Picks the separator. It is "?" when the URL has no query yet and "&" when it already
            // has one. A URL that already carries platform=mobile is left unchanged, so rebuilding
            // a restored URL adds nothing.
            boolean hasNoQuery = true;
            if (this.currentUrl != null && !StringsKt.contains(this.currentUrl, "platform=mobile", false)) {
                if (this.currentUrl == null || StringsKt.contains(this.currentUrl, "?", false)) {
                    hasNoQuery = false;
                }
                if (hasNoQuery) {
                    this.currentUrl += "?platform=mobile";
                } else {
                    this.currentUrl += "&platform=mobile";
                }
            }
        }
    }

    /**
     * ValueCallback from CookieManager.setCookie. Its Boolean result is not checked, so the page
     * is notified either way.
     */
    private static final void onTokenRefreshCallback$lambda$17(BaseWebFragment baseWebFragment, Boolean it) {
        Intrinsics.checkNotNullParameter(baseWebFragment, "this$0");
        baseWebFragment.notifyTokenRefreshed();
    }

    /**
     * Forwards each value from the delayed Observable to the Kotlin function that shows the retry
     * button.
     */
    private static final void acceptDelayTick$lambda$20(Function1 function1, Object obj) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        function1.invoke(obj);
    }

    /**
     * Runs on every onViewCreated, because each new view has a new binding and new buttons. Back
     * goes to navigateBack, which subclasses can override, while close always pops.
     */
    private final void setupClickListeners() {
        getBinding().errorState.retryButton.setOnClickListener(view -> setupClickListeners$lambda$3(this, view));
        getBinding().webCloseButton.setOnClickListener(view -> onCloseClicked$lambda$3$0(this, view));
        getBinding().backButton.setOnClickListener(view -> onNavigateBackClicked$lambda$4$0(this, view));
    }

    private static final void setupClickListeners$lambda$3(BaseWebFragment baseWebFragment, View it) {
        Intrinsics.checkNotNullParameter(baseWebFragment, "this$0");
        baseWebFragment.refreshWebView();
    }

    /**
     * Called in onViewCreated after the default settings and the WebViewClient are applied, so
     * changes made here take precedence. It runs before buildUrl and before the presenter is
     * attached.
     */
    protected abstract void configureWebView();

    @Override
    public void loadWithCookie(String cookie) {
        // A null cookie comes from the presenter when no cookie applies or the user is signed out.
        // If the URL still matches the https pattern, an error is logged. The page is loaded in
        // either case.
        if (cookie != null) {
            CookieManager.getInstance().setCookie("https://" + getConfigManager().getHost(), cookie);
        } else if (this.currentUrl != null && UrlPatternsKt.matchesHttps(this.currentUrl, getConfigManager())) {
            Timber.e(new RuntimeException("Acme URI was loaded, but cookie failed to set, Url: " + this.currentUrl));
        }
        // The cookie is stored before the load so that the first request carries it.
        loadCurrentUrl();
    }

    /**
     * Releases the screen's web view with its view: loading stops and the web view is destroyed.
     */
    protected final void releaseComponent() {
        // Does nothing once the binding is gone. A destroyed WebView accepts no further calls, so
        // this belongs only where the view is torn down.
        WebViewFragmentBinding binding = getBindingOrNull();
        if (binding != null) {
            binding.webView.stopLoading();
            binding.webView.destroy();
        }
    }

    /**
     * Uses getBinding rather than getBindingOrNull, so it expects the view to exist. A null URL
     * loads nothing.
     */
    public final void loadCurrentUrl() {
        String str = this.currentUrl;
        if (str != null) {
            getBinding().webView.loadUrl(str);
        }
    }

    /**
     * Receives the cookie built by WebViewPresenter.refreshAccessToken, already formatted as a
     * full Set-Cookie style string.
     */
    @Override
    public void setRefreshedCookie(String cookie) {
        Intrinsics.checkNotNullParameter(cookie, "cookie");
        Timber.d("Token refreshed");
        CookieManager cookieManager = CookieManager.getInstance();
        // Older platforms lack the callback overload, so there the page is notified right after
        // the synchronous set.
        if (AndroidVersionKt.isAtLeastLollipop()) {
            // The page is notified once the cookie has been stored
            cookieManager.setCookie("https://app.example", cookie, value -> onTokenRefreshCallback$lambda$17(this, value));
        } else {
            cookieManager.setCookie("https://app.example", cookie);
            notifyTokenRefreshed();
        }
    }

    @Override
    public void refreshPage() {
        Timber.i("Page loaded. Defaulting to no action");
    }

    /**
     * Runs window.tokenRefreshed() in the loaded page and ignores its result. The binding check
     * covers a cookie callback that arrives after the view is destroyed.
     */
    private final void notifyTokenRefreshed() {
        WebViewFragmentBinding webViewFragmentBinding = (WebViewFragmentBinding) getBindingOrNull();
        WebView webView = webViewFragmentBinding != null ? webViewFragmentBinding.webView : null;
        if (webView != null) {
            webView.evaluateJavascript("javascript:window.tokenRefreshed()", null);
        }
    }

    /**
     * Stops loading before leaving, so the page does not keep loading while the fragment is
     * popped.
     */
    @Override
    public void dismissSheet() {
        WebView webView;
        WebViewFragmentBinding webViewFragmentBinding = (WebViewFragmentBinding) getBindingOrNull();
        if (!(webViewFragmentBinding == null || (webView = webViewFragmentBinding.webView) == null)) {
            webView.stopLoading();
        }
        popBackStackIfPossible();
    }

    /**
     * Null before the view is created and after it is destroyed.
     */
    @Override
    public WebView getWebView() {
        WebViewFragmentBinding webViewFragmentBinding = (WebViewFragmentBinding) getBindingOrNull();
        if (webViewFragmentBinding != null) {
            return webViewFragmentBinding.webView;
        }
        return null;
    }

    /**
     * Returns the root of the offline/error layout, not the fragment's root view.
     */
    @Override
    public View getContainerView() {
        WebViewFragmentBinding webViewFragmentBinding = (WebViewFragmentBinding) getBindingOrNull();
        if (webViewFragmentBinding != null) {
            OfflineStateBinding errorState = webViewFragmentBinding.errorState;
            if (errorState != null) {
                return errorState.rootLayout;
            }
        }
        return null;
    }

    /**
     * The cookie sync runs asynchronously. The presenter answers through loadWithCookie, which
     * reloads currentUrl. When the presenter is not ready, nothing is reloaded.
     */
    public final void refreshWebView() {
        String str = this.currentUrl;
        if (str != null) {
            getWebViewPresenter().syncCookieForUri(str);
        }
        // INVISIBLE keeps the button's space in the layout while it cannot be tapped.
        getBinding().errorState.retryButton.setVisibility(View.INVISIBLE);
        // Without this, an earlier tap's timer could show the button early. Example: taps at 0 s
        // and 1.5 s would bring it back at 2 s, only 0.5 s after the second tap.
        Disposable disposable = this.delayedShowDisposable;
        if (disposable != null) {
            disposable.dispose();
        }
        // The retry button comes back after a short delay
        Observable observeOn = Observable.just(Boolean.TRUE).delay(2L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread());
        final class ShowRetryButton extends Lambda implements Function1 {
            ShowRetryButton() {
                super(1);
            }

            @Override
            public Object invoke(Object p1) {
                invoke((Boolean) p1);
                return Unit.INSTANCE;
            }

            /**
             * The binding is read when the timer fires, not when it is set. If the view was
             * destroyed within the two seconds, nothing is shown.
             */
            public final void invoke(Boolean bool) {
                View retryButton;
                OfflineStateBinding offlineStateBinding;
                WebViewFragmentBinding webViewFragmentBinding = (WebViewFragmentBinding) BaseWebFragment.this.getBindingOrNull();
                if (webViewFragmentBinding == null || (offlineStateBinding = webViewFragmentBinding.errorState) == null) {
                    retryButton = null;
                } else {
                    retryButton = offlineStateBinding.retryButton;
                }
                if (retryButton != null) {
                    retryButton.setVisibility(View.VISIBLE);
                }
            }
        }
        Function1 showRetryButton = new ShowRetryButton();
        // The Disposable is kept so the next refresh can cancel this timer.
        this.delayedShowDisposable = observeOn.subscribe(o -> acceptDelayTick$lambda$20(showRetryButton, o));
    }

    /**
     * Unlike navigateBack, this cannot be overridden, so the close button always pops.
     */
    private final void closeWebView() {
        popBackStackIfPossible();
    }

    /**
     * Returns true when the intent was started or a fallback URL was loaded. Returns false when
     * there is no context, or no app handles the intent and there is no http or https fallback.
     */
    @Override
    public boolean handleIntent(Intent intent) {
        WebView webView;
        Intrinsics.checkNotNullParameter(intent, "intent");
        // Checked before startActivity, so a detached fragment reports false instead of throwing.
        if (getContext() == null) {
            return false;
        }
        try {
            Context context = getContext();
            if (context != null) {
                // When the activity starts, this screen stops loading and removes itself.
                context.startActivity(intent);
            }
            WebViewFragmentBinding webViewFragmentBinding = (WebViewFragmentBinding) getBindingOrNull();
            if (!(webViewFragmentBinding == null || (webView = webViewFragmentBinding.webView) == null)) {
                webView.stopLoading();
            }
            popBackStackIfPossible();
            return true;
        } catch (ActivityNotFoundException unused) {
            // Without a matching app, an http or https "browser_fallback_url" extra is loaded in
            // this WebView instead.
            String stringExtra = intent.getStringExtra("browser_fallback_url");
            // No fallback extra means the intent is reported as unhandled.
            if (stringExtra == null) {
                return false;
            }
            String fallbackScheme = Uri.parse(stringExtra).getScheme();
            if (!"https".equalsIgnoreCase(fallbackScheme) && !"http".equalsIgnoreCase(fallbackScheme)) {
                return false;
            }
            WebViewFragmentBinding bindingOrNull = (WebViewFragmentBinding) getBindingOrNull();
            WebView webView2 = bindingOrNull != null ? bindingOrNull.webView : null;
            // true is returned even when the view is gone and nothing is loaded.
            if (webView2 != null) {
                webView2.loadUrl(stringExtra);
            }
            return true;
        }
    }

    /**
     * Restores the URL saved by onSaveInstanceState. It is already in built form, and after
     * recreation this replaces whatever initialize set.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (bundle != null) {
            this.currentUrl = bundle.getString("current_uri");
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Passing false keeps the fragment manager responsible for attaching the root to the
        // container.
        WebViewFragmentBinding inflate = WebViewFragmentBinding.inflate(layoutInflater, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, container, false)");
        // Registers the binding with BindingHolder. Every later getBinding or getBindingOrNull
        // call depends on this step.
        CoordinatorLayout root = ((WebViewFragmentBinding) bindViewBinding(inflate)).getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "inflate(inflater, contai\u2026nding()\n            .root");
        return root;
    }

    @Override
    public void onDestroyView() {
        // Detaches the presenter first. Its token subscriptions are cleared before the base class
        // tears down the view, so they cannot call back into a dead view.
        getWebViewPresenter().detachView();
        super.onDestroyView();
    }

    /**
     * Colours, including the status bar colour, are reapplied on every resume, not only when the
     * view is created.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateColors();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "outState");
        // Saves the built URL, including any base-URL prefix and the platform parameter.
        bundle.putString("current_uri", this.currentUrl);
        super.onSaveInstanceState(bundle);
    }

    /**
     * Order matters. Settings come first, then configureWebView, then buildUrl, then the presenter
     * attach. A load triggered through the presenter therefore sees the subclass settings and the
     * final URL. Nothing is loaded here directly.
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Covers a fragment that was never given a URL through initialize or saved state.
        if (this.currentUrl == null) {
            popBackStackIfPossible();
            return;
        }
        if (!isNavigable()) {
            setNavigationVisible(Boolean.FALSE);
        }
        getBinding().webView.getSettings().setJavaScriptEnabled(true);
        getBinding().webView.getSettings().setDomStorageEnabled(true);
        getBinding().webView.getSettings().setUseWideViewPort(true);
        getBinding().webView.getSettings().setLoadWithOverviewMode(true);
        getBinding().webView.getSettings().setSupportZoom(true);
        getBinding().webView.getSettings().setBuiltInZoomControls(true);
        getBinding().webView.getSettings().setDisplayZoomControls(false);
        getBinding().webView.setWebViewClient(new WebViewClientImpl(this, getConfigManager()));
        // This switch is static and applies to every WebView in the process, not just this one.
        WebView.setWebContentsDebuggingEnabled(false);
        configureWebView();
        buildUrl();
        // The fragment itself is passed as the WebViewContract that the presenter calls back.
        getWebViewPresenter().attachView(this);
        getBinding().webViewTitle.setText(this.title);
        setupClickListeners();
    }

    /**
     * Called by the presenter when the access-token stream fails, so a failed token lookup leaves
     * the screen.
     */
    @Override
    public void onLoadFailed() {
        navigateBack();
    }

    /**
     * Primary colours the app bar and status bar, and secondary colours the title text and the
     * back icon. Each falls back separately to the brand colour when its field is null.
     */
    public final void updateColors() {
        Integer num = this.primaryColor;
        int primary = num != null ? num.intValue() : getBrandColors().getPrimaryColor();
        Integer secondaryColor = this.secondaryColor;
        int secondary = secondaryColor != null ? secondaryColor.intValue() : getBrandColors().getSecondaryColor();
        WebViewFragmentBinding webViewFragmentBinding = (WebViewFragmentBinding) getBindingOrNull();
        if (webViewFragmentBinding != null) {
            TextView webViewTitle = webViewFragmentBinding.webViewTitle;
            if (webViewTitle != null) {
                webViewTitle.setTextColor(secondary);
            }
        }
        WebViewFragmentBinding bindingOrNull = (WebViewFragmentBinding) getBindingOrNull();
        if (bindingOrNull != null) {
            View appBar = bindingOrNull.appBar;
            if (appBar != null) {
                appBar.setBackgroundColor(primary);
            }
        }
        ActivityHost.ActivityHostHelper.Companion.setStatusBarColourDefaults(this, primary, true);
        WebViewFragmentBinding webViewFragmentBinding3 = (WebViewFragmentBinding) getBindingOrNull();
        if (webViewFragmentBinding3 != null) {
            ImageView backButton = webViewFragmentBinding3.backButton;
            if (backButton != null) {
                // SRC_IN replaces the icon's colour and keeps its alpha, so the shape stays the
                // same.
                backButton.setColorFilter(secondary, PorterDuff.Mode.SRC_IN);
            }
        }
    }

    public final WebViewPresenter getWebViewPresenter() {
        WebViewPresenter webViewPresenter = this.webViewPresenter;
        if (webViewPresenter != null) {
            return webViewPresenter;
        }
        // This call throws, so the return below is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("webViewPresenter");
        return null;
    }

    /**
     * Open for subclasses. It is also used by the back button and by onLoadFailed.
     */
    public void navigateBack() {
        popBackStackIfPossible();
    }

    /**
     * Must run before onViewCreated. Colours are parsed only when both strings are non-null;
     * otherwise both stay null and brand colours apply.
     */
    protected final void initialize(String uri, String title, String primaryColour, String secondaryColour, boolean prependBaseUrl) {
        this.currentUrl = uri;
        this.title = title;
        this.prependBaseUrl = prependBaseUrl;
        // Example: primary "#FF0000" and secondary "oops" leave primaryColor set to red. The
        // second parse throws, so secondaryColor stays null and falls back to the brand colour.
        if (primaryColour != null && secondaryColour != null) {
            try {
                this.primaryColor = Integer.valueOf(Color.parseColor(primaryColour));
                this.secondaryColor = Integer.valueOf(Color.parseColor(secondaryColour));
            } catch (IllegalArgumentException unused) {
                Timber.e("Error parsing colors. primary: %s, secondary %s", primaryColour, secondaryColour);
            }
        }
    }

    protected final String getCurrentUrl() {
        return this.currentUrl;
    }

    protected final Integer getPrimaryColor() {
        return this.primaryColor;
    }

    protected final Integer getSecondaryColor() {
        return this.secondaryColor;
    }

    protected final String getTitle() {
        return this.title;
    }

    protected final void setPrimaryColor(Integer primaryColor) {
        this.primaryColor = primaryColor;
    }

    protected final void setSecondaryColor(Integer secondaryColor) {
        this.secondaryColor = secondaryColor;
    }

    protected final void setTitle(String title) {
        this.title = title;
    }

    /**
     * These overrides forward to the DefaultImpls of FragmentCallbacks, WebViewHost and
     * BindingHolder, which hold the interfaces' shared behaviour.
     */
    @Override
    public void showDialog(int messageRes, int actionRes, Function0<Unit> action, Integer duration) {
        FragmentCallbacks.DefaultImpls.showDialog(this, messageRes, actionRes, action, duration);
    }

    public boolean handleBackPress() {
        return FragmentCallbacks.DefaultImpls.handleBackPress(this);
    }

    @Override
    public boolean isNavigable() {
        return FragmentCallbacks.DefaultImpls.isNavigable(this);
    }

    @Override
    public void openFragment(Fragment fragment) {
        FragmentCallbacks.DefaultImpls.openFragment(this, fragment);
    }

    public void closeScreen() {
        FragmentCallbacks.DefaultImpls.closeScreen(this);
    }

    @Override
    public navigation.NavigationHost getNavigationHost() {
        return FragmentCallbacks.DefaultImpls.getNavigationHost(this);
    }

    public void popToRoot() {
        FragmentCallbacks.DefaultImpls.popToRoot(this);
    }

    @Override
    public Unit clearWebHistory() {
        return WebViewHost.DefaultImpls.clearWebHistory(this);
    }

    @Override
    public boolean shouldOverrideUrl(Uri uri) {
        return WebViewHost.DefaultImpls.shouldOverrideUrlDefault(this, uri);
    }

    @Override
    public WebViewFragmentBinding getBinding() {
        return BindingHolder.DefaultImpls.getBinding(this);
    }

    @Override
    public WebViewFragmentBinding getBindingOrNull() {
        return BindingHolder.DefaultImpls.getBindingOrNull(this);
    }

    /**
     * The cast means that passing any other binding type throws ClassCastException.
     */
    public ViewBinding bindViewBinding(ViewBinding viewBinding) {
        return bindViewBindingTyped((WebViewFragmentBinding) viewBinding);
    }

    public WebViewFragmentBinding bindViewBindingTyped(WebViewFragmentBinding webViewFragmentBinding) {
        return BindingHolder.DefaultImpls.bindViewBindingTyped(this, webViewFragmentBinding);
    }

    /**
     * Empty holder with no members.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

}
