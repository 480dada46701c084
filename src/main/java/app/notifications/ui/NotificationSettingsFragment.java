/*
 * Chat notification settings screen offering two mutually exclusive rows: allMessages sets the
 * volume to live and mentionsOnly to hourly. The presenter loads the account after the view
 * attaches, and showAccount copies the stored value into volume and checks the matching row.
 * Tapping a row only changes local state; Save sends volume through the presenter, and the view
 * hears back through onSaveSuccess, which pops the screen, or onError, which offers a retry. The
 * presenter is attached in onViewCreated and detached in onDestroyView, and must be injected
 * before either runs.
 */
package app.notifications.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.Snackbar;
import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.entity.account.Account;

import app.branding.BrandingStyler;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import notifications.NotificationSettings;
import app.tint.ViewExtensionsKt;
import app.ui.shared.BindingHolder;
import app.binding.NotificationSettingsBinding;

public final class NotificationSettingsFragment extends BaseHiltFragment implements NotificationSettingsView, BindingHolder<NotificationSettingsBinding> {

    public static final Companion companion = new Companion(null);
    private static final String TAG = NotificationSettingsFragment.class.getName();

    /**
     * Public so the injector can assign it directly; getPresenter throws while it is still null.
     */
    public NotificationSettingsPresenter presenter;

    /**
     * Null until the account loads or a row is tapped, and submitVolume sends nothing while it is
     * null.
     */
    private String volume;

    public NotificationSettingsFragment() {
    }

    @Override
    public String getScreenName() {
        return "NotificationSettingsFragment";
    }

    /**
     * Sets both rows explicitly so exactly one stays checked.
     */
    private void selectLive() {
        getBinding().allMessages.setRadioChecked(true);
        getBinding().mentionsOnly.setRadioChecked(false);
    }

    private void selectHourly() {
        getBinding().mentionsOnly.setRadioChecked(true);
        getBinding().allMessages.setRadioChecked(false);
    }

    /**
     * These static helpers take the fragment as this$0 and are called from the click lambdas.
     */
    private static final void handleBack(NotificationSettingsFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.closeScreen();
    }

    private static final void handleSave(NotificationSettingsFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.submitVolume();
    }

    /**
     * Same effect as handleBack; onViewCreated sets this listener on the back button after
     * handleBack, replacing it.
     */
    private static final void handleCancel(NotificationSettingsFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.closeScreen();
    }

    /**
     * A tap only updates volume and the checked row; nothing is saved until Save is pressed.
     */
    private void bindListeners() {
        getBinding().mentionsOnly.setOnClickListener(it -> handleHourlyClick(this, it));
        getBinding().allMessages.setOnClickListener(it -> handleLiveClick(this, it));
    }


    private static final void handleHourlyClick(NotificationSettingsFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.volume = "hourly";
        this$0.selectHourly();
    }

    private static final void handleLiveClick(NotificationSettingsFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.volume = "live";
        this$0.selectLive();
    }

    /**
     * Stores the account's raw value, so pressing Save without tapping a row resends it unchanged.
     * isHourly decides the row: a true result checks mentionsOnly, anything else checks
     * allMessages. Null notifications leave volume and both rows as they were.
     */
    private void applyNotificationSettings(Account account) {
        NotificationSettings notifications = account.getNotifications();
        if (notifications != null) {
            this.volume = notifications.getValue();

            boolean isHourly = NotificationSettings.Companion.isHourly(notifications.getValue());
            if (isHourly) {
                selectHourly();
            } else {
                selectLive();
            }
        }
    }

    /**
     * Resubmits the current volume from the error snackbar.
     */
    private static final void handleErrorRetry(NotificationSettingsFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.submitVolume();
    }


    @Override
    public void showAccount(Account account) {
        Intrinsics.checkNotNullParameter(account, "account");
        applyNotificationSettings(account);
    }

    /**
     * Account loading failure: a short snackbar with no retry, unlike onError.
     */
    @Override
    public void showError15(Throwable throwable) {
        Snackbar.make(getBinding().container, R.string.error_fetching_account, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registers the fragment for options menu callbacks.
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated with attachToParent false because the fragment manager adds the returned root
        // to the container itself.
        NotificationSettingsBinding binding = NotificationSettingsBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, container, false)");
        // bind keeps the binding so later getBinding calls can reach it.
        CoordinatorLayout root = bind(binding).getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "inflate(inflater, contai…nding()\n            .root");
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching clears the presenter's pending save subscriptions, so no result reaches this
        // fragment after its view is gone.
        getPresenter().detachView();
    }

    @Override
    public void onError(Throwable throwable) {
        // Long snackbar whose try-again action calls handleErrorRetry with the same volume.
        Snackbar.make(getBinding().container, R.string.error_updating_settings, Snackbar.LENGTH_LONG).setAction(R.string.try_again, (view) -> handleErrorRetry(this, view)).show();
    }

    @Override
    public void onResume() {
        // Runs on each resume, restyling the app bar and tinting the Save button text with the
        // branding secondary color.
        super.onResume();
        AppBarLayout appBarLayout = getBinding().appBarInclude.appBarLayout;
        BrandingStyler styler = getBrandingStyler();
        Intrinsics.checkNotNullExpressionValue(appBarLayout, "it");
        BrandingStyler.styleAppBarWithDefaults$default(styler, appBarLayout, 0,  2, null);
        MaterialButton rightButton = getBinding().appBarInclude.rightButton;
        BrandingStyler brandingStyler = getBrandingStyler();
        Intrinsics.checkNotNullExpressionValue(rightButton, "it");
        brandingStyler.tintText(rightButton, getBrandingStyler().getSecondaryColor());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Attach must come before loadAccount so the loaded account can be delivered to this view.
        getPresenter().attachView(this);
        getPresenter().loadAccount();

        getBinding().appBarInclude.appBarTitle.setText(R.string.chat_notifications);
        getBinding().appBarInclude.backButton.setOnClickListener((v) -> handleBack(this, v));

        MaterialButton rightButton = getBinding().appBarInclude.rightButton;
        Intrinsics.checkNotNullExpressionValue(rightButton, "binding.appBar.rightButton");
        ViewExtensionsKt.setVisibleOrGone(rightButton, true);
        getBinding().appBarInclude.rightButton.setText(R.string.save);
        getBinding().appBarInclude.rightButton.setOnClickListener((v) -> handleSave(this, v));
        getBinding().appBarInclude.backButton.setOnClickListener((v) -> handleCancel(this, v));

        this.bindListeners();

        // Hides the bottom navigation while this screen is shown.
        this.setBottomNavigationVisible(Boolean.FALSE);
    }

    /**
     * Skips the request while volume is null, for example when the account had no notification
     * settings and no row was tapped.
     */
    private void submitVolume() {
        if (this.volume != null) {
            this.getPresenter().updateVolume(volume);
        }
    }

    @Override
    public void onSaveSuccess() {
        // Closes the screen only after the presenter reports success.
        this.closeScreen();
    }

    private final void closeScreen() {
        // Pops the parent manager's back stack, returning to the previous entry.
        getParentFragmentManager().popBackStack();
    }

    public final static String getFragmentTag() {
        return TAG;
    }


    public NotificationSettingsBinding bind(NotificationSettingsBinding binding) {
        // Binding storage is delegated to the BindingHolder default implementations.
        return BindingHolder.DefaultImpls.bind(this, binding);
    }

    @Override
    public NotificationSettingsBinding getBinding() {
        return BindingHolder.DefaultImpls.requireBinding(this);
    }

    @Override
    public NotificationSettingsBinding getBindingOrNull() {
        return BindingHolder.DefaultImpls.getBindingFromView(this);
    }

    /**
     * Throws an uninitialized-property exception when presenter has not been injected; the return
     * null is never reached.
     */
    public final NotificationSettingsPresenter getPresenter() {
        NotificationSettingsPresenter presenter = this.presenter;
        if (presenter != null) {
            return presenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        return null;
    }

    public static final class Companion {
        private Companion() {

        }

        /**
         * DefaultConstructorMarker only selects this constructor; it delegates to the private one.
         */
        public Companion(DefaultConstructorMarker constructor) {
            this();
        }

        public final String getTag() {
            return NotificationSettingsFragment.getFragmentTag();
        }

        public final NotificationSettingsFragment newInstance() {
            return new NotificationSettingsFragment();
        }
    }
}
