package start.feed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.welleno.android.BlinkApplication;
import com.welleno.android.calderstewart.R;
import com.welleno.android.ui.main.MainActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.feed.boost.BoostPostFragment;
import app.feed.conversation.FeedNavigationAction;
import app.navigation.host.NavigationHostFragmentAction;
import app.feed.reactions.ReactionEvent;
import feedevents.FeedEventAnalyticsAction;
import navigation.DeepLinkDestination;
import scheduledposts.SchedulePostDetailAction;
import start.AppStart;
import stubserver.StubServer;

/**
 * J29-J36, the feed jobs, from the program's start (the application, the launcher, the Feed tab) against the
 * stand-in server, logged in as Anna.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedJobsStartTest {
    private static final String ANNA = "u-a0000000-0000-4000-8000-000000000001";
    private static final String HOLIDAY = "40000000-0000-4000-8000-000000000001";
    private static final String LAUNCH_DAY = "40000000-0000-4000-8000-000000000004";
    private static final String SURVEY = "91000000-0000-4000-8000-000000000001";

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = AppStart.server();
    }

    @Test
    public void j29TheFeedPagesPostsByType() {
        MainActivity main = feed();

        assertTrue(click(main, "Update"));

        assertTrue("the Update page shows its post", AppStart.until(() -> shown(main).contains("Pick the new icon")));
    }

    @Test
    public void j30ARepliedCommentReachesTheServer() {
        MainActivity main = feed();
        open(new FeedNavigationAction.EventNavigation(HOLIDAY, null, null));
        assertTrue("the post and its comments", AppStart.until(() -> main.findViewById(R.id.feed_comments_recycler) != null
                && ((RecyclerView) main.findViewById(R.id.feed_comments_recycler)).getAdapter().getItemCount() > 2));
        View replyArea = main.findViewById(R.id.feed_comments_reply_area);

        ((TextView) replyArea.findViewById(R.id.reply_area_text)).setText("Is there a carry-over?");
        AppStart.until(() -> replyArea.findViewById(R.id.send_button).getVisibility() == View.VISIBLE);
        assertTrue(replyArea.findViewById(R.id.send_button).performClick());

        assertTrue("the server stored the comment", AppStart.until(() -> commentTexts(HOLIDAY).contains("Is there a carry-over?")));
    }

    @Test
    public void j31ASharedPostReachesTheServer() {
        MainActivity main = feed();

        assertTrue(click(main, main.getString(R.string.share_box_default)));
        assertTrue("the composer", AppStart.until(() -> main.findViewById(R.id.share_text_box) != null));
        ((TextView) main.findViewById(R.id.share_text_box)).setText("Hello feed from the test");
        assertTrue(main.findViewById(R.id.share_button).performClick());

        assertTrue("the server holds the post", AppStart.until(() -> eventTexts().contains("Hello feed from the test")));
    }

    @Test
    public void j32AScheduledPostIsDeletedFromItsDetail() {
        MainActivity main = feed();
        open(new SchedulePostDetailAction(LAUNCH_DAY));
        assertTrue("the scheduled post", AppStart.until(() -> shown(main).contains("Launch day")));

        scrollToEnd(main.findViewById(R.id.content_container));
        assertTrue(AppStart.until(() -> click(main, "Delete scheduled post")));
        AppStart.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertTrue("the server deleted it", AppStart.until(() -> (Boolean) field(event(LAUNCH_DAY), "deleted")));
    }

    @Test
    public void j33LikeOnTheCardTogglesTheReaction() {
        MainActivity main = feed();
        boolean liked = reactions(HOLIDAY).containsKey(ANNA);

        assertTrue(click(main, "Like"));

        assertTrue("the server took the reaction", AppStart.until(() -> reactions(HOLIDAY).containsKey(ANNA) != liked));
    }

    @Test
    public void j34WhoReactedListsThePeople() {
        MainActivity main = feed();

        open(new ReactionEvent(HOLIDAY));

        assertTrue("Ben reacted", AppStart.until(() -> shown(main).contains("Ben Brown")));
    }

    @Test
    public void j35PostInsightsShowThePost() {
        MainActivity main = feed();

        open(new FeedEventAnalyticsAction(HOLIDAY));

        assertTrue(AppStart.until(() -> shown(main).contains("Post insights") && shown(main).contains("New holiday policy")));
    }

    @Test
    public void j36TheTasksBannerOpensTheOutstandingSurvey() {
        MainActivity main = feed();
        assertTrue(shown(main).contains("Your tasks"));

        assertTrue(main.findViewById(R.id.bottom_banner).findViewById(R.id.card).performClick());

        assertTrue("the tasks list the mandatory read", AppStart.until(() -> {
            scrollToStart(main.findViewById(R.id.content_container));
            return shown(main).contains("Employee Handbook.pdf");
        }));
        assertTrue("the tasks list the survey", AppStart.until(() -> {
            scrollToEnd(main.findViewById(R.id.content_container));
            return shown(main).contains("Quarterly pulse");
        }));
    }

    @Test
    public void j36ASurveyTakenFromTheTasksReachesTheServer() {
        MainActivity main = feed();
        assertTrue(main.findViewById(R.id.bottom_banner).findViewById(R.id.card).performClick());
        assertTrue(AppStart.until(() -> {
            scrollToEnd(main.findViewById(R.id.content_container));
            return click(main, "Quarterly pulse");
        }));
        assertTrue("the wizard comes first", AppStart.until(() -> main.findViewById(R.id.counter) != null));
        assertTrue(main.findViewById(R.id.next).performClick());
        assertTrue("the survey in its sheet", AppStart.until(() -> ShadowDialog.getLatestDialog() != null && texts(sheet()).contains("1 of 3")));
        View sheet = sheet();

        assertTrue(click(sheet, "8"));
        assertTrue(AppStart.until(() -> texts(sheet).contains("2 of 3") && click(sheet, "Agree")));
        assertTrue(AppStart.until(() -> texts(sheet).contains("3 of 3")));
        first(sheet, android.widget.EditText.class).setText("Better coffee");
        assertTrue(AppStart.until(() -> click(sheet, "Submit")));

        assertTrue("the server holds the answers", AppStart.until(() -> String.valueOf(surveyResponses().get(ANNA)).contains("Better coffee")));
        assertTrue(AppStart.until(() -> click(sheet, "Close")));
        assertTrue("the sheet is closed", AppStart.until(() -> !ShadowDialog.getLatestDialog().isShowing()));
        surveyResponses().remove(ANNA); // the survey stays outstanding for the other tests
    }

    @Test
    public void j35BackLeavesTheBoostOpenedInItsHost() {
        MainActivity main = feed();
        open(new NavigationHostFragmentAction(BoostPostFragment.FACTORY.create(app().syncManager.getFeedEvent(HOLIDAY).blockingFirst()), BoostPostFragment.FACTORY.getTag()));
        assertTrue(AppStart.until(() -> main.findViewById(R.id.boost_post_recycler) != null));

        main.onBackPressed();

        assertTrue("the boost screen and its host are gone", AppStart.until(() -> main.findViewById(R.id.boost_post_recycler) == null));
    }

    @Test
    public void j36BackLeavesTheSurveyWizardOpenedFromALink() {
        MainActivity main = feed();
        open(new DeepLinkDestination.Survey(SURVEY));
        assertTrue(AppStart.until(() -> main.findViewById(R.id.counter) != null));

        main.onBackPressed();

        assertTrue("the wizard is gone", AppStart.until(() -> main.findViewById(R.id.counter) == null));
    }

    // ------------------------------------------------------------------ the start, the screen, the server

    /** Logs Anna in, launches the app and waits for the Feed tab to show the seeded announcement. */
    private static MainActivity feed() {
        List<Object> answers = new ArrayList<>();
        app().syncManager.loginWithPassword("anna@example.com", "password1").subscribe(answers::add, answers::add);
        assertTrue("logged in", AppStart.until(() -> !answers.isEmpty()) || AppStart.until(() -> !answers.isEmpty()));
        assertFalse(answers.get(0) instanceof Throwable);
        MainActivity main = AppStart.launch().get();
        assertTrue("the feed shows the posts", AppStart.until(() -> shown(main).contains("New holiday policy")));
        return main;
    }

    private static BlinkApplication app() {
        return ApplicationProvider.getApplicationContext();
    }

    private static void open(Object action) {
        app().eventBus.post(action);
    }

    private static String shown(MainActivity main) {
        return texts(main.getWindow().getDecorView());
    }

    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view.getVisibility() == View.VISIBLE && view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() == View.VISIBLE && view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Scrolls the lists on screen to their starts, as a swipe down would. */
    private static void scrollToStart(View view) {
        if (view instanceof RecyclerView) {
            ((RecyclerView) view).scrollToPosition(0);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            scrollToStart(((ViewGroup) view).getChildAt(i));
        }
    }

    /** Scrolls the lists on screen to their ends, as a swipe up would. */
    private static void scrollToEnd(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            ((RecyclerView) view).scrollToPosition(((RecyclerView) view).getAdapter().getItemCount() - 1);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                scrollToEnd(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** Clicks the view showing the text, or the nearest clickable view around it, as a tap there would. */
    private static boolean click(MainActivity main, String text) {
        return click(main.getWindow().getDecorView(), text);
    }

    private static boolean click(View root, String text) {
        View view = find(root, text);
        while (view != null && !view.isClickable()) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return view != null && view.performClick();
    }

    /** The window of the latest sheet or dialog. */
    private static View sheet() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = first(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The stand-in server's answers to the seeded survey, by user id. */
    private static Map<?, ?> surveyResponses() {
        return (Map<?, ?>) field(((Map<?, ?>) field(field(server, "store"), "surveys")).get(SURVEY), "responses");
    }

    /** The stand-in server's event (its store is package-private). */
    private static Object event(String eventId) {
        return ((Map<?, ?>) field(field(server, "store"), "events")).get(eventId);
    }

    private static List<String> eventTexts() {
        List<String> texts = new ArrayList<>();
        try {
            for (Object event : ((Map<?, ?>) field(field(server, "store"), "events")).values()) {
                texts.add((String) field(event, "text"));
            }
        } catch (java.util.ConcurrentModificationException e) {
            return new ArrayList<>(); // the server is adding one right now: asked again by until()
        }
        return texts;
    }

    private static Map<?, ?> reactions(String eventId) {
        return (Map<?, ?>) field(event(eventId), "reactions");
    }

    private static List<String> commentTexts(String eventId) {
        Object conversation = ((Map<?, ?>) field(field(server, "store"), "convs")).get(field(event(eventId), "convId"));
        List<String> texts = new ArrayList<>();
        try {
            for (Object message : (List<?>) field(conversation, "messages")) {
                texts.add((String) field(message, "text"));
            }
        } catch (java.util.ConcurrentModificationException e) {
            return new ArrayList<>(); // the server is adding one right now: asked again by until()
        }
        return texts;
    }

    private static Object field(Object target, String name) {
        try {
            java.lang.reflect.Field f = target.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(target);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
