package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for Google sign-in's client (it replaces play-services-auth's class of the same name in the
 * build): the real one works through Google Play services, which can't be had here. Signing out has no
 * signed-in Google account to forget and completes at once; the sign-in intent asks Google's sign-in
 * screen for an account, whose answer comes back as the activity result that
 * GoogleSignIn.getSignedInAccountFromIntent reads. Only the members the app calls (and the constructors
 * GoogleSignIn.getClient uses).
 */
public class GoogleSignInClient {
    private final GoogleSignInOptions options;

    GoogleSignInClient(Activity activity, GoogleSignInOptions options) {
        this((Context) activity, options);
    }

    GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.options = options;
    }

    public Task<Void> signOut() {
        return Tasks.forResult(null);
    }

    public Intent getSignInIntent() {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN")
                .setPackage("com.google.android.gms")
                .putExtra("server_client_id", options.getServerClientId());
    }
}
