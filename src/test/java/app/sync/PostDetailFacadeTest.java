/*
 * Logs a seeded user in against a local StubServer on a free port and checks two things through
 * the facade. First, asking for a story's latest post returns that post and also stores it in the
 * feed-event table. Second, an unknown story id ends in an error with no value. The server's
 * address reaches the app through a system property that is set before any test and cleared after
 * all of them, so the facade from FacadeTestApp's graph talks to it.
 */
package app.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.TimeUnit;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import stubserver.StubServer;

/**
 * J30 (post detail): the post the detail screen shows when it is opened for a story, through the
 * facade against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FacadeTestApp.class)
public class PostDetailFacadeTest {
    /** A post of Cara's in the seed; a seeded post is the latest (and only) post of its own story. */
    private static final String CARAS_POST = "40000000-0000-4000-8000-000000000001";

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Makes the JVM read its default trust store as JKS before any TLS client is built.
        System.setProperty("javax.net.ssl.trustStoreType", "JKS");
        // Port 0 lets the OS pick a free port, which baseUrl then reports.
        server = StubServer.start(0);
        System.setProperty(ConfigManager.SERVER_SETTING, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        // Cleared first, so a later test class in the same JVM does not read the address of a
        // stopped server.
        System.clearProperty(ConfigManager.SERVER_SETTING);
        server.stop();
    }

    private SyncManager loggedIn() {
        // The facade comes from the application's graph, so the login lands on the same instance
        // the test then queries.
        SyncManager syncManager = ((FacadeTestApp) RuntimeEnvironment.getApplication()).graph().syncManager;
        syncManager.loginWithPassword("anna@example.com", "password1").blockingFirst();
        return syncManager;
    }

    @Test
    public void aStorysLatestPostIsFetchedStoredAndShown() {
        SyncManager syncManager = loggedIn();

        // The post id serves as the story id because a seeded post is its own story's latest post.
        // The timeout turns a hung call into a failure instead of leaving blockingFirst waiting
        // forever.
        FeedEventModel post = syncManager.getStoryLatestEvent(CARAS_POST).timeout(10, TimeUnit.SECONDS).blockingFirst();

        assertEquals(CARAS_POST, post.getEventId());
        // The DAO read runs on the io scheduler, because Room rejects blocking reads on the main
        // thread.
        assertNotNull(Single.fromCallable(() -> syncManager.feedEventDao().getFeedEventBlocking(CARAS_POST))
                .subscribeOn(Schedulers.io()).blockingGet());
    }

    @Test
    public void anUnknownStoryEndsInAnError() {
        SyncManager syncManager = loggedIn();

        // awaitDone waits up to ten seconds for the stream to end. Then assertNoValues and
        // assertError(Throwable.class) accept any error type but reject a post emitted before it.
        syncManager.getStoryLatestEvent("no-such-story").test().awaitDone(10, TimeUnit.SECONDS)
                .assertNoValues()
                .assertError(Throwable.class);
    }
}
