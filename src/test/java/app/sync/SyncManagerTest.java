/*
 * Exercises the SyncManager facade end to end over HTTP against one StubServer shared by the
 * class. The server starts with a 300 ms poll timeout and its URL in a system property. Each test
 * takes the facade from the FacadeTestApp graph and usually logs in first. Database checks go
 * through onIo so they run off the main thread. Asynchronous outcomes such as polling and workers
 * are waited for with await, which keeps draining the main looper. postAs plays a second user over
 * raw OkHttp, so a message can arrive that only the server, and not this app, knows about.
 */
package app.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welleno.android.core.data.model.entity.message.Message;
import com.welleno.android.core.data.model.remote.message.NewMessage;
import com.welleno.android.core.data.model.ui.FullScreenNoticeAction;
import com.welleno.android.core.data.work.jobs.message.SendMessageJob;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;

import io.reactivex.Single;
import io.reactivex.observers.TestObserver;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** The data facade against the stand-in server, over HTTP on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FacadeTestApp.class)
public class SyncManagerTest {
    private static final String ANNA = "anna@example.com";
    private static final String ANNA_PASSWORD = "password1";
    /** Anna and Ben's conversation in the seed. */
    private static final String CONVERSATION = "c-20000000-0000-4000-8000-000000000001";

    private static StubServer server;
    private FacadeTestApp app;

    @BeforeClass
    public static void startServer() throws Exception {
        // SecureCipher puts SpongyCastle first among the JVM's providers; its PKCS12 cannot open the
        // JVM's trust store without a password (a device reads its own store), the JKS reader can
        System.setProperty("javax.net.ssl.trustStoreType", "JKS");
        server = StubServer.start(0);
        // Sets the server's poll timeout to 300 ms for the long-poll test.
        server.setPollTimeoutMillis(300);
        System.setProperty(ConfigManager.SERVER_SETTING, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty(ConfigManager.SERVER_SETTING);
        server.stop();
    }

    @Before
    public void setUp() {
        app = (FacadeTestApp) RuntimeEnvironment.getApplication();
        // The server is shared and aMaintenanceReplyPostsItsEvent switches maintenance on, so each
        // test switches it off again. Without this, later tests would get maintenance replies.
        server.setMaintenance(false);
    }

    private SyncManager loggedIn() {
        SyncManager syncManager = app.graph().syncManager;
        syncManager.loginWithPassword(ANNA, ANNA_PASSWORD).blockingFirst();
        return syncManager;
    }

    /** Runs a database read off the main thread (Room refuses it there). */
    private static <T> T onIo(Callable<T> read) {
        return Single.fromCallable(read).subscribeOn(Schedulers.io()).blockingGet();
    }

    /** Waits up to ten seconds for the condition, letting the main thread's work run meanwhile. */
    private static void await(String what, BooleanSupplier condition) throws InterruptedException {
        // The deadline is fixed once at ten seconds from the start. Each pass first runs any
        // pending main-thread work, so work the facade posts there can change the condition. Each
        // failed pass sleeps 20 ms rather than spinning. When time runs out the test fails with
        // the given description.
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out waiting for " + what);
    }

    @Test
    public void passwordLoginKeepsTheSessionAcrossARestart() {
        SyncManager before = app.graph().syncManager;
        // Checked before login, so the later assertion on this same instance shows that the login
        // itself changed the state.
        assertFalse(before.isSignedIn());

        loggedIn();
        assertTrue(before.isSignedIn());

        // restart() yields a new graph, so this facade can only be signed in if the session was
        // stored rather than kept in memory.
        SyncManager after = app.restart().syncManager;
        assertTrue(after.isSignedIn());
        // the stored session still authorises calls
        assertNotNull(after.registerStatus().blockingFirst().getData());
    }

    @Test
    public void syncsConversationsIntoTheDatabase() {
        SyncManager syncManager = loggedIn();

        syncManager.syncConversationsWithSuccess().blockingFirst();

        // getInboxItems reads Room, so it runs through onIo; blockingFirst takes the first list it
        // emits.
        List<?> items = onIo(() -> syncManager.getInboxItems().blockingFirst());
        assertFalse(items.isEmpty());
        assertNotNull(onIo(() -> syncManager.conversationDao().getConversationBlocking(CONVERSATION)));
    }

    @Test
    public void aMessageComesBackThroughTheLongPoll() throws Exception {
        SyncManager syncManager = loggedIn();
        // The message below is posted only once isSyncReady reports a polling session.
        syncManager.reinitializePolling(null);
        await("a polling session", syncManager::isSyncReady);

        // Ben writes to Anna: only the long poll can bring it into Anna's database
        String messageId = "m-" + UUID.randomUUID();
        postAs("ben@example.com", "password2", "conversation/" + CONVERSATION + "/messages",
                "{\"id\":\"" + messageId + "\",\"message\":\"hello Anna\"}");

        // The condition is checked on each pass by a blocking database read on the io scheduler.
        await("the polled message", () -> onIo(() -> syncManager.messageDao().hasMessageBlocking(messageId)));
        Message message = onIo(() -> syncManager.messageDao().getMessageBlocking(messageId));
        assertEquals("hello Anna", message.getText());
        // Stops the poll loop started above before the test ends.
        syncManager.stopPolling();
    }

    @Test
    public void anExpiredTokenIsRefreshedOnA401() throws Exception {
        SyncManager syncManager = loggedIn();
        // Captured before expiry so the final comparison shows that a new token was stored.
        String expired = onIo(syncManager::readAccessToken);
        // The server now rejects the current token, so the next authorised call gets a 401.
        server.expireTokens();

        // This call has to succeed after a refresh and not surface the 401.
        assertNotNull(syncManager.registerStatus().blockingFirst().getData());

        assertNotEquals(expired, onIo(syncManager::readAccessToken));
        assertTrue(syncManager.isSignedIn());
    }

    @Test
    public void aMaintenanceReplyPostsItsEvent() {
        SyncManager syncManager = app.graph().syncManager;
        // Subscribing to the bus before the request means the notice posted during the failing
        // call is seen.
        TestObserver<FullScreenNoticeAction.Show> notices =
                app.graph().bus.ofType(FullScreenNoticeAction.Show.class).test();
        server.setMaintenance(true);

        try {
            // blockingFirst rethrows the stream's error as a RuntimeException, which the catch
            // below accepts.
            syncManager.getLoginMethods(ANNA, false).blockingFirst();
            fail("the server is in maintenance");
        } catch (RuntimeException expected) {
            // 503
        }

        // Exactly one notice, and its type must be Planned.
        notices.assertValueCount(1);
        assertEquals(FullScreenNoticeAction.NoticeType.Planned, notices.values().get(0).getType());
    }

    @Test
    public void theSendMessageWorkerSendsThroughWorkManager() throws Exception {
        // SynchronousExecutor runs work inline. It has to be set up before scheduleWork, so that
        // WorkManager.getInstance returns this test instance.
        WorkManagerTestInitHelper.initializeTestWorkManager(app,
                new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        SyncManager syncManager = loggedIn();
        String messageId = "m-" + UUID.randomUUID();
        SendMessageJob job = SendMessageJob.create(CONVERSATION,
                NewMessage.basicMessage(messageId, "sent by a worker", null, null), false);

        syncManager.scheduleWork(job);
        // The work request's id is the job's retry-policy id. Marking its constraints met lets the
        // test driver run it; otherwise any constraint would keep it enqueued.
        WorkManagerTestInitHelper.getTestDriver(app).setAllConstraintsMet(job.getRetryPolicy().getId());

        WorkManager workManager = WorkManager.getInstance(app);
        await("the worker", () -> {
            try {
                // get() on the future throws checked exceptions that a BooleanSupplier cannot
                // throw, so they are rethrown as an AssertionError.
                return workManager.getWorkInfoById(job.getRetryPolicy().getId()).get().getState().isFinished();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertEquals(WorkInfo.State.SUCCEEDED, workManager.getWorkInfoById(job.getRetryPolicy().getId()).get().getState());
        // The message is read back from the server through the authenticated service, which shows
        // that the worker actually sent it and did not only store it locally.
        assertEquals("sent by a worker",
                syncManager.getAuthenticatedService().getMessage(messageId).blockingFirst().getData().getText().orNull());
    }

    /** A request from another user's session, made without the app. */
    private static void postAs(String email, String password, String path, String json) throws Exception {
        // A fresh client carries none of the app's session. It logs in with a password grant at
        // oauth/token, takes access_token from the JSON reply, then posts the body with that token
        // as a Bearer header. The JSON is built by concatenation, so the email and password must
        // not contain quotes.
        OkHttpClient http = new OkHttpClient();
        MediaType type = MediaType.get("application/json");
        String token;
        try (Response login = http.newCall(new Request.Builder().url(server.baseUrl() + "oauth/token")
                .post(RequestBody.create("{\"grant_type\":\"password\",\"username\":\"" + email
                        + "\",\"password\":\"" + password + "\"}", type)).build()).execute()) {
            JsonObject body = JsonParser.parseString(login.body().string()).getAsJsonObject();
            token = body.get("access_token").getAsString();
        }
        try (Response sent = http.newCall(new Request.Builder().url(server.baseUrl() + path)
                .header("Authorization", "Bearer " + token)
                .post(RequestBody.create(json, type)).build()).execute()) {
            // The reply body serves as the failure message, so a rejected post shows the server's
            // answer.
            assertTrue(sent.body().string(), sent.isSuccessful());
        }
    }
}
