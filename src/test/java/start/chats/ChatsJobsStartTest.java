/*
 * Robolectric tests that drive the chat features end to end: each logs a seeded user in through
 * the sync manager, opens the main activity on the Chats tab, acts through views, touches,
 * event-bus posts or activity results, then polls with AppStart.until until the server's records
 * or the screen show the outcome. The server starts once per class; its store is read by
 * reflection through AppStart.field, under the store's monitor wherever its message lists are
 * copied or changed. Each launched controller is kept so the after-test step can destroy it, and
 * tests that add card messages take them out again in a finally block.
 */
package start.chats;

import static start.AppStart.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.canhub.cropper.BitmapUtils;
import com.canhub.cropper.CropImageView;
import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.welleno.android.BlinkApplication;
import com.welleno.android.calderstewart.R;
import com.welleno.android.ui.main.MainActivity;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import app.conversation.detail.ConversationDetailFragment;
import app.conversation.members.ConversationMembersFragment;
import app.conversation.members.MemberOptionsSheet;
import app.forward.ForwardMessageFragment;
import app.invite.InviteMemberFragment;
import app.navigation.ConversationAction;
import app.navigation.ForwardMessageAction;
import cropper.PhotoSourceDialog;
import navigation.ConversationDetailAction;
import navigation.ConversationMembersAction;
import navigation.CreateChatAction;
import navigation.MediaAndDocsAction;
import notificationintents.NotificationIntentFactory;
import start.AppStart;
import stubserver.StubServer;

/** J19-J27: the chat jobs, each from the program's start against the stand-in server (anna is logged in). */
@RunWith(RobolectricTestRunner.class)
public class ChatsJobsStartTest {
    /**
     * Keys into the store's convs map for the three seeded chats these tests open; all three share
     * the same leading prefix, which newChatWith relies on.
     */
    private static final String DIRECT_BEN = "c-20000000-0000-4000-8000-000000000001";
    private static final String LAUNCH = "c-20000000-0000-4000-8000-000000000002";
    private static final String OPS_DAILY = "c-20000000-0000-4000-8000-000000000003";
    /**
     * Keys into each chat's members map, and the values compared with a stored message's
     * deletedBy, mentions and highlights fields or sent as its user_id.
     */
    private static final String ANNA = "u-a0000000-0000-4000-8000-000000000001";
    private static final String BEN = "u-b0000000-0000-4000-8000-000000000002";
    private static final String CARA = "u-c0000000-0000-4000-8000-000000000003";
    private static final String DAN = "u-d0000000-0000-4000-8000-000000000004";
    private static final String HANA = "u-a1000000-0000-4000-8000-000000000008";
    /**
     * Set once by startServer and read by every helper; its private store field is reached only
     * through AppStart.field.
     */
    private static StubServer server;
    /**
     * Every controller built by start, in launch order; the after-test step tears them all down
     * and the rotation tests take the last entry to recreate it.
     */
    private static final List<ActivityController<MainActivity>> launched = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws IOException {
        // Kept in a static field because the store lookups below all start from this object.
        server = AppStart.server();
    }

    /** The test's app stops polling and its screens close, so the next test's changes reach none of them. */
    @After
    public void closeTheApp() {
        app().syncManager.stopPolling();
        for (ActivityController<MainActivity> controller : launched) {
            // pause, stop, destroy in that order is the lifecycle order a resumed activity is
            // taken down in.
            controller.pause().stop().destroy();
        }
        // Cleared so that the next test's teardown and its rotation lookups see only that test's
        // own launches.
        launched.clear();
        AppStart.settleTextWork();
    }

    @Test
    public void j19ArchivesAChatFromTheInboxAndUndoes() {
        MainActivity main = start();
        // The chat name is matched as a substring of any shown TextView, so the wait ends as soon
        // as the inbox row is drawn.
        assertTrue("the chat list shows the seeded chat", AppStart.until(() -> find(main.getWindow().getDecorView(), "Launch planning") != null));

        // clickable with true climbs to the row's nearest long-clickable ancestor; the long press
        // opens the inbox's long-press toolbar, whose archive item is waited for before it is run
        // by id.
        clickable(find(main.getWindow().getDecorView(), "Launch planning"), true).performLongClick();
        AppStart.until(() -> ((Toolbar) main.findViewById(R.id.inbox_longpress_menu)).getMenu().findItem(R.id.action_archive) != null);
        ((Toolbar) main.findViewById(R.id.inbox_longpress_menu)).getMenu().performIdentifierAction(R.id.action_archive, 0);

        // field reads the archived flag of the logged-in user's member record in that chat, so the
        // check is against the server's record rather than the screen.
        assertTrue("archived on the server", AppStart.until(() -> (Boolean) field(annaIn(LAUNCH), "archived")));

        String undo = main.getString(R.string.undo);
        // The undo label comes from the app's own string resource, so the test does not hang on
        // its wording.
        assertTrue("the undo is offered", AppStart.until(() -> find(main.getWindow().getDecorView(), undo) != null));
        clickable(find(main.getWindow().getDecorView(), undo), false).performClick();
        // Ends only once the same flag reads false again, which shows the undo reached the server.
        assertTrue("undone on the server", AppStart.until(() -> !(Boolean) field(annaIn(LAUNCH), "archived")));
    }

    /** J19: opened onto the Chats tab, Back from a chat shows the inbox, and Back there closes the app (it showed the inbox again). */
    @Test
    public void j19BackFromAChatThenFromTheInboxClosesTheApp() {
        MainActivity main = start();
        assertTrue(AppStart.until(() -> find(main.getWindow().getDecorView(), "Launch planning") != null));
        AppStart.touch(main, find(main.getWindow().getDecorView(), "Launch planning"));
        // The reply area being shown is the sign that a chat screen, not the inbox, is in front.
        assertTrue("the chat is open", AppStart.until(() -> main.findViewById(R.id.reply_area) != null && main.findViewById(R.id.reply_area).isShown()));

        // Back goes through the activity's back-pressed dispatcher, so registered callbacks handle
        // it the way they would a system Back.
        main.getOnBackPressedDispatcher().onBackPressed();
        assertTrue("the inbox again", AppStart.until(() -> find(main.getWindow().getDecorView(), "Launch planning") != null));
        main.getOnBackPressedDispatcher().onBackPressed();

        // isFinishing turns true only once the activity has been asked to finish, which here means
        // the second Back left the app instead of redrawing the inbox.
        assertTrue("the app closes", AppStart.until(main::isFinishing));
    }

    @Test
    public void j19ListsTheArchivedChats() {
        MainActivity main = start();
        RecyclerView inbox = main.findViewById(R.id.recycler_view);
        // Each poll scrolls the inbox to its first position, in case the archived-chats entry sits
        // above the visible rows.
        assertTrue(AppStart.until(() -> {
            inbox.scrollToPosition(0);
            return find(main.getWindow().getDecorView(), "Archived chats") != null;
        }));

        clickable(find(main.getWindow().getDecorView(), "Archived chats"), false).performClick();

        // The search is limited to the content container and looks for a message text from the
        // archived chat.
        assertTrue("the chat archived with Cara is listed", AppStart.until(() -> find(main.findViewById(R.id.content_container), "Great, thank you!") != null));
    }

    @Test
    public void j20SendsATextMessage() {
        MainActivity main = openChat(DIRECT_BEN);

        send(main, "Hello from the test");

        // serverTexts copies the chat's messages under the store's lock and collects their text
        // fields, so this passes only once the server holds the message.
        assertTrue("the server stored it", AppStart.until(() -> serverTexts(DIRECT_BEN).contains("Hello from the test")));
        // once confirmed, a tap on one's own message offers its actions, edit among them
        Toolbar hold = main.findViewById(R.id.hold_action_toolbar);
        // The click is repeated on every poll rather than made once, so a click on a row that was
        // not yet ready is simply tried again.
        assertTrue("its hold menu offers edit", AppStart.until(() -> {
            TextView sent = find(main.findViewById(R.id.messages_list), "Hello from the test");
            // sent is null until the row is drawn; the click then goes to the row's nearest
            // ancestor that has a click listener.
            if (sent != null) clickable(sent, false).performClick();
            return hold.isShown() && hold.getMenu().findItem(R.id.action_edit).isVisible();
        }));
    }

    @Test
    public void j20PagesBackToTheOldestMessage() throws ReflectiveOperationException {
        // Forty messages from the BEN user, one minute apart: %02d pads to two digits, so i = 7
        // gives "Earlier note 07" at 12:07:00, and "Earlier note 01" at 12:01:00 is the oldest.
        for (int i = 1; i <= 40; i++) {
            addMessage(DIRECT_BEN, BEN, String.format("Earlier note %02d", i), String.format("2025-06-01T12:%02d:00.000000Z", i));
        }
        MainActivity main = openChat(DIRECT_BEN);
        RecyclerView list = main.findViewById(R.id.messages_list);

        // Each poll scrolls 200 pixels up; the loop ends only once the oldest note is drawn, which
        // needs the older page to have been loaded.
        assertTrue("scrolled up to the top, the older page shows", AppStart.until(() -> {
            list.scrollBy(0, -200);
            return find(list, "Earlier note 01") != null;
        }));
    }

    @Test
    public void j20ResendsAFailedPhoto() throws IOException {
        MainActivity main = openChat(DIRECT_BEN);
        // Only the next upload is refused, so the first send fails and the resend below can
        // succeed.
        server.refuseNextUpload();
        // png writes a 64 by 64 PNG into the cache dir; pickFile answers the gallery button's
        // document request with that file's URI.
        pickFile(main, png("sunset.png"));
        // failedRow looks for a shown view whose plain colour background equals the
        // critical_surface colour.
        assertTrue("the refused photo shows as failed", AppStart.until(() -> failedRow(main.findViewById(R.id.messages_list)) != null));

        // The click on the failed row is the resend gesture under test.
        failedRow(main.findViewById(R.id.messages_list)).performClick();

        // attachments counts the chat's stored messages that carry an attachmentId.
        assertTrue("sent again, the server holds it", AppStart.until(() -> attachments(DIRECT_BEN) > 0));
        assertTrue("it no longer shows as failed", AppStart.until(() -> failedRow(main.findViewById(R.id.messages_list)) == null));
    }

    /** J20: one's photo, opened from Highlights (the chat shown at it), is lit up, then fades after five seconds. */
    @Test
    public void j20APhotoOpenedFromHighlightsFades() throws IOException {
        MainActivity main = openChat(DIRECT_BEN);
        // Taking the count before the pick lets the wait below tell this upload apart from
        // attachments that earlier tests left in the chat.
        long before = attachments(DIRECT_BEN);
        pickFile(main, png("sunset.png"));
        assertTrue(AppStart.until(() -> attachments(DIRECT_BEN) > before));
        // reduce keeps the last element, so this is the most recently stored message that has an
        // attachment, the one just sent.
        Object photo = messages(DIRECT_BEN).stream().filter(m -> field(m, "attachmentId") != null).reduce((first, next) -> next).get();

        // what a tap on it in Highlights posts
        app().eventBus.post(ConversationAction.factory.create(DIRECT_BEN,
                app.util.DateFormatter.ISO_DATE_TIME_FORMATTER.parseDateTime((String) field(photo, "createdAt")), (String) field(photo, "id")));

        // The posted action carries the message's createdAt, parsed with the app's ISO formatter,
        // and its id; rowOn then looks for a shown view drawn on interactive_surface, the lit-up
        // row.
        assertTrue("lit up", AppStart.until(() -> rowOn(main.findViewById(R.id.messages_list), R.color.interactive_surface) != null));
        // frame() advances the main looper's clock by 16 ms on each poll and returns true, so time
        // passes until the highlight is gone; without advancing the clock the delayed fade would
        // not run.
        assertTrue("then faded", AppStart.until(() -> frame() && rowOn(main.findViewById(R.id.messages_list), R.color.interactive_surface) == null));
    }

    /** J20: one's own message, deleted from its hold bar, stays in the chat as deleted (the server's answer), and the bar goes. */
    @Test
    public void j20ADeletedMessageShowsAsDeleted() {
        MainActivity main = openChat(DIRECT_BEN);
        send(main, "Delete me");
        // Waits for the stored copy so that the delete acts on a message the server already holds.
        assertTrue(AppStart.until(() -> serverTexts(DIRECT_BEN).contains("Delete me")));
        RecyclerView list = main.findViewById(R.id.messages_list);
        // holdBarOffering touches the row until the hold bar shows with delete visible, then
        // returns that bar.
        Toolbar hold = holdBarOffering(main, "Delete me", R.id.action_delete);

        hold.getMenu().performIdentifierAction(R.id.action_delete, 0);

        // The server keeps the message and sets its deletedBy to the ANNA id, so the check looks
        // for that field rather than for the message to vanish.
        assertTrue("deleted on the server", AppStart.until(() -> messages(DIRECT_BEN).stream().anyMatch(m -> ANNA.equals(field(m, "deletedBy")))));
        assertTrue("the row says it was deleted", AppStart.until(() -> find(list, main.getString(R.string.message_has_been_deleted)) != null));
        // frame() comes first in the && so that every poll also advances time for the bar's hide
        // animation.
        assertTrue("the hold bar has gone", AppStart.until(() -> frame() && !hold.isShown()));
    }

    /** J20: back from a chat's info, its bar offers Info alone again (no Call, which the chat does not answer). */
    @Test
    public void j20BackFromTheInfoTheChatsBarHasNoCall() {
        MainActivity main = openChat(LAUNCH);
        Toolbar bar = main.findViewById(R.id.partial_toolbar);
        assertTrue(AppStart.until(() -> find(bar, "Info") != null));
        AppStart.touch(main, find(bar, "Info"));
        // shownFragment waits until a resumed ConversationDetailFragment is in the activity's
        // fragment manager.
        shownFragment(main, ConversationDetailFragment.class);

        main.onBackPressed();

        assertTrue("the chat again", AppStart.until(() -> main.findViewById(R.id.reply_area) != null && main.findViewById(R.id.reply_area).isShown()));
        Toolbar again = main.findViewById(R.id.partial_toolbar);
        // The Call item has to exist and be hidden, so a menu without the item counts as a failure
        // rather than a pass.
        assertTrue("no Call on its bar", AppStart.until(() -> again.getMenu().findItem(R.id.action_call) != null && !again.getMenu().findItem(R.id.action_call).isVisible()));
    }

    /** J20, J40: a card a chat holds, its button a client action that opens the invites, opens the invite-people screen at a finger's tap. */
    @Test
    public void j20ACardsInviteButtonOpensTheInviteScreen() throws ReflectiveOperationException {
        // The store is fetched first so that the finally block locks the same object the server
        // locks.
        Object store = field(server, "store");
        // The card is a JSON message from the BEN user with one buttons section whose button has a
        // client_action; addToBensChat stores it through the server's own seeding method.
        Object card = addToBensChat(com.google.gson.JsonParser.parseString("{\"user_id\":\"" + BEN + "\",\"text\":\"Invite your team\","
                    + "\"message_type\":\"card\",\"additional_data\":{\"card\":{\"sections\":[{\"type\":\"buttons\","
                    + "\"data\":[{\"label\":\"Invite people\",\"client_action\":\"blink:invites?action=open\"}]}]}}}").getAsJsonObject());
        try {
            MainActivity main = openChat(DIRECT_BEN);
            assertTrue("the card's button", AppStart.until(() -> find(main.getWindow().getDecorView(), "Invite people") != null));
            AppStart.touch(main, find(main.getWindow().getDecorView(), "Invite people"));
            // A resumed InvitePeopleFragment is the proof that the button's client action was
            // handled.
            shownFragment(main, app.connectionrequest.InvitePeopleFragment.class);
        } finally {
            // List.remove matches on the stored message object that addToBensChat returned above.
            synchronized (store) { // the chat holds its seeded messages again for the other tests
                ((List<?>) field(conversation(DIRECT_BEN), "messages")).remove(card);
            }
        }
    }

    /** J20: a card's button whose client action opens another chat, tapped in a chat, shows that chat. */
    @Test
    public void j20ACardsButtonOpensAnotherChat() throws ReflectiveOperationException {
        Object store = field(server, "store");
        // The client_action carries the LAUNCH id, so the button should replace the DIRECT_BEN
        // chat with that one.
        Object card = addToBensChat(com.google.gson.JsonParser.parseString("{\"user_id\":\"" + BEN + "\",\"text\":\"The plan\","
                    + "\"message_type\":\"card\",\"additional_data\":{\"card\":{\"sections\":[{\"type\":\"buttons\","
                    + "\"data\":[{\"label\":\"Open the plan\",\"client_action\":\"blink:conversation?action=open&id=" + LAUNCH + "\"}]}]}}}").getAsJsonObject());
        try {
            MainActivity main = openChat(DIRECT_BEN);
            assertTrue("the card's button", AppStart.until(() -> find(main.getWindow().getDecorView(), "Open the plan") != null));
            AppStart.touch(main, find(main.getWindow().getDecorView(), "Open the plan"));
            // Both conditions together, a chat screen in front and the toolbar naming the other
            // chat, so staying on the first chat fails.
            assertTrue("Launch planning's chat is open", AppStart.until(() -> main.findViewById(R.id.reply_area) != null && main.findViewById(R.id.reply_area).isShown()
                    && find(main.findViewById(R.id.partial_toolbar), "Launch planning") != null));
        } finally {
            synchronized (store) { // the chat holds its seeded messages again for the other tests
                ((List<?>) field(conversation(DIRECT_BEN), "messages")).remove(card);
            }
        }
    }

    @Test
    public void j20ACardSentAsAListOfOneShowsItsSections() throws ReflectiveOperationException {
        Object store = field(server, "store");
        // additional_data holds a cards array of one element instead of a single card object, with
        // a header section and a text section whose strings are then looked for.
        Object card = addToBensChat(com.google.gson.JsonParser.parseString("{\"user_id\":\"" + BEN + "\",\"text\":\"A card from Ben\","
                    + "\"message_type\":\"card\",\"additional_data\":{\"cards\":[{\"sections\":[{\"type\":\"header\",\"title\":\"Quarterly review\"},"
                    + "{\"type\":\"text\",\"value\":\"Slides are in the shared folder\"}]}]}}").getAsJsonObject());
        try {
            MainActivity main = openChat(DIRECT_BEN);
            assertTrue("the card's sections", AppStart.until(() -> find(main.getWindow().getDecorView(), "Quarterly review") != null
                    && find(main.getWindow().getDecorView(), "Slides are in the shared folder") != null));
        } finally {
            synchronized (store) { // the chat holds its seeded messages again for the other tests
                ((List<?>) field(conversation(DIRECT_BEN), "messages")).remove(card);
            }
        }
    }

    /** J20: a row of cards, bound again as the chat's list reuses it, keeps one scroll listener (each bind added one more). */
    @Test
    public void j20ACardRowBoundAgainKeepsOneScrollListener() throws ReflectiveOperationException {
        Object store = field(server, "store");
        // Two cards in the cards array give the message row a nested card_recycler holding both.
        Object card = addToBensChat(com.google.gson.JsonParser.parseString("{\"user_id\":\"" + BEN + "\",\"text\":\"Cards from Ben\",\"message_type\":\"card\","
                    + "\"additional_data\":{\"cards\":[{\"sections\":[{\"type\":\"header\",\"title\":\"Quarterly review\"}]},{\"sections\":[{\"type\":\"header\",\"title\":\"Budget\"}]}]}}").getAsJsonObject());
        try {
            MainActivity main = openChat(DIRECT_BEN);
            RecyclerView list = main.findViewById(R.id.messages_list);
            assertTrue("the cards", AppStart.until(() -> find(list, "Quarterly review") != null));
            // find returns the header's TextView; findContainingItemView climbs to the message
            // row, whose card_recycler holds the cards.
            RecyclerView cards = list.findContainingItemView(find(list, "Quarterly review")).findViewById(R.id.card_recycler);
            // The holder in the outer list that contains the nested recycler, bound a second time
            // by hand just below.
            RecyclerView.ViewHolder row = list.findContainingViewHolder(cards);

            ((RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter()).bindViewHolder(row, row.getBindingAdapterPosition());

            // RecyclerView's private mScrollListeners list is read by reflection; a size of 1
            // after the extra bind shows the bind left a single listener on the nested list.
            java.lang.reflect.Field listeners = RecyclerView.class.getDeclaredField("mScrollListeners");
            listeners.setAccessible(true);
            assertEquals(1, ((List<?>) listeners.get(cards)).size());
        } finally {
            synchronized (store) { // the chat holds its seeded messages again for the other tests
                ((List<?>) field(conversation(DIRECT_BEN), "messages")).remove(card);
            }
        }
    }

    /** J20: a card from Ben with no sections leaves the chat showing its messages. */
    @Test
    public void j20ACardWithoutSectionsLeavesTheChatShowing() throws ReflectiveOperationException {
        Object store = field(server, "store");
        // With an empty sections array the card has nothing to draw; the wait for a seeded message
        // shows that the list still renders around it.
        Object card = addToBensChat(com.google.gson.JsonParser.parseString("{\"user_id\":\"" + BEN + "\",\"text\":\"A card from Ben\","
                    + "\"message_type\":\"card\",\"additional_data\":{\"card\":{\"sections\":[]}}}").getAsJsonObject());
        try {
            MainActivity main = openChat(DIRECT_BEN);
            RecyclerView list = main.findViewById(R.id.messages_list);
            assertTrue("the chat's messages", AppStart.until(() -> find(list, "Ready when you are.") != null));
        } finally {
            synchronized (store) { // the chat holds its seeded messages again for the other tests
                ((List<?>) field(conversation(DIRECT_BEN), "messages")).remove(card);
            }
        }
    }

    @Test
    public void j21SendsADocument() throws IOException {
        MainActivity main = openChat(DIRECT_BEN);

        // pickDocument writes a small notes.txt file to the cache dir and hands it back as the
        // document picker's result.
        pickDocument(main);

        assertTrue("the server holds the attachment", AppStart.until(() -> attachments(DIRECT_BEN) > 0));
    }

    @Test
    public void j21SendsAGifFromTheSuperPowers() {
        MainActivity main = openChat(DIRECT_BEN);
        // The add-media button opens a bottom sheet; sheet() finds it as the dialog window of a
        // child DialogFragment.
        main.findViewById(R.id.add_media_button).performClick();
        assertTrue("the sheet offers GIFs", AppStart.until(() -> find(sheet(main), "GIF") != null));
        clickable(find(sheet(main), "GIF"), false).performClick();

        ViewGroup results = main.findViewById(R.id.gif_search_recycler);
        // Waits until the first result has a click listener, so the clicks below are not lost on a
        // row that is drawn but not yet wired.
        assertTrue("the panel shows GIFs to tap", AppStart.until(() -> results.getChildCount() > 0 && results.getChildAt(0).hasOnClickListeners()));
        results.getChildAt(0).performClick();
        results.getChildAt(0).performClick();

        // String.valueOf turns a missing attachmentId into the text "null", so only stored ids
        // with the gif- prefix match.
        assertTrue("the server stored the GIF", AppStart.until(() -> messages(DIRECT_BEN).stream()
                .anyMatch(m -> String.valueOf(field(m, "attachmentId")).startsWith("gif-"))));
    }

    @Test
    public void j22MentionsAMember() {
        MainActivity main = openChat(LAUNCH);
        RecyclerView list = main.findViewById(R.id.messages_list);
        // Scrolls up 200 pixels per poll until the earlier message Kick-off is drawn.
        assertTrue(AppStart.until(() -> {
            list.scrollBy(0, -200);
            return find(list, "Kick-off") != null;
        }));
        // Checked once, straight after the scroll: a deleted-message label anywhere in the drawn
        // rows fails the test.
        assertTrue("Cara's photo is not shown as deleted", find(list, "has been deleted") == null);
        EditText input = main.findViewById(R.id.reply_area_text);
        input.setText("@Be");
        // The cursor goes to index 3, the end of the three typed characters, where the mention
        // being typed ends.
        input.setSelection(3);
        View mentions = main.findViewById(R.id.mentions_area);
        assertTrue("Ben is suggested", AppStart.until(() -> find(mentions, "Ben Brown") != null));

        clickable(find(mentions, "Ben Brown"), false).performClick();
        // Sent straight after the pick, with no further text typed.
        main.findViewById(R.id.send_button).performClick();

        // lastMessageMentions reads the mentions field of the last element in the copied list, the
        // newest stored message.
        assertTrue("the server stored the mention", AppStart.until(() -> lastMessageMentions(LAUNCH).contains(BEN)));
    }

    /** J22: with a draft typed, editing one's message that mentions Ben brings up that message alone, not after the draft. */
    @Test
    public void j22EditingAMessageWithAMentionReplacesTheDraft() throws ReflectiveOperationException {
        // The stored text uses the @[name](user:id) form; the edit field is expected to show it as
        // "@" followed by the display name, as the final assert spells out.
        addMessage(LAUNCH, ANNA, "@[Ben Brown](user:" + BEN + ") please check the plan", "2025-06-20T09:00:00.000000Z");
        MainActivity main = openChat(LAUNCH);
        EditText input = main.findViewById(R.id.reply_area_text);
        // Characters are committed one at a time through an input connection, idling the main
        // looper after each one, so the field sees typing much as from a keyboard rather than a
        // single setText.
        android.view.inputmethod.InputConnection keys = input.onCreateInputConnection(new android.view.inputmethod.EditorInfo());
        for (char key : "Draft".toCharArray()) {
            keys.commitText(String.valueOf(key), 1);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // holdBarOffering touches the message until its hold bar offers edit.
        Toolbar hold = holdBarOffering(main, "please check the plan", R.id.action_edit);

        hold.getMenu().performIdentifierAction(R.id.action_edit, 0);

        // endsWith lets the wait pass as soon as the message text is in; the exact equality below
        // then fails if the draft is still in front of it.
        assertTrue("the field holds the message alone", AppStart.until(() -> String.valueOf(input.getText()).endsWith("please check the plan")));
        assertEquals("@Ben Brown please check the plan", String.valueOf(input.getText()));
    }

    @Test
    public void j23CreatesANewChat() {
        MainActivity main = start();
        // Posting CreateChatAction.INSTANCE on the event bus opens the new-chat picker without a
        // tap on the inbox.
        app().eventBus.post(CreateChatAction.INSTANCE);
        assertTrue("the picker lists people", AppStart.until(() -> find(main.getWindow().getDecorView(), "Cara Clark") != null));

        clickable(find(main.getWindow().getDecorView(), "Ben Brown"), false).performClick();
        clickable(find(main.getWindow().getDecorView(), "Cara Clark"), false).performClick();
        // right_button is the picker's confirm button; the test waits until it is enabled now that
        // both people are selected.
        assertTrue("create is enabled", AppStart.until(() -> main.findViewById(R.id.right_button).isEnabled()));
        main.findViewById(R.id.right_button).performClick();

        // newChatWith only accepts a chat that is not one of the seeded ones, so an existing chat
        // with both users cannot satisfy it.
        assertTrue("the server made a new chat with both", AppStart.until(() -> newChatWith(BEN, CARA) != null));
    }

    @Test
    public void j23ANewChatWithANonContactOpensIt() {
        MainActivity main = start();
        app().eventBus.post(CreateChatAction.INSTANCE);
        assertTrue(AppStart.until(() -> main.findViewById(R.id.search) != null));
        ((SearchView) main.findViewById(R.id.search)).setQuery("Eve", false);
        // setQuery with submit false only filters the picker; the result is waited for before it
        // is clicked.
        assertTrue(AppStart.until(() -> find(main.getWindow().getDecorView(), "Eve Evans") != null));

        clickable(find(main.getWindow().getDecorView(), "Eve Evans"), false).performClick();
        assertTrue("create is enabled", AppStart.until(() -> main.findViewById(R.id.right_button).isEnabled()));
        main.findViewById(R.id.right_button).performClick();

        // The opened chat's toolbar title must equal the person's name exactly, not merely contain
        // it.
        assertTrue("the chat with Eve opens", AppStart.until(() -> main.findViewById(R.id.toolbar_title) != null
                && "Eve Evans".contentEquals(((TextView) main.findViewById(R.id.toolbar_title)).getText())));
    }

    @Test
    public void j24SharesAMessageToTheFeed() {
        MainActivity main = start();
        // ForwardMessageAction names a seeded message id and its sender's display name; posting it
        // opens the forward screen.
        app().eventBus.post(new ForwardMessageAction("m-30000000-0000-4000-8000-000000000001", "Ben Brown"));
        assertTrue("the switch to the feed", AppStart.until(() -> main.findViewById(R.id.feed_switch) != null && main.findViewById(R.id.feed_switch).isShown()));
        // The third card inside the feed switch is clicked to choose the feed as the destination.
        main.findViewById(R.id.feed_switch).findViewById(R.id.card_list_third_card).performClick();

        main.findViewById(R.id.forward_to_recipients).performClick();
        assertTrue("the feed's audiences are offered", AppStart.until(() -> find(main.getWindow().getDecorView(), "Design Team") != null));
        clickable(find(main.getWindow().getDecorView(), "Design Team"), false).performClick();
        // right_button confirms the chosen audience and returns to the forward screen.
        main.findViewById(R.id.right_button).performClick();
        assertTrue("back on the forward screen", AppStart.until(() -> main.findViewById(R.id.forward_add_message) != null));
        ((EditText) main.findViewById(R.id.forward_add_message)).setText("For the design team");
        // forwardScreen gives the ForwardMessageFragment's own view, so its fab is clicked and not
        // the inbox's, which has the same id.
        forwardScreen(main).findViewById(R.id.fab).performClick();

        Object store = field(server, "store");
        // Reads the store's events map under its lock and looks for an event whose text holds the
        // typed note.
        assertTrue("the server posted it to the feed", AppStart.until(() -> {
            synchronized (store) {
                return ((Map<?, ?>) field(store, "events")).values().stream().anyMatch(e -> String.valueOf(field(e, "text")).contains("For the design team"));
            }
        }));
    }

    @Test
    public void j24ForwardsAMessageToAnotherChat() {
        MainActivity main = start();
        app().eventBus.post(new ForwardMessageAction("m-30000000-0000-4000-8000-000000000001", "Ben Brown"));
        assertTrue("the message to forward is shown", AppStart.until(() -> find(main.getWindow().getDecorView(), "have you got a minute") != null));

        main.findViewById(R.id.forward_to_recipients).performClick();
        assertTrue("the picker lists chats", AppStart.until(() -> find(main.getWindow().getDecorView(), "Launch planning") != null));
        // Checked once the list has loaded: the chat the message comes from must not be offered.
        assertTrue("but not the chat the message comes from", find(main.getWindow().getDecorView(), "Ben Brown") == null);
        clickable(find(main.getWindow().getDecorView(), "Launch planning"), false).performClick();
        main.findViewById(R.id.right_button).performClick();
        assertTrue("back on the forward screen", AppStart.until(() -> main.findViewById(R.id.forward_add_message) != null));
        ((EditText) main.findViewById(R.id.forward_add_message)).setText("FYI");
        forwardScreen(main).findViewById(R.id.fab).performClick();

        assertTrue("the server stored it in the picked chat", AppStart.until(() -> serverTexts(LAUNCH).contains("FYI")));
    }

    /** J24: the note typed first (the screen opens with the keyboard on it), then the chat picked: Send takes both. */
    @Test
    public void j24ForwardsWithTheNoteTypedBeforeTheChatIsPicked() {
        MainActivity main = start();
        app().eventBus.post(new ForwardMessageAction("m-30000000-0000-4000-8000-000000000001", "Ben Brown"));
        assertTrue("the forward screen", AppStart.until(() -> main.findViewById(R.id.forward_add_message) != null && main.findViewById(R.id.forward_add_message).isShown()));
        // The note is typed key by key through an input connection before any recipient is picked.
        android.view.inputmethod.InputConnection keys = main.findViewById(R.id.forward_add_message).onCreateInputConnection(new android.view.inputmethod.EditorInfo());
        for (char key : "Over to you".toCharArray()) {
            keys.commitText(String.valueOf(key), 1);
            shadowOf(Looper.getMainLooper()).idle();
        }

        AppStart.touch(main, main.findViewById(R.id.forward_to_recipients));
        assertTrue("the picker lists chats", AppStart.until(() -> find(main.getWindow().getDecorView(), "Launch planning") != null));
        AppStart.touch(main, find(main.getWindow().getDecorView(), "Launch planning"));
        // The picked chat shows as a chip in chip_recycler before the picker is confirmed.
        assertTrue("the chat is picked", AppStart.until(() -> find(main.findViewById(R.id.chip_recycler), "Launch planning") != null));
        AppStart.touch(main, main.findViewById(R.id.right_button));
        // All four at once: the forward screen is back, the recipient shows on it, the note typed
        // earlier survived the trip to the picker and back, and the send fab is enabled.
        assertTrue("back with the chat and the note, Send is on", AppStart.until(() -> main.findViewById(R.id.forward_add_message) != null
                && find(main.findViewById(R.id.forward_to_recipients), "Launch planning") != null
                && "Over to you".contentEquals(((EditText) main.findViewById(R.id.forward_add_message)).getText())
                && forwardScreen(main).findViewById(R.id.fab).isEnabled()));
        AppStart.touch(main, forwardScreen(main).findViewById(R.id.fab));

        assertTrue("the server stored it in the picked chat", AppStart.until(() -> serverTexts(LAUNCH).contains("Over to you")));
    }

    @Test
    public void j24ForwardOpensWithNoRecipientAfterAnAbandonedNewChat() {
        MainActivity main = start();
        assertTrue("the inbox's new chat button", AppStart.until(() -> main.findViewById(R.id.fab) != null && main.findViewById(R.id.fab).isShown()));
        // The inbox's fab opens the new-chat picker; a person is selected and the picker is left
        // with its back button, without creating a chat.
        AppStart.touch(main, main.findViewById(R.id.fab));
        assertTrue("the new chat picker lists people", AppStart.until(() -> find(main.findViewById(R.id.inner_container), "Cara Clark") != null));
        AppStart.touch(main, find(main.findViewById(R.id.inner_container), "Cara Clark"));
        AppStart.touch(main, main.findViewById(R.id.back_button));

        app().eventBus.post(new ForwardMessageAction("m-30000000-0000-4000-8000-000000000001", "Ben Brown"));
        assertTrue("the message to forward is shown", AppStart.until(() -> find(main.getWindow().getDecorView(), "have you got a minute") != null));
        // A selection left over from the abandoned picker must not appear as the forward's
        // recipient.
        assertTrue("no recipient until one is picked here", find(main.findViewById(R.id.forward_to_recipients), "Cara Clark") == null);
    }

    @Test
    public void j25UnfavouritesAChat() {
        MainActivity main = start();
        // ConversationDetailAction opens the detail screen for LAUNCH; its description text shows
        // that the screen has loaded.
        app().eventBus.post(new ConversationDetailAction(LAUNCH));
        assertTrue(AppStart.until(() -> find(main.getWindow().getDecorView(), "Everything about the summer launch.") != null));

        // Expects the logged-in user to see the edit and restrict controls, which the test takes
        // as the admin's view.
        assertTrue("the admin may edit it", main.findViewById(R.id.edit_button).isShown() && main.findViewById(R.id.restrict_messaging).isShown());
        assertTrue("its three members are counted", AppStart.until(() -> find(main.findViewById(R.id.members), "3 members") != null));
        View favourites = main.findViewById(R.id.favourites);
        AppStart.touch(main, favourites.findViewById(R.id.toggle));
        // top gives each view's y in the window; the favourites row must start at or below the
        // detail header's bottom edge, so a header at y 100 with height 300 needs the row at 400
        // or lower.
        assertTrue("the row shows below the header, not under it", top(favourites) >= top(main.findViewById(R.id.detail)) + main.findViewById(R.id.detail).getHeight());

        // The favourite flag of the logged-in user's member record must turn false.
        assertTrue("no longer a favourite on the server", AppStart.until(() -> !(Boolean) field(annaIn(LAUNCH), "favourite")));
    }

    /** J25, J28: Cara opens her team's channel from Chats: its members are her team; she leaves it, then Join is offered and joins it again. */
    @Test
    public void j25LeavesAChannelAndJoinsIt() {
        // Logs in as the second seeded account with its own password, a member of the OPS_DAILY
        // channel.
        MainActivity main = start("cara@example.com", "password3");
        assertTrue(AppStart.until(() -> find(main.getWindow().getDecorView(), "Ops daily") != null));
        clickable(find(main.getWindow().getDecorView(), "Ops daily"), false).performClick();
        assertTrue(AppStart.until(() -> main.findViewById(R.id.toolbar_titles) != null && main.findViewById(R.id.toolbar_titles).isShown()));
        // Clicking the toolbar titles opens the chat's detail screen.
        main.findViewById(R.id.toolbar_titles).performClick();
        View detail = shownFragment(main, ConversationDetailFragment.class).requireView();
        assertTrue("its members are the team", AppStart.until(() -> find(detail.findViewById(R.id.members), "Operations") != null));

        detail.findViewById(R.id.leave_chat).performClick();
        // confirm waits for the AlertDialog and presses its positive button.
        confirm();
        // Leaving a channel sets the member record's state to archived rather than deleting the
        // record.
        assertTrue("left on the server", AppStart.until(() -> "archived".equals(field(memberIn(OPS_DAILY, CARA), "state"))));
        // The same leave_chat view changes its label, so it is clicked again to join.
        assertTrue("Join is offered", AppStart.until(() -> find(detail.findViewById(R.id.leave_chat), "Join channel") != null));
        detail.findViewById(R.id.leave_chat).performClick();
        confirm();
        assertTrue("back in on the server", AppStart.until(() -> "active".equals(field(memberIn(OPS_DAILY, CARA), "state"))));
        assertTrue("Leave is offered again", AppStart.until(() -> find(detail.findViewById(R.id.leave_chat), "Leave channel") != null));
    }

    /** J25: the chat's notifications screen marks the choice on each row; a finger on "Mentions only"'s mark sets it on the server. */
    @Test
    public void j25SetsAChatToMentionsOnly() {
        MainActivity main = start();
        app().eventBus.post(new ConversationDetailAction(LAUNCH));
        assertTrue(AppStart.until(() -> main.findViewById(R.id.notifications) != null && main.findViewById(R.id.notifications).isShown()));
        AppStart.touch(main, main.findViewById(R.id.notifications));
        assertTrue(AppStart.until(() -> main.findViewById(R.id.mentions_only) != null && main.findViewById(R.id.mentions_only).isShown()));

        // The touch goes to the mentions-only row's radio button itself, not to the row.
        AppStart.touch(main, main.findViewById(R.id.mentions_only).findViewById(R.id.radio));

        // Mentions only is recorded on the user's member record as the volume value "hourly".
        assertTrue("mentions only on the server", AppStart.until(() -> "hourly".equals(field(annaIn(LAUNCH), "volume"))));
    }

    /** J25: turned to landscape, the chat's restrict screen is made anew for the same chat, and a choice there is still saved. */
    @Test
    public void j25RestrictingStaysWhenTheScreenTurns() {
        MainActivity main = start();
        app().eventBus.post(new ConversationDetailAction(LAUNCH));
        assertTrue(AppStart.until(() -> main.findViewById(R.id.restrict_messaging) != null && main.findViewById(R.id.restrict_messaging).isShown()));
        AppStart.touch(main, main.findViewById(R.id.restrict_messaging));
        assertTrue(AppStart.until(() -> main.findViewById(R.id.only_admins) != null && main.findViewById(R.id.only_admins).isShown()));
        // The last launched controller belongs to this test's activity and is needed to recreate
        // it.
        ActivityController<MainActivity> controller = launched.get(launched.size() - 1);

        // Adds the land qualifier to the current configuration; recreate then destroys and
        // rebuilds the activity under it, as a rotation would.
        RuntimeEnvironment.setQualifiers("+land");
        controller.recreate();

        // controller.get() now returns the new activity instance, so the old main reference is not
        // used after this point.
        MainActivity turned = controller.get();
        assertTrue("the restrict screen is still shown", AppStart.until(() -> turned.findViewById(R.id.only_admins) != null && turned.findViewById(R.id.only_admins).isShown()));
        AppStart.touch(turned, turned.findViewById(R.id.all_members).findViewById(R.id.radio));
        // p is the conversation's stored properties object; is_restricted must be present and
        // false once all_members is chosen.
        assertTrue("saved on the server", AppStart.until(() -> ((JsonObject) field(conversation(LAUNCH), "p")).has("is_restricted")
                && !((JsonObject) field(conversation(LAUNCH), "p")).get("is_restricted").getAsBoolean()));
    }

    private static int top(View view) {
        // getLocationInWindow fills x then y, so index 1 is the top edge in window coordinates.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }

    /** The user taps the shown dialog's confirming button. */
    private static void confirm() {
        // ShadowDialog.getLatestDialog is the most recently created dialog; it must be an
        // appcompat AlertDialog and showing before its button is read.
        assertTrue(AppStart.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void j25SetsTheChatsPhoto() throws Exception {
        MainActivity main = start();
        app().eventBus.post(new ConversationDetailAction(LAUNCH));
        assertTrue(AppStart.until(() -> find(main.getWindow().getDecorView(), "Everything about the summer launch.") != null));
        // The camera permission is granted on the application's shadow before the camera fab is
        // clicked, so its permission check passes.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        deviceReportsItsTextureSize();
        AppStart.freshFileProviders();

        main.findViewById(R.id.camera_fab).performClick();
        Fragment detail = shownFragment(main, ConversationDetailFragment.class);
        // The photo-source dialog is a child fragment of the detail fragment, looked up by its
        // tag.
        assertTrue("the photo sources are offered", AppStart.until(() -> detail.getChildFragmentManager().findFragmentByTag(PhotoSourceDialog.TAG) != null));
        View sheet = ((PhotoSourceDialog) detail.getChildFragmentManager().findFragmentByTag(PhotoSourceDialog.TAG)).requireDialog().getWindow().getDecorView();
        assertTrue(AppStart.until(() -> find(sheet, "Gallery") != null));
        clickable(find(sheet, "Gallery"), false).performClick();
        // The gallery choice starts an activity for result; the test answers it with RESULT_OK and
        // the URI of a PNG it wrote.
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png("launch.png"))));
        // A non-null getWholeImageRect shows that the cropper has loaded the image.
        assertTrue("the cropper shows the photo", AppStart.until(() -> main.findViewById(R.id.crop_image_view) != null
                && ((CropImageView) main.findViewById(R.id.crop_image_view)).getWholeImageRect() != null));
        main.findViewById(R.id.done).performClick();

        // profile_photo_id appearing in the chat's properties shows that the cropped photo was
        // saved.
        assertTrue("the server holds the chat's photo", AppStart.until(() -> ((JsonObject) field(conversation(LAUNCH), "p")).has("profile_photo_id")));
    }

    @Test
    public void j26ListsTheMembers() {
        MainActivity main = start();
        app().eventBus.post(new ConversationMembersAction(LAUNCH));

        assertTrue(AppStart.until(() -> find(main.getWindow().getDecorView(), "Cara Clark") != null
                && find(main.getWindow().getDecorView(), "Ben Brown") != null));

        // The admin removes Cara from the chat, then invites her back.
        clickable(find(main.getWindow().getDecorView(), "Cara Clark"), false).findViewById(R.id.right_side).performClick();
        // The right_side view of that row opens MemberOptionsSheet, whose dialog window holds the
        // options.
        Fragment sheet = shownFragment(main, MemberOptionsSheet.class);
        View options = ((MemberOptionsSheet) sheet).requireDialog().getWindow().getDecorView();
        clickable(find(options, "Remove from chat"), false).performClick();
        // Removal from a chat sets the member state to removed, while leaving a channel archives
        // it.
        assertTrue("removed on the server", AppStart.until(() -> "removed".equals(field(memberIn(LAUNCH, CARA), "state"))));
        assertTrue("and from the list", AppStart.until(() -> find(main.getWindow().getDecorView(), "Cara Clark") == null));
        // The members screen's own fab opens the invite picker.
        shownFragment(main, ConversationMembersFragment.class).requireView().findViewById(R.id.fab).performClick();
        assertTrue("the invite picker lists her", AppStart.until(() -> find(main.getWindow().getDecorView(), "Cara Clark") != null));
        clickable(find(main.getWindow().getDecorView(), "Cara Clark"), false).performClick();
        main.findViewById(R.id.right_button).performClick();
        // Inviting the person again sets the same member record back to active.
        assertTrue("back in the chat on the server", AppStart.until(() -> "active".equals(field(memberIn(LAUNCH, CARA), "state"))));
    }

    /** J26: turned to landscape, the members screen is made anew and still lists the chat's members. */
    @Test
    public void j26TheMembersStayWhenTheScreenTurns() {
        // The returned activity is not kept, since after recreate the controller holds a new one.
        start();
        app().eventBus.post(new ConversationMembersAction(LAUNCH));
        ActivityController<MainActivity> controller = launched.get(launched.size() - 1);
        assertTrue(AppStart.until(() -> find(controller.get().getWindow().getDecorView(), "Cara Clark") != null));

        RuntimeEnvironment.setQualifiers("+land");
        controller.recreate();

        MainActivity turned = controller.get();
        assertTrue("the members screen lists them", AppStart.until(() -> {
            // Scans every fragment for a resumed ConversationMembersFragment that lists the
            // member; a fragment left over from the old activity is not resumed and so cannot
            // pass.
            for (Fragment f : turned.getSupportFragmentManager().getFragments()) {
                if (f instanceof ConversationMembersFragment && f.isResumed() && find(f.requireView(), "Cara Clark") != null) {
                    return true;
                }
            }
            return false;
        }));
    }

    /** J26: a channel's team members are listed under its team, not again under Guests. */
    @Test
    public void j26AChannelsTeamMembersAreNoGuests() {
        MainActivity main = start("cara@example.com", "password3");
        app().eventBus.post(new ConversationMembersAction(OPS_DAILY));
        View members = shownFragment(main, ConversationMembersFragment.class).requireView();
        assertTrue(AppStart.until(() -> find(members, "Operations") != null));
        View team = find(members, "Operations");
        // Climbs from the team's label to the direct child of the RecyclerView, the row that
        // expands the team.
        while (!(team.getParent() instanceof RecyclerView)) {
            team = (View) team.getParent();
        }
        team.performClick();

        RecyclerView list = members.findViewById(R.id.item_list);
        assertTrue("the team's members under it", AppStart.until(() -> rowsShowing(list, "Dan Diaz") > 0));
        // rowsShowing scrolls every position into view, so a second row for the same person
        // further down would be counted and fail this.
        assertEquals("listed once, not as a guest too", 1, rowsShowing(list, "Dan Diaz"));
    }

    /** J26: "Invite guest" on a channel's members finds a person outside it by name; the one picked joins it as a guest. */
    @Test
    public void j26InvitesAGuestToAChannel() {
        MainActivity main = start("cara@example.com", "password3");
        app().eventBus.post(new ConversationMembersAction(OPS_DAILY));
        View members = shownFragment(main, ConversationMembersFragment.class).requireView();
        assertTrue(AppStart.until(() -> find(members, "Invite guest") != null));
        AppStart.touch(main, clickable(find(members, "Invite guest"), false));

        View picker = shownFragment(main, InviteMemberFragment.class).requireView();
        // The SearchView's inner text field, found by appcompat's id.
        EditText search = picker.findViewById(androidx.appcompat.R.id.search_src_text);
        AppStart.touch(main, search);
        // Key events for each character, taken from the virtual keyboard map, are dispatched to
        // the field, so it receives typed keys rather than a set text.
        for (KeyEvent key : KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents("Hana".toCharArray())) {
            search.dispatchKeyEvent(key);
        }
        // Another person's name must be gone from the list, which shows the filter has applied
        // rather than the full list being shown.
        assertTrue("the picker finds her alone", AppStart.until(() -> find(picker, "Hana Hale") != null && find(picker, "Anna") == null));
        AppStart.touch(main, clickable(find(picker, "Hana Hale"), false));
        assertTrue("Add is enabled", AppStart.until(() -> main.findViewById(R.id.right_button).isEnabled()));
        AppStart.touch(main, main.findViewById(R.id.right_button));

        // memberIn is null until the server has a member record for HANA, so it is checked before
        // the state is read.
        assertTrue("in the chat on the server", AppStart.until(() -> memberIn(OPS_DAILY, HANA) != null && "active".equals(field(memberIn(OPS_DAILY, HANA), "state"))));
        RecyclerView list = shownFragment(main, ConversationMembersFragment.class).requireView().findViewById(R.id.item_list);
        // Exactly one row with her name and exactly one Guests header.
        assertTrue("listed under Guests", AppStart.until(() -> rowsShowing(list, "Hana Hale") == 1 && rowsShowing(list, "Guests") == 1));
    }

    /** J26: a channel's admin has its members' options (the app reads them from the team): Cara takes Dan out of Ops daily, then adds him back. */
    @Test
    public void j26AChannelsAdminRemovesAMemberAndAddsHimBack() {
        MainActivity main = start("cara@example.com", "password3");
        app().eventBus.post(new ConversationMembersAction(OPS_DAILY));
        View members = shownFragment(main, ConversationMembersFragment.class).requireView();
        assertTrue(AppStart.until(() -> find(members, "Operations") != null));
        AppStart.touch(main, clickable(find(members, "Operations"), false));
        assertTrue("the team's members", AppStart.until(() -> find(members, "Dan Diaz") != null));

        // Two passes, first removing and then adding back; in is true on the first pass, when the
        // member's row should be enabled.
        for (String option : new String[] {"Remove from channel", "Add to channel"}) {
            boolean in = option.startsWith("Remove");
            // An enabled row stands for a member inside the channel and a disabled one for a
            // member outside it; each pass waits on that state before opening the options.
            assertTrue("his row shows him " + (in ? "in" : "out"), AppStart.until(() -> clickable(find(members, "Dan Diaz"), false).isEnabled() == in));
            AppStart.touch(main, clickable(find(members, "Dan Diaz"), false).findViewById(R.id.right_side));
            View options = shownFragment(main, MemberOptionsSheet.class).requireDialog().getWindow().getDecorView();
            clickable(find(options, option), false).performClick();
            // Removal from a channel archives the member record; adding sets it to active again.
            assertTrue(option + " on the server", AppStart.until(() -> (in ? "archived" : "active").equals(field(memberIn(OPS_DAILY, DAN), "state"))));
        }
    }

    /** How many of the list's rows show the text, scrolling each row into sight. */
    private static int rowsShowing(RecyclerView list, String text) {
        // Each position is scrolled to and the main looper idled so its row is laid out before
        // findViewHolderForAdapterPosition reads it; a row not laid out is null and counts zero.
        // For a 5-item list with the text in items 1 and 4, the result is 2.
        int rows = 0;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            rows += row != null && find(row.itemView, text) != null ? 1 : 0;
        }
        return rows;
    }

    @Test
    public void j27ListsTheChatsDocuments() throws IOException {
        MainActivity main = openChat(DIRECT_BEN);
        pickDocument(main);
        assertTrue(AppStart.until(() -> attachments(DIRECT_BEN) > 0));

        // MediaAndDocsAction opens the chat's media and documents screen.
        app().eventBus.post(new MediaAndDocsAction(DIRECT_BEN));

        // The document is found by its file name, the one pickDocument wrote.
        assertTrue("the document is listed", AppStart.until(() -> find(main.getWindow().getDecorView(), "notes.txt") != null));
    }

    @Test
    public void j27HighlightsAPictureFromTheLightbox() throws IOException {
        MainActivity main = openChat(DIRECT_BEN);
        pickFile(main, png("sunset.png"));
        assertTrue(AppStart.until(() -> attachments(DIRECT_BEN) > 0));
        app().eventBus.post(new MediaAndDocsAction(DIRECT_BEN));
        // firstChild gives null until search_results is shown with at least one child, so it works
        // as a wait condition.
        assertTrue("the picture is listed", AppStart.until(() -> firstChild(main.findViewById(R.id.search_results)) != null));

        // The first listed item is the photo just sent, opened in the lightbox.
        firstChild(main.findViewById(R.id.search_results)).performClick();
        assertTrue("the lightbox shows it", AppStart.until(() -> find(main.getWindow().getDecorView(), "sunset.png") != null));
        ((Toolbar) main.findViewById(R.id.lightbox_toolbar)).getMenu().performIdentifierAction(R.id.action_highlight, 0);

        // highlights is a map keyed by user id; an ANNA key on a message with an attachment means
        // the highlight was saved.
        assertTrue("highlighted on the server", AppStart.until(() -> messages(DIRECT_BEN).stream()
                .anyMatch(m -> field(m, "attachmentId") != null && ((Map<?, ?>) field(m, "highlights")).containsKey(ANNA))));
        closeViewer(main);
        // frame() advances time for the viewer's exit before its toolbar is checked to be gone.
        assertTrue("back on the media, the viewer gone", AppStart.until(() -> frame() && main.findViewById(R.id.lightbox_toolbar) == null
                && firstChild(main.findViewById(R.id.search_results)) != null));
    }

    /** J27: the viewer opened from a photo in the chat closes onto the chat, which takes its place again. */
    @Test
    public void j27ThePhotoViewerClosesBackToTheChat() throws IOException {
        MainActivity main = openChat(DIRECT_BEN);
        pickFile(main, png("sunset.png"));
        RecyclerView list = main.findViewById(R.id.messages_list);
        // photo() looks for a shown R.id.photo view wider than 100 px in the list.
        assertTrue("the photo shows", AppStart.until(() -> photo(list) != null));
        AppStart.touch(main, photo(list));
        assertTrue("the viewer shows it", AppStart.until(() -> find(main.getWindow().getDecorView(), "sunset.png") != null));

        closeViewer(main);

        assertTrue("the chat again, the viewer gone", AppStart.until(() -> frame() && main.findViewById(R.id.lightbox_toolbar) == null
                && main.findViewById(R.id.reply_area) != null && main.findViewById(R.id.reply_area).isShown()));
    }

    /** The chat's photo: the widest picture shown in the list (avatars are small). */
    private static View photo(View view) {
        View found = null;
        // Views 100 px wide or less never match.
        if (view.getId() == R.id.photo && view.isShown() && view.getWidth() > 100) {
            found = view;
        }
        // Children are searched after the view itself and any deeper match replaces it, and among
        // siblings the later match wins, so the result is the last qualifying view in depth-first
        // order.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View inner = photo(((ViewGroup) view).getChildAt(i));
            found = inner != null ? inner : found;
        }
        return found;
    }

    /** The user taps the viewer's back arrow. */
    private static void closeViewer(MainActivity main) {
        Toolbar bar = main.findViewById(R.id.lightbox_toolbar);
        ArrayList<View> up = new ArrayList<>();
        // With FIND_VIEWS_WITH_CONTENT_DESCRIPTION, findViewsWithText matches content
        // descriptions, here the toolbar's navigation description, which finds its up button.
        bar.findViewsWithText(up, bar.getNavigationContentDescription(), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        AppStart.touch(main, up.get(0));
    }

    /** A frame's time passes (animations and transitions run on the device's clock). */
    private static boolean frame() {
        // Advances the main looper's clock by 16 ms and runs what falls due; it returns true so it
        // can lead an && inside an until condition.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
        return true;
    }

    @Test
    public void j27PreviewsAPdfFromTheDocsTab() throws IOException {
        MainActivity main = openChat(DIRECT_BEN);
        File pdf = new File(app().getCacheDir(), "plan.pdf");
        // A small one-page PDF with a catalog, a pages tree and a single 200 by 200 page, written
        // as ISO-8859-1 so each character becomes one byte.
        Files.write(pdf.toPath(), ("%PDF-1.4\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj\n2 0 obj<</Type/Pages/Kids[3 0 R]/Count 1>>endobj\n"
                + "3 0 obj<</Type/Page/Parent 2 0 R/MediaBox[0 0 200 200]>>endobj\ntrailer<</Root 1 0 R>>\n%%EOF\n").getBytes(StandardCharsets.ISO_8859_1));
        pickFile(main, pdf);
        assertTrue(AppStart.until(() -> attachments(DIRECT_BEN) > 0));
        app().eventBus.post(new MediaAndDocsAction(DIRECT_BEN));
        assertTrue(AppStart.until(() -> find(main.getWindow().getDecorView(), "Docs") != null));
        View tab = find(main.getWindow().getDecorView(), "Docs");
        // Climbs from the Docs label to its TabLayout.TabView, the view that takes the tab click.
        while (!(tab instanceof TabLayout.TabView)) {
            tab = (View) tab.getParent();
        }
        tab.performClick();
        assertTrue("the PDF is listed", AppStart.until(() -> find(main.getWindow().getDecorView(), "plan.pdf") != null));
        clickable(find(main.getWindow().getDecorView(), "plan.pdf"), false).performClick();

        // A page count of 1 shows that the PDF view has parsed the file.
        assertTrue("the preview shows the PDF's page", AppStart.until(() -> main.findViewById(R.id.pdf_view) != null
                && main.findViewById(R.id.pdf_view).isShown() && ((PDFView) main.findViewById(R.id.pdf_view)).getPageCount() == 1));
    }

    /** Touches the message with the text until its hold bar shows with the action offered; gives the bar. */
    private static Toolbar holdBarOffering(MainActivity main, String text, int action) {
        RecyclerView list = main.findViewById(R.id.messages_list);
        Toolbar hold = main.findViewById(R.id.hold_action_toolbar);
        assertTrue("its hold bar offers the action", AppStart.until(() -> {
            TextView sent = find(list, text);
            // Touches only while the bar is hidden, so a bar that is already up is not touched
            // again.
            if (sent != null && !hold.isShown()) AppStart.touch(main, sent);
            return hold.isShown() && hold.getMenu().findItem(action).isVisible();
        }));
        return hold;
    }

    private static MainActivity openChat(String conversationId) {
        MainActivity main = start();
        // Posting ConversationAction with the id opens that chat on top of the inbox start.
        app().eventBus.post(new ConversationAction(conversationId));
        assertTrue("the chat is open", AppStart.until(() -> main.findViewById(R.id.reply_area) != null && main.findViewById(R.id.reply_area).isShown()));
        return main;
    }

    /** The bottom sheet shown over the chat (its dialog's window). */
    private static View sheet(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Only added fragments are asked for their child fragment manager, since
            // getChildFragmentManager fails on a fragment without a host.
            for (Fragment child : f.isAdded() ? f.getChildFragmentManager().getFragments() : new ArrayList<Fragment>()) {
                if (child instanceof DialogFragment && ((DialogFragment) child).getDialog() != null) {
                    return ((DialogFragment) child).getDialog().getWindow().getDecorView();
                }
            }
        }
        // null when no dialog fragment is showing; find treats a null view as not found.
        return null;
    }

    /** Adds the message to Ben's chat in the stand-in (its store and seeding are package-private); gives the stored message. */
    private static Object addToBensChat(JsonObject message) throws ReflectiveOperationException {
        Object store = field(server, "store");
        // Seed.addMessage is looked up by its parameter types, the runtime classes of the store
        // and conversation plus JsonObject, then made accessible and called as a static method
        // with a null target.
        java.lang.reflect.Method add = Class.forName("stubserver.Seed").getDeclaredMethod("addMessage", store.getClass(), conversation(DIRECT_BEN).getClass(), JsonObject.class);
        add.setAccessible(true);
        // Called under the store's lock so it does not interleave with the server answering a
        // request.
        synchronized (store) {
            return add.invoke(null, store, conversation(DIRECT_BEN), message);
        }
    }

    /** A message the stand-in holds as if sent earlier (its store and seeding are package-private). */
    private static void addMessage(String conversationId, String userId, String text, String createdAt) throws ReflectiveOperationException {
        Object store = field(server, "store");
        java.lang.reflect.Method add = Class.forName("stubserver.Seed").getDeclaredMethod("addMessage", store.getClass(), conversation(conversationId).getClass(), JsonObject.class);
        add.setAccessible(true);
        // Only user_id, text and created_at are set; the rest is left to the seeding method.
        JsonObject message = new JsonObject();
        message.addProperty("user_id", userId);
        message.addProperty("text", text);
        message.addProperty("created_at", createdAt);
        synchronized (store) {
            add.invoke(null, store, conversation(conversationId), message);
        }
    }

    /** A shown message row drawn on the failed colour (the app's mark for a message that didn't send). */
    private static View failedRow(View view) {
        return rowOn(view, R.color.critical_surface);
    }

    /** A shown view drawn on the colour. */
    private static View rowOn(View view, int color) {
        // Hidden views and their whole subtrees are skipped.
        if (view == null || !view.isShown()) {
            return null;
        }
        // Only a ColorDrawable background is compared, against the resolved colour int of the
        // resource, so other kinds of background never match.
        if (view.getBackground() instanceof android.graphics.drawable.ColorDrawable
                && ((android.graphics.drawable.ColorDrawable) view.getBackground()).getColor() == app().getColor(color)) {
            return view;
        }
        // Children are searched depth first and the first match is returned.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = rowOn(((ViewGroup) view).getChildAt(i), color);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View forwardScreen(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ForwardMessageFragment && f.getView() != null) {
                return f.getView();
            }
        }
        // Fails the test at once instead of returning null, because callers go straight on to a
        // findViewById on the result.
        throw new AssertionError("no forward screen");
    }

    private static void send(MainActivity main, String text) {
        ((EditText) main.findViewById(R.id.reply_area_text)).setText(text);
        // No wait follows the click, so callers wait for the server themselves.
        main.findViewById(R.id.send_button).performClick();
    }

    /** The user taps the gallery button and the system's document picker hands back a text file. */
    private static void pickDocument(MainActivity main) throws IOException {
        File file = new File(app().getCacheDir(), "notes.txt");
        Files.write(file.toPath(), "Meeting notes".getBytes(StandardCharsets.UTF_8));
        pickFile(main, file);
    }

    private static void pickFile(MainActivity main, File file) {
        main.findViewById(R.id.gallery_button).performClick();
        // The next activity started for result is the picker and must be an ACTION_OPEN_DOCUMENT
        // request; receiveResult hands back RESULT_OK with the file URI, as the real picker would.
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.getAction());
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /** A picture the user has on the device. */
    private static File png(String name) throws IOException {
        File file = new File(app().getCacheDir(), name);
        // A 64 by 64 ARGB bitmap filled with one opaque colour and compressed as PNG, a lossless
        // format that ignores the quality of 100.
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        // try-with-resources closes the stream even if compress throws.
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The largest picture the device's GL driver takes, which the cropper asks it for (Robolectric has no GL driver). */
    private static void deviceReportsItsTextureSize() throws ReflectiveOperationException {
        java.lang.reflect.Field size = BitmapUtils.class.getDeclaredField("mMaxTextureSize");
        size.setAccessible(true);
        // The field is static, so the target is null; 2048 is the value the cropper then reads as
        // the largest texture size.
        size.setInt(null, 2048);
    }

    private static <T extends Fragment> T shownFragment(MainActivity main, Class<T> type) {
        // The match is held in a list because the lambda cannot assign a local variable.
        List<Fragment> found = new ArrayList<>();
        assertTrue(type.getSimpleName() + " shown", AppStart.until(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.isResumed()) {
                    found.add(f);
                    return true;
                }
            }
            return false;
        }));
        // found holds exactly one fragment once until has returned true; if it never did, the
        // assert above has already failed.
        return type.cast(found.get(0));
    }

    private static View firstChild(View view) {
        // null for a hidden group or an empty one, so callers can use it as a wait condition.
        return view instanceof ViewGroup && view.isShown() && ((ViewGroup) view).getChildCount() > 0 ? ((ViewGroup) view).getChildAt(0) : null;
    }

    private static BlinkApplication app() {
        return ApplicationProvider.getApplicationContext();
    }

    private static MainActivity start() {
        // The default account is the first seeded user's.
        return start("anna@example.com", "password1");
    }

    private static MainActivity start(String email, String password) {
        List<Object> answers = new ArrayList<>();
        // Success and error both go into answers, so the wait ends either way and the first entry
        // decides.
        app().syncManager.loginWithPassword(email, password).subscribe(answers::add, answers::add);
        assertTrue("logged in", AppStart.until(() -> !answers.isEmpty()));
        if (answers.get(0) instanceof Throwable) {
            throw new AssertionError("login failed", (Throwable) answers.get(0));
        }
        // Opened onto the Chats tab, as a chat notification opens the app.
        Intent chats = new Intent(app(), MainActivity.class).putExtra(NotificationIntentFactory.EXTRA_TAB, R.id.action_inbox);
        // setup() takes the activity through create, start and resume with the intent that opens
        // the Chats tab.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, chats).setup();
        // Recorded so that the after-test step destroys it.
        launched.add(controller);
        MainActivity main = controller.get();
        // content_container being present shows that the main layout is built.
        assertTrue(AppStart.until(() -> main.findViewById(R.id.content_container) != null));
        return main;
    }

    private static TextView find(View view, String text) {
        if (view == null) {
            return null;
        }
        // Matches by substring of the shown text, so "Cara Clark" also matches a row reading "Cara
        // Clark (admin)"; hidden TextViews are ignored.
        if (view instanceof TextView && view.isShown() && String.valueOf(((TextView) view).getText()).contains(text)) {
            return (TextView) view;
        }
        // Depth first, returning the first match in child order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The row the user taps: the text's nearest ancestor that takes (long) clicks. */
    private static View clickable(View view, boolean longClick) {
        View v = view;
        // Climbs through parents until one is long-clickable, for long clicks, or has a click
        // listener; a parent that is not a View, as at the root, ends the climb with null.
        while (v != null && !(longClick ? v.isLongClickable() : v.hasOnClickListeners())) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        // A null result fails the test here rather than later with a NullPointerException.
        assertTrue("a tappable row holds the text", v != null);
        return v;
    }

    /** The stand-in server's records (its store is package-private). */
    private static Object conversation(String conversationId) {
        // Reads the store's convs map by id without taking the lock; callers that need a steady
        // list of messages go through messages().
        return ((Map<?, ?>) field(field(server, "store"), "convs")).get(conversationId);
    }

    /** A copy taken under the store's lock, which the server holds while it answers. */
    private static List<?> messages(String conversationId) {
        synchronized (field(server, "store")) {
            // Copying under the lock gives callers a snapshot they can stream over while the
            // server goes on adding messages.
            return new ArrayList<>((List<?>) field(conversation(conversationId), "messages"));
        }
    }

    private static List<String> serverTexts(String conversationId) {
        List<String> texts = new ArrayList<>();
        for (Object message : messages(conversationId)) {
            // A message without text adds a null entry.
            texts.add((String) field(message, "text"));
        }
        return texts;
    }

    private static long attachments(String conversationId) {
        return messages(conversationId).stream().filter(m -> field(m, "attachmentId") != null).count();
    }

    private static List<?> lastMessageMentions(String conversationId) {
        List<?> all = messages(conversationId);
        // Needs at least one message: on an empty chat the index is -1 and get throws.
        return (List<?>) field(all.get(all.size() - 1), "mentions");
    }

    private static Object annaIn(String conversationId) {
        return memberIn(conversationId, ANNA);
    }

    private static Object memberIn(String conversationId, String userId) {
        // null when the user has no member record in that chat.
        return ((Map<?, ?>) field(conversation(conversationId), "members")).get(userId);
    }

    private static Object newChatWith(String first, String second) {
        Object store = field(server, "store");
        synchronized (store) {
            for (Map.Entry<?, ?> c : ((Map<?, ?>) field(store, "convs")).entrySet()) {
                Map<?, ?> members = (Map<?, ?>) field(c.getValue(), "members");
                // Skips any chat whose id starts with the prefix shared by the seeded chat ids, so
                // only a chat made during the test can match.
                if (!String.valueOf(c.getKey()).startsWith("c-20000000") && members.containsKey(first) && members.containsKey(second)) {
                    return c.getValue();
                }
            }
        }
        return null;
    }
}
