/*
 * Shows an external service's page in a BaseWebFragment. FACTORY.create builds it from an
 * ExternalServiceWebViewAction: the uri and title go to initialize, and the optional PreviewAction
 * is kept for the download menu and tracking properties. Each view creation subscribes to
 * WebViewNavigationAction events on the Rx bus and registers a back handler that pops the parent
 * back stack. It also syncs cookies for the current URL, shows the menu when a preview action
 * exists, and installs a chrome client that can fill the title from the page. The
 * ActionDispatcherView navigation calls forward to that interface's default implementations.
 */
package app.garlavik;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.welleno.android.calderstewart.R;
import com.welleno.android.ui.base.ActionDispatcherView;
import com.welleno.android.ui.webview.header.MenuItem;

import cropper.PhotoSourceDialog;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import logging.Logger;
import app.preview.PreviewAction;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import app.tint.ViewExtensionsKt;
import app.tracking.TrackingDefaults;
import app.webview.BaseWebFragment;
import app.webview.WebViewChromeClient;
import app.webview.WebViewNavigationAction;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.Map;

public final class ExternalServiceWebViewFragment extends HiltInjectedFragment implements PhotoSourceDialog.PhotoSourceListener, ActionDispatcherView {
    public static final ExternalServiceWebViewFragmentFactory FACTORY = new ExternalServiceWebViewFragmentFactory(null);
    public static final String TAG = ExternalServiceWebViewFragment.class.getName();
    /**
     * Shared by onViewCreated and onDestroyView. clear() disposes the held subscriptions but
     * leaves the container usable for the next view, where dispose() would not.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final String fragmentName = "ExternalServiceWebViewFragment";
    /**
     * This is null when the fragment is built without the factory. setupMenu and getTrackingProps
     * both handle that case.
     */
    private PreviewAction action;

    public static final class ExternalServiceWebViewFragmentFactory {
        public ExternalServiceWebViewFragmentFactory(DefaultConstructorMarker constructorMarker) {
            this();
        }

        private ExternalServiceWebViewFragmentFactory() {
        }

        public final ExternalServiceWebViewFragment create(ExternalServiceWebViewAction action) {
            Intrinsics.checkNotNullParameter(action, "action");
            ExternalServiceWebViewFragment fragment = new ExternalServiceWebViewFragment();
            // Only uri and title come from the action. The other initialize arguments are passed
            // as null, null and false.
            configure(fragment, action.getUri(), action.getTitle(), null, null, false);
            setAction(fragment, action.getPreviewAction());
            return fragment;
        }
    }

    /**
     * An inner class, so it can read the fragment's configured title and binding when the page
     * reports its title.
     */
    private final class TitleWebChromeClient extends WebViewChromeClient {
        public TitleWebChromeClient(View view, BaseWebFragment fragment, PhotoSourceDialog.PhotoSourceListener photoSourceListener) {
            super(view, fragment, photoSourceListener);
            Intrinsics.checkNotNullParameter(view, "container");
            Intrinsics.checkNotNullParameter(fragment, "fragment");
            Intrinsics.checkNotNullParameter(photoSourceListener, "listener");
        }

        @Override
        public void onReceivedTitle(WebView view, String receivedTitle) {
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(receivedTitle, "receivedTitle");
            // The page title is only shown when the configured title is empty
            CharSequence title = ExternalServiceWebViewFragment.readTitle(ExternalServiceWebViewFragment.this);
            // A null configured title also leaves the header untouched. For example, a configured
            // "" shows the page's received title, while a configured "Help" stays as it is.
            if (title != null && title.length() == 0) {
                ExternalServiceWebViewFragment.this.getBinding().webViewTitle.setText(receivedTitle);
            }
        }
    }

    public static final void setAction(ExternalServiceWebViewFragment arg0, PreviewAction x1) {
        arg0.action = x1;
    }

    public static final void configure(ExternalServiceWebViewFragment arg0, String x1, String x2, String x3, String x4, boolean x5) {
        arg0.initialize(x1, x2, x3, x4, x5);
    }

    /**
     * Static accessor that lets TitleWebChromeClient read the title kept by the base fragment.
     */
    public static final String readTitle(ExternalServiceWebViewFragment receiver) {
        return receiver.getTitle();
    }

    @Override
    protected void configureWebView() {
        // Only logs here. No web view settings are applied in this override.
        Logger.INSTANCE.log("initWebview");
    }

    /**
     * Adapts a Kotlin Function1 to the Rx subscribe callback, throwing if the function is null.
     */
    private static final void invokeConsumer(Function1 p0, Object p1) {
        Intrinsics.checkNotNullParameter(p0, "$tmp0");
        p0.invoke(p1);
    }

    private final void setupMenu() {
        PreviewAction action = this.action;
        if (action != null) {
            // The menu is shown and wired only when a preview action exists. Otherwise its
            // visibility is left as the layout sets it.
            MenuItem it = getBinding().menu;
            Intrinsics.checkNotNullExpressionValue(it, "binding.menu");
            ViewExtensionsKt.setVisible(it, true);
            getBinding().menu.setIconOrTitle(R.drawable.ic_download_dodger_24, getString(R.string.download));
            getBinding().menu.setColor(getColors().getPrimaryColor());
            // The lambda captures the local copy of action, so a later setAction call does not
            // change what this click posts.
            getBinding().menu.setOnClickListener(clickedView -> onMenuClicked(this, action, clickedView));
        }
    }

    private static final void onMenuClicked(ExternalServiceWebViewFragment this$0, PreviewAction $action, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($action, "$action");
        // Posts the PreviewAction on the shared Rx bus, where any subscriber observing that type
        // receives it.
        this$0.getRxEventBus().post($action);
    }

    @Override
    public void onDestroyView() {
        // Teardown runs before super.onDestroyView. It releases the component, clears the
        // subscriptions, and detaches the presenter. It also clears the back callback set
        // in onViewCreated.
        releaseComponent();
        this.disposables.clear();
        getWebViewPresenter().detachView();
        setBackPressedCallback(null);
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // The subscription is made on every view creation and kept in disposables, which
        // onDestroyView hands to clear().
        CompositeDisposable compositeDisposable = this.disposables;
        Observable observe = getRxEventBus().observe(WebViewNavigationAction.class);
        // Leaves the screen when a web view navigation event arrives
        final class NavigationHandler extends Lambda implements Function1 {
            NavigationHandler() {
                super(1);
            }

            public final void onNavigation(WebViewNavigationAction navigationAction) {
                // Any WebViewNavigationAction posted while this view exists pops this fragment off
                // the parent back stack.
                ExternalServiceWebViewFragment.this.getParentFragmentManager().popBackStack();
            }

            @Override
            public Object invoke(Object o) {
                onNavigation((WebViewNavigationAction) o);
                return Unit.INSTANCE;
            }
        }
        Function1 navigationHandler = new NavigationHandler();
        compositeDisposable.add(observe.subscribe(o -> invokeConsumer(navigationHandler, o)));
        final class BackPressHandler extends Lambda<Boolean> implements Function0<Boolean> {
            BackPressHandler() {
                super(0);
            }

            @Override
            public final Boolean invoke() {
                return ExternalServiceWebViewFragment.this.handleBack();
            }
        }
        // handleBack always returns true, so the callback reports every back press as handled
        // after popping the back stack.
        setBackPressedCallback(new BackPressHandler());
        String currentUrl = getCurrentUrl();
        // Cookies are synced only when the base fragment reports a current URL.
        if (currentUrl != null) {
            getWebViewPresenter().syncCookieForUri(currentUrl);
        }
        setupMenu();
        CoordinatorLayout coordinatorLayout = getBinding().container;
        WebView webView = getBinding().webView;
        Intrinsics.checkNotNullExpressionValue(coordinatorLayout, "it");
        // The container is the chrome client's host view, and this fragment is passed both as the
        // fragment and as the photo source listener.
        webView.setWebChromeClient(new TitleWebChromeClient(coordinatorLayout, this, this));
    }

    @Override
    public void navigateToHub(String hubId) {
        ActionDispatcherView.DefaultImpls.sendStringAction(this, hubId);
    }

    @Override
    public void navigateToInbox(String inboxId, String query) {
        ActionDispatcherView.DefaultImpls.sendPairAction(this, inboxId, query);
    }

    @Override
    public void refreshPage() {
        // 0 and 8 are View.VISIBLE and View.GONE, so the back button shows only while the web view
        // has history to go back to.
        getBinding().backButton.setVisibility(getBinding().webView.canGoBack() ? 0 : 8);
    }

    public final boolean handleBack() {
        getParentFragmentManager().popBackStack();
        return true;
    }

    @Override
    public void onPhotoPicked(Uri currentPhotoUri) {
        Intrinsics.checkNotNullParameter(currentPhotoUri, "currentPhotoUri");
    }

    /**
     * Returns the preview action's tracking properties. If the action is null, or its properties
     * are null, it returns TrackingDefaults.getDefaultTrackingProps().
     */
    public Map<String, String> getTrackingProps() {
        PreviewAction previewAction = this.action;
        if (previewAction != null) {
            Map trackingProps = previewAction.getTrackingProps();
            if (trackingProps != null) {
                return trackingProps;
            }
        }
        return TrackingDefaults.getDefaultTrackingProps();
    }

    @Override
    public void navigateToProfile(String profileId) {
        ActionDispatcherView.DefaultImpls.sendIdAction(this, profileId);
    }

    @Override
    public void navigateBack() {
        // Behaves the same as a back press: it pops the parent back stack.
        handleBack();
    }

    @Override
    public void navigateToSurvey(String surveyId) {
        ActionDispatcherView.DefaultImpls.openSurvey(this, surveyId);
    }

    @Override
    public app.sync.SyncManager getDataManager2() {
        // Exposes the data manager inherited from the base fragment under the name the dispatcher
        // interface expects.
        return getDataManager();
    }

    @Override
    public String getScreenName() {
        return this.fragmentName;
    }

    @Override
    public void navigateToManagerInbox() {
        ActionDispatcherView.DefaultImpls.sendEmptyAction(this);
    }

    @Override
    public void openWebView(Uri uri) {
        ActionDispatcherView.DefaultImpls.openWebUri(this, uri);
    }

    @Override
    public void navigateToFeed(String feedId, String query) {
        ActionDispatcherView.DefaultImpls.sendTwoStringAction(this, feedId, query);
    }
}
