/*
 * Logs a seeded user in against a local StubServer and runs MessageSearchPresenter.search on top
 * of the facade. A query matching one message gives a single-item page that echoes the query and
 * reports no further page. A query matching nothing gives an empty page. The server runs once per
 * class, and its address reaches the app through a system property that is cleared afterwards.
 */
package app.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.welleno.android.core.data.model.ui.Search;
import com.welleno.android.core.data.model.ui.search.MessageSearchItem;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.search3.SearchQuery;
import app.sync.ConfigManager;
import app.sync.FacadeTestApp;
import app.sync.SyncManager;
import stubserver.StubServer;

/**
 * J46 (messages tab): the message search presenter asks the facade for one page of messages
 * matching the query, against the stand-in server; other people's chats stay out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FacadeTestApp.class)
public class MessageSearchTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the OS choose a free port; baseUrl reports it.
        server = StubServer.start(0);
        System.setProperty(ConfigManager.SERVER_SETTING, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty(ConfigManager.SERVER_SETTING);
        server.stop();
    }

    @Test
    public void messagesMatchingTheQueryComeBackAsOnePage() {
        SyncManager syncManager = ((FacadeTestApp) RuntimeEnvironment.getApplication()).graph().syncManager;
        // Every blocking call here carries a ten-second timeout, so a stalled request fails the
        // test instead of hanging it.
        syncManager.loginWithPassword("anna@example.com", "password1").timeout(10, TimeUnit.SECONDS).blockingFirst();
        MessageSearchPresenter presenter = new MessageSearchPresenter(syncManager);

        Search found = presenter.search(new SearchQuery("release notes", null)).timeout(10, TimeUnit.SECONDS).blockingFirst();
        // Copied into an ArrayList so the single result can be read with get(0) whatever
        // collection getElements returns.
        List<MessageSearchItem> messages = new java.util.ArrayList<>(found.getMessages().getElements());
        assertEquals("release notes", found.getQuery());
        assertEquals(1, messages.size());
        assertTrue(messages.get(0).getText().contains("release notes"));
        // The one match is the whole result, so no further page is offered.
        assertFalse(found.getMessages().getHasMore());

        // The same presenter is reused for a query expected to match nothing.
        Search none = presenter.search(new SearchQuery("no such words anywhere", null)).timeout(10, TimeUnit.SECONDS).blockingFirst();
        assertTrue(none.getMessages().getElements().isEmpty());
    }
}
