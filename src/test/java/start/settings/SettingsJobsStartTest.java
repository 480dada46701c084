package start.settings;

import static start.AppStart.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkQuery;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonParser;
import com.welleno.android.BlinkApplication;
import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.base.HelpAction;
import com.welleno.android.core.notification.FcmMessagingService;
import com.welleno.android.core.notification.NotificationActionService;
import com.welleno.android.ui.main.MainActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import app.contentlanguage.ContentLanguageFragment;
import app.feed.conversation.FeedEventDetailFragment;
import app.feed3.FeedPagerFragment;
import app.fragment.SettingsFragment;
import app.notifications.DefaultNavigationAction;
import app.notifications.NotificationFragment;
import app.notifications.ui.NotificationSettingsFragment;
import app.pridelix.FullScreenNoticeFragment;
import app.ui.language.TranslationFragment;
import app.util.ContextUtilsKt;
import app.webview.WebViewFragment;
import linkedaccounts.LinkedAccountsFragment;
import navigation.LinkedAccountsAction;
import notificationintents.NotificationIntentFactory;
import start.AppStart;
import stubserver.StubServer;

/**
 * J47-J50, J52-J54 (notification centre, notification settings, account settings and linked accounts,
 * language, push, workers, sync), each from the program's start against the stand-in server. The app is
 * opened on its Settings tab (the launcher intent with the tab extra a notification tap sends).
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsStartTest {
    private static StubServer server;
    private BlinkApplication application;

    @After
    public void settleTextWork() {
        AppStart.settleTextWork();
    }

    @BeforeClass
    public static void startServer() throws IOException {
        server = AppStart.server();
    }

    @Before
    public void logIn() {
        application = ApplicationProvider.getApplicationContext();
        List<Object> answers = new ArrayList<>();
        application.syncManager.loginWithPassword("anna@example.com", "password1").subscribe(answers::add, answers::add);
        assertTrue("logged in", AppStart.until(() -> !answers.isEmpty()));
        if (answers.get(0) instanceof Throwable) throw new AssertionError((Throwable) answers.get(0));
    }

    /** J47: the notification centre lists the seeded notifications. */
    @Test
    public void notificationCentreListsNotifications() {
        MainActivity main = launchOnSettings();
        openNotificationCentreAndPull(main);
        assertTrue(AppStart.until(() -> shows(main, "Ben Brown mentioned you in Launch planning")));
    }

    /** J47: a snooze set from the centre's bar shows as the dialog opens again, which stays open so that Off ends it. */
    @Test
    public void theSnoozeDialogShowsTheSnoozeAndOffEndsIt() {
        MainActivity main = launchOnSettings();
        openNotificationCentreAndPull(main);
        tapInSnoozeDialog(main, "One hour");
        assertTrue(AppStart.until(() -> serverGet("account").split("\"start_date\"").length == 3));
        tapInSnoozeDialog(main, "Off"); // opened again, it marks One hour (which saved nothing before)
        assertTrue(AppStart.until(() -> snoozeDialog(main) == null && serverGet("account").split("\"end_date\":\"")[1].compareTo(java.time.Instant.now().plusSeconds(60).toString()) < 0));
        assertEquals(3, serverGet("account").split("\"start_date\"").length);
    }

    private static androidx.fragment.app.DialogFragment snoozeDialog(MainActivity main) {
        Fragment dialog = main.getSupportFragmentManager().findFragmentByTag(snooze.SnoozeDialogFragment.Companion.getTAG());
        return dialog != null && ((androidx.fragment.app.DialogFragment) dialog).getDialog() != null
                && ((androidx.fragment.app.DialogFragment) dialog).getDialog().isShowing() ? (androidx.fragment.app.DialogFragment) dialog : null;
    }

    /** J47: with no tasks, the banner tells of the snooze set in the settings; a finger's tap on it opens the snooze, whose Off ends it. */
    @Test
    public void j47TheSnoozeBannerOpensTheSnooze() throws IOException {
        List<Object> answers = new ArrayList<>();
        application.syncManager.loginWithPassword("ben@example.com", "password2").subscribe(answers::add, answers::add);
        assertTrue(AppStart.until(() -> !answers.isEmpty()));
        call("POST", "folders/80000000-0000-4000-8000-000000000007/mark-read", readToken(), "{}"); // Ben's one task, read as the app marks it
        MainActivity main = launchOnSettings();
        tapInSnoozeDialog(main, onScreen(main, R.id.snooze_notifications), "One hour");
        View banner = fragment(main, SettingsFragment.class).getView().findViewById(R.id.bottom_banner);
        assertTrue(AppStart.until(() -> snoozeDialog(main) == null && banner.getGlobalVisibleRect(new Rect()) && AppStart.holds(banner, "Notifications are snoozed")));
        assertTrue("the list's room below its last row holds the banner", banner.getHeight() <= ((View) banner.getRootView().findViewById(R.id.snooze_notifications).getParent()).getPaddingBottom());

        tapInSnoozeDialog(main, banner.findViewById(R.id.card), "Off"); // the dialog shows the snooze as it opens

        assertTrue(AppStart.until(() -> snoozeDialog(main) == null && !banner.getGlobalVisibleRect(new Rect())
                && serverGet("account").split("\"end_date\":\"")[1].compareTo(java.time.Instant.now().toString()) < 0));
    }

    /** J47: Off tapped in the snooze dialog opened from the settings' row ends the snooze, and the row no longer tells its time left. */
    @Test
    public void j47OffFromTheSnoozeRowClearsItsTimeLeft() {
        List<Object> answers = new ArrayList<>();
        application.syncManager.loginWithPassword("cara@example.com", "password3").subscribe(answers::add, answers::add);
        assertTrue(AppStart.until(() -> !answers.isEmpty())); // Cara, whose snoozes no other test counts
        MainActivity main = launchOnSettings();
        View row = onScreen(main, R.id.snooze_notifications);
        tapInSnoozeDialog(main, row, "One hour");
        assertTrue(AppStart.until(() -> snoozeDialog(main) == null && texts(row, new ArrayList<>()).stream().anyMatch(t -> t.endsWith(" left"))));
        tapInSnoozeDialog(main, row, "Off");
        assertTrue(AppStart.until(() -> snoozeDialog(main) == null && texts(row, new ArrayList<>()).stream().noneMatch(t -> t.endsWith(" left"))));
    }

    /** J47: while do not disturb is on, a finger's tap on the centre's snooze button opens the do-not-disturb settings, not the snooze. */
    @Test
    public void j47TheSnoozeButtonOpensDoNotDisturbWhileItIsOn() throws IOException {
        List<Object> answers = new ArrayList<>();
        application.syncManager.loginWithPassword("cara@example.com", "password3").subscribe(answers::add, answers::add);
        assertTrue(AppStart.until(() -> !answers.isEmpty()));
        java.time.LocalTime now = java.time.LocalTime.now(java.time.ZoneId.of("Europe/London")); // Cara's time zone
        java.time.format.DateTimeFormatter hms = java.time.format.DateTimeFormatter.ofPattern("HH:mm:ss");
        String period = call("POST", "do-not-disturb", readToken(), "{\"start_time\":\"" + now.minusHours(1).format(hms)
                + "\",\"end_time\":\"" + now.plusHours(1).format(hms) + "\",\"repeat\":\"daily\"}");
        String id = JsonParser.parseString(period).getAsJsonObject().getAsJsonObject("data").get("id").getAsString();
        call("PUT", "account", readToken(), "{\"dnd_enabled\":true}");
        try {
            answers.clear();
            application.syncManager.loginWithPassword("cara@example.com", "password3").subscribe(answers::add, answers::add);
            assertTrue(AppStart.until(() -> !answers.isEmpty())); // her account, with the period, as the app signs in
            MainActivity main = launchOnSettings();
            openNotificationCentreAndPull(main);
            assertTrue("the bar shows do not disturb", AppStart.until(() -> main.findViewById(R.id.action_snooze) != null && main.findViewById(R.id.action_snooze).isShown()
                    && shadowOf(((android.widget.ImageView) main.findViewById(R.id.action_snooze).findViewById(R.id.icon)).getDrawable()).getCreatedFromResId() == R.drawable.ic_notifications_off));

            AppStart.touch(main, main.findViewById(R.id.action_snooze));

            assertTrue("the do-not-disturb settings", AppStart.until(() -> fragment(main, app.dnd.DoNotDisturbFragment.class) != null));
            assertTrue("no snooze", snoozeDialog(main) == null);
        } finally {
            call("DELETE", "do-not-disturb/" + id, readToken(), null);
            call("PUT", "account", readToken(), "{\"dnd_enabled\":false}");
        }
    }

    private static void tapInSnoozeDialog(MainActivity main, String choice) {
        tapInSnoozeDialog(main, main.findViewById(R.id.action_snooze), choice);
    }

    /** Taps the view that opens the snooze dialog (the bar's snooze button, the settings' row, the banner), then, once the dialog shows the current snooze, the choice. */
    private static void tapInSnoozeDialog(MainActivity main, View opener, String choice) {
        AppStart.touch(main, opener);
        assertTrue(AppStart.until(() -> snoozeDialog(main) != null));
        android.app.Dialog dialog = snoozeDialog(main).getDialog();
        assertTrue(AppStart.until(() -> "Off".equals(choice) == texts(dialog.getWindow().getDecorView(), new ArrayList<>()).stream().anyMatch(t -> t.contains("remaining"))));
        View window = dialog.getWindow().getDecorView();
        ArrayList<View> found = new ArrayList<>();
        window.findViewsWithText(found, choice, View.FIND_VIEWS_WITH_TEXT);
        int[] at = new int[2];
        found.get(0).getLocationInWindow(at);
        float x = at[0] + found.get(0).getWidth() / 2f, y = at[1] + found.get(0).getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
    }

    /** J48: notification settings: choosing mentions only and saving stores it on the server. */
    @Test
    public void notificationSettingsSaveTheVolume() {
        MainActivity main = launchOnSettings();
        main.findViewById(R.id.notifications).performClick();
        assertTrue(AppStart.until(() -> fragment(main, NotificationSettingsFragment.class) != null));
        View screen = fragment(main, NotificationSettingsFragment.class).getView();
        screen.findViewById(R.id.mentions_only).performClick();
        screen.findViewById(R.id.right_button).performClick();
        assertTrue(AppStart.until(() -> serverGet("account").contains("\"default_volume\":\"hourly\"")));
        // opened again, the screen shows the saved choice
        assertTrue(AppStart.until(() -> fragment(main, NotificationSettingsFragment.class) == null));
        main.findViewById(R.id.notifications).performClick();
        assertTrue(AppStart.until(() -> fragment(main, NotificationSettingsFragment.class) != null && ((CompoundButton) fragment(main,
                NotificationSettingsFragment.class).getView().findViewById(R.id.mentions_only).findViewById(R.id.radio)).isChecked()));
    }

    /** J47: the feed's bell, tapped by a finger, opens the notification centre, which lists the notifications as it opens; a tap opens the post. */
    @Test
    public void theBellOpensTheListedNotificationsPost() {
        MainActivity main = AppStart.launch().get();
        assertTrue(AppStart.until(() -> fragment(main, FeedPagerFragment.class) != null
                && ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_notifications) != null));
        View bell = ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_notifications).getActionView();
        assertTrue(AppStart.until(() -> bell.isShown() && bell.getWidth() > 0));
        AppStart.touch(main, bell); // on its shape and word
        assertTrue(AppStart.until(() -> shows(main, "Dan Diaz commented on a post")));
        row(main, "Dan Diaz commented on a post").performClick();
        assertTrue(AppStart.until(() -> fragment(main, FeedEventDetailFragment.class) != null));
    }

    /** J47: a connection request's notification, tapped by a finger, opens the chat with the person asking. */
    @Test
    public void aConnectionRequestsNotificationOpensTheChatWithThePerson() throws IOException {
        String cara = JsonParser.parseString(call("POST", "oauth/token", null, "{\"grant_type\":\"password\",\"username\":\"cara@example.com\",\"password\":\"password3\"}"))
                .getAsJsonObject().get("access_token").getAsString();
        call("POST", "user/u-a0000000-0000-4000-8000-000000000001/connection", cara, null);
        try {
            MainActivity main = launchOnSettings();
            openNotificationCentreAndPull(main);
            assertTrue(AppStart.until(() -> shows(main, "Cara Clark wants to connect")));
            AppStart.touch(main, row(main, "Cara Clark wants to connect"));
            assertTrue("the chat with Cara", AppStart.until(() -> fragment(main, app.conversation2.ConversationFragment.class) != null
                    && shows(main, "Cara Clark"))); // the chat's title
        } finally {
            call("DELETE", "user/u-a0000000-0000-4000-8000-000000000001/connection", cara, null);
            Object store = field(server, "store");
            synchronized (store) { // Anna's centre holds the seeded notifications only, as the other tests read it
                ((Map<?, List<?>>) field(store, "notifications")).values().forEach(list -> list.removeIf(n -> n.toString().contains("Cara Clark wants to connect")));
            }
        }
    }

    /** J47: with the notification centre open and longer than the screen, a notification from the long poll shows at its top. */
    @Test
    public void aPolledNotificationShowsAtTheTopOfTheOpenCentre() throws IOException {
        List<Object> answers = new ArrayList<>();
        application.syncManager.loginWithPassword("dan@example.com", "password4").subscribe(answers::add, answers::add);
        assertTrue(AppStart.until(() -> !answers.isEmpty()));
        MainActivity main = launchOnSettings();
        application.eventBus.post(DefaultNavigationAction.INSTANCE);
        assertTrue(AppStart.until(() -> fragment(main, NotificationFragment.class) != null));
        for (String from : new String[]{"ben", "ben", "ben", "cara"}) {
            mentionDan(from);
        }
        assertTrue(AppStart.until(() -> shows(main, "Cara Clark mentioned you")));
    }

    /** The user (ben, cara) mentions Dan in Launch planning, which notifies Dan. */
    private static void mentionDan(String user) throws IOException {
        String token = JsonParser.parseString(call("POST", "oauth/token", null, "{\"grant_type\":\"password\",\"username\":\"" + user
                + "@example.com\",\"password\":\"password" + ("ben".equals(user) ? 2 : 3) + "\"}")).getAsJsonObject().get("access_token").getAsString();
        call("POST", "conversation/c-20000000-0000-4000-8000-000000000002/messages", token, "{\"message\":\"u-d0000000-0000-4000-8000-000000000004\"}");
    }

    /** J49: revoking the linked Drive account removes it on the server; adding Drive again links it through its sign-in page. */
    @Test
    public void linkedAccountsRevokeAndAdd() throws IOException {
        MainActivity main = launchOnSettings();
        main.findViewById(R.id.integrations).performClick();
        assertTrue(AppStart.until(() -> scrolledTo(main, "Drive Connector", R.ViewIds.revoke) != null));
        rowButton(main, "Drive Connector", R.ViewIds.revoke).performClick();
        assertTrue(AppStart.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog));
        AlertDialog revoke = (AlertDialog) ShadowDialog.getLatestDialog();
        revoke.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppStart.until(() -> !serverGet("linked-account").contains("93200000-0000-4000-8000-000000000001")));

        AppStart.startedActivities(main);
        assertTrue(AppStart.until(() -> scrolledTo(main, "Drive Connector", R.id.add) != null));
        rowButton(main, "Drive Connector", R.id.add).performClick();
        assertTrue(AppStart.until(() -> ShadowDialog.getLatestDialog() != revoke && ShadowDialog.getLatestDialog().isShowing()));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent[] browser = new Intent[1];
        assertTrue(AppStart.until(() -> (browser[0] = AppStart.nextStarted(main)) != null));
        // the service's sign-in page, opened in the browser, links the account
        call("GET", browser[0].getDataString().substring(server.baseUrl().length()), null, null);
        assertTrue(AppStart.until(() -> serverGet("linked-account").contains("\"key\":\"drive\"")));
    }

    /** J49: a connected service (Calendar) is listed under Connected only, not offered again to add. */
    @Test
    public void linkedAccountsOfferOnlyServicesNotConnected() {
        MainActivity main = launchOnSettings();
        main.findViewById(R.id.integrations).performClick();
        assertTrue(AppStart.until(() -> fragment(main, LinkedAccountsFragment.class) != null));
        RecyclerView list = fragment(main, LinkedAccountsFragment.class).getView().findViewById(R.ViewIds.item_list);
        assertTrue("Calendar is connected", AppStart.until(() -> inList(main, list, "Calendar Connector", R.ViewIds.revoke)));
        assertFalse("the server offers it no more", serverGet("linked-account-services").contains("Calendar Connector"));
        assertFalse("nor does the screen", inList(main, list, "Calendar Connector", R.id.add));
    }

    /** J49: the Calendar account needs signing in again: its row offers Re-authorise on the error fill, not the notify fill. */
    @Test
    public void linkedAccountsShowTheReauthorisationOnTheErrorFill() {
        MainActivity main = launchOnSettings();
        main.findViewById(R.id.integrations).performClick();
        assertTrue(AppStart.until(() -> scrolledTo(main, "Calendar Connector", R.ViewIds.re_authorise) != null));
        View top = rowButton(main, "Calendar Connector", R.ViewIds.top_container);
        assertEquals(0xFFFDE3E3, ((GradientDrawable) top.getBackground()).getColor().getDefaultColor());
    }

    /** Whether a row of the list, scrolled into sight, shows the text and the view of that id. */
    private static boolean inList(MainActivity main, RecyclerView list, String text, int id) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            if (rowButton(main, text, id) != null) {
                return true;
            }
        }
        return false;
    }

    /** J49: adding the Google service signs in with Google; the account Google answers with is linked on the server. */
    @Test
    public void linkedAccountsLinkGoogle() throws Exception {
        shadowOf(AccountManager.get(ApplicationProvider.getApplicationContext())).addAccount(new Account("anna@example.com", "com.google"));
        MainActivity main = launchOnSettings();
        main.findViewById(R.id.integrations).performClick();
        assertTrue(AppStart.until(() -> scrolledTo(main, "Google", R.id.add) != null));
        rowButton(main, "Google", R.id.add).performClick();
        assertTrue(AppStart.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowActivity.IntentForResult[] signIn = new ShadowActivity.IntentForResult[1];
        assertTrue(AppStart.until(() -> {
            for (ShadowActivity.IntentForResult next; (next = shadowOf(main).getNextStartedActivityForResult()) != null; ) {
                if (new ComponentName(main, GoogleSignIn.SignInActivity.class).equals(next.intent.getComponent())) {
                    signIn[0] = next;
                }
            }
            return signIn[0] != null;
        }));
        // Google's sign-in (its stand-in, stubs/lib) signs in the device's Google account
        Activity google = Robolectric.buildActivity(GoogleSignIn.SignInActivity.class, new Intent(signIn[0].intent)).setup().get();
        shadowOf(main).receiveResult(signIn[0].intent, shadowOf(google).getResultCode(), shadowOf(google).getResultIntent());
        assertTrue(AppStart.until(() -> serverGet("linked-account").contains("\"key\":\"google\"")));
    }

    /**
     * J49: Privacy and data opens the privacy article in the browser (in kiosk mode in the app's web view);
     * Rate us opens the app's page in the store. The rows are reached by scrolling the settings list.
     * The account's name in the header opens the accounts list.
     */
    @Test
    public void privacyAndRateUsOpenTheirPages() {
        ActivityController<MainActivity> launched = AppStart.launch();
        MainActivity main = launched.get();
        main.findViewById(R.id.action_settings).performClick();
        assertTrue(AppStart.until(() -> fragment(main, SettingsFragment.class) != null && shows(main, "Anna Adams")));
        main.findViewById(R.id.collapsing_app_bar_subtitle).performClick();
        assertTrue(AppStart.until(() -> fragment(main, accounts.AccountsFragment.class) != null
                && AppStart.holds(fragment(main, accounts.AccountsFragment.class).getView(), "Anna Adams")));
        main.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(AppStart.until(() -> fragment(main, accounts.AccountsFragment.class) == null));
        onScreen(main, R.id.privacy_and_data).performClick();
        assertTrue(AppStart.until(() -> HelpAction.Privacy.INSTANCE.getUrl().equals(dataOfNextStarted(main))));
        onScreen(main, R.id.rate_us).performClick();
        assertTrue(AppStart.until(() -> ("market://details?id=" + main.getPackageName()).equals(dataOfNextStarted(main))));

        onScreen(main, R.id.kiosk_mode).findViewById(R.id.toggle).performClick();
        assertTrue(AppStart.until(() -> launched.get() != main && fragment(launched.get(), SettingsFragment.class) != null));
        MainActivity kiosk = launched.get();
        onScreen(kiosk, R.id.privacy_and_data).performClick();
        assertTrue(AppStart.until(() -> fragment(kiosk, WebViewFragment.class) != null));
    }

    /** J49: the dark mode switch stores the night mode; the app's screens come back in it, the switch on, and the feed shows. */
    @Test
    public void darkModeSwitchShowsTheAppAtNight() {
        Intent intent = new Intent(application, MainActivity.class).putExtra(NotificationIntentFactory.EXTRA_TAB, R.id.action_settings);
        ActivityController<MainActivity> launched = Robolectric.buildActivity(MainActivity.class, intent).setup();
        MainActivity day = launched.get();
        assertTrue(AppStart.until(() -> fragment(day, SettingsFragment.class) != null));
        onlyThisActivityLives(day);
        onScreen(day, R.id.dark_mode).findViewById(R.id.toggle).performClick();
        assertTrue(AppStart.until(() -> launched.get() != day && fragment(launched.get(), SettingsFragment.class) != null
                && fragment(launched.get(), SettingsFragment.class).isResumed()));
        MainActivity night = launched.get();
        assertTrue(ContextUtilsKt.isNightMode(night));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, application.syncManager.getNightMode());
        assertTrue(((android.widget.Checkable) night.findViewById(R.id.dark_mode).findViewById(R.id.toggle)).isChecked());
        // the feed's cards at night
        night.findViewById(R.id.action_home).performClick();
        assertTrue(AppStart.until(() -> shows(night, "Please read and acknowledge the updated holiday policy in the handbook.")));
    }

    /** J50: the language entry opens the translation settings; app language opens the system's locale settings; a content language is chosen. */
    @Test
    public void languageSettingsOpenTheLocaleSettings() {
        MainActivity main = launchOnSettings();
        main.findViewById(R.id.language_settings).performClick();
        assertTrue(AppStart.until(() -> fragment(main, TranslationFragment.class) != null));
        fragment(main, TranslationFragment.class).getView().findViewById(R.id.app_language).performClick();
        assertEquals(android.provider.Settings.ACTION_LOCALE_SETTINGS, AppStart.nextStarted(main).getAction());

        // the content language: a finger tap on Spanish, the list's last row, chooses it while the tasks banner shows below the list
        fragment(main, TranslationFragment.class).getView().findViewById(R.id.content_language).performClick();
        assertTrue(AppStart.until(() -> scrolledTo(main, "Español", View.NO_ID) != null
                && fragment(main, ContentLanguageFragment.class).getView().findViewById(R.id.bottom_banner).isShown()));
        AppStart.touch(main, rowButton(main, "Español", View.NO_ID));
        assertTrue(AppStart.until(() -> fragment(main, TranslationFragment.class) != null
                && AppStart.holds(fragment(main, TranslationFragment.class).getView().findViewById(R.id.content_language), "Spanish")));
    }

    /** J50: the content language search finds a language by its own name: "Deu" typed in the search bar leaves Deutsch alone. */
    @Test
    public void j50TheContentLanguageSearchFindsALanguageByItsOwnName() {
        MainActivity main = launchOnSettings();
        View row = onScreen(main, R.id.language_settings);
        row.requestRectangleOnScreen(new Rect(0, 0, row.getWidth(), 3 * row.getHeight()), true); // scrolled clear of the tasks banner below the list
        shadowOf(Looper.getMainLooper()).idle();
        AppStart.touch(main, row);
        assertTrue(AppStart.until(() -> fragment(main, TranslationFragment.class) != null));
        AppStart.touch(main, fragment(main, TranslationFragment.class).getView().findViewById(R.id.content_language));
        assertTrue(AppStart.until(() -> fragment(main, ContentLanguageFragment.class) != null && rowButton(main, "English", View.NO_ID) != null));

        EditText search = fragment(main, ContentLanguageFragment.class).getView().findViewById(androidx.appcompat.R.id.search_src_text);
        AppStart.touch(main, search);
        for (KeyEvent key : KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents("Deu".toCharArray())) {
            search.dispatchKeyEvent(key);
        }
        assertTrue("Deutsch alone", AppStart.until(() -> rowButton(main, "Deutsch", View.NO_ID) != null && rowButton(main, "English", View.NO_ID) == null));
    }

    /** J52: a chat message push to the app's messaging service, with the app in the background, shows a notification. */
    @Test
    public void aMessagePushShowsANotification() throws Exception {
        AppStart.launch().pause().stop();
        FcmMessagingService service = Robolectric.buildService(FcmMessagingService.class).create().get();
        // FCM hands messages to the service on a background thread
        RemoteMessage push = new RemoteMessage.Builder("app").setData(Map.of("method", "add", "resource", "message",
                "conversation_id", "c-20000000-0000-4000-8000-000000000002", "message_id", "m-push-1",
                "message", "Lunch at noon?", "initiator_id", "u-b0000000-0000-4000-8000-000000000002",
                "initiator_display_name", "Ben Brown", "conversation_subject", "Launch planning")).build();
        onIo(() -> {
            service.onMessageReceived(push);
            return null;
        });
        NotificationManager manager = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(AppStart.until(() -> !shadowOf(manager).getAllNotifications().isEmpty()));

        // its mark-as-read action goes to NotificationActionService, which marks the chat read and clears the notification
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        Intent markRead = null;
        for (Notification.Action action : shown.actions) {
            Intent sent = shadowOf(action.actionIntent).getSavedIntent();
            if (String.valueOf(sent.getExtras()).contains("MARK_AS_READ")) {
                markRead = sent;
            }
        }
        Robolectric.buildIntentService(NotificationActionService.class, markRead).create().startCommand(0, 1);
        assertTrue(AppStart.until(() -> shadowOf(manager).getAllNotifications().isEmpty()));
        assertTrue(AppStart.until(() -> serverGet("conversation/c-20000000-0000-4000-8000-000000000002").contains("\"unread_messages_count\":0")));
    }

    /** J52: a tap on a comment push's notification opens the post of its story, scrolled to the comment. */
    @Test
    public void aCommentPushOpensItsPost() throws Exception {
        AppStart.launch().pause().stop();
        FcmMessagingService service = Robolectric.buildService(FcmMessagingService.class).create().get();
        RemoteMessage push = new RemoteMessage.Builder("app").setData(Map.of("method", "add", "resource", "message", "conversation_id", "c-story",
                "latest_story_event_id", "40000000-0000-4000-8000-000000000005", "message_id", "m-30000000-0000-4000-8000-000000000506",
                "initiator_id", "u-b0000000-0000-4000-8000-000000000002", "description", "Ben Brown commented: Palette received, looks good.")).build();
        onIo(() -> {
            service.onMessageReceived(push);
            return null;
        });
        NotificationManager manager = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(AppStart.until(() -> !shadowOf(manager).getAllNotifications().isEmpty()));

        Intent tapped = shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent).getSavedIntent();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, tapped).setup().get();
        assertTrue(AppStart.until(() -> shows(main, "Design review went great, thanks all!") && shows(main, "Palette received, looks good.")));
    }

    /** J52: a comment push's notification is grouped under a summary flagged as the group's summary (the one that alerts). */
    @Test
    public void aCommentPushIsGroupedUnderItsSummary() throws Exception {
        AppStart.launch().pause().stop();
        FcmMessagingService service = Robolectric.buildService(FcmMessagingService.class).create().get();
        RemoteMessage push = new RemoteMessage.Builder("app").setData(Map.of("method", "add", "resource", "message", "conversation_id", "c-story",
                "latest_story_event_id", "40000000-0000-4000-8000-000000000005", "message_id", "m-30000000-0000-4000-8000-000000000506",
                "initiator_id", "u-b0000000-0000-4000-8000-000000000002", "description", "Ben Brown commented: Palette received, looks good.")).build();
        onIo(() -> {
            service.onMessageReceived(push);
            return null;
        });
        NotificationManager manager = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(AppStart.until(() -> shadowOf(manager).getAllNotifications().size() > 1));

        List<Notification> shown = shadowOf(manager).getAllNotifications();
        Notification summary = shown.stream().filter(n -> (n.flags & Notification.FLAG_GROUP_SUMMARY) != 0).findFirst().orElse(null);
        assertTrue("a group summary", summary != null);
        assertTrue("the comment in its group", shown.stream().allMatch(n -> summary.getGroup().equals(n.getGroup())));
    }

    /** J52: a missed-content push shows its own notification beside its group's summary. */
    @Test
    public void aMissedContentPushShowsItsNotificationBesideTheSummary() throws Exception {
        AppStart.launch().pause().stop();
        FcmMessagingService service = Robolectric.buildService(FcmMessagingService.class).create().get();
        RemoteMessage push = new RemoteMessage.Builder("app").setData(Map.of("method", "missed_content", "resource", "feed",
                "title", "While you were away", "message", "3 new posts in your feed")).build();
        onIo(() -> {
            service.onMessageReceived(push);
            return null;
        });
        NotificationManager manager = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(AppStart.until(() -> !shadowOf(manager).getAllNotifications().isEmpty()));

        List<Notification> shown = shadowOf(manager).getAllNotifications(); // the push's own one is posted before the summary
        assertTrue("a group summary", shown.stream().anyMatch(n -> (n.flags & Notification.FLAG_GROUP_SUMMARY) != 0));
        assertTrue("the missed content itself", shown.stream().anyMatch(n -> (n.flags & Notification.FLAG_GROUP_SUMMARY) == 0
                && "3 new posts in your feed".equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)))));
    }

    /** J53: mark-all-read that fails (maintenance) leaves it to its worker, which marks them read on the server. */
    @Test
    public void markAllReadFallsBackToItsWorker() throws Exception {
        WorkManagerTestInitHelper.initializeTestWorkManager(application,
                new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        MainActivity main = launchOnSettings();
        application.eventBus.post(DefaultNavigationAction.INSTANCE);
        assertTrue(AppStart.until(() -> fragment(main, NotificationFragment.class) != null));
        WorkManager work = WorkManager.getInstance(application);
        server.setMaintenance(true);
        try {
            ((NotificationFragment) fragment(main, NotificationFragment.class)).getPresenter().startSync();
            assertTrue(AppStart.until(() -> !enqueued(work).isEmpty()));
        } finally {
            server.setMaintenance(false);
        }
        for (WorkInfo info : enqueued(work)) {
            WorkManagerTestInitHelper.getTestDriver(application).setAllConstraintsMet(info.getId());
        }
        // Anna's two notifications, one read in the seed: both carry read_at once the worker has run
        assertTrue(AppStart.until(() -> serverGet("notification-centre/events").split("\"read_at\"").length == 3));
    }

    /** J53: a like that meets a server error (maintenance) is left to its worker, which retries until the server takes it. */
    @Test
    public void aLikeDuringMaintenanceReachesTheServerOnRetry() {
        MainActivity main = AppStart.launch().get();
        assertTrue(AppStart.until(() -> shows(main, "Please read and acknowledge the updated holiday policy in the handbook.")));
        String reactions = "feed/events/40000000-0000-4000-8000-000000000001/reactions";
        boolean liked = serverGet(reactions).contains("u-a0000000-0000-4000-8000-000000000001");
        WorkManager work = WorkManager.getInstance(application);
        server.setMaintenance(true);
        try {
            assertTrue(row(main, "Like").performClick());
            assertTrue("tried once, to retry", AppStart.until(() -> enqueued(work).stream().anyMatch(it -> it.getRunAttemptCount() > 0)));
        } finally {
            server.setMaintenance(false);
        }
        assertTrue(AppStart.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // the backoff's wait
            return serverGet(reactions).contains("u-a0000000-0000-4000-8000-000000000001") != liked;
        }));
    }

    /** J54: an expired token is refreshed on a 401; a maintenance reply shows the maintenance notice. */
    @Test
    public void syncRefreshesTheTokenAndShowsMaintenance() throws Exception {
        MainActivity main = launchOnSettings();
        String before = readToken();
        server.expireTokens();
        openNotificationCentreAndPull(main);
        assertTrue(AppStart.until(() -> shows(main, "Ben Brown mentioned you in Launch planning")));
        assertTrue(!before.equals(readToken()));

        server.setMaintenance(true);
        try {
            application.eventBus.post(LinkedAccountsAction.INSTANCE);
            assertTrue(AppStart.until(() -> fragment(main, FullScreenNoticeFragment.class) != null));
        } finally {
            server.setMaintenance(false);
        }
    }

    /**
     * J54: a message sent while the app is in the background shows on return in the chat list, and in the open chat
     * (the archived chat with Cara, which the return's startup does not carry) whether the token expired meanwhile or not.
     */
    @Test
    public void aMessageSentWhileAwayShowsOnReturn() throws Exception {
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class, new Intent(application, MainActivity.class)
                .putExtra(NotificationIntentFactory.EXTRA_TAB, R.id.action_inbox)).setup();
        MainActivity main = app.get();
        assertTrue(AppStart.until(() -> shows(main, "Launch planning") && application.syncManager.isSyncReady()));

        writesWhileAway(app, "ben@example.com", "password2", "c-20000000-0000-4000-8000-000000000002", "Back soon?", false);
        assertTrue(AppStart.until(() -> texts(main.getWindow().getDecorView(), new ArrayList<>()).stream().anyMatch(it -> it.contains("Back soon?"))));

        assertTrue(AppStart.until(() -> {
            ((androidx.recyclerview.widget.RecyclerView) main.findViewById(R.id.recycler_view)).scrollToPosition(0);
            return shows(main, "Archived chats");
        }));
        row(main, "Archived chats").performClick();
        assertTrue(AppStart.until(() -> shows(main, "Great, thank you!")));
        row(main, "Great, thank you!").performClick();
        assertTrue(AppStart.until(() -> main.findViewById(R.id.reply_area) != null && main.findViewById(R.id.reply_area).isShown()));
        for (boolean expired : new boolean[] {false, true}) {
            String text = expired ? "Have a good rest" : "Enjoy it";
            writesWhileAway(app, "cara@example.com", "password3", "c-20000000-0000-4000-8000-000000000004", text, expired);
            assertTrue(text, AppStart.until(() -> texts(main.findViewById(R.id.messages_list), new ArrayList<>()).stream().anyMatch(it -> it.contains(text))));
        }
    }

    /** The app is left (stopped) while the user with that email writes in the chat (the token expiring meanwhile when told), then opened again. */
    private static void writesWhileAway(ActivityController<MainActivity> app, String email, String password, String chat, String text, boolean expire) throws IOException {
        app.pause().stop();
        String token = JsonParser.parseString(call("POST", "oauth/token", null, "{\"grant_type\":\"password\",\"username\":\"" + email + "\",\"password\":\"" + password + "\"}"))
                .getAsJsonObject().get("access_token").getAsString();
        call("POST", "conversation/" + chat + "/messages", token, "{\"id\":\"m-" + java.util.UUID.randomUUID() + "\",\"message\":\"" + text + "\"}");
        if (expire) {
            server.expireTokens();
        }
        app.restart().resume();
    }

    private MainActivity launchOnSettings() {
        Intent intent = new Intent(application, MainActivity.class).putExtra(NotificationIntentFactory.EXTRA_TAB, R.id.action_settings);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertTrue(AppStart.until(() -> fragment(main, SettingsFragment.class) != null));
        return main;
    }

    /** The settings row, scrolled onto the screen as the user scrolls the list to it. */
    private static View onScreen(MainActivity main, int id) {
        View row = fragment(main, SettingsFragment.class).getView().findViewById(id);
        row.requestRectangleOnScreen(new Rect(0, 0, row.getWidth(), row.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("on the screen", row.isShown() && row.getGlobalVisibleRect(new Rect()));
        return row;
    }

    /**
     * The night mode switch recreates every live activity; the earlier tests' activities in this JVM are
     * never destroyed, so AppCompat is made to forget them (on a device the app has only its own).
     */
    @SuppressWarnings("unchecked")
    private static void onlyThisActivityLives(MainActivity main) {
        try {
            java.lang.reflect.Field live = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
            live.setAccessible(true);
            ((java.util.Collection<java.lang.ref.WeakReference<AppCompatDelegate>>) live.get(null)).removeIf(it -> it.get() != main.getDelegate());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static String dataOfNextStarted(MainActivity main) {
        Intent next = AppStart.nextStarted(main);
        return next == null ? null : next.getDataString();
    }

    /** Opens the notification centre as the app does and pulls to refresh it, as the user does. */
    private void openNotificationCentreAndPull(MainActivity main) {
        application.eventBus.post(DefaultNavigationAction.INSTANCE);
        assertTrue(AppStart.until(() -> fragment(main, NotificationFragment.class) != null));
        pull(main);
    }

    private static void pull(MainActivity main) {
        SwipeRefreshLayout layout = ((NotificationFragment) fragment(main, NotificationFragment.class)).getSwipeRefreshLayout();
        try {
            java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static List<WorkInfo> enqueued(WorkManager work) {
        try {
            return work.getWorkInfos(WorkQuery.fromStates(WorkInfo.State.ENQUEUED)).get(10, TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** What the stand-in server answers the signed-in user, read over HTTP with the app's token. */
    private String serverGet(String path) {
        try {
            return call("GET", path, readToken(), null);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static String call(String method, String path, String token, String json) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        if (token != null) {
            c.setRequestProperty("Authorization", "Bearer " + token);
        }
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private String readToken() {
        try {
            return onIo(application.syncManager::readAccessToken);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }


    private static <T> T onIo(Callable<T> call) throws Exception {
        java.util.concurrent.ExecutorService io = Executors.newSingleThreadExecutor();
        try {
            return io.submit(call).get(10, TimeUnit.SECONDS);
        } finally {
            io.shutdown();
        }
    }

    private static Fragment fragment(MainActivity main, Class<?> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return f;
            }
        }
        return null;
    }

    /** In the list row showing exactly this text, the view of that id (the row itself for NO_ID). */
    private static View rowButton(MainActivity main, String text, int id) {
        List<View> rows = new ArrayList<>();
        rows(main.getWindow().getDecorView(), rows);
        for (View row : rows) {
            if (row.isShown() && texts(row, new ArrayList<>()).contains(text)) {
                View found = id == View.NO_ID ? row : row.findViewById(id);
                if (found != null && found.isShown()) {
                    return found;
                }
            }
        }
        return null;
    }

    /** rowButton, after scrolling the list down a little, as the user does, when the row is not on the screen. */
    private static View scrolledTo(MainActivity main, String text, int id) {
        View found = rowButton(main, text, id);
        if (found == null) {
            List<View> rows = new ArrayList<>();
            rows(main.getWindow().getDecorView(), rows);
            if (!rows.isEmpty()) {
                ((androidx.recyclerview.widget.RecyclerView) rows.get(0).getParent()).scrollBy(0, 200);
            }
        }
        return found;
    }

    private static void rows(View view, List<View> out) {
        if (view.getParent() instanceof androidx.recyclerview.widget.RecyclerView) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                rows(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The tappable row that shows the text. */
    private static View row(MainActivity main, String text) {
        ArrayList<View> found = new ArrayList<>();
        main.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        View row = found.get(0);
        while (!row.isClickable()) {
            row = (View) row.getParent();
        }
        return row;
    }

    private static boolean shows(MainActivity main, String text) {
        return texts(main.getWindow().getDecorView(), new ArrayList<>()).contains(text);
    }

    private static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }
}
