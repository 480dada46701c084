/*
 * Checks SaveDndPresenter's on/off switch and time-zone save against a StubServer. The class
 * starts the server and publishes its URL. setUp logs in and syncs the account before attaching a
 * view stub that records one word per callback. The test fires two saves back to back, waits for
 * two answers, and then reads the account after a fresh sync to see both changes.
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
 * J42 quiet time: do not disturb on and off and the time zone, saved through SaveDndPresenter to
 * the stand-in server; the view hears one answer per save. (The daily window and the snooze wait
 * for the facade to store the account's do-not-disturb entries.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FacadeTestApp.class)
public class SaveDndPresenterTest {
    private static StubServer server;
    private SyncManager syncManager;
    private SaveDndPresenter presenter;
    /**
     * One entry per view callback, in arrival order.
     */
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
     * Syncs again so the account carries the saved values, then reads getCurrentAccount on the io
     * scheduler, waiting at most 10 seconds.
     */
    private Account account() {
        syncManager.syncAccountFlow().timeout(10, TimeUnit.SECONDS).blockingFirst();
        return Single.fromCallable((Callable<Account>) syncManager::getCurrentAccount).subscribeOn(Schedulers.io()).timeout(10, TimeUnit.SECONDS).blockingGet();
    }

    @Test
    public void turningDoNotDisturbOnAndChoosingATimeZoneUpdateTheAccount() throws Exception {
        presenter.setDndEnabled(true);
        // Issued without waiting for the first save to answer, so the two requests can overlap;
        // the test still needs one answer for each.
        presenter.saveTimeZone("Europe/Lisbon");
        awaitAnswers(2);

        Account account = account();
        // Two entries of saved and no error entry: each save was answered once, with success.
        assertEquals("[saved, saved]", heard.toString());
        assertTrue(account.getDoNotDisturbEnabled());
        // The zone id comes back exactly as it was passed to saveTimeZone.
        assertEquals("Europe/Lisbon", account.getTimezone());
    }
}
