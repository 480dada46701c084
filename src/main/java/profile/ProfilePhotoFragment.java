/*
 * Profile photo step of the signup flow. onViewCreated attaches the injected SignupPresenter,
 * tracks the screen and wires the buttons for the choose-or-skip state. When the inherited photo
 * picker reports an image through onImageReady, later callbacks change the screen: onPendingUpload
 * switches the buttons to save or change, and other callbacks show progress, re-enable actions on
 * failure, or finish registration on success. Skipping tracks an event and finishes the flow
 * directly. onSignupComplete opens the home screen. The view binding is stored through
 * BindingHolder, so getBinding works only while a view exists.
 */
package profile;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBinding;

import app.branding.BrandingStyler;

import com.google.android.material.snackbar.Snackbar;
import com.welleno.android.calderstewart.R;
import com.welleno.android.ui.widget.image.AvatarShape;
import com.welleno.android.ui.widget.image.AvatarView;

import kotlin.jvm.functions.Function0;

import launcher.HomeIntentContract;
import launcher.NavigationContracts;

import logging.Logger;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import signup.SignupPresenter;
import signup.SignupView;

import app.sync.RegistrationManager;

import app.tint.ViewExtensionsKt;

import app.ui.shared.BindingHolder;

import app.util.ColorUtilsKt;
import app.util.ContextUtilsKt;

import app.binding.ProfilePhotoBinding;

public final class ProfilePhotoFragment extends HiltFragment implements SignupView, BindingHolder<ProfilePhotoBinding> {

    private final String screenName = "ProfilePhotoFragment";

    @Override
    public String getScreenName() {
        return screenName;
    }

    /**
     * Set by onImageReady and sent by the save click wired in onPendingUpload. It stays null until
     * an image is reported.
     */
    private Uri photoUri;

    /**
     * isCropAllowed returns this value. Nothing in this class changes it from its starting value
     * of true.
     */
    private boolean canSkip = true;

    /**
     * Filled by ProfilePhotoFragmentFields during injection, like the two fields below. Reads go
     * through getters that throw while the field is unset.
     */
    public SignupPresenter finishRegistrationPresenter;

    public NavigationContracts navigationContracts;

    public RegistrationManager registrationManager;

    @Override
    protected boolean isCropAllowed() {
        return canSkip;
    }

    private void setupClickListeners() {
        // Installed as the back handler. Each back press retries the upload, shows a reminder
        // snackbar and returns true, until finishRegistrationFlow or onDestroyView clears the
        // handler.
        final class CompleteFlowReminder extends Lambda<Boolean> implements Function0<Boolean> {
            @Override
            public final Boolean invoke() {
                getPresenter().retryUpload();
                Snackbar.make(getBinding().coordinator, R.string.please_complete_flow, Snackbar.LENGTH_LONG).show();
                return true;
            }

            CompleteFlowReminder() {
                super(0);
            }
        }
        setBackPressedHandler(new CompleteFlowReminder());

        // The upload button and the avatar both lead to goBack, which requests camera permission,
        // while the skip button skips avatar setup. onPendingUpload later replaces the upload and
        // skip listeners.
        getBinding().uploadPhotoButton.setOnClickListener(view -> onContinueClicked(this, view));
        getBinding().skipButton.setOnClickListener(view -> onChangePhotoClicked(this, view));
        getBinding().profilePhoto.setOnClickListener(view -> onCancelClicked(this, view));

        bindProfilePhoto();
    }

    @Override
    public void onUploadStarted() {
        // Re-enabled by onPendingUpload, onUploadError and showError, so a failed upload can be
        // retried.
        getBinding().uploadPhotoButton.setEnabled(false);
    }

    /**
     * Binds the avatar view to the avatar id from the registration manager and the initials of the
     * user's full name, then sets the prompt subtitle.
     */
    private void bindProfilePhoto() {
        AvatarView profilePhoto = getBinding().profilePhoto;
        String avatarId = getRegistrationManager().getAvatarId();
        AvatarShape shape = AvatarShape.Companion.create$default(AvatarShape.Companion, true, null, false, false, 14, null);
        String name = app.util.TextUtilsKt.initials(getFullName());
        Intrinsics.checkNotNullExpressionValue(profilePhoto, "profilePhoto");
        AvatarView.bindAvatar$default(profilePhoto, avatarId, name, null, shape, null, 20, null);
        getBinding().profileSubtitle.setText(R.string.upload_a_photo_subtitle);
    }

    /**
     * Every retake path ends here: the first upload-button tap, an avatar tap and change photo.
     */
    private void goBack() {
        requestCameraPermission();
    }

    private void finishRegistrationFlow() {
        getFinishRegistrationPresenter().start();
        // Cleared after start, so a back press no longer triggers the retry reminder once
        // finishing has begun.
        setBackPressedHandler(null);
    }

    private static final void onContinueClicked(ProfilePhotoFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.goBack();
    }

    private static final void onChangePhotoClicked(ProfilePhotoFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.skipAvatarSetup();
    }

    private static final void onCancelClicked(ProfilePhotoFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.goBack();
    }

    public final void skipAvatarSetup() {
        // Tracks the skip with the registration tracking context first, then finishes the flow and
        // retries the upload, in that order.
        getDataManager().trackEvent("setavatarskipped", null, null, true, getRegistrationManager().getTrackingContext());
        finishRegistrationFlow();
        getPresenter().retryUpload();
    }

    @Override
    public void onImageReady(Uri uri) {
        // Kept for the later save click. The avatar is rebound with a null id and the new uri.
        photoUri = uri;
        AvatarView profilePhoto = getBinding().profilePhoto;
        AvatarShape shape = AvatarShape.Companion.create$default(AvatarShape.Companion, true, null, false, false, 14, null);
        String name = app.util.TextUtilsKt.initials(getFullName());
        Intrinsics.checkNotNullExpressionValue(profilePhoto, "profilePhoto");
        AvatarView.bindAvatar$default(profilePhoto, null, name, null, shape, uri, 5, null);
    }

    @Override
    public void onPendingUpload() {
        getBinding().uploadPhotoButton.setEnabled(true);
        getBinding().uploadPhotoButton.setText(R.string.continue_text);
        getBinding().skipButton.setText(R.string.change_photo);
        getBinding().skipButton.setOnClickListener(view -> onRetakeClicked(this, view));
        getBinding().profileTitle.setText(R.string.looks_great);
        getBinding().profileSubtitle.setText(R.string.save_photo_subtitle);
        getBinding().uploadPhotoButton.setOnClickListener(view -> onSaveClicked(this, view));
    }

    private static final void onRetakeClicked(ProfilePhotoFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.goBack();
    }

    private static final void onSaveClicked(ProfilePhotoFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Uploads whatever photoUri holds at click time, which is the uri from the latest
        // onImageReady.
        this$0.getPresenter().uploadFile(this$0.photoUri);
    }

    @Override
    public void onUploadRejected(int progress) {
        getBinding().progressLayout.setVisibility(View.VISIBLE);
        getBinding().progressBar.setProgress(progress);
        getBinding().progressBar.setIndeterminate(false);
    }

    @Override
    public void onUploadError(Throwable error) {
        Intrinsics.checkNotNullParameter(error, "error");
        // Logs the failure, shows a snackbar and re-enables the upload button so the user can try
        // again. The skip button keeps whatever state setLoading last gave it.
        Logger.AppLog.e(error, "Error uploading profile photo");
        Snackbar.make(getBinding().coordinator, R.string.error_uploading_attachment, Snackbar.LENGTH_LONG).show();
        getBinding().uploadPhotoButton.setEnabled(true);
    }

    @Override
    public void onSuccess() {
        finishRegistrationFlow();
    }

    @Override
    public void showError() {
        getBinding().uploadPhotoButton.setEnabled(true);
        Snackbar.make(getBinding().coordinator, R.string.error_syncing, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void setLoading(boolean isLoading) {
        // The progress layout is visible while loading and gone otherwise. The skip button is
        // disabled for the same period.
        RelativeLayout relativeLayout = getBinding().progressLayout;
        Intrinsics.checkNotNullExpressionValue(relativeLayout, "binding.progress");
        ViewExtensionsKt.setVisibleOrGone(relativeLayout, isLoading);
        getBinding().skipButton.setEnabled(!isLoading);
    }

    @Override
    public void onSignupComplete() {
        // Starts the home activity with R.id.action_home as the first HomeArgs value and every
        // other argument passed as null.
        HomeIntentContract homeContract = getNavigationContracts().homeContract();
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        startActivity(homeContract.createIntent(context,
                new HomeIntentContract.HomeArgs(Integer.valueOf(R.id.action_home), null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 131070, null)));
    }

    private final String getFullName() {
        return getRegistrationManager().getFullName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated without attaching to the container. bindViewBinding then stores the binding
        // through BindingHolder so that getBinding can find it from the view.
        ProfilePhotoBinding profilePhotoBinding = ProfilePhotoBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(profilePhotoBinding, "inflate(inflater, container, false)");
        ProfilePhotoBinding binding = (ProfilePhotoBinding) bindViewBinding(profilePhotoBinding);
        CoordinatorLayout root = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "inflate(inflater, contai\u2026nding()\n            .root");
        return root;
    }

    @Override
    public void onDestroyView() {
        // The back handler and the presenter's view are released before super.onDestroyView, while
        // the view still exists.
        setBackPressedHandler(null);
        getFinishRegistrationPresenter().detachView();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        // The status bar is reset before super.onResume.
        resetStatusBar();
        super.onResume();
        Context it = getContext();
        // The status bar is light only when a context exists and night mode is off. With no
        // context, it is not light.
        setLightStatusBar(it != null && !ContextUtilsKt.isNightMode(it));
        getHostActivity().setBottomBarVisible(false);
        ProgressBar progressBar = getBinding().progressBar;
        // Tints the bar with the interactive colour through the branding styler.
        if (progressBar != null) {
            BrandingStyler brandingStyler = getBrandingStyler();
            Context requireContext = requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
            brandingStyler.tintProgress(progressBar, ColorUtilsKt.getColorValue(requireContext, R.color.interactive));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");
        // The current uri goes to the registration manager before the super call writes outState.
        // Nothing is added to the Bundle here.
        getRegistrationManager().saveCurrentUri(getCurrentUri());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        setupToolbar();
        // Attached after setupToolbar and before the listeners that may call it. Detached in
        // onDestroyView.
        getFinishRegistrationPresenter().attachView(this);
        // Tracks the avatar setup screen once for each created view, using the registration
        // tracking context.
        getDataManager().trackEvent("setupavatar", null, null, null, getRegistrationManager().getTrackingContext());
        setupClickListeners();
        // attachView runs last, after the presenter and the listeners are in place.
        attachView();
    }

    /**
     * Requires a bound view. Use getBindingOrNull where the view may already be gone.
     */
    @Override
    public ProfilePhotoBinding getBinding() {
        return BindingHolder.DefaultImpls.requireBinding(this);
    }

    @Override
    public ProfilePhotoBinding getBindingOrNull() {
        return BindingHolder.DefaultImpls.getBindingFromView(this);
    }

    /**
     * Casts the binding and forwards it to bindBinding. The cast fails for any other binding type.
     */
    public ViewBinding bindViewBinding(ViewBinding binding) {
        return bindBinding((ProfilePhotoBinding)binding);
    }

    public ProfilePhotoBinding bindBinding(ProfilePhotoBinding binding) {
        return BindingHolder.DefaultImpls.bindTag(this, binding);
    }

    public ProfilePhotoFragment () {
        super();
    }
    public static final String TAG;

    /**
     * Throws through Intrinsics when injection has not set the field yet.
     */
    public final SignupPresenter getFinishRegistrationPresenter() {
        SignupPresenter presenter = this.finishRegistrationPresenter;
        if (presenter != null) {
            return presenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("finishRegistrationPresenter");
        return null;
    }

    public final NavigationContracts getNavigationContracts() {
        NavigationContracts contracts = this.navigationContracts;
        if (contracts != null) {
            return contracts;
        }
        Intrinsics.throwUninitializedPropertyAccessException("navigationContracts");
        return null;
    }

    public final RegistrationManager getRegistrationManager() {
        RegistrationManager manager = this.registrationManager;
        if (manager != null) {
            return manager;
        }
        Intrinsics.throwUninitializedPropertyAccessException("registrationManager");
        return null;
    }

    static {
        TAG = ProfilePhotoFragment.class.getName();
    }

    public static final class ProfilePhotoFragmentFactory {
        public ProfilePhotoFragment create() {
            return new ProfilePhotoFragment();
        }

        private ProfilePhotoFragmentFactory() {
        }
        public ProfilePhotoFragmentFactory(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    public static final ProfilePhotoFragmentFactory FACTORY = new ProfilePhotoFragmentFactory(null);

    /**
     * Creates a plain instance with no arguments. Injection happens later, on attach.
     */
    public static final ProfilePhotoFragment newInstance() {
        return FACTORY.create();
    }
}
