package start.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static start.AppStart.holds;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.widget.TextView;

import android.content.Intent;
import android.hardware.biometrics.BiometricManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.welleno.android.BlinkApplication;
import com.welleno.android.calderstewart.R;
import com.welleno.android.ui.login.WelcomeActivity;
import com.welleno.android.ui.main.MainActivity;
import com.welleno.android.ui.share.ShareMessageActivity;
import com.welleno.android.ui.share.ShareMessageFragment;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.joda.time.DateTimeUtils;

import app.biometric.BiometricProtectDeviceFragment;
import app.fragment.SettingsFragment;
import app.groups.GroupsFragment;
import app.navigation.host.NavigationHostFragment;
import app.navigation.host.NavigationHostFragmentAction;
import app.picker3.PickerListAdapter;
import app.pridelix.FullScreenNoticeFragment;
import app.pridelix.NoticeFragment;
import com.welleno.android.core.data.model.ui.FullScreenNoticeAction;
import inbox.InboxFragment;
import navigation.GroupsAction;
import start.AppStart;
import stubserver.StubServer;

/** J3, J15, J16, J17, J18: the main shell's jobs, each from the program's start against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ShellJobsStartTest {
    private static StubServer server;

    @After
    public void settleTextWork() {
        AppStart.settleTextWork();
    }

    @BeforeClass
    public static void startServer() throws IOException {
        server = AppStart.server();
    }

    private static BlinkApplication logIn(String email, String password) {
        BlinkApplication app = ApplicationProvider.getApplicationContext();
        List<Object> answers = new ArrayList<>();
        app.syncManager.loginWithPassword(email, password).subscribe(answers::add, answers::add);
        assertTrue("logged in", AppStart.until(() -> !answers.isEmpty()));
        assertFalse(String.valueOf(answers.get(0)), answers.get(0) instanceof Throwable);
        return app;
    }

    /** The app's access token, read off the main thread as the app reads it. */
    private static String token(BlinkApplication app) throws Exception {
        return java.util.concurrent.Executors.newSingleThreadExecutor().submit(app.syncManager::getAccessToken)
                .get(10, java.util.concurrent.TimeUnit.SECONDS);
    }

    private static boolean shown(FragmentActivity activity, String tag) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
        return fragment != null && fragment.isResumed() && fragment.getView() != null;
    }

    /** The stand-in server's answer to a GET with this access token: status, then body. */
    private static String serverGet(String path, String token) throws IOException {
        HttpURLConnection http = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        http.setRequestProperty("Authorization", "Bearer " + token);
        int status = http.getResponseCode();
        try (InputStream in = status < 400 ? http.getInputStream() : http.getErrorStream()) {
            return status + " " + (in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** The settings tab's row, once the tab shows it. */
    private static View settingsRow(MainActivity main, int row) {
        main.findViewById(R.id.action_settings).performClick();
        assertTrue("settings tab", AppStart.until(() -> shown(main, SettingsFragment.TAG)));
        return main.getSupportFragmentManager().findFragmentByTag(SettingsFragment.TAG).getView().findViewById(row);
    }

    /** Whether the dialog on top shows this title. */
    private static boolean dialogShows(String title) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && holds(dialog.getWindow().getDecorView(), title);
    }


    private static RecyclerView filledList(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getChildCount() > 0) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = filledList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** J15: the Chats tab opens the inbox, a NavigationAction on the bus opens its screen, a navigation host hosts one. */
    @Test
    public void tabsAndNavigationActionsOpenTheirScreens() {
        BlinkApplication app = logIn("anna@example.com", "password1");
        MainActivity main = AppStart.launch().get();

        main.findViewById(R.id.action_inbox).performClick();
        assertTrue("inbox tab", AppStart.until(() -> shown(main, InboxFragment.FRAGMENT_NAME)));

        app.eventBus.post(GroupsAction.INSTANCE);
        assertTrue("teams screen", AppStart.until(() -> shown(main, GroupsFragment.companion.getTag())));

        app.eventBus.post(new NavigationHostFragmentAction(SettingsFragment.newInstance(true), SettingsFragment.TAG));
        assertTrue("hosted screen", AppStart.until(() -> shown(main, NavigationHostFragment.tagFor(SettingsFragment.TAG))
                && main.getSupportFragmentManager().findFragmentByTag(NavigationHostFragment.tagFor(SettingsFragment.TAG))
                        .getChildFragmentManager().findFragmentByTag(SettingsFragment.TAG) != null));
    }

    /** J3: logging out from the settings tab ends the session on the server and returns to the welcome screen. */
    @Test
    public void logoutFromSettingsEndsTheSession() throws Exception {
        BlinkApplication app = logIn("ben@example.com", "password2");
        String token = token(app);
        MainActivity main = AppStart.launch().get();

        main.findViewById(R.id.action_settings).performClick();
        assertTrue("settings tab", AppStart.until(() -> shown(main, SettingsFragment.TAG)));
        main.getSupportFragmentManager().findFragmentByTag(SettingsFragment.TAG).getView().findViewById(R.id.logout).performClick();

        assertTrue("session ended", AppStart.until(() -> !app.syncManager.isLoggedIn()));
        List<String> started = new ArrayList<>();
        assertTrue("welcome screen", AppStart.until(() -> {
            started.addAll(AppStart.startedActivities(main));
            return started.contains(WelcomeActivity.class.getName());
        }));
        assertTrue(serverGet("account", token).startsWith("401"));
    }

    /**
     * J3: an account whose organisation lets it set kiosk mode switches it on in the settings; at once the
     * bottom bar trades Settings for Log out, and after the organisation's idle time (120 s in the seed)
     * the app asks whether the user is still there and, when the count reaches 0, ends the session. The
     * idle minutes and the count's seconds are fast-forwarded.
     */
    @Test
    public void kioskModeLogsAnIdleUserOut() {
        BlinkApplication app = logIn("anna@example.com", "password1");
        ActivityController<MainActivity> launched = AppStart.launch();
        MainActivity settings = launched.get();

        View kiosk = settingsRow(settings, R.id.kiosk_mode).findViewById(R.id.toggle);
        assertTrue("kiosk mode offered", kiosk.isShown());
        kiosk.performClick();
        assertTrue("kiosk layout", AppStart.until(() -> launched.get().findViewById(R.id.action_logout) != null
                && launched.get().findViewById(R.id.action_settings) == null));
        MainActivity main = launched.get();

        TestScheduler seconds = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> seconds);
        try {
            DateTimeUtils.setCurrentMillisOffset(125_000);
            assertTrue("still there?", AppStart.until(() -> dialogShows(main.getString(R.string.kiosk_mode_title))));
            seconds.advanceTimeBy(20, java.util.concurrent.TimeUnit.SECONDS);
        } finally {
            RxJavaPlugins.setComputationSchedulerHandler(null);
            DateTimeUtils.setCurrentMillisSystem();
        }

        assertTrue("session ended", AppStart.until(() -> !app.syncManager.isLoggedIn()));
        List<String> started = new ArrayList<>();
        assertTrue("welcome screen", AppStart.until(() -> {
            started.addAll(AppStart.startedActivities(main));
            return started.contains(WelcomeActivity.class.getName());
        }));
    }

    /**
     * J3: once kiosk mode is switched on, the settings screen stays, with Home checked in a bar that has no
     * Settings; a tap on Home shows the feed.
     */
    @Test
    public void homeShowsTheFeedOnceKioskModeIsOn() {
        logIn("anna@example.com", "password1");
        ActivityController<MainActivity> launched = AppStart.launch();
        MainActivity settings = launched.get();
        settingsRow(settings, R.id.kiosk_mode).findViewById(R.id.toggle).performClick();
        assertTrue("kiosk layout", AppStart.until(() -> launched.get() != settings && launched.get().findViewById(R.id.action_logout) != null));
        MainActivity main = launched.get();

        AppStart.touch(main, main.findViewById(R.id.action_home));
        assertTrue("the feed", AppStart.until(() -> shown(main, app.feed3.FeedPagerFragment.TAG)));
    }

    /**
     * J16: while the server is down for maintenance the app covers its screens with the notice; back closes
     * the app, and once the service is back it opens again without the closed notice reacting to its replies.
     */
    @Test
    public void maintenanceShowsTheFullScreenNotice() {
        BlinkApplication app = logIn("cara@example.com", "password3");
        ActivityController<MainActivity> controller = AppStart.launch();
        MainActivity main = controller.get();
        List<Throwable> errors = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(errors::add);

        server.setMaintenance(true);
        try {
            main.findViewById(R.id.action_inbox).performClick();
            assertTrue("maintenance notice", AppStart.until(() -> shown(main, FullScreenNoticeFragment.TAG)));
            main.onBackPressed();
            assertTrue("back closes the app", main.isFinishing());
            controller.pause().stop().destroy();
            server.setMaintenance(false);

            List<Object> hides = new ArrayList<>();
            app.eventBus.ofType(FullScreenNoticeAction.Hide.class).observeOn(AndroidSchedulers.mainThread()).subscribe(hides::add);
            AppStart.launch();
            assertTrue("replies again", AppStart.until(() -> !hides.isEmpty()));
            assertTrue(String.valueOf(errors), errors.isEmpty());
        } finally {
            server.setMaintenance(false);
            RxJavaPlugins.setErrorHandler(null);
        }
    }

    /** J16: below the organisation's minimum version the upgrade notice shows without a bar to leave it by; Upgrade opens the store. */
    @Test
    public void anOutdatedVersionMustUpgrade() {
        server.setClientVersions(99_999, 99_999);
        try {
            logIn("cara@example.com", "password3");
            MainActivity main = AppStart.launch().get();
            assertTrue("upgrade notice", AppStart.until(() -> shown(main, NoticeFragment.TAG)));
            View notice = main.getSupportFragmentManager().findFragmentByTag(NoticeFragment.TAG).getView();
            assertFalse("no bar to leave by", notice.findViewById(R.ViewIds.toolbar).isShown());
            AppStart.touch(main, notice.findViewById(R.ViewIds.upgrade_button));
            assertTrue("the store", AppStart.until(() -> AppStart.startedActivities(main).stream().anyMatch(it -> it.contains("market:"))));
        } finally {
            server.setClientVersions(1, 1);
        }
    }

    /** J16: an account whose organisation gives it none of the feed permissions is told that it is restricted. */
    @Test
    public void aRestrictedAccountIsToldSo() {
        logIn("ivy@example.com", "password9");
        MainActivity main = AppStart.launch().get();

        assertTrue("restricted dialog", AppStart.until(() -> dialogShows(main.getString(R.string.account_restricted_dialog_title))));
    }

    /**
     * J17: with the biometric lock switched on in the settings, coming back to the app more than ten minutes
     * later shows the lock screen over it (the minutes are fast-forwarded).
     */
    @Test
    public void biometricLockCoversTheApp() {
        logIn("dan@example.com", "password4");
        Context context = ApplicationProvider.getApplicationContext();
        shadowOf(context.getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);
        ActivityController<MainActivity> launched = AppStart.launch();
        MainActivity main = launched.get();

        View biometrics = settingsRow(main, R.id.biometrics).findViewById(R.id.toggle);
        assertTrue("biometric lock offered", biometrics.isShown());
        biometrics.performClick();
        launched.pause();
        DateTimeUtils.setCurrentMillisOffset(11 * 60_000);
        try {
            launched.resume();
            assertTrue("lock screen", AppStart.until(() -> {
                Fragment lock = main.getSupportFragmentManager().findFragmentByTag(BiometricProtectDeviceFragment.companion.getTag());
                return lock != null && lock.isResumed();
            }));
        } finally {
            DateTimeUtils.setCurrentMillisSystem();
        }
    }

    /** The lock screen over the app after ten minutes away with the lock on (the clock stays fast-forwarded). */
    private static BiometricProtectDeviceFragment lockScreen(ActivityController<MainActivity> launched) {
        MainActivity main = launched.get();
        settingsRow(main, R.id.biometrics).findViewById(R.id.toggle).performClick();
        launched.pause();
        DateTimeUtils.setCurrentMillisOffset(11 * 60_000);
        launched.resume();
        String tag = BiometricProtectDeviceFragment.companion.getTag();
        assertTrue("lock screen", AppStart.until(() -> shown(main, tag)));
        return (BiometricProtectDeviceFragment) main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** J17: back on the lock screen leaves the app, the second press too; neither takes the lock away. */
    @Test
    public void backTwiceOnTheLockScreenKeepsTheLock() {
        logIn("dan@example.com", "password4");
        Context context = ApplicationProvider.getApplicationContext();
        shadowOf(context.getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);
        ActivityController<MainActivity> launched = AppStart.launch();
        try {
            Dialog lock = lockScreen(launched).getDialog();
            lock.onBackPressed();
            lock.onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue("app left", launched.get().isFinishing());
            assertTrue("lock kept", lock.isShowing());
        } finally {
            DateTimeUtils.setCurrentMillisSystem();
        }
    }

    /** J17: a finger not recognised leaves the lock screen waiting for another try; the right one then opens the app. */
    @Test
    public void aWrongFingerLeavesTheLockWaiting() {
        logIn("dan@example.com", "password4");
        Context context = ApplicationProvider.getApplicationContext();
        shadowOf(context.getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);
        ((ShadowBiometricManager) Shadow.extract(context.getSystemService(BiometricManager.class))).setCanAuthenticate(true);
        ActivityController<MainActivity> launched = AppStart.launch();
        MainActivity main = launched.get();
        try {
            BiometricProtectDeviceFragment lock = lockScreen(launched);
            assertTrue("prompt", AppStart.until(() -> ShadowBiometricPrompt.getCurrentPrompt() != null));
            ShadowBiometricPrompt.failCurrentSessionOnce();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse("no failure shown", holds(lock.getView(), main.getString(R.string.biometric_primary_button_complete)));
            ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
            assertTrue("app open", AppStart.until(() -> main.getSupportFragmentManager()
                    .findFragmentByTag(BiometricProtectDeviceFragment.companion.getTag()) == null));
        } finally {
            DateTimeUtils.setCurrentMillisSystem();
        }
    }

    /**
     * J18: text shared from another app is sent to the chats the user picks, and the inbox opens. The picker
     * lists each chat once, also after reaching its end has asked for more (cara has three chats).
     */
    @Test
    public void sharedTextIsSentToThePickedChat() throws Exception {
        BlinkApplication app = logIn("cara@example.com", "password3");
        AppStart.launch();
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "Shared from elsewhere");

        ShareMessageActivity share = Robolectric.buildActivity(ShareMessageActivity.class, send).setup().get();
        String name = ShareMessageFragment.COMPANION.getFragmentName();
        assertTrue("chat picker", AppStart.until(() -> shown(share, name)
                && filledList(share.getSupportFragmentManager().findFragmentByTag(name).getView()) != null));
        ShareMessageFragment picker = (ShareMessageFragment) share.getSupportFragmentManager().findFragmentByTag(name);
        long settled = System.currentTimeMillis() + 1000;
        AppStart.until(() -> System.currentTimeMillis() > settled);
        List<Long> listed = new ArrayList<>();
        RecyclerView chats = filledList(picker.getView());
        ((PickerListAdapter) chats.getAdapter()).getItems().forEach(item -> listed.add(item.diffId()));
        assertEquals("each chat once", new java.util.HashSet<>(listed).size(), listed.size());
        AppStart.touch(share, chats.getChildAt(0));
        assertTrue("a chat picked, its chip shown", AppStart.until(() -> picker.getBinding().chipRecycler.getChildCount() == 1));
        AppStart.touch(share, chats.getChildAt(1));
        assertTrue("a second one picked, each with its chip", AppStart.until(() -> picker.getPresenter().getItems().size() == 2
                && picker.getBinding().chipRecycler.getChildCount() == 2));
        String chat = picker.getPresenter().getItems().get(0).getId();
        picker.getBinding().appBar.rightButton.performClick();

        assertTrue("inbox opened", AppStart.until(() -> AppStart.startedActivities(share).contains(MainActivity.class.getName())));
        String token = token(app);
        assertTrue("the server holds the message", AppStart.until(() -> {
            try {
                return serverGet("conversation/" + chat + "/messages", token).contains("Shared from elsewhere");
            } catch (IOException e) {
                return false;
            }
        }));
    }
}
