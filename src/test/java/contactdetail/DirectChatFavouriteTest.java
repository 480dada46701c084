/*
 * Checks DirectChatPresenter's favourite toggle end to end against a StubServer. The server is
 * started once for the class, and its base URL is handed to the app through a system property.
 * Each test logs the test account in through the app's SyncManager, and a view stub records every
 * callback as a short string. Tests call setFavourite and pump the main looper until enough
 * callbacks arrive. They then compare the recorded sequence and read the conversation back from
 * the server over plain HTTP, to see what was actually stored.
 */
package contactdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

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
 * J38 contact detail: the direct chat's favourite switch, saved through DirectChatPresenter to the
 * stand-in server. A failed change puts the switch back; only the latest toggle reports.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FacadeTestApp.class)
public class DirectChatFavouriteTest {
    /**
     * Ids of a conversation the server accepts and of one it does not; saving to the second is how
     * a failed change is produced.
     */
    private static final String CHAT_WITH_CARA = "c-20000000-0000-4000-8000-000000000004";
    private static final String NO_SUCH_CHAT = "c-90000000-0000-4000-8000-000000000009";

    private static StubServer server;
    private DirectChatPresenter presenter;
    /**
     * Each view callback appends one entry in call order, and the assertions compare its toString.
     */
    private final List<String> heard = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("javax.net.ssl.trustStoreType", "JKS");
        server = StubServer.start(0);
        // Publishes the server's base URL under ConfigManager.SERVER_SETTING; stopServer clears it
        // again so the setting does not outlive this class.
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
        // Blocks until the login emits and fails after 10 seconds, so the presenter starts with a
        // signed-in session.
        syncManager.loginWithPassword("anna@example.com", "password1").timeout(10, TimeUnit.SECONDS).blockingFirst();
        presenter = new DirectChatPresenter(syncManager);
        presenter.attachView(new DirectChatView() {
            @Override public void onContactLoaded() { heard.add("loaded"); }
            @Override public void revertFavourite(boolean favourite) { heard.add("revert " + favourite); }
            @Override public void showFavourite(boolean favourite) { heard.add("favourite " + favourite); }
            @Override public void showUserError(Throwable throwable) { heard.add("user error"); }
            @Override public void showContactError(Throwable throwable) { heard.add("contact error"); }
            @Override public void showContact(DirectoryItem.ContactItem contactItem) { heard.add("contact"); }
            @Override public void onConnectionError(Throwable throwable) { heard.add("connection error"); }
            @Override public void onContactConnected(DirectoryItem.ContactItem contactItem) { heard.add("connected"); }
        });
    }

    /**
     * Polls for up to 10 seconds. Each pass runs whatever is queued on the main looper and then
     * sleeps 20 ms so background work can progress. If fewer than count callbacks arrived, it
     * fails and lists what was heard.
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
    public void aSavedFavouriteIsShownAndAFailedOneIsPutBack() throws Exception {
        presenter.setFavourite(CHAT_WITH_CARA, true);
        awaitAnswers(1);
        // The value is read from the server rather than from the view, so this proves the save
        // reached it.
        assertEquals(true, conversationAsAnna(CHAT_WITH_CARA).get("favourite").getAsBoolean());

        presenter.setFavourite(NO_SUCH_CHAT, true);
        // The unknown conversation makes the save fail, and the view is told to revert to the
        // opposite of the requested value: true becomes false.
        awaitAnswers(2);

        assertEquals("[favourite true, revert false]", heard.toString());
    }

    @Test
    public void onlyTheLatestToggleReports() throws Exception {
        presenter.setFavourite(NO_SUCH_CHAT, true);
        presenter.setFavourite(CHAT_WITH_CARA, false);
        awaitAnswers(1);
        // Only one callback was awaited, so an extra 300 ms and another looper pass give any late
        // answer from the first toggle time to arrive. The single recorded entry then proves that
        // answer was dropped.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("[favourite false]", heard.toString());
        // A stored false confirms the second toggle's request was the one applied.
        assertEquals(false, conversationAsAnna(CHAT_WITH_CARA).get("favourite").getAsBoolean());
    }

    /**
     * Logs in directly with OkHttp using a password grant to get a bearer token, then GETs the
     * conversation and returns its data object. It bypasses the app entirely, so the check sees
     * only what the server holds.
     */
    private static JsonObject conversationAsAnna(String conversationId) throws Exception {
        OkHttpClient http = new OkHttpClient();
        String token;
        try (Response login = http.newCall(new Request.Builder().url(server.baseUrl() + "oauth/token")
                .post(RequestBody.create("{\"grant_type\":\"password\",\"username\":\"anna@example.com\",\"password\":\"password1\"}",
                        MediaType.get("application/json"))).build()).execute()) {
            // Try-with-resources closes each response after its body is read once.
            token = JsonParser.parseString(login.body().string()).getAsJsonObject().get("access_token").getAsString();
        }
        try (Response got = http.newCall(new Request.Builder().url(server.baseUrl() + "conversation/" + conversationId)
                .header("Authorization", "Bearer " + token).build()).execute()) {
            return JsonParser.parseString(got.body().string()).getAsJsonObject().getAsJsonObject("data");
        }
    }
}
