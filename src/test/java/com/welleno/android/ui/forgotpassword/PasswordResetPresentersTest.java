/*
 * Drives the forgot-password and reset-password presenters against a StubServer started once for
 * the class, whose base URL is written into the ConfigManager server setting before any test runs.
 * Each view callback appends a label to the heard list, and Await.answers blocks until that list
 * reaches a count, so an assertion sees answers in the order they arrived. The reset test needs a
 * strict order: request a reset, read the token the server recorded, then use that token twice
 * through one ResetPasswordPresenter.
 */
package com.welleno.android.ui.forgotpassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.welleno.android.ui.login.Await;
import com.welleno.android.ui.resetpassword.ResetPasswordPresenter;
import com.welleno.android.ui.resetpassword.ResetPasswordView;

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

import app.forgotpassword.ForgotPasswordUiEvent;
import app.sync.ConfigManager;
import app.sync.FacadeTestApp;
import app.sync.SyncManager;
import event.ResetPasswordUiEvent;
import io.reactivex.Observable;
import stubserver.StubServer;

/**
 * J11 forgot password and J12 reset password: a reset is requested for an email, and the link's
 * token sets a new password that then signs in; a link without its token, or with a spent one, is
 * refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FacadeTestApp.class)
public class PasswordResetPresentersTest {
    /**
     * Shared by both tests and stopped in stopServer; the tokens it hands out are read back from
     * it.
     */
    private static StubServer server;
    private SyncManager syncManager;
    /**
     * A fresh list per test, since JUnit builds a new instance for each test method.
     */
    private final List<String> heard = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        // The JVM's default PKCS#12 trust store needs a password the test JVM does not set.
        System.setProperty("javax.net.ssl.trustStoreType", "JKS");
        // Must come before the setting below, because the setting needs the started server's base
        // URL.
        server = StubServer.start(0);
        System.setProperty(ConfigManager.SERVER_SETTING, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        // The setting is cleared before the server stops, so no later class inherits a URL that no
        // longer answers.
        System.clearProperty(ConfigManager.SERVER_SETTING);
        server.stop();
    }

    @Before
    public void setUp() {
        // The graph's SyncManager is the one the setting above points at the server; every
        // presenter here is built on it.
        syncManager = ((FacadeTestApp) RuntimeEnvironment.getApplication()).graph().syncManager;
    }

    /**
     * A field, so both tests record into the same labels; showLoading is ignored because only
     * outcomes are asserted.
     */
    private final ResetPasswordView resetView = new ResetPasswordView() {
        @Override public void showLoading(boolean inProgress) { }
        @Override public void onError(Throwable throwable) { heard.add("error"); }
        @Override public void showInvalidLink() { heard.add("invalidLink"); }
        @Override public void onSuccess() { heard.add("reset"); }
        @Override public void showTokenExpired() { heard.add("expired"); }
    };

    @Test
    public void theLinkOfARequestedResetSetsANewPassword() {
        ForgotPasswordPresenter forgot = new ForgotPasswordPresenter(syncManager);
        forgot.attachView(new ForgotPasswordView() {
            @Override public void setLoading(boolean loading) { }
            @Override public void onSuccess() { heard.add("requested"); }
            @Override public void onError(Throwable error) { heard.add("requestFailed"); }
            @Override public void showEmailNotFound() { heard.add("notFound"); }
        });
        // Runs asynchronously, so the wait below must see "requested" before the server is asked
        // for a token.
        forgot.submitResetRequest(Observable.just(new ForgotPasswordUiEvent("ben@example.com")));
        Await.answers(heard, 1);
        // The server keeps the last token issued per email; it is null if the request never
        // reached it.
        String token = server.lastPasswordResetToken("ben@example.com");
        assertNotNull(token);

        ResetPasswordPresenter reset = new ResetPasswordPresenter(syncManager);
        reset.attachView(resetView);
        // The link must carry both email and token; the second test shows what happens when the
        // token is missing.
        reset.parseResetLink("https://app.example/#/password?email=ben@example.com&token=" + token);
        reset.bindEvents(Observable.just(new ResetPasswordUiEvent("a-new-password")));
        // A count of 2 waits only for the reset answer, because "requested" is already in the
        // list.
        Await.answers(heard, 2);
        assertEquals(List.of("requested", "reset"), heard);

        // The new password signs in; the spent token is refused.
        assertNotNull(syncManager.loginWithPassword("ben@example.com", "a-new-password").blockingFirst());
        // Reuses the presenter and link from above, so the only difference from the first reset is
        // that the token has already been spent.
        reset.bindEvents(Observable.just(new ResetPasswordUiEvent("another-password")));
        Await.answers(heard, 3);
        // Index 2 is the third answer, after "requested" and "reset".
        assertEquals("expired", heard.get(2));
    }

    @Test
    public void aLinkWithoutItsTokenIsInvalid() {
        ResetPasswordPresenter reset = new ResetPasswordPresenter(syncManager);
        reset.attachView(resetView);
        // No wait is needed: the presenter rejects a link with no token as it parses it, without
        // calling the server.
        reset.parseResetLink("https://app.example/#/password?email=ben@example.com");
        assertEquals(List.of("invalidLink"), heard);
    }
}
