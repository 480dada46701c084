/*
 * Tests GoogleAccountLinkPresenter against a local StubServer whose base URL is set as the
 * ConfigManager system property for the class. A real Google sign-in answer is made by running the
 * sign-in activity under Robolectric for an account added to the shadow AccountManager. A
 * recording view notes each callback by name. The tests check that a matching email yields the
 * app's token, and that a mismatched email or a failed task yields the matching refusal.
 */
package app.account.link;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Tasks;
import com.welleno.android.core.data.model.remote.login.AccessToken;
import com.welleno.android.ui.login.Await;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.sync.ConfigManager;
import app.sync.FacadeTestApp;
import app.sync.SyncManager;
import stubserver.StubServer;

/**
 * J10 Google sign-in: Google's answer (an account with its server auth code) is exchanged at the
 * server for the app's access token; an answer for another email than the one typed, or a failed
 * sign-in, is refused. Google's own sign-in screen can't run here: the answer comes from the
 * stand-in's sign-in screen (stubs/lib).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FacadeTestApp.class)
public class GoogleAccountLinkPresenterTest {
    private static StubServer server;
    /**
     * The same request code is passed with every result in this class.
     */
    private static final int TOKEN_SIGN_IN = 2;
    private GoogleAccountLinkPresenter presenter;
    /**
     * Callback names in the order they arrive, so the asserts check both which callbacks ran and
     * in what order.
     */
    private final List<String> heard = new ArrayList<>();
    private AccessToken token;

    @BeforeClass
    public static void startServer() throws Exception {
        // The JVM's default PKCS#12 trust store needs a password the test JVM does not set.
        System.setProperty("javax.net.ssl.trustStoreType", "JKS");
        // baseUrl gives the address the server started on, which becomes the server setting the
        // app reads.
        server = StubServer.start(0);
        System.setProperty(ConfigManager.SERVER_SETTING, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        // Clears the setting before stopping the server, so later test classes don't point at a
        // server that is gone.
        System.clearProperty(ConfigManager.SERVER_SETTING);
        server.stop();
    }

    @Before
    public void setUp() {
        // The presenter uses the test app's own SyncManager and its ConfigManager, so requests go
        // to the server set above.
        SyncManager syncManager = ((FacadeTestApp) RuntimeEnvironment.getApplication()).graph().syncManager;
        presenter = new GoogleAccountLinkPresenter(syncManager, syncManager.getConfigManager());
        presenter.attachView(new GoogleAccountLinkView() {
            @Override public void onAccountLinked(AccessToken accessToken, String linkConfig) { token = accessToken; heard.add("signedIn"); }
            @Override public void onLinkError(Throwable error) { heard.add("error"); }
            @Override public void showEmailMismatch() { heard.add("mismatch"); }
            @Override public void showLinkFailure() { heard.add("failure"); }
            @Override public void showSignInIntent(Intent intent, int requestCode) { heard.add("intent"); }
        });
    }

    /** The sign-in screen's answer for the device's Google account. */
    private static GoogleSignInAccount account(String email) throws Exception {
        // The account has to be on the device before the sign-in activity runs, because the answer
        // is for that account.
        shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(new Account(email, "com.google"));
        // requestServerAuthCode makes the answer carry a server auth code, which the presenter
        // exchanges for the app's token.
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail()
                .requestServerAuthCode("server-client-id", false).build();
        Intent signIn = GoogleSignIn.getClient(Robolectric.setupActivity(Activity.class), options).getSignInIntent();
        Activity screen = Robolectric.buildActivity(GoogleSignIn.SignInActivity.class, signIn).setup().get();
        // getResult throws if the result intent holds no signed-in account, which fails the test
        // before the presenter is called.
        return GoogleSignIn.getSignedInAccountFromIntent(shadowOf(screen).getResultIntent()).getResult();
    }

    @Test
    public void googlesAnswerIsExchangedForTheAppsToken() throws Exception {
        presenter.handleSignInResultWithEmail(Tasks.forResult(account("anna@example.com")), TOKEN_SIGN_IN, "anna@example.com");
        // The exchange with the server runs asynchronously, so the test waits until one callback
        // has been heard.
        Await.answers(heard, 1);
        assertEquals(List.of("signedIn"), heard);
        assertNotNull(token.getAccessToken());
    }

    @Test
    public void anotherEmailOrAFailedSignInIsRefused() throws Exception {
        // The typed email differs from the account's email, so the expected answer is a mismatch.
        presenter.handleSignInResultWithEmail(Tasks.forResult(account("anna@example.com")), TOKEN_SIGN_IN, "ben@example.com");
        // A failed task with no typed email is expected to give a failure. The assert below does
        // not wait, so both refusals must be reported before each call returns.
        presenter.handleSignInResultWithEmail(Tasks.forException(new ApiException(Status.RESULT_CANCELED)), TOKEN_SIGN_IN, null);
        assertEquals(List.of("mismatch", "failure"), heard);
    }
}
