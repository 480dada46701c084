/*
 * Exercises EditGroupPresenter against a StubServer that is started once for the whole class. Its
 * base URL reaches the app through the ConfigManager.SERVER_SETTING system property, which is set
 * in the class setup and so is in place before any test's setUp runs. Before each test, the app
 * graph's SyncManager logs in and syncs the groups page. A view is then attached that records
 * every callback as a short string in heard. await pumps the main looper until an entry with the
 * wanted prefix appears, which lets the tests check both immediate answers and ones that arrive
 * later.
 */
package ui.groups.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.welleno.android.core.data.model.remote.group.GroupUpdateResource;
import com.welleno.android.core.data.model.ui.groups.GroupItem;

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
import stubserver.StubServer;

/**
 * J28 edit team: EditGroupPresenter loads the team into the form and saves its name and description
 * to the stand-in server; a missing team id and a refused save reach the view as errors, a save
 * without changes sends nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FacadeTestApp.class)
public class EditGroupPresenterTest {
    private static final String ORGANISATION = "g-10000000-0000-4000-8000-000000000001";
    private static final String DESIGN_TEAM = "g-10000000-0000-4000-8000-000000000002";
    private static StubServer server;
    private SyncManager syncManager;
    private EditGroupPresenter presenter;
    private final List<String> heard = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("javax.net.ssl.trustStoreType", "JKS");
        // Port 0 lets the system pick a free port; baseUrl reports the address the server actually
        // got.
        server = StubServer.start(0);
        System.setProperty(ConfigManager.SERVER_SETTING, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        // Cleared before the server stops, so later test classes do not pick up the address of a
        // server that is gone.
        System.clearProperty(ConfigManager.SERVER_SETTING);
        server.stop();
    }

    @Before
    public void setUp() {
        FacadeTestApp app = (FacadeTestApp) RuntimeEnvironment.getApplication();
        syncManager = app.graph().syncManager;
        // Both calls block with a ten-second timeout, so each test starts signed in with the
        // groups page fetched, and a hang becomes a failure.
        syncManager.loginWithPassword("anna@example.com", "password1").timeout(10, TimeUnit.SECONDS).blockingFirst();
        syncManager.syncGroupsPage().timeout(10, TimeUnit.SECONDS).blockingFirst();
        presenter = new EditGroupPresenter(syncManager);
        presenter.attachView(new EditGroupView() {
            @Override public void showGroup(GroupItem group) { heard.add("group: " + group.getDisplayName()); }
            @Override public void showError(Throwable throwable) { heard.add("error: " + throwable.getClass().getSimpleName()); }
            @Override public void onGroupUpdated() { heard.add("updated"); }
        });
    }

    /** Waits for an answer starting with the given text. */
    private void await(String answer) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        // Entries are matched by prefix, so await("error: ") accepts an error of any type.
        while (heard.stream().noneMatch(a -> a.startsWith(answer)) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        if (heard.stream().noneMatch(a -> a.startsWith(answer))) {
            fail("timed out waiting for " + answer + ", heard " + heard);
        }
    }

    @Test
    public void theTeamIsLoadedIntoTheFormAndAMissingIdIsAnError() throws Exception {
        // The empty id is checked right after the call, without idling the looper, so the error
        // must arrive at once and be the only entry.
        presenter.loadGroup("");
        assertEquals("[error: IllegalStateException]", heard.toString());

        presenter.loadGroup(ORGANISATION);
        await("group: Everyone at Example Org");
    }

    @Test
    public void savingRenamesTheTeamAndARefusedSaveIsShown() throws Exception {
        // A null update and an empty id must each produce no callback at all, even after the main
        // looper has run.
        presenter.updateGroup(DESIGN_TEAM, null);
        presenter.updateGroup("", new GroupUpdateResource("Ignored", null, null));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(heard.isEmpty());

        presenter.updateGroup(DESIGN_TEAM, new GroupUpdateResource("Design and Research", "Design, research and product.", null));
        await("updated");
        // Reloading after "updated" shows the new name, which proves the rename was saved and not
        // just accepted.
        presenter.loadGroup(DESIGN_TEAM);
        await("group: Design and Research");

        // A name made only of a space is refused, and the refusal must reach the view as an error
        // of any type.
        presenter.updateGroup(DESIGN_TEAM, new GroupUpdateResource(" ", null, null));
        await("error: ");
    }
}
