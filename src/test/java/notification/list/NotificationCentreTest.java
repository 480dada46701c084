/*
 * Tests NotificationPresenter in two ways. Mapping and sync-state checks use no data manager
 * (null), and round trips run against a StubServer started once for the class. The server setting
 * is set in a @BeforeClass, before the application reads ConfigManager.SERVER_SETTING; stopServer
 * clears it and stops the server. Server-backed tests sign in through the FacadeTestApp graph's
 * SyncManager, sync with a LoadMoreEvent, then read the list on an IO thread. The mark-all-read
 * test polls the main looper until the view confirms, because the work finishes on other threads.
 */
package notification.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.welleno.android.core.data.model.ui.base.InitialSyncState;
import com.welleno.android.core.data.model.ui.notification.NotificationItem;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import app.notifications.NotificationPresenter;
import app.sync.ConfigManager;
import app.sync.FacadeTestApp;
import app.sync.SyncManager;
import app.ui.state.UiModel;
import com.jakewharton.rxrelay2.PublishRelay;
import events.LoadMoreEvent;
import events.NotificationEvent;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import stubserver.StubServer;

/**
 * J47 notification centre: the list the presenter shapes (placeholder, load-more row), the first
 * completed sync refetching, paging from the stand-in server, and mark all read.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FacadeTestApp.class)
public class NotificationCentreTest {
    /**
     * Shared by every test in the class; it is started once and stopped after the last test.
     */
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
     * Signs in with the server's test account and blocks for the first emission, so later calls
     * run as that user. The same SyncManager is returned for the presenter.
     */
    private static SyncManager signedIn() {
        SyncManager syncManager = ((FacadeTestApp) RuntimeEnvironment.getApplication()).graph().syncManager;
        syncManager.loginWithPassword("anna@example.com", "password1").blockingFirst();
        return syncManager;
    }

    /**
     * Runs the callable on Schedulers.io() and blocks for its result, so the load runs on an IO
     * thread rather than the Robolectric main thread.
     */
    private static <T> T onIo(java.util.concurrent.Callable<T> work) {
        return Single.fromCallable(work).subscribeOn(Schedulers.io()).blockingGet();
    }

    @Test
    public void anEmptyListShowsThePlaceholderAndATrailingLoadingRowBecomesLoadMore() {
        // A null data manager is enough because this test only calls mapUiModel.
        NotificationPresenter presenter = new NotificationPresenter(null);

        List<NotificationItem> empty = presenter.mapUiModel(UiModel.factory.success(Collections.<NotificationItem>emptyList())).getItems();
        // An empty success maps to exactly one item, the EmptyItem placeholder.
        assertEquals(1, empty.size());
        assertTrue(empty.get(0) instanceof NotificationItem.EmptyItem);

        List<NotificationItem> page = new ArrayList<>();
        page.add(new NotificationItem.Notification("n-1", null, null, "Hello", null, null, null, false));
        // The page is one real notification followed by the loading row from
        // Notification.Companion.loading().
        page.add(NotificationItem.Notification.Companion.loading());
        List<NotificationItem> shaped = presenter.mapUiModel(UiModel.factory.success(page)).getItems();
        // The size stays 2 because the trailing loading row is replaced by a LoadMoreItem, not
        // appended to.
        assertEquals(2, shaped.size());
        assertTrue(shaped.get(1) instanceof NotificationItem.LoadMoreItem);
    }

    @Test
    public void onlyTheFirstCompletedSyncFetchesTheListAgain() {
        NotificationPresenter presenter = new NotificationPresenter(null);
        PublishRelay<NotificationEvent> fetches = PublishRelay.create();
        AtomicInteger fetched = new AtomicInteger();
        // Each event the presenter pushes into this relay counts as one fetch.
        fetches.subscribe(event -> fetched.incrementAndGet());
        presenter.setSyncProcessor(fetches);
        // Starting in InProgress makes the first Success a transition to Complete.
        presenter.setSyncState(InitialSyncState.InProgress);

        SyncCompleteFunction complete = new SyncCompleteFunction(presenter);
        // The first Success moves the state to Complete and fetches once. The second finds the
        // state already Complete, so fetched stays at 1.
        complete.invoke(com.welleno.android.core.data.model.ui.SyncResponse.Success.INSTANCE);
        complete.invoke(com.welleno.android.core.data.model.ui.SyncResponse.Success.INSTANCE);

        assertEquals(InitialSyncState.Complete, presenter.getSyncState());
        assertEquals(1, fetched.get());
    }

    @Test
    public void aSyncBringsTheServersNotificationsIntoTheList() {
        NotificationPresenter presenter = new NotificationPresenter(signedIn());

        // blockingLast waits for the whole sync to finish before the local list is read.
        presenter.syncForEvent(LoadMoreEvent.INSTANCE).blockingLast();
        List<NotificationItem.Notification> items = onIo(() -> presenter.loadNotifications(NotificationEvent.INSTANCE).blockingFirst());

        assertFalse(items.isEmpty());
        // Passes if any notification in the list has this id.
        assertTrue(items.stream().anyMatch(n -> "98000000-0000-4000-8000-000000000001".equals(n.getId())));
    }

    @Test
    public void markAllReadMarksEveryNotificationReadAndTellsTheView() throws Exception {
        SyncManager syncManager = signedIn();
        NotificationPresenter presenter = new NotificationPresenter(syncManager);
        presenter.syncForEvent(LoadMoreEvent.INSTANCE).blockingLast();
        AtomicInteger marked = new AtomicInteger();
        presenter.attachView(new RecordingView(marked));

        // startSync is expected to mark the notifications read and call showMarkedAsRead. The loop
        // below waits up to 10 seconds for it.
        presenter.startSync();
        long end = System.currentTimeMillis() + 10_000;
        // Each pass runs pending main-looper tasks, where the view callback lands, then sleeps 20
        // ms so the other threads can progress.
        while (marked.get() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Exactly one confirmation is expected, not just at least one.
        assertEquals(1, marked.get());

        List<NotificationItem.Notification> items = onIo(() -> presenter.loadNotifications(NotificationEvent.INSTANCE).blockingFirst());
        for (NotificationItem.Notification item : items) {
            // The loading row is left out of the read check.
            if (!NotificationItem.Notification.LOADING_ID.equals(item.getId())) {
                assertNotNull(item.getId() + " read", item.getReadAt());
            }
        }
    }

    /** The screen's side of the presenter, counting the "marked as read" confirmations. */
    private static final class RecordingView implements NotificationCenterView {
        /**
         * The counter is created by the test, so the test can poll it from outside the view.
         */
        private final AtomicInteger marked;

        RecordingView(AtomicInteger marked) {
            this.marked = marked;
        }

        @Override public void showLoading() { }
        @Override public void showNotifications(List<? extends NotificationItem> list) { }
        @Override public void showError(Throwable throwable) { }
        @Override public void showMarkedAsRead() { marked.incrementAndGet(); }
        @Override public void showContent() { }
    }
}
