/*
 * Drives the hub presenter against a SyncManager whose folder, mandatory-reads and folder-sync
 * calls are replaced by in-memory processors and a queue of scripted sync results. Every view call
 * is recorded as a line of text in shown. Each test seeds the processors and the queue, then calls
 * open to attach the view and bind one hub event. It then compares the last recorded line, or the
 * whole record, with the expected list. Main-thread work is made synchronous in setUp, so each
 * assertion sees the output of the call just before it.
 */
package app.folder;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.Gson;
import com.welleno.android.core.data.model.ui.SyncResponse;
import com.welleno.android.core.data.model.ui.folder.Folder;
import com.welleno.android.core.data.model.ui.folder.HubItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.sync.EventBus;
import app.sync.SyncManager;
import hub.HubUiEvent;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.processors.BehaviorProcessor;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * J43 hub tab: the list the hub shows (quick links first, a header for each section of plain
 * folders, the mandatory-reads row only when the user has mandatory reads, help last; a folder
 * shows its children only), loading until the first folder sync is done and then empty, and a
 * failed sync (a forbidden one keeps loading).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HubPresenterTest {

    /**
     * Holds the folder list handed out for every parent id. As a BehaviorProcessor it replays the
     * latest list, so a list pushed before open still reaches the presenter, and each later push
     * makes the hub redraw.
     */
    private final BehaviorProcessor<List<Folder>> stored = BehaviorProcessor.create();
    /**
     * Starts at false, so the mandatory-reads row stays off unless a test pushes true.
     */
    private final BehaviorProcessor<Boolean> hasMandatoryReads = BehaviorProcessor.createDefault(false);
    /**
     * Scripted result of each folder sync, taken in order, one per syncFolders call. Once the
     * queue is empty a sync never finishes, which keeps the hub in its not-yet-synced state.
     */
    private final ArrayDeque<Flowable<SyncResponse>> syncs = new ArrayDeque<>();
    /**
     * Parent id of each sync request; String.valueOf records a null parent as the text null.
     */
    private final List<String> parentsSynced = new ArrayList<>();
    /**
     * One entry per view call, in call order; most tests check only the last one.
     */
    private final List<String> shown = new ArrayList<>();

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Built with null collaborators; the overrides below route the folder, mandatory-reads and
     * sync calls to the fields above.
     */
    private final SyncManager data = new SyncManager(context, null, null, null, new EventBus(), new Gson(),
            () -> Observable.just("token")) {
        @Override
        public Flowable<List<com.welleno.android.core.data.model.ui.folder.Folder>> observeFolders(String parentId) {
            // Same processor whatever the parent, so a test controls the children of any folder by
            // what it pushes to stored.
            return stored;
        }

        @Override
        public Flowable<Boolean> observeHasMandatoryReads() {
            return hasMandatoryReads;
        }

        @Override
        public Flowable<SyncResponse> syncFolders(String parentId) {
            parentsSynced.add(String.valueOf(parentId));
            Flowable<SyncResponse> next = syncs.poll();
            // Flowable.never neither emits nor completes, so it stands for a sync still in
            // progress.
            return next != null ? next : Flowable.never();
        }
    };

    private final HubCallbacks view = new HubCallbacks() {
        @Override
        public void showHubItems(List<? extends HubItem> hubItems) {
            // Joins the item descriptions with single spaces; for example, a section header, two
            // folders and the help row give "[Two] b c help".
            StringBuilder line = new StringBuilder();
            for (HubItem item : hubItems) {
                if (line.length() > 0) line.append(' ');
                line.append(describe(item));
            }
            shown.add(line.toString());
        }

        @Override public void showHubLoading() { shown.add("hub loading"); }
        @Override public void showHubError(Throwable throwable) { shown.add("hub error"); }
        @Override public void showLoading() { shown.add("loading"); }
        @Override public void showContent() { shown.add("content"); }
        @Override public void showError(Throwable error) { shown.add("error " + error.getMessage()); }
    };

    private final HubPresenter presenter = new HubPresenter(data);

    @Before
    public void setUp() {
        // Runs anything scheduled on the Android main-thread scheduler immediately on the test
        // thread, so view calls happen before the next assertion. tearDown resets the handler so
        // other tests get the default.
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        RxAndroidPlugins.reset();
    }

    /**
     * Turns an item into the token used in expected lines: a folder becomes its id and a section
     * its name in brackets. The fixed rows become a fixed word, and anything else its class name.
     */
    private static String describe(HubItem item) {
        if (item instanceof HubItem.Folder) return ((HubItem.Folder) item).getFolderItem().getId();
        if (item instanceof HubItem.Section) return "[" + ((HubItem.Section) item).getName() + "]";
        if (item instanceof HubItem.MandatoryReads) return "mandatory-reads";
        if (item instanceof HubItem.Help) return "help";
        if (item instanceof HubItem.Loading) return "loading-row";
        if (item instanceof HubItem.Empty) return "empty";
        return item.getClass().getSimpleName();
    }

    /**
     * Passes id in both of the first two constructor positions and quickLink in two positions. All
     * other fields are left null or false, apart from the third argument, which is true.
     */
    public static Folder folder(String id, String sectionId, String sectionName, boolean quickLink) {
        return new Folder(id, id, true, null, null, null, null, null, null, null, null, null, null, null,
                sectionId, sectionName, null, quickLink, null, null, null, false, false, false, false,
                null, null, null, null, null, null, null, null, quickLink);
    }

    /**
     * Attaches the view before binding, so the view is there when the bound streams emit. Both
     * bindings get the same one-event stream for folderId, which is null for the top-level hub.
     */
    private void open(String folderId) {
        presenter.attachView(view);
        Flowable<HubUiEvent> events = Flowable.just(new HubUiEvent(folderId));
        presenter.bindSyncEvents(events);
        presenter.bindFolderEvents(events);
    }

    @Test
    public void topLevelListsQuickLinksSectionsMandatoryReadsAndHelp() {
        // The first sync succeeds at once, so the hub counts as synced from the start.
        syncs.add(Flowable.just(SyncResponse.Success.INSTANCE));
        hasMandatoryReads.onNext(true);
        // Folder a is a quick link, so it is expected under the quick-links header instead of
        // [One]. b and c share section s2 and get one [Two] header, and d has no section and is
        // expected under an empty [] header.
        stored.onNext(Arrays.asList(folder("a", "s1", "One", true), folder("b", "s2", "Two", false),
                folder("c", "s2", "Two", false), folder("d", null, null, false)));

        open(null);

        // The quick-links header text comes from a string resource, so the expected line is built
        // from it rather than written out.
        String quickLinks = context.getString(com.welleno.android.calderstewart.R.string.quick_links);
        assertEquals("[" + quickLinks + "] a [Two] b c [] d mandatory-reads help", shown.get(shown.size() - 1));

        // Pushing false redraws the list without the mandatory-reads row, so the presenter keeps
        // observing this flag after the first draw.
        hasMandatoryReads.onNext(false);
        assertEquals("[" + quickLinks + "] a [Two] b c [] d help", shown.get(shown.size() - 1));
    }

    @Test
    public void aFolderShowsItsChildrenOnly() {
        // Both children share a section, yet inside a folder no header, quick-links,
        // mandatory-reads or help row is expected.
        stored.onNext(Arrays.asList(folder("x", "s1", "One", false), folder("y", "s1", "One", false)));

        open("parent");

        assertEquals("x y", shown.get(shown.size() - 1));
        // Exactly one sync request, for the opened folder's id.
        assertEquals(Collections.singletonList("parent"), parentsSynced);
    }

    @Test
    public void emptyHubLoadsUntilTheFirstSyncIsDone() {
        // A sync that stays open until the test emits, so the state before the first sync
        // completes can be checked.
        BehaviorProcessor<SyncResponse> firstSync = BehaviorProcessor.create();
        syncs.add(firstSync);
        stored.onNext(Collections.emptyList());

        open(null);
        // No sync result yet, so the empty list is expected to show a loading row instead of the
        // empty row.
        assertEquals("loading-row", shown.get(shown.size() - 1));

        firstSync.onNext(SyncResponse.Success.INSTANCE);
        // Once the first sync reports success, the same empty list shows the empty row.
        assertEquals("empty", shown.get(shown.size() - 1));
    }

    @Test
    public void aFailedSyncShowsTheErrorButAForbiddenOneKeepsLoading() {
        // The first sync fails with a plain exception; the whole record must be the error, then
        // the loading row for the empty list.
        syncs.add(Flowable.error(new RuntimeException("offline")));
        stored.onNext(Collections.emptyList());
        open(null);
        assertEquals(List.of("error offline", "loading-row"), shown);

        shown.clear();
        // A sync rejected with HTTP status 403: Response.error builds a failed response with that
        // status, and HttpException wraps it.
        syncs.add(Flowable.error(new HttpException(Response.error(403,
                ResponseBody.create("", MediaType.parse("application/json"))))));
        // A HubUiEvent with no folder id, bound for sync only. The forbidden failure is expected
        // to call showLoading and nothing else, so no error is shown.
        presenter.bindSyncEvents(Flowable.just(new HubUiEvent()));
        assertEquals(Collections.singletonList("loading"), shown);
    }
}
