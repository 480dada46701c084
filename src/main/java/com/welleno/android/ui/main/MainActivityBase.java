package com.welleno.android.ui.main;

import android.Manifest;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.snackbar.Snackbar;
import com.welleno.android.calderstewart.R;
import com.welleno.android.ui.base.DeepLinkNavigator;
import com.welleno.android.ui.base.PermissionResult;
import com.welleno.android.ui.loader.LoaderActivity;

import app.systemui.SystemUiHost;
import app.util.ContextUtilsKt2;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import help.FeedbackHost;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The main screen's base: the session gate of LoaderActivity, the component that injects
 * MainActivity the first time its context is available, and the helpers the main screen calls
 * (badges, notification permission, deep links, feedback and store links).
 */
public abstract class MainActivityBase extends LoaderActivity implements GeneratedComponentManager {
    private final Object componentLock = new Object();
    private volatile ActivityComponentManager componentManager;
    private boolean injected = false;
    private boolean userNavigated = false;

    /** Styles the bottom bar's badges with the branding colours. */
    protected final BadgeHelper badgeHelper = new BadgeHelper(this);

    /** Dismisses the explainer shown above the bottom bar. */
    protected final Function0<Unit> explainerCallback = () -> {
        getRxEventBus().post(new navigation2.UserNavigationAction());
        return Unit.INSTANCE;
    };

    protected MainActivityBase() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectOnce();
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final ActivityComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    protected void injectOnce() {
        if (!this.injected) {
            this.injected = true;
            ((MainActivityInjector) generatedComponent()).inject((MainActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final Context getActivityContext() {
        return this;
    }

    /** Whether the user picked the current tab (rather than the app selecting it). */
    public final boolean isUserNavigated() {
        return userNavigated;
    }

    public final void setUserNavigated(boolean userNavigated) {
        this.userNavigated = userNavigated;
    }

    /** Status bar icons follow the theme's day or night mode. */
    protected final void setupWindow() {
        SystemUiHost.SystemUiDefaults.updateStatusBarIcons(this);
    }

    /** Asks for the notification permission where the platform requires it (API 33 and up). */
    protected final void requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requestPermissions(result -> Unit.INSTANCE, Manifest.permission.POST_NOTIFICATIONS);
        }
    }

    /** Routes an app link (#/home, #/inbox, ...) to its screen; false when it names none. */
    protected final boolean handleDeepLink(Uri uri) {
        return DeepLinkNavigator.DeepLinkRouter.handleDeepLink((DeepLinkNavigator) this, uri);
    }

    protected final void sendFeedback() {
        FeedbackHost.FeedbackHelper.sendFeedbackEmail((FeedbackHost) this);
    }

    protected final void openStoreReview() {
        ContextUtilsKt2.openPlayStore(this, getPackageName());
    }

    public final void showErrorMessage(int messageRes) {
        View root = findViewById(R.id.content_container);
        if (root != null) {
            Snackbar.make(root, messageRes, Snackbar.LENGTH_LONG).show();
        }
    }
}
