/*
 * Builds the settings screen from SettingsBinding and wires each row to an action. Most rows post
 * an action on the Rx event bus; the others open a dialog or sheet, start a system intent, or call
 * a presenter. AccountSettingsPresenter and SnoozePresenter send their results back through the
 * AccountSettingsView and SnoozeView callbacks. Both presenters are attached at the end of
 * onViewCreated, after every listener is set. They are detached in onDestroyView before the
 * binding is cleared. The callbacks that touch views return early when the binding is null,
 * because a result can arrive after the view is gone.
 */
package app.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.NotificationManagerCompat;

import com.google.android.material.snackbar.Snackbar;
import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.entity.account.Account;
import com.welleno.android.core.data.model.ui.Snooze;
import com.welleno.android.core.data.model.ui.base.HelpAction;
import com.welleno.android.core.data.model.ui.base.action.LogoutAction;

import account.edit.AccountEditPresenter;
import account.edit.NoOpNavigationAction;
import app.binding.SettingsBinding;
import app.dnd.NavigationActionStub;
import app.notifications.ui.SimpleNavigationAction;
import app.tint.ViewExtensionsKt;
import app.util.ContextUtilsKt;
import app.util.ContextUtilsKt2;
import app.ui.language.LanguageNavigationAction;
import feedbacknav.FeedbackAction;
import navigation.AccountsAction;
import navigation.InvitePeopleAction;
import navigation.LinkedAccountsAction;
import snooze.SnoozeDialogFragment;
import snooze.SnoozePresenter;
import snooze.SnoozeView;
import timber.log.Timber;
import userstatus.UserStatusAction;

/**
 * The settings tab: the signed-in account, the app version, log out, the kiosk mode, biometric
 * lock and dark mode switches, and the entries that open the profile, status, notification, snooze,
 * do-not-disturb, linked accounts, language, help and feedback screens, the privacy article and the
 * app's store page. Pushed on top of another screen (newInstance(true)) it shows a back button.
 */
public final class SettingsFragment extends BaseHiltFragment implements AccountSettingsView, SnoozeView {
    public static final String TAG = SettingsFragment.class.getName();
    /**
     * Key for the arguments flag that onViewCreated reads; when the key is absent, the flag reads
     * as false and no back button is shown.
     */
    private static final String ARG_SHOW_BACK = "show_back";

    /** Fields written by FragmentFieldSetters. */
    public AccountEditPresenter editProfilePresenter;
    public AccountSettingsPresenter settingsPresenter;
    public SnoozePresenter snoozePresenter;

    private SettingsBinding binding;

    /**
     * The flag is stored in the arguments bundle rather than a field, so it is still there when
     * Android recreates the fragment from its arguments.
     */
    public static SettingsFragment newInstance(boolean showBack) {
        SettingsFragment fragment = new SettingsFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_SHOW_BACK, showBack);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public String getScreenName() {
        // A literal string, so unlike TAG it stays the same if the class is renamed or moved.
        return "SettingsFragment";
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = SettingsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.detail.collapsingAppBarTitle.setText(R.string.settings);
        // getArguments() is null for a fragment made without newInstance, and then the toolbar
        // keeps its default navigation.
        if (getArguments() != null && getArguments().getBoolean(ARG_SHOW_BACK)) {
            binding.detail.detailToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
            binding.detail.detailToolbar.setNavigationOnClickListener(v -> popBackStack());
        }
        // These rows only post an action object on the event bus and do not navigate from here.
        // helpAndSupport and sendFeedback both post FeedbackAction, so they lead to the same
        // place.
        binding.editProfile.setOnClickListener(v -> post(new NoOpNavigationAction()));
        binding.userStatus.setOnClickListener(v -> post(UserStatusAction.INSTANCE));
        binding.notifications.setOnClickListener(v -> post(SimpleNavigationAction.INSTANCE));
        binding.doNotDisturb.setOnClickListener(v -> post(new NavigationActionStub()));
        binding.snoozeNotifications.setOnClickListener(v -> showSnoozeDialog());
        binding.notificationsOff.setOnClickListener(v -> showNotificationsOff());
        binding.integrations.setOnClickListener(v -> post(LinkedAccountsAction.INSTANCE));
        // The subtitle shows the account display name set by showAccount, and tapping it posts
        // AccountsAction.
        binding.detail.collapsingAppBarSubtitle.setOnClickListener(v -> post(AccountsAction.INSTANCE));
        binding.languageSettings.setOnClickListener(v -> post(LanguageNavigationAction.INSTANCE));
        binding.helpAndSupport.setOnClickListener(v -> post(FeedbackAction.INSTANCE));
        binding.sendFeedback.setOnClickListener(v -> post(FeedbackAction.INSTANCE));
        // Passes this app's own package name, so the store page opened is the page for this app.
        binding.rateUs.setOnClickListener(v -> ContextUtilsKt2.openPlayStore(requireContext(), requireContext().getPackageName()));
        binding.privacyAndData.setOnClickListener(v -> post(HelpAction.Privacy.INSTANCE));
        binding.inviteSomeone.setOnClickListener(v -> post(InvitePeopleAction.INSTANCE));
        // The outcome comes back through onLogoutSuccess or showLogoutError.
        binding.logout.setOnClickListener(v -> settingsPresenter.logout());
        // Kiosk mode (the idle logout) is offered where the account's feature flags allow setting it;
        // the biometric lock where the device can verify its user. Kiosk mode switched on recreates
        // the screen, as reopening the app would: the bottom bar is laid out when the screen is
        // created and the idle timer (SessionTimeoutTracker) starts when it resumes.
        ViewExtensionsKt.setVisibleOrGone(binding.kioskMode, getDataManager().isKioskModeSet());
        // The switch starts from isKioskModeActive, while its visibility depends on
        // isKioskModeSet. Switching it off only stores the value; only switching it on recreates
        // the activity.
        binding.kioskMode.setToggle(getDataManager().isKioskModeActive(), (toggle, on) -> {
            getDataManager().setKioskModeEnabled(on);
            if (on) {
                requireActivity().recreate();
            }
        });
        ViewExtensionsKt.setVisibleOrGone(binding.biometrics, getDataManager().getApiClient().canAuthenticate());
        // The switch starts from the stored enrollment, and each change is passed straight to
        // enrollBiometrics.
        binding.biometrics.setToggle(getDataManager().isBiometricsEnrolled(), (toggle, on) -> getDataManager().getApiClient().enrollBiometrics(on, true));
        // Dark mode is on while the app shows its night theme; switching it stores and applies the choice.
        binding.darkMode.setToggle(ContextUtilsKt.isNightMode(requireContext()), (toggle, on) -> {
            // The mode is stored first and then read back through getNightMode, so the mode that
            // is applied is the stored one.
            getDataManager().setNightModeValue(on ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
            AppCompatDelegate.setDefaultNightMode(getDataManager().getNightMode());
        });

        // attachView comes before loadAccount and subscribeToSnooze so that their first results
        // already have a view to reach.
        settingsPresenter.attachView(this);
        settingsPresenter.loadAccount();
        settingsPresenter.showAppVersion(requireContext());
        snoozePresenter.attachView(this);
        snoozePresenter.subscribeToSnooze();
    }

    @Override
    public void onResume() {
        // The notificationsOff row is visible only while notifications are disabled for this app,
        // and gone otherwise.
        super.onResume();
        // The system setting can change while the app is away.
        binding.notificationsOff.setVisibility(NotificationManagerCompat.from(requireContext()).areNotificationsEnabled() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        // Detaching before the binding is set to null stops further presenter callbacks from
        // reaching this view.
        settingsPresenter.detachView();
        snoozePresenter.detachView();
        // Callbacks that still arrive after this point see a null binding and do nothing.
        binding = null;
        super.onDestroyView();
    }

    private void post(Object action) {
        getRxEventBus().post(action);
    }

    private void showSnoozeDialog() {
        // The dialog is shown on the parent fragment manager under the companion's TAG.
        SnoozeDialogFragment.Companion companion = SnoozeDialogFragment.Companion;
        companion.newInstance().show(getParentFragmentManager(), companion.getTAG());
    }

    /** The sheet that explains notifications are off; its action opens the app's system settings. */
    private void showNotificationsOff() {
        // openNotificationSettings is passed as the sheet's action, so it runs when the user
        // confirms in the sheet.
        NotificationsOffFragment.FACTORY.newInstance(this::openNotificationSettings)
                .show(getParentFragmentManager(), NotificationsOffFragment.FACTORY.getTag());
    }

    private void openNotificationSettings() {
        // EXTRA_APP_PACKAGE scopes the system screen to this app's own notification settings.
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().getPackageName());
        startActivity(intent);
    }

    // AccountSettingsView

    @Override
    public void showAccount(Account account) {
        // The account can arrive after onDestroyView, and then nothing is shown.
        if (binding == null) {
            return;
        }
        binding.detail.collapsingAppBarSubtitle.setText(account.getDisplayName());
    }

    @Override
    public void showError15(Throwable error) {
        // The error is only logged, so the subtitle keeps whatever text it had.
        Timber.e(error, "Error getting account");
    }

    @Override
    public void showVersion(String appVersion) {
        if (binding != null) {
            binding.versionNumber.setSubtitle(appVersion, TextUtils.TruncateAt.END, null, null, null);
        }
    }

    @Override
    public void showVersionError(String errorMessage) {
        // The failure is only logged, and the version row keeps its previous subtitle.
        Timber.w(errorMessage);
    }

    @Override
    public void showLogoutError(String errorMessage) {
        if (binding != null) {
            // The snackbar is shown only while the view exists; otherwise the message is dropped.
            Snackbar.make(binding.coordinator, errorMessage, Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onLogoutSuccess() {
        // The fragment only posts the logout action here and does nothing more after a successful
        // logout.
        post(LogoutAction.UserLogoutAction.INSTANCE);
    }

    // SnoozeView

    @Override
    public void renderSnooze(Snooze snooze) {
        if (binding == null) {
            return;
        }
        // When a snooze is inactive the subtitle is null. When it is active, hours then minutes go
        // into R.string.snooze_remaining; for example, 1 hour 30 minutes passes 1 and 30.
        String remaining = snooze.isActive()
                ? getString(R.string.snooze_remaining, snooze.getHoursRemaining(), snooze.getMinutesRemaining())
                : null;
        binding.snoozeNotifications.setSubtitle(remaining, TextUtils.TruncateAt.END, null, null, null);
    }

    @Override
    public void showProgress(boolean inProgress) {
    }

    @Override
    public void onError(Throwable throwable) {
        // The error is only logged, and the snooze subtitle is left unchanged.
        Timber.e(throwable, "Error getting snooze");
    }

    // PhotoPickerView: the settings screen does not change the profile photo itself.

    @Override
    public void onUploadError(Throwable throwable) {
        // The error is only logged; nothing is shown to the user.
        Timber.e(throwable, "Error uploading photo");
    }
}
