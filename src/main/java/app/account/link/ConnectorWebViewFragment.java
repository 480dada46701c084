/*
 * Shows a connector web page inside an authenticated fragment and reacts to the addresses that
 * page visits. Companion.create turns a ConnectorWebViewAction into a fragment by passing its uri
 * and title to initialize. When the view is created, the fragment subscribes to
 * WebViewNavigationAction events on the Rx event bus, loads the current URL and installs a
 * ConnectorWebViewClient. That client closes the screen, hands off to one-time-password entry, or
 * shows an error snackbar depending on the URL. Page script can call back in through JsBridge,
 * registered as "android". Subscriptions live in a CompositeDisposable that is cleared whenever
 * the view is destroyed.
 */
package app.account.link;

import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import app.clientaction.ClientActionHandler;

import com.google.android.material.snackbar.Snackbar;
import com.welleno.android.ui.base.auth.ConnectorException;
import com.welleno.android.ui.base.auth.HiltAuthFragment;
import com.welleno.android.ui.login.OneTimePasswordActivity;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.sync.ConfigManager;

import app.util.AndroidVersionKt;

import app.binding.WebViewFragmentBinding;

import app.webview.WebViewClientImpl;
import app.webview.WebViewHost;
import app.webview.WebViewNavigationAction;

import kotlin.text.StringsKt;
import timber.log.Timber;

public final class ConnectorWebViewFragment extends HiltAuthFragment {

    public static final ConnectorWebViewFragment.Companion Companion = new ConnectorWebViewFragment.Companion(null);
    public static final String TAG = ConnectorWebViewFragment.class.getName();

    /**
     * Returned as the screen name.
     */
    private final String logTag = "ConnectorWebView";

    /**
     * Tied to the view lifecycle. It is cleared rather than disposed in onDestroyView, so the same
     * container can take new subscriptions when the view is created again.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Filled by ConnectorWebViewInjections. Read it through getClientActionService, which throws
     * while the field is unset.
     */
    public ClientActionHandler clientActionService;

    /**
     * Adapter that forwards each event from the subscription to the Kotlin function.
     */
    private static final void onViewCreated$lambda$0(Function1 $tmp0, Object o) {
        $tmp0.invoke(o);
    }

    @Override
    public void onDestroyView() {
        // Subscriptions are dropped before the superclass tears the view down, so an event that
        // arrives late can no longer call navigateBack.
        this.disposables.clear();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        CompositeDisposable disposable = this.disposables;
        Observable observable = this.getRxEventBus().listen(WebViewNavigationAction.class);

        final class NavigationSubscriber extends Lambda implements Function1 {
            NavigationSubscriber() {
                super(1);
            }

            public final void onNavigationAction(WebViewNavigationAction it) {
                // The event's content is ignored: any WebViewNavigationAction closes this screen.
                ConnectorWebViewFragment.this.navigateBack();
            }

            @Override
            public Object invoke(Object object0) {
                this.onNavigationAction((WebViewNavigationAction) object0);
                return Unit.INSTANCE;
            }
        }

        Function1 onNavigationAction = new NavigationSubscriber();

        // The subscription is added to disposables so that onDestroyView ends it.
        disposable.add(observable.subscribe(o -> onViewCreated$lambda$0(onNavigationAction, o)));
        this.loadCurrentUrl();
        this.getBinding().webView.setWebViewClient(new ConnectorWebViewFragment.ConnectorWebViewClient(this, this.getConfigManager()));
    }

    /**
     * Static bridge that lets Companion reach initialize. The two extras and the flag are passed
     * through unchanged.
     */
    public static final void access$openConnector(ConnectorWebViewFragment fragment, String uri, String title,
            String extra, String secondExtra, boolean flag) {
        fragment.initialize(uri, title, extra, secondExtra, flag);
    }

    public static final ConnectorWebViewFragment create(ConnectorWebViewAction action) {
        return Companion.create(action);
    }

    @Override
    protected void configureWebView() {
        WebView webView = this.getBinding().webView;
        // Only methods marked @JavascriptInterface on JsBridge can be called from page script
        // through the object named "android".
        webView.addJavascriptInterface(new JsBridge(), "android");
    }

    /**
     * Throws UninitializedPropertyAccessException if injection has not run yet. The trailing
     * return null is never reached.
     */
    public final ClientActionHandler getClientActionService() {
        ClientActionHandler clientActionService = this.clientActionService;
        if (clientActionService != null) {
            return clientActionService;
        }
        Intrinsics.throwUninitializedPropertyAccessException("clientActionService");
        return null;
    }

    @Override
    public String getScreenName() {
        return this.logTag;
    }

    public final class JsBridge {
        @JavascriptInterface
        public final void closeWindow() {
            ConnectorWebViewFragment.this.navigateBack();
        }

        @JavascriptInterface
        public final void openClientAction(String actionName) {
            // Mask 6 sets bits 2 and 4, so the second and third parameters of handleClientAction
            // take their defaults and only actionName is supplied.
            ClientActionHandler.handleClientAction$default(ConnectorWebViewFragment.this.getClientActionService(), actionName, null, null, 6, null);
        }
    }

    public static final class Companion {

        public final ConnectorWebViewFragment create(ConnectorWebViewAction action) {
            ConnectorWebViewFragment fragment = new ConnectorWebViewFragment();
            // A connector opened this way always has null extras and a false flag.
            ConnectorWebViewFragment.access$openConnector(fragment, action.getUri(), action.getTitle(), null, null, false);
            return fragment;
        }

        private Companion() {
        }

        /**
         * The public constructor takes an ignored marker. The static Companion field is created
         * through it with null.
         */
        public Companion(DefaultConstructorMarker constructor) {
            this();
        }
    }

    public final class ConnectorWebViewClient extends WebViewClientImpl {

        public ConnectorWebViewClient(WebViewHost delegate, ConfigManager configManager) {
            super(delegate, configManager);
        }

        private final boolean handleConnectorUrl(String url) {
            if (url != null && url.length() > 0) {
                if (StringsKt.endsWith(url, "/close", false)) {
                    ConnectorWebViewFragment.this.navigateBack();
                    return true;
                }

                if (StringsKt.contains(url, "/#/verify", false)) {
                    Uri uri = Uri.parse(StringsKt.replace(url, "#", "%23", false));
                    // The parsed URI travels as the data of a new Intent to
                    // OneTimePasswordActivity. This fragment then closes.
                    ConnectorWebViewFragment.this.startActivity(OneTimePasswordActivity.factory.createWithExistingIntent(ConnectorWebViewFragment.this.requireContext(), (new Intent()).setData(uri)));
                    ConnectorWebViewFragment.this.navigateBack();
                    return true;
                }

                if (StringsKt.contains(url, "?error=", false)) {
                    String error = Uri.parse(StringsKt.replace(url, "#", "%23", false)).getQueryParameter("error");
                    WebViewFragmentBinding binding = ConnectorWebViewFragment.this.getBindingOrNull();
                    if (binding != null) {
                        WebView webView = binding.webView;
                        if (webView != null) {
                            // If the view is already gone the binding is null and nothing is
                            // shown. A missing error parameter shows empty text. Duration 0 is
                            // Snackbar.LENGTH_LONG.
                            Snackbar.make(webView, error == null ? "" : error, 0).show();
                        }
                    }

                    // The URL counts as handled even when no snackbar could be shown.
                    return true;
                }
            }

            return false;
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            // The result is discarded and the resource still loads. A matching sub-resource URL
            // therefore also triggers close, verify or error handling.
            this.handleConnectorUrl(url);
            super.onLoadResource(view, url);
        }

        @Override
        @TargetApi(23)
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError e) {
            // Logs the failed request and error as a ConnectorException through Timber on API 23
            // and above.
            Timber.e(new ConnectorException(request, e));
            super.onReceivedError(view, request, e);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Handled URLs are not passed on, so WebViewClientImpl only sees the rest.
            return this.handleConnectorUrl(url) || super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // A null request gives the string "null". That string matches none of the connector
            // checks and goes to the superclass as is.
            String url = String.valueOf(request != null ? request.getUrl() : null);
            return this.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // On API 23 and above the request-based overload does the logging, so this older
            // callback logs only on earlier versions.
            if (AndroidVersionKt.isBelowMarshmallow()) {
                Timber.e(new ConnectorException(errorCode, description, failingUrl));
            }

            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }
}
