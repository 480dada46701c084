/*
 * Wires the people screens: the directory tab, contact detail, direct reports, contact reports,
 * invites, the profile editor with its pickers, the photo steps and cropper, and status,
 * do-not-disturb, time zone and snooze. Each default method takes the sync manager and other
 * services from graph() and passes them, with newly made presenters and adapters, into a screen
 * through its setter class. Four objects go through graph().single keyed by class:
 * PickerSelections, PickerListState, the PhotoPresenter, and the RegistrationManager that the
 * profile-photo step fetches under the key LoginInjections also uses. Every chooser passes through
 * injectPicker before its chooser state and search presenter are set.
 */
package app.di2.graph;

import account.edit.AccountEditBinder;
import account.edit.AccountEditComponent;
import account.edit.AccountEditPresenter;
import account.edit.EditProfileFragment;
import account.edit.PickerSelections;
import accountselect.DefaultAccountPresenter;
import app.connectionrequest.ConnectionFragmentInjection;
import app.connectionrequest.ConnectionFragmentInjector;
import app.connectionrequest.ConnectionRequestPresenterImpl;
import app.connectionrequest.InvitePeopleFragment;
import app.contacts.ContactsFragment;
import app.contacts.ContactsFragmentInjector;
import app.contacts.ContactsFragmentSetters;
import app.contacts.ContactsPresenter;
import app.directory.DirectoryFragment;
import app.directory.DirectoryFragmentBinder;
import app.directory.DirectoryFragmentComponent;
import app.directory.DirectoryPresenter;
import app.directreports.DirectReportsFragment;
import app.directreports.DirectReportsInjector;
import app.directreports.DirectReportsPresenter;
import app.directreports.DirectReportsSetters;
import app.dnd.DoNotDisturbFragment;
import app.dnd.DoNotDisturbInjections;
import app.dnd.DoNotDisturbInjector;
import app.dnd.DoNotDisturbPresenter;
import app.picker.AbstractPickerFragment;
import app.picker.PickerListState;
import app.picker.PickerStateBinder;
import app.picker2.ChooseManagerComponent;
import app.picker2.ChooseManagerFieldInjector;
import app.picker2.ChooseManagerFragment;
import app.picker2.SearchPresenter;
import app.picker3.PickerListAdapter;
import app.picker3.PickerListComponent;
import app.picker3.PickerListFragment;
import app.picker3.PickerListFragmentSetters;
import app.sync.RegistrationManager;
import app.sync.SyncManager;
import app.userstatus.UserStatusFragment;
import app.userstatus.UserStatusFragmentFieldInjector;
import app.userstatus.UserStatusFragmentInjector;
import app.userstatus.UserStatusPresenter;
import company.picker.ChooseCompanyFragment;
import company.picker.ChooseCompanyInjections;
import company.picker.ChooseCompanyInjector;
import company.picker.CompanySearchPresenter;
import contactdetail.ContactDetailFragment;
import contactdetail.DirectChatComponent;
import contactdetail.DirectChatPresenter;
import contactdetail.DirectChatPresenterInjector;
import cropper.CropperComponent;
import cropper.CropperFragment;
import cropper.PhotoPresenterBinder;
import directory.DirectoryPagerFragment;
import directory.FragmentInjector;
import directory.sync.DirectoryAdapter;
import dnd.SaveDndPresenter;
import elverix.ChooseJobFragment;
import elverix.ChooseJobFragmentInjector;
import elverix.ChooseJobFragmentMembersInjector;
import elverix.JobTitleSearchPresenter;
import location.ChooseLocationFragment;
import location.ChooseLocationFragmentFields;
import location.ChooseLocationInjector;
import location.LocationSearchPresenter;
import photopicker.PhotoPresenter;
import photopicker.PhotoPresenterInjector;
import profile.ProfilePhotoFragment;
import profile.ProfilePhotoFragmentFields;
import profile.ProfilePhotoInjector;
import reportcontact.ReportContactFragment;
import reportcontact.ReportContactFragmentComponent;
import reportcontact.ReportContactFragmentInjector;
import reportcontact.ReportContactFragmentSetters;
import reportcontact.ReportContactPresenter;
import reportcontact.ReportContactSuccessFragment;
import reportcontact.ReportContactSuccessListener;
import snooze.SnoozeDialogFragment;
import snooze.SnoozeDialogInjector;
import snooze.SnoozeFragmentKt;
import signup.SignupPresenterFactory;
import snooze.SnoozePresenter;
import timezone.TimeZoneAdapter;
import timezone.TimeZoneFragment;
import timezone.TimeZoneFragmentInjector;
import timezone.TimeZoneFragmentSetters;
import timezone.TimeZonePresenter;

/**
 * The people screens' part of the object graph: the directory tab (contacts, directory, teams),
 * contact detail and direct reports, reporting a contact, inviting people, the profile editor with
 * its pickers and photo cropper, and status, do not disturb, time zone and snooze. Each screen's
 * presenter is built here from the shared objects. One PickerSelections holds what the pickers
 * chose for the profile editor; one PickerListState holds the open picker's selection (every picker
 * clears it when its view is created), shared by the picker, its list and the recipient chips.
 */
public interface PeopleInjections extends FragmentInjector, DirectoryFragmentComponent, ContactsFragmentInjector,
        DirectChatComponent, DirectReportsInjector, ReportContactFragmentComponent, ReportContactSuccessListener,
        ConnectionFragmentInjector, AccountEditComponent, ChooseManagerComponent, ChooseCompanyInjector,
        ChooseLocationInjector, ChooseJobFragmentInjector, PickerListComponent, CropperComponent,
        UserStatusFragmentInjector, DoNotDisturbInjector, TimeZoneFragmentInjector, SnoozeDialogInjector,
        ProfilePhotoInjector {

    /**
     * This is the only method without a body; every helper and inject here reads its services from
     * it.
     */
    AppGraph graph();

    /** The profile editor's pending picker choices, one per application: the pickers fill it in. */
    default PickerSelections peoplePickerSelections() {
        // EditProfileFragment and all four chooser fragments read it through this method, so the
        // editor and the choosers go through one key.
        return graph().single(PickerSelections.class, PickerSelections::new);
    }

    default DirectoryAdapter newDirectoryAdapter() {
        // Returns a new adapter over the sync manager on each call. The directory, contacts,
        // direct reports and report form screens each get their own, and so does the
        // report-success screen's analytics tracker slot.
        return new DirectoryAdapter(graph().syncManager());
    }

    /** The open picker's selection, one per application (the chats part's pickers use the same). */
    default PickerListState peoplePickerListState() {
        // injectPicker binds it into each chooser, and PickerListFragment gives it to both the
        // fragment and its adapter.
        return graph().single(PickerListState.class, PickerListState::new);
    }

    /** One photo presenter for the photo screens and the cropper: the cropper hands the cropped photo to the screen through it. */
    default PhotoPresenter sharedPhotoPresenter() {
        // Built from the graph's message uploader under the PhotoPresenter.class key; the profile
        // editor, the profile-photo step and the cropper all obtain it here.
        return graph().single(PhotoPresenter.class, () -> new PhotoPresenter(graph().messageUploader()));
    }

    default void injectPicker(AbstractPickerFragment fragment) {
        // The common first step of the manager, company, location and job choosers; their
        // chooser-specific fields are set after it.
        PickerStateBinder.bindPickerState(fragment, peoplePickerListState());
    }

    // ---------------------------------------------------------------- directory tab

    @Override
    default void injectFragment(DirectoryPagerFragment fragment) {
        // Nothing beyond the base fields.
    }

    @Override
    default void injectFragment(DirectoryFragment fragment) {
        // A new DirectoryPresenter and a new adapter; nothing on this screen is keyed.
        DirectoryFragmentBinder.injectPresenter(fragment, new DirectoryPresenter(graph().syncManager()));
        DirectoryFragmentBinder.injectAdapter(fragment, newDirectoryAdapter());
    }

    @Override
    default void inject(ContactsFragment fragment) {
        // Contacts mirror the directory screen, with a ContactsPresenter in place of the
        // DirectoryPresenter.
        ContactsFragmentSetters.setPresenter(fragment, new ContactsPresenter(graph().syncManager()));
        ContactsFragmentSetters.setAdapter(fragment, newDirectoryAdapter());
    }

    // ---------------------------------------------------------------- contact detail

    @Override
    default void inject(ContactDetailFragment fragment) {
        // Contact detail needs only a new DirectChatPresenter.
        DirectChatPresenterInjector.injectPresenter(fragment, new DirectChatPresenter(graph().syncManager()));
    }

    @Override
    default void inject(DirectReportsFragment fragment) {
        // Same shape as the directory screen: its own presenter and its own DirectoryAdapter.
        DirectReportsSetters.setPresenter(fragment, new DirectReportsPresenter(graph().syncManager()));
        DirectReportsSetters.setAdapter(fragment, newDirectoryAdapter());
    }

    // ---------------------------------------------------------------- report a contact

    @Override
    default void injectFragment(ReportContactFragment fragment) {
        // The report form gets a new ReportContactPresenter and a new adapter.
        ReportContactFragmentSetters.setPresenter(fragment, new ReportContactPresenter(graph().syncManager()));
        ReportContactFragmentSetters.setAdapter(fragment, newDirectoryAdapter());
    }

    @Override
    default void onContactReported(ReportContactSuccessFragment fragment) {
        // The success screen's navigator and analytics tracker slots get a new
        // ReportContactPresenter and a new DirectoryAdapter, separate from the report form's
        // instances.
        ReportContactFragmentInjector.setNavigator(fragment, new ReportContactPresenter(graph().syncManager()));
        ReportContactFragmentInjector.setAnalyticsTracker(fragment, newDirectoryAdapter());
    }

    // ---------------------------------------------------------------- invite people

    @Override
    default void inject(InvitePeopleFragment fragment) {
        // The invite screen builds its own ConnectionRequestPresenterImpl; the hub search tabs
        // build separate ones of the same type.
        ConnectionFragmentInjection.injectPresenter(fragment, new ConnectionRequestPresenterImpl(graph().syncManager()));
    }

    // ---------------------------------------------------------------- profile editor and pickers

    @Override
    default void injectFragment(EditProfileFragment fragment) {
        // The editor gets a new presenter plus two keyed objects: the picker selections that the
        // choosers fill in and the photo presenter that the cropper hands its result through.
        AccountEditBinder.setPresenter(fragment, new AccountEditPresenter(graph().syncManager()));
        AccountEditBinder.setSelections(fragment, peoplePickerSelections());
        PhotoPresenterInjector.setPresenter(fragment, sharedPhotoPresenter());
    }

    @Override
    default void inject(ChooseManagerFragment fragment) {
        // Every chooser follows one order: injectPicker binds the shared list state, then the
        // keyed PickerSelections, then a search presenter of the chooser's own type.
        injectPicker(fragment);
        ChooseManagerFieldInjector.setChooserState(fragment, peoplePickerSelections());
        ChooseManagerFieldInjector.setSearchPresenter(fragment, new SearchPresenter(graph().syncManager()));
    }

    @Override
    default void inject(ChooseCompanyFragment fragment) {
        injectPicker(fragment);
        ChooseCompanyInjections.setChooserState(fragment, peoplePickerSelections());
        ChooseCompanyInjections.setSearchPresenter(fragment, new CompanySearchPresenter(graph().syncManager()));
    }

    @Override
    default void inject(ChooseLocationFragment fragment) {
        injectPicker(fragment);
        ChooseLocationFragmentFields.setChooserState(fragment, peoplePickerSelections());
        ChooseLocationFragmentFields.setSearchPresenter(fragment, new LocationSearchPresenter(graph().syncManager()));
    }

    @Override
    default void inject(ChooseJobFragment fragment) {
        injectPicker(fragment);
        ChooseJobFragmentMembersInjector.injectChooserState(fragment, peoplePickerSelections());
        ChooseJobFragmentMembersInjector.injectSearchPresenter(fragment, new JobTitleSearchPresenter(graph().syncManager()));
    }

    /** Every picker's list (the chats and feed pickers' too): the shared selection and an adapter over it. */
    @Override
    default void inject(PickerListFragment fragment) {
        // The state is fetched once, so the same reference goes both to the fragment and into the
        // new PickerListAdapter's constructor.
        PickerListState state = peoplePickerListState();
        PickerListFragmentSetters.setPickerListState(fragment, state);
        PickerListFragmentSetters.setAdapter(fragment, new PickerListAdapter(state));
    }

    /** The sign-up's profile photo step; the sign-in's state is the one the login screens share. */
    @Override
    default void inject(ProfilePhotoFragment fragment) {
        // Fetched once and passed both to the signup presenter factory and to the fragment's
        // field. It uses the same key and supplier as LoginInjections.loginRegistrationManager.
        RegistrationManager registrationManager = graph().single(RegistrationManager.class, RegistrationManager::new);
        ProfilePhotoFragmentFields.setFinishRegistrationPresenter(fragment,
                SignupPresenterFactory.create(graph().syncManager(), registrationManager));
        ProfilePhotoFragmentFields.setNavigationContracts(fragment, graph().navigationContracts());
        ProfilePhotoFragmentFields.setRegistrationManager(fragment, registrationManager);
        PhotoPresenterInjector.setPresenter(fragment, sharedPhotoPresenter());
    }

    @Override
    default void inject(CropperFragment fragment) {
        // The cropper gets only the keyed photo presenter, the same one the editor and the photo
        // step receive.
        PhotoPresenterBinder.bindPhotoPresenter(fragment, sharedPhotoPresenter());
    }

    // ---------------------------------------------------------------- status and quiet time

    @Override
    default void inject(UserStatusFragment fragment) {
        SyncManager syncManager = graph().syncManager();
        // One sync manager backs both the status presenter and the DefaultAccountPresenter in the
        // account slot.
        UserStatusFragmentFieldInjector.setPresenter(fragment, new UserStatusPresenter(syncManager));
        UserStatusFragmentFieldInjector.setAccountPresenter(fragment, new DefaultAccountPresenter(syncManager));
    }

    @Override
    default void injectInto(DoNotDisturbFragment fragment) {
        SyncManager syncManager = graph().syncManager();
        // The do-not-disturb, time zone and snooze screens each create their own SaveDndPresenter;
        // none is shared between screens.
        DoNotDisturbInjections.setPresenter(fragment, new DoNotDisturbPresenter(syncManager));
        DoNotDisturbInjections.setSaveDndPresenter(fragment, new SaveDndPresenter(syncManager));
    }

    @Override
    default void inject(TimeZoneFragment fragment) {
        // TimeZonePresenter and TimeZoneAdapter take no arguments; only the save presenter needs
        // the sync manager.
        TimeZoneFragmentSetters.setTimeZonePresenter(fragment, new TimeZonePresenter());
        TimeZoneFragmentSetters.setTimeZoneAdapter(fragment, new TimeZoneAdapter());
        TimeZoneFragmentSetters.setSaveDndPresenter(fragment, new SaveDndPresenter(graph().syncManager()));
    }

    @Override
    default void inject(SnoozeDialogFragment fragment) {
        SyncManager syncManager = graph().syncManager();
        // Snooze gets a SnoozePresenter and its own SaveDndPresenter, both built over the one sync
        // manager read above.
        SnoozeFragmentKt.setSnoozePresenter(fragment, new SnoozePresenter(syncManager));
        SnoozeFragmentKt.setSaveDndPresenter(fragment, new SaveDndPresenter(syncManager));
    }
}
