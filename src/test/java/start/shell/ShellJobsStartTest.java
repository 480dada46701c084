package start.shell;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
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

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.biometric.BiometricProtectDeviceFragment;
import app.fragment.SettingsFragment;
import app.groups.GroupsFragment;
import app.navigation.host.NavigationHostFragment;
import app.navigation.host.NavigationHostFragmentAction;
import app.pridelix.FullScreenNoticeFragment;
import inbox.InboxFragment;
import navigation.GroupsAction;
import start.AppStart;
import stubserver.StubServer;

/** J3, J15, J16, J17, J18: the main shell's jobs, each from the program's start against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ShellJobsStartTest {
    private static StubServer server;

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

    /** J16: while the server is down for maintenance the app covers its screens with the notice. */
    @Test
    public void maintenanceShowsTheFullScreenNotice() {
        logIn("cara@example.com", "password3");
        MainActivity main = AppStart.launch().get();

        server.setMaintenance(true);
        try {
            main.findViewById(R.id.action_inbox).performClick();
            assertTrue("maintenance notice", AppStart.until(() -> shown(main, FullScreenNoticeFragment.TAG)));
        } finally {
            server.setMaintenance(false);
        }
    }

    /** J17: with the biometric lock on, opening the app shows the lock screen over it. */
    @Test
    public void biometricLockCoversTheApp() {
        BlinkApplication app = logIn("dan@example.com", "password4");
        app.syncManager.setBiometricsEnrolled(true);

        MainActivity main = AppStart.launch().get();

        assertTrue("lock screen", AppStart.until(() -> {
            Fragment lock = main.getSupportFragmentManager().findFragmentByTag(BiometricProtectDeviceFragment.companion.getTag());
            return lock != null && lock.isResumed();
        }));
    }

    /** J18: text shared from another app is sent to the chat the user picks, and the inbox opens. */
    @Test
    public void sharedTextIsSentToThePickedChat() throws Exception {
        BlinkApplication app = logIn("anna@example.com", "password1");
        AppStart.launch();
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "Shared from elsewhere");

        ShareMessageActivity share = Robolectric.buildActivity(ShareMessageActivity.class, send).setup().get();
        String name = ShareMessageFragment.COMPANION.getFragmentName();
        assertTrue("chat picker", AppStart.until(() -> shown(share, name)
                && filledList(share.getSupportFragmentManager().findFragmentByTag(name).getView()) != null));
        ShareMessageFragment picker = (ShareMessageFragment) share.getSupportFragmentManager().findFragmentByTag(name);
        filledList(picker.getView()).getChildAt(0).performClick();
        assertTrue("a chat picked", AppStart.until(() -> !picker.getPresenter().getItems().isEmpty()));
        String chat = picker.getPresenter().getItems().get(0).getId();
        picker.getBinding().appBar.rightButton.performClick();

        assertTrue("inbox opened", AppStart.until(() -> AppStart.startedActivities(share).contains(MainActivity.class.getName())));
        assertTrue(serverGet("conversation/" + chat + "/messages", token(app)).contains("Shared from elsewhere"));
    }
}
