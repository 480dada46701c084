/*
 * Exercises RegisterLoginPresenter sign-in outcomes against a StubServer set in the ConfigManager
 * setting once per class. setUp builds a new presenter on the graph's SyncManager for each test
 * and binds a LoginView that turns each outcome into a label in heard. Each bindEvents call is
 * awaited before the next, so the labels follow the order of the events. Some codes come from the
 * server itself: an import-code validation makes it issue a one-time code, and
 * issueAuthorizationCode issues a link code.
 */
package com.welleno.android.ui.login;

import static org.junit.Assert.assertEquals;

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

import app.login.event.LoginUiEvent;
import app.sync.ConfigManager;
import app.sync.FacadeTestApp;
import app.sync.RegistrationManager;
import app.sync.SyncManager;
import io.reactivex.Observable;
import stubserver.StubServer;

/**
 * J5 password login, J7 one-time code login and J8 deferred login (a link's one-use code): each
 * signs in (an imported account goes on to its profile set-up); a wrong password or a spent code
 * is refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FacadeTestApp.class)
public class RegisterLoginPresenterTest {
    /**
     * Started once and shared by all three tests; the codes they sign in with are read from it.
     */
    private static StubServer server;
    private SyncManager syncManager;
    /**
     * Recreated in setUp, so no test sees another's subscriptions.
     */
    private RegisterLoginPresenter presenter;
    private final List<String> heard = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        // The JVM's default PKCS#12 trust store needs a password the test JVM does not set.
        System.setProperty("javax.net.ssl.trustStoreType", "JKS");
        // Must start before its URL is written into the setting below.
        server = StubServer.start(0);
        System.setProperty(ConfigManager.SERVER_SETTING, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        // The setting is cleared before the server stops.
        System.clearProperty(ConfigManager.SERVER_SETTING);
        server.stop();
    }

    @Before
    public void setUp() {
        syncManager = ((FacadeTestApp) RuntimeEnvironment.getApplication()).graph().syncManager;
        // Takes a new RegistrationManager as well as the shared SyncManager.
        presenter = new RegisterLoginPresenter(syncManager, new RegistrationManager());
        presenter.attachView(new LoginView() {
            @Override public void showAccountCreated(String identifier) { heard.add("created"); }
            @Override public void showProfileSetup(String identifier) { heard.add("profileSetup " + identifier); }
            @Override public void showLoginSuccess() { heard.add("home"); }
            // Loading is ignored because only outcomes are asserted.
            @Override public void setLoading2(boolean visible) { }
            @Override public void showPasswordError() { heard.add("wrongPassword"); }
            @Override public void showGenericError() { heard.add("generic"); }
            @Override public void showInvalidAuthorizationCode() { heard.add("badCode"); }
            @Override public void showMissingFcmToken(String userName) { heard.add("noPushToken"); }
            @Override public void showInvalidCredentials() { heard.add("tooManyAttempts"); }
            @Override public void showOrganisationDisabled() { heard.add("orgDisabled"); }
        });
    }

    @Test
    public void aPasswordSignsInAndAWrongOneIsRefused() {
        // The wrong password goes first and is awaited, so "wrongPassword" is fixed at index 0
        // before the right one is tried.
        presenter.bindEvents(Observable.just(new LoginUiEvent.BasicAuthUiEvent("anna@example.com", "not-her-password")));
        Await.answers(heard, 1);
        presenter.bindEvents(Observable.just(new LoginUiEvent.BasicAuthUiEvent("anna@example.com", "password1")));
        Await.answers(heard, 2);
        assertEquals(List.of("wrongPassword", "home"), heard);
    }

    @Test
    public void theOneTimeCodeOfAnImportSignsInToSetUpTheProfile() {
        // Validating this import code is what makes the server send a one-time code to the
        // account's phone; blockingFirst makes sure that has happened before the code is read.
        syncManager.validateImportCode("EVE-IMPORT-2025").blockingFirst();
        String code = server.lastOneTimeCode("+447700900005");
        // The one-time code goes in the password field of the same basic-auth event, with the
        // phone number as the identifier.
        presenter.bindEvents(Observable.just(new LoginUiEvent.BasicAuthUiEvent("+447700900005", code)));
        Await.answers(heard, 1);
        // An imported account sets up its profile before it reaches home.
        assertEquals(List.of("profileSetup +447700900005"), heard);
    }

    @Test
    public void aLinksOneUseCodeSignsIn() {
        // The server issues a code for this email, as a deferred-login link would carry it.
        String code = server.issueAuthorizationCode("ben@example.com");
        presenter.bindEvents(Observable.just(new LoginUiEvent.UserIdAccessTokenUiEvent(code)));
        Await.answers(heard, 1);
        // The code is spent: the same link is refused as an invalid authorization code.
        presenter.bindEvents(Observable.just(new LoginUiEvent.UserIdAccessTokenUiEvent(code)));
        Await.answers(heard, 2);
        assertEquals("home", heard.get(0));
        assertEquals("badCode", heard.get(1));
    }
}
