/*
 * Links a Google account to the app's user through the Google Sign-In client and the sync layer. A
 * start method signs out any cached Google session, then hands the view a sign-in intent tagged
 * with one of two request codes. The activity result comes back through handleSignInResult or
 * handleSignInResultWithEmail, which route on that code. Code 1 sends the server auth code and
 * email to linkGoogleAccount and reports success with no token. Code 2 checks the email against an
 * optional expected one, calls signInGoogleAccount and passes the returned AccessToken to the
 * view. The sign-in client is built lazily once and shared by both flows.
 */
package app.account.link;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Task;
import com.welleno.android.core.data.model.remote.login.AccessToken;
import com.welleno.android.ui.base.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;

import retrofit2.Response;

import app.sync.ConfigManager;
import app.sync.SyncManager;
import timber.log.Timber;

public final class GoogleAccountLinkPresenter extends BasePresenter<GoogleAccountLinkView> {

    private final ConfigManager configManager;

    private final SyncManager dataManager;

    /**
     * The request codes tag the sign-in intent so its result can be routed: 1 selects the plain
     * link flow and 2 the token flow. isGoogleSignInRequest accepts exactly these two values.
     */
    private final int linkRequestCode;

    private final int tokenRequestCode;
    /**
     * Null until initSignInClient or setGoogleSignInClient runs. The start methods read it through
     * getGoogleSignInClient only after signOutSilently has filled it.
     */
    public GoogleSignInClient googleSignInClient;

    /**
     * Completion listener for the sign-out task. It logs only on success, and failures are logged
     * by onSignOutFailure.
     */
    private static void onSignOutComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            Timber.d("Success signing out %s", task.getResult());
        }
    }

    public GoogleAccountLinkPresenter(SyncManager dataManager, ConfigManager configManager) {
        this.dataManager = dataManager;
        this.configManager = configManager;
        linkRequestCode = 1;
        tokenRequestCode = 2;
    }

    /**
     * Builds the client only when none exists, so forceCodeForRefreshToken and the server client
     * id take effect on the first build only. A client supplied through setGoogleSignInClient is
     * kept as it is.
     */
    private final void initSignInClient(Activity activity, boolean forceCodeForRefreshToken) {
        if (googleSignInClient == null) {
            // Requests the email, a server auth code for the configured server client id, and
            // Drive read-only and Calendar scopes. The auth code and email are what both link
            // flows later send to the sync layer.
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail()
                    .requestServerAuthCode(configManager.getServerClientId(), forceCodeForRefreshToken)
                    .requestScopes(
                            new Scope("https://www.googleapis.com/auth/drive.readonly"),
                            new Scope("https://www.googleapis.com/auth/calendar"))
                    .build();
            GoogleSignInClient client = GoogleSignIn.getClient(activity, gso);
            setGoogleSignInClient(client);
        }
    }

    /**
     * Plain link flow (request code 1). A missing auth code or email is reported as
     * onLinkError(null) and no network call is made.
     */
    private final void linkAccount(GoogleSignInAccount googleSignInAccount) {
        String serverAuthCode = googleSignInAccount.getServerAuthCode();
        String email = googleSignInAccount.getEmail();
        if ((serverAuthCode == null) || (email == null)) {
            GoogleAccountLinkView view = getView();
            if (view != null) {
                view.onLinkError(null);
                return;
            }
            return;
        }
        // Results are observed on the main thread, where the view callbacks run.
        this.dataManager
                .linkGoogleAccount(serverAuthCode, email)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<Response<Void>>() {

                    @Override
                    public void onComplete() {
                        Timber.i("Completed linking of Google account");
                    }

                    @Override
                    public void onError(Throwable e) {
                        GoogleAccountLinkView view = GoogleAccountLinkPresenter.this.getView();
                        if (view != null) {
                            view.onLinkError(e);
                        }
                    }

                    @Override
                    public void onNext(Response<Void> response) {
                        GoogleAccountLinkView view;
                        // Only an HTTP success counts as linked, and the view then gets a null
                        // token plus the link config. Any other status becomes onLinkError(null).
                        // Transport failures arrive in onError with the throwable.
                        if (response.isSuccessful()) {
                            view = GoogleAccountLinkPresenter.this.getView();
                            if (view != null) {
                                view.onAccountLinked(null,
                                        GoogleAccountLinkPresenter.this.configManager.getAccountLinkConfig());
                                return;
                            }
                            return;
                        }
                        view = GoogleAccountLinkPresenter.this.getView();
                        if (view != null) {
                            view.onLinkError(null);
                        }
                    }
                });
    }

    /**
     * Token flow (request code 2). Unlike linkAccount, a missing code or email calls
     * showLinkFailure rather than onLinkError.
     */
    private final void linkAccountWithToken(GoogleSignInAccount googleSignInAccount, String expectedEmail) {
        String serverAuthCode = googleSignInAccount.getServerAuthCode();
        String email = googleSignInAccount.getEmail();
        if ((serverAuthCode == null) || (email == null)) {
            GoogleAccountLinkView view = getView();
            if (view != null) {
                view.showLinkFailure();
                return;
            }
            return;
        }
        if (expectedEmail != null
                && !email.equalsIgnoreCase(expectedEmail)) {
            GoogleAccountLinkView view = getView();
            if (view != null) {
                view.showEmailMismatch();
            }
        } else {
            this.dataManager
                    .signInGoogleAccount(serverAuthCode, email)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DisposableObserver<AccessToken>() {

                        @Override
                        public void onComplete() {
                            Timber.i("Completed linking of Google account");
                        }

                        @Override
                        public void onError(Throwable e) {
                            GoogleAccountLinkView view = GoogleAccountLinkPresenter.this.getView();
                            if (view != null) {
                                view.onLinkError(e);
                            }
                        }

                        @Override
                        public void onNext(AccessToken accessToken) {
                            // Each emitted AccessToken is forwarded together with the current link
                            // config.
                            GoogleAccountLinkView view = GoogleAccountLinkPresenter.this.getView();
                            if (view != null) {
                                view.onAccountLinked(accessToken,
                                        GoogleAccountLinkPresenter.this.configManager.getAccountLinkConfig());
                            }
                        }
                    });
        }
    }

    /**
     * Clears any cached Google session before a new sign-in, building the client first if needed.
     * The outcome of the sign-out is only logged, through the three listeners.
     */
    private final void signOutSilently(Activity activity, boolean forceCodeForRefreshToken) {
        initSignInClient(activity, forceCodeForRefreshToken);
        getGoogleSignInClient().signOut()
                .addOnCompleteListener((task) -> onSignOutComplete(task))
                .addOnFailureListener(e -> onSignOutFailure(e))
                .addOnSuccessListener(result -> SignOutLogger.INSTANCE.invoke(result));
    }

    private static void onSignOutFailure(Exception e) {
        Timber.e(e, "Error signing out");
    }

    /**
     * Starts the plain link flow. With no view attached, the sign-out still runs but no intent is
     * shown.
     */
    public final void startAccountLink(Activity activity) {
        signOutSilently(activity, false);
        GoogleAccountLinkView view = getView();
        if (view != null) {
            Intent signInIntent = getGoogleSignInClient().getSignInIntent();
            view.showSignInIntent(signInIntent, this.linkRequestCode);
        }
    }

    public final void handleSignInResult(Task<GoogleSignInAccount> task, int requestCode) {
        // Uses the same routing with no expected email, so the token flow skips the email check.
        handleSignInResultWithEmail(task, requestCode, null);
    }

    /**
     * Handles the activity result. getResult(ApiException.class) throws when sign-in failed, and
     * that failure is logged with the readable status code and shown through showLinkFailure. A
     * null account, or a request code other than 1 or 2, does nothing.
     */
    public final void handleSignInResultWithEmail(
            Task<GoogleSignInAccount> task,
            int requestCode,
            String expectedEmail) {
        try {
            GoogleSignInAccount googleSignInAccount = task.getResult(ApiException.class);
            if (googleSignInAccount != null) {
                if (requestCode == this.linkRequestCode) {
                    linkAccount(googleSignInAccount);
                } else if (requestCode == this.tokenRequestCode) {
                    linkAccountWithToken(googleSignInAccount, expectedEmail);
                }
            }
        } catch (ApiException e) {
            Timber.w(e, "SignInResult failed with code - %s",
                    GoogleSignInStatusCodes.getStatusCodeString(e.getStatusCode()));
            GoogleAccountLinkView view = getView();
            if (view != null) {
                view.showLinkFailure();
            }
        }
    }

    public final void setGoogleSignInClient(GoogleSignInClient googleSignInClient) {
        this.googleSignInClient = googleSignInClient;
    }

    /**
     * Behaves like startAccountLink, except that the intent carries request code 2, so its result
     * goes to linkAccountWithToken.
     */
    public final void startTokenAccountLink(Activity activity) {
        signOutSilently(activity, false);
        GoogleAccountLinkView view = getView();
        if (view != null) {
            Intent signInIntent = getGoogleSignInClient().getSignInIntent();
            view.showSignInIntent(signInIntent, this.tokenRequestCode);
        }
    }

    public final GoogleSignInClient getGoogleSignInClient() {
        return googleSignInClient;
    }

    public final boolean isGoogleSignInRequest(int requestCode) {
        return requestCode == tokenRequestCode || requestCode == linkRequestCode;
    }

    /** isGoogleSignInRequest, under the names the linked-accounts screens call it by. */
    public final boolean isAccountLinkRequest(int requestCode) {
        return isGoogleSignInRequest(requestCode);
    }

    public final boolean isSignInRequest(int requestCode) {
        return isGoogleSignInRequest(requestCode);
    }

    /** Links a Google account to the signed-in user (the plain link flow, see startAccountLink). */
    public final void signIn(Activity activity) {
        startAccountLink(activity);
    }
}
