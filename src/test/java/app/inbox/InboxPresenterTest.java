/*
 * Tests the inbox presenter by overriding its data hooks. Sync requests take scripted results from
 * a queue, each conversation query counts itself and returns the next list pushed to stored, and
 * the view records each shown list as item ids or class names. A test scheduler replaces the
 * new-thread scheduler, so store advances virtual time by 100 ms to let delayed list work run.
 * Each test binds UI and sync events, pushes lists and sync triggers in a set order, then checks
 * the record, the query count and mapConversations.
 */
package app.inbox;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.DiffUtil;

import com.welleno.android.core.data.model.ui.InboxItem;
import com.welleno.android.core.data.model.ui.SyncResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.schedule.ScheduledTime;
import app.sync.SyncManager;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.processors.PublishProcessor;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;
import io.reactivex.subjects.PublishSubject;
import refresh.RefreshEvent;

/**
 * J19 inbox: what the chat list shows around the first sync (loading, also for an empty archived
 * or favourites list, the archived button with loading and filler, empty only once the first sync
 * is done, load-more for a trailing loading row), the conversations asked for again when the first sync completes, sync failures reaching
 * the screen without ending later syncs, and a detached screen starting the first-sync sequence
 * over.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class InboxPresenterTest {

    /**
     * Virtual clock installed as the new-thread scheduler in setUp; work put on that scheduler
     * runs only when a test advances it.
     */
    private final TestScheduler debounce = new TestScheduler();
    private final List<String> shown = new ArrayList<>();
    /**
     * A PublishProcessor does not replay, so a query sees only the lists pushed after it
     * subscribes.
     */
    private final PublishProcessor<List<InboxItem>> stored = PublishProcessor.create();
    /** What each sync request gives, in order. */
    private final ArrayDeque<Observable<SyncResponse>> syncs = new ArrayDeque<>();
    private int queries;

    private final InboxPresenter presenter = new InboxPresenter() {
        @Override
        public Observable<SyncResponse> getSyncResponses() {
            // Each sync request takes the next scripted result, in the order the test added them.
            return syncs.poll();
        }

        @Override
        public Flowable<List<InboxItem>> getConversationsFlow() {
            // Counted so tests can tell how many times the conversations were asked for.
            queries++;
            // take(1) ends each query after one list, so a later list reaches the screen only
            // through a new query.
            return stored.take(1);
        }

        @Override
        public SyncManager getDataManager() {
            return null;
        }

        @Override
        public Flowable<?> loadForEvent(RefreshEvent<String> event) {
            return Flowable.empty();
        }
    };

    private final InboxView view = new InboxView() {
        @Override
        public void showConversations(List<? extends InboxItem> conversations, DiffUtil.DiffResult diffResult) {
            StringBuilder line = new StringBuilder();
            for (InboxItem item : conversations) {
                // A conversation is written as its id and any other row as its class name; for
                // example, an archived button then a loading row give "ArchivedButton Loading".
                line.append(item instanceof InboxItem.Conversation ? ((InboxItem.Conversation) item).getId()
                        : item.getClass().getSimpleName()).append(' ');
            }
            shown.add(line.toString().trim());
        }

        @Override
        public void onError(Throwable error) {
            shown.add("error:" + error.getMessage());
        }

        @Override public void showContent() { }
        @Override public void showError(Throwable error) { }
        @Override public void showLoading() { }
    };

    @Before
    public void setUp() {
        // Routes new-thread scheduling to the virtual clock. Main-thread scheduling runs at once
        // on the test thread, both when the scheduler is first created and on each lookup.
        RxJavaPlugins.setNewThreadSchedulerHandler(scheduler -> debounce);
        RxAndroidPlugins.setInitMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        // Each test starts with the view attached; tearDown detaches it before resetting both
        // plugin hooks.
        presenter.attachInboxView(view);
    }

    @After
    public void tearDown() {
        presenter.detachView();
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    private static InboxItem.Conversation conversation(String id) {
        InboxItem.Conversation conversation = new InboxItem.Conversation();
        conversation.setId(id);
        return conversation;
    }

    private void store(List<InboxItem> items) {
        // Pushes the list to the query that is listening, then moves the clock 100 ms so work
        // delayed on the new-thread scheduler runs before the test continues.
        stored.onNext(items);
        debounce.advanceTimeBy(100, TimeUnit.MILLISECONDS);
    }

    @Test
    public void emptyInboxShowsLoadingUntilTheFirstSyncCompletesThenEmpty() {
        PublishSubject<ScheduledTime> syncEvents = PublishSubject.create();
        // One UI event starts the first conversation query.
        presenter.bindUiEvents(Flowable.just(new ScheduledTime()));
        presenter.bindSyncEvents(syncEvents);

        // No sync has finished yet, so the archived button is expected with a loading row and a
        // filler.
        store(List.of(new InboxItem.ArchivedButton()));
        syncs.add(Observable.just(SyncResponse.Success.INSTANCE));
        // Triggers the one scripted sync, which succeeds; its completion asks for the
        // conversations again, which brings queries to 2.
        syncEvents.onNext(new ScheduledTime());
        // The new query gets the same list, now expected with the empty row because the first sync
        // is done.
        store(List.of(new InboxItem.ArchivedButton()));

        assertEquals(List.of("ArchivedButton Loading SpaceFiller", "ArchivedButton Empty"), shown);
        assertEquals("the first completed sync asks for the conversations again", 2, queries);
    }

    @Test
    public void listWithConversationsIsShownAsIsAndATrailingLoadingRowBecomesLoadMore() {
        // Before any sync completes, an empty list maps to a single loading row.
        assertEquals(List.of(new InboxItem.Loading()), presenter.mapConversations(List.of()).getItems());

        // The trailing item with id loading_id_1 is expected back as a load-more row, after the
        // real conversation a.
        List<InboxItem> items = presenter.mapConversations(List.of(conversation("a"), conversation("loading_id_1"))).getItems();

        assertEquals(2, items.size());
        assertEquals("a", ((InboxItem.Conversation) items.get(0)).getId());
        assertEquals(InboxItem.LoadingMore.class, items.get(1).getClass());
    }

    @Test
    public void syncFailureReachesTheScreenAndALaterSyncStillCompletes() {
        PublishSubject<ScheduledTime> syncEvents = PublishSubject.create();
        // A UI stream that never emits, so any conversation query in this test comes from a sync.
        presenter.bindUiEvents(Flowable.never());
        presenter.bindSyncEvents(syncEvents);
        syncs.add(Observable.error(new RuntimeException("offline")));
        syncs.add(Observable.just(SyncResponse.Success.INSTANCE));

        // The first trigger fails and the second succeeds; the error is expected on screen, and
        // the second trigger must still be handled.
        syncEvents.onNext(new ScheduledTime());
        syncEvents.onNext(new ScheduledTime());

        assertEquals(List.of("error:offline"), shown);
        // Only the successful sync queries the conversations; the failed one does not.
        assertEquals("the completed sync asks for the conversations", 1, queries);
        // After that success, an empty list maps to the empty row rather than loading.
        assertEquals(List.of(new InboxItem.Empty()), presenter.mapConversations(List.of()).getItems());
    }

    @Test
    public void reattachedScreenSeesTheLastListAndStartsTheFirstSyncOver() {
        PublishSubject<ScheduledTime> syncEvents = PublishSubject.create();
        presenter.bindUiEvents(Flowable.just(new ScheduledTime()));
        presenter.bindSyncEvents(syncEvents);
        store(List.of(conversation("a")));
        syncs.add(Observable.just(SyncResponse.Success.INSTANCE));
        syncEvents.onNext(new ScheduledTime());

        // Detaching and reattaching the same view is expected to show the last list again.
        presenter.detachView();
        presenter.attachInboxView(view);

        assertEquals(List.of("a", "a"), shown);
        // After reattaching, the first sync counts as not done again, so an empty list maps back
        // to loading.
        assertEquals(List.of(new InboxItem.Loading()), presenter.mapConversations(List.of()).getItems());
    }
}
