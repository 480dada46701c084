package com.welleno.android.ui.registration;

import android.net.Uri;

import com.welleno.android.ui.base.BaseFragment;

import app.sync.RegistrationManager;
import timber.log.Timber;

/**
 * Base of the registration steps that RegistrationActivity shows one after another. Each step
 * reads and writes the sign-in's RegistrationManager, which the object graph hands it with the
 * base fields.
 */
public abstract class RegistrationFragment extends BaseFragment {

    public RegistrationManager registrationManager;

    public final RegistrationManager getRegistrationManager() {
        return registrationManager;
    }

    public final void setRegistrationManager(RegistrationManager registrationManager) {
        this.registrationManager = registrationManager;
    }

    /**
     * The last step of each screen's onViewCreated: the field that took the focus gets the
     * keyboard, and the screen is logged.
     */
    protected void finishViewSetup() {
        showKeyboard();
        logFragment();
    }

    protected void logFragment() {
        Timber.d("Registration step %s", getScreenName());
    }

    /**
     * A link of the terms text without a scheme is opened over https.
     */
    protected Uri resolveLink(Uri uri) {
        if (uri == null || uri.getScheme() != null) {
            return uri;
        }
        return Uri.parse("https://" + uri);
    }
}
