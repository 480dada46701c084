package start.people;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.test.core.app.ApplicationProvider;

import account.edit.EditProfileFragment;
import account.edit.NoOpNavigationAction;
import app.connectionrequest.InvitePeopleFragment;
import app.directreports.DirectReportsFragment;
import app.dnd.DoNotDisturbFragment;
import app.dnd.NavigationActionStub;
import app.createchannel.CreateChannelMembersFragment;
import app.createchannel.CreateChannelNamingFragment;
import app.groups.GroupsFragment;
import app.groups.detail.GroupDetailFragment;
import app.groups.members.MembersFragment;
import app.navigation.ContactDetailAction;
import app.sync.ConfigManager;
import app.util.DateFormatter;
import app.userstatus.UserStatusFragment;
import com.google.android.material.timepicker.MaterialTimePicker;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.welleno.android.BlinkApplication;
import com.welleno.android.calderstewart.R;
import com.welleno.android.ui.main.MainActivity;

import channels.ui.ChannelsFragment;
import contactdetail.ContactDetailFragment;
import cropper.CropperFragment;
import cropper.PhotoSourceDialog;
import department.ChooseDepartmentFragment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.LocalTime;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import navigation.EditGroupAction;
import navigation.GroupsAction;
import navigation.InvitePeopleAction;
import notificationintents.NotificationIntentFactory;
import reportcontact.ReportContactAction;
import reportcontact.ReportContactFragment;
import reportcontact.ReportContactSuccessFragment;
import start.AppStart;
import timezone.TimeZoneFragment;
import ui.groups.edit.EditGroupFragment;
import userstatus.UserStatusAction;

/** J28, J37-J42: the people jobs from the program's start against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class PeopleJobsStartTest {
    private static final String BEN = "u-b0000000-0000-4000-8000-000000000002";
    private static final String CARA = "u-c0000000-0000-4000-8000-000000000003";
    private static final String DESIGN_TEAM = "g-10000000-0000-4000-8000-000000000002";

    @After
    public void settleTextWork() {
        AppStart.settleTextWork();
    }

    @BeforeClass
    public static void startServer() throws IOException {
        AppStart.server();
    }

    /** J37: the Directory tab shows the contacts page with the seeded contact; the directory page offers one's own row for editing. */
    @Test
    public void theDirectoryTabListsContacts() {
        MainActivity main = start("anna@example.com", "password1");

        assertShows(main, "Ben Brown");
        tap(main, "Directory");
        assertShows(main, "Edit your profile");
    }

    /** J28: the Teams page lists the teams; the team's edit screen (as the team detail opens it) saves the purpose. */
    @Test
    public void aTeamAdminEditsTheTeamsPurpose() {
        MainActivity main = start("anna@example.com", "password1");
        post(GroupsAction.INSTANCE);
        shown(main, GroupsFragment.class);
        assertShows(main, "Design Team");

        post(new EditGroupAction(DESIGN_TEAM));
        EditGroupFragment edit = shown(main, EditGroupFragment.class);
        assertTrue(AppStart.until(() -> "Design Team".equals(edit.getBinding().groupName.getEditableText())));
        edit.getBinding().groupPurpose.getEditText().setText("Design, product and research.");
        edit.getBinding().save.performClick();

        assertTrue(AppStart.until(() -> server("ben@example.com", "password2", "group").contains("Design, product and research.")));
    }

    /** J28: the team's members screen lists them (options on others' rows only); a channel made from its channels list reaches the server. */
    @Test
    public void aTeamAdminCreatesAChannelFromTheTeam() {
        MainActivity main = designTeamMembers();
        assertTrue("the admin has options for Ben", rowOf(main, "Ben Brown").findViewById(R.id.right_icon_container).isShown());
        assertFalse("but none on her own row", rowOf(main, "Anna Adams").findViewById(R.id.right_icon_container).isShown());
        main.onBackPressed();

        tap(main, "Channels");
        shown(main, ChannelsFragment.class);
        assertShows(main, "Design Team");
        tap(main, "Create channel");
        shown(main, CreateChannelMembersFragment.class);
        tap(main, "Ben Brown");
        main.findViewById(R.id.right_button).performClick();
        CreateChannelNamingFragment naming = shown(main, CreateChannelNamingFragment.class);
        naming.getBinding().chatName.setText("Design crit");
        naming.getBinding().fab.performClick();

        assertTrue(AppStart.until(() -> server("ben@example.com", "password2", "group/" + DESIGN_TEAM + "/conversations").contains("Design crit")));
    }

    /** J28: the new channel's naming screen, turned with the device (the activity made again), stays with the name typed. */
    @Test
    public void theNewChannelsNameOutlivesATurn() {
        MainActivity main = start("anna@example.com", "password1");
        post(GroupsAction.INSTANCE);
        shown(main, GroupsFragment.class);
        tap(main, "Design Team");
        shown(main, GroupDetailFragment.class);
        tap(main, "Channels");
        shown(main, ChannelsFragment.class);
        tap(main, "Create channel");
        shown(main, CreateChannelMembersFragment.class);
        tap(main, "Ben Brown");
        main.findViewById(R.id.right_button).performClick();
        shown(main, CreateChannelNamingFragment.class).getBinding().chatName.setText("Design crit");

        MainActivity turned = recreated(main);

        CreateChannelNamingFragment naming = shown(turned, CreateChannelNamingFragment.class);
        assertEquals("Design crit", String.valueOf(naming.getBinding().chatName.getText()));
    }

    /** J28: a team's channels list, turned with the device (the activity made again), still shows its team and its create button. */
    @Test
    public void theTeamsChannelsOutliveATurn() {
        MainActivity main = start("anna@example.com", "password1");
        post(GroupsAction.INSTANCE);
        shown(main, GroupsFragment.class);
        tap(main, "Design Team");
        shown(main, GroupDetailFragment.class);
        tap(main, "Channels");
        shown(main, ChannelsFragment.class);

        MainActivity turned = recreated(main);

        ChannelsFragment channels = shown(turned, ChannelsFragment.class);
        assertTrue("the team shown", AppStart.until(() -> channels.getView() != null && texts(channels.getView(), new ArrayList<>()).contains("Design Team")));
        assertTrue("the create button shown", channels.getBinding().extendedFab.isShown());
    }

    /** J28: the team's edit screen, opened from the team detail and turned with the device (the activity made again), still shows its team. */
    @Test
    public void theTeamsEditScreenOutlivesATurn() {
        MainActivity main = start("anna@example.com", "password1");
        post(GroupsAction.INSTANCE);
        shown(main, GroupsFragment.class);
        tap(main, "Design Team");
        GroupDetailFragment detail = shown(main, GroupDetailFragment.class);
        assertTrue(AppStart.until(() -> detail.getBinding().detail.editButton.isShown()));
        AppStart.touch(main, detail.getBinding().detail.editButton);
        shown(main, EditGroupFragment.class);

        MainActivity turned = recreated(main);

        EditGroupFragment edit = shown(turned, EditGroupFragment.class);
        assertTrue("the team's name", AppStart.until(() -> "Design Team".equals(edit.getBinding().groupName.getEditableText())));
    }

    /** J28: a team with no photo (its detail shows none) gets one through its camera button, the gallery and the cropper: the detail shows it. */
    @Test
    public void aTeamAdminGivesTheTeamItsFirstPhoto() throws ReflectiveOperationException {
        MainActivity main = start("anna@example.com", "password1");
        AppStart.freshFileProviders();
        post(GroupsAction.INSTANCE);
        shown(main, GroupsFragment.class);
        tap(main, "Design Team");
        GroupDetailFragment detail = shown(main, GroupDetailFragment.class);
        assertTrue(AppStart.until(() -> detail.getBinding().detail.cameraFab.isShown() && !detail.getBinding().detail.profileImage.isShown()));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");
        AppStart.touch(main, detail.getBinding().detail.cameraFab);

        pickCroppedPhoto(main);

        assertTrue(AppStart.until(() -> server("ben@example.com", "password2", "group").contains("profile_photo_id")));
        assertTrue("the detail shows the team's photo", AppStart.until(() -> detail.getBinding().detail.profileImage.isShown()));
    }

    /** J28: made again as on a rotation, the team detail stays open on its team. */
    @Test
    public void theTeamDetailStaysOpenWhenMadeAgain() {
        MainActivity main = start("anna@example.com", "password1");
        post(GroupsAction.INSTANCE);
        shown(main, GroupsFragment.class);
        tap(main, "Design Team");
        shown(main, GroupDetailFragment.class);

        main.recreate(); // Robolectric hands this to the activity's controller, which makes the activity again
        shadowOf(android.os.Looper.getMainLooper()).idle();

        MainActivity again = (MainActivity) ((org.robolectric.android.controller.ActivityController<?>) AppStart.field(shadowOf(main), "controller")).get();
        shown(again, GroupDetailFragment.class);
        assertShows(again, "Team members");
    }

    /** J38: a contact's detail screen shows the contact; its report row opens the report screen. */
    @Test
    public void theContactDetailShowsTheContact() {
        MainActivity main = start("anna@example.com", "password1");
        assertShows(main, "Ben Brown");

        post(new ContactDetailAction(ContactDetailAction.ContactSource.CONTACTS, BEN, null));
        ContactDetailFragment detail = shown(main, ContactDetailFragment.class);
        assertShows(main, "Software Engineer");
        assertFalse("no Skype name, no row", detail.getBinding().skypeUsername.isShown());
        detail.getBinding().reportContact.performClick();

        shown(main, ReportContactFragment.class);
    }

    /** J38: a contact's direct reports button lists the people reporting to them, loaded for the first time. */
    @Test
    public void theDirectReportsShowOnFirstLoad() {
        MainActivity main = start("anna@example.com", "password1", R.id.action_settings); // no directory page has loaded Dan before

        post(new ContactDetailAction(ContactDetailAction.ContactSource.FROM_SEARCH, CARA, null));
        ContactDetailFragment detail = shown(main, ContactDetailFragment.class);
        assertShows(main, "People Manager");
        detail.getBinding().directReportsButton.performClick();

        DirectReportsFragment reports = shown(main, DirectReportsFragment.class);
        assertTrue("Dan listed", AppStart.until(() -> reports.getView() != null && texts(reports.getView(), new ArrayList<>()).stream().anyMatch(t -> t.contains("Dan Diaz"))));
    }

    /** J38: the remove row takes the contact out of the user's contacts on the server (the connection is made again after). */
    @Test
    public void aContactIsRemovedFromTheContacts() {
        MainActivity main = start("anna@example.com", "password1");
        assertShows(main, "Ben Brown");

        post(new ContactDetailAction(ContactDetailAction.ContactSource.CONTACTS, BEN, null));
        ContactDetailFragment detail = shown(main, ContactDetailFragment.class);
        assertTrue(AppStart.until(() -> detail.getBinding().removeFromContacts.isShown()));
        detail.getBinding().removeFromContacts.performClick();

        assertTrue(AppStart.until(() -> !detail.getBinding().removeFromContacts.isShown()));
        assertFalse(server("anna@example.com", "password1", "user/" + BEN).contains("contact_list"));
        call("POST", "anna@example.com", "password1", "user/" + BEN + "/connection", null);
        call("POST", "ben@example.com", "password2", "user/u-a0000000-0000-4000-8000-000000000001/connection", null);
    }

    /** J39: reporting a contact sends the report and shows the success screen. */
    @Test
    public void aReportedContactLeadsToTheSuccessScreen() {
        MainActivity main = start("anna@example.com", "password1");

        post(new ReportContactAction(BEN));
        ReportContactFragment report = shown(main, ReportContactFragment.class);
        assertShows(main, "Ben Brown");
        assertShows(main, "Cara Clark"); // the compliance manager the report goes to, listed once loaded
        report.getBinding().reportMessage.getEditText().setText("Rude in the team chat.");
        report.getBinding().appBar.rightButton.performClick();

        shown(main, ReportContactSuccessFragment.class);
        assertTrue(AppStart.until(() -> server("cara@example.com", "password3", "feed/events").contains("Rude in the team chat.")));
        assertFalse("the reported person gets no copy", server("ben@example.com", "password2", "feed/events").contains("Rude in the team chat."));
    }

    /** J40: inviting an address makes the server hold an invited user with it. */
    @Test
    public void anInvitedEmailReachesTheServer() {
        MainActivity main = start("anna@example.com", "password1");

        post(InvitePeopleAction.INSTANCE);
        View invite = shown(main, InvitePeopleFragment.class).requireView();
        ((TextView) invite.findViewById(R.id.email_edit_text)).setText("gina@example.com");
        invite.findViewById(R.id.fab).performClick();

        assertTrue(AppStart.until(() -> server("ben@example.com", "password2", "user?filter=gina@example.com").contains("gina@example.com")));
    }

    /** J41: the user's own profile opens for editing and its camera button offers the photo sources. */
    @Test
    public void theOwnProfileOffersThePhotoSources() throws ReflectiveOperationException {
        MainActivity main = start("dan@example.com", "password4");
        AppStart.freshFileProviders();

        post(new NoOpNavigationAction());
        EditProfileFragment edit = shown(main, EditProfileFragment.class);
        assertTrue(AppStart.until(() -> "Dan".equals(edit.getBinding().firstName.getEditableText())));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");
        edit.getBinding().cameraFab.performClick();

        pickCroppedPhoto(main);

        assertTrue(AppStart.until(() -> server("dan@example.com", "password4", "account").contains("profile_photo_id")));
    }

    /**
     * J41: a tap on the department field opens its picker; the first name and description typed before stay on return and
     * are saved with the picked department, and the company the user didn't touch stays.
     */
    @Test
    public void theOwnProfilesDepartmentIsSaved() {
        MainActivity main = start("dan@example.com", "password4");

        post(new NoOpNavigationAction());
        EditProfileFragment edit = shown(main, EditProfileFragment.class);
        assertTrue(AppStart.until(() -> "Operations".equals(edit.getBinding().department.getEditableText())));
        edit.getBinding().firstName.getEditText().setText("Daniel");
        AppStart.touch(main, edit.getBinding().description);
        edit.getBinding().description.getEditText().setText("Runs the night shift.");
        AppStart.touch(main, edit.getBinding().department);
        shown(main, ChooseDepartmentFragment.class);
        assertShows(main, "Engineering");
        tap(main.getWindow().getDecorView(), "Engineering");
        EditProfileFragment back = shown(main, EditProfileFragment.class);
        assertTrue(AppStart.until(() -> "Engineering".equals(back.getBinding().department.getEditableText())));
        assertEquals("Daniel", back.getBinding().firstName.getEditableText());
        back.getBinding().saveButton.performClick();

        assertTrue(AppStart.until(() -> server("dan@example.com", "password4", "account").contains("\"department_name\":\"Engineering\"")));
        String account = server("dan@example.com", "password4", "account");
        assertTrue(account, account.contains("\"first_name\":\"Daniel\"") && account.contains("\"description\":\"Runs the night shift.\"")
                && account.contains("\"company_name\":\"Example Logistics\""));
        call("PUT", "dan@example.com", "password4", "account", "{\"first_name\":\"Dan\",\"description\":null}");
    }

    /** J41: right after login, a line manager picked from the server's list (no user stored yet) shows by name. */
    @Test
    public void thePickedLineManagerShows() {
        MainActivity main = start("ivy@example.com", "password9", R.id.action_settings);

        tap(main, "Edit profile");
        EditProfileFragment edit = shown(main, EditProfileFragment.class);
        assertTrue(AppStart.until(() -> "Ivy".equals(edit.getBinding().firstName.getEditableText())));
        AppStart.touch(main, edit.getBinding().lineManager);
        tap(main, "Cara Clark");

        EditProfileFragment back = shown(main, EditProfileFragment.class);
        assertTrue(AppStart.until(() -> "Cara Clark".equals(back.getBinding().lineManager.getEditableText())));
    }

    /** J41: a department picked and then left with the toolbar's back (discard) button is gone: the next edit shows the account's. */
    @Test
    public void aDiscardedPickIsNotShownOnTheNextEdit() {
        MainActivity main = start("dan@example.com", "password4", R.id.action_settings);

        tap(main, "Edit profile");
        EditProfileFragment edit = shown(main, EditProfileFragment.class);
        assertTrue(AppStart.until(() -> edit.getBinding().department.getEditableText().length() > 0));
        String saved = edit.getBinding().department.getEditableText().toString();
        AppStart.touch(main, edit.getBinding().department);
        shown(main, ChooseDepartmentFragment.class);
        tap(main.getWindow().getDecorView(), "Design");
        EditProfileFragment back = shown(main, EditProfileFragment.class);
        assertTrue(AppStart.until(() -> "Design".equals(back.getBinding().department.getEditableText())));
        AppStart.touch(main, back.getBinding().backButton);
        assertTrue("the edit screen closed", AppStart.until(() -> !back.isResumed()));

        tap(main, "Edit profile");
        EditProfileFragment again = shown(main, EditProfileFragment.class);
        assertTrue("the account's department", AppStart.until(() -> saved.contentEquals(again.getBinding().department.getEditableText())));
    }

    /** J42: with quiet time on, its time zone row opens the picker; the picked zone is saved and shows back on quiet time. */
    @Test
    public void quietTimesTimeZoneIsPicked() {
        MainActivity main = start("ivy@example.com", "password9");
        TimeZoneFragment zones = timeZonePicker(main);
        zones.getBinding().search.setText("berlin");
        tap(main, "Europe/Berlin");
        assertTrue(AppStart.until(() -> server("ivy@example.com", "password9", "account").contains("Europe/Berlin")));
        zones.getBinding().dndBackButton.performClick();

        shown(main, DoNotDisturbFragment.class);
        assertShows(main, "Europe/Berlin");
        call("PUT", "ivy@example.com", "password9", "account", "{\"dnd_enabled\":false,\"timezone\":\"Europe/London\"}");
    }

    /** J42: once the time zone picker is left, its search no longer runs for it. */
    @Test
    public void aLeftTimeZonePickerStopsSearching() {
        MainActivity main = start("ivy@example.com", "password9");
        TimeZoneFragment zones = timeZonePicker(main);
        zones.getBinding().dndBackButton.performClick();
        shown(main, DoNotDisturbFragment.class);

        assertFalse("the search still listens", ((com.jakewharton.rxrelay2.PublishRelay<?>) AppStart.field(zones, "uiEvents")).hasObservers());
        call("PUT", "ivy@example.com", "password9", "account", "{\"dnd_enabled\":false}");
    }

    /** Opens quiet time, turns it on and taps its time zone row: the time zone picker. */
    private static TimeZoneFragment timeZonePicker(MainActivity main) {
        post(new NavigationActionStub());
        DoNotDisturbFragment dnd = shown(main, DoNotDisturbFragment.class);
        assertTrue(AppStart.until(() -> dnd.getBinding().toggle.isChecked()));
        tap(main.getWindow().getDecorView(), "On");
        assertTrue(AppStart.until(() -> dnd.getBinding().timeZone.isEnabled()));
        dnd.getBinding().timeZone.performClick();
        return shown(main, TimeZoneFragment.class);
    }

    /** J42: quiet time's start is picked from its chip, which then shows the picked time (no empty image box), and the server holds it. */
    @Test
    public void quietTimesStartIsPickedFromItsChip() {
        MainActivity main = start("ivy@example.com", "password9");

        post(new NavigationActionStub());
        DoNotDisturbFragment dnd = shown(main, DoNotDisturbFragment.class);
        assertTrue(AppStart.until(() -> dnd.getBinding().toggle.isChecked()));
        tap(main.getWindow().getDecorView(), "On");
        assertTrue(AppStart.until(() -> dnd.getBinding().dndFrom.isEnabled()));
        AppStart.touch(main, dnd.getBinding().dndFrom);
        MaterialTimePicker picker = shown(main, MaterialTimePicker.class);
        LocalTime picked = new LocalTime(picker.getHour(), picker.getMinute());
        picker.getDialog().findViewById(com.google.android.material.R.id.material_timepicker_ok_button).performClick();

        String time = DateFormatter.formatTimeLowercase(main, picked.toDateTime(DateTime.now()));
        assertTrue(time + " on the chip", AppStart.until(() -> AppStart.holds(dnd.getBinding().dndFrom, time)));
        assertFalse("an image box beside the time", dnd.getBinding().dndFrom.findViewById(R.id.image_view).isShown());
        assertTrue(AppStart.until(() -> server("ivy@example.com", "password9", "account").contains(picked.toString("HH:mm"))));
        String account = server("ivy@example.com", "password9", "account");
        for (JsonElement period : JsonParser.parseString(account).getAsJsonObject().getAsJsonObject("data").getAsJsonArray("do_not_disturbs")) {
            call("DELETE", "ivy@example.com", "password9", "do-not-disturb/" + period.getAsJsonObject().get("id").getAsString(), null);
        }
        call("PUT", "ivy@example.com", "password9", "account", "{\"dnd_enabled\":false}");
    }

    /** J42: a quiet time set elsewhere without a repeat rule (an empty repeat) shows its times on quiet time. */
    @Test
    public void aQuietTimeWithAnEmptyRepeatShowsItsTimes() {
        // hours ahead, so that the run's time of day never falls inside it as the app starts
        LocalTime from = LocalTime.now().plusHours(2).withMinuteOfHour(0).withSecondOfMinute(0).withMillisOfSecond(0);
        LocalTime to = from.plusHours(1);
        call("POST", "ivy@example.com", "password9", "do-not-disturb", "{\"start_time\":\"" + from.toString("HH:mm:ss") + "\",\"end_time\":\"" + to.toString("HH:mm:ss") + "\",\"repeat\":\"\"}");
        try {
            MainActivity main = start("ivy@example.com", "password9");

            post(new NavigationActionStub());
            DoNotDisturbFragment dnd = shown(main, DoNotDisturbFragment.class);
            String end = DateFormatter.formatTimeLowercase(main, to.toDateTime(DateTime.now()));
            assertTrue(end + " on the chip", AppStart.until(() -> AppStart.holds(dnd.getBinding().dndTo, end)));
        } finally {
            String account = server("ivy@example.com", "password9", "account");
            for (JsonElement period : JsonParser.parseString(account).getAsJsonObject().getAsJsonObject("data").getAsJsonArray("do_not_disturbs")) {
                call("DELETE", "ivy@example.com", "password9", "do-not-disturb/" + period.getAsJsonObject().get("id").getAsString(), null);
            }
        }
    }

    /** J42: with quiet time off, its end chip takes no tap, as its start chip doesn't: no time picker opens. */
    @Test
    public void quietTimesEndChipTakesNoTapWhileItIsOff() {
        MainActivity main = start("ivy@example.com", "password9");

        post(new NavigationActionStub());
        DoNotDisturbFragment dnd = shown(main, DoNotDisturbFragment.class);
        assertTrue(AppStart.until(() -> dnd.getBinding().toggle.isChecked() && !dnd.getBinding().dndFrom.isEnabled()));
        AppStart.touch(main, dnd.getBinding().dndTo);

        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse("a time picker opened", find(main.getSupportFragmentManager(), MaterialTimePicker.class, new ArrayList<>()));
    }

    /** J42: a tap on quiet time's title leaves it open; its back arrow leaves it. */
    @Test
    public void quietTimeIsLeftByItsBackArrowNotItsTitle() {
        MainActivity main = start("ivy@example.com", "password9");

        post(new NavigationActionStub());
        DoNotDisturbFragment dnd = shown(main, DoNotDisturbFragment.class);
        androidx.appcompat.widget.Toolbar toolbar = dnd.getBinding().toolbar;
        View arrow = null, title = null;
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof android.widget.ImageButton && ((android.widget.ImageButton) child).getDrawable() == toolbar.getNavigationIcon()) {
                arrow = child;
            } else if (child instanceof TextView && String.valueOf(toolbar.getTitle()).contentEquals(((TextView) child).getText())) {
                title = child;
            }
        }
        assertTrue("a back arrow and a title shown", arrow != null && arrow.isShown() && title != null && title.isShown());
        AppStart.touch(main, title);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue("quiet time still open", dnd.isResumed());
        AppStart.touch(main, arrow);

        assertTrue("quiet time left", AppStart.until(() -> !dnd.isResumed()));
    }

    /** J42: the user sets a status message and the server holds it. */
    @Test
    public void theUserStatusIsSaved() {
        MainActivity main = start("ben@example.com", "password2");

        post(UserStatusAction.INSTANCE);
        UserStatusFragment status = shown(main, UserStatusFragment.class);
        status.getBinding().input.getEditText().setText("In workshops all day");
        assertTrue(AppStart.until(() -> status.getBinding().update.isEnabled()));
        status.getBinding().update.performClick();

        assertTrue(AppStart.until(() -> server("ben@example.com", "password2", "account").contains("In workshops all day")));
    }

    /** On the Directory tab. */
    private static MainActivity start(String email, String password) {
        return start(email, password, R.id.action_contacts);
    }

    /** Logged in, the launcher opened on the tab (a notification's tab extra). */
    private static MainActivity start(String email, String password, int tab) {
        BlinkApplication app = ApplicationProvider.getApplicationContext();
        List<Object> answers = new ArrayList<>();
        app.syncManager.loginWithPassword(email, password).timeout(10, SECONDS).subscribe(answers::add, answers::add);
        assertTrue("logged in " + answers, AppStart.until(() -> !answers.isEmpty()) && !(answers.get(0) instanceof Throwable));
        Intent intent = new Intent(app, MainActivity.class).putExtra(NotificationIntentFactory.EXTRA_TAB, tab);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertTrue(AppStart.until(() -> main.findViewById(R.id.content_container) != null));
        return main;
    }

    /** The activity that replaces this one as the device turns (the activity made again, its screens from their saved state). */
    /** Anna opens Design Team's members from the Teams page: Ben is listed. */
    private static MainActivity designTeamMembers() {
        MainActivity main = start("anna@example.com", "password1");
        post(GroupsAction.INSTANCE);
        shown(main, GroupsFragment.class);
        tap(main, "Design Team");
        shown(main, GroupDetailFragment.class);
        tap(main, "Team members");
        shown(main, MembersFragment.class);
        assertShows(main, "Ben Brown");
        return main;
    }

    private static MainActivity recreated(MainActivity main) {
        MainActivity[] made = new MainActivity[1];
        android.app.Application.ActivityLifecycleCallbacks callbacks = new android.app.Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity activity, android.os.Bundle saved) {
                if (activity instanceof MainActivity && activity != main) {
                    made[0] = (MainActivity) activity;
                }
            }
            @Override public void onActivityStarted(Activity activity) { }
            @Override public void onActivityResumed(Activity activity) { }
            @Override public void onActivityPaused(Activity activity) { }
            @Override public void onActivityStopped(Activity activity) { }
            @Override public void onActivitySaveInstanceState(Activity activity, android.os.Bundle out) { }
            @Override public void onActivityDestroyed(Activity activity) { }
        };
        BlinkApplication app = ApplicationProvider.getApplicationContext();
        app.registerActivityLifecycleCallbacks(callbacks);
        main.recreate();
        assertTrue("the activity made again", AppStart.until(() -> made[0] != null && made[0].findViewById(R.id.content_container) != null));
        app.unregisterActivityLifecycleCallbacks(callbacks);
        return made[0];
    }

    private static void post(Object action) {
        ((BlinkApplication) ApplicationProvider.getApplicationContext()).eventBus.post(action);
    }

    /** The screen of this class, once MainActivity has shown it and it is resumed. */
    private static <T extends Fragment> T shown(MainActivity main, Class<T> type) {
        List<Fragment> found = new ArrayList<>();
        assertTrue(type.getSimpleName() + " shown", AppStart.until(() -> find(main.getSupportFragmentManager(), type, found)));
        return type.cast(found.get(0));
    }

    private static boolean find(FragmentManager manager, Class<?> type, List<Fragment> found) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f) && f.isResumed()) {
                found.add(f);
                return true;
            }
            if (find(f.getChildFragmentManager(), type, found)) {
                return true;
            }
        }
        return false;
    }

    /** Taps the shown text's nearest enabled, clickable view. */
    private static void tap(View root, String text) {
        View[] found = new View[1];
        assertTrue(text + " shown", AppStart.until(() -> (found[0] = shownText(root, text)) != null));
        View v = found[0];
        while (!(v.isClickable() && v.isEnabled())) {
            v = (View) v.getParent();
        }
        v.performClick();
    }


    private static View shownText(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shownText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Picks "Gallery" in the photo source dialog, answers the picker with a photo and crops it once the cropper shows it. */
    private static void pickCroppedPhoto(MainActivity main) {
        PhotoSourceDialog sources = shown(main, PhotoSourceDialog.class);
        tap(sources.getDialog().getWindow().getDecorView(), "Gallery");
        Intent picker = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(photo(main)));
        // Done crops the photo the cropper has loaded (a tap before it shows does nothing), as the chats' photo test waits too.
        CropperFragment cropper = shown(main, CropperFragment.class);
        assertTrue("the cropper shows the photo", AppStart.until(() -> cropper.getBinding().cropImageView.getWholeImageRect() != null));
        cropper.getBinding().done.performClick();
    }

    /** A picture as the device's gallery hands it back: a content address of another app's provider. */
    private static Uri photo(MainActivity main) {
        Bitmap bitmap = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://gallery.example/images/portrait.png");
        shadowOf(main.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(png.toByteArray()));
        return uri;
    }

    /** A request as the user (with a JSON body or none), for setting the server back after a test; the answer is read and dropped. */
    private static void call(String method, String email, String password, String path, String body) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty(ConfigManager.SERVER_SETTING) + path).openConnection();
            connection.setRequestMethod(method);
            connection.setRequestProperty("Authorization", "Bearer " + token(email, password));
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                connection.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
            }
            read(connection);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private static String token(String email, String password) throws IOException {
        HttpURLConnection login = (HttpURLConnection) new URL(System.getProperty(ConfigManager.SERVER_SETTING) + "oauth/token").openConnection();
        login.setRequestMethod("POST");
        login.setDoOutput(true);
        login.setRequestProperty("Content-Type", "application/json");
        login.getOutputStream().write(("{\"grant_type\":\"password\",\"username\":\"" + email + "\",\"password\":\""
                + password + "\"}").getBytes(StandardCharsets.UTF_8));
        return JsonParser.parseString(read(login)).getAsJsonObject().get("access_token").getAsString();
    }

    /** What the stand-in server answers a user (logged in afresh) for a GET, or "" on failure. */
    private static String server(String email, String password, String path) {
        try {
            HttpURLConnection get = (HttpURLConnection) new URL(System.getProperty(ConfigManager.SERVER_SETTING) + path).openConnection();
            get.setRequestProperty("Authorization", "Bearer " + token(email, password));
            return read(get);
        } catch (IOException | RuntimeException e) {
            return "";
        }
    }

    private static String read(HttpURLConnection connection) throws IOException {
        try (java.io.InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static void assertShows(MainActivity main, String text) {
        assertTrue(text + " not in " + texts(main.getWindow().getDecorView(), new ArrayList<>()),
                AppStart.until(() -> shows(main, text)));
    }

    /** Taps the row (the nearest ancestor that takes clicks) of a shown text. */
    private static void tap(MainActivity main, String text) {
        assertShows(main, text);
        // a screen shows its rows' titles at once and takes their taps once it has loaded (a team's rows with the team)
        View[] view = new View[1];
        assertTrue("a tappable row holds " + text, AppStart.until(() -> {
            view[0] = tapTarget(main.getWindow().getDecorView(), text);
            while (view[0] != null && !view[0].hasOnClickListeners()) {
                view[0] = view[0].getParent() instanceof View ? (View) view[0].getParent() : null;
            }
            return view[0] != null;
        }));
        view[0].performClick();
    }

    /** The list row that shows the text. */
    private static View rowOf(MainActivity main, String text) {
        View row = tapTarget(main.getWindow().getDecorView(), text);
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    private static View tapTarget(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && String.valueOf(((TextView) view).getText()).contains(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = tapTarget(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Whether a shown text view holds the text. */
    private static boolean shows(MainActivity main, String text) {
        return texts(main.getWindow().getDecorView(), new ArrayList<>()).stream().anyMatch(t -> t.contains(text));
    }

    private static List<String> texts(View view, List<String> into) {
        if (view.getVisibility() != View.VISIBLE) {
            return into;
        }
        if (view instanceof TextView) {
            into.add(String.valueOf(((TextView) view).getText()));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
        return into;
    }

    /** J28: the team's members screen, opened from the team detail and turned with the device (the activity made again), still lists its members. */
    @Test
    public void theTeamsMembersOutliveATurn() {
        MainActivity main = designTeamMembers();

        MainActivity turned = recreated(main);

        MembersFragment members = shown(turned, MembersFragment.class);
        assertTrue("the members listed", AppStart.until(() -> members.getView() != null && texts(members.getView(), new ArrayList<>()).stream().anyMatch(t -> t.contains("Ben Brown"))));
    }

    /** J38: a contact's detail screen, turned with the device (the activity made again), still shows the contact. */
    @Test
    public void theContactDetailOutlivesATurn() {
        MainActivity main = start("anna@example.com", "password1");
        assertShows(main, "Ben Brown");
        post(new ContactDetailAction(ContactDetailAction.ContactSource.CONTACTS, BEN, null));
        shown(main, ContactDetailFragment.class);
        assertShows(main, "Software Engineer");

        MainActivity turned = recreated(main);

        ContactDetailFragment detail = shown(turned, ContactDetailFragment.class);
        assertTrue("the contact shown", AppStart.until(() -> detail.getView() != null && texts(detail.getView(), new ArrayList<>()).stream().anyMatch(t -> t.contains("Software Engineer"))));
    }
}
