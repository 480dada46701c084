/*
 * Exercises SyncManager's feed paging, long poll, workers, folder sync and downloads against a
 * StubServer shared by the whole class, logging the seeded user in at the start of each test.
 * Database reads run through onIo on an RxJava io thread, and waits idle the Robolectric main
 * looper every 20 ms for up to ten seconds. Worker tests install a test WorkManager with a
 * synchronous executor, schedule the job through the facade, mark its constraints met and wait for
 * a finished state. Posts and reads by other users go straight to the server over OkHttp with
 * their own tokens, bypassing the app.
 */
package app.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welleno.android.core.data.model.entity.feed.ReactionType;
import com.welleno.android.core.data.model.ui.feed.FeedQuery;
import com.welleno.android.core.data.model.ui.feed.PostType;
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel;
import com.welleno.android.core.data.model.ui.folder.Folder;
import com.welleno.android.core.data.work.jobs.download.DownloadEvent;
import com.welleno.android.core.data.work.jobs.download.DownloadJob;
import com.welleno.android.core.data.work.jobs.feed.ArchiveFeedEventJob;
import com.welleno.android.core.data.work.jobs.feed.ReactionFeedEventJob;
import app.pagination.Pagination;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;

import androidx.work.ListenableWorker;
import app.work2.DependentWorker;
import io.reactivex.Single;
import io.reactivex.observers.TestObserver;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import stubserver.StubServer;

/**
 * The feed, the hub's folders and downloads through the facade, against the stand-in server:
 * feed pages into the database, new posts through the long poll, the archive and reaction
 * workers, folder sync, a download through its worker.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FacadeTestApp.class)
public class FeedAndFilesFacadeTest {
    /**
     * The organisation that posts are addressed to, so they reach every member, the logged-in user
     * included.
     */
    private static final String ORGANISATION = "o-0a000000-0000-4000-8000-000000000001";
    /** A post of Cara's to the whole organisation, in the seed (an important one). */
    private static final String CARAS_POST = "40000000-0000-4000-8000-000000000001";
    /** A post of Anna's to the whole organisation, in the seed. */
    private static final String ANNAS_POST = "40000000-0000-4000-8000-000000000004";
    /**
     * Seeded folder and file ids, used as keys in sync and download requests.
     */
    private static final String POLICIES = "80000000-0000-4000-8000-000000000001";
    private static final String HANDBOOK_FILE = "a-90000000-0000-4000-8000-000000000001";

    private static StubServer server;
    /**
     * Set in setUp from Robolectric's application, which the class's Config makes a FacadeTestApp.
     */
    private FacadeTestApp app;

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("javax.net.ssl.trustStoreType", "JKS");
        server = StubServer.start(0);
        // Cuts the server's poll timeout to 300 ms for the tests that start polling.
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
    }

    private SyncManager loggedIn() {
        SyncManager syncManager = app.graph().syncManager;
        syncManager.loginWithPassword("anna@example.com", "password1").blockingFirst();
        return syncManager;
    }

    private FeedQuery allPosts() {
        // The same query is used for syncing and reading, so both share the pagination key derived
        // from it.
        return new FeedQuery(PostType.Companion.everythingType(app), null, null, null);
    }

    @Test
    public void theFeedIsSyncedPageByPageIntoTheDatabase() throws Exception {
        SyncManager syncManager = loggedIn();
        // eight more posts reach Anna: more than one page of ten
        for (int i = 0; i < 8; i++) {
            // Each post gets a random event id and is sent to the whole organisation by another
            // user, so it reaches the feed without the app sending it.
            postAs("ben@example.com", "password2", "feed/events", "{\"event_id\":\"" + UUID.randomUUID()
                    + "\",\"organisation_ids\":[\"" + ORGANISATION + "\"],\"compose\":{\"text\":\"post " + i + "\"}}");
            // A short pause between posts keeps their creation times apart, so newest-first order
            // is fixed.
            Thread.sleep(5);
        }
        FeedQuery all = allPosts();

        // a feed starts with its important posts: Cara's, and the row that loads the rest
        syncManager.syncFeedEvents(true, all).blockingLast();
        List<FeedEventModel> important = onIo(() -> syncManager.getFeedEventModels(all).blockingFirst());
        // Two rows: one important post and one load-more row.
        assertEquals(2, important.size());
        assertEquals(CARAS_POST, important.get(0).getEventId());

        // then every post, ten to a page, newest first, and again the row that loads more
        syncManager.syncFeedEvents(false, all).blockingLast();
        List<FeedEventModel> firstPage = onIo(() -> syncManager.getFeedEventModels(all).blockingFirst());
        // 11 rows: the ten posts of the page plus the load-more row.
        assertEquals(11, firstPage.size());
        // Comparing rows 0 and 9 checks newest-first order across the page without touching the
        // load-more row at index 10.
        assertTrue(firstPage.get(0).getCreatedAt().isAfter(firstPage.get(9).getCreatedAt()));
        // The pagination record for this query must report more pages, since more than ten posts
        // are visible.
        assertTrue(onIo(() -> syncManager.paginationDao().getPaginationBlocking(Pagination.KEYS.feedEventsKey(all)).getHasMore()));

        syncManager.syncFeedEvents(false, all).blockingLast();
        List<FeedEventModel> bothPages = onIo(() -> syncManager.getFeedEventModels(all).blockingFirst());
        Set<String> ids = new HashSet<>();
        for (FeedEventModel event : bothPages) {
            ids.add(event.getEventId());
        }
        // The server's own count for the user, asked with a limit of 50 so one answer holds them
        // all; the stored feed must match it exactly.
        int visible = getAs("anna@example.com", "password1", "feed/events?limit=50").getAsJsonArray("events").size();
        assertTrue(visible > 10);
        assertEquals(visible, bothPages.size());
        // A set as large as the list means no duplicates, and both equal to the server's count
        // means the load-more row is gone.
        assertEquals("each post once, and no loading row", visible, ids.size());
        assertTrue(ids.contains(CARAS_POST));
        // After the last page the pagination record reports no more.
        assertFalse(onIo(() -> syncManager.paginationDao().getPaginationBlocking(Pagination.KEYS.feedEventsKey(all)).getHasMore()));

        // a first page again starts the list afresh
        syncManager.syncFeedEvents(true, all).blockingLast();
        // Back to the first page's two rows, so the pages stored earlier were dropped.
        assertEquals(2, onIo(() -> syncManager.getFeedEventModels(all).blockingFirst()).size());
    }

    @Test
    public void aNewPostArrivesThroughTheLongPollAndShowsTheBadge() throws Exception {
        SyncManager syncManager = loggedIn();
        // Subscribed before polling starts, so the badge's first, hidden value is recorded.
        TestObserver<com.welleno.android.core.data.model.ui.base.action.FeedBadgeEvent> badge =
                syncManager.feedBadgeRelay().observe().test();
        syncManager.reinitializePolling(null);
        await("a polling session", syncManager::isSyncReady);

        String eventId = UUID.randomUUID().toString();
        postAs("ben@example.com", "password2", "feed/events", "{\"event_id\":\"" + eventId
                + "\",\"organisation_ids\":[\"" + ORGANISATION + "\"],\"compose\":{\"text\":\"news\"}}");

        // The post is in the database only once a poll has brought it, because the app sent
        // nothing.
        await("the polled post", () -> onIo(() -> syncManager.feedEventDao().getFeedEventBlocking(eventId) != null));
        await("the badge", () -> syncManager.feedBadgeRelay().isShown());
        // The first emission is the hidden state, so isShown becoming true shows that a later
        // emission turned the badge on.
        assertFalse(badge.values().get(0).getShow());
        // Stops polling so it does not run on after the test.
        syncManager.stopPolling();
    }

    @Test
    public void theArchiveAndReactionWorkersSendWhatFailedBefore() throws Exception {
        initWorkManager();
        SyncManager syncManager = loggedIn();
        // The feed's first page is synced beforehand, so the post is stored when the workers'
        // answers update it.
        syncManager.syncFeedEvents(true, allPosts()).blockingLast();

        // Each job is run to SUCCEEDED before the next one is scheduled.
        runToSuccess(syncManager, new ArchiveFeedEventJob(ANNAS_POST, true));
        runToSuccess(syncManager, new ReactionFeedEventJob(ANNAS_POST, ReactionType.Love.INSTANCE));

        // Read back directly from the server as the same user, bypassing the app.
        JsonObject post = getAs("anna@example.com", "password1", "feed/events/" + ANNAS_POST);
        assertTrue(post.get("is_archived").getAsBoolean());
        assertEquals("love", post.getAsJsonObject("reaction").get("reaction_type").getAsString());
        // the stored post follows the server's answer
        assertEquals(Boolean.TRUE, onIo(() -> syncManager.feedEventDao().getFeedEventBlocking(ANNAS_POST)).isArchived());
    }

    @Test
    public void theHubsFoldersAreSyncedIntoTheDatabase() {
        SyncManager syncManager = loggedIn();

        // null syncs the root folders; a folder id syncs that folder's contents.
        syncManager.syncFolders(null).blockingLast();
        assertTrue(names(onIo(() -> syncManager.folderDao().getRootFolders().blockingFirst())).contains("Policies"));

        syncManager.syncFolders(POLICIES).blockingLast();
        assertTrue(names(onIo(() -> syncManager.folderDao().getFolders(POLICIES).blockingFirst())).contains("Employee Handbook.pdf"));
    }

    @Test
    public void aFileIsDownloadedThroughItsWorker() throws Exception {
        initWorkManager();
        SyncManager syncManager = loggedIn();
        // Subscribed before the job runs, so every download event on the graph's bus is recorded.
        TestObserver<DownloadEvent> events = app.graph().bus.ofType(DownloadEvent.class).test();
        File target = new File(app.getCacheDir(), "handbook.pdf");

        // 7L is the download id that the started event must carry; the second argument names the
        // file on the server.
        DownloadJob job = DownloadJob.FACTORY.create(7L, "file/" + HANDBOOK_FILE, target.getPath(), "application/pdf", true, null);
        runToSuccess(syncManager, job);

        assertTrue(target.length() > 0);
        assertTrue(new String(Files.readAllBytes(target.toPath()), StandardCharsets.UTF_8).length() > 0);
        // Exactly one event, the start; the finished download is checked through the file on disk.
        events.assertValueCount(1);
        assertTrue(events.values().get(0) instanceof DownloadEvent.DownloadStartedEvent);
        assertEquals(7L, events.values().get(0).getId());
    }

    @Test
    public void aMissingFileFailsTheDownloadWorkerAndSaysSo() throws Exception {
        initWorkManager();
        SyncManager syncManager = loggedIn();
        TestObserver<DownloadEvent> events = app.graph().bus.ofType(DownloadEvent.class).test();
        File target = new File(app.getCacheDir(), "missing.pdf");

        DownloadJob job = DownloadJob.FACTORY.create(8L, "file/a-not-there", target.getPath(), "application/pdf", true, null);
        // A file the server does not have leaves the worker FAILED.
        assertEquals(WorkInfo.State.FAILED, run(syncManager, job));

        // No file is left at the target.
        assertFalse(target.exists());
        assertTrue(events.values().get(0) instanceof DownloadEvent.DownloadFailedEvent);
    }

    // ---------------------------------------------------------------- helpers

    private void initWorkManager() {
        // Replaces WorkManager for this application with a test instance whose synchronous
        // executor runs work on the calling thread; it must run before any work is scheduled.
        WorkManagerTestInitHelper.initializeTestWorkManager(app,
                new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
    }

    private void runToSuccess(SyncManager syncManager, DependentWorker job) throws Exception {
        assertEquals(WorkInfo.State.SUCCEEDED, run(syncManager, job));
    }

    /**
     * The retry policy's id is the work request's id, used both to release its constraints and to
     * poll its state. Finished means SUCCEEDED, FAILED or CANCELLED.
     */
    private WorkInfo.State run(SyncManager syncManager, DependentWorker job) throws Exception {
        syncManager.scheduleWork(job);
        // The test WorkManager holds constrained work until its constraints are marked met.
        WorkManagerTestInitHelper.getTestDriver(app).setAllConstraintsMet(job.getRetryPolicy().getId());
        WorkManager workManager = WorkManager.getInstance(app);
        await("the worker", () -> {
            try {
                return workManager.getWorkInfoById(job.getRetryPolicy().getId()).get().getState().isFinished();
            } catch (Exception e) {
                // Exceptions from the future are rethrown as AssertionError, since BooleanSupplier
                // cannot throw checked exceptions.
                throw new AssertionError(e);
            }
        });
        // Read again after the wait, so the state returned is the finished one.
        return workManager.getWorkInfoById(job.getRetryPolicy().getId()).get().getState();
    }

    private static Set<String> names(List<Folder> folders) {
        Set<String> names = new HashSet<>();
        for (Folder folder : folders) {
            names.add(folder.getName());
        }
        return names;
    }

    /**
     * Runs a blocking read on an io thread and waits for it, keeping the read off the test thread,
     * which Robolectric treats as the main thread.
     */
    private static <T> T onIo(Callable<T> read) {
        return Single.fromCallable(read).subscribeOn(Schedulers.io()).blockingGet();
    }

    /**
     * Checks the condition for up to ten seconds, idling the main looper before each check so
     * posted callbacks run, and fails with the given name on a timeout.
     */
    private static void await(String what, BooleanSupplier condition) throws InterruptedException {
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

    /**
     * Logs in with the password grant at oauth/token and returns the access_token from the JSON
     * answer; try-with-resources closes the response.
     */
    private static String tokenOf(OkHttpClient http, String email, String password) throws Exception {
        try (Response login = http.newCall(new Request.Builder().url(server.baseUrl() + "oauth/token")
                .post(RequestBody.create("{\"grant_type\":\"password\",\"username\":\"" + email
                        + "\",\"password\":\"" + password + "\"}", MediaType.get("application/json"))).build()).execute()) {
            return JsonParser.parseString(login.body().string()).getAsJsonObject().get("access_token").getAsString();
        }
    }

    /** A request from a user's session, made without the app. */
    private static void postAs(String email, String password, String path, String json) throws Exception {
        // A fresh client without the app's interceptors, so the request goes out exactly as built.
        OkHttpClient http = new OkHttpClient();
        String token = tokenOf(http, email, password);
        try (Response sent = http.newCall(new Request.Builder().url(server.baseUrl() + path)
                .header("Authorization", "Bearer " + token)
                .post(RequestBody.create(json, MediaType.get("application/json"))).build()).execute()) {
            // The response body is the assertion message, so a failed post shows the server's
            // answer.
            assertTrue(sent.body().string(), sent.isSuccessful());
        }
    }

    private static JsonObject getAs(String email, String password, String path) throws Exception {
        OkHttpClient http = new OkHttpClient();
        String token = tokenOf(http, email, password);
        try (Response got = http.newCall(new Request.Builder().url(server.baseUrl() + path)
                .header("Authorization", "Bearer " + token).build()).execute()) {
            // Returns the answer's data object without checking the status, so a failed read shows
            // up where the result is used.
            return JsonParser.parseString(got.body().string()).getAsJsonObject().getAsJsonObject("data");
        }
    }
}
