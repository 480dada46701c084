/*
 * Entry activity for incoming links. On creation and on each new intent it asks Firebase Dynamic
 * Links to resolve the intent. A link whose fragment starts with /verify goes through sign-out and
 * into deferred login, and one starting with /login opens the email or phone login screen.
 * Anything else falls back to handleLaunchIntent, which routes the intent's own data URI through
 * routeUri and otherwise opens the home screen. routeUri sends unsubscribe paths to a custom tab,
 * listed hosts to the web view, password and verify fragments to their screens, and everything
 * else to DeepLinkRouter. The base class injects the SyncManager, and pendingSubscription holds
 * the logout call so that onDestroy can cancel it.
 */
package com.welleno.android.ui.loader;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.welleno.android.calderstewart.R;
import com.welleno.android.ui.base.DeepLinkNavigator;
import com.welleno.android.ui.login.ConfirmNumberActivity;
import com.welleno.android.ui.login.DeferredLoginActivity;
import com.welleno.android.ui.login.LoginActivity;
import com.welleno.android.ui.login.LoginMethod;
import com.welleno.android.ui.login.OneTimePasswordActivity;
import com.welleno.android.ui.resetpassword.ResetPasswordActivity;

import customtabs.CustomTabLauncher;

import kotlin.collections.CollectionsKt;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import launcher.HomeIntentContract;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Response;

import app.sync.SyncManager;

import app.util.TextUtilsKt;

import kotlin.text.StringsKt;
import timber.log.Timber;

public final class BrowsableActivity extends BrowsableActivityBase implements DeepLinkNavigator {
    public static final Companion Companion = new Companion();
    /**
     * Compared against the URI authority as a whole string, so a link matches only when its host
     * is exactly a listed entry, with no port or user info.
     */
    private static final List<String> KNOWN_HOSTS = CollectionsKt.listOf(new String[]{"helpdesk.company.example", "help.company.example", "connect.company.example", "developer.company.example", "status.company.example", "try.company.example", "admin.company.example"});
    public SyncManager dataManager;
    private Disposable pendingSubscription;

    public static final class Companion {
        private Companion() {
        }

        public final List<String> getHosts() {
            return BrowsableActivity.KNOWN_HOSTS;
        }

        public final boolean isKnownHost(Uri uri) {
            // A URI with no authority yields null, which matches no entry, so it counts as
            // unknown.
            return CollectionsKt.contains((Iterable) getHosts(), uri.getAuthority());
        }
    }

    private final boolean handleLaunchIntent() {
        Uri data;
        Intent intent = getIntent();
        // Returns false when there is no intent, no data URI, or routeUri finds no route; the
        // activity finishes only after a successful route.
        if (intent == null || (data = intent.getData()) == null || !routeUri(data)) {
            return false;
        }
        finish();
        return true;
    }

    private final void fetchAndNavigate(Uri uri) {
        // A signed-in session is logged out first so that deferred login starts fresh. The login
        // screen opens on success and also, through doOnError, when logout fails; in that case the
        // subscriber's error handler only logs.
        if (getDataManager().isSignedIn()) {
            Observable<Response<Void>> logout = getDataManager().logout();
            Observable<Response<Void>> doOnError = logout.doOnError(error -> startDeferredLogin(uri));
            this.pendingSubscription = doOnError.subscribe(response -> startDeferredLogin(uri), error -> Timber.e(error, "Logout failed"));
        } else {
            startDeferredLogin(uri);
        }
    }

    private final void navigateToLoginType(Uri uri) {
        String queryParameter = TextUtilsKt.queryParameter(uri.toString(), "usernameFormat");
        LoginMethod loginMethod = LoginMethod.Companion.fromValue(queryParameter);
        // A null result from fromValue, like any method other than Email or Phone, falls back to
        // openHomeFallback.
        if (loginMethod == null) {
            openHomeFallback();
            return;
        }
        switch (loginMethod) {
            case Email:
                startActivity(LoginActivity.Companion.buildIntent(this, Boolean.TRUE, true));
                return;
            case Phone:
                startActivity(ConfirmNumberActivity.Companion.createIntent(this, null, Boolean.TRUE));
                return;
            default:
                openHomeFallback();
                return;
        }
    }

    private final void openHomeFallback() {
        // Tries the intent's own data URI first; only when that finds no route is an error logged
        // and the home screen opened with R.id.action_home.
        if (!handleLaunchIntent()) {
            Timber.e("Tried loading intent but found no match");
            HomeIntentContract homeContract = getActivityNavigator().getHomeContract();
            startActivity(homeContract.createIntent(this, new HomeIntentContract.HomeArgs(Integer.valueOf(R.id.action_home), null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 131070, null)));
        }
    }

    private final boolean routeUri(Uri uri) {
        String encodedPath = uri.getEncodedPath();
        // Order matters: the unsubscribe path check wins over the host list, so an unsubscribe
        // link on a listed host opens in a custom tab rather than the web view.
        if (encodedPath != null && StringsKt.startsWith(encodedPath, "/unsubscribe", false)) {
            openInCustomTab(uri);
            return true;
        } else if (Companion.isKnownHost(uri)) {
            openWebView(uri);
            return true;
        } else {
            String encodedFragment = uri.getEncodedFragment();
            // A link that is on no listed host and has no fragment has no route here, so the
            // caller falls back.
            if (encodedFragment == null) {
                return false;
            }
            if (StringsKt.startsWith(encodedFragment, "/password", false)) {
                ResetPasswordActivity.IntentFactory intentFactory = ResetPasswordActivity.INTENT_FACTORY;
                Context applicationContext = getApplicationContext();
                Intent intent = getIntent();
                startActivity(intentFactory.createIntent(applicationContext, intent));
                return true;
            } else if (StringsKt.startsWith(encodedFragment, "/verify", false)) {
                // Escape '#' so the fragment can be parsed as a URI with query parameters
                String queryParameter = Uri.parse(StringsKt.replace(encodedFragment, "#", "%23", false)).getQueryParameter("email");
                // TextUtils.isEmpty treats null and an empty value alike, so a verify link without
                // an email has no route.
                if (TextUtils.isEmpty(queryParameter)) {
                    return false;
                }
                getDataManager().setCurrentEmail(queryParameter);
                OneTimePasswordActivity.IntentFactory intentFactory = OneTimePasswordActivity.factory;
                Context applicationContext = getApplicationContext();
                Intent intent = new Intent().setData(Uri.parse(StringsKt.replace(uri.toString(), "#", "%23", false)));
                startActivity(intentFactory.createWithExistingIntent(applicationContext, intent));
                return true;
            } else {
                // Any other fragment goes to DeepLinkRouter, which receives this activity as its
                // DeepLinkNavigator.
                return handleUnmatchedUri(uri);
            }
        }
    }

    private final void openInCustomTab(Uri uri) {
        try {
            // ActivityNotFoundException means nothing can show the page; the user gets a short
            // toast and the error is logged instead of the activity crashing.
            CustomTabLauncher.open(this, getCustomTabsBuilder(), uri, null);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getApplicationContext(), R.string.custom_tab_error, Toast.LENGTH_SHORT).show();
            Timber.e(e, "Could not launch CustomTabs URL");
        }
    }

    @Override // com.welleno.android.ui.base.DeepLinkNavigator
    public void navigateToFeed(String postId, String commentId) {
        HomeIntentContract homeContract = getActivityNavigator().getHomeContract();
        // Uses the activity itself as the context, whereas the other navigateTo methods pass the
        // application context.
        startActivity(homeContract.createIntent(this, new HomeIntentContract.HomeArgs(Integer.valueOf(R.id.action_home), null, null, null, null, null, null, postId, null, commentId, null, null, null, null, null, null, null, 130430, null)));
    }

    @Override // com.welleno.android.ui.base.DeepLinkNavigator
    public void navigateToHub(String hubId) {
        Timber.d("Navigating to hub");
        // With an id, the hub id goes in the id array; without one, the same flag is sent with no
        // id.
        if (hubId != null) {
            HomeIntentContract homeContract = getActivityNavigator().getHomeContract();
            Context applicationContext = getApplicationContext();
            startActivity(homeContract.createIntent(applicationContext, new HomeIntentContract.HomeArgs(null, new String[]{hubId}, null, null, null, Boolean.TRUE, null, null, null, null, null, null, null, null, null, null, null, 131037, null)));
            return;
        }
        HomeIntentContract homeContract = getActivityNavigator().getHomeContract();
        Context applicationContext = getApplicationContext();
        startActivity(homeContract.createIntent(applicationContext, new HomeIntentContract.HomeArgs(null, null, null, null, null, Boolean.TRUE, null, null, null, null, null, null, null, null, null, null, null, 131039, null)));
    }

    @Override // com.welleno.android.ui.base.DeepLinkNavigator
    public void navigateToInbox(String conversationId, String messageId) {
        // Three cases: a conversation id alone opens that conversation, both ids open the message
        // within it, and any call without a conversation id selects R.id.action_inbox. Example:
        // ("c1", null) sends {"c1"}, while (null, "m1") opens the inbox tab.
        if (messageId == null && conversationId != null) {
            HomeIntentContract homeContract = getActivityNavigator().getHomeContract();
            Context applicationContext = getApplicationContext();
            startActivity(homeContract.createIntent(applicationContext, new HomeIntentContract.HomeArgs(null, new String[]{conversationId}, null, null, null, null, Boolean.TRUE, null, null, null, null, null, null, null, null, null, null, 131005, null)));
        } else if (messageId == null || conversationId == null) {
            HomeIntentContract homeContract = getActivityNavigator().getHomeContract();
            Context applicationContext = getApplicationContext();
            startActivity(homeContract.createIntent(applicationContext, new HomeIntentContract.HomeArgs(Integer.valueOf(R.id.action_inbox), null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 131070, null)));
        } else {
            HomeIntentContract homeContract = getActivityNavigator().getHomeContract();
            Context applicationContext = getApplicationContext();
            startActivity(homeContract.createIntent(applicationContext, new HomeIntentContract.HomeArgs(null, new String[]{conversationId, messageId}, null, null, null, null, Boolean.TRUE, null, null, null, null, null, null, null, null, null, null, 131005, null)));
        }
    }

    @Override // com.welleno.android.ui.base.DeepLinkNavigator
    public void navigateToManagerInbox() {
        HomeIntentContract homeContract = getActivityNavigator().getHomeContract();
        Context applicationContext = getApplicationContext();
        startActivity(homeContract.createIntent(applicationContext, new HomeIntentContract.HomeArgs(Integer.valueOf(R.id.action_inbox), null, null, Boolean.TRUE, null, null, null, null, null, null, null, null, null, null, null, null, null, 131062, null)));
    }

    @Override // com.welleno.android.ui.base.DeepLinkNavigator
    public void navigateToProfile(String userId) {
        Timber.d("Navigating to profile");
        // A null userId opens home with R.id.action_settings instead of a profile.
        if (userId != null) {
            HomeIntentContract homeContract = getActivityNavigator().getHomeContract();
            Context applicationContext = getApplicationContext();
            startActivity(homeContract.createIntent(applicationContext, new HomeIntentContract.HomeArgs(null, new String[]{userId}, null, null, Boolean.TRUE, null, null, null, null, null, null, null, null, null, null, null, null, 131053, null)));
            return;
        }
        HomeIntentContract homeContract = getActivityNavigator().getHomeContract();
        Context applicationContext = getApplicationContext();
        startActivity(homeContract.createIntent(applicationContext, new HomeIntentContract.HomeArgs(Integer.valueOf(R.id.action_settings), null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 131070, null)));
    }

    @Override // com.welleno.android.ui.base.DeepLinkNavigator
    public void navigateToSurvey(String surveyId) {
        Timber.d("Navigating to survey");
        HomeIntentContract homeContract = getActivityNavigator().getHomeContract();
        Context applicationContext = getApplicationContext();
        startActivity(homeContract.createIntent(applicationContext, new HomeIntentContract.HomeArgs(null, null, null, null, null, null, null, null, null, null, surveyId, null, null, null, null, null, null, 130047, null)));
    }

    @Override // com.welleno.android.ui.base.DeepLinkNavigator
    public void openWebView(Uri webUri) {
        HomeIntentContract homeContract = getActivityNavigator().getHomeContract();
        Context applicationContext = getApplicationContext();
        // Hands the URI to the home screen intent rather than to a custom tab.
        startActivity(homeContract.createIntent(applicationContext, new HomeIntentContract.HomeArgs(null, null, null, null, null, null, null, null, null, null, null, webUri, null, null, null, null, null, 129023, null)));
    }

    private final void startDeferredLogin(Uri uri) {
        // The original link goes to the deferred login screen on both the signed-out path and the
        // post-logout path.
        startActivity(DeferredLoginActivity.launcher.createIntent(getApplicationContext(), uri));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        startDynamicLinkHandling();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing keeps a pending logout from opening the login screen after this activity is
        // gone.
        Disposable disposable = this.pendingSubscription;
        if (disposable != null) {
            disposable.dispose();
        }
        this.pendingSubscription = null;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is required because resolveDynamicLink and handleLaunchIntent read
        // getIntent(); without it they would process the first link again.
        setIntent(intent);
        startDynamicLinkHandling();
    }

    private final void startDynamicLinkHandling() {
        resolveDynamicLink();
    }

    private final void resolveDynamicLink() {
        // 0 is ConnectionResult.SUCCESS; without Play services the dynamic link step is skipped
        // and only the intent's own data is routed.
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getApplicationContext()) == 0) {
            Task<PendingDynamicLinkData> dynamicLink = FirebaseDynamicLinks.getInstance().getDynamicLink(getIntent());
            // The listeners are scoped to this activity, so they are dropped if it stops before
            // the task completes.
            dynamicLink.addOnSuccessListener(this, data -> {
                if (data != null) {
                    Uri link = data.getLink();
                    if (link != null) {
                        Timber.d("DEEP LINK: %s", link.toString());
                        String encodedFragment = link.getEncodedFragment();
                        // A resolved link with neither prefix, a missing dynamic link and a failed
                        // lookup all end in openHomeFallback.
                        if (encodedFragment != null && StringsKt.startsWith(encodedFragment, "/verify", false)) {
                            fetchAndNavigate(link);
                        } else if (encodedFragment != null && StringsKt.startsWith(encodedFragment, "/login", false)) {
                            navigateToLoginType(link);
                        } else {
                            openHomeFallback();
                        }
                    }
                } else {
                    Timber.d("No dynamic deep link");
                    openHomeFallback();
                }
            }).addOnFailureListener(this, e -> openHomeFallback());
            return;
        }
        openHomeFallback();
    }

    @Override // app.di.providers.HasDataManager
    public SyncManager getDataManager2() {
        return getDataManager();
    }

    public final SyncManager getDataManager() {
        SyncManager syncManager = this.dataManager;
        // Set by DataManagerInjector during injection; reading it earlier throws
        // UninitializedPropertyAccessException, so the trailing return is never reached.
        if (syncManager != null) {
            return syncManager;
        }
        Intrinsics.throwUninitializedPropertyAccessException("dataManager");
        return null;
    }

    public boolean handleUnmatchedUri(Uri uri) {
        // Returns the router's result, which routeUri passes back to handleLaunchIntent to decide
        // whether the activity finishes.
        return DeepLinkNavigator.DeepLinkRouter.handleDeepLink(this, uri);
    }
}
