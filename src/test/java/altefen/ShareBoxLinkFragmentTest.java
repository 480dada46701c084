/*
 * Drives the composer's link page from login to result under Robolectric. A user logs in, the main
 * activity starts, and a ShareBoxLinkNavigationAction posted on the app's event bus opens the
 * page. Each test then clicks the update button and reads the link that the presenter attached to
 * the post item. The first test checks that the URL passes through unchanged. The second checks
 * that the selection and the text survive the activity being recreated for a configuration change.
 */
package altefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.welleno.android.BlinkApplication;
import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.feed.ShareBoxLinkAction;
import com.welleno.android.core.data.model.ui.feed.ShareBoxLinkNavigationAction;
import com.welleno.android.ui.main.MainActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kotlin.ranges.IntRange;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import start.AppStart;

/** J31 compose a post: the link page, opened on the post's link, from the program's start against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ShareBoxLinkFragmentTest {

    /**
     * The server starts once for the whole class, before any test logs in against it.
     */
    @BeforeClass
    public static void startServer() throws IOException {
        AppStart.server();
    }

    @After
    public void settleTextWork() {
        AppStart.settleTextWork();
    }

    @Test
    public void anUnchangedLinkIsAttachedAsItWas() {
        BlinkApplication app = ApplicationProvider.getApplicationContext();
        List<Object> answers = new ArrayList<>();
        // Both the result and the error go into answers. The next line waits for the first entry
        // and fails if it is a Throwable, so a failed login stops the test here.
        app.syncManager.loginWithPassword("anna@example.com", "password1").subscribe(answers::add, answers::add);
        assertTrue("logged in", AppStart.until(() -> !answers.isEmpty()) && !(answers.get(0) instanceof Throwable));
        MainActivity main = AppStart.launch().get();
        // The content container appearing marks the main screen as built, so the navigation action
        // posted next has a screen to open the page on.
        assertTrue(AppStart.until(() -> main.findViewById(R.id.content_container) != null));

        // The selection 0..3 and the text docs say where in the post text the link goes. The URL
        // carries a percent-encoded space (%20), so a decode or a second encoding would show up in
        // the assert.
        app.eventBus.post(new ShareBoxLinkNavigationAction(new IntRange(0, 3), "docs", "https://docs.example/a%20b"));
        // A one-element array lets the lambda below hand back the fragment it found, since a
        // lambda can only capture effectively final locals.
        ShareBoxLinkFragment[] page = new ShareBoxLinkFragment[1];
        assertTrue("the link page", AppStart.until(() -> {
            Fragment shown = main.getSupportFragmentManager().findFragmentByTag(ShareBoxLinkFragment.Companion.getLogTag());
            // The fragment only counts once its view exists, so the click below has a button to
            // find.
            page[0] = shown instanceof ShareBoxLinkFragment && shown.getView() != null ? (ShareBoxLinkFragment) shown : null;
            return page[0] != null;
        }));

        // The link field is left as it was posted before clicking update.
        page[0].getView().findViewById(R.id.update_button).performClick();

        // The cast requires the attached link action to be a Link; any other action type fails the
        // test with a ClassCastException.
        ShareBoxLinkAction.Link link = (ShareBoxLinkAction.Link) page[0].getShareBoxPresenter().getShareBoxPostItem().getLinkAction();
        // The URL must match character for character, %20 included.
        assertEquals("https://docs.example/a%20b", link.getUrl());
    }

    @Test
    public void theLinkPageMadeAgainOnATurnAttachesToTheSameSelection() {
        BlinkApplication app = ApplicationProvider.getApplicationContext();
        List<Object> answers = new ArrayList<>();
        app.syncManager.loginWithPassword("anna@example.com", "password1").subscribe(answers::add, answers::add);
        assertTrue("logged in", AppStart.until(() -> !answers.isEmpty()) && !(answers.get(0) instanceof Throwable));
        ActivityController<MainActivity> controller = AppStart.launch();
        assertTrue(AppStart.until(() -> controller.get().findViewById(R.id.content_container) != null));
        app.eventBus.post(new ShareBoxLinkNavigationAction(new IntRange(0, 3), "docs", "https://docs.example/"));
        assertTrue("the link page", AppStart.until(() -> controller.get().findViewById(R.id.update_button) != null));

        // Adding the land qualifier and then recreating the activity rebuilds the fragment from
        // saved state, as a rotation would.
        RuntimeEnvironment.setQualifiers("+land");
        controller.recreate();

        // The fragment is looked up again because recreate replaces the activity and the fragment
        // instance the test saw before.
        ShareBoxLinkFragment[] page = new ShareBoxLinkFragment[1];
        assertTrue("the link page made again", AppStart.until(() -> {
            Fragment shown = controller.get().getSupportFragmentManager().findFragmentByTag(ShareBoxLinkFragment.Companion.getLogTag());
            page[0] = shown instanceof ShareBoxLinkFragment && shown.getView() != null ? (ShareBoxLinkFragment) shown : null;
            return page[0] != null;
        }));
        page[0].getView().findViewById(R.id.update_button).performClick();

        ShareBoxLinkAction.Link link = (ShareBoxLinkAction.Link) page[0].getShareBoxPresenter().getShareBoxPostItem().getLinkAction();
        // Selection and text must equal the values posted before the recreate, so they have to
        // have come through the rebuild.
        assertEquals(new IntRange(0, 3), link.getSelection());
        assertEquals("docs", link.getText());
    }
}
