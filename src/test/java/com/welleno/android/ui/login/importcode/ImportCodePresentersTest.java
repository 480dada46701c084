/*
 * Checks the import-code presenters against a StubServer set in the ConfigManager setting for the
 * whole class. The first test validates three codes one after another, waiting for each answer,
 * and records whether each code is refused, needs contact details, or has already sent its
 * one-time code to a phone. The second test sends contact details for the code that needs them,
 * first with a number already held by another account and then with a free one. It keeps the
 * LoginMethods returned, so the one-time-code method can be checked. Both views append labels to
 * heard in arrival order.
 */
package com.welleno.android.ui.login.importcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.welleno.android.core.data.model.remote.login.ImportContactDetailsResource;
import com.welleno.android.core.data.model.remote.login.LoginMethods;
import com.welleno.android.ui.login.Await;
import com.welleno.android.ui.login.importcode.contactdetails.ImportContactDetailsPresenter;
import com.welleno.android.ui.login.importcode.contactdetails.ImportContactDetailsView;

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
import app.sync.SyncManager;
import io.reactivex.Observable;
import stubserver.StubServer;

/**
 * J9 invite / import code: an unknown code is refused; a known one either asks for contact details
 * (secure account) or has sent its one-time code; the contact details given complete the import.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FacadeTestApp.class)
public class ImportCodePresentersTest {
    /**
     * Shared by both tests; it knows the import codes and phone numbers used below.
     */
    private static StubServer server;
    private SyncManager syncManager;
    /**
     * Reset per test by JUnit's new instance.
     */
    private final List<String> heard = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        // The JVM's default PKCS#12 trust store needs a password the test JVM does not set.
        System.setProperty("javax.net.ssl.trustStoreType", "JKS");
        // Started before its URL is written into the setting.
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
        // Both presenters are built on this SyncManager, which reads the server setting.
        syncManager = ((FacadeTestApp) RuntimeEnvironment.getApplication()).graph().syncManager;
    }

    @Test
    public void aCodeIsRefusedOrLeadsToContactDetailsOrTheOneTimeCode() {
        ImportCodePresenter presenter = new ImportCodePresenter(syncManager);
        presenter.attachView(new ImportCodeView() {
            @Override public void showCodeNotFound() { heard.add("notFound"); }
            @Override public void showGenericError() { heard.add("generic"); }
            @Override public void showInvalidCode() { heard.add("invalid"); }
            // Loading is ignored; only outcomes are asserted.
            @Override public void showLoading(boolean inProgress) { }
            @Override public void showOrganisationDisabled() { heard.add("orgDisabled"); }
            // The label carries the throwable's text, so an unexpected failure shows up in the
            // assertion message.
            @Override public void showUnknownError(Throwable throwable) { heard.add("unknown " + throwable); }
            // One label carries the code and both flags, so a single list comparison checks all
            // three outcomes.
            @Override public void showValidatedCode(boolean requiresContactDetails, String importCode, boolean otpSentToPhone) {
                heard.add(importCode + " contact=" + requiresContactDetails + " phone=" + otpSentToPhone);
            }
            @Override public void showDebugUrl(String name, boolean isProduction) { }
        });

        // Each code is awaited before the next is sent, which fixes the order compared below.
        presenter.validateCode(Observable.just("NO-SUCH-CODE"));
        Await.answers(heard, 1);
        presenter.validateCode(Observable.just("FINN-IMPORT-2025"));
        Await.answers(heard, 2);
        presenter.validateCode(Observable.just("EVE-IMPORT-2025"));
        Await.answers(heard, 3);

        // An unknown code gets a not-found answer; FINN needs contact details and has sent
        // nothing; EVE needs no details because its code has already gone to a phone.
        assertEquals(List.of("notFound", "FINN-IMPORT-2025 contact=true phone=false",
                "EVE-IMPORT-2025 contact=false phone=true"), heard);
    }

    @Test
    public void contactDetailsCompleteTheImportAndAreRefusedWhenTaken() {
        // A local list, because only this test reads the LoginMethods handed to the view.
        List<LoginMethods> methods = new ArrayList<>();
        ImportContactDetailsPresenter presenter = new ImportContactDetailsPresenter(syncManager);
        presenter.attachView(new ImportContactDetailsView() {
            @Override public void showLoginMethods(LoginMethods loginMethods) { methods.add(loginMethods); heard.add("methods"); }
            @Override public void showGenericError() { heard.add("generic"); }
            @Override public void showOrganisationDisabled() { heard.add("orgDisabled"); }
            @Override public void setLoading(boolean inProgress) { }
            @Override public void showMissingContactDetails() { heard.add("missing"); }
            @Override public void showContactDetailsSet() { heard.add("set"); }
            @Override public void showUserDisabled() { heard.add("disabled"); }
        });

        // Anna's number belongs to another account.
        presenter.subscribeToEvents(Observable.just(new ImportContactDetailsResource("FINN-IMPORT-2025", null, "+447700900001")));
        Await.answers(heard, 1);
        // The same import code with a number no account holds; awaited after the first so the
        // labels stay in order.
        presenter.subscribeToEvents(Observable.just(new ImportContactDetailsResource("FINN-IMPORT-2025", null, "+447700900099")));
        Await.answers(heard, 2);

        // A taken number is answered with the generic error, not a dedicated one.
        assertEquals(List.of("generic", "methods"), heard);
        // The methods offered after the import include the one-time code for the number just set.
        assertTrue(methods.get(0).hasOtp());
    }
}
