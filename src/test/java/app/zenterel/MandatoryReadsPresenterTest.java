/*
 * Drives MandatoryReadsPresenter with an anonymous SyncManager subclass. Its stored mandatory
 * reads come from a BehaviorProcessor, and its sync returns a PublishProcessor that also counts
 * calls. A HubView turns each list it receives into one line in shown: folders as their ids,
 * headers as bracketed resource strings, and other items as their class names. The main-thread
 * scheduler is swapped for trampoline, so emissions reach the view synchronously. Each test then
 * checks the last line shown.
 */
package app.zenterel;

import static org.junit.Assert.assertEquals;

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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.sync.EventBus;
import app.sync.SyncManager;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.processors.BehaviorProcessor;
import io.reactivex.processors.PublishProcessor;
import io.reactivex.schedulers.Schedulers;
import refresh.RefreshEvent;

/**
 * J44 mandatory reads: the explainer banner, then an "outstanding" header before the first
 * unread one and a "no action required" header before the first read one; loading until the
 * first sync of the mandatory reads is done, then empty; pull to refresh syncs them again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MandatoryReadsPresenterTest {

    /**
     * A BehaviorProcessor replays its latest list to late subscribers, so a list pushed before
     * open() still reaches the presenter.
     */
    private final BehaviorProcessor<List<Folder>> stored = BehaviorProcessor.create();
    /**
     * A PublishProcessor emits nothing until a test calls onNext, so the sync stays pending and
     * any loading state holds.
     */
    private final PublishProcessor<SyncResponse> sync = PublishProcessor.create();
    private final List<String> shown = new ArrayList<>();
    private int syncs;

    /**
     * Only getMandatoryReads and syncMandatoryReads are overridden; the rest of the facade is
     * built with null collaborators.
     */
    private final SyncManager data = new SyncManager(RuntimeEnvironment.getApplication(), null, null, null,
            new EventBus(), new Gson(), () -> Observable.just("token")) {
        @Override
        public Flowable<List<com.welleno.android.core.data.model.ui.folder.Folder>> getMandatoryReads() {
            return stored;
        }

        @Override
        public Flowable<SyncResponse> syncMandatoryReads() {
            // Counts sync calls for the pull-to-refresh test.
            syncs++;
            return sync;
        }
    };

    private final HubView view = new HubView() {
        @Override
        public void showFolders(List<? extends HubItem> list) {
            StringBuilder line = new StringBuilder();
            for (HubItem item : list) {
                if (line.length() > 0) line.append(' ');
                if (item instanceof HubItem.Folder) line.append(((HubItem.Folder) item).getFolderItem().getId());
                else if (item instanceof HubItem.MandatoryReadsHeader) line.append('[').append(RuntimeEnvironment.getApplication().getString(((HubItem.MandatoryReadsHeader) item).getName())).append(']');
                else line.append(item.getClass().getSimpleName());
            }
            shown.add(line.toString());
        }

        // Errors are recorded as a line, so a failure shows up as the last line rather than going
        // unseen.
        @Override public void showError(Throwable error) { shown.add("error"); }
        @Override public void showLoading() { }
        @Override public void showContent() { }
    };

    private final MandatoryReadsPresenter presenter = new MandatoryReadsPresenter(data);

    @Before
    public void setUp() {
        // Trampoline runs main-thread work at once on the calling thread. tearDown resets the
        // handler so it does not leak into other tests.
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        presenter.attachView(view);
    }

    @After
    public void tearDown() {
        RxAndroidPlugins.reset();
    }

    private static Folder mandatoryRead(String id, boolean read) {
        // The id is used for the first two arguments. Whether a read timestamp is present in the
        // later position decides read or unread; for example, "r1" with read true gets one and is
        // treated as read.
        return new Folder(id, id, false, null, null, null, null, null, null, null, null, null, null, null,
                null, null, null, false, null, null, null, false, false, false, false,
                "2024-01-01T00:00:00.000000Z", null, null, null, null, null, read ? "2024-01-02T00:00:00.000000Z" : null,
                null, false);
    }

    private void open() {
        // One event drives both the sync and the subscription, as opening the screen does.
        Flowable<HubEvent> events = Flowable.just(HubEvent.INSTANCE);
        presenter.syncFolders(events);
        presenter.subscribeFolders(events);
    }

    @Test
    public void unreadOnesComeUnderOutstandingAndReadOnesUnderNoActionRequired() {
        stored.onNext(Arrays.asList(mandatoryRead("u1", false), mandatoryRead("u2", false), mandatoryRead("r1", true)));
        open();
        // u1 and u2 have no read time, so the Outstanding header goes before u1. r1 has one, so
        // the No action required header goes before it. The banner comes first of all.
        assertEquals("MandatoryReadsBanner [Outstanding] u1 u2 [No action required] r1", shown.get(shown.size() - 1));
    }

    @Test
    public void noMandatoryReadsLoadUntilTheFirstSyncIsDone() {
        stored.onNext(Collections.emptyList());
        open();
        // An empty stored list while the first sync is still pending renders as Loading. Once the
        // sync emits Success, the same empty list renders as Empty.
        assertEquals("Loading", shown.get(shown.size() - 1));

        sync.onNext(SyncResponse.Success.INSTANCE);
        assertEquals("Empty", shown.get(shown.size() - 1));
    }

    @Test
    public void pullToRefreshSyncsTheMandatoryReadsAgain() {
        // No open() here, so the single counted sync can only come from the refresh.
        presenter.loadForEvent(new RefreshEvent<>("refresh"));
        assertEquals(1, syncs);
    }
}
