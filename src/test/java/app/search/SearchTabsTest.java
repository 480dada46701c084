/*
 * Checks two search tabs against a StubServer, with the seeded user logged in. The folders tab's
 * presenter is given part of a name and must return the seeded folder. The "all" tab's
 * SearchRepository can emit several pages for one query; only the last is checked, for the linked
 * account's document and a connected service's result. The server's poll timeout is cut to 300 ms
 * for the polling that the second test starts.
 */
package app.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.welleno.android.core.data.model.ui.ConnectedServiceItem;
import com.welleno.android.core.data.model.ui.DocumentItem;
import com.welleno.android.core.data.model.ui.Search;
import com.welleno.android.core.data.model.ui.folder.FolderItem;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import app.folders.FolderSearchPresenter;
import app.search3.SearchQuery;
import app.sync.ConfigManager;
import app.sync.FacadeTestApp;
import app.sync.SyncManager;
import stubserver.StubServer;

/**
 * J46 global search, through the tabs' presenters and the facade against the stand-in server: the
 * folders tab finds a hub folder by name; the "all" tab adds the linked accounts' documents and the
 * connected services' results to what the organisation holds.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FacadeTestApp.class)
public class SearchTabsTest {
    /**
     * Id of the seeded folder the folders tab must find.
     */
    private static final String POLICIES = "80000000-0000-4000-8000-000000000001";
    /** Anna's shared drive (a linked account of hers), in the seed. */
    private static final String ROADMAP = "93300000-0000-4000-8000-000000000001";

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("javax.net.ssl.trustStoreType", "JKS");
        server = StubServer.start(0);
        server.setPollTimeoutMillis(300);
        System.setProperty(ConfigManager.SERVER_SETTING, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty(ConfigManager.SERVER_SETTING);
        server.stop();
    }

    /**
     * Each test logs in again; the SyncManager comes from the application's graph, which is built
     * on first use.
     */
    private SyncManager loggedIn() {
        SyncManager syncManager = ((FacadeTestApp) RuntimeEnvironment.getApplication()).graph().syncManager;
        syncManager.loginWithPassword("anna@example.com", "password1").timeout(10, TimeUnit.SECONDS).blockingFirst();
        return syncManager;
    }

    @Test
    public void theFoldersTabFindsAHubFolderByName() {
        // The query is only part of a word, so the tab must match part of a folder's name.
        Search found = new FolderSearchPresenter(loggedIn()).search(new SearchQuery("polic", null))
                .timeout(10, TimeUnit.SECONDS).blockingFirst();

        Set<String> ids = new HashSet<>();
        // The ids go into a set, so the check ignores order and any other matches.
        for (FolderItem folder : found.getFolders().getElements()) {
            ids.add(folder.getId());
        }
        assertTrue(ids.contains(POLICIES));
    }

    @Test
    public void theAllTabAddsLinkedAccountDocumentsAndConnectedServices() {
        SyncManager syncManager = loggedIn();
        // the session's startup stores the organisation, whose permissions the feed results take
        syncManager.reinitializePolling(null);
        // Blocking until the organisation is read makes sure the startup stored it before polling
        // stops and the search runs.
        syncManager.getOrganisation().timeout(10, TimeUnit.SECONDS).blockingFirst();
        // Polling is stopped so that it does not keep running beside the search.
        syncManager.stopPolling();

        // toList gathers every page until the stream completes; the timeout allows up to ten
        // seconds before each page.
        List<Search> pages = new SearchRepository(syncManager).search(new SearchQuery("roadmap", null))
                .timeout(10, TimeUnit.SECONDS).toList().blockingGet();
        // Only the last page emitted is checked.
        Search last = pages.get(pages.size() - 1);

        // The page carries the query it answers.
        assertEquals("roadmap", last.getQuery());
        Set<String> documents = new HashSet<>();
        for (DocumentItem document : last.getDocuments().getElements()) {
            documents.add(document.getId());
        }
        assertTrue(documents.contains(ROADMAP));
        Set<String> services = new HashSet<>();
        for (ConnectedServiceItem item : last.getConnectedServices().getElements()) {
            // Services are matched by their display name as the server seeds it.
            services.add(item.getService_name());
        }
        assertTrue(services.contains("Drive Connector"));
    }
}
