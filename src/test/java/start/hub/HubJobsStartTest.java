/*
 * Robolectric tests that drive the hub, mandatory reads, web views, global search, service linking
 * and help screens of the running app end to end. Each test signs in through the app's sync
 * manager, launches MainActivity through AppStart, then reaches screens by clicking views or by
 * posting navigation actions on the app's event bus. The static helpers poll with AppStart.until
 * instead of sleeping. They walk view trees to collect visible text, find views by class or find
 * list rows inside a RecyclerView, and drain started intents to check browser or mail launches.
 * The server is fetched once for the class, and AppStart.settleTextWork runs after every test.
 */
package start.hub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import com.welleno.android.BlinkApplication;
import com.welleno.android.calderstewart.R;
import com.welleno.android.ui.main.MainActivity;
import com.welleno.android.ui.search.BasicSearchFragment;

import app.feed.conversation.FeedEventDetailFragment;
import app.garlavik.ExternalServiceWebViewFragment;
import app.launchpad.LaunchpadItemBottomSheet;
import app.preview.PdfPreviewFragment;
import app.search3.BasicSearchAction;
import app.ui.fragment.HubSubfolderFragment;
import app.webview.WebViewAction;
import app.webview.WebViewFragment;
import app.zenterel.MandatoryReadsFragment;
import feedbacknav.FeedbackAction;
import folder.hub.HubFragment;
import help.HelpFragment;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import start.AppStart;

/**
 * J43 hub tab, J44 mandatory reads, J45 web pages and the external service web view, J46 global search (with
 * J49's service link dialog), J51 help and feedback: each from the program's start against the stand-in server. A tall screen, so that list rows below the explainers are laid out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class HubJobsStartTest {

    /**
     * Runs after each test so that pending text work from one test is settled before the next one
     * starts; what it settles is defined in AppStart.
     */
    @After
    public void settleTextWork() {
        AppStart.settleTextWork();
    }

    /**
     * Runs once before any test, so baseUrl and the seeded accounts are available to every test in
     * the class.
     */
    @BeforeClass
    public static void startServer() throws IOException {
        AppStart.server();
    }

    /**
     * The generic return type of getApplicationContext gives the application as BlinkApplication,
     * which exposes syncManager and eventBus.
     */
    private static BlinkApplication app() {
        return ApplicationProvider.getApplicationContext();
    }

    /**
     * Both the success and the error consumer append to the same list, so the wait ends on either
     * outcome; the assertion then rejects a Throwable as the first answer. The launch waits for
     * content_container so that callers can click navigation items straight away.
     */
    private static MainActivity logInAndLaunch() {
        List<Object> answers = new ArrayList<>();
        app().syncManager.loginWithPassword("anna@example.com", "password1").subscribe(answers::add, answers::add);
        assertTrue("logged in", AppStart.until(() -> !answers.isEmpty()) && !(answers.get(0) instanceof Throwable));
        MainActivity main = AppStart.launch().get();
        assertTrue(AppStart.until(() -> main.findViewById(R.id.content_container) != null));
        return main;
    }

    /** The shown fragment of the class, in the activity or in any nested host. */
    private static <T extends Fragment> T shown(FragmentManager manager, Class<T> type) {
        // Depth-first search in manager order. A fragment of the wanted class counts only once it
        // has a view, so one still being created is passed over. Otherwise its child manager is
        // searched, but only while the fragment is added. The first match wins; null when none
        // shows.
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment) && fragment.getView() != null) {
                return type.cast(fragment);
            }
            T nested = fragment.isAdded() ? shown(fragment.getChildFragmentManager(), type) : null;
            if (nested != null) {
                return nested;
            }
        }
        return null;
    }

    /**
     * A null action only waits, for screens reached by a click made before the call. The fragment
     * is looked up a second time after the wait because the lambda cannot hand its result out.
     */
    private static <T extends Fragment> T open(MainActivity main, Object action, Class<T> type) {
        if (action != null) {
            app().eventBus.post(action);
        }
        assertTrue(type.getSimpleName() + " shown", AppStart.until(() -> shown(main.getSupportFragmentManager(), type) != null));
        return shown(main.getSupportFragmentManager(), type);
    }

    /**
     * Collects the text of every visible TextView under the view, depth first, each followed by a
     * newline. A null or non-visible view gives the empty string and its whole subtree is skipped,
     * so text behind GONE or INVISIBLE views never matches; only each view's own visibility is
     * checked. The trailing newline lets callers match a whole label, such as "People\n", rather
     * than a prefix of a longer one.
     */
    private static String texts(View view) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    /**
     * Depth-first search for the first view of the class, the view itself included; null if none.
     * Unlike texts, visibility plays no part here.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the list row showing the text. */
    private static void click(Fragment fragment, String text) {
        // Waits for the text to appear first; on timeout the failure message is the text the
        // fragment did show.
        assertTrue(texts(fragment.getView()), AppStart.until(() -> texts(fragment.getView()).contains(text)));
        View row = row(fragment.getView(), text);
        assertNotNull(row);
        row.performClick();
    }

    /**
     * Returns the first view, outer views before their children, whose parent is a RecyclerView
     * and whose visible text contains the text, so the list item itself is clicked rather than a
     * TextView inside it. Views outside any RecyclerView are never returned; null if no item
     * matches.
     */
    private static View row(View view, String text) {
        if (view.getParent() instanceof androidx.recyclerview.widget.RecyclerView && texts(view).contains(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = row(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A finger's tap at the middle of the view. */
    private static void tap(View view) {
        // A down event and an up event 50 ms later, both at the view's centre in its own
        // coordinates, so the view's touch handling runs instead of just performClick.
        long now = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, view.getWidth() / 2f, view.getHeight() / 2f, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, view.getWidth() / 2f, view.getHeight() / 2f, 0));
    }

    private static boolean opened(MainActivity main, String url) {
        // Reads the activity's started intents one by one until one is a VIEW intent for exactly
        // that URL. Every intent read on the way, matching or not, is consumed, so a later call
        // will not see it again; inside AppStart.until the drain is repeated until the intent
        // arrives.
        for (Intent next = AppStart.nextStarted(main); next != null; next = AppStart.nextStarted(main)) {
            if (Intent.ACTION_VIEW.equals(next.getAction()) && url.equals(next.getDataString())) {
                return true;
            }
        }
        return false;
    }

    /**
     * On timeout the assertion message is the text that did show, which makes a wrong screen easy
     * to spot.
     */
    private static void assertShows(Fragment fragment, String text) {
        boolean shown = AppStart.until(() -> texts(fragment.getView()).contains(text));
        assertTrue(texts(fragment.getView()), shown);
    }

    @Test
    public void j43TheHubTabShowsTheFolders() {
        // The hub is reached through the bottom navigation item, so open gets no action and only
        // waits for the fragment.
        MainActivity main = logInAndLaunch();

        main.findViewById(R.id.action_launchpad).performClick();

        HubFragment hub = open(main, null, HubFragment.class);
        assertShows(hub, "Brand Guidelines");
        // Checked right after the folders show, so a Retry label left over from a failed load
        // would fail the test.
        assertFalse("no retry while the folders show", texts(hub.getView()).contains("Retry"));

        click(hub, "Brand Guidelines"); // the quick link, a shortcut, opens in the browser
        // The quick link leaves the app, so it is checked by the browser intent started rather
        // than by a new fragment.
        assertTrue(AppStart.until(() -> opened(main, "https://example.com/brand")));

        click(hub, "Policies");

        // Clicking a folder row pushes the subfolder screen, which must list the folder's file.
        assertShows(open(main, null, HubSubfolderFragment.class), "Employee Handbook.pdf");
    }

    /** J43 with J45's bridge: a mandatory-read web page in a folder asks, through the bridge, to mark it read. */
    @Test
    public void j43AMandatoryReadPageMarksItselfRead() throws Exception {
        // Signs in a different account by hand: its answer is only awaited, and the launch waits
        // for the launchpad action because that is clicked next.
        List<Object> answers = new ArrayList<>();
        app().syncManager.loginWithPassword("cara@example.com", "password3").subscribe(answers::add, answers::add);
        assertTrue(AppStart.until(() -> !answers.isEmpty()));
        MainActivity main = AppStart.launch().get();
        assertTrue(AppStart.until(() -> main.findViewById(R.id.action_launchpad) != null));
        main.findViewById(R.id.action_launchpad).performClick();
        click(open(main, null, HubFragment.class), "Policies");
        click(open(main, null, HubSubfolderFragment.class), "Code of conduct");
        // Opening the page entry shows a WebViewFragment; its WebView is found by type in the
        // fragment's view.
        WebView page = find(open(main, null, WebViewFragment.class).getView(), WebView.class);
        String folder = "80000000-0000-4000-8000-000000000007";
        // Only the page path and its platform query are fixed, so the loaded URL is compared by
        // suffix; String.valueOf turns a not-yet-loaded null URL into "null", so endsWith cannot
        // throw while polling.
        assertTrue(AppStart.until(() -> String.valueOf(shadowOf(page).getLastLoadedUrl()).endsWith("page/85000000-0000-4000-8000-000000000001?platform=mobile")));

        // the page's script calls window.android (on the web view's own thread)
        microapp.bridge.MicroAppBridge android = (microapp.bridge.MicroAppBridge) shadowOf(page).getJavascriptInterface("android");
        // The interface method is called on a separate thread, as a WebView calls JavaScript
        // interfaces off the main thread, and joined so the call has returned before the sheet is
        // awaited.
        Thread script = new Thread(() -> android.onMarkReadMandatoryRead(folder));
        script.start();
        script.join();

        // The bridge call must lead to the mark-read sheet, which shows its title and the
        // confirmation.
        app.folder.markread.FolderMarkReadDialog sheet = open(main, null, app.folder.markread.FolderMarkReadDialog.class);
        assertShows(sheet, "Mark as read");
        assertShows(sheet, "confirmed");
        // The access token is fetched on a worker thread with a 10 second limit, keeping the call
        // off the test's main thread. The folder is then read straight from the server with that
        // bearer token, and its JSON must carry marked_read_at as a string, proving the server
        // recorded the mark.
        String token = java.util.concurrent.Executors.newSingleThreadExecutor().submit(app().syncManager::getAccessToken).get(10, java.util.concurrent.TimeUnit.SECONDS);
        HttpURLConnection get = (HttpURLConnection) new URL(AppStart.server().baseUrl() + "folders/" + folder).openConnection();
        get.setRequestProperty("Authorization", "Bearer " + token);
        assertTrue(new String(get.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8).contains("\"marked_read_at\":\""));

        sheet.getView().findViewById(R.id.button).performClick(); // Done closes the sheet and the page
        // No WebViewFragment found anywhere in the fragment tree confirms the page closed along
        // with the sheet.
        assertTrue(AppStart.until(() -> shown(main.getSupportFragmentManager(), WebViewFragment.class) == null));
    }

    @Test
    public void j44AMandatoryReadOpensFromTheList() {
        MainActivity main = logInAndLaunch();

        main.findViewById(R.id.action_launchpad).performClick();
        // The hub row leads to the full list of mandatory reads.
        click(open(main, null, HubFragment.class), "All mandatory reads");
        MandatoryReadsFragment reads = open(main, null, MandatoryReadsFragment.class);
        assertShows(reads, "Employee Handbook.pdf");
        assertFalse("no retry while the reads show", texts(reads.getView()).contains("Retry"));

        // A PDF entry opens the PDF preview; open asserts that the preview shows and nothing more
        // is checked.
        click(reads, "Employee Handbook.pdf");

        open(main, null, PdfPreviewFragment.class);
    }

    @Test
    public void j45AWebPageOpensInTheWebView() throws IOException {
        MainActivity main = logInAndLaunch();
        // The page is opened by posting a WebViewAction with this URL, a title and an empty map,
        // not by clicking through the hub.
        String page = AppStart.server().baseUrl() + "folders/80000000-0000-4000-8000-000000000002/document";

        WebViewFragment web = open(main, WebViewAction.Companion.create(page, "Handbook", Collections.emptyMap()), WebViewFragment.class);

        WebView view = find(web.getView(), WebView.class);
        assertNotNull(view);
        // Compared for equality, so any change to the URL between the action and the load fails
        // the test.
        assertTrue(AppStart.until(() -> page.equals(shadowOf(view).getLastLoadedUrl())));
    }

    /** J45: a link in a web page to one of the app's own screens (the gateway's #/profile/<id>) opens that screen. */
    @Test
    public void j45AnInAppLinkInAWebPageOpensItsScreen() throws IOException {
        MainActivity main = logInAndLaunch();
        String page = AppStart.server().baseUrl() + "folders/80000000-0000-4000-8000-000000000002/document";
        WebView view = find(open(main, WebViewAction.Companion.create(page, "Handbook", Collections.emptyMap()), WebViewFragment.class).getView(), WebView.class);

        // a tap on the link asks the web view's client whether the page may load it
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, AppStart.server().baseUrl() + "gateway/#/profile/u-b0000000-0000-4000-8000-000000000002"));

        // A true answer means the client handled the URL itself instead of loading it; the contact
        // screen for the profile id in the route must then show the contact's name.
        assertShows(open(main, null, contactdetail.ContactDetailFragment.class), "Ben Brown");
    }

    @Test
    public void j45ALinkedSpreadsheetOpensInTheExternalServiceWebView() {
        MainActivity main = logInAndLaunch();
        main.findViewById(R.id.action_launchpad).performClick();
        click(open(main, null, HubFragment.class), "Policies");

        // Unlike the page entry, a spreadsheet entry opens the external service web view rather
        // than the plain one.
        click(open(main, null, HubSubfolderFragment.class), "Launch checklist.xlsx");

        WebView view = find(open(main, null, ExternalServiceWebViewFragment.class).getView(), WebView.class);
        // Only the folder's redirect path is fixed, so the suffix check ignores the server's base
        // URL.
        assertTrue(AppStart.until(() -> String.valueOf(shadowOf(view).getLastLoadedUrl()).endsWith("/folders/80000000-0000-4000-8000-000000000006/redirect")));
    }

    @Test
    public void j46GlobalSearchFindsPeople() {
        MainActivity main = logInAndLaunch();
        // Search is opened by posting the action on the event bus, then the query is submitted.
        BasicSearchFragment search = open(main, new BasicSearchAction(false, null, false), BasicSearchFragment.class);

        // Passing true submits the query, as pressing the search key would.
        find(search.getView(), SearchView.class).setQuery("Ben", true);

        assertShows(search, "Ben Brown");
        // once found, the field's clear button shows the recent searches; a tap on one searches again
        assertShows(search, "People\n");
        SearchView field = find(search.getView(), SearchView.class);
        // The clear button is looked up by the library's search_close_btn id inside the
        // SearchView; it must show while the field holds a query.
        View clear = field.findViewById(com.google.android.material.R.id.search_close_btn);
        assertTrue(clear.isShown());
        clear.performClick();
        View recents = search.getView().findViewById(R.id.recent_searches);
        // Clearing the field shows the recent searches, which must list the earlier query as a
        // whole line.
        assertTrue(AppStart.until(() -> recents.isShown() && texts(recents).contains("Ben\n")));
        // Clicking that recent row must put the query back in the field, hide the recents and show
        // the results tabs again.
        row(recents, "Ben").performClick();
        assertTrue(AppStart.until(() -> "Ben".contentEquals(field.getQuery()) && !recents.isShown() && texts(search.getView()).contains("People\n")));
    }

    /**
     * Results arrive asynchronously, so callers wait for them through tab.
     */
    private static BasicSearchFragment search(MainActivity main, String word) {
        BasicSearchFragment search = open(main, new BasicSearchAction(false, null, false), BasicSearchFragment.class);
        find(search.getView(), SearchView.class).setQuery(word, true);
        return search;
    }

    /** Selects the results tab of that title and returns its list once it shows the text. */
    private static View tab(BasicSearchFragment search, String title, String text) {
        // Waits for a tab label equal to the title as a whole line, then selects every tab whose
        // text equals it.
        TabLayout tabs = find(search.getView(), TabLayout.class);
        assertTrue(texts(tabs), AppStart.until(() -> texts(tabs).contains(title + "\n")));
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (title.contentEquals(tabs.getTabAt(i).getText())) {
                tabs.getTabAt(i).select();
            }
        }
        // ViewPager2's first child is its inner RecyclerView, whose children are the page views; a
        // page counts as current when its left edge is at 0 and its visible text contains the
        // text, and its first child is what callers use as the list.
        ViewGroup pages = (ViewGroup) find(search.getView(), ViewPager2.class).getChildAt(0);
        // A one-element array lets the lambda hand the page out; if several pages match in one
        // pass, the last one scanned is kept.
        View[] page = new View[1];
        assertTrue(title, AppStart.until(() -> {
            for (int i = 0; i < pages.getChildCount(); i++) {
                if (pages.getChildAt(i).getLeft() == 0 && texts(pages.getChildAt(i)).contains(text)) {
                    page[0] = ((ViewGroup) pages.getChildAt(i)).getChildAt(0);
                }
            }
            return page[0] != null;
        }));
        return page[0];
    }

    @Test
    public void j46ALinkedDocumentShowsAsACardThatOpensIt() {
        MainActivity main = logInAndLaunch();
        BasicSearchFragment search = search(main, "launch");
        AppStart.startedActivities(main);
        tab(search, "Connected services", "Launch checklist.xlsx");
        // the Documents tab dates it by its last change
        tab(search, "Documents", "Drive Connector • May 10, 2025");
        TabLayout tabs = find(search.getView(), TabLayout.class);
        for (int i = 0; i < tabs.getTabCount(); i++) { // each tab's label reads whole, on one line
            // Each tab carries a custom view whose first_text_view must lay out on a single line;
            // the tab's own text is the failure message.
            assertEquals(tabs.getTabAt(i).getText().toString(), 1, ((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.first_text_view)).getLineCount());
        }

        // The Connected services tab is selected again before its card is clicked, since Documents
        // was selected last.
        tab(search, "Connected services", "Launch checklist.xlsx").findViewById(R.id.search_card_button).performClick();

        Intent[] view = new Intent[1];
        // The first intent started after the click must carry the document's link; unlike opened,
        // the action is not checked.
        assertTrue(AppStart.until(() -> (view[0] = AppStart.nextStarted(main)) != null));
        assertEquals("https://example.com/drive/launch", view[0].getDataString());
    }

    @Test
    public void j46PostsAndAppsHaveTheirTabs() {
        MainActivity main = logInAndLaunch();

        BasicSearchFragment search = search(main, "holiday");
        View posts = tab(search, "Posts", "New holiday policy");
        tap(row(posts, "New holiday policy")); // a tap on the card opens the post
        // After the post detail shows, back returns to the search, whose Apps tab is used next.
        open(main, null, FeedEventDetailFragment.class);
        main.getOnBackPressedDispatcher().onBackPressed();
        View apps = tab(search, "Apps", "Leave Planner");

        // An app result opens the launchpad item bottom sheet.
        row(apps, "Leave Planner").performClick();
        LaunchpadItemBottomSheet sheet = open(main, null, LaunchpadItemBottomSheet.class);

        // J45: the sheet's "Micro app" opens the app's page in the web view
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches case-insensitively on substrings, so the exact-text filter
        // keeps only the label itself; the walk up then finds the first clickable ancestor, the
        // view that holds the click listener.
        sheet.getView().findViewsWithText(found, "Micro app", View.FIND_VIEWS_WITH_TEXT);
        View microApp = found.stream().filter(it -> "Micro app".contentEquals(((TextView) it).getText())).findFirst().get();
        while (!microApp.isClickable()) {
            microApp = (View) microApp.getParent();
        }
        // A dispatched touch rather than performClick, so the container's touch handling runs.
        tap(microApp);
        WebView page = find(open(main, null, WebViewFragment.class).getView(), WebView.class);
        assertTrue(AppStart.until(() -> "https://example.com/leave".equals(shadowOf(page).getLastLoadedUrl())));
    }

    /** J46 with J49's service link dialog: a word that names an unlinked service offers to connect it; once linked, its e-mails are found. */
    @Test
    public void j46SearchConnectsTheMailServiceThenFindsEmails() throws IOException {
        MainActivity main = logInAndLaunch();
        // Searching for the word offers the unlinked mail service as a card under Connected
        // services.
        BasicSearchFragment search = search(main, "mail");
        AppStart.startedActivities(main);

        tab(search, "Connected services", "Mail Connector").findViewById(R.id.search_card_button).performClick();
        // The card's button opens an AlertDialog; ShadowDialog gives the latest dialog, and its
        // positive button confirms the link.
        assertTrue(AppStart.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent[] browser = new Intent[1];
        // Confirming starts a browser intent whose data is the service's sign-in URL.
        assertTrue(AppStart.until(() -> (browser[0] = AppStart.nextStarted(main)) != null));
        // the service's sign-in page, opened in the browser, links the account
        HttpURLConnection signIn = (HttpURLConnection) new URL(browser[0].getDataString()).openConnection();
        // The page is fetched directly over HTTP instead of through a browser, and only its status
        // is checked.
        assertEquals(200, signIn.getResponseCode());

        // A new search must then find an email in the Emails tab, which appears only for the
        // linked service.
        find(search.getView(), SearchView.class).setQuery("launch", true);
        tab(search, "Emails", "Launch invitation");
    }

    /** J49: the service link dialog (as a search card opens it) shows again when the user leaves the app and comes back to it. */
    @Test
    public void j49TheServiceLinkDialogShowsAgainOnReturn() {
        MainActivity main = logInAndLaunch();
        // Posting the connector action opens the link dialog directly, without going through a
        // search card.
        app().eventBus.post(new linkedaccounts.LinkedAccountsConnectorAction("93000000-0000-4000-8000-000000000002", true, null));
        assertTrue(AppStart.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()));
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();

        // The ActivityController is read from the shadow's controller field through
        // AppStart.field, so the same activity instance can be paused, stopped, restarted and
        // resumed, as when the user leaves and comes back.
        org.robolectric.android.controller.ActivityController<?> controller =
                (org.robolectric.android.controller.ActivityController<?>) AppStart.field(shadowOf(main), "controller");
        controller.pause().stop();
        controller.restart().resume();

        // The same dialog object must be showing again, not just some newly created dialog.
        assertTrue("the dialog shows again", AppStart.until(prompt::isShowing));
    }

    @Test
    public void j51SendFeedbackOpensAMailToSupport() throws IOException {
        MainActivity main = logInAndLaunch();
        // FeedbackAction posted on the event bus navigates to the help screen.
        HelpFragment help = open(main, FeedbackAction.INSTANCE, HelpFragment.class);

        help.getView().findViewById(R.ViewIds.bug_report).performClick();

        // Read right after the click without waiting, so the mail intent must be started
        // synchronously; the mailto data is URL-encoded, which is why the at sign appears as %40.
        Intent mail = AppStart.nextStarted(main);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertTrue(mail.getDataString().contains("support%40company.example"));

        // a help row that opens a page in the browser
        help.getView().findViewById(R.ViewIds.video_guides).performClick();
        // Drains started intents until one carries the guides URL; any other intent read on the
        // way is consumed.
        assertTrue(AppStart.until(() -> {
            for (Intent next; (next = AppStart.nextStarted(main)) != null; ) {
                if ("https://video.example/channel/company".equals(next.getDataString())) {
                    return true;
                }
            }
            return false;
        }));

        // the licences row shows the app's licences page
        help.getView().findViewById(R.ViewIds.open_source).performClick();
        // The licences open as a bundled asset page in the web view.
        WebView licences = find(open(main, null, WebViewFragment.class).getView(), WebView.class);
        assertTrue(AppStart.until(() -> "file:///android_asset/open_source_licenses.html".equals(shadowOf(licences).getLastLoadedUrl())));
        // The asset itself is read from the APK's assets and must contain the page heading.
        assertTrue(new String(main.getAssets().open("open_source_licenses.html").readAllBytes(), java.nio.charset.StandardCharsets.UTF_8).contains("Open source licences"));
    }
}
