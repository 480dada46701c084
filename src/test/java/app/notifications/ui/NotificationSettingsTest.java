/*
 * Logs the seeded user in against a StubServer, then drives NotificationSettingsPresenter with a
 * view that only counts save confirmations. The test asks for the "hourly" volume and pumps the
 * Robolectric main looper until the view hears a save or ten seconds pass. It then reads the
 * account back from the server to check the stored default volume. The server address reaches the
 * app through a system property that is set before the tests and cleared after them.
 */
package app.notifications.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.welleno.android.core.data.model.entity.account.Account;
import com.welleno.android.core.data.model.remote.account.AccountResource;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import app.sync.ConfigManager;
import app.sync.FacadeTestApp;
import app.sync.SyncManager;
import stubserver.StubServer;

/**
 * J48 notification settings: saving "mentions only" sends the hourly volume to the stand-in
 * server and tells the screen, which then closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FacadeTestApp.class)
public class NotificationSettingsTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("javax.net.ssl.trustStoreType", "JKS");
        server = StubServer.start(0);
        // The facade finds the server through this property, so it is set here, before any test
        // builds the application's graph.
        System.setProperty(ConfigManager.SERVER_SETTING, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty(ConfigManager.SERVER_SETTING);
        server.stop();
    }

    @Test
    public void savingMentionsOnlyStoresTheHourlyVolumeAndTellsTheScreen() throws Exception {
        // graph() builds the object graph on first use and returns the same SyncManager after
        // that.
        SyncManager syncManager = ((FacadeTestApp) RuntimeEnvironment.getApplication()).graph().syncManager;
        // Blocking on the login's first answer, for at most ten seconds, makes sure the session
        // exists before the presenter sends anything.
        syncManager.loginWithPassword("anna@example.com", "password1").timeout(10, TimeUnit.SECONDS).blockingFirst();
        NotificationSettingsPresenter presenter = new NotificationSettingsPresenter(syncManager);
        AtomicInteger saved = new AtomicInteger();
        presenter.attachView(new RecordingView(saved));

        presenter.updateVolume("hourly");
        // The save reports back asynchronously, and Robolectric runs main-looper work only when it
        // is idled. The loop idles the looper every 20 ms and stops at the first confirmation or
        // after ten seconds.
        long end = System.currentTimeMillis() + 10_000;
        while (saved.get() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        // A timeout leaves the count at 0 and fails here rather than in the loop; a count of 2
        // would mean the save was reported twice.
        assertEquals(1, saved.get());
        AccountResource onServer = syncManager.getAuthenticatedService().getAccount()
                .timeout(10, TimeUnit.SECONDS).blockingFirst().getData();
        // getDefaultVolume is an optional; orNull gives null when the server stored no volume,
        // which fails the comparison.
        assertEquals("hourly", onServer.getDefaultVolume().orNull());
    }

    /** The screen's side of the presenter, counting the save confirmations. */
    private static final class RecordingView implements NotificationSettingsView {
        /**
         * Shared with the test method, which polls it in its wait loop, so the counter is atomic.
         */
        private final AtomicInteger saved;

        RecordingView(AtomicInteger saved) {
            this.saved = saved;
        }

        @Override
        public void onSaveSuccess() {
            saved.incrementAndGet();
        }

        @Override
        public void onError(Throwable throwable) {
        }

        @Override
        public void showAccount(Account account) {
        }

        @Override
        public void showError15(Throwable error) {
        }
    }
}
