/*
 * Runs the sign-up and profile steps of registration through the app's SyncManager against a
 * StubServer. One RegistrationManager is shared by both presenters, so the names set on it after
 * sign-up reach the profile save. Each fake view appends a word to heard for each callback, and
 * Await.answers blocks until the list reaches a given size, which fixes the order of the steps.
 * The list is cleared between the two presenters so the second expectation counts from zero.
 */
package app.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.welleno.android.core.data.model.remote.registration.RegisterStatus;
import com.welleno.android.core.data.model.ui.registration.RegisterUiEvent;
import com.welleno.android.ui.login.Await;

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

import app.sync.ConfigManager;
import app.sync.FacadeTestApp;
import app.sync.RegistrationManager;
import app.sync.SyncManager;
import io.reactivex.Observable;
import registration.RegistrationPresenter;
import registration.RegistrationView;
import registration.SaveProfileUiEvent;
import stubserver.StubServer;

/**
 * J13 registration: a new email signs up and receives its one-time code, an email that has an
 * account is refused; once signed in with the code, the profile the registration steps collected
 * is saved and the account is set up.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FacadeTestApp.class)
public class RegistrationPresentersTest {
    private static StubServer server;
    /**
     * Set in setUp from the application's graph; it is the object the code login below updates.
     */
    private SyncManager syncManager;
    /**
     * Words the fake views append in the order their callbacks arrive; the assertions compare the
     * whole list.
     */
    private final List<String> heard = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        // The JVM's default PKCS#12 trust store needs a password the test JVM does not set.
        System.setProperty("javax.net.ssl.trustStoreType", "JKS");
        server = StubServer.start(0);
        System.setProperty(ConfigManager.SERVER_SETTING, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty(ConfigManager.SERVER_SETTING);
        server.stop();
    }

    @Before
    public void setUp() {
        syncManager = ((FacadeTestApp) RuntimeEnvironment.getApplication()).graph().syncManager;
    }

    @Test
    public void aNewEmailSignsUpAndItsProfileIsSaved() {
        RegistrationManager registrationManager = new RegistrationManager();
        // The factory gives the presenter the same SyncManager and RegistrationManager that the
        // profile step uses later.
        RegisterAccountPresenter signUp = RegisterAccountPresenterFactory.create(syncManager, registrationManager);
        signUp.attachView(new RegisterAccountView() {
            @Override public void goBack() { heard.add("back"); }
            @Override public void showUseWorkEmail() { heard.add("workEmail"); }
            @Override public void onSignInAction(int registerOption) { heard.add("signIn " + registerOption); }
            @Override public void showRegistrationDisabled() { heard.add("disabled"); }
            @Override public void showLoading(boolean inProgress) { }
            @Override public void onError(Throwable throwable) { heard.add("error"); }
        });
        // The first address has no account yet, so sign-up goes on to sign-in, which is recorded
        // with the option number exactly as passed.
        signUp.register(Observable.just(new RegisterUiEvent(RegisterUiEvent.CONTINUE, "zoe@example.com")));
        // Waiting for the first answer before sending the second keeps their order in heard fixed.
        Await.answers(heard, 1);
        // This address already has an account on the server, so this time the view hears an error.
        signUp.register(Observable.just(new RegisterUiEvent(RegisterUiEvent.CONTINUE, "anna@example.com")));
        Await.answers(heard, 2);
        assertEquals(List.of("signIn 114", "error"), heard);

        // The one-time code sent on sign-up signs in; the account then needs its profile.
        RegisterStatus status = syncManager.loginWithPassword("zoe@example.com", server.lastOneTimeCode("zoe@example.com"))
                .blockingFirst().getData();
        // isSetupProfile being true means the new account still lacks its profile, which is the
        // state the profile step starts from.
        assertTrue(status.isSetupProfile());

        // Cleared so the profile step's single answer is counted from zero.
        heard.clear();
        RegistrationPresenter profile = new RegistrationPresenter(syncManager, registrationManager);
        // Each callback appends its own word, so the single assertion shows which one fired; only
        // onSuccess gives "saved".
        profile.attachView(new RegistrationView() {
            @Override public void setLoading(boolean isLoading) { }
            @Override public void hideLoading() { heard.add("needsPassword"); }
            @Override public void onSuccess() { heard.add("saved"); }
            @Override public void onError(Throwable error) { heard.add("error"); }
            @Override public void showError(Throwable error) { heard.add("disabled"); }
        });
        // The names go onto the shared manager before the event is built, because getProfile is
        // read when the event is made.
        registrationManager.setNames("Zoe", "Example");
        // The event carries the profile collected so far and the status returned by the code
        // login.
        profile.bindEvents(Observable.just(new SaveProfileUiEvent(registrationManager.getProfile(), status)));
        Await.answers(heard, 1);
        assertEquals(List.of("saved"), heard);
        // Read back through the facade: a confirmed status shows that setup finished on the
        // server, not only that the view heard success.
        assertTrue(syncManager.registerStatus().blockingFirst().getData().isConfirmed());
    }
}
