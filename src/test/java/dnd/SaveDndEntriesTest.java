/*
 * Checks that SaveDndPresenter's daily window and snooze saves reach the server and come back on
 * the account. setUp logs in and syncs the account before creating the presenter. Each save is
 * followed by a wait for the view's callback. The account helper then syncs again and reads the
 * current account on the io scheduler. The windows helper splits the account's entries into daily
 * windows, which have a start and end time, and snoozes, which have a start and end date.
 */
package dnd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.welleno.android.core.data.model.entity.account.Account;
import com.welleno.android.core.data.model.entity.account.DoNotDisturb;

import org.joda.time.DateTime;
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
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import app.sync.ConfigManager;
import app.sync.FacadeTestApp;
import app.sync.SyncManager;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import stubserver.StubServer;

/**
 * J42 quiet time: the daily do-not-disturb window and the snooze, saved through SaveDndPresenter
 * to the stand-in server and read back from the account. Staged: needs the facade to store the
 * account's do_not_disturbs (accountFrom leaves Account.doNotDisturbs null).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FacadeTestApp.class)
public class SaveDndEntriesTest {
    private static StubServer server;
    private SyncManager syncManager;
    private SaveDndPresenter presenter;
    private final List<String> heard = new ArrayList<>();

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

    @Before
    public void setUp() {
        FacadeTestApp app = (FacadeTestApp) RuntimeEnvironment.getApplication();
        syncManager = app.graph().syncManager;
        syncManager.loginWithPassword("anna@example.com", "password1").timeout(10, TimeUnit.SECONDS).blockingFirst();
        // An initial account sync, so the presenter starts from a loaded account.
        syncManager.syncAccountFlow().timeout(10, TimeUnit.SECONDS).blockingFirst();
        presenter = new SaveDndPresenter(syncManager);
        presenter.attachView(new SaveDndView() {
            @Override public void onSuccess() { heard.add("saved"); }
            @Override public void onError(Throwable throwable) { heard.add("error: " + throwable); }
        });
    }

    /**
     * Runs queued main-looper work every 20 ms for up to 10 seconds until count callbacks are
     * recorded; otherwise it fails and lists what arrived.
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

    /**
     * Syncs first so the account reflects the latest save, then reads getCurrentAccount on the io
     * scheduler and waits at most 10 seconds.
     */
    private Account account() {
        syncManager.syncAccountFlow().timeout(10, TimeUnit.SECONDS).blockingFirst();
        return Single.fromCallable((Callable<Account>) syncManager::getCurrentAccount).subscribeOn(Schedulers.io()).timeout(10, TimeUnit.SECONDS).blockingGet();
    }

    /**
     * With snoozes true it keeps entries that have start and end dates; with false, those that
     * have start and end times. Entries failing the chosen check are skipped.
     */
    private static List<DoNotDisturb> windows(Account account, boolean snoozes) {
        List<DoNotDisturb> found = new ArrayList<>();
        for (DoNotDisturb entry : account.getDoNotDisturbs()) {
            if (snoozes ? entry.hasStartAndEndDate() : entry.hasStartAndEndTime()) {
                found.add(entry);
            }
        }
        return found;
    }

    @Test
    public void theDailyWindowIsCreatedOnceThenMoved() throws Exception {
        presenter.save("22:00:00", "07:00:00");
        awaitAnswers(1);
        // A first save creates exactly one daily window.
        assertEquals(1, windows(account(), false).size());

        presenter.save("23:00:00", "06:30:00");
        awaitAnswers(2);

        List<DoNotDisturb> windows = windows(account(), false);
        // The second save moves the existing window instead of adding one, so the count stays 1.
        // The hours read 23 and 6, taken from 23:00:00 and 06:30:00.
        assertEquals(1, windows.size());
        assertEquals(23, windows.get(0).getStartTime().getHourOfDay());
        assertEquals(6, windows.get(0).getEndTime().getHourOfDay());
    }

    @Test
    public void aSnoozeIsActiveUntilTurnedOffAndTurningOffWithoutOneIsNoError() throws Exception {
        // Turning off before any snooze exists must still answer saved, which the first entry of
        // the final check confirms.
        presenter.turnOff();
        awaitAnswers(1);

        DateTime now = DateTime.now();
        // A snooze from now until two hours later.
        presenter.saveDnd(now, now.plusHours(2));
        awaitAnswers(2);
        assertNotNull(account().activeSnooze());

        presenter.turnOff();
        awaitAnswers(3);

        assertEquals("[saved, saved, saved]", heard.toString());
        // After turning off, the snooze is still on the account but inactive, and snooze entries
        // remain listed.
        assertFalse(account().activeSnooze().isActive());
        assertFalse(windows(account(), true).isEmpty());
    }
}
