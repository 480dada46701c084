/*
 * Runs the screen where a user edits their own profile. showAccount, the view callback that
 * receives an Account, fills the text fields, the five picker fields (job title, line manager,
 * department, company and location) and each field's lock state. Picker choices are kept in the
 * shared chooserState, and once a choice is stored it wins over the account's values, so it
 * survives the view being rebuilt. The matching ids are held in private fields. Saving turns every
 * field into an Option argument for the presenter's updateProfile, and the camera button opens a
 * photo source dialog whose result is sent to cropPhoto or deletes the photo.
 */
package account.edit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.entity.account.Account;
import com.welleno.android.core.data.model.ui.base.PickerItem;
import com.welleno.android.core.data.model.ui.directory.DirectoryItem;
import com.welleno.android.core.ui.EditText;
import com.welleno.android.core.ui.ListSeparator;
import com.welleno.android.ui.widget.coreui.GenericListItemView;
import com.welleno.android.ui.widget.image.AvatarShape;
import com.welleno.android.ui.widget.image.AvatarView;

import app.ui.shared.BindingHolder;
import app.branding.BrandingStyler;
import company.picker.ChooserNavigationAction;
import app.contact.ui.ContactUiEvent;
import cropper.DocumentPickerUiModel;
import cropper.DocumentPickerUriEvent;
import cropper.PhotoSourceDialog;
import app.binding.EditProfileBinding;
import departmentpicker.DepartmentPickerNavigationAction;
import app.tint.ResourcesKt;
import app.tint.ViewExtensionsKt;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import elverix.ChooseJobNavigationAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import location.DefaultNavigationAction;
import logging.Logger;
import managerpicker.ManagerPickerNavigationAction;
import app.option.Option;
import app.util.ApplicationContextKt;
import app.util.TextUtilsKt;

/**
 * Also serves as the listener of the photo source dialog (showBottomSheet passes this to
 * setListener). The presenter calls back into it through the AccountEditView methods.
 */
public final class EditProfileFragment extends HiltInjectableFragment
        implements AccountEditView, BindingHolder<EditProfileBinding> {

    /**
     * Static entry point used to create the fragment and to read its tag without holding an
     * instance.
     */
    public static final Companion Companion15 = new Companion(null);

    /**
     * The fully qualified class name. Companion.getTag returns it through access$getTAG$cp.
     */
    private static final String TAG = EditProfileFragment.class.getName();

    /**
     * Holds one Option per picker field. A null slot means nothing is stored yet. The bind methods
     * seed it from the account, and onSuccess, showError, onDiscardClick and the back handler
     * clear it. It is not cleared in onDestroyView, so choices outlive a rebuilt view.
     */
    public PickerSelections chooserState;
    /**
     * Attached in onViewCreated and detached in onDestroyView. Loading, contact lookup, saving and
     * photo deletion all go through it.
     */
    public AccountEditPresenter editProfilePresenter;
    /**
     * Holds the name-change subscription from observeNameChanges. onDestroyView clears it so the
     * subscription does not keep touching a destroyed binding.
     */
    private final CompositeDisposable disposables;
    /**
     * Set to true in the constructor and never reassigned in this class. isCropAllowed returns it.
     */
    private boolean backEnabled;
    private final String screenName;
    /**
     * Set by showAccount to true only when the account's profile photo id is non-null and
     * non-empty. showBottomSheet hands it to DocumentPickerUiModel.forProfileImage.
     */
    private boolean hasProfileImage;
    /**
     * The last non-null URI given to onImageReady. onPendingUpload reports it to the profile
     * callbacks, and it stays null if no image has been ready yet.
     */
    private Uri photoUri;
    /**
     * For each picker field, the id of the current choice, taken either from the account or from
     * chooserState. saveProfile sends these ids, not the text shown in the fields.
     */
    private String locationId;
    private String companyId;
    private String departmentId;
    private String jobTitleId;
    private String contactId;
    /** Set once showAccount has filled the text fields from the account. */
    private boolean textFieldsFilled;

    public EditProfileFragment() {
        screenName = "EditProfileFragment";
        backEnabled = true;
        disposables = new CompositeDisposable();
    }

    /**
     * The back button discards the edit and leaves the screen, and the save button starts the
     * save. Both lambdas capture the fragment and call static helpers further down.
     */
    private final void bindClickListeners() {
        EditProfileFragment fragment = this;

        getBinding().backButton.setOnClickListener((view) -> {
            onDiscardClick(fragment, view);
        });
        getBinding().saveButton.setOnClickListener((view) -> {
            onSaveClick(fragment, view);
        });
    }

    /**
     * Draws the avatar from the photo id, falling back to the account's initials. The remaining
     * arguments keep the defaults of bindAvatar$default and AvatarShape.create$default.
     */
    private final void bindAvatar(Account account) {
        AvatarView avatarView = getBinding().profileImage;
        AvatarView.bindAvatar$default(avatarView, account.getProfilePhotoId(), account.getInitials(), null,
                AvatarShape.Companion.create$default(AvatarShape.Companion, false, null, false, false, 6, null),
                null, 20, null);
    }

    /**
     * Chooses the company shown in the field. If chooserState already holds a company, its item
     * supplies both the id and the title. Otherwise the account supplies them, and a non-null
     * account company id is also stored in chooserState. Example: account company "c1" named
     * "Acme" with an empty slot seeds Some(item "c1"/"Acme"), sets companyId to "c1" and shows
     * "Acme". A later call then takes the first branch. A null account id stores nothing, and
     * companyId becomes null.
     */
    private final void bindCompany(Account account) {
        if (this.getChooserState().getCompany() != null) {
            Option<PickerItem> selection = this.getChooserState().getCompany();
            if (selection != null) {
                // A Some holding a null item clears both the id and the text.
                selection.consume(new Function1<PickerItem, Unit>() {
                    @Override
                    public Unit invoke(PickerItem item) {
                        access$setCompanyId$p(EditProfileFragment.this, item != null ? item.getId() : null);
                        EditProfileFragment.this.getBinding().company.setText(item != null ? item.getTitle() : null);
                        return Unit.INSTANCE;
                    }
                });
            }
        } else {
            String id = account.getCompanyId();
            if (id != null) {
                PickerSelections selections = this.getChooserState();
                String companyName = account.getCompanyName();
                PickerItem pickerItem = new PickerItem(id, companyName, "", "", "", false, false, false, false,
                        null, true, false, null, null, null);
                // Seeding is what makes the next showAccount read chooserState instead of the
                // account.
                selections.setCompany(new Option.Some<>(pickerItem));
            }

            // Set even when the account id is null, so the field and the id stay matched.
            this.companyId = account.getCompanyId();
            this.getBinding().company.setText(account.getCompanyName());
        }

    }

    /**
     * Resolves the manager id from chooserState or, failing that, from the account. Unlike the
     * other pickers it does not seed chooserState or write the name here: showContact writes the
     * name, and it also stores the manager in chooserState.
     */
    private final void bindContact(Account account) {
        if (this.getChooserState().getManager() != null) {
            Option<PickerItem> selection = this.getChooserState().getManager();
            if (selection != null) {
                selection.consume(new Function1<PickerItem, Unit>() {
                    @Override
                    public Unit invoke(PickerItem item) {
                        access$setContactId$p(EditProfileFragment.this, item != null ? item.getId() : null);
                        // Only a null pick touches the text here. A non-null pick keeps the text
                        // the field already shows.
                        if (item == null) {
                            EditProfileFragment.this.getBinding().lineManager.setText(null);
                        }
                        return Unit.INSTANCE;
                    }
                });
            }
        } else {
            this.contactId = account.getManagerId();
        }

        // Reads the field rather than a local value, so it covers both branches above.
        String contactId = this.contactId;
        if (contactId != null) {
            AccountEditPresenter presenter = this.getEditProfilePresenter();
            // Wraps the id in a one-item Flowable of ContactUiEvent for the presenter. A null id
            // sends nothing, and the line manager field then keeps whatever text it had.
            Flowable flowable = Flowable.just(new ContactUiEvent(contactId, null, 2, null));
            presenter.bindEvents(flowable);
        }

    }

    /**
     * Same pattern as bindCompany, applied to the department: a stored choice wins, otherwise the
     * account's department id and name are shown and a non-null id seeds chooserState.
     */
    private final void bindDepartment(Account account) {
        if (this.getChooserState().getDepartment() != null) {
            Option<PickerItem> selection = this.getChooserState().getDepartment();
            if (selection != null) {
                selection.consume(new Function1<PickerItem, Unit>() {
                    @Override
                    public Unit invoke(PickerItem it) {
                        access$setDepartmentId$p(EditProfileFragment.this, it != null ? it.getId() : null);
                        EditProfileFragment.this.getBinding().department.setText(it != null ? it.getTitle() : null);
                        return Unit.INSTANCE;
                    }
                });
            }
        } else {
            String departmentId = account.getDepartmentId();
            if (departmentId != null) {
                PickerSelections selections = this.getChooserState();
                String departmentName = account.getDepartmentName();
                PickerItem pickerItem = new PickerItem(departmentId, departmentName, "", "", "", false, false,
                        false, false, null, true, false, null, null, null);
                selections.setDepartment(new Option.Some<>(pickerItem));
            }

            this.departmentId = account.getDepartmentId();
            this.getBinding().department.setText(account.getDepartmentName());
        }

    }

    /**
     * Same pattern as bindCompany for the job title. Here too the stored choice's title replaces
     * the account's job title text.
     */
    private final void bindJobTitle(Account account) {
        if (this.getChooserState().getJob() != null) {
            Option<PickerItem> selection = this.getChooserState().getJob();
            if (selection != null) {
                selection.consume(new Function1<PickerItem, Unit>() {
                    @Override
                    public Unit invoke(PickerItem item) {
                        access$setJobTitleId$p(EditProfileFragment.this, item != null ? item.getId() : null);
                        EditProfileFragment.this.getBinding().jobTitle.setText(item != null ? item.getTitle() : null);
                        return Unit.INSTANCE;
                    }
                });
            }
        } else {
            String id = account.getJobTitleId();
            if (id != null) {
                PickerSelections selections = this.getChooserState();
                String jobTitle = account.getJobTitle();
                PickerItem pickerItem = new PickerItem(id, jobTitle, "", "", "", false, false, false, false,
                        null, true, false, null, null, null);
                selections.setJob(new Option.Some<>(pickerItem));
            }

            this.jobTitleId = account.getJobTitleId();
            this.getBinding().jobTitle.setText(account.getJobTitle());
        }

    }

    /**
     * Same pattern as bindCompany for the location. The account's location name is shown only when
     * chooserState has no location slot yet.
     */
    private final void bindLocation(Account account) {
        if (this.getChooserState().getLocation() != null) {
            Option<PickerItem> selection = this.getChooserState().getLocation();
            if (selection != null) {
                selection.consume(new Function1<PickerItem, Unit>() {
                    @Override
                    public Unit invoke(PickerItem item) {
                        access$setLocationId$p(EditProfileFragment.this, item != null ? item.getId() : null);
                        EditProfileFragment.this.getBinding().location.setText(item != null ? item.getTitle() : null);
                        return Unit.INSTANCE;
                    }
                });
            }
        } else {
            String id = account.getLocationId();
            if (id != null) {
                PickerSelections selections = this.getChooserState();
                String locationName = account.getLocationName();
                PickerItem pickerItem = new PickerItem(id, locationName, "", "", "", false, false, false, false,
                        null, true, false, null, null, null);
                selections.setLocation(new Option.Some<>(pickerItem));
            }

            this.locationId = account.getLocationId();
            this.getBinding().location.setText(account.getLocationName());
        }

    }

    /**
     * Re-enables the four picker fields that onViewCreated disabled before an account arrived. It
     * then locks each field the account may not edit. A picker's click-area listener is attached
     * only when that field is editable, so a locked picker cannot open its picker screen.
     */
    private final void bindLockState(Account account) {
        EditProfileFragment fragment = this;
        this.getBinding().lineManager.setEnabled(true);
        this.getBinding().department.setEnabled(true);
        this.getBinding().company.setEnabled(true);
        this.getBinding().jobTitle.setEnabled(true);
        this.getBinding().firstName.setLocked(!account.getCanEditName());
        this.getBinding().lastName.setLocked(!account.getCanEditName());
        EditText mobileNumber = this.getBinding().mobileNumber;
        // An editable mobile number stays locked once one is set
        boolean locked;
        // Examples: editable with phone "0123" gives locked, editable with null or "" gives
        // unlocked, and not editable gives locked.
        if (account.getCanEditPhoneMobile()) {
            CharSequence phoneMobile = account.getPhoneMobile();
            locked = false;
            if (phoneMobile != null && phoneMobile.length() > 0) {
                locked = true;
            }
        } else {
            locked = true;
        }

        mobileNumber.setLocked(locked);
        this.getBinding().workNumber.setLocked(!account.getCanEditPhoneWork());
        this.getBinding().skypeUsername.setLocked(!account.getCanEditSkypeName());
        this.getBinding().jobTitle.setLocked(!account.getCanEditJobTitle());
        if (account.getCanEditJobTitle()) {
            this.getBinding().jobTitle.setOnClickAreaListener(view -> onJobTitleClick(fragment, view));
        }

        this.getBinding().lineManager.setLocked(!account.getCanEditManager());
        if (account.getCanEditManager()) {
            this.getBinding().lineManager.setOnClickAreaListener(view -> onLineManagerClick(fragment, view));
        }

        this.getBinding().department.setLocked(!account.getCanEditDepartment());
        if (account.getCanEditDepartment()) {
            this.getBinding().department.setOnClickAreaListener(view -> onDepartmentClick(fragment, view));
        }

        this.getBinding().company.setLocked(!account.getCanEditCompany());
        if (account.getCanEditCompany()) {
            this.getBinding().company.setOnClickAreaListener(view -> onCompanyClick(fragment, view));
        }

        this.getBinding().location.setLocked(!account.getCanEditLocation());
        if (account.getCanEditLocation()) {
            this.getBinding().location.setOnClickAreaListener(view -> onLocationClick(fragment, view));
        }

        this.getBinding().description.setLocked(!account.getCanEditDescription());
        // Work email is locked whatever the account allows.
        this.getBinding().workEmail.setLocked(true);
    }

    /**
     * Shows the privacy row and its separator only when the account may change privacy.
     */
    private final void bindPrivacy(Account account) {
        GenericListItemView privateDetails = this.getBinding().privateDetails;
        ViewExtensionsKt.setVisibleOrGone(privateDetails, account.getCanEditPrivacy());
        ListSeparator privacyOptions = this.getBinding().privacyOptions;
        ViewExtensionsKt.setVisibleOrGone(privacyOptions, account.getCanEditPrivacy());
        Boolean showContactDetails = account.getDetailsVisible();
        // The toggle means hidden, so it is on only when detailsVisible is FALSE. TRUE and null
        // both leave it off. saveProfile sends the inverse back.
        boolean checked = showContactDetails != null && !showContactDetails;

        privateDetails = this.getBinding().privateDetails;
        privateDetails.setToggle(checked, null);
    }

    /**
     * Asks the presenter to remove the photo. The showBottomSheet handler calls it when the dialog
     * reports a delete request.
     */
    private final void deleteProfilePhoto() {
        // Only the photo argument is passed, as an empty value
        AccountEditPresenter.updateProfile$default(this.getEditProfilePresenter(), (Option) null, (Option) null,
                (Option) null, (Option) null, (Option) null, (Option) null, (Option) null, (Option) null,
                (Option) null, (Option) null, (Option) null, (Option) null, (Option) new Option.Some<>(null), 4095,
                null);
    }

    /**
     * Keeps the save button enabled only while both name fields hold text. The button's alpha
     * follows the same flag. Example: first "Ann" with last "" disables it, and typing any last
     * name enables it again.
     */
    private final void observeNameChanges() {
        CompositeDisposable disposable = this.disposables;
        Observable observable = Observable.merge(this.getBinding().firstName.textChanges(),
                this.getBinding().lastName.textChanges());
        Function1<CharSequence, Unit> callback = new Function1<CharSequence, Unit>() {
            @Override
            public Unit invoke(CharSequence it) {
                boolean enabled;
                if (EditProfileFragment.this.getBinding().firstName.getTextLength() > 0
                        && EditProfileFragment.this.getBinding().lastName.getTextLength() > 0) {
                    enabled = true;
                } else {
                    enabled = false;
                }

                EditProfileFragment.this.getBinding().saveButton.setEnabled(enabled);
                View saveButton = EditProfileFragment.this.getBinding().saveButton;
                Resources resources = EditProfileFragment.this.getResources();
                saveButton.setAlpha(ResourcesKt.getFloatForMode(resources, enabled));
                return Unit.INSTANCE;
            }
        };
        // The subscription goes into disposables, and onDestroyView clears it.
        disposable.add(observable.subscribe(value -> invokeNameCallback(callback, value)));
    }

    /**
     * Hands over to requestPhoto, which the camera button triggers through onCameraFabClick.
     */
    private final void openPhotoChooser() {
        requestPhoto();
    }

    /**
     * Each picker opens by posting its navigation action on the Rx event bus rather than
     * navigating directly. This one is for the line manager.
     */
    private final void postContactEvent() {
        getRxEventBus().post(ManagerPickerNavigationAction.INSTANCE);
    }

    private final void postDepartmentEvent() {
        getRxEventBus().post(DepartmentPickerNavigationAction.INSTANCE);
    }

    private final void postCompanyEvent() {
        getRxEventBus().post(ChooserNavigationAction.INSTANCE);
    }

    private final void postJobTitleEvent() {
        getRxEventBus().post(ChooseJobNavigationAction.INSTANCE);
    }

    private final void postLocationEvent() {
        getRxEventBus().post(DefaultNavigationAction.INSTANCE);
    }

    /**
     * Sends every field as an Option: Some when the field's edit text is enabled, otherwise None.
     * Text fields pass their editable text through nullIfEmpty, and picker fields pass their
     * stored id the same way. The privacy value is Some(true) when the toggle value is FALSE and
     * Some(false) for TRUE or null, which turns "hide" back into "visible".
     */
    private final void saveProfile() {
        this.hideKeyboard();
        // 4096: the photo argument keeps its default
        AccountEditPresenter.updateProfile$default(this.getEditProfilePresenter(),
                this.getBinding().firstName.isEditTextEnabled()
                        ? (Option) new Option.Some<>(TextUtilsKt.nullIfEmpty(this.getBinding().firstName.getEditableText()))
                        : (Option) new Option.None(),
                this.getBinding().lastName.isEditTextEnabled()
                        ? (Option) new Option.Some<>(TextUtilsKt.nullIfEmpty(this.getBinding().lastName.getEditableText()))
                        : (Option) new Option.None(),
                this.getBinding().description.isEditTextEnabled()
                        ? (Option) new Option.Some<>(TextUtilsKt.nullIfEmpty(this.getBinding().description.getEditableText()))
                        : (Option) new Option.None(),
                this.getBinding().mobileNumber.isEditTextEnabled()
                        ? (Option) new Option.Some<>(TextUtilsKt.nullIfEmpty(this.getBinding().mobileNumber.getEditableText()))
                        : (Option) new Option.None(),
                this.getBinding().workNumber.isEditTextEnabled()
                        ? (Option) new Option.Some<>(TextUtilsKt.nullIfEmpty(this.getBinding().workNumber.getEditableText()))
                        : (Option) new Option.None(),
                this.getBinding().skypeUsername.isEditTextEnabled()
                        ? (Option) new Option.Some<>(TextUtilsKt.nullIfEmpty(this.getBinding().skypeUsername.getEditableText()))
                        : (Option) new Option.None(),
                this.getBinding().jobTitle.isEditTextEnabled()
                        ? (Option) new Option.Some<>(TextUtilsKt.nullIfEmpty(this.jobTitleId))
                        : (Option) new Option.None(),
                this.getBinding().lineManager.isEditTextEnabled()
                        ? (Option) new Option.Some<>(TextUtilsKt.nullIfEmpty(this.contactId))
                        : (Option) new Option.None(),
                this.getBinding().department.isEditTextEnabled()
                        ? (Option) new Option.Some<>(TextUtilsKt.nullIfEmpty(this.departmentId))
                        : (Option) new Option.None(),
                this.getBinding().company.isEditTextEnabled()
                        ? (Option) new Option.Some<>(TextUtilsKt.nullIfEmpty(this.companyId))
                        : (Option) new Option.None(),
                this.getBinding().location.isEditTextEnabled()
                        ? (Option) new Option.Some<>(TextUtilsKt.nullIfEmpty(this.locationId))
                        : (Option) new Option.None(),
                (Option) new Option.Some<>(Boolean.FALSE.equals(this.getBinding().privateDetails.getToggleValue())),
                (Option) null,
                4096,
                null);
    }

    /**
     * Static bridge that lets the dialog handler's inner class reach the private
     * deleteProfilePhoto.
     */
    public static final void access$deleteProfilePhoto(EditProfileFragment $this) {
        $this.deleteProfilePhoto();
    }

    public static final String access$getTAG$cp() {
        return TAG;
    }

    /**
     * Sends a picked image URI to cropPhoto.
     */
    public static final void access$applyPhoto(EditProfileFragment $this, Uri uri) {
        $this.cropPhoto(uri);
    }

    /**
     * Static setters used by the Option.consume callbacks in the bind methods to write the private
     * picker ids.
     */
    public static final void access$setContactId$p(EditProfileFragment $this, String value) {
        $this.contactId = value;
    }

    public static final void access$setCompanyId$p(EditProfileFragment $this, String value) {
        $this.companyId = value;
    }

    public static final void access$setDepartmentId$p(EditProfileFragment $this, String value) {
        $this.departmentId = value;
    }

    public static final void access$setJobTitleId$p(EditProfileFragment $this, String value) {
        $this.jobTitleId = value;
    }

    public static final void access$setLocationId$p(EditProfileFragment $this, String value) {
        $this.locationId = value;
    }

    /**
     * Can run more than once for the same fragment instance, for example after the view is
     * rebuilt. The picker binds come first and read chooserState, so picks already made are kept.
     * The lock state is bound after the text is set.
     */
    @Override
    public void showAccount(Account account) {
        this.bindJobTitle(account);
        this.bindContact(account);
        this.bindDepartment(account);
        this.bindCompany(account);
        this.bindLocation(account);
        // The text fields are filled from the account once: a view built again (back from a picker) gets
        // what was typed in them back from its saved state, as the picks come back from chooserState.
        if (!this.textFieldsFilled) {
            this.textFieldsFilled = true;
            this.getBinding().firstName.setText(account.getFirstName());
            this.getBinding().lastName.setText(account.getSecondName());
            this.getBinding().mobileNumber.setText(account.getPhoneMobile());
            this.getBinding().workNumber.setText(account.getPhoneWork());
            this.getBinding().skypeUsername.setText(account.getSkypeName());
            this.getBinding().workEmail.setText(account.getEmail());
            this.getBinding().description.setText(account.getDescription());
        }
        // Privacy, locks and avatar are bound on every call, because a rebuilt view starts from
        // its layout defaults for these.
        this.bindPrivacy(account);
        this.bindLockState(account);
        this.bindAvatar(account);
        CharSequence profilePhotoId = account.getProfilePhotoId();
        // Recomputed from each account, so a deleted photo turns it off for the next dialog.
        this.hasProfileImage = profilePhotoId != null && profilePhotoId.length() > 0;
    }

    /**
     * Each save failure is logged and then routed to showError, which shows its own message.
     */
    @Override
    public void onPhoneNumberInvalid() {
        Logger.AppLog.logError("Error saving profile - Phone number malformed");
        this.showError(R.string.phone_number_invalid_error);
    }

    @Override
    public void onPhoneNumberTaken() {
        Logger.AppLog.logError("Error saving profile - Constraint violation (phone number probably not unique)");
        this.showError(R.string.phone_number_taken);
    }

    /**
     * Re-enables the camera button, stops and hides the progress bar, and clears chooserState so
     * that later screens start without stale picks.
     */
    @Override
    public void onSuccess() {
        this.getBinding().cameraFab.setEnabled(true);
        this.getBinding().progressBar.setEnabled(false);
        ProgressBar progressBar = this.getBinding().progressBar;
        ViewExtensionsKt.setVisibleOrGone(progressBar, false);
        this.getChooserState().clear();
    }

    /** Loading is shown through the progress bar (showProgress). */
    @Override
    public void showLoading() {
        this.showProgress(true);
    }

    @Override
    public void hideLoading() {
        this.showProgress(false);
    }

    /**
     * Leaves the screen by popping the parent back stack.
     */
    @Override
    public void onAccountUpdated() {
        this.getParentFragmentManager().popBackStack();
    }

    @Override
    public void onUploadError(Throwable error) {
        Logger.AppLog.logException(error, "Error saving profile");
        this.showError(R.string.error_saving_profile);
    }

    /**
     * Logs with the same message as onUploadError and shows the same error text.
     */
    @Override
    public void showError15(Throwable error) {
        Logger.AppLog.logException(error, "Error saving profile");
        this.showError(R.string.error_saving_profile);
    }

    /**
     * Re-enables the camera button and clears chooserState before showing a short snackbar in the
     * container. After an error, the next showAccount therefore shows the account's values again.
     */
    private final void showError(int messageRes) {
        this.getBinding().cameraFab.setEnabled(true);
        this.getChooserState().clear();
        Snackbar.make(this.getBinding().container, messageRes, 0).show();
    }

    /**
     * Re-enables the camera button and passes photoUri to the profile callbacks, which may be null
     * if onImageReady never received a URI.
     */
    @Override
    public void onPendingUpload() {
        this.getBinding().cameraFab.setEnabled(true);
        this.getProfileCallbacks().onPhotoUploaded(this.photoUri);
    }

    /**
     * Disables the camera button so that no second photo can be started. onSuccess, showError and
     * onPendingUpload re-enable it.
     */
    @Override
    public void onUploadStarted() {
        this.getBinding().cameraFab.setEnabled(false);
    }

    /**
     * Switches the bar to determinate mode and shows the given value. Unlike showProgress, it does
     * not touch the indeterminate flag again afterwards.
     */
    @Override
    public void onUploadRejected(int progress) {
        this.getBinding().progressBar.setVisibility(View.VISIBLE);
        this.getBinding().progressBar.setIndeterminate(false);
        this.getBinding().progressBar.setEnabled(true);
        this.getBinding().progressBar.setProgress(progress);
    }

    /**
     * Always leaves the bar indeterminate. Hiding it uses GONE, so it takes no space.
     */
    @Override
    public void showProgress(boolean visible) {
        this.getBinding().progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        this.getBinding().progressBar.setEnabled(visible);
        this.getBinding().progressBar.setIndeterminate(true);
    }

    /**
     * Only logs. The line manager field keeps its current text.
     */
    @Override
    public void showContactError(Throwable error) {
        Logger.AppLog.logException(error, "Error getting line manager");
    }

    /**
     * Writes the manager's name to the field. It also stores the manager in chooserState, but only
     * when the slot is empty, so an existing pick is not replaced by this item.
     */
    @Override
    public void showContact(DirectoryItem.ContactItem item) {
        this.getBinding().lineManager.setText(item.getDisplayName());
        if (this.getChooserState().getManager() == null) {
            PickerSelections selections = this.getChooserState();
            String id = item.getId();
            String displayName = item.getDisplayName();
            String initials = item.getInitials();
            String profilePhotoId = item.getProfilePhotoId();
            PickerItem pickerItem = new PickerItem(id, displayName, "", initials, profilePhotoId, false, false,
                    false, false, null, true, false, null, null, null);
            selections.setManager(new Option.Some<>(pickerItem));
        }

    }

    @Override
    @SuppressLint("CheckResult")
    public void showBottomSheet() {
        // The dialog model is built from hasProfileImage as set by the last showAccount.
        PhotoSourceDialog dialog = PhotoSourceDialog.FACTORY.newInstance(
                DocumentPickerUiModel.Companion.forProfileImage(this.hasProfileImage));
        this.trackDialog(dialog);
        dialog.setListener(this);
        Observable eventObservable = dialog.getEvents();
        Function1<DocumentPickerUriEvent, Unit> handleResult = new Function1<DocumentPickerUriEvent, Unit>() {
            @Override
            public Unit invoke(DocumentPickerUriEvent it) {
                // A delete request takes priority over any URI. An event with neither a delete
                // request nor a URI does nothing.
                if (it.isDeleteRequested()) {
                    EditProfileFragment.access$deleteProfilePhoto(EditProfileFragment.this);
                } else {
                    Uri uri = it.getUri();
                    if (uri != null) {
                        EditProfileFragment.access$applyPhoto(EditProfileFragment.this, uri);
                    }
                }
                return Unit.INSTANCE;
            }
        };
        eventObservable.subscribe(event -> invokePhotoEventCallback(handleResult, event));
        // Added through the child fragment manager under PhotoSourceDialog.TAG.
        FragmentTransaction transaction = this.getChildFragmentManager().beginTransaction();
        transaction.add(dialog, PhotoSourceDialog.TAG);
        transaction.commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setHasOptionsMenu(true);
    }

    /**
     * Inflates the layout and registers the binding through attachBinding, so getBinding can
     * return it later.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EditProfileBinding binding = EditProfileBinding.inflate(inflater, container, false);
        CoordinatorLayout root = ((EditProfileBinding) this.attachBinding(binding)).getRoot();
        return root;
    }

    /**
     * Undoes onViewCreated in reverse: it detaches the presenter, drops the name subscription and
     * removes the back handler before the view goes away.
     */
    @Override
    public void onDestroyView() {
        this.getEditProfilePresenter().detachView();
        this.disposables.clear();
        this.setOnBackPressedHandler(null);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        BrandingStyler styler = this.getBrandingStyler();
        FloatingActionButton cameraFab = this.getBinding().cameraFab;
        styler.styleFab(cameraFab, ContextCompat.getColor(this.requireContext(), R.color.white),
                ContextCompat.getColor(this.requireContext(), R.color.interactive));
        BrandingStyler buttonStyler = this.getBrandingStyler();
        MaterialButton saveButton = this.getBinding().saveButton;
        buttonStyler.tintText(saveButton, this.getBrandingStyler().getSecondaryColor());
    }

    /**
     * Sets up the screen in order. The subtitle is formatted with the application name, the
     * presenter is attached before loadAccount, and listeners and the name watcher are set up
     * after it.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        GenericListItemView privateDetails = this.getBinding().privateDetails;
        Object[] formatArgs = new Object[1];
        Context context = this.requireContext();
        formatArgs[0] = ApplicationContextKt.asBuildConfigApplication(context).getApplicationName();
        privateDetails.setSubtitle(
                this.getString(R.string.hide_contact_details_subtitle, formatArgs), android.text.TextUtils.TruncateAt.END, null, null, null);
        this.setupToolbar();
        this.setBottomNavigationVisible(Boolean.FALSE);
        this.getEditProfilePresenter().attachView(this);
        // The photo presenter too: a photo cropped meanwhile comes back through it (onImageReady, onPendingUpload).
        this.attachView();
        this.getEditProfilePresenter().loadAccount();
        this.bindClickListeners();
        this.observeNameChanges();
        // Back clears chooserState and reports the edit as finished. Its Boolean.FALSE result goes
        // to setOnBackPressedHandler.
        this.setOnBackPressedHandler(new Function0<Boolean>() {
            @Override
            public final Boolean invoke() {
                EditProfileFragment.this.getChooserState().clear();
                EditProfileFragment.this.getProfileCallbacks().onEditFinished();
                return Boolean.FALSE;
            }
        });
        // Pickers stay disabled until bindLockState re-enables them, so none can be used before an
        // account has been bound.
        this.getBinding().lineManager.setEnabled(false);
        this.getBinding().department.setEnabled(false);
        this.getBinding().company.setEnabled(false);
        this.getBinding().jobTitle.setEnabled(false);
        EditProfileFragment fragment = this;
        this.getBinding().cameraFab.setOnClickListener((clickedView) -> {
            onCameraFabClick(fragment, clickedView);
        });
    }

    /**
     * A null URI is ignored, and the previous photoUri and avatar stay.
     */
    @Override
    public void onImageReady(Uri uri) {
        if (uri != null) {
            this.photoUri = uri;
            this.getBinding().profileImage.getAvatarBuilder().load(uri);
        }

    }

    /**
     * Requires a binding and so expects to be called while the view exists. getBindingOrNull is
     * the form that tolerates no binding.
     */
    @Override
    public EditProfileBinding getBinding() {
        return (EditProfileBinding) BindingHolder.DefaultImpls.requireBinding(this);
    }

    public final PickerSelections getChooserState() {
        return this.chooserState;
    }

    public final AccountEditPresenter getEditProfilePresenter() {
        return this.editProfilePresenter;
    }

    @Override
    public EditProfileBinding getBindingOrNull() {
        return (EditProfileBinding) BindingHolder.DefaultImpls.getBindingFromView(this);
    }

    /**
     * Generic overload that casts the binding and forwards it to attachBindingView.
     */
    public ViewBinding attachBinding(ViewBinding binding) {
        return attachBindingView((EditProfileBinding) binding);
    }

    public EditProfileBinding attachBindingView(EditProfileBinding binding) {
        return (EditProfileBinding) BindingHolder.DefaultImpls.bindTag(this, binding);
    }

    /**
     * Static adapters that forward subscription values to the Function1 callbacks.
     */
    private static final void invokePhotoEventCallback(Function1 callback, Object value) {
        callback.invoke(value);
    }

    private static final void invokeNameCallback(Function1 callback, Object value) {
        callback.invoke(value);
    }

    /**
     * Static click targets that each forward a view click to one private fragment method.
     */
    private static final void onCameraFabClick(EditProfileFragment fragment, View view) {
        fragment.openPhotoChooser();
    }

    private static final void onLineManagerClick(EditProfileFragment fragment, View view) {
        fragment.postContactEvent();
    }

    private static final void onDepartmentClick(EditProfileFragment fragment, View view) {
        fragment.postDepartmentEvent();
    }

    private static final void onCompanyClick(EditProfileFragment fragment, View view) {
        fragment.postCompanyEvent();
    }

    private static final void onLocationClick(EditProfileFragment fragment, View view) {
        fragment.postLocationEvent();
    }

    private static final void onJobTitleClick(EditProfileFragment fragment, View view) {
        fragment.postJobTitleEvent();
    }

    /**
     * Discarding clears chooserState, reports the edit as finished and pops the back stack. Unlike
     * the back handler, it leaves the screen by itself.
     */
    private static final void onDiscardClick(EditProfileFragment fragment, View view) {
        fragment.getChooserState().clear();
        fragment.getProfileCallbacks().onEditFinished();
        fragment.getParentFragmentManager().popBackStack();
    }

    private static final void onSaveClick(EditProfileFragment fragment, View view) {
        fragment.saveProfile();
    }

    @Override
    public String getScreenName() {
        return this.screenName;
    }

    /**
     * Returns backEnabled, which is true for the lifetime of the fragment.
     */
    @Override
    protected boolean isCropAllowed() {
        return this.backEnabled;
    }

    /**
     * newInstance builds a fresh fragment with no arguments.
     */
    public static final class Companion {
        public final String getTag() {
            return EditProfileFragment.access$getTAG$cp();
        }

        public final EditProfileFragment newInstance() {
            return new EditProfileFragment();
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
