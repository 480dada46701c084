package com.google.android.gms.auth.api.signin;

/**
 * Stand-in for play-services-auth's signed-in account (replaces the library's class in the build; see
 * GoogleSignIn): the account's e-mail address and the server auth code the sign-in made for the app's server.
 * Only the members the app calls.
 */
public class GoogleSignInAccount {
    private final String email;
    private final String serverAuthCode;

    GoogleSignInAccount(String email, String serverAuthCode) {
        this.email = email;
        this.serverAuthCode = serverAuthCode;
    }

    public String getEmail() {
        return email;
    }

    public String getServerAuthCode() {
        return serverAuthCode;
    }
}
