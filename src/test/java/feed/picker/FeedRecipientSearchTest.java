/*
 * Runs FeedRecipientSearchPresenter's search against a StubServer through the app's SyncManager.
 * The server is started once for the class, and its URL is published through
 * ConfigManager.SERVER_SETTING. The test logs in, asks buildItems for a query, blocks for the
 * first emitted list, and checks which picker items were found.
 */
package feed.picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.welleno.android.core.data.model.ui.base.DiffItem;
import com.welleno.android.core.data.model.ui.base.PickerItem;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.sync.ConfigManager;
import app.sync.FacadeTestApp;
import app.sync.SyncManager;
import picker.model.PickerFetchUiEvent;
import stubserver.StubServer;

/**
 * J35 (expand a post's audience): the recipient picker's search, through the feed's presenter and
 * the facade against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FacadeTestApp.class)
public class FeedRecipientSearchTest {
    private static StubServer server;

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

    /**
     * Takes SyncManager from the test app's graph and blocks for up to 10 seconds on the password
     * login before returning it.
     */
    private SyncManager loggedIn() {
        SyncManager syncManager = ((FacadeTestApp) RuntimeEnvironment.getApplication()).graph().syncManager;
        syncManager.loginWithPassword("anna@example.com", "password1").timeout(10, TimeUnit.SECONDS).blockingFirst();
        return syncManager;
    }

    @Test
    public void theRecipientSearchFindsPeopleButNotTheSearcher() {
        FeedRecipientSearchPresenter presenter = new FeedRecipientSearchPresenter(loggedIn());

        // Both searches pass true as the event's second argument, so only the query text differs
        // between them.
        List<DiffItem> items = presenter.buildItems(new PickerFetchUiEvent("Ben", true))
                .timeout(10, TimeUnit.SECONDS).blockingFirst();

        assertEquals(1, items.size());
        assertEquals("Ben Brown", ((PickerItem) items.get(0)).getTitle());
        // Searching for the logged-in user's own name returns nothing, so the searcher is left out
        // of the results.
        assertTrue(presenter.buildItems(new PickerFetchUiEvent("Anna", true))
                .timeout(10, TimeUnit.SECONDS).blockingFirst().isEmpty());
    }
}
