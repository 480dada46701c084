/*
 * Checks the e-mail rule through StringExtensionsKt.isEmail, then sends bulk invites through
 * ConnectionRequestPresenterImpl against a local StubServer, logged in as one user before each
 * test. The presenter's view records each callback as a word in heard. awaitAnswers pumps the main
 * looper until the expected count has arrived, so the final assertion reads both answers in order.
 */
package app.connectionrequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.welleno.android.core.data.model.ui.directory.DirectoryItem;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import app.sync.ConfigManager;
import app.sync.FacadeTestApp;
import app.sync.SyncManager;
import stubserver.StubServer;
import util.StringExtensionsKt;

/**
 * J40 invite people: the fields accept only e-mail addresses (the rule InvitePeopleFragment checks
 * each field with), the addresses go to the server in one bulk invite, and a send with no address
 * (every field left empty) is refused and shown as an error.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FacadeTestApp.class)
public class InvitePeopleTest {
    private static StubServer server;
    private ConnectionRequestPresenterImpl presenter;
    private final List<String> heard = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("javax.net.ssl.trustStoreType", "JKS");
        server = StubServer.start(0);
        // Points the ConfigManager setting at this server before setUp logs in.
        System.setProperty(ConfigManager.SERVER_SETTING, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty(ConfigManager.SERVER_SETTING);
        server.stop();
    }

    @Before
    public void setUp() {
        FacadeTestApp app = (FacadeTestApp) RuntimeEnvironment.getApplication();
        SyncManager syncManager = app.graph().syncManager;
        syncManager.loginWithPassword("anna@example.com", "password1").timeout(10, TimeUnit.SECONDS).blockingFirst();
        presenter = new ConnectionRequestPresenterImpl(syncManager);
        // Each callback appends one word, so heard holds the answers in arrival order across both
        // sends of a test.
        presenter.attachView(new ConnectionRequestBulkView() {
            @Override public void onBulkError(Throwable throwable) { heard.add("error"); }
            @Override public void onRequestsSent() { heard.add("sent"); }
            @Override public void onConnectionError(Throwable throwable) { heard.add("connection error"); }
            @Override public void onContactConnected(DirectoryItem.ContactItem contactItem) { heard.add("connected"); }
        });
    }

    private void awaitAnswers(int count) throws InterruptedException {
        // Idles the main looper, where the presenter's answers are delivered, every 20 ms for up
        // to 10 seconds.
        long end = System.currentTimeMillis() + 10_000;
        while (heard.size() < count && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        if (heard.size() < count) {
            fail("timed out, heard " + heard);
        }
    }

    @Test
    public void onlyEmailAddressesAreAccepted() {
        assertTrue(StringExtensionsKt.isEmail("new.colleague@example.com"));
        assertFalse(StringExtensionsKt.isEmail("new.colleague"));
        // Both a value with no "@" and one with a space and no dot after the "@" are rejected.
        assertFalse(StringExtensionsKt.isEmail("new colleague@example"));
    }

    @Test
    public void theAddressesAreInvitedTogetherAndAnEmptySendIsAnError() throws Exception {
        // A LinkedHashSet keeps the addresses in the order they were added.
        Set<String> emails = new LinkedHashSet<>();
        emails.add("gina@example.com");
        emails.add("hugo@example.com");
        // Both addresses go in one call, and a single "sent" is expected for them together.
        presenter.sendConnectionRequests(emails);
        awaitAnswers(1);

        // The count passed to awaitAnswers is cumulative. Here 2 means waiting for the empty
        // send's answer, since the first answer is already in heard.
        presenter.sendConnectionRequests(Collections.emptySet());
        awaitAnswers(2);

        // The empty send answers through onBulkError, not through onConnectionError.
        assertEquals("[sent, error]", heard.toString());
    }
}
