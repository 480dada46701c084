/*
 * Runs the real app under Robolectric on a tall screen, logs in, opens the basic search screen
 * through the event bus and submits a query so that the "all" results tab appears. The search
 * fragment is then detached and attached again, which makes its view again while the test keeps
 * its reference to the tab. The test checks that the tab adapter's feed-events delegate uses the
 * recycled view pool of the tab's current results list. AppStart supplies the server, the launch,
 * the polling waits and reflective field reads, and settles text work after each test.
 */
package app.search;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.test.core.app.ApplicationProvider;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager;
import com.welleno.android.BlinkApplication;
import com.welleno.android.ui.main.MainActivity;
import com.welleno.android.ui.search.BasicSearchFragment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.search2.FeedEventsSection;
import app.search3.BasicSearchAction;
import start.AppStart;

/**
 * J46: the "all" results tab keeps its fragment and adapter when the search screen's view goes and
 * comes back (as on a return from the back stack); its rows are then served by delegates of its new list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class SearchAllFragmentTest {

    @After
    public void settleTextWork() {
        // Runs after each test so pending text work does not carry into the next one.
        AppStart.settleTextWork();
    }

    @BeforeClass
    public static void startServer() throws IOException {
        AppStart.server();
    }

    @Test
    public void theAllTabMadeAgainServesItsRowsFromItsNewList() {
        BlinkApplication app = ApplicationProvider.getApplicationContext();
        List<Object> answers = new ArrayList<>();
        // Success and error both land in the same list, so the wait ends on either, and the
        // instanceof check tells them apart.
        app.syncManager.loginWithPassword("anna@example.com", "password1").subscribe(answers::add, answers::add);
        assertTrue("logged in", AppStart.until(() -> !answers.isEmpty()) && !(answers.get(0) instanceof Throwable));
        MainActivity main = AppStart.launch().get();
        app.eventBus.post(new BasicSearchAction(false, null, false));
        // Posting the action opens search asynchronously, and shown finds the fragment only once
        // it has a view.
        assertTrue(AppStart.until(() -> shown(main.getSupportFragmentManager(), BasicSearchFragment.class) != null));
        BasicSearchFragment search = shown(main.getSupportFragmentManager(), BasicSearchFragment.class);
        // Passing true submits the query, which creates the result tabs in the search fragment's
        // child manager.
        find(search.getView(), SearchView.class).setQuery("Ben", true);
        assertTrue(AppStart.until(() -> shown(search.getChildFragmentManager(), SearchAllFragment.class) != null));
        SearchAllFragment all = shown(search.getChildFragmentManager(), SearchAllFragment.class);

        // commitNow runs each transaction at once: detach destroys the search fragment's view, and
        // attach makes it again.
        main.getSupportFragmentManager().beginTransaction().detach(search).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(search).commitNow();
        assertTrue("the tab's view made again", AppStart.until(() -> all.getView() != null));

        // The adapter's delegates manager is read by its field name through AppStart.
        AdapterDelegatesManager<?> manager = (AdapterDelegatesManager<?>) AppStart.field(all.resultsAdapter, "delegatesManager");
        // View types are probed from 0 upward until the one served by FeedEventsSection is found.
        int type = 0;
        while (!(manager.getDelegateForViewType(type) instanceof FeedEventsSection)) {
            type++;
        }
        // assertSame demands the very pool of the current results list, so a delegate still
        // holding an earlier list's pool fails.
        assertSame(all.getBinding().searchResults.getRecycledViewPool(), AppStart.field(manager.getDelegateForViewType(type), "recycledViewPool"));
    }

    /**
     * Searches depth-first through the manager and the child managers of added fragments,
     * returning the first fragment of the type that has a view. A match without a view is skipped,
     * but its children are still searched.
     */
    private static <T extends Fragment> T shown(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment) && fragment.getView() != null) {
                return type.cast(fragment);
            }
            // The child manager is asked only of added fragments, because a fragment that is not
            // attached throws on getChildFragmentManager.
            T nested = fragment.isAdded() ? shown(fragment.getChildFragmentManager(), type) : null;
            if (nested != null) {
                return nested;
            }
        }
        return null;
    }

    /**
     * Searches the view tree depth-first, the root included, returning the first view of the type
     * or null.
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
}
