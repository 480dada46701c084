/*
 * Runs AddMemberPresenter against a local StubServer, and each test starts logged in as one user.
 * Presenter answers reach a recording view that appends them to the shared heard list, and
 * awaitAnswers pumps the main looper until enough have arrived. Team membership is then checked by
 * syncing the team's members from the server into the local store and reading them back. The
 * assertions therefore see what the server holds, not only what the presenter reported.
 */
package app.addmember;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.welleno.android.core.data.model.ui.base.DiffItem;
import com.welleno.android.core.data.model.ui.base.PickerItem;
import com.welleno.android.core.data.model.ui.groups.GroupMemberItem;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.sync.ConfigManager;
import app.sync.FacadeTestApp;
import app.sync.SyncManager;
import picker.model.PickerFetchUiEvent;
import stubserver.StubServer;

/**
 * J28 add members: AddMemberPresenter adds the picked people to the team on the stand-in server and
 * tells the view once; a refused add is shown, and nothing is sent while no view is attached. The
 * member picker's search offers only people outside the team.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FacadeTestApp.class)
public class AddMemberPresenterTest {
    private static final String DESIGN_TEAM = "g-10000000-0000-4000-8000-000000000002";
    private static final String EVE = "u-e0000000-0000-4000-8000-000000000005";
    private static final String FINN = "u-f0000000-0000-4000-8000-000000000006";
    private static final String DAN = "u-d0000000-0000-4000-8000-000000000004";
    private static final String ANNA = "u-a0000000-0000-4000-8000-000000000001";
    private static StubServer server;
    private SyncManager syncManager;
    private final List<String> heard = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("javax.net.ssl.trustStoreType", "JKS");
        // Port 0 is passed, so the address actually used is read back through baseUrl rather than
        // assumed.
        server = StubServer.start(0);
        // Set before any test logs in, so the ConfigManager setting names this server for every
        // request in the class.
        System.setProperty(ConfigManager.SERVER_SETTING, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        // Cleared before stopping, so later test classes in the same JVM do not read the URL of a
        // server that is gone.
        System.clearProperty(ConfigManager.SERVER_SETTING);
        server.stop();
    }

    @Before
    public void setUp() {
        FacadeTestApp app = (FacadeTestApp) RuntimeEnvironment.getApplication();
        syncManager = app.graph().syncManager;
        // blockingFirst waits for the login to finish before the test body runs, and the timeout
        // turns a hung login into a failure after 10 seconds.
        syncManager.loginWithPassword("anna@example.com", "password1").timeout(10, TimeUnit.SECONDS).blockingFirst();
    }

    private AddMemberPresenter attachedPresenter() {
        AddMemberPresenter presenter = new AddMemberPresenter(syncManager);
        // The view only appends one word per callback, so heard records which callbacks came and
        // in what order.
        presenter.attachView(new AddMemberView() {
            @Override public void showError(Throwable throwable) { heard.add("error"); }
            @Override public void onMembersAdded() { heard.add("added"); }
        });
        return presenter;
    }

    /**
     * Answers are posted to the main looper, which Robolectric does not run by itself. Each pass
     * idles the looper, then sleeps 20 ms, for at most 10 seconds. Answers beyond count are not
     * waited for, but any that arrive stay in heard for the assertions.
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

    private List<String> teamMemberIds() {
        // Syncing first makes the local member store match the server, since reading the store
        // alone could return members from before the add.
        syncManager.syncGroupMembers(DESIGN_TEAM).timeout(10, TimeUnit.SECONDS).blockingFirst();
        List<String> ids = new ArrayList<>();
        for (GroupMemberItem member : syncManager.groupMemberDao().getMembers(DESIGN_TEAM).timeout(10, TimeUnit.SECONDS).blockingFirst()) {
            ids.add(member.getId());
        }
        return ids;
    }

    @Test
    public void thePickedPeopleJoinTheTeam() throws Exception {
        attachedPresenter().addMembers(DESIGN_TEAM, Arrays.asList(EVE, FINN));
        awaitAnswers(1);

        assertEquals("[added]", heard.toString());
        assertTrue(teamMemberIds().containsAll(Arrays.asList(EVE, FINN)));
    }

    @Test
    public void aRefusedAddIsShownAndNothingIsSentWithoutAView() throws Exception {
        // This presenter never gets a view, and DAN's absence from the team at the end shows that
        // this call sent nothing.
        new AddMemberPresenter(syncManager).addMembers(DESIGN_TEAM, Collections.singletonList(DAN));
        // The test expects the server to refuse this id, so the single answer awaited is "error".
        attachedPresenter().addMembers(DESIGN_TEAM, Collections.singletonList("u-00000000-0000-4000-8000-00000000dead"));
        awaitAnswers(1);

        assertEquals("[error]", heard.toString());
        assertTrue(!teamMemberIds().contains(DAN));
    }

    @Test
    public void theSearchOffersOnlyPeopleOutsideTheTeam() {
        SearchPresenter search = new SearchPresenter(syncManager);
        // The group id is set before building items, because it is what lets the search leave out
        // the team's members.
        search.setGroupId(DESIGN_TEAM);
        List<String> ids = new ArrayList<>();
        for (DiffItem item : search.buildItems(new PickerFetchUiEvent("", true)).timeout(10, TimeUnit.SECONDS).blockingFirst()) {
            ids.add(((PickerItem) item).getId());
        }

        assertTrue(ids.contains(DAN));
        assertFalse(ids.contains(ANNA));
    }
}
