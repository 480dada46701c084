/*
 * Submits reports through ReportContactPresenter against a StubServer, then checks the view's
 * callbacks and, when a report is delivered, the exact text the recipient sees. The server starts
 * once per class, before the application reads ConfigManager.SERVER_SETTING. setUp signs in, waits
 * for an account sync, and attaches a view that logs each callback as a word in heard.
 * awaitAnswers polls the main looper because results arrive from other threads. reportBenReceived
 * signs in as the recipient with a plain OkHttpClient and searches one creator's feed events for
 * the section holding the report.
 */
package reportcontact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.sync.ConfigManager;
import app.sync.FacadeTestApp;
import app.sync.SyncManager;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import stubserver.StubServer;

/**
 * J39 report a contact: the report is composed from report_template (reporter, organisation,
 * reported user's name and id, the message, margins trimmed) and posted to the chosen contacts;
 * a report nobody would receive is refused and the view shows the error.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FacadeTestApp.class)
public class ReportContactTest {
    /**
     * BEN is the recipient of the report.
     */
    private static final String BEN = "u-b0000000-0000-4000-8000-000000000002";
    /**
     * DAN is the reported user, whose id appears in the report text.
     */
    private static final String DAN = "u-d0000000-0000-4000-8000-000000000004";

    private static StubServer server;
    /**
     * These are assigned again in setUp for each test.
     */
    private SyncManager syncManager;
    private ReportContactPresenter presenter;
    /**
     * The log is compared through toString, so one entry reads "[sent]".
     */
    private final List<String> heard = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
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
        FacadeTestApp app = (FacadeTestApp) RuntimeEnvironment.getApplication();
        syncManager = app.graph().syncManager;
        // Each wait times out after 10 seconds, so a server that never answers fails the setup
        // instead of hanging.
        syncManager.loginWithPassword("anna@example.com", "password1").timeout(10, TimeUnit.SECONDS).blockingFirst();
        // An account sync is awaited before the presenter is built, so submissions start from a
        // synced account.
        syncManager.syncAccountFlow().timeout(10, TimeUnit.SECONDS).blockingFirst();
        presenter = new ReportContactPresenter(syncManager);
        presenter.attachView(new ReportContactView() {
            @Override public void showReportSent() { heard.add("sent"); }
            @Override public void showError(Throwable throwable) { heard.add("error"); }
            @Override public void showContactError(Throwable throwable) { heard.add("contact error"); }
            @Override public void showContact(DirectoryItem.ContactItem contactItem) { heard.add("contact"); }
            @Override public void showUsersError(Throwable throwable) { heard.add("users error"); }
            @Override public void showUsers(List<? extends DirectoryItem> list) { heard.add("users"); }
        });
    }

    /**
     * Polls for up to 10 seconds. Each pass runs pending main-looper tasks, where the callbacks
     * land, then sleeps 20 ms. If fewer than count entries have arrived by then, it fails and
     * shows what was heard.
     */
    private void awaitAnswers(int count) throws InterruptedException {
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
    public void theReportIsComposedFromTheTemplateAndPostedToTheChosenContact() throws Exception {
        // Reports DAN, named "Dan", with a message to the single recipient BEN.
        presenter.submitReport(DAN, "Dan", "Keeps sending me adverts", Collections.singletonList(BEN));
        awaitAnswers(1);

        // Exactly one callback, sent, is expected; an extra error or contact callback would change
        // the string.
        assertEquals("[sent]", heard.toString());
        // The expected text has three lines joined by newlines with no outer whitespace. They are
        // a header with the device and organisation names, the reported name with its id in
        // brackets, and the message.
        assertEquals("Report sent from " + syncManager.getDeviceName() + " for " + syncManager.getOrgName() + "\n"
                        + "Reported user: Dan (" + DAN + ")\n"
                        + "Keeps sending me adverts",
                reportBenReceived());
    }

    @Test
    public void aReportWithoutRecipientsIsShownAsAnError() throws Exception {
        // An empty recipient list must be refused, so the view hears error instead of sent.
        presenter.submitReport(DAN, "Dan", "Keeps sending me adverts", Collections.emptyList());
        awaitAnswers(1);

        assertEquals("[error]", heard.toString());
    }

    private static String reportBenReceived() throws Exception {
        OkHttpClient http = new OkHttpClient();
        String token;
        // Gets a bearer token for the recipient's own account through the password grant.
        try (Response login = http.newCall(new Request.Builder().url(server.baseUrl() + "oauth/token")
                .post(RequestBody.create("{\"grant_type\":\"password\",\"username\":\"ben@example.com\",\"password\":\"password2\"}",
                        MediaType.get("application/json"))).build()).execute()) {
            token = JsonParser.parseString(login.body().string()).getAsJsonObject().get("access_token").getAsString();
        }
        JsonObject data;
        // Lists up to 50 feed events created by one user id, as the recipient sees them.
        try (Response got = http.newCall(new Request.Builder()
                .url(server.baseUrl() + "feed/events?creator_ids=u-a0000000-0000-4000-8000-000000000001&limit=50")
                .header("Authorization", "Bearer " + token).build()).execute()) {
            data = JsonParser.parseString(got.body().string()).getAsJsonObject().getAsJsonObject("data");
        }
        for (JsonElement event : data.getAsJsonArray("events")) {
            // Each event's body is itself a JSON string, so it is parsed a second time to reach
            // its sections.
            JsonObject body = JsonParser.parseString(event.getAsJsonObject().get("body").getAsString()).getAsJsonObject();
            for (JsonElement section : body.getAsJsonArray("sections")) {
                // A section without a value counts as empty text and never matches.
                String value = section.getAsJsonObject().has("value") ? section.getAsJsonObject().get("value").getAsString() : "";
                // The first section containing "Reported user:" is returned whole. A null result
                // means no such report reached the recipient.
                if (value.contains("Reported user:")) {
                    return value;
                }
            }
        }
        return null;
    }
}
