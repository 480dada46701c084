package com.google.firebase.dynamiclinks;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for Firebase Dynamic Links' entry point (it replaces firebase-dynamic-links' class of the same
 * name in the build): Firebase's link service, which would resolve a short link to the link behind it, can't
 * be had here. The lookup hands back the link that the intent's dynamic link carries (its "link" query
 * parameter, as a long dynamic link holds it), or no link data when the intent carries no dynamic link (a
 * plain link, which the app then routes itself). Only the members the app calls.
 */
public class FirebaseDynamicLinks {
    private static final FirebaseDynamicLinks INSTANCE = new FirebaseDynamicLinks();

    public static FirebaseDynamicLinks getInstance() {
        return INSTANCE;
    }

    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        Uri data = intent != null ? intent.getData() : null;
        String link = data != null && data.isHierarchical() ? data.getQueryParameter("link") : null;
        return Tasks.forResult(link != null ? new PendingDynamicLinkData(Uri.parse(link)) : null);
    }
}
