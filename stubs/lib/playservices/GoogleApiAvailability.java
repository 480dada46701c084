package playservices;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;

/**
 * Stand-in for Google Play services' availability check as the link router asks for it
 * (ui/loader/BrowsableActivity, before it looks a link up with Firebase Dynamic Links): the Play services app
 * can't be had here. It stands for a device whose Play services are present, so that links take the
 * dynamic-link path (see com.google.firebase.dynamiclinks.FirebaseDynamicLinks here). The library's own
 * com.google.android.gms.common.GoogleApiAvailability stays in the build for the library itself and for the
 * TLS provider screen. Only the members the app calls.
 */
public final class GoogleApiAvailability {
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    private GoogleApiAvailability() {
    }

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    /** ConnectionResult.SUCCESS: Play services are there. */
    public int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
