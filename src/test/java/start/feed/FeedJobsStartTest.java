/*
 * Runs the feed's user journeys end to end under Robolectric against one StubServer shared by the
 * whole class. Each result is checked both on screen and in the server's in-memory store, which
 * the test reads and edits by reflection through AppStart.field. Nearly every test starts with
 * feed(), which logs in, launches MainActivity and waits for the seeded holiday post; the helpers
 * near the end find, click and touch views across the activity window and the dialog windows over
 * it. The store outlives each test, so several tests put changed records back under a lock on the
 * store, and the @After method drops comments added to the holiday post.
 */
package start.feed;

import static start.AppStart.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.welleno.android.BlinkApplication;
import com.welleno.android.calderstewart.R;
import com.welleno.android.ui.loader.BrowsableActivity;
import com.welleno.android.ui.main.MainActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.feed.boost.BoostPostFragment;
import app.feed.conversation.FeedNavigationAction;
import app.navigation.host.NavigationHostFragmentAction;
import app.feed.reactions.ReactionEvent;
import app.reaction.picker.ReactionPicker;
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
    /**
     * The user id under which the server's store keys the logged-in account: its settings in the
     * users map, its reactions, acknowledgements, votes, archive marks and survey answers. It is
     * only compared with store data or used as a key into it; the login itself goes by email and
     * password.
     */
    private static final String ANNA = "u-a0000000-0000-4000-8000-000000000001";
    /**
     * Ids of seeded server records, used as keys into the store's events map, in navigation
     * actions posted on the event bus and in a deep link. They must match what StubServer seeds,
     * or event() returns null and the reflective reads on it fail.
     */
    private static final String HOLIDAY = "40000000-0000-4000-8000-000000000001";
    private static final String POLL = "40000000-0000-4000-8000-000000000002";
    private static final String LAUNCH_DAY = "40000000-0000-4000-8000-000000000004";
    /**
     * Key of the survey in the store's surveys map; tasksOutstanding clears answers under it and
     * DeepLinkDestination.Survey opens it.
     */
    private static final String SURVEY = "91000000-0000-4000-8000-000000000001";
    /**
     * Compared with a created post's groupIds: write() picks the Design Team audience by its shown
     * name, so a shared post must carry this group id.
     */
    private static final String DESIGN_TEAM = "g-10000000-0000-4000-8000-000000000002";
    /**
     * Expected postTypeId of a post shared without choosing a type in the composer.
     */
    private static final String ANNOUNCEMENT = "50000000-0000-4000-8000-000000000001";
    private static final String DESIGN_REVIEW = "40000000-0000-4000-8000-000000000005";
    /**
     * Expected aliasId of a post sent after Internal Comms is picked as the sender.
     */
    private static final String ALIAS = "al-60000000-0000-4000-8000-000000000002";
    /**
     * Message id placed after /comments/ in the deep link that opens the DESIGN_REVIEW post at an
     * older comment.
     */
    private static final String FIRST_FEEDBACK = "m-30000000-0000-4000-8000-000000000501";

    /**
     * Set once in startServer and never replaced, so each test sees the store as earlier tests
     * left it; every read of the store goes through field(server, "store").
     */
    private static StubServer server;

    /**
     * Runs after every test, passing or failing, so a test that stops at an assertion still leaves
     * the holiday post's first page of comments as seeded for the tests after it.
     */
    @After
    public void settleTextWork() {
        AppStart.settleTextWork();
        // These are the comment texts the tests here cause the server to store on the holiday
        // post: the picked photo's and document's names, the text a GIF comment is stored with,
        // and the three comments postAs sends. Each text is removed wherever it occurs, so a text
        // sent twice, as the GIF test does, goes in one call.
        for (String reply : new String[] {"office.png", "GIF via GIPHY", "agenda.txt", "Contractors are covered.", "Noted, thanks.", "Ask HR for the form."}) {
            forgetComments(reply); // even after a failure, the other tests' first page of comments stays as seeded
        }
    }

    @BeforeClass
    public static void startServer() throws IOException {
        // Made once for the class: @BeforeClass runs before any test, and the field is static, so
        // every test instance shares the same server.
        server = AppStart.server();
    }

    @Test
    public void j29TheFeedPagesPostsByType() {
        // Each test logs in afresh and launches its own MainActivity; no activity carries over
        // from the previous test.
        MainActivity main = feed();

        // Called without AppStart.until, so the Update tab must already be on screen when feed()
        // returns; click returns false at once when no shown view reads exactly Update.
        assertTrue(click(main, "Update"));

        // shown() reads only what is laid out now, so the post must appear without any scrolling.
        assertTrue("the Update page shows its post", AppStart.until(() -> shown(main).contains("Pick the new icon")));

        assertTrue(click(main, "Trending"));
        // seen() may scroll every list through its rows, so this post may sit anywhere on the
        // Trending page.
        assertTrue("the Trending page shows the posts of the last 90 days", AppStart.until(() -> seen(main, "Design review went great, thanks all!")));
    }

    @Test
    public void j29FiltersShowOnlyTheChosenSendersPosts() {
        MainActivity main = feed();

        // Filters opens the list of senders; their names come from the server, hence the wait
        // before the click.
        assertTrue(click(main, "Filters"));
        assertTrue("the senders", AppStart.until(() -> shown(main).contains("Anna Adams")));
        assertTrue(click(main, "Anna Adams"));

        // Both the filter's heading and the post must show; seen() may scroll the feed down to
        // reach the post.
        assertTrue("Anna's post", AppStart.until(() -> shown(main).contains("Posts sent by") && seen(main, "Which app icon should we ship?")));
        // A plain check right after the wait: it reads only the rows laid out at this moment,
        // since shown() never scrolls.
        assertFalse("no one else's", shown(main).contains("New holiday policy"));
    }

    /** J29: made again as on a rotation, the filtered feed stays on the chosen sender's posts. */
    @Test
    public void j29AFilteredFeedStaysWhenMadeAgain() {
        // Same steps as the filter test above, except that the sender click is polled, because the
        // sender rows load after Filters is clicked.
        MainActivity main = feed();
        assertTrue(click(main, "Filters"));
        assertTrue(AppStart.until(() -> click(main, "Anna Adams")));
        assertTrue(AppStart.until(() -> shown(main).contains("Posts sent by")));

        // The checks below must read the returned instance, since recreate() puts a new activity
        // in place of the old one.
        MainActivity again = madeAgain(main);

        // The new instance must come up already filtered, showing both the heading and the chosen
        // sender's name.
        assertTrue(AppStart.until(() -> shown(again).contains("Posts sent by") && shown(again).contains("Anna Adams")));
    }

    @Test
    public void j29ASwipeRefreshEnds() throws ReflectiveOperationException {
        // The feed's pull-to-refresh container: byClass takes the first visible
        // SwipeRefreshLayout, searching the topmost window first.
        MainActivity main = feed();
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipe = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout)
                byClass(main, androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class);
        java.lang.reflect.Field listener = swipe.getClass().getDeclaredField("mListener"); // what a pull down calls
        // mListener is private in SwipeRefreshLayout, so setAccessible is needed before get() can
        // read it.
        listener.setAccessible(true);
        // The spinner is turned on first, as a real pull does before the listener is called;
        // without this, isRefreshing() would already be false and the check below would pass
        // whether or not the app ends the refresh.
        swipe.setRefreshing(true);
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();

        // Passes only once something in the app has turned the spinner off again.
        assertTrue("the refresh ends", AppStart.until(() -> !swipe.isRefreshing()));
    }

    /** J29: with trending posts turned off for the user, a pull down on All posts still ends. */
    @Test
    public void j29ASwipeRefreshEndsWithTrendingPostsOff() throws ReflectiveOperationException {
        // The user's settings JsonObject is edited in place inside the store, so what the server
        // holds for that user changes for the length of this test.
        Object store = field(server, "store");
        com.google.gson.JsonArray flags;
        // The same lock the store helpers below take; the flag is added while holding it.
        synchronized (store) {
            // The live feature_flags array is kept, not a copy, so the finally block can take the
            // flag back out of the very same array.
            flags = ((com.google.gson.JsonObject) field(((Map<?, ?>) field(store, "users")).get(ANNA), "settings")).getAsJsonArray("feature_flags");
            flags.add("DISABLE_TRENDING_POSTS");
        }
        try {
            // From here the steps match j29ASwipeRefreshEnds; only the user's feature flags
            // differ.
            MainActivity main = feed();
            androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipe = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout)
                    byClass(main, androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class);
            java.lang.reflect.Field listener = swipe.getClass().getDeclaredField("mListener"); // what a pull down calls
            listener.setAccessible(true);
            swipe.setRefreshing(true);
            ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();

            assertTrue("the refresh ends", AppStart.until(() -> !swipe.isRefreshing()));
        } finally {
            synchronized (store) { // trending stays on for the other tests
                // JsonPrimitive compares by value, so a new primitive with the same string matches
                // the one added; remove takes out only the first equal element.
                flags.remove(new com.google.gson.JsonPrimitive("DISABLE_TRENDING_POSTS"));
            }
        }
    }

    /** J29: the feed's header (the share prompt, Scheduled posts, the Filters and post type tabs) shows each apart, inside the window, above the first card. */
    @Test
    public void j29TheHeaderShowsAboveTheFirstCard() {
        MainActivity main = feed();
        // The header's rectangles and the card's top are all measured against the activity's decor
        // view.
        View window = main.getWindow().getDecorView();
        int[] card = new int[2];
        // findViewById returns the first feed_card_container in tree order, taken as the first
        // card; card[1] then holds its top edge in window coordinates.
        main.findViewById(R.id.feed_card_container).getLocationInWindow(card);
        List<android.graphics.Rect> seen = new ArrayList<>();
        // The share prompt's text comes from resources, so the check follows whatever the app's
        // string says.
        for (String text : new String[] {main.getString(R.string.share_box_default), "Scheduled posts", "Filters", "All posts"}) {
            android.graphics.Rect at = new android.graphics.Rect();
            // getGlobalVisibleRect is false when no part of the view is visible. Each text must
            // also end within the window's width and at or above the card's top: with the card at
            // y 600, a Filters row whose bottom is 580 passes and one at 610 fails. A text not
            // shown makes find return null, and the call on null fails the test.
            assertTrue(text, find(window, text).getGlobalVisibleRect(at) && at.right <= window.getWidth() && at.bottom <= card[1]);
            // Each rectangle is tested against every earlier one, so all pairs of header texts are
            // compared once.
            for (android.graphics.Rect other : seen) {
                assertFalse(text + " apart", android.graphics.Rect.intersects(at, other));
            }
            seen.add(at);
        }
    }

    @Test
    public void j30ARepliedCommentReachesTheServer() {
        MainActivity main = feed();
        // The holiday post's detail is opened through an event-bus action rather than a tap on the
        // feed.
        open(new FeedNavigationAction.EventNavigation(HOLIDAY, null, null));
        // More than two adapter items: the post, the comments' title and at least one comment, the
        // same order the photo test below scrolls by.
        assertTrue("the post and its comments", AppStart.until(() -> main.findViewById(R.id.feed_comments_recycler) != null
                && ((RecyclerView) main.findViewById(R.id.feed_comments_recycler)).getAdapter().getItemCount() > 2));
        // texts() ends each TextView with a newline, so "Comments\n" matches a text view whose
        // text ends in Comments, such as the header, and not the word in the middle of a comment.
        assertTrue("the seeded comments under their header", AppStart.until(() -> seen(main, "Comments\n")
                && seen(main, "Does this apply to contractors too?")));
        // The reply area is looked up once; every later step of this test types into it and
        // presses its buttons through this same view.
        View replyArea = main.findViewById(R.id.feed_comments_reply_area);

        ((TextView) replyArea.findViewById(R.id.reply_area_text)).setText("Is there a carry-over?");
        // The wait for the send button is not asserted; the click's own assertion follows.
        AppStart.until(() -> replyArea.findViewById(R.id.send_button).getVisibility() == View.VISIBLE);
        // performClick returns true only if a click listener ran, so a button with none fails
        // here.
        assertTrue(replyArea.findViewById(R.id.send_button).performClick());

        // Reads the server's conversation rather than the screen, so the comment must really have
        // reached StubServer.
        assertTrue("the server stored the comment", AppStart.until(() -> commentTexts(HOLIDAY).contains("Is there a carry-over?")));

        // The comment's more button, found by climbing from its text, must be enabled before it is
        // clicked.
        assertTrue("its menu", AppStart.until(() -> seen(main, "Is there a carry-over?") && commentMenu(main, "Is there a carry-over?").isEnabled()));
        assertTrue(commentMenu(main, "Is there a carry-over?").performClick());
        // Edit is one of the comment menu's options; the text set next replaces the comment's old
        // text.
        assertTrue(AppStart.until(() -> click(main, "Edit")));
        ((TextView) replyArea.findViewById(R.id.reply_area_text)).setText("Is there a carry-over of days?");
        // The edit is confirmed with the confirm button, not with the send button used for the
        // first reply.
        assertTrue(AppStart.until(() -> replyArea.findViewById(R.id.confirm_button).isShown()));
        assertTrue(replyArea.findViewById(R.id.confirm_button).performClick());
        // The edited text must appear among the conversation's message texts on the server.
        assertTrue("the server stored the edit", AppStart.until(() -> commentTexts(HOLIDAY).contains("Is there a carry-over of days?")));

        // The edited comment's text view reads the new text with " (edited)" after it; find
        // matches whole texts only, so the commentMenu lookup needs the suffix too.
        assertTrue("its menu again", AppStart.until(() -> seen(main, "Is there a carry-over of days? (edited)")
                && commentMenu(main, "Is there a carry-over of days? (edited)").isEnabled()));
        // Opens the edited comment's menu again, this time to delete it.
        assertTrue(commentMenu(main, "Is there a carry-over of days? (edited)").performClick());
        assertTrue(AppStart.until(() -> click(main, "Delete")));
        // Waits for the confirmation dialog; ShadowDialog.getLatestDialog is the most recently
        // shown dialog Robolectric tracked.
        AppStart.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        // BUTTON_POSITIVE is the dialog's confirming button.
        assertTrue(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick());
        // The server keeps the deleted message and marks who deleted it, so the check reads
        // deletedBy rather than waiting for the text to leave commentTexts.
        assertTrue("the server deleted it", AppStart.until(() -> ANNA.equals(field(comment(HOLIDAY, "Is there a carry-over of days?"), "deletedBy"))));
    }

    @Test
    public void j30AFingerTapOnACommentsDotsOpensItsOptions() {
        MainActivity main = feed();
        // Waits until the seeded comment is reachable in the comments list.
        openHolidayComments(main);
        View dots = commentMenu(main, "Does this apply to contractors too?");
        View list = main.findViewById(R.id.feed_comments_recycler);
        // The rectangle runs from the dots' top down half the list's height, so bringing it into
        // view leaves the dots in the list's upper half.
        dots.requestRectangleOnScreen(new android.graphics.Rect(0, 0, dots.getWidth(), list.getHeight() / 2), true); // swiped up to mid-list
        // A condition that already holds, passed to AppStart.until so the scroll can settle.
        AppStart.until(() -> true);

        tap(main, commentMenu(main, "Does this apply to contractors too?")); // where the dots show now (a row the list rebinds gets new ones): the reply box is not over them

        assertTrue("its options", AppStart.until(() -> shown(main).contains("Comment options")));
    }

    @Test
    public void j29ACardsButtonsReadAndItsReplyAreaShowsOnlyItsBar() {
        MainActivity main = feed();

        // Each word is looked up with a newline on both sides, so it matches only a whole text
        // view reading exactly Comment or Boost post, not a longer label that contains it.
        assertTrue("the buttons' words", AppStart.until(() -> seen(main, "\nComment\n") && seen(main, "\nBoost post\n")));
        // byId finds visible views by resource entry name; null for both means neither the GIF
        // search nor the quote row shows in the activity window.
        assertTrue("no GIF search nor quote until used", byId(main.getWindow().getDecorView(), "gif_search") == null
                && byId(main.getWindow().getDecorView(), "reply_area_forward_reply") == null);
    }

    /** J29: a featured card's white header lines lie on the box painted in its colour, its menu opens at a finger tap, and its reactions and comments read as one row. */
    @Test
    public void j29AFeaturedCardsHeaderAndSocialRowRead() {
        MainActivity main = feed();
        // The featured card's header line, found by its exact text.
        View title = find(main.getWindow().getDecorView(), "Featured in Announcement");
        android.graphics.Rect line = new android.graphics.Rect(), box = new android.graphics.Rect();
        // The title's direct parent must be the view with id container, and the title's visible
        // rectangle must lie wholly inside that parent's, so the white text sits on the coloured
        // box.
        assertTrue("on its box", title.getGlobalVisibleRect(line) && ((View) title.getParent()).getId() == R.id.container
                && ((View) title.getParent()).getGlobalVisibleRect(box) && box.contains(line));

        // A real touch, so the menu opens only if no other view covers the button.
        tap(main, menuOf(main, "Please read and acknowledge the updated holiday policy in the handbook."));
        assertTrue("the post menu", AppStart.until(() -> shown(main).contains("Dismiss")));

        View window = main.getWindow().getDecorView();
        // Both are the first visible views with these names in the window; equal tops mean the
        // reactions label and the comments label share one row.
        assertTrue("one row", byId(window, "like_text").getTop() == byId(window, "comment_text").getTop());
    }

    @Test
    public void j30ADocumentReplyReachesTheServerAndShows() throws IOException {
        MainActivity main = feed();
        openHolidayComments(main);
        // The document is written to the app's cache directory and then handed back as a file Uri
        // in the picker's answer.
        java.io.File file = new java.io.File(app().getCacheDir(), "agenda.txt");
        java.nio.file.Files.write(file.toPath(), "Agenda".getBytes(java.nio.charset.StandardCharsets.UTF_8));

        // The gallery button starts a picker activity for a result; Robolectric records that
        // intent without starting anything.
        assertTrue(main.findViewById(R.id.feed_comments_reply_area).findViewById(R.id.gallery_button).performClick());
        // getNextStartedActivityForResult takes the recorded request off its queue; receiveResult
        // needs that same intent so the result goes to the request that started it.
        org.robolectric.shadows.ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(main).receiveResult(picker.intent, android.app.Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));

        // The server stores the document's comment with the file name as its text.
        assertTrue("the server holds it", AppStart.until(() -> commentTexts(HOLIDAY).contains("agenda.txt")));
        assertTrue("the comments list it", AppStart.until(() -> seen(main, "agenda.txt")));
    }

    /** J30: a photo picked in the reply area reaches the server, and its comment shows it at its own proportions (120 x 90). */
    @Test
    public void j30APhotoReplyReachesTheServerAndShows() throws ReflectiveOperationException {
        MainActivity main = feed();
        openHolidayComments(main);
        AppStart.freshFileProviders();
        // A touch rather than performClick, so the gallery button must not be covered.
        tap(main, main.findViewById(R.id.feed_comments_reply_area).findViewById(R.id.gallery_button));
        pickPhoto(main);

        assertTrue("the server holds it", AppStart.until(() -> commentTexts(HOLIDAY).contains("office.png")));
        RecyclerView list = main.findViewById(R.id.feed_comments_recycler);
        assertTrue("the newest comment shows the photo", AppStart.until(() -> {
            list.scrollToPosition(2); // the post, the comments' title, then the newest comment
            View photo = byId(list, "image");
            // The photo is 120 wide and 90 high, so width x 90 must equal height x 120. At 240 x
            // 180 both sides are 21600; one pixel of rounding in the height moves the right side
            // by 120, which is the slack allowed.
            return photo != null && photo.getHeight() > 0 && Math.abs(photo.getWidth() * 90 - photo.getHeight() * 120) <= 120;
        }));
    }

    /** J30: GIFs picked in the reply area's GIF search (a tap picks one, a second tap sends it) reach the server one after another. */
    @Test
    public void j30GifsFromTheSearchReachTheServer() {
        MainActivity main = feed();
        openHolidayComments(main);
        // Two rounds: the second checks that another GIF can be sent after the search closed on
        // the first.
        for (int gifs = 1; gifs <= 2; gifs++) {
            // The lookups below search the last window windows() lists, the topmost one, where the
            // GIF search appears.
            tap(main, main.findViewById(R.id.feed_comments_reply_area).findViewById(R.id.add_media_button));
            assertTrue("the GIF search offered", AppStart.until(() -> find(windows(main).get(windows(main).size() - 1), "Search GIFs") != null));
            // tapIn touches the field in whichever window shows it, after bringing it into sight.
            tapIn(find(windows(main).get(windows(main).size() - 1), "Search GIFs"));
            ViewGroup results = main.findViewById(R.id.gif_search_recycler);
            // The results must have rows with click listeners before a row can be picked.
            assertTrue("the GIFs to tap", AppStart.until(() -> results.getChildCount() > 0 && results.getChildAt(0).hasOnClickListeners()));

            tap(main, results.getChildAt(0)); // picks it
            tap(main, results.getChildAt(0)); // sends it

            // A copy the lambda can capture: Java lambdas only read effectively final locals, and
            // gifs changes each round.
            long sent = gifs;
            // The view with id gif_search, typed as SybeZa; its presenter's isReady() is part of
            // the condition below.
            com.welleno.android.ui.base.reply.gif.SybeZa search = main.findViewById(R.id.gif_search);
            // The count is exact: one after the first round, two after the second, which holds
            // because @After removes these comments after each test. The results must also be
            // hidden by then.
            assertTrue("the server holds GIF " + gifs + " and the search closes on the app's answer", AppStart.until(() -> commentTexts(HOLIDAY).stream().filter("GIF via GIPHY"::equals).count() == sent
                    && !results.isShown() && !search.getPresenter().isReady()));
        }
    }

    @Test
    public void j30AMentionTappedInTheSuggestionsReachesTheServer() {
        MainActivity main = feed();
        openHolidayComments(main);
        // The reply field, which type() feeds one character per commit through an input
        // connection.
        android.widget.EditText input = main.findViewById(R.id.feed_comments_reply_area).findViewById(R.id.reply_area_text);
        // Typed key by key so the app sees the @ and then each letter: three commits, @, B and e.
        type(main, input, "@Be");
        View mentions = main.findViewById(R.id.feed_comments_mention_area);
        // Searched inside the mention area only, so the same name elsewhere on screen does not
        // count.
        assertTrue("Ben is suggested", AppStart.until(() -> find(mentions, "Ben Brown") != null));

        tap(main, find(mentions, "Ben Brown")); // a touch where his row shows, not a click on a covered view
        // performClick here, since the send button is checked only for sending the comment.
        assertTrue(main.findViewById(R.id.feed_comments_reply_area).findViewById(R.id.send_button).performClick());

        assertTrue("the server stored the mention", AppStart.until(() -> {
            // The last message in the holiday post's conversation must be the one just sent; its
            // mentions list holds user ids. Read without the store's lock, unlike eventWithText.
            List<?> all = (List<?>) field(((Map<?, ?>) field(field(server, "store"), "convs")).get(field(event(HOLIDAY), "convId")), "messages");
            // The expected id is that of the suggested user, as the server seeds it.
            return ((List<?>) field(all.get(all.size() - 1), "mentions")).contains("u-b0000000-0000-4000-8000-000000000002");
        }));
    }

    @Test
    public void j30ALinkToAnOldCommentPagesToTheNewerOnes() {
        feed();
        // The link is built from the server's base URL: the part after # names the post and, after
        // /comments/, the older comment.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(server.baseUrl() + "#/home/" + DESIGN_REVIEW + "/comments/" + FIRST_FEEDBACK));
        // The link goes through BrowsableActivity first, as an outside tap on the link would.
        BrowsableActivity browsable = Robolectric.buildActivity(BrowsableActivity.class, link).setup().get();
        // A one-element array lets the polled lambda hand out the intent, since a lambda cannot
        // assign to a local.
        Intent[] home = new Intent[1];
        // AppStart.nextStarted is polled until BrowsableActivity has started another activity;
        // that intent is kept.
        assertTrue("the link opens the app", AppStart.until(() -> (home[0] = AppStart.nextStarted(browsable)) != null));
        // MainActivity is built from the intent BrowsableActivity started, which carries the
        // link's target.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home[0]).setup().get();
        assertTrue("the linked comment", AppStart.until(() -> seen(main, "First round of feedback is in.")));
        // Opened at an older comment, the jump-to-new-comments control must stay hidden.
        assertFalse("no new comments to jump to", main.findViewById(R.id.new_comments).isShown());

        // Load newer comments pages forward from the linked comment; the two later comments then
        // show.
        assertTrue(AppStart.until(() -> seen(main, "Load newer comments") && click(main, "Load newer comments")));

        assertTrue("the newer comments", AppStart.until(() -> seen(main, "I will send the new palette today.") && seen(main, "Shipping it on Friday.")));
    }

    /** J31/J29: a post shared after reading down the feed reaches the server and heads the feed on return. */
    @Test
    public void j31ASharedPostReachesTheServer() {
        MainActivity main = feed();
        // seen() scrolls the feed down to the older post, the state the shared post must come
        // through.
        assertTrue("the feed read down to its older posts", AppStart.until(() -> seen(main, "Design review went great, thanks all!")));
        ((RecyclerView) main.findViewById(R.id.feed_recycler)).scrollToPosition(0); // back up to the share box
        // The share box must show again at the top before writing.
        assertTrue(AppStart.until(() -> shown(main).contains(main.getString(R.string.share_box_default))));

        write(main, "Hello feed from the test");
        // The composer's default post type carries no poll options; checked before the share.
        assertFalse("an announcement has no poll options", shown(main).contains("Option 1"));
        // write() already waited for the share button to be enabled.
        assertTrue(main.findViewById(R.id.share_button).performClick());

        assertTrue("the server holds the post", AppStart.until(() -> eventTexts().contains("Hello feed from the test")));
        // The first stored event whose text matches; read outside any poll, since it exists by
        // now.
        Object post = eventWithText("Hello feed from the test");
        // write() chose the Design Team, so its group id must be among groupIds; no post type was
        // picked, so the type must be ANNOUNCEMENT.
        assertTrue("to the team, as an announcement", ((List<?>) field(post, "groupIds")).contains(DESIGN_TEAM)
                && ANNOUNCEMENT.equals(field(post, "postTypeId")));
        // The share prompt reading again means the composer has closed.
        assertTrue("back on the feed", AppStart.until(() -> find(main.getWindow().getDecorView(), "What do you want to share?") != null));
        assertTrue("the feed shows it", AppStart.until(() -> seen(main, "Hello feed from the test")));
    }

    @Test
    public void j31APostSentAsAnAliasReachesTheServer() {
        MainActivity main = feed();
        open(postplanner.PostPlannerAction.INSTANCE); // as "Scheduled posts" does while one is planned
        // Close shows while the planner is up.
        assertTrue("the planner, which syncs the aliases", AppStart.until(() -> shown(main).contains("Close")));
        // Back leaves the planner for the feed.
        main.onBackPressed();
        assertTrue("back on the feed", AppStart.until(() -> shown(main).contains(main.getString(R.string.share_box_default))));
        write(main, "Company news from the test");

        // The sender line is waited for until it has a click listener.
        assertTrue("the sender", AppStart.until(() -> main.findViewById(R.id.from_name).hasOnClickListeners()));
        assertTrue(main.findViewById(R.id.from_name).performClick());
        // The sender list offers the aliases; Internal Comms is expected to be the one with id
        // ALIAS.
        assertTrue("the aliases", AppStart.until(() -> click(main, "Internal Comms")));
        assertTrue(AppStart.until(() -> main.findViewById(R.id.share_button) != null && main.findViewById(R.id.share_button).isShown()));
        assertTrue(main.findViewById(R.id.share_button).performClick());

        // Polls both that the post exists and that it carries the alias id, since it may not be
        // stored yet.
        assertTrue("sent as the alias", AppStart.until(() -> eventWithText("Company news from the test") != null
                && ALIAS.equals(field(eventWithText("Company news from the test"), "aliasId"))));
    }

    @Test
    public void j31APostWithAFileReachesTheServerWithItsFile() throws Exception {
        AppStart.freshFileProviders();
        MainActivity main = feed();
        write(main, "The plan attached");
        // More options holds the attachment choices.
        assertTrue(main.findViewById(R.id.more_options_button).performClick());
        assertTrue(AppStart.until(() -> click(main, "Choose an attachment")));
        java.io.File file = new java.io.File(app().getCacheDir(), "plan.txt");
        // The file is written after the picker request was made but before it is answered, so it
        // exists when the app reads the returned Uri.
        java.nio.file.Files.write(file.toPath(), "The plan".getBytes(java.nio.charset.StandardCharsets.UTF_8));
        // The attachment choice started a picker for a result; its recorded intent is answered
        // with the file.
        org.robolectric.shadows.ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(main).receiveResult(picker.intent, android.app.Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // The composer lists the file by name once it has taken it in.
        assertTrue("the composer lists it", AppStart.until(() -> shown(main).contains("plan.txt")));

        assertTrue(main.findViewById(R.id.share_button).performClick());
        // share_text_box gone means the composer has closed.
        assertTrue("the composer closes", AppStart.until(() -> main.findViewById(R.id.share_text_box) == null));

        assertTrue("the server holds the post with the file", AppStart.until(() -> {
            Object post = eventWithText("The plan attached");
            // Each step allows for absence while polling: no post yet, or no attachments array,
            // gives null and the condition stays false.
            com.google.gson.JsonArray files = post == null ? null : ((com.google.gson.JsonObject) field(post, "compose")).getAsJsonArray("attachments");
            // The first attachment's id keys the store's uploads map, which holds the bytes the
            // app uploaded.
            Object upload = files == null || files.isEmpty() ? null : ((Map<?, ?>) field(field(server, "store"), "uploads")).get(files.get(0).getAsString());
            // The upload's bytes, read as UTF-8, must be exactly the file's content.
            return upload != null && "The plan".equals(new String((byte[]) field(upload, "data"), java.nio.charset.StandardCharsets.UTF_8));
        }));
    }

    @Test
    public void j31AVideoRecordedInTheAppIsSentWithThePost() throws Exception {
        MainActivity main = feed();
        write(main, "A video of the new desk");
        // Records through the in-app camera; see recordAVideoInTheComposer.
        recordAVideoInTheComposer(main);
        // The composer's video_player shows once the recording is attached.
        assertTrue("the composer holds the video", AppStart.until(() -> main.findViewById(R.id.video_player) != null && main.findViewById(R.id.video_player).isShown()));
        assertTrue(main.findViewById(R.id.share_button).performClick());
        assertTrue("the composer closes", AppStart.until(() -> main.findViewById(R.id.share_text_box) == null));

        assertTrue("the server holds the post with the recording", AppStart.until(() -> {
            Object post = eventWithText("A video of the new desk");
            // The recording sits under the post's compose media array, not under attachments as a
            // file does.
            com.google.gson.JsonArray media = post == null ? null : ((com.google.gson.JsonObject) field(post, "compose")).getAsJsonArray("media");
            Object upload = media == null || media.isEmpty() ? null : ((Map<?, ?>) field(field(server, "store"), "uploads")).get(media.get(0).getAsString());
            // ISO_8859_1 maps each byte to one char, so char offsets equal byte offsets. An MP4
            // file starts with a four-byte box size followed by the box type ftyp, so bytes 4 to 7
            // must read ftyp.
            return upload != null && new String((byte[]) field(upload, "data"), java.nio.charset.StandardCharsets.ISO_8859_1).startsWith("ftyp", 4);
        }));
    }

    /** Records a clip with the composer's video camera and hands it back to the composer, as J31's user does. */
    private static void recordAVideoInTheComposer(MainActivity main) throws Exception {
        // The camera permission is granted to the application through its shadow before the button
        // is pressed.
        shadowOf(app()).grantPermissions(android.Manifest.permission.CAMERA);
        AppStart.freshFileProviders();
        // The video camera button starts the recorder for a result.
        assertTrue(main.findViewById(R.id.video_camera_button).performClick());
        // A holder the polled lambda can fill.
        org.robolectric.shadows.ShadowActivity.IntentForResult[] recorder = {null};
        assertTrue("the recorder opens", AppStart.until(() -> (recorder[0] = shadowOf(main).getNextStartedActivityForResult()) != null));
        // VideoCaptureActivity is built here from a copy of the recorded intent, because
        // Robolectric only records the start.
        android.app.Activity camera = Robolectric.buildActivity(com.welleno.android.ui.base.video.capture.VideoCaptureActivity.class,
                new Intent(recorder[0].intent)).setup().get();
        assertTrue(camera.findViewById(R.id.captureVideo).performClick()); // records
        assertTrue(camera.findViewById(R.id.captureVideo).performClick()); // stops
        // The preview's send button takes a click once the recording is shown.
        assertTrue("the recording's preview", AppStart.until(() -> camera.findViewById(R.id.previewVideoSendButton).hasOnClickListeners()));
        // The click sets the recorder's result, which is read from its shadow below.
        assertTrue(camera.findViewById(R.id.previewVideoSendButton).performClick());
        // The recorder's result code and intent are passed to the composer against the original
        // request, as the system does on return.
        shadowOf(main).receiveResult(recorder[0].intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
    }

    /** J31: tapping the recorded video in the composer plays it there in the app's player (before, the shared player's layout held ExoPlayer's own PlayerView and the tap crashed), and the player is released with the screen (before, its playback thread outlived it). */
    @Test
    public void j31AVideoRecordedInTheAppPlaysWhenTapped() throws Exception {
        MainActivity main = feed();
        write(main, "A video to watch");
        recordAVideoInTheComposer(main);
        // Holder for the video view found in the poll.
        View[] video = {null};
        // The composer's video_player must show with an image child that takes clicks: the
        // thumbnail.
        assertTrue("its thumbnail takes the tap", AppStart.until(() -> (video[0] = main.findViewById(R.id.video_player)) != null
                && video[0].isShown() && video[0].findViewById(R.id.image).hasOnClickListeners()));

        // A touch on the thumbnail, so it must be the topmost view there.
        tap(main, video[0].findViewById(R.id.image));
        assertTrue("the app's player shows in the composer and plays the recording through", AppStart.until(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); // the player's clock moves on
            // The view with id video inside the composer's video_player.
            View player = video[0].findViewById(R.id.video);
            // Any other view type, or none, leaves exo null and the poll false.
            com.google.android.exoplayer2.Player exo = player instanceof com.welleno.android.ui.base.video.widget.PlayerView
                    ? ((com.welleno.android.ui.base.video.widget.PlayerView) player).getPlayer() : null;
            // Playing is asked for, there is no error and the state has reached the end.
            return exo != null && player.isShown() && exo.getPlayWhenReady() && exo.getPlayerError() == null
                    && exo.getPlaybackState() == com.google.android.exoplayer2.Player.STATE_ENDED; // the stand-in recording has no tracks: it ends at once
        }));
        // The playback thread is read now, while the player is still attached to the view.
        Thread playback = ((com.google.android.exoplayer2.ExoPlayer) ((com.welleno.android.ui.base.video.widget.PlayerView) video[0].findViewById(R.id.video)).getPlayer()).getPlaybackLooper().getThread();
        ((org.robolectric.android.controller.ActivityController<?>) field(shadowOf(main), "controller")).pause().stop().destroy();
        // Waits at most five seconds for the thread to end; join returns early if it does.
        playback.join(5_000);
        assertFalse("the playback thread has ended", playback.isAlive());
    }

    /** J31: where recording video on the phone is turned off, the composer offers its camera but no video camera. */
    @Test
    public void j31NoVideoCameraWhereRecordingIsOff() {
        Object store = field(server, "store");
        // The user's settings object in the store, edited in place.
        com.google.gson.JsonObject settings = (com.google.gson.JsonObject) field(((Map<?, ?>) field(store, "users")).get(ANNA), "settings");
        com.google.gson.JsonElement flags = settings.get("feature_flags");
        // The flag goes into a deep copy, so the original array, if any, stays untouched for the
        // finally block to put back; with no flags the copy starts empty.
        com.google.gson.JsonArray off = flags == null ? new com.google.gson.JsonArray() : flags.getAsJsonArray().deepCopy();
        off.add("DISABLE_ANDROID_RECORD_VIDEO");
        synchronized (store) {
            // The whole array is swapped in under the lock.
            settings.add("feature_flags", off);
        }
        try {
            MainActivity main = feed();
            write(main, "No video today");
            // A plain read of visibility right after write(), with the composer open.
            assertEquals("the camera is offered", View.VISIBLE, main.findViewById(R.id.camera_button).getVisibility());
            assertEquals("the video camera is not", View.GONE, main.findViewById(R.id.video_camera_button).getVisibility());
        } finally {
            synchronized (store) { // anna records video again in the other tests
                // Put back exactly as found: no key if there was none, else the original array.
                if (flags == null) {
                    settings.remove("feature_flags");
                } else {
                    settings.add("feature_flags", flags);
                }
            }
        }
    }

    /** J31/J29: two photos picked in the composer reach the server, and the post's card shows them (not the upgrade notice). */
    @Test
    public void j31APostWithTwoPhotosShowsThemOnItsCard() throws Exception {
        AppStart.freshFileProviders();
        MainActivity main = feed();
        write(main, "Two photos of the new desk");
        assertTrue(main.findViewById(R.id.more_options_button).performClick());
        assertTrue(AppStart.until(() -> click(main, "Choose a media item")));
        // Built up across the loop: the first file makes the ClipData and each later one is added
        // as an item.
        android.content.ClipData photos = null;
        for (String name : new String[] {"desk1.png", "desk2.png"}) {
            java.io.File file = new java.io.File(app().getCacheDir(), name);
            try (java.io.OutputStream out = new java.io.FileOutputStream(file)) {
                // A 40 x 30 bitmap encoded as PNG at quality 100 is the file's content.
                android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
            }
            if (photos == null) {
                // newRawUri makes a ClipData holding one Uri, labelled with the file name.
                photos = android.content.ClipData.newRawUri(name, Uri.fromFile(file));
            } else {
                photos.addItem(new android.content.ClipData.Item(Uri.fromFile(file)));
            }
        }
        // A multi-pick answer: the photos come as ClipData on the result intent, not as its data
        // Uri.
        Intent picked = new Intent();
        picked.setClipData(photos);
        org.robolectric.shadows.ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(main).receiveResult(picker.intent, android.app.Activity.RESULT_OK, picked);
        // image_two is the resource name of the second photo's view; its presence shows both
        // photos were taken in.
        assertTrue("the composer holds both", AppStart.until(() -> main.findViewById(R.id.share_button).isEnabled() && byId(main.getWindow().getDecorView(), "image_two") != null));
        assertTrue(main.findViewById(R.id.share_button).performClick());
        assertTrue("the composer closes", AppStart.until(() -> main.findViewById(R.id.share_text_box) == null));

        // The stored post's compose media array must hold exactly two ids, one per photo.
        assertTrue("the server holds the post with both photos", AppStart.until(() -> eventWithText("Two photos of the new desk") != null
                && ((com.google.gson.JsonObject) field(eventWithText("Two photos of the new desk"), "compose")).getAsJsonArray("media").size() == 2));
        // The card is found by the post's text; it must hold an image_two view, and no shown text
        // may be the upgrade message.
        assertTrue("its card shows the photos", AppStart.until(() -> seen(main, "Two photos of the new desk")
                && cardOf(main, "Two photos of the new desk") != null
                && byId(cardOf(main, "Two photos of the new desk"), "image_two") != null && !shown(main).contains(main.getString(R.string.card_upgrade_message))));
    }

    /** J31: a poll typed option by option on the keyboard keeps its options when a photo is attached, and is shared with them. */
    @Test
    public void j31APollTypedOnTheKeyboardIsSharedWithItsOptions() throws Exception {
        MainActivity main = feed();
        write(main, "Lunch on Friday?");
        // post_type_button opens the post types in a window of their own, searched below as the
        // last window.
        tap(main, main.findViewById(R.id.post_type_button));
        // click finds Poll in the topmost window first.
        assertTrue("the post types", AppStart.until(() -> find(windows(main).get(windows(main).size() - 1), "Poll") != null && click(main, "Poll")));
        assertTrue("the poll's options", AppStart.until(() -> main.findViewById(R.id.poll_option_one) != null && main.findViewById(R.id.poll_option_one).isShown()));
        // Typed key by key; the int overload of type() unwraps the app's EditText wrapper to its
        // inner field.
        type(main, R.id.poll_option_one, "Pizza");
        type(main, R.id.poll_option_two, "Salad");
        // Attaching a photo takes the composer through the picker and back; the options must
        // survive it.
        attachPhoto(main);
        assertTrue("the options stay", AppStart.until(() -> shown(main).contains("Pizza") && shown(main).contains("Salad")));

        tap(main, main.findViewById(R.id.share_button));
        // The post's live field, as a string, must hold the options as a JSON array in the order
        // typed.
        assertTrue("the server holds the poll with its options", AppStart.until(() -> eventWithText("Lunch on Friday?") != null
                && String.valueOf(field(eventWithText("Lunch on Friday?"), "live")).contains("[\"Pizza\",\"Salad\"]")));
    }

    /** J31: the post type sheet is headed Post type, with what to do on the line below. */
    @Test
    public void j31ThePostTypeSheetIsHeadedPostType() {
        MainActivity main = feed();
        // The share box opens the composer; it may not be in view at once, hence seen().
        assertTrue("the share box", AppStart.until(() -> seen(main, main.getString(R.string.share_box_default)) && click(main, main.getString(R.string.share_box_default))));
        assertTrue("the composer", AppStart.until(() -> main.findViewById(R.id.post_type_button) != null));
        tap(main, main.findViewById(R.id.post_type_button));
        // texts() joins text views in tree order with newlines, so this holds only when one view's
        // text ends with Post type and the next reads exactly the instruction.
        assertTrue("the heading first", AppStart.until(() -> texts(windows(main).get(windows(main).size() - 1)).contains("Post type\nChoose the kind of post\n")));
    }

    /** J31: a poll's options typed before its audience is picked are kept on return from the picker, and shared with them. */
    @Test
    public void j31APollsOptionsTypedBeforeItsAudienceAreSharedWithThem() {
        MainActivity main = feed();
        assertTrue("the share box", AppStart.until(() -> seen(main, main.getString(R.string.share_box_default)) && click(main, main.getString(R.string.share_box_default))));
        // Unlike write(), no audience is chosen before the poll options are typed.
        assertTrue("the composer", AppStart.until(() -> main.findViewById(R.id.post_type_button) != null));
        tap(main, main.findViewById(R.id.post_type_button));
        assertTrue("the post types", AppStart.until(() -> find(windows(main).get(windows(main).size() - 1), "Poll") != null && click(main, "Poll")));
        assertTrue("the poll's options", AppStart.until(() -> main.findViewById(R.id.poll_option_one) != null && main.findViewById(R.id.poll_option_one).isShown()));
        type(main, R.id.share_text_box, "Team day where?");
        type(main, R.id.poll_option_one, "Lake");
        type(main, R.id.poll_option_two, "Hills");
        // search_contacts_button opens the audience picker after the options are typed.
        tap(main, main.findViewById(R.id.search_contacts_button));
        assertTrue("the audience picker", AppStart.until(() -> click(main, "Design Team")));
        assertTrue(click(main, "Done"));

        // Both options must read again on return, and the share button must be enabled.
        assertTrue("the options stay", AppStart.until(() -> main.findViewById(R.id.share_button) != null && main.findViewById(R.id.share_button).isEnabled()
                && shown(main).contains("Lake") && shown(main).contains("Hills")));
        tap(main, main.findViewById(R.id.share_button));
        assertTrue("the server holds the poll with its options", AppStart.until(() -> eventWithText("Team day where?") != null
                && String.valueOf(field(eventWithText("Team day where?"), "live")).contains("[\"Lake\",\"Hills\"]")));
    }

    /** J53: a photo post made while the server answers 503 (maintenance) is sent, with its photo, once the server is back. */
    @Test
    public void j53APhotoPostMadeDuringMaintenanceArrivesWithItsPhoto() throws Exception {
        MainActivity main = feed();
        write(main, "The new office");
        attachPhoto(main);
        // The WorkManager of the app's context, queried by retried().
        androidx.work.WorkManager work = androidx.work.WorkManager.getInstance(app());
        // Turned on just before the share, so the first upload attempt meets the maintenance
        // answer.
        server.setMaintenance(true);
        try {
            tap(main, main.findViewById(R.id.share_button));
            // Waits for queued work that has already run at least once, that is, a failed attempt
            // waiting to run again.
            assertTrue("the upload tried once, to retry", AppStart.until(() -> retried(work)));
        } finally {
            // Turned off in finally, so a failed assertion still leaves the server answering for
            // the next tests.
            server.setMaintenance(false);
        }
        assertTrue("the server holds the post with its photo", AppStart.until(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // the backoff's wait
            Object post = eventWithText("The new office");
            com.google.gson.JsonArray media = post == null ? null : ((com.google.gson.JsonObject) field(post, "compose")).getAsJsonArray("media");
            // The post's first media id must be a key of uploads, so the photo arrived after the
            // retry.
            return media != null && !media.isEmpty() && ((Map<?, ?>) field(field(server, "store"), "uploads")).containsKey(media.get(0).getAsString());
        }));
    }

    @Test
    public void j33AFailedPostIsSentAgainFromItsSheet() {
        MainActivity main = feed();
        // Only the next post is refused, so the retry can succeed.
        server.refuseNextPost();
        share(main, "Sent at the second go");
        // The failed post's row offers Tap to retry.
        assertTrue("the feed shows it failed", AppStart.until(() -> seen(main, "Tap to retry")));

        assertTrue(click(main, "Tap to retry"));
        // The sheet's heading and its RETRY button.
        assertTrue("its sheet", AppStart.until(() -> shown(main).contains("Post not sent") && click(main, "RETRY")));

        // delivered is the state the server gives a post accepted on the retry.
        assertTrue("sent on the server", AppStart.until(() -> "delivered".equals(field(eventWithText("Sent at the second go"), "state"))));
        // The failure row leaves the feed.
        assertTrue("no longer failed", AppStart.until(() -> !shown(main).contains("Tap to retry")));
    }

    @Test
    public void j32AScheduledPostIsDeletedFromItsDetail() {
        MainActivity main = feed();
        // Scheduled posts is clicked without waiting, so it must already show in the feed's
        // header.
        assertTrue(click(main, "Scheduled posts"));
        assertTrue("the planner lists the post", AppStart.until(() -> seen(main, "The new app is live!")));
        View post = find(main.getWindow().getDecorView(), "The new app is live!");
        post.requestRectangleOnScreen(new android.graphics.Rect(0, 0, post.getWidth(), post.getHeight()), true); // in sight, as a swipe brings it
        tap(main, post); // a touch on the post reaches its card
        // The detail shows the post's title and its send date row.
        assertTrue("the scheduled post", AppStart.until(() -> seen(main, "Launch day") && seen(main, "Send on")));

        // Scrolls every list inside content_container to its last row, where the delete button is.
        scrollToEnd(main.findViewById(R.id.content_container));
        assertTrue(AppStart.until(() -> click(main, "Delete scheduled post")));
        // Not asserted: if no dialog or another kind of dialog shows, the next line throws.
        AppStart.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // deleted is a Boolean field of the server's event, read by reflection.
        assertTrue("the server deleted it", AppStart.until(() -> (Boolean) field(event(LAUNCH_DAY), "deleted")));
    }

    /** J32: the planner names a scheduled post of several lines by its first line. */
    @Test
    public void j32ThePlannerNamesAPostByItsFirstLine() throws ReflectiveOperationException {
        // Both fields are private to the event class, so reflection with setAccessible is used to
        // write them.
        java.lang.reflect.Field body = event(LAUNCH_DAY).getClass().getDeclaredField("body"), deleted = event(LAUNCH_DAY).getClass().getDeclaredField("deleted");
        body.setAccessible(true);
        deleted.setAccessible(true);
        // Kept to put the body back in finally.
        String seeded = (String) body.get(event(LAUNCH_DAY));
        boolean wasDeleted = deleted.getBoolean(event(LAUNCH_DAY)); // another test deletes it
        try {
            synchronized (field(server, "store")) {
                // In source the pair is a backslash followed by n, not a line-break character, so
                // the body gains that two-character escape after the first line.
                body.set(event(LAUNCH_DAY), seeded.replace("The new app is live!", "The new app is live!\\nGet it from the store."));
                // Undeleted so the planner lists the post even when
                // j32AScheduledPostIsDeletedFromItsDetail ran first.
                deleted.setBoolean(event(LAUNCH_DAY), false);
            }
            MainActivity main = feed();
            assertTrue(click(main, "Scheduled posts"));
            // seen() matches the first line anywhere in the shown text, scrolling the planner if
            // needed.
            assertTrue("the planner lists it by its first line", AppStart.until(() -> seen(main, "The new app is live!")));
        } finally {
            synchronized (field(server, "store")) { // the other tests' post stays as it was
                body.set(event(LAUNCH_DAY), seeded);
                deleted.setBoolean(event(LAUNCH_DAY), wasDeleted);
            }
        }
    }

    @Test
    public void j32ANewPostScheduledInItsOptionsIsHeldAsScheduled() {
        MainActivity main = feed();
        write(main, "Planned from the test");
        assertTrue(main.findViewById(R.id.settings_icon).performClick());
        // Comments off and Notify are clicked in turn; Notify is clicked straight after the polled
        // click, without its own wait.
        assertTrue("the post options", AppStart.until(() -> click(main, "Comments off")) && click(main, "Notify"));
        // Schedule post opens the schedule screen.
        assertTrue(click(main, "Schedule post"));
        assertTrue("the schedule", AppStart.until(() -> click(main, "Send later")));
        // Back from the schedule screen to the options, where Done returns to the composer.
        main.onBackPressed();
        assertTrue(AppStart.until(() -> click(main, "Done")));
        // The composer reads Scheduled for once a schedule is set.
        assertTrue("the composer", AppStart.until(() -> shown(main).contains("Scheduled for") && main.findViewById(R.id.share_button).isShown()));

        assertTrue(main.findViewById(R.id.share_button).performClick());
        // Sharing a scheduled post asks for confirmation; Schedule confirms it.
        assertTrue("the confirmation", AppStart.until(() -> click(main, "Schedule")));

        assertTrue("the server holds it as scheduled", AppStart.until(() -> eventWithText("Planned from the test") != null
                && "scheduled".equals(field(eventWithText("Planned from the test"), "state"))));
        // allowComments must be exactly Boolean.FALSE, and the compose JSON, as text, must carry
        // notify_flag set to true.
        assertTrue("with the options chosen", Boolean.FALSE.equals(field(eventWithText("Planned from the test"), "allowComments"))
                && field(eventWithText("Planned from the test"), "compose").toString().contains("\"notify_flag\":true"));
        // Removing a value through values() removes its whole entry from the events map.
        Object store = field(server, "store");
        synchronized (store) { // the other tests' banners show no scheduled post of Anna's
            ((Map<?, ?>) field(store, "events")).values().remove(eventWithText("Planned from the test"));
        }
    }

    /** J32: west of UTC (New York), the schedule's date picker lets today be picked. */
    @Test
    public void j32TodayCanBePickedInTheScheduleWestOfUtc() {
        // Both defaults are saved: the platform's TimeZone and Joda-Time's DateTimeZone, which
        // keeps a default of its own.
        java.util.TimeZone zone = java.util.TimeZone.getDefault();
        org.joda.time.DateTimeZone jodaZone = org.joda.time.DateTimeZone.getDefault();
        // Both are set, since dates may be read through either library.
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("America/New_York"));
        org.joda.time.DateTimeZone.setDefault(org.joda.time.DateTimeZone.forID("America/New_York"));
        try {
            MainActivity main = feed();
            write(main, "Planned for today");
            assertTrue(main.findViewById(R.id.settings_icon).performClick());
            assertTrue("the post options", AppStart.until(() -> click(main, "Schedule post")));
            assertTrue("the schedule", AppStart.until(() -> click(main, "Send later")));
            assertTrue(AppStart.until(() -> main.findViewById(R.id.schedule_start) != null && main.findViewById(R.id.schedule_start).isShown()));
            tap(main, main.findViewById(R.id.schedule_start).findViewById(R.id.first_card_view));

            // Computed after the switch, so it is today's day of the month in New York.
            String today = String.valueOf(org.joda.time.LocalDate.now().getDayOfMonth());
            View[] day = {null};
            assertTrue("the date picker", AppStart.until(() -> {
                // Every window is searched on each poll; the first cell found is kept.
                for (View root : windows(main)) {
                    day[0] = day[0] != null ? day[0] : dayCell(root, today);
                }
                return day[0] != null;
            }));
            // A disabled cell would mean today cannot be chosen.
            assertTrue("today can be picked", day[0].isEnabled());
        } finally {
            // Restored in finally so the later tests run in the JVM's own zone.
            java.util.TimeZone.setDefault(zone);
            org.joda.time.DateTimeZone.setDefault(jodaZone);
        }
    }

    /**
     * J32: where the start's day is another day in UTC (east of UTC in the morning, west of it in the evening), the
     * schedule's date picker opens on the start's own day. The start is half an hour ahead: Kiritimati (UTC+14) is a
     * day ahead of UTC from 10:00 UTC, Pago Pago (UTC-11) a day behind until 11:00 UTC.
     */
    @Test
    public void j32TheScheduleDatePickerOpensOnTheStartsDay() {
        // The UTC hour of the proposed start: now plus 30 minutes, passed to roundToMinutes with
        // 5. From 11:00 Kiritimati is used, else Pago Pago. At 10:40 UTC the start is 11:10, which
        // is 01:10 of the next day in Kiritimati; at 03:00 UTC it is 03:30, which is 16:30 of the
        // day before in Pago Pago. Either way the start's local day differs from its UTC day.
        int hour = app.util.DateUtilsKt.roundToMinutes(org.joda.time.DateTime.now(org.joda.time.DateTimeZone.UTC).plusMinutes(30), 5).getHourOfDay();
        inZone(hour >= 11 ? "Pacific/Kiritimati" : "Pacific/Pago_Pago", () -> {
            // Opens the schedule and taps the start date, inside the zone inZone set.
            MainActivity main = scheduleDatePicker();
            com.welleno.android.core.ui.DateTimeSelectorListItem start = main.findViewById(R.id.schedule_start);
            // A holder the polled lambda fills.
            com.google.android.material.datepicker.MaterialDatePicker<?>[] picker = {null};
            // The picker's dialog must be up and show its header text in its own window before the
            // selection is read.
            assertTrue("the date picker", AppStart.until(() -> (picker[0] = datePicker(main.getSupportFragmentManager())) != null
                    && picker[0].getDialog() != null && find(picker[0].getDialog().getWindow().getDecorView(), picker[0].getHeaderText()) != null));
            // MaterialDatePicker's selection is milliseconds at UTC midnight of the picked day, so
            // it is read as a UTC date and compared with the start's local date; the message
            // carries both labels for when they differ.
            assertEquals("the date picker shows the start's day (" + ((TextView) start.findViewById(R.id.card_first_text_view)).getText()
                    + ") as picked (" + picker[0].getHeaderText() + ")", start.getCurrentDate().toLocalDate(),
                    new org.joda.time.LocalDate((Long) picker[0].getSelection(), org.joda.time.DateTimeZone.UTC));
        });
    }

    /**
     * J32: west of UTC (New York, or Los Angeles in New York's last hour, when the default start
     * is already tomorrow), the day tapped in the schedule's date picker becomes the start's day.
     */
    @Test
    public void j32TheDayPickedInTheScheduleWestOfUtcIsTheStartsDay() {
        // In New York's last hour before midnight, the start half an hour on falls on tomorrow
        // there, so Los Angeles, three hours behind, is used instead, where it is still today.
        boolean lastHour = org.joda.time.DateTime.now(org.joda.time.DateTimeZone.forID("America/New_York")).getHourOfDay() == 23;
        inZone(lastHour ? "America/Los_Angeles" : "America/New_York", () -> {
            MainActivity main = scheduleDatePicker();
            // Today in the zone inZone set.
            String today = String.valueOf(org.joda.time.LocalDate.now().getDayOfMonth());
            View[] cell = {null};
            assertTrue("the date picker", AppStart.until(() -> (cell[0] = dayCell(main, today)) != null));
            // A finger tap on the day's cell; OK then confirms the pick.
            tapIn(cell[0]);
            assertTrue(click(main, "OK"));
            // The start's label must read today's date as formatAbbrevMonth formats it.
            assertEquals(app.util.DateFormatter.INSTANCE.formatAbbrevMonth(org.joda.time.DateTime.now()),
                    ((TextView) main.findViewById(R.id.schedule_start).findViewById(R.id.card_first_text_view)).getText().toString());
        });
    }

    /** The date picker shown by a fragment under the manager, or null. */
    private static com.google.android.material.datepicker.MaterialDatePicker<?> datePicker(androidx.fragment.app.FragmentManager manager) {
        // Walks the manager's fragments in order and, depth first, each child manager; the first
        // MaterialDatePicker found is returned.
        for (androidx.fragment.app.Fragment f : manager.getFragments()) {
            com.google.android.material.datepicker.MaterialDatePicker<?> found = f instanceof com.google.android.material.datepicker.MaterialDatePicker
                    ? (com.google.android.material.datepicker.MaterialDatePicker<?>) f : datePicker(f.getChildFragmentManager());
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Runs the steps with the device's time zone set to the zone. */
    private static void inZone(String id, Runnable steps) {
        // Both defaults are saved and then restored in finally, even when the steps throw.
        java.util.TimeZone zone = java.util.TimeZone.getDefault();
        org.joda.time.DateTimeZone jodaZone = org.joda.time.DateTimeZone.getDefault();
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone(id));
        org.joda.time.DateTimeZone.setDefault(org.joda.time.DateTimeZone.forID(id));
        try {
            steps.run();
        } finally {
            java.util.TimeZone.setDefault(zone);
            org.joda.time.DateTimeZone.setDefault(jodaZone);
        }
    }

    /** Opens a post's schedule (Send later) in the composer and taps the start's date. */
    private static MainActivity scheduleDatePicker() {
        // Same steps as the west-of-UTC test, ending with a tap on the start row's card; the
        // caller then looks for the picker.
        MainActivity main = feed();
        write(main, "Planned from the test");
        assertTrue(main.findViewById(R.id.settings_icon).performClick());
        assertTrue("the post options", AppStart.until(() -> click(main, "Schedule post")));
        assertTrue("the schedule", AppStart.until(() -> click(main, "Send later")));
        assertTrue(AppStart.until(() -> main.findViewById(R.id.schedule_start) != null && main.findViewById(R.id.schedule_start).isShown()));
        tap(main, main.findViewById(R.id.schedule_start).findViewById(R.id.first_card_view));
        return main;
    }

    /** The day's cell in the date picker's month grid, in any window. */
    private static View dayCell(MainActivity main, String day) {
        // Each window from windows() in turn, activity window first.
        for (View root : windows(main)) {
            View cell = dayCell(root, day);
            if (cell != null) {
                return cell;
            }
        }
        return null;
    }

    /** The day's cell in the date picker's month grid shown in the window. */
    private static View dayCell(View view, String day) {
        // A day cell is a TextView directly inside a GridView whose whole text is the day: "5"
        // matches only 5, not 15 or 25. Unlike find(), visibility is not checked.
        if (view instanceof TextView && view.getParent() instanceof android.widget.GridView && day.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // Depth first through the children; the first match is returned.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = dayCell(((ViewGroup) view).getChildAt(i), day);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** J32: on the post options' Feature post screen, Don't feature hides the duration, layout and preview rows, and Feature shows them again. */
    @Test
    public void j32DontFeatureHidesTheFeaturedPostsRows() {
        MainActivity main = feed();
        write(main, "Featured from the test");
        assertTrue(main.findViewById(R.id.settings_icon).performClick());
        // The options screen must show the feature_post row.
        assertTrue("the post options", AppStart.until(() -> main.findViewById(R.id.feature_post) != null && main.findViewById(R.id.feature_post).isShown()));
        tap(main, main.findViewById(R.id.feature_post));
        // All three rows of a featured post must show before the switch.
        assertTrue("the feature screen", AppStart.until(() -> shown(main).contains("Featured for") && shown(main).contains("Cover image") && shown(main).contains("Preview")));

        // Checked right after the tap, which already ends with a pass of AppStart.until.
        tap(main, find(main.getWindow().getDecorView(), "Don't feature"));
        assertFalse("the featured post's rows hide", shown(main).contains("Featured for") || shown(main).contains("Cover image") || shown(main).contains("Preview"));
        // find takes the first view reading exactly Feature, so Don't feature does not match.
        tap(main, find(main.getWindow().getDecorView(), "Feature"));
        assertTrue("and show again", shown(main).contains("Featured for") && shown(main).contains("Cover image") && shown(main).contains("Preview"));
    }

    /** J29/J30: Comment on a card opens that post with its comments. */
    @Test
    public void j30CommentOnACardOpensThePost() {
        MainActivity main = feed();
        // The comment button of the holiday post's card, by resource name inside that card.
        View comment = byId(cardOf(main, "Please read and acknowledge the updated holiday policy in the handbook."), "comment");
        // Brought into sight so the touch lands on the button.
        comment.requestRectangleOnScreen(new android.graphics.Rect(0, 0, comment.getWidth(), comment.getHeight()), true);
        tap(main, comment);

        assertTrue("the post's comments", AppStart.until(() -> main.findViewById(R.id.feed_comments_recycler) != null && seen(main, "Does this apply to contractors too?")));
    }

    @Test
    public void j33LikeOnTheCardTogglesTheReaction() {
        MainActivity main = feed();
        // The user's reaction before the click, so the test holds whether the post starts liked or
        // not.
        boolean liked = reactions(HOLIDAY).containsKey(ANNA);

        // The first shown view reading exactly Like, or its nearest clickable parent.
        assertTrue(click(main, "Like"));

        // Passes once the server's state has flipped, in either direction.
        assertTrue("the server took the reaction", AppStart.until(() -> reactions(HOLIDAY).containsKey(ANNA) != liked));
    }

    /**
     * J33: a long press on Like opens the reaction picker in a window of its own. On a device the held finger stays
     * with the card's window, so the picker takes the next touch: pressed on Like, drawn onto Laugh (which grows, in
     * sight), lifted there.
     */
    @Test
    public void j33AReactionPickedFromTheLongPressReachesTheServer() {
        MainActivity main = feed();
        // The reaction before the test, put back at the end.
        Object before = reactions(HOLIDAY).get(ANNA);
        View like = byId(cardOf(main, "Please read and acknowledge the updated holiday policy in the handbook."), "like");
        like.requestRectangleOnScreen(new android.graphics.Rect(0, 0, like.getWidth(), like.getHeight()), true);
        // A held finger: down only, returning the gesture's down time.
        long held = finger(like, 0, android.view.MotionEvent.ACTION_DOWN);
        // later() moves the main looper clock one frame on each poll, letting the long press and
        // the picker's fade-in run; Laugh at full alpha shows the picker is drawn.
        assertTrue("the picker shows", AppStart.until(() -> later() && picker() != null && picker().findViewById(R.id.react_laugh).getAlpha() == 1f));
        // Lifts the first finger on Like, in the same gesture.
        finger(like, held, android.view.MotionEvent.ACTION_UP);

        // Laugh is looked up once; the same view is checked below.
        View laugh = picker().findViewById(R.id.react_laugh);
        // A new gesture, begun on Like inside the picker's own window, since the picker takes the
        // next touch.
        long down = finger(picker().findViewById(R.id.react_like), 0, android.view.MotionEvent.ACTION_DOWN);
        // Moved onto Laugh with the same down time.
        finger(laugh, down, android.view.MotionEvent.ACTION_MOVE);
        // later() comes first in the chain so each poll advances a frame before the tag is read;
        // alpha and scale are read once after the wait.
        assertTrue("Laugh grows in sight", AppStart.until(() -> later() && laugh.getTag() == ReactionPicker.ReactionState.IsLarge) && laugh.getAlpha() == 1f && laugh.getScaleX() > 1f);
        finger(laugh, down, android.view.MotionEvent.ACTION_UP);

        // The server keeps a reaction as a String array whose first entry names the kind.
        assertTrue("the server holds it", AppStart.until(() -> reactions(HOLIDAY).get(ANNA) instanceof String[] && "laugh".equals(((String[]) reactions(HOLIDAY).get(ANNA))[0])));
        assertTrue("the card shows it", AppStart.until(() -> shown(main).contains("\nLaugh\n")));
        synchronized (field(server, "store")) { // Anna's reaction stays as it was for the other tests
            // Removed if there was none, else the old value is written back; the unchecked cast
            // allows a put into the wildcard map.
            if (before == null) {
                reactions(HOLIDAY).remove(ANNA);
            } else {
                ((Map<String, Object>) reactions(HOLIDAY)).put(ANNA, before);
            }
        }
    }

    /** J29/J30: comments added on the server show on the post's card, its two newest, once the feed is pulled down to refresh. */
    @Test
    public void j29TheCardShowsItsTwoNewestCommentsAfterARefresh() throws IOException {
        MainActivity main = feed();
        // The REST path of the holiday post's conversation messages.
        String comments = "conversation/" + field(event(HOLIDAY), "convId") + "/messages";
        // Three comments, oldest first, sent outside the app by two other users.
        postAs("cara@example.com", "password3", comments, "Contractors are covered.");
        postAs("ben@example.com", "password2", comments, "Noted, thanks.");
        postAs("cara@example.com", "password3", comments, "Ask HR for the form.");
        View list = main.findViewById(R.id.feed_recycler);

        // Down at the list's middle, ten moves down half its height, then up.
        gesture(list, list.getHeight() / 2f); // pulled down from the top of the feed

        // The card is found by the newest comment; AppStart.holds then checks it for the second
        // newest.
        assertTrue("the card's two newest comments", AppStart.until(() -> AppStart.holds(cardOf(main, "Ask HR for the form."), "Noted, thanks.")));
        // The oldest of the three must not be on the card.
        assertFalse("not the older one", AppStart.holds(cardOf(main, "Ask HR for the form."), "Contractors are covered."));
    }

    @Test
    public void j29TheCardsTakeAnAcknowledgementAndAVote() {
        MainActivity main = feed();
        // The card's acknowledgement count must show, then Acknowledge is clicked.
        assertTrue(AppStart.until(() -> seen(main, "Acknowledged by") && click(main, "Acknowledge")));
        assertTrue("acknowledged on the server", AppStart.until(() -> ((Map<?, ?>) field(event(HOLIDAY), "acks")).containsKey(ANNA)));
        // The count reads 2 once this user's acknowledgement is counted.
        assertTrue("the card counts it", AppStart.until(() -> seen(main, "Acknowledged by 2 of")));

        // The Update tab holds the poll.
        assertTrue(click(main, "Update"));
        assertTrue(AppStart.until(() -> click(main, "Blue wave")));

        // votes maps a user id to the chosen option's text.
        assertTrue("the vote on the server", AppStart.until(() -> "Blue wave".equals(((Map<?, ?>) field(event(POLL), "votes")).get(ANNA))));
        // The option's text and its count as consecutive text views.
        assertTrue("the card counts it", AppStart.until(() -> shown(main).contains("Blue wave\n1 vote")));
    }

    /** J29: one who has acknowledged the post reads so on its card, in place of the button. */
    @Test
    public void j29TheCardSaysItIsAcknowledged() {
        // Logs in with another seeded user's credentials.
        MainActivity main = feedOf("ben@example.com", "password2");
        // The newlines make this match a view reading exactly Acknowledged, not Acknowledged by.
        assertTrue(AppStart.until(() -> seen(main, "\nAcknowledged\n")));
    }

    /** J29: the author is not asked to acknowledge their own post (the count leaves the author out of its total). */
    @Test
    public void j29TheAuthorIsNotAskedToAcknowledge() {
        // Another seeded user's credentials; the count must show but not the button.
        MainActivity main = feedOf("cara@example.com", "password3");
        assertTrue(AppStart.until(() -> seen(main, "Acknowledged by")));
        // Exact match, so Acknowledged and Acknowledged by do not count.
        assertFalse("no Acknowledge button", shown(main).contains("\nAcknowledge\n"));
    }

    private static MainActivity feedOf(String email, String password) {
        // Collects the login's first answer: a value on success, a Throwable on failure, both
        // through the same list.
        List<Object> answers = new ArrayList<>();
        app().syncManager.loginWithPassword(email, password).subscribe(answers::add, answers::add);
        // The login must answer within the wait, and not with an error.
        assertTrue("logged in", AppStart.until(() -> !answers.isEmpty()) && !(answers.get(0) instanceof Throwable));
        MainActivity main = AppStart.launch().get();
        // The seeded holiday post's title marks the feed as loaded.
        assertTrue(AppStart.until(() -> shown(main).contains("New holiday policy")));
        return main;
    }

    @Test
    public void j33DismissAndMoveBackFromThePostMenu() {
        MainActivity main = feed();

        // performClick on the card's menu button.
        assertTrue(menuOf(main, "Please read and acknowledge the updated holiday policy in the handbook.").performClick());
        assertTrue(AppStart.until(() -> click(main, "Dismiss")));
        // archivedBy holds the ids of users who dismissed the post.
        assertTrue("archived on the server", AppStart.until(() -> archivedBy(HOLIDAY).contains(ANNA)));

        // The Dismissed tab lists archived posts; the post must show there.
        assertTrue(click(main, "Dismissed"));
        assertTrue(AppStart.until(() -> shown(main).contains("New holiday policy")));
        assertTrue(menuOf(main, "Please read and acknowledge the updated holiday policy in the handbook.").performClick());
        assertTrue(AppStart.until(() -> click(main, "Move to feed")));
        // Move to feed takes the user out of archivedBy again, so the post ends as seeded.
        assertTrue("back in the feed on the server", AppStart.until(() -> !archivedBy(HOLIDAY).contains(ANNA)));
    }

    /** J33: the post menu is headed "Post options" on its top line, with what to do below it. */
    @Test
    public void j33ThePostMenuIsHeadedPostOptions() {
        MainActivity main = feed();
        tap(main, menuOf(main, "Please read and acknowledge the updated holiday policy in the handbook."));
        assertTrue("the post menu", AppStart.until(() -> shown(main).contains("Choose what to do with the post")));
        // getRootView of the instruction line gives the sheet's window, so both texts are found in
        // the same window.
        View sheet = find(windows(main).get(windows(main).size() - 1), "Choose what to do with the post").getRootView();

        int[] title = new int[2];
        int[] line = new int[2];
        find(sheet, "Post options").getLocationInWindow(title);
        find(sheet, "Choose what to do with the post").getLocationInWindow(line);
        // A smaller window y for the title means it sits above the line.
        assertTrue("Post options on top, above what to do", title[1] < line[1]);
    }

    /** J33: the author deletes her post from its menu by finger taps: the sheet, swiped up, reaches its last row. */
    @Test
    public void j33TheAuthorDeletesHerPostFromItsMenu() throws ReflectiveOperationException {
        MainActivity main = feed();
        // The poll is on the Update tab.
        assertTrue(click(main, "Update"));
        assertTrue(AppStart.until(() -> seen(main, "Which app icon should we ship?")));
        tap(main, menuOf(main, "Which app icon should we ship?"));
        assertTrue("the post menu", AppStart.until(() -> shown(main).contains("Post options")));
        // The root of the topmost window, the sheet's.
        View sheet = find(windows(main).get(windows(main).size() - 1), "Post options").getRootView();

        // Drags from the title to the window's top.
        swipeUp(find(sheet, "Post options"));
        // design_bottom_sheet is the Material sheet's container; expanded, it shows down to its
        // last row.
        assertTrue("the sheet drawn up", AppStart.until(() -> BottomSheetBehavior.from(sheet.findViewById(com.google.android.material.R.id.design_bottom_sheet))
                .getState() == BottomSheetBehavior.STATE_EXPANDED));
        // tapIn brings the row into sight in the sheet's window and taps it.
        tapIn(find(sheet, "Delete post"));
        assertTrue("asked to confirm", AppStart.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()));
        // A finger tap on the dialog's confirm button.
        tapIn(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));

        // deleted true marks the poll removed on the server.
        assertTrue("deleted on the server", AppStart.until(() -> (Boolean) field(event(POLL), "deleted")));
        synchronized (field(server, "store")) { // the poll stays for the other tests
            // Set back to false by reflection under the lock.
            java.lang.reflect.Field deleted = event(POLL).getClass().getDeclaredField("deleted");
            deleted.setAccessible(true);
            deleted.setBoolean(event(POLL), false);
        }
    }

    /** J33: a post reported from its menu says so in the menu after (the stand-in sent the reporter no updated post). */
    @Test
    public void j33AReportedPostSaysSoInItsMenu() throws ReflectiveOperationException {
        MainActivity main = feed();
        // The DESIGN_REVIEW post shows on Trending.
        assertTrue(click(main, "Trending"));
        assertTrue(AppStart.until(() -> seen(main, "Design review went great, thanks all!")));
        tap(main, menuOf(main, "Design review went great, thanks all!"));
        assertTrue(AppStart.until(() -> shown(main).contains("Report post")));
        // The sheet's root, searched for its rows.
        View sheet = find(windows(main).get(windows(main).size() - 1), "Post options").getRootView();
        swipeUp(find(sheet, "Post options"));
        tapIn(find(sheet, "Report post"));
        assertTrue("asked to confirm", AppStart.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()));
        tapIn(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // A non-null reportId shows the server took the report.
        assertTrue("reported on the server", AppStart.until(() -> field(event(DESIGN_REVIEW), "reportId") != null));

        // Each poll opens the menu anew, reads it, then dismisses every dialog fragment, so menus
        // do not stack up across polls.
        assertTrue("the menu says so", AppStart.until(() -> {
            tap(main, menuOf(main, "Design review went great, thanks all!"));
            List<View> roots = windows(main);
            boolean said = roots.size() > 1 && texts(roots.get(roots.size() - 1)).contains("Post reported"); // in the sheet, not the snackbar
            main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof androidx.fragment.app.DialogFragment)
                    .forEach(f -> ((androidx.fragment.app.DialogFragment) f).dismissAllowingStateLoss());
            return said;
        }));
        synchronized (field(server, "store")) { // the post stays unreported for the other tests
            java.lang.reflect.Field reportId = event(DESIGN_REVIEW).getClass().getDeclaredField("reportId");
            reportId.setAccessible(true);
            // Null puts the post back to unreported.
            reportId.set(event(DESIGN_REVIEW), null);
        }
    }

    @Test
    public void j34WhoReactedListsThePeople() {
        MainActivity main = feed();

        // ReactionEvent on the bus opens the list of who reacted to the holiday post.
        open(new ReactionEvent(HOLIDAY));

        // A seeded reacting user's name must be listed.
        assertTrue("Ben reacted", AppStart.until(() -> shown(main).contains("Ben Brown")));
    }

    @Test
    public void j34TheInsightsAudienceRowListsTheAudience() {
        MainActivity main = feed();
        // FeedEventAnalyticsAction opens the post's insights.
        open(new FeedEventAnalyticsAction(HOLIDAY));
        assertTrue(AppStart.until(() -> shown(main).contains("Post insights")));

        // The Audience row may be further down, so seen() scrolls.
        assertTrue(AppStart.until(() -> seen(main, "Audience") && click(main, "Audience")));

        // Added by shows in the audience list.
        assertTrue("the audience", AppStart.until(() -> shown(main).contains("Audience") && shown(main).contains("Added by")));
    }

    /** J34: a person's profile opened from the audience of a post, left by Back, gives the audience again. */
    @Test
    public void j34BackFromAProfileInTheAudienceShowsTheAudience() {
        MainActivity main = feed();
        // The post goes to one person as its audience, not to the Design Team.
        write(main, "Ben Brown", "For Ben's eyes");
        assertTrue(main.findViewById(R.id.share_button).performClick());
        assertTrue(AppStart.until(() -> eventWithText("For Ben's eyes") != null));
        // The created event's id opens its insights.
        open(new FeedEventAnalyticsAction((String) field(eventWithText("For Ben's eyes"), "id")));
        assertTrue(AppStart.until(() -> seen(main, "Audience") && click(main, "Audience")));
        assertTrue("the audience", AppStart.until(() -> shown(main).contains("Added by") && seen(main, "Ben Brown")));
        // Starts at the person's name and climbs parents until one holds an icon view: the
        // audience row.
        View ben = find(main.getWindow().getDecorView(), "Ben Brown");
        while (ben.findViewById(R.id.icon) == null) {
            ben = (View) ben.getParent();
        }
        // A touch on the row's icon opens the profile.
        tap(main, ben.findViewById(R.id.icon));
        // A line from the person's profile.
        assertTrue("Ben's profile", AppStart.until(() -> shown(main).contains("Software Engineer, Engineering")));

        // Back must return to the audience, not to the feed.
        main.onBackPressed();

        assertTrue("the audience again", AppStart.until(() -> shown(main).contains("Ben Brown") && shown(main).contains("Added by")));
        Object store = field(server, "store");
        synchronized (store) { // the other tests' feeds show no post of this test
            ((Map<?, ?>) field(store, "events")).values().remove(eventWithText("For Ben's eyes"));
        }
    }

    @Test
    public void j35PostInsightsShowThePost() {
        MainActivity main = feed();

        open(new FeedEventAnalyticsAction(HOLIDAY));

        // Both the screen's title and the post's title must show.
        assertTrue(AppStart.until(() -> shown(main).contains("Post insights") && shown(main).contains("New holiday policy")));
    }

    /** J35: made again as on a rotation, the post insights stay open on their post. */
    @Test
    public void j35PostInsightsStayOpenWhenMadeAgain() {
        MainActivity main = feed();
        open(new FeedEventAnalyticsAction(HOLIDAY));
        assertTrue(AppStart.until(() -> shown(main).contains("Post insights")));

        MainActivity again = madeAgain(main);

        assertTrue(AppStart.until(() -> shown(again).contains("Post insights") && shown(again).contains("New holiday policy")));
    }

    @Test
    public void j36TheTasksBannerOpensTheOutstandingSurvey() {
        // Puts the survey and the mandatory read back as outstanding, so the banner offers tasks.
        tasksOutstanding();
        MainActivity main = feed();
        assertTrue(AppStart.until(() -> shown(main).contains("Your tasks")));

        // The banner's card opens the tasks.
        assertTrue(main.findViewById(R.id.bottom_banner).findViewById(R.id.card).performClick());

        assertTrue("the tasks list the mandatory read", AppStart.until(() -> seen(main, "Employee Handbook.pdf")));
        assertTrue("the tasks list the survey", AppStart.until(() -> seen(main, "Quarterly pulse") && click(main, "Quarterly pulse")));
        assertTrue("the explainer", AppStart.until(() -> click(main, "Start")));
        // Each question is answered by clicking an option.
        assertTrue("the first question", AppStart.until(() -> click(main, "Agree")));
        // The counter reads 2 of 3; 8 is one of the scale's values.
        assertTrue("the second question", AppStart.until(() -> shown(main).contains("2 of 3") && click(main, "8")));
        // The third question offers a text field; the first visible EditText is filled next.
        assertTrue("the third question", AppStart.until(() -> shown(main).contains("3 of 3") && byClass(main, android.widget.EditText.class) != null));
        ((TextView) byClass(main, android.widget.EditText.class)).setText("Longer lunch breaks");
        assertTrue(AppStart.until(() -> click(main, "Submit")));

        // The response's string form must hold the typed answer.
        assertTrue("the server holds the answers", AppStart.until(() -> String.valueOf(surveyResponse(ANNA)).contains("Longer lunch breaks")));
        assertTrue(AppStart.until(() -> click(main, "Close")));
        // Close on the final screen closes the sheet.
        assertTrue("Close closes the survey's sheet", AppStart.until(() -> !shown(main).contains("Your answers have been sent")));
        tasksOutstanding(); // outstanding again for the other tests
    }

    /** Anna's tasks as seeded (other tests read the handbook or answer the survey): the banner lists both. */
    private static void tasksOutstanding() {
        Object store = field(server, "store");
        // Under the lock, the user's answer to SURVEY is dropped from its responses map.
        synchronized (store) {
            ((Map<?, ?>) field(((Map<?, ?>) field(store, "surveys")).get(SURVEY), "responses")).remove(ANNA);
            // Each folder's reads map loses the user's entry, so no mandatory read counts as done.
            for (Object reads : ((Map<?, ?>) field(store, "folderReads")).values()) {
                ((Map<?, ?>) reads).remove(ANNA);
            }
        }
    }

    @Test
    public void j35BackLeavesTheBoostOpenedInItsHost() {
        MainActivity main = feed();
        // BoostPostFragment is made from the holiday event, which blockingFirst waits for on the
        // test thread, and is opened in a navigation host through the bus.
        open(new NavigationHostFragmentAction(BoostPostFragment.FACTORY.create(app().syncManager.getFeedEvent(HOLIDAY).blockingFirst()), BoostPostFragment.FACTORY.getTag()));
        assertTrue(AppStart.until(() -> main.findViewById(R.id.boost_post_recycler) != null));
        // The notification count before, compared after the reminder.
        int reminders = reminders();
        assertTrue(AppStart.until(() -> click(main, "Improve reach")));
        assertTrue(AppStart.until(() -> click(main, "Send reminder")));
        // reminders() counts notifications whose text holds feed_reminder.
        assertTrue("the reminder reached the server", AppStart.until(() -> reminders() > reminders));
        // illo_explainer belongs to the reminder's screen; its absence means that screen closed.
        assertTrue("its screen closes", AppStart.until(() -> main.findViewById(R.id.illo_explainer) == null));

        main.onBackPressed();

        // One Back removes both the boost screen and its host.
        assertTrue("the boost screen and its host are gone", AppStart.until(() -> main.findViewById(R.id.boost_post_recycler) == null));
    }

    /** J35: featuring the post from its Boost button closes the boost once the server has it; the next Back leaves no crash behind. */
    @Test
    public void j35BackAfterFeaturingFromTheBoostStaysUp() throws ReflectiveOperationException {
        MainActivity main = feed();
        // The schedule before the test, compared by identity below and restored in finally.
        Object featured = field(event(HOLIDAY), "featureSchedule");
        try {
            // The card's boost button.
            tap(main, byId(cardOf(main, "Please read and acknowledge the updated holiday policy in the handbook."), "boost"));
            assertTrue(AppStart.until(() -> click(main, "Boost engagement")));
            assertTrue(AppStart.until(() -> main.findViewById(R.id.action_done) != null && main.findViewById(R.id.action_done).isShown()));
            tap(main, main.findViewById(R.id.action_done));
            // != compares references: passes once the server has put a new schedule object in
            // place.
            assertTrue("the boost closes once the server has the schedule", AppStart.until(() -> field(event(HOLIDAY), "featureSchedule") != featured
                    && shown(main).contains("New holiday policy")));

            main.onBackPressed(); // threw IllegalStateException: the feature screen, gone, still took the press

            // The feed shows again after Back.
            assertTrue(AppStart.until(() -> shown(main).contains("New holiday policy")));
        } finally {
            // Reflection, because the field is private to the event class.
            java.lang.reflect.Field schedule = event(HOLIDAY).getClass().getDeclaredField("featureSchedule");
            schedule.setAccessible(true);
            schedule.set(event(HOLIDAY), featured); // the other tests' holiday post stays featured
        }
    }

    @Test
    public void j36BackLeavesTheSurveyWizardOpenedFromALink() {
        MainActivity main = feed();
        // DeepLinkDestination.Survey on the bus opens the survey wizard.
        open(new DeepLinkDestination.Survey(SURVEY));
        // counter is a view of the wizard.
        assertTrue(AppStart.until(() -> main.findViewById(R.id.counter) != null));

        main.onBackPressed();

        // One Back removes the wizard.
        assertTrue("the wizard is gone", AppStart.until(() -> main.findViewById(R.id.counter) == null));
    }

    @Test
    public void j36TheTasksMenuLeavesTheTasks() {
        tasksOutstanding();
        MainActivity main = feed();
        assertTrue(AppStart.until(() -> shown(main).contains("Your tasks")));
        assertTrue(main.findViewById(R.id.bottom_banner).findViewById(R.id.card).performClick());
        // The survey syncs as the sheet opens; its row, when it comes, may scroll the list past the header.
        assertTrue(AppStart.until(() -> seen(main, "Mandatory reads")));

        // Whichever button the sheet offers; || stops at the first click that succeeds.
        assertTrue(AppStart.until(() -> click(main, "Close") || click(main, "Later")));

        // Mandatory reads gone from every window.
        assertTrue("the tasks are gone", AppStart.until(() -> !shown(main).contains("Mandatory reads")));
    }

    /** J36: the tasks opened while the server is down (503) tell that their refresh failed, and nothing crashes. */
    @Test
    public void j36TheTasksTellOfAFailedRefresh() {
        tasksOutstanding();
        MainActivity main = feed();
        assertTrue(AppStart.until(() -> shown(main).contains("Your tasks")));
        // Turned on only after the banner loaded, so what fails is the tasks' own refresh.
        server.setMaintenance(true);
        try {
            tap(main, main.findViewById(R.id.bottom_banner).findViewById(R.id.card));

            // The notice is the app's error_refreshing_scheduled string.
            assertTrue("the failure's notice", AppStart.until(() -> shown(main).contains(main.getString(R.string.error_refreshing_scheduled))));
        } finally {
            // Always back on for the other tests.
            server.setMaintenance(false);
        }
    }

    @Test
    public void j36TheWizardOpenedFromALinkStartsTheSurvey() {
        MainActivity main = feed();
        open(new DeepLinkDestination.Survey(SURVEY));

        assertTrue("the explainer", AppStart.until(() -> click(main, "Start")));

        assertTrue("the survey's first question", AppStart.until(() -> shown(main).contains("I am happy at work.")));
        // The question's text in the topmost window; its parents are climbed to the RecyclerView.
        View list = find(windows(main).get(windows(main).size() - 1), "I am happy at work.");
        while (!(list instanceof RecyclerView)) {
            list = (View) list.getParent();
        }
        // No end padding, and bottom padding equal to the survey navigation's height, so the last
        // row can scroll above the Back and Next bar.
        assertTrue("the question spans the width, its last row scrolls above Back and Next", list.getPaddingEnd() == 0
                && list.getPaddingBottom() == main.getResources().getDimensionPixelSize(R.dimen.survey_navigation_height));
    }

    // ------------------------------------------------------------------ the start, the screen, the server

    /** Writes a post to the Design Team in the composer and shares it. */
    private static void share(MainActivity main, String text) {
        // write() has waited for the share button to be enabled.
        write(main, text);
        assertTrue(main.findViewById(R.id.share_button).performClick());
    }

    /** Writes a post to the Design Team in the composer. */
    private static void write(MainActivity main, String text) {
        // The audience is picked by its shown name.
        write(main, "Design Team", text);
    }

    /** Writes a post to the audience (a team or a person) in the composer. */
    private static void write(MainActivity main, String audience, String text) {
        // the share box heads the feed; it may come in above the posts once the post types are read, as a user scrolls up to it
        assertTrue("the share box", AppStart.until(() -> seen(main, main.getString(R.string.share_box_default)) && click(main, main.getString(R.string.share_box_default))));
        // The composer is up once share_text_box exists.
        assertTrue("the composer", AppStart.until(() -> main.findViewById(R.id.share_text_box) != null));
        // search_contacts_button opens the audience picker.
        assertTrue(main.findViewById(R.id.search_contacts_button).performClick());
        // The audience's row is clicked once the picker lists it.
        assertTrue("the audience picker", AppStart.until(() -> click(main, audience)));
        // Done returns to the composer.
        assertTrue(click(main, "Done"));
        // Not asserted: if the composer never returns, setText below fails on null.
        AppStart.until(() -> main.findViewById(R.id.share_text_box) != null);
        ((TextView) main.findViewById(R.id.share_text_box)).setText(text);
        // The share button turns enabled once audience and text are set.
        assertTrue(AppStart.until(() -> main.findViewById(R.id.share_button).isEnabled()));
    }

    /** Types the text into the field key by key, as a keyboard does through the field's input connection. */
    private static void type(MainActivity main, int id, String text) {
        // The app's EditText wraps a platform field; its getEditText() is the field that takes
        // input.
        View view = main.findViewById(id);
        type(main, view instanceof com.welleno.android.core.ui.EditText ? ((com.welleno.android.core.ui.EditText) view).getEditText() : (android.widget.EditText) view, text);
    }

    private static void type(MainActivity main, android.widget.EditText field, String text) {
        // A tap first, to focus the field.
        tap(main, field);
        // The field's own input connection, as a keyboard gets it.
        android.view.inputmethod.InputConnection keys = field.onCreateInputConnection(new android.view.inputmethod.EditorInfo());
        for (char key : text.toCharArray()) {
            // One character per commit, cursor after it; "Pizza" makes five commits.
            keys.commitText(String.valueOf(key), 1);
            // The main looper runs after each key, so the app reacts key by key.
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
    }

    /** Attaches a photo from the device's gallery (a content address of another app's provider) in the composer. */
    private static void attachPhoto(MainActivity main) throws ReflectiveOperationException {
        AppStart.freshFileProviders();
        // More options offers the media choice.
        tap(main, main.findViewById(R.id.more_options_button));
        assertTrue(AppStart.until(() -> click(main, "Choose a media item")));
        pickPhoto(main);
        // An ImageView inside photo_layout shows the photo was taken in.
        assertTrue("the composer shows the photo", AppStart.until(() -> byClass(main.findViewById(R.id.photo_layout), android.widget.ImageView.class) != null));
    }

    /** Answers the picker the app opened with a 120 x 90 photo from the device's gallery (a content address of another app's provider). */
    private static void pickPhoto(MainActivity main) {
        // A 120 x 90 image filled blue, the size the photo reply test checks the shown proportions
        // against.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(120, 90, android.graphics.Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(android.graphics.Color.BLUE);
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        // PNG at quality 100, kept as bytes in memory.
        bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
        // A content Uri of another app's provider.
        Uri photo = Uri.parse("content://gallery.example/images/office.png");
        // The shadow resolver answers each open of that Uri with a new stream over the same bytes,
        // so every read starts at the first byte.
        shadowOf(main.getContentResolver()).registerInputStreamSupplier(photo, () -> new java.io.ByteArrayInputStream(png.toByteArray()));
        // The picker the app opened is answered with the Uri as the result's data.
        org.robolectric.shadows.ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(main).receiveResult(picker.intent, android.app.Activity.RESULT_OK, new Intent().setData(photo));
    }

    /** Whether a job of the app's WorkManager waits to run again after a failed run. */
    private static boolean retried(androidx.work.WorkManager work) {
        try {
            // All ENQUEUED work; one that has run at least once is waiting again after a failed
            // run. get waits up to ten seconds for the query.
            return work.getWorkInfos(androidx.work.WorkQuery.fromStates(androidx.work.WorkInfo.State.ENQUEUED)).get(10, java.util.concurrent.TimeUnit.SECONDS)
                    .stream().anyMatch(it -> it.getRunAttemptCount() > 0);
        } catch (Exception e) {
            // Any failure of the query fails the test as an AssertionError.
            throw new AssertionError(e);
        }
    }

    /** Logs Anna in, launches the app and waits for the Feed tab to show the seeded announcement. */
    private static MainActivity feed() {
        List<Object> answers = new ArrayList<>();
        // Both answers, value or error, land in the same list.
        app().syncManager.loginWithPassword("anna@example.com", "password1").subscribe(answers::add, answers::add);
        // The second wait runs only if the first ended without an answer, doubling the time
        // allowed.
        assertTrue("logged in", AppStart.until(() -> !answers.isEmpty()) || AppStart.until(() -> !answers.isEmpty()));
        // The first answer must be a value, not an error.
        assertFalse(answers.get(0) instanceof Throwable);
        MainActivity main = AppStart.launch().get();
        // The seeded holiday post's title marks the feed as loaded.
        assertTrue("the feed shows the posts", AppStart.until(() -> shown(main).contains("New holiday policy")));
        return main;
    }

    /** The activity made again by the system, as on a rotation. */
    private static MainActivity madeAgain(MainActivity main) {
        main.recreate(); // Robolectric hands this to the activity's controller, which makes the activity again
        // Idled so the recreation finishes before the new activity is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The controller kept by the shadow now holds the new instance.
        return (MainActivity) ((org.robolectric.android.controller.ActivityController<?>) field(shadowOf(main), "controller")).get();
    }

    private static BlinkApplication app() {
        // The application context, typed to BlinkApplication by the generic return.
        return ApplicationProvider.getApplicationContext();
    }

    private static void open(Object action) {
        // Posts on the app's event bus; whatever the app has subscribed to the action's type
        // handles it.
        app().eventBus.post(action);
    }

    /** The texts on screen: the activity's window and the sheets and dialogs over it. */
    private static String shown(MainActivity main) {
        // Joins texts() of each window in windows() order.
        StringBuilder out = new StringBuilder();
        for (View root : windows(main)) {
            out.append(texts(root));
        }
        return out.toString();
    }

    private static List<View> windows(MainActivity main) {
        // Order: the activity window, each shown dialog fragment's window, then the latest shown
        // dialog. click and byClass search from the end, so the last one counts as topmost.
        List<View> roots = new ArrayList<>();
        roots.add(main.getWindow().getDecorView());
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Only dialog fragments whose dialog exists.
            if (f instanceof androidx.fragment.app.DialogFragment && ((androidx.fragment.app.DialogFragment) f).getDialog() != null) {
                roots.add(((androidx.fragment.app.DialogFragment) f).getDialog().getWindow().getDecorView());
            }
        }
        // A dialog that no fragment owns, such as an AlertDialog, is reached through ShadowDialog.
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            roots.add(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        }
        return roots;
    }

    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        // A view that is not VISIBLE hides its whole subtree: INVISIBLE and GONE both stop the
        // walk.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            // Each TextView, buttons and EditTexts included, adds its text and a newline: a row
            // with Blue wave and 1 vote gives "Blue wave\n1 vote\n".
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
        // Hidden subtrees are skipped, as in texts().
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals compares the whole text, spanned or not; part of a text does not match.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Depth first; the first match wins.
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Scrolls the lists on screen to their ends, as a swipe up would. */
    private static void scrollToEnd(View view) {
        // The adapter's count minus one is the last row.
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            ((RecyclerView) view).scrollToPosition(((RecyclerView) view).getAdapter().getItemCount() - 1);
        }
        // Every descendant list is scrolled too.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                scrollToEnd(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** Clicks the view showing the text, or the nearest clickable view around it, as a tap there would (topmost window first). */
    private static boolean click(MainActivity main, String text) {
        List<View> roots = windows(main);
        // Windows from the topmost down.
        for (int i = roots.size() - 1; i >= 0; i--) {
            View view = find(roots.get(i), text);
            // Climbs to the nearest clickable ancestor.
            while (view != null && !view.isClickable()) {
                view = view.getParent() instanceof View ? (View) view.getParent() : null;
            }
            // The first window with a match decides: its click's result is returned without trying
            // lower windows. performClick is false when the view has no click listener.
            if (view != null) {
                return view.performClick();
            }
        }
        return false;
    }

    /** A touch (down, up) on the window at the middle of the view: it reaches whichever view is topmost there. */
    private static void tap(MainActivity main, View view) {
        // AppStart.touch sends the touch.
        AppStart.touch(main, view);
        // A condition that holds at once, so AppStart.until makes one pass after the touch.
        AppStart.until(() -> true);
    }

    /** A finger's tap in whichever window shows the view (a sheet or a dialog over the activity), brought into sight first. */
    private static void tapIn(View view) {
        // The view asks its parents to scroll its whole rectangle into view.
        view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
        // dy 0: down and up at the same point, with no moves.
        gesture(view, 0);
    }

    /** A finger's swipe up from the middle of the view to the top of its window, in steps. */
    private static void swipeUp(View view) {
        int[] at = new int[2];
        // The view's top in its window.
        view.getLocationInWindow(at);
        // dy brings the end point to y 0: a view at top 800, 100 high, starts at 850 and moves by
        // -850.
        gesture(view, -(at[1] + view.getHeight() / 2f));
    }

    private static void gesture(View view, float dy) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The view's middle, in window coordinates.
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        // Event times build on the current uptime.
        long now = android.os.SystemClock.uptimeMillis();
        // Dispatched to the root of the view's window, so that window's touch handling picks the
        // view that gets it.
        View window = view.getRootView();
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves, 20 ms apart, each a tenth of dy: with dy 400 the finger passes y+40, y+80 and
        // so on up to y+400. None when dy is 0.
        for (int i = 1; dy != 0 && i <= 10; i++) {
            window.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 20 * i, android.view.MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        // Up 250 ms after down, at the end point.
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 250, android.view.MotionEvent.ACTION_UP, x, y + dy, 0));
        // Gives AppStart.until one pass after the gesture.
        AppStart.until(() -> true);
    }

    /** A finger's touch (the action, in the gesture begun at down, 0 for now) at the middle of the view, to the window showing it. */
    private static long finger(View view, long down, int action) {
        int[] at = new int[2], window = new int[2];
        // Screen coordinates of the view and of its window's root.
        view.getLocationOnScreen(at);
        view.getRootView().getLocationOnScreen(window);
        long now = android.os.SystemClock.uptimeMillis();
        // down 0 starts a new gesture now; any other value continues the gesture begun at down.
        android.view.MotionEvent event = android.view.MotionEvent.obtain(down == 0 ? now : down, now, action, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, 0);
        event.offsetLocation(-window[0], -window[1]); // the window's point; the screen's stays raw
        view.getRootView().dispatchTouchEvent(event);
        // The down time, for the events that continue this gesture.
        return event.getDownTime();
    }

    /** The reaction picker's window's picker, while it shows. */
    private static View picker() {
        // Every window view WindowManagerGlobal holds, including windows that windows() does not
        // list, such as a popup.
        for (View window : android.view.WindowManagerGlobal.getInstance().getWindowViews()) {
            if (byClass(window, ReactionPicker.class) != null) {
                // The first visible ReactionPicker in that window.
                return byClass(window, ReactionPicker.class);
            }
        }
        return null;
    }

    /** The main looper's clock a frame on, for the animations. */
    private static boolean later() {
        // 16 ms, about one frame at 60 Hz.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
        // Always true, so it can lead an && chain and run once on each poll.
        return true;
    }

    /** Whether the text is on screen, scrolling the lists through their rows as a swipe would. */
    private static boolean seen(MainActivity main, String text) {
        // Fast path: the text is already on screen.
        if (shown(main).contains(text)) {
            return true;
        }
        // Every visible list in every window.
        List<RecyclerView> lists = new ArrayList<>();
        for (View root : windows(main)) {
            lists(root, lists);
        }
        // Each row in turn is scrolled to and the looper idled, then the screen is read again. The
        // lists stay where they stop, so later reads see them scrolled.
        for (RecyclerView list : lists) {
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                shadowOf(android.os.Looper.getMainLooper()).idle();
                if (shown(main).contains(text)) {
                    return true;
                }
            }
        }
        // Not found in any row of any list.
        return false;
    }

    private static void lists(View view, List<RecyclerView> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A ViewPager2's own RecyclerView is its direct child; scrolling it would change the page,
        // so it is left out, while lists inside its pages are kept.
        if (view instanceof RecyclerView && !(view.getParent() instanceof androidx.viewpager2.widget.ViewPager2)) {
            out.add((RecyclerView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                lists(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The menu button of the shown feed card whose title is the text. */
    private static View menuOf(MainActivity main, String title) {
        View view = cardOf(main, title);
        // The card's menu_button.
        return view == null ? null : byId(view, "menu_button");
    }

    /** The shown feed card holding the text. */
    private static View cardOf(MainActivity main, String text) {
        View view = find(main.getWindow().getDecorView(), text);
        // Climbs from the text to the card container; null if the text is not inside one.
        while (view != null && view.getId() != R.id.feed_card_container) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return view;
    }

    /** The more button of the shown comment whose text is the text. */
    private static View commentMenu(MainActivity main, String text) {
        View view = find(main.getWindow().getDecorView(), text);
        // Climbs to the first ancestor holding a more_button.
        while (view != null && view.findViewById(R.id.more_button) == null) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        // That ancestor's first more_button.
        return view == null ? null : view.findViewById(R.id.more_button);
    }

    /** The first shown view with the resource name (the layouts name some ids in their own id type). */
    private static View byId(View view, String name) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Ids at or below 0x01000000 include View.NO_ID and ids from View.generateViewId, which
        // have no resource entry to look up; only the others are named and compared.
        if (view.getId() > 0x01000000 && name.equals(view.getResources().getResourceEntryName(view.getId()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = byId(((ViewGroup) view).getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View byClass(MainActivity main, Class<?> type) {
        List<View> roots = windows(main);
        // Topmost window first.
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = byClass(roots.get(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View byClass(View view, Class<?> type) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Subclasses of the type match too.
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = byClass(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The stand-in server's event (its store is package-private). */
    private static Object event(String eventId) {
        // Read without the store's lock.
        return ((Map<?, ?>) field(field(server, "store"), "events")).get(eventId);
    }

    private static List<String> eventTexts() {
        List<String> texts = new ArrayList<>();
        Object store = field(server, "store");
        // Texts are gathered under the lock into a new list, so callers iterate a copy.
        synchronized (store) {
            for (Object event : ((Map<?, ?>) field(store, "events")).values()) {
                // A text may be null; callers that use it check for that.
                texts.add((String) field(event, "text"));
            }
        }
        return texts;
    }

    private static Object eventWithText(String text) {
        Object store = field(server, "store");
        synchronized (store) {
            for (Object event : ((Map<?, ?>) field(store, "events")).values()) {
                // First match in the map's iteration order; null if none.
                if (text.equals(field(event, "text"))) {
                    return event;
                }
            }
        }
        return null;
    }

    private static java.util.Set<?> archivedBy(String eventId) {
        return (java.util.Set<?>) field(event(eventId), "archivedBy");
    }

    private static Object surveyResponse(String userId) {
        // The first survey in the map, whichever it is, not one looked up by id.
        Object survey = ((Map<?, ?>) field(field(server, "store"), "surveys")).values().iterator().next();
        return ((Map<?, ?>) field(survey, "responses")).get(userId);
    }

    private static int reminders() {
        Object store = field(server, "store");
        synchronized (store) {
            // Notifications of every user, counted by their string form holding feed_reminder.
            return (int) ((Map<?, List<?>>) field(store, "notifications")).values().stream().flatMap(List::stream)
                    .filter(n -> String.valueOf(n).contains("feed_reminder")).count();
        }
    }

    private static Map<?, ?> reactions(String eventId) {
        // The live map, which the reaction test also writes into to restore it.
        return (Map<?, ?>) field(event(eventId), "reactions");
    }

    private static List<String> commentTexts(String eventId) {
        Object conversation = ((Map<?, ?>) field(field(server, "store"), "convs")).get(field(event(eventId), "convId"));
        List<String> texts = new ArrayList<>();
        try {
            // Read without the lock, while the server may be adding a message.
            for (Object message : (List<?>) field(conversation, "messages")) {
                texts.add((String) field(message, "text"));
            }
        } catch (java.util.ConcurrentModificationException e) {
            return new ArrayList<>(); // the server is adding one right now: asked again by until()
        }
        return texts;
    }

    private static Object comment(String eventId, String text) {
        Object store = field(server, "store");
        synchronized (store) {
            // Under the lock, the first message of the post's conversation with the text.
            for (Object message : (List<?>) field(((Map<?, ?>) field(store, "convs")).get(field(event(eventId), "convId")), "messages")) {
                if (text.equals(field(message, "text"))) {
                    return message;
                }
            }
        }
        return null;
    }

    /** A comment sent to the conversation from the user's own session, without the app. */
    private static void postAs(String email, String password, String path, String text) throws IOException {
        // A new client of its own, so the comment does not go through the app.
        okhttp3.OkHttpClient http = new okhttp3.OkHttpClient();
        okhttp3.MediaType json = okhttp3.MediaType.get("application/json");
        com.google.gson.JsonObject login = new com.google.gson.JsonObject(), comment = new com.google.gson.JsonObject();
        // A password grant for the user's token.
        login.addProperty("grant_type", "password");
        login.addProperty("username", email);
        login.addProperty("password", password);
        comment.addProperty("message", text);
        // Resources open in order: the token response first, so the second request can read its
        // access_token; both are closed afterwards.
        try (okhttp3.Response token = http.newCall(new okhttp3.Request.Builder().url(server.baseUrl() + "oauth/token")
                .post(okhttp3.RequestBody.create(login.toString(), json)).build()).execute();
             okhttp3.Response sent = http.newCall(new okhttp3.Request.Builder().url(server.baseUrl() + path)
                .header("Authorization", "Bearer " + com.google.gson.JsonParser.parseString(token.body().string()).getAsJsonObject().get("access_token").getAsString())
                .post(okhttp3.RequestBody.create(comment.toString(), json)).build()).execute()) {
            // The comment request must succeed.
            assertTrue(sent.isSuccessful());
        }
    }

    /** Opens the holiday post's detail and waits for its seeded comments. */
    private static void openHolidayComments(MainActivity main) {
        open(new FeedNavigationAction.EventNavigation(HOLIDAY, null, null));
        // seen() scrolls the comments until the seeded comment shows.
        assertTrue(AppStart.until(() -> main.findViewById(R.id.feed_comments_recycler) != null && seen(main, "Does this apply to contractors too?")));
    }

    /** Drops the post's comments with the text from the server, so that the other tests' first page of comments stays as seeded. */
    private static void forgetComments(String text) {
        Object store = field(server, "store");
        // removeIf on the live messages list, under the lock.
        synchronized (store) {
            ((List<?>) field(((Map<?, ?>) field(store, "convs")).get(field(event(HOLIDAY), "convId")), "messages")).removeIf(m -> text.equals(field(m, "text")));
        }
    }

    /** J31: a link added from the large editor panel (its Link button, then the link page's text and address, Done) reaches the server in the post. */
    @Test
    public void j31ALinkAddedFromTheEditorPanelReachesTheServer() {
        MainActivity main = feed();
        write(main, "The guide is out");
        // editor_options_button opens the formatting bar.
        tap(main, main.findViewById(R.id.editor_options_button));
        assertTrue("the formatting bar", AppStart.until(() -> main.findViewById(R.id.editor_panel_more).isShown()));
        // editor_panel_more opens the large editor panel.
        tap(main, main.findViewById(R.id.editor_panel_more));
        View panel = main.findViewById(R.id.editor_panel_large);
        assertTrue("the large panel and its Link button", AppStart.until(() -> panel.isShown() && panel.findViewById(R.id.link).isShown()));
        tap(main, panel.findViewById(R.id.link));
        assertTrue("the link page", AppStart.until(() -> linkPage(main) != null && linkPage(main).isShown()));
        // Typed into the link page's text field, then its address field.
        type(main, (android.widget.EditText) linkPage(main).findViewById(R.id.text), "our docs");
        type(main, (android.widget.EditText) linkPage(main).findViewById(R.id.link), "https://docs.example/guide");
        // update_button closes the link page.
        tap(main, linkPage(main).findViewById(R.id.update_button));

        assertTrue("back in the composer", AppStart.until(() -> main.findViewById(R.id.share_button) != null && main.findViewById(R.id.share_button).isShown()));
        tap(main, main.findViewById(R.id.share_button));
        assertTrue("the server holds the post with the link", AppStart.until(() -> {
            for (String text : eventTexts()) {
                // The post's text must hold the link in Markdown form: the bracketed text, then
                // the address in parentheses.
                if (text != null && text.contains("The guide is out") && text.contains("[our docs](https://docs.example/guide)")) {
                    return true;
                }
            }
            return false;
        }));
    }

    /** The shown link page (its Done button's page). */
    private static View linkPage(MainActivity main) {
        View view = main.findViewById(R.id.update_button);
        // Climbs from the Done button to the ancestor holding remove_link: the page.
        while (view != null && view.findViewById(R.id.remove_link) == null) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return view;
    }

    /** J29: the All feed shows its trending carousel once trending posts are fetched (a pull down), never empty, with a trending post's card. */
    @Test
    public void j29TheTrendingCarouselShowsATrendingPost() throws ReflectiveOperationException {
        MainActivity main = feed();
        // seen() scrolls every list, so no row anywhere in the feed may read the carousel's title.
        assertFalse("no empty carousel before the trending posts are fetched", seen(main, main.getString(R.string.trending_posts)));

        androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipe = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout)
                byClass(main, androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class);
        java.lang.reflect.Field listener = swipe.getClass().getDeclaredField("mListener"); // what a pull down calls
        // Private field, made accessible; here the spinner is not turned on, only the listener is
        // called.
        listener.setAccessible(true);
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();

        assertTrue("the carousel with a trending post's card", AppStart.until(() -> {
            // The title's view only when seen() reached it; find then gives that view.
            View title = seen(main, main.getString(R.string.trending_posts)) ? find(main.getWindow().getDecorView(), main.getString(R.string.trending_posts)) : null;
            // The carousel is found among the title's parent's children.
            RecyclerView carousel = title == null ? null : ((View) title.getParent()).findViewById(R.id.carousel_recycler);
            for (int i = 0; carousel != null && i < carousel.getAdapter().getItemCount(); i++) { // swiped through, card by card
                carousel.scrollToPosition(i);
                shadowOf(android.os.Looper.getMainLooper()).idle();
                // Any non-empty event text on the carousel counts, so it must show a real post's
                // card.
                for (String text : eventTexts()) {
                    if (text != null && !text.isEmpty() && texts(carousel).contains(text)) {
                        return true;
                    }
                }
            }
            return false;
        }));
    }
}
