package start.hub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.test.core.app.ApplicationProvider;

import com.welleno.android.BlinkApplication;
import com.welleno.android.calderstewart.R;
import com.welleno.android.ui.main.MainActivity;
import com.welleno.android.ui.search.BasicSearchFragment;

import app.preview.PdfPreviewFragment;
import app.search3.BasicSearchAction;
import app.ui.fragment.HubSubfolderFragment;
import app.webview.WebViewAction;
import app.webview.WebViewFragment;
import app.zenterel.ZenteRelFragment;
import feedbacknav.FeedbackAction;
import folder.hub.HubFragment;
import help.HelpFragment;
import zenterel.ZenteRelAction;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import start.AppStart;

/**
 * J43 hub tab, J44 mandatory reads, J45 web pages, J46 global search, J51 help and feedback: each from the
 * program's start against the stand-in server. A tall screen, so that list rows below the explainers are laid out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class HubJobsStartTest {

    @BeforeClass
    public static void startServer() throws IOException {
        AppStart.server();
    }

    private static BlinkApplication app() {
        return ApplicationProvider.getApplicationContext();
    }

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

    private static <T extends Fragment> T open(MainActivity main, Object action, Class<T> type) {
        if (action != null) {
            app().eventBus.post(action);
        }
        assertTrue(type.getSimpleName() + " shown", AppStart.until(() -> shown(main.getSupportFragmentManager(), type) != null));
        return shown(main.getSupportFragmentManager(), type);
    }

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
        assertTrue(texts(fragment.getView()), AppStart.until(() -> texts(fragment.getView()).contains(text)));
        View row = row(fragment.getView(), text);
        assertNotNull(row);
        row.performClick();
    }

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

    private static boolean opened(MainActivity main, String url) {
        for (Intent next = AppStart.nextStarted(main); next != null; next = AppStart.nextStarted(main)) {
            if (Intent.ACTION_VIEW.equals(next.getAction()) && url.equals(next.getDataString())) {
                return true;
            }
        }
        return false;
    }

    private static void assertShows(Fragment fragment, String text) {
        boolean shown = AppStart.until(() -> texts(fragment.getView()).contains(text));
        assertTrue(texts(fragment.getView()), shown);
    }

    @Test
    public void j43TheHubTabShowsTheFolders() {
        MainActivity main = logInAndLaunch();

        main.findViewById(R.id.action_launchpad).performClick();

        HubFragment hub = open(main, null, HubFragment.class);
        assertShows(hub, "Brand Guidelines");

        click(hub, "Brand Guidelines"); // the quick link, a shortcut, opens in the browser
        assertTrue(AppStart.until(() -> opened(main, "https://example.com/brand")));

        click(hub, "Policies");

        assertShows(open(main, null, HubSubfolderFragment.class), "Employee Handbook.pdf");
    }

    @Test
    public void j44AMandatoryReadOpensFromTheList() {
        MainActivity main = logInAndLaunch();

        ZenteRelFragment reads = open(main, ZenteRelAction.INSTANCE, ZenteRelFragment.class);

        click(reads, "Employee Handbook.pdf");

        open(main, null, PdfPreviewFragment.class);
    }

    @Test
    public void j45AWebPageOpensInTheWebView() throws IOException {
        MainActivity main = logInAndLaunch();
        String page = AppStart.server().baseUrl() + "folders/80000000-0000-4000-8000-000000000002/document";

        WebViewFragment web = open(main, WebViewAction.Companion.create(page, "Handbook", Collections.emptyMap()), WebViewFragment.class);

        WebView view = find(web.getView(), WebView.class);
        assertNotNull(view);
        assertTrue(AppStart.until(() -> page.equals(shadowOf(view).getLastLoadedUrl())));
    }

    @Test
    public void j46GlobalSearchFindsPeople() {
        MainActivity main = logInAndLaunch();
        BasicSearchFragment search = open(main, new BasicSearchAction(false, null, false), BasicSearchFragment.class);

        find(search.getView(), SearchView.class).setQuery("Ben", true);

        assertShows(search, "Ben Brown");
    }

    @Test
    public void j51SendFeedbackOpensAMailToSupport() {
        MainActivity main = logInAndLaunch();
        HelpFragment help = open(main, FeedbackAction.INSTANCE, HelpFragment.class);

        help.getView().findViewById(R.ViewIds.bug_report).performClick();

        Intent mail = AppStart.nextStarted(main);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertTrue(mail.getDataString().contains("support%40company.example"));
    }
}
