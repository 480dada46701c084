/*
 * Static helpers built on a Context. They enable or disable app components, fetch the application
 * or fragment context (throwing instead of returning null), read the app's version code, check
 * screen orientation and open a store listing. They share no state. The only internal calls are
 * the name-based component toggle delegating to setComponentEnabled, the orientation overloads
 * delegating to their Configuration forms, and the default-argument bridge delegating to
 * openPlayStore.
 */
package app.util;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import timber.log.Timber;

public final class ContextUtilsKt2 {
    public static final void setComponentEnabled(Context context, ComponentName component, boolean enabled) {
        // DONT_KILL_APP keeps the running process alive while the component's enabled state
        // changes.
        context.getPackageManager().setComponentEnabledSetting(
                component,
                enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
    }

    public static final void setComponentEnabledByName(Context context, boolean enabled, String name) {
        // The name is appended to the package name exactly as given, with no separator added, so
        // ".ui.Main" in package "a.b" targets class "a.b.ui.Main".
        setComponentEnabled(context, new ComponentName(context.getPackageName(), context.getPackageName() + name), enabled);
    }

    public static final Context getApplicationContextSafe(Context context) {
        Context applicationContext = context.getApplicationContext();
        if (applicationContext == null) {
            throw new IllegalStateException("Application Context shouldn't be null");
        }
        return applicationContext;
    }

    public static final Context requireContextSafe(Fragment fragment) {
        Context context = fragment.getContext();
        if (context == null) {
            throw new IllegalStateException("Context shouldn't be null");
        }
        return context;
    }

    public static final long getAppVersionCode(Context context) {
        long versionCode;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // Where SdkVersion reports support, the full long version code is read; otherwise the
            // int versionCode field is used and widened to long.
            if (SdkVersion.supportsLongVersionCode()) {
                Timber.d("version code " + packageInfo.baseRevisionCode);
                versionCode = packageInfo.getLongVersionCode();
            } else {
                versionCode = packageInfo.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            Timber.e(e, "Error getting package name");
            // A package lookup failure is logged and reported as 0 rather than thrown.
            versionCode = 0L;
        }
        return versionCode;
    }

    public static final boolean isLandscape(Context context) {
        return isLandscape(context.getResources().getConfiguration());
    }

    public static final boolean isLandscape(Configuration configuration) {
        // An undefined or square orientation makes both this check and isPortrait return false.
        return configuration.orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static final boolean isPortrait(Context context) {
        return isPortrait(context.getResources().getConfiguration());
    }

    public static final boolean isPortrait(Configuration configuration) {
        return configuration.orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    public static final void openPlayStore(Context context, String packageName) {
        try {
            // The market URI is tried first. If no activity handles it, the web URL is opened
            // instead, and any failure there propagates to the caller.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            Timber.e(e, "Unable to open Playstore link directly, falling back to web");
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    // Uses the app's own package name when the mask selects the default argument
    public static void openPlayStore$default(Context context, String packageName, int mask, Object marker) {
        if ((mask & 1) != 0) {
            packageName = context.getPackageName();
        }
        openPlayStore(context, packageName);
    }
}
