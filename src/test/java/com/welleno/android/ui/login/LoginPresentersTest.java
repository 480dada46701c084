/*
 * Checks the login-methods and magic-link presenters against a StubServer whose base URL is put in
 * the ConfigManager setting once for the class. Every view callback appends a label to heard.
 * showMethodsWithFlag also keeps the LoginMethods it was given in methods, so a test can assert
 * both the label and the methods offered. Answers that need the server are waited for with
 * Await.answers. Link parsing answers synchronously, so those tests assert straight away.
 */
package com.welleno.android.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.welleno.android.core.data.model.remote.login.LoginMethods;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.login.event.LoginCheckUiEvent;
import app.sync.ConfigManager;
import app.sync.FacadeTestApp;
import app.sync.SyncManager;
import io.reactivex.Observable;
import stubserver.StubServer;

/**
 * J5 email / phone login and J7 one-time code, through the login screens' presenters against the
 * stand-in server: the login-methods check offers what the identifier can sign in with (a phone
 * number goes straight to the one-time code), a magic link shows its email and code or its error.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FacadeTestApp.class)
public class LoginPresentersTest {
    /**
     * Started once for the class and shared by both tests.
     */
    private static StubServer server;
    private SyncManager syncManager;
    /**
     * Reset per test by JUnit's new instance, and cleared inside a test to reuse index 0.
     */
    private final List<String> heard = new ArrayList<>();
    /**
     * Written only by showMethodsWithFlag; it stays null if no other callback answers.
     */
    private LoginMethods methods;

    @BeforeClass
    public static void startServer() throws Exception {
        // The JVM's default PKCS#12 trust store needs a password the test JVM does not set.
        System.setProperty("javax.net.ssl.trustStoreType", "JKS");
        // The setting needs the started server's URL, so the server starts first.
        server = StubServer.start(0);
        System.setProperty(ConfigManager.SERVER_SETTING, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        // The setting is cleared before the server stops, so no later class uses the stopped URL.
        System.clearProperty(ConfigManager.SERVER_SETTING);
        server.stop();
    }

    @Before
    public void setUp() {
        // This SyncManager reads the server setting above; the presenters and the current-email
        // check both go through it.
        syncManager = ((FacadeTestApp) RuntimeEnvironment.getApplication()).graph().syncManager;
    }

    /**
     * A field, so each test gets a view bound to its own heard and methods; setLoading and
     * showDebugUrl record nothing because only outcomes are asserted.
     */
    private final LoginMethodsView methodsView = new LoginMethodsView() {
        @Override public void showEmailLogin(LoginMethods m) { heard.add("emailLogin"); }
        @Override public void showPhoneLogin(LoginMethods m) { heard.add("phoneLogin"); }
        @Override public void showLoginForbidden() { heard.add("signUp"); }
        @Override public void showAccountDisabled() { heard.add("noMethods"); }
        @Override public void setLoading(boolean loading) { }
        // The label carries the flag, so "methods false" and "methods true" tell an email answer
        // from a phone answer.
        @Override public void showMethodsWithFlag(LoginMethods m, boolean otpAtOnce) { methods = m; heard.add("methods " + otpAtOnce); }
        @Override public void showMethodsForEmail(LoginMethods m, String identifier) { heard.add("methodsForEmail"); }
        @Override public void showLoginError() { heard.add("loginError"); }
        @Override public void onLoginMethodsFailed(String message, Integer messageRes) { heard.add("failed"); }
        @Override public void showGenericEmailUsed() { heard.add("genericEmail"); }
        @Override public void showDebugUrl(String name, boolean isProduction) { }
    };

    @Test
    public void theLoginMethodsCheckOffersWhatTheIdentifierSignsInWith() {
        // Built with the SyncManager's Gson, the one its other calls use.
        LoginMethodsPresenter presenter = new LoginMethodsPresenter(syncManager, syncManager.getGson());
        presenter.attachView(methodsView);

        presenter.bindLoginCheckEvents(Observable.just(LoginCheckUiEvent.FACTORY.forIdentifier("anna@example.com")));
        Await.answers(heard, 1);
        // For an email the flag is false: the methods are offered, not the one-time code at once.
        assertEquals("methods false", heard.get(0));
        assertTrue(methods.hasPassword());
        assertTrue(methods.hasGoogle());
        // The email checked is kept for the code and password screens.
        assertEquals("anna@example.com", syncManager.getCurrentEmail());

        // Cleared so the phone answer lands at index 0 and a count of 1 waits for it.
        heard.clear();
        presenter.bindLoginCheckEvents(Observable.just(LoginCheckUiEvent.FACTORY.forIdentifier("+447700900005")));
        Await.answers(heard, 1);
        // A phone number sets the flag true, which sends the flow straight to the one-time code.
        assertEquals("methods true", heard.get(0));
        assertTrue(methods.hasOtp());
    }

    @Test
    public void aMagicLinkShowsItsEmailAndCodeOrItsError() {
        MagicLinkPresenter presenter = new MagicLinkPresenter(syncManager);
        presenter.attachView(new MagicLinkView() {
            @Override public void showEmailSent() { heard.add("sent"); }
            @Override public void showEmailError() { heard.add("sendFailed"); }
            @Override public void showEmail(String email) { heard.add("email " + email); }
            @Override public void showToken(String token) { heard.add("code " + token); }
            @Override public void showLinkError(String error, String email) { heard.add("error " + error); }
        });

        // The email and the code are both taken from the link's fragment query, with no server
        // call, so they are asserted without waiting.
        presenter.handleLink("https://app.example/#/verify?email=anna@example.com&token=123456");
        assertEquals(List.of("email anna@example.com", "code 123456"), heard);

        heard.clear();
        // A link carrying error instead of email and token reports only the error.
        presenter.handleLink("https://app.example/#/verify?error=expired");
        assertEquals(List.of("error expired"), heard);

        heard.clear();
        // Goes to the server, unlike handleLink, so its answer has to be awaited.
        presenter.requestMagicLink("+447700900005");
        Await.answers(heard, 1);
        assertEquals(List.of("sent"), heard);
    }
}
