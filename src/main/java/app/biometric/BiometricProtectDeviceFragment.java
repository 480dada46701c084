/*
 * Full-screen dialog fragment that asks for biometric authentication in one of two modes,
 * Application or Content. Its screen's texts, icons and buttons depend on the mode, on two flags
 * read from the API client, and on a flag set when an attempt fails. Each resume runs
 * refreshState, which redraws every view and then either reports success at once or starts a
 * single authentication request. Every success goes through createResultCallback, which enrolls in
 * Application mode, resets the views, calls the caller's onSuccess and dismisses. If the fragment
 * is not resumed at that moment, the dismiss waits for the next onResume. An error sets
 * biometricVerified and redraws with the error layout, and every redraw reads views through
 * getBinding, so the binding must exist first.
 */
package app.biometric;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textview.MaterialTextView;
import com.welleno.android.core.data.model.ui.base.HelpAction;
import com.welleno.android.core.data.model.ui.base.action.LogoutAction;

import app.biometrics.AuthResult;
import app.biometrics.Mode;
import app.branding.BrandingStyler;
import app.layout.binding.DetailLayoutBinding;
import app.sync.EventBus;
import app.sync.SyncManager;
import styles.TextStyleSpan;
import app.tint.DrawableExtensionsKt;
import app.tint.ViewExtensionsKt;
import app.ui.shared.BindingHolder;
import app.ui.shared.ScreenTrackable;
import app.util.BuildConfigApplication;
import app.util.ColorAdjuster;
import io.reactivex.disposables.CompositeDisposable;
import java.util.Map;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BiometricProtectDeviceFragment extends HiltBaseFragment implements AuthenticationRequester, ScreenTrackable, BindingHolder<DetailLayoutBinding> {
    public static final Companion companion = new Companion((DefaultConstructorMarker) null);
    private static final String TAG;
    /**
     * Set to true once a request is started and never cleared in this class. After that,
     * refreshState never starts another request on its own, although the primary button still can.
     */
    private boolean authInProgress;
    public BrandingStyler brandingService;
    /**
     * Starts with the value given to newInstance, and the error callback sets it to true. onResume
     * passes it to refreshState, where true selects the error layout: complete button text, error
     * icon and a visible help link.
     */
    private boolean biometricVerified;
    public SyncManager dataManager;
    private final String fragmentTag = "BiometricProtectDeviceFragment";
    /**
     * Set when a success arrives while the fragment is not resumed. onResume then dismisses
     * instead of redrawing.
     */
    private boolean dismissPending;
    private final CompositeDisposable disposables = new CompositeDisposable();
    public EventBus rxEventBus;
    /**
     * mode, biometricVerified and onSuccess are assigned only in newInstance, and no Bundle holds
     * them. An instance rebuilt by the framework through the no-argument constructor therefore
     * starts in Application mode with no callback, and dismissIfNoCallback closes it on resume.
     */
    private Mode mode = Mode.Application.INSTANCE;
    private Function1<? super AuthResult.Success, Unit> onSuccess;

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final String getTag() {
            return BiometricProtectDeviceFragment.TAG;
        }

        private Companion() {
        }

        /**
         * Builds the fragment and stores the mode, the initial flag and the success callback
         * straight into fields. A null mode or success fails checkNotNullParameter and throws.
         */
        public final BiometricProtectDeviceFragment newInstance(Mode mode, boolean z, Function1<? super AuthResult.Success, Unit> success) {
            Intrinsics.checkNotNullParameter(mode, "biometricProtectMode");
            Intrinsics.checkNotNullParameter(success, "success");
            BiometricProtectDeviceFragment biometricProtectDeviceFragment = new BiometricProtectDeviceFragment();
            biometricProtectDeviceFragment.mode = mode;
            biometricProtectDeviceFragment.biometricVerified = z;
            biometricProtectDeviceFragment.onSuccess = success;
            return biometricProtectDeviceFragment;
        }
    }

    @Override
    public String getScreenName() {
        return this.fragmentTag;
    }

    @Override
    public Map<String, Object> getTrackingProperties() {
        return ScreenTrackable.DefaultImpls.getTrackingProperties(this);
    }

    @Override
    public DetailLayoutBinding getBinding() {
        return (DetailLayoutBinding) BindingHolder.DefaultImpls.getBinding(this);
    }

    /**
     * Stores the freshly inflated binding through bindBinding so that later getBinding calls find
     * it. A binding of any other type fails the cast.
     */
    public ViewBinding inflateBinding(ViewBinding viewBinding) {
        return (ViewBinding) bindBinding((DetailLayoutBinding) viewBinding);
    }

    public void trackScreenView() {
        ScreenTrackable.DefaultImpls.trackScreenView(this);
    }

    @Override
    public SyncManager getDataManager() {
        // Throws an uninitialized-property exception if the field was never assigned. The trailing
        // return null is never reached, because that call throws.
        SyncManager syncManager = this.dataManager;
        if (syncManager != null) {
            return syncManager;
        }
        Intrinsics.throwUninitializedPropertyAccessException("dataManager");
        return null;
    }

    @Override
    public EventBus getRxEventBus() {
        // Same check as getDataManager: reading the field before it is assigned throws.
        EventBus eventBus = this.rxEventBus;
        if (eventBus != null) {
            return eventBus;
        }
        Intrinsics.throwUninitializedPropertyAccessException("rxEventBus");
        return null;
    }

    @Override
    public DetailLayoutBinding getBindingOrNull() {
        return (DetailLayoutBinding) BindingHolder.DefaultImpls.getBindingOrNull(this);
    }

    public DetailLayoutBinding bindBinding(DetailLayoutBinding detailLayoutBinding) {
        return (DetailLayoutBinding) BindingHolder.DefaultImpls.bindBinding(this, detailLayoutBinding);
    }

    public final BrandingStyler getBrandingService() {
        // Same check as getDataManager: reading the field before it is assigned throws.
        BrandingStyler brandingStyler = this.brandingService;
        if (brandingStyler != null) {
            return brandingStyler;
        }
        Intrinsics.throwUninitializedPropertyAccessException("brandingService");
        return null;
    }

    @Override
    public void requestAuthentication(Mode mode2, boolean z, Function1<? super AuthResult.Success, Unit> function1, Function1<? super AuthResult.Error, Unit> function12) {
        AuthenticationRequester.DefaultImpls.authenticate(this, mode2, z, function1, function12);
    }

    // Prompts only once, and only while not yet verified and the device state allows it.
    private final boolean shouldRequestBiometric(boolean z, boolean z2, boolean z3) {
        // The arguments are the error flag, the isBiometricCapable result and the
        // isSecurityAvailable result. Example: in Content mode, with no request in progress, flag
        // false, capable false and security available true, the result is true. The same inputs in
        // Application mode give false, because the second clause applies only to Content.
        return !this.authInProgress && !z && (z2 || (Intrinsics.areEqual(this.mode, Mode.Content.INSTANCE) && z3));
    }

    private final void startAuthentication(Function1<? super AuthResult.Success, Unit> function1) {
        // Sets the flag and redraws in the error layout. The redraw runs only while a binding
        // exists, since refreshState reads every view through getBinding. Passing true also makes
        // shouldRequestBiometric return false, so this redraw does not start another request.
        Function1<AuthResult.Error, Unit> onError = it -> {
            this.biometricVerified = true;
            if (getBindingOrNull() != null) {
                refreshState(true);
            }
            return Unit.INSTANCE;
        };
        AuthenticationRequester.DefaultImpls.requestAuthentication$default(this, this.mode, false, function1, onError, 2, (Object) null);
        // Marked only after the request has been issued.
        this.authInProgress = true;
    }

    /**
     * Runs on every resume. With no success callback, Application mode finishes the host activity
     * and Content mode dismisses only this dialog; any other Mode type does nothing.
     */
    private final void dismissIfNoCallback() {
        if (this.onSuccess == null) {
            Mode mode = this.mode;
            if (mode instanceof Mode.Application) {
                requireActivity().finish();
            } else if (mode instanceof Mode.Content) {
                dismiss();
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Sets the style and theme that onCreateDialog reads back through getTheme.
        setStyle(2, StyleIds.fullScreenDialog);
        super.onCreate(bundle);
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        // The lambda finishes the host activity. BiometricProtectDialog runs it only in
        // Application mode, in place of a normal cancel, so there a back press closes the whole
        // activity.
        return BiometricProtectDialog.factory.create(requireContext, getTheme(), this.mode, () -> {
            requireActivity().finish();
            return Unit.INSTANCE;
        });
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Inflated without attaching to the container. The binding is stored before it is styled
        // so that getBinding already works when onResume calls refreshState.
        DetailLayoutBinding inflate = DetailLayoutBinding.inflate(layoutInflater, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, container, false)");
        DetailLayoutBinding detailLayoutBinding = (DetailLayoutBinding) inflateBinding(inflate);
        BrandingStyler.styleAppBarWithDefaults$default(getBrandingService(), detailLayoutBinding.appBar.appBarLayout, 0, 2, (Object) null);
        getBrandingService().tintImageView(detailLayoutBinding.appBar.imageButton);
        CoordinatorLayout root = detailLayoutBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        trackScreenView();
        // The missing-callback check runs first. A success that was deferred earlier then
        // dismisses instead of redrawing, so a finished screen cannot start a new request.
        dismissIfNoCallback();
        if (this.dismissPending) {
            dismiss();
        } else {
            refreshState(this.biometricVerified);
        }
    }

    /**
     * Reads both API client flags again on each call, redraws every part of the screen, and then
     * picks the next step. Example: in Application mode with isBiometricsRequired false, success
     * is reported at once and the dialog dismisses. In every other case a request starts only when
     * shouldRequestBiometric allows it.
     */
    private final void refreshState(boolean z) {
        // Despite the local names, hasOrganisation holds isSecurityAvailable and isDeviceSecured
        // holds isBiometricCapable. Each helper below takes them in its own parameter order, so
        // check every call before reordering.
        boolean hasOrganisation = getDataManager().getApiClient().isSecurityAvailable();
        boolean isDeviceSecured = getDataManager().getApiClient().isBiometricCapable();
        updateAppBar();
        updateTitle(z, hasOrganisation, isDeviceSecured);
        updateSecondaryButton(z, hasOrganisation);
        updateHelpLinkVisibility(z);
        updateSubtitle(z, isDeviceSecured, hasOrganisation);
        updateIcons(z, isDeviceSecured);
        setupHelpLink();
        if (Intrinsics.areEqual(this.mode, Mode.Application.INSTANCE) && !getDataManager().getApiClient().isBiometricsRequired()) {
            createResultCallback().invoke(AuthResult.Success.INSTANCE);
        } else if (shouldRequestBiometric(z, isDeviceSecured, hasOrganisation)) {
            startAuthentication(createResultCallback());
        }
    }

    private final void updateAppBar() {
        // Application mode hides the app bar and so offers no back button. Content mode shows it,
        // and its button dismisses the dialog.
        if (Intrinsics.areEqual(this.mode, Mode.Application.INSTANCE)) {
            AppBarLayout appBarLayout = getBinding().appBar.appBarLayout;
            Intrinsics.checkNotNullExpressionValue(appBarLayout, "binding.appBar.appbar");
            ViewExtensionsKt.setVisibleOrInvisible(appBarLayout, false);
            return;
        }
        AppBarLayout appBarLayout2 = getBinding().appBar.appBarLayout;
        Intrinsics.checkNotNullExpressionValue(appBarLayout2, "binding.appBar.appbar");
        ViewExtensionsKt.setVisibleOrInvisible(appBarLayout2, true);
        getBinding().appBar.imageButton.setOnClickListener(view -> onBackClicked(this, view));
    }

    private static final void onBackClicked(BiometricProtectDeviceFragment biometricProtectDeviceFragment, View view) {
        Intrinsics.checkNotNullParameter(biometricProtectDeviceFragment, "this$0");
        biometricProtectDeviceFragment.dismiss();
    }

    /**
     * Despite its name, this sets the primary button's text and click action. Example: flag false,
     * hasOrganisation false, capable true and no request yet make shouldRequestBiometric true, so
     * the default text shows. Once a request is in progress, the same inputs show the secondary
     * text.
     */
    private final void updateTitle(boolean z, boolean z2, boolean z3) {
        boolean shouldRequestBiometric = shouldRequestBiometric(z, z3, z2);
        getBinding().primaryButton.setText(z ? StringResources.primaryButtonComplete : (z2 || shouldRequestBiometric) ? StringResources.primaryButtonDefault : StringResources.primaryButtonSecondary);
        setupPrimaryButton(z2);
    }

    private final void setupPrimaryButton(boolean z) {
        // The listener captures hasOrganisation as it was at this redraw. A later change takes
        // effect only after the next refreshState or resetState.
        getBinding().primaryButton.setOnClickListener(view -> onPrimaryButtonClicked(z, this, view));
    }

    private static final void onPrimaryButtonClicked(boolean z, BiometricProtectDeviceFragment biometricProtectDeviceFragment, View view) {
        Intrinsics.checkNotNullParameter(biometricProtectDeviceFragment, "this$0");
        // With hasOrganisation true, a click starts a new request directly, without the
        // authInProgress guard that refreshState uses.
        if (z) {
            biometricProtectDeviceFragment.startAuthentication(biometricProtectDeviceFragment.createResultCallback());
            return;
        }
        // Otherwise it opens the security settings screen. If that activity is missing it falls
        // back to the general settings screen, and if that is missing too it shows a snackbar.
        try {
            biometricProtectDeviceFragment.startActivity(new Intent("android.settings.SECURITY_SETTINGS"));
        } catch (ActivityNotFoundException unused) {
            try {
                biometricProtectDeviceFragment.startActivity(new Intent("android.settings.SETTINGS"));
            } catch (ActivityNotFoundException unused2) {
                Snackbar.make(((DetailLayoutBinding) biometricProtectDeviceFragment.getBinding()).rootCoordinator, biometricProtectDeviceFragment.getString(StringResources.settingsUnavailable), -1).show();
            }
        }
    }

    /**
     * In Application mode, logout shows only when the error flag and hasOrganisation are both
     * true. In Content mode, the setup button shows only when both are false, and that button just
     * dismisses.
     */
    private final void updateSecondaryButton(boolean z, boolean z2) {
        Mode mode = this.mode;
        if (mode instanceof Mode.Application) {
            if (z && z2) {
                showLogoutButton();
            } else {
                hideSecondaryButton();
            }
        } else if (mode instanceof Mode.Content) {
            if (z || z2) {
                hideSecondaryButton();
            } else {
                showSecondaryButtonForSetup();
            }
        }
    }

    /**
     * The error flag takes precedence and shows the error icon. Otherwise a capable device gets
     * the avatar image, tinted with the brand primary colour on a background tinted with that
     * colour at 10% alpha, and the three cards are hidden. An incapable device shows the three
     * cards and hides the avatar. With no context, both drawables are set to null.
     */
    private final void updateIcons(boolean z, boolean z2) {
        if (z) {
            showErrorIcon();
            return;
        }
        if (z2) {
            View view = getBinding().avatarImage;
            Context context = getContext();
            view.setBackground(context != null ? DrawableExtensionsKt.getTintedDrawable(context, DrawableIds.thirdId, Integer.valueOf(ColorAdjuster.withAlpha(getBrandingService().getPrimaryColor(), 0.1f))) : null);
            AppCompatImageView appCompatImageView = getBinding().avatarImage;
            Context context2 = getContext();
            appCompatImageView.setImageDrawable(context2 != null ? DrawableExtensionsKt.getTintedDrawable(context2, DrawableIds.firstId, Integer.valueOf(getBrandingService().getPrimaryColor())) : null);
        }
        MaterialCardView materialCardView = getBinding().firstCard;
        Intrinsics.checkNotNullExpressionValue(materialCardView, "binding.iconBg1");
        ViewExtensionsKt.setVisibleOrGone(materialCardView, !z2);
        MaterialCardView secondCard = getBinding().secondCard;
        Intrinsics.checkNotNullExpressionValue(secondCard, "binding.iconBg2");
        ViewExtensionsKt.setVisibleOrGone(secondCard, !z2);
        MaterialCardView thirdCard = getBinding().thirdCard;
        Intrinsics.checkNotNullExpressionValue(thirdCard, "binding.mainIcon");
        ViewExtensionsKt.setVisibleOrGone(thirdCard, !z2);
        AppCompatImageView avatarImage = getBinding().avatarImage;
        Intrinsics.checkNotNullExpressionValue(avatarImage, "binding.errorIcon");
        ViewExtensionsKt.setVisibleOrGone(avatarImage, z2);
    }

    /**
     * subtitleText acts as the help link and is visible only in the error layout; titleText is
     * visible in the opposite case.
     */
    private final void updateHelpLinkVisibility(boolean z) {
        setupHelpLink();
        MaterialTextView textView = getBinding().subtitleText;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.helpLink");
        ViewExtensionsKt.setVisibleOrGone(textView, z);
        MaterialTextView titleText = getBinding().titleText;
        Intrinsics.checkNotNullExpressionValue(titleText, "binding.contactManager");
        ViewExtensionsKt.setVisibleOrGone(titleText, !z);
    }

    /**
     * Fills footerText and bodyText. The error flag selects setDefaultSubtitle. Otherwise
     * Application mode branches on isBiometricCapable and Content mode on isSecurityAvailable.
     */
    private final void updateSubtitle(boolean z, boolean z2, boolean z3) {
        if (z) {
            setDefaultSubtitle();
            return;
        }
        Mode mode = this.mode;
        if (mode instanceof Mode.Application) {
            setSubtitleWithOrganisation(z2, z);
        } else if (mode instanceof Mode.Content) {
            setSubtitleForDevice(z3);
        }
    }

    private final void setDefaultSubtitle() {
        getBinding().footerText.setText(getString(StringResources.footerSetup));
        if (this.mode instanceof Mode.Application) {
            getBinding().bodyText.setText(getString(StringResources.subtitleAttached));
        } else {
            getBinding().bodyText.setText(getString(StringResources.subtitleDefault));
        }
    }

    /**
     * The body is formatted from the organisation name, or the your-organisation string when the
     * data manager has none. It also uses the app name from the application context, or an empty
     * string when there is no context or it is not a BuildConfigApplication.
     */
    private final void setSubtitleWithOrganisation(boolean z, boolean z2) {
        int i = StringResources.subtitleWithOrganisation;
        String organisationName = getDataManager().getOrganisationName();
        if (organisationName == null) {
            organisationName = getString(StringResources.yourOrganisation);
            Intrinsics.checkNotNullExpressionValue(organisationName, "getString(R.string.your_organisation)");
        }
        Context context = getContext();
        Object applicationContext = context != null ? context.getApplicationContext() : null;
        BuildConfigApplication attachmentSource = applicationContext instanceof BuildConfigApplication ? (BuildConfigApplication) applicationContext : null;
        String title = attachmentSource != null ? attachmentSource.getAppName() : null;
        if (title == null) {
            title = "";
        }
        String string = getString(i, new Object[]{organisationName, title});
        Intrinsics.checkNotNullExpressionValue(string, "getString(\n            R…?.appName ?: \"\"\n        )");
        // A false z sets the locked footer and the formatted body. A true z uses z2 to choose
        // between the organisation footer with the same body and the default footer alone, which
        // leaves bodyText as it was.
        if (!z) {
            getBinding().footerText.setText(getString(StringResources.footerLocked));
            getBinding().bodyText.setText(string);
        } else if (z2) {
            getBinding().footerText.setText(getString(StringResources.footerWithOrganisation));
            getBinding().bodyText.setText(string);
        } else {
            getBinding().footerText.setText(getString(StringResources.footerDefault));
        }
    }

    private final void setSubtitleForDevice(boolean z) {
        // Only the footer depends on the flag. The body always names the organisation, using the
        // same fallback string when no name is stored.
        if (!z) {
            getBinding().footerText.setText(getString(StringResources.footerDevice));
        } else {
            getBinding().footerText.setText(getString(StringResources.footerDefault));
        }
        TextView textView = getBinding().bodyText;
        int i = StringResources.subtitleForOrganisation;
        String organisationName = getDataManager().getOrganisationName();
        if (organisationName == null) {
            organisationName = getString(StringResources.yourOrganisation);
            Intrinsics.checkNotNullExpressionValue(organisationName, "getString(R.string.your_organisation)");
        }
        textView.setText(getString(i, new Object[]{organisationName}));
    }

    /**
     * Rebuilds the help link text on every call, so repeated calls replace the text rather than
     * add to it. The text is the prefix, a space, and then the link text styled with
     * TextStyleSpan.
     */
    private final void setupHelpLink() {
        MaterialTextView textView = getBinding().subtitleText;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(getString(StringResources.helpLinkPrefix));
        spannableStringBuilder.append(" ");
        HelpAction helpAction = null;
        // The colour span covers only the last character, which is the space just appended.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(textView.getContext(), DimensionIds.thirdId)), spannableStringBuilder.length() - 1, spannableStringBuilder.length(), 18);
        spannableStringBuilder.append(getString(StringResources.helpLinkText), new TextStyleSpan(), 18);
        textView.setText(spannableStringBuilder);
        // The help action posted on click depends on the mode; any other Mode subtype throws
        // NoWhenBranchMatchedException.
        Mode mode = this.mode;
        if (mode instanceof Mode.Application) {
            helpAction = HelpAction.BiometricsApplication.INSTANCE;
        } else if (mode instanceof Mode.Content) {
            helpAction = HelpAction.BiometricsContent.INSTANCE;
        } else {
            throw new NoWhenBranchMatchedException();
        }
        // Copied into a local that is never reassigned, because helpAction is assigned more than
        // once and Java lambdas can capture only effectively final variables.
        HelpAction action = helpAction;
        getBinding().subtitleText.setOnClickListener(view -> onHelpLinkClicked(this, action, view));
    }

    private static final void onHelpLinkClicked(BiometricProtectDeviceFragment biometricProtectDeviceFragment, HelpAction helpAction, View view) {
        Intrinsics.checkNotNullParameter(biometricProtectDeviceFragment, "this$0");
        Intrinsics.checkNotNullParameter(helpAction, "$action");
        biometricProtectDeviceFragment.getRxEventBus().post(helpAction);
    }

    private final void showLogoutButton() {
        MaterialButton materialButton = getBinding().secondaryButton;
        Intrinsics.checkNotNullExpressionValue(materialButton, "binding.secondaryButton");
        ViewExtensionsKt.setVisibleOrGone(materialButton, true);
        getBinding().secondaryButton.setText(getString(StringResources.secondaryButtonLogout));
        getBinding().secondaryButton.setOnClickListener(view -> onLogoutClicked(this, view));
    }

    private static final void onLogoutClicked(BiometricProtectDeviceFragment biometricProtectDeviceFragment, View view) {
        Intrinsics.checkNotNullParameter(biometricProtectDeviceFragment, "this$0");
        // Logout is only posted to the event bus; this fragment does not dismiss itself here.
        biometricProtectDeviceFragment.getRxEventBus().post(LogoutAction.UserLogoutAction.INSTANCE);
    }

    private final void showSecondaryButtonForSetup() {
        MaterialButton materialButton = getBinding().secondaryButton;
        Intrinsics.checkNotNullExpressionValue(materialButton, "binding.secondaryButton");
        ViewExtensionsKt.setVisibleOrGone(materialButton, true);
        getBinding().secondaryButton.setText(getString(StringResources.secondaryButtonSetup));
        getBinding().secondaryButton.setOnClickListener(view -> onSetupButtonClicked(this, view));
    }

    private static final void onSetupButtonClicked(BiometricProtectDeviceFragment biometricProtectDeviceFragment, View view) {
        Intrinsics.checkNotNullParameter(biometricProtectDeviceFragment, "this$0");
        // The setup button only dismisses the dialog; it does not open any settings screen.
        biometricProtectDeviceFragment.dismiss();
    }

    private final void hideSecondaryButton() {
        MaterialButton materialButton = getBinding().secondaryButton;
        Intrinsics.checkNotNullExpressionValue(materialButton, "binding.secondaryButton");
        ViewExtensionsKt.setVisibleOrGone(materialButton, false);
    }

    /**
     * Shows only the avatar image, tinted with fixed colour values from DimensionIds instead of
     * the brand colour, and hides all three cards.
     */
    private final void showErrorIcon() {
        View view = getBinding().avatarImage;
        Context context = getContext();
        view.setBackground(context != null ? DrawableExtensionsKt.getTintedDrawableByColor(context, DrawableIds.thirdId, Integer.valueOf(DimensionIds.secondId)) : null);
        AppCompatImageView appCompatImageView = getBinding().avatarImage;
        Context context2 = getContext();
        appCompatImageView.setImageDrawable(context2 != null ? DrawableExtensionsKt.getTintedDrawableByColor(context2, DrawableIds.secondId, Integer.valueOf(DimensionIds.firstId)) : null);
        MaterialCardView materialCardView = getBinding().firstCard;
        Intrinsics.checkNotNullExpressionValue(materialCardView, "binding.iconBg1");
        ViewExtensionsKt.setVisibleOrGone(materialCardView, false);
        MaterialCardView secondCard = getBinding().secondCard;
        Intrinsics.checkNotNullExpressionValue(secondCard, "binding.iconBg2");
        ViewExtensionsKt.setVisibleOrGone(secondCard, false);
        MaterialCardView thirdCard = getBinding().thirdCard;
        Intrinsics.checkNotNullExpressionValue(thirdCard, "binding.mainIcon");
        ViewExtensionsKt.setVisibleOrGone(thirdCard, false);
        AppCompatImageView avatarImage = getBinding().avatarImage;
        Intrinsics.checkNotNullExpressionValue(avatarImage, "binding.errorIcon");
        ViewExtensionsKt.setVisibleOrGone(avatarImage, true);
    }

    /**
     * Redraws as if there were no error, the device were capable and hasOrganisation were true.
     * Both modes end with the default footer, and Content also sets the organisation body. The
     * avatar shows, the primary button gets the default text and starts a request on click, and
     * the secondary button and help link are hidden. The app bar is not touched.
     */
    private final void resetState() {
        updateSubtitle(false, true, true);
        updateIcons(false, true);
        updateTitle(false, true, true);
        hideSecondaryButton();
        updateHelpLinkVisibility(false);
    }

    /**
     * Every success path passes through this callback. Application mode first enrolls biometrics
     * with the API client. The views are then reset, and the caller's onSuccess receives the
     * Success singleton rather than the value passed in.
     */
    private final Function1<AuthResult.Success, Unit> createResultCallback() {
        return it -> {
            if (Intrinsics.areEqual(this.mode, Mode.Application.INSTANCE)) {
                getDataManager().getApiClient().enrollBiometrics(true, true);
            }
            resetState();
            Function1<? super AuthResult.Success, Unit> callback = this.onSuccess;
            if (callback != null) {
                callback.invoke(AuthResult.Success.INSTANCE);
            }
            // Dismissing is only allowed while resumed; otherwise it happens on the next resume.
            if (isResumed()) {
                dismiss();
            } else {
                this.dismissPending = true;
            }
            return Unit.INSTANCE;
        };
    }

    static {
        // TAG is the fully qualified class name and is exposed through Companion.getTag.
        String name = BiometricProtectDeviceFragment.class.getName();
        Intrinsics.checkNotNullExpressionValue(name, "BiometricProtectDeviceFragment::class.java.name");
        TAG = name;
    }
}
