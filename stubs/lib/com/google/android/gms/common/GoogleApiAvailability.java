package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Stand-in for Google Play services' availability check (it replaces play-services-base's class of the same
 * name in the build): the Play services app can't be had here. This one stands for a device whose Play
 * services are present, so that the paths that need them run (the dynamic-link lookup, see
 * com.google.firebase.dynamiclinks.FirebaseDynamicLinks). Whether an error code is one the user can resolve
 * stays the library's own answer (GoogleApiAvailabilityLight). Only the members the app calls.
 */
public class GoogleApiAvailability extends GoogleApiAvailabilityLight {
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    /** ConnectionResult.SUCCESS: Play services are there. */
    @Override
    public int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }

    /**
     * A plain dialog saying that the app needs Google Play services; cancelling it runs the listener. The
     * error and request codes make no difference here. Always shown, so always true.
     */
    public boolean showErrorDialogFragment(Activity activity, int errorCode, int requestCode,
            DialogInterface.OnCancelListener cancelListener) {
        CharSequence app = activity.getApplicationInfo().loadLabel(activity.getPackageManager());
        new AlertDialog.Builder(activity)
                .setTitle(com.google.android.gms.base.R.string.common_google_play_services_install_title)
                .setMessage(activity.getString(com.google.android.gms.base.R.string.common_google_play_services_install_text, app))
                .setOnCancelListener(cancelListener)
                .show();
        return true;
    }

    /**
     * Called by play-services-base's API manager (under this obfuscated name) when a connection to Play
     * services fails: whether the failure was handed to the user to resolve (a notification). The services
     * can't be reached here, so nothing is shown and the failure goes on to the caller's task.
     */
    public boolean zah(Context context, ConnectionResult result, int clientId) {
        return false;
    }
}
