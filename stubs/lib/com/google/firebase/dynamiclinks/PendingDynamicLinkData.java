package com.google.firebase.dynamiclinks;

import android.net.Uri;

/**
 * Stand-in for Firebase Dynamic Links' resolved link data (it replaces firebase-dynamic-links' class of the
 * same name in the build; see FirebaseDynamicLinks here): the link a lookup found. Only the members the app
 * calls.
 */
public class PendingDynamicLinkData {
    private final Uri link;

    public PendingDynamicLinkData(Uri link) {
        this.link = link;
    }

    public Uri getLink() {
        return link;
    }
}
