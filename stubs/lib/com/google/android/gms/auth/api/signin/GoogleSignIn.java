package com.google.android.gms.auth.api.signin;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

/**
 * Stand-in for Google Play services' sign-in entry point (it replaces play-services-auth's class of the same name
 * in the build, together with GoogleSignInClient and GoogleSignInAccount): the real sign-in runs inside Google Play
 * services and Google's servers, which can't be had here. Its sign-in screen (SignInActivity below) signs in this
 * device's Google account (the first "com.google" account the AccountManager holds) at once and hands the app that
 * account with a server auth code made for the request; with no such account it hands back a cancelled sign-in.
 * The other served play-services classes (GoogleSignInOptions, Scope, ApiException, Task) stay. Only the members
 * the app calls.
 */
public final class GoogleSignIn {
    static final String EXTRA_SERVER_CLIENT_ID = "server_client_id";
    private static final String EXTRA_EMAIL = "email";
    private static final String EXTRA_SERVER_AUTH_CODE = "server_auth_code";

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity, options);
    }

    /** The account the sign-in screen handed back, or a cancelled sign-in. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String email = data != null ? data.getStringExtra(EXTRA_EMAIL) : null;
        if (email == null) {
            return Tasks.forException(new ApiException(new Status(GoogleSignInStatusCodes.SIGN_IN_CANCELLED)));
        }
        return Tasks.forResult(new GoogleSignInAccount(email, data.getStringExtra(EXTRA_SERVER_AUTH_CODE)));
    }

    /** The sign-in screen: signs in the device's Google account and finishes with it. */
    public static final class SignInActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            Account[] accounts = AccountManager.get(this).getAccountsByType("com.google");
            if (accounts.length > 0) {
                Intent result = new Intent().putExtra(EXTRA_EMAIL, accounts[0].name);
                // A server auth code only when the app asked for one for its server.
                if (getIntent().getStringExtra(EXTRA_SERVER_CLIENT_ID) != null) {
                    result.putExtra(EXTRA_SERVER_AUTH_CODE, UUID.randomUUID().toString());
                }
                setResult(RESULT_OK, result);
            } else {
                setResult(RESULT_CANCELED);
            }
            finish();
        }
    }
}
