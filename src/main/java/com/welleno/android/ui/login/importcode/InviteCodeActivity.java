/*
 * Concrete import-code screen. Text changes in the input toggle the continue button and open a
 * debug menu when the exact word "debugmenu" is typed. Continue submits through submitImportCode
 * in the base class, and the scan button opens the barcode scanner behind a camera permission
 * request. Error callbacks both log the message and show it on the input field. showLoading shows
 * the spinner and locks the input while validation runs. The text-change subscription lives in
 * disposables, which is cleared on destroy.
 */
package com.welleno.android.ui.login.importcode;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import kotlin.Unit;

import com.google.android.material.snackbar.Snackbar;
import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.base.HelpAction;
import com.welleno.android.ui.base.BaseActivity;
import com.welleno.android.ui.base.PermissionResult;
import com.welleno.android.ui.login.importcode.barcodescanner.BarcodeCaptureActivity;

import app.util.ApplicationContextKt;

import io.reactivex.disposables.CompositeDisposable;

import logging.Logger;

import app.debugmenu.DebugMenuDialog;

import app.tint.ViewExtensionsKt;

import app.binding.InviteCodeBinding;

/**
 * Allows the user to enter a code to import their account.
 */
public final class InviteCodeActivity extends InviteCodeBaseActivity {
    /**
     * Callers build the start intent through this static instance, because the launcher's
     * constructor is private.
     */
    public static final Launcher LAUNCHER = new Launcher();

    private InviteCodeBinding binding;

    /**
     * Reported as the screen name for tracking.
     */
    private final String tag = "InviteCodeActivity";

    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public String getScreenName() {
        return tag;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = InviteCodeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        showStatusBarTint();

        binding.toolbar.setNavigationOnClickListener(view -> finish());

        // Input observation is set up before focus moves to the field, so the continue button
        // already reflects any text present.
        observeCodeInput();

        binding.inviteCodeInput.requestFocus();

        toggleSoftKeyboard(false);

        binding.continueButton.setOnClickListener(view -> submitCode());
        binding.scanCodeButton.setOnClickListener(view -> requestCameraPermission());
        binding.qrExplainer.setOnClickListener(view -> openMissingQrCodeHelp());

        trackScreenView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing drops the text-change subscription, so no change event reaches the binding
        // after destroy.
        disposables.clear();
    }

    //region Debug Stuff
    @Override
    public void showDebugUrl(String platformUrl, boolean isProd) {
        // The debug text fades in only when not on production, though its text is set either way.
        ViewExtensionsKt.fadeVisibility(binding.debugText, !isProd);
        binding.debugText.setText(getString(R.string.debug_mode, platformUrl));
    }

    private void showDebugMenuOnCode(CharSequence code) {
        // The match is exact and case-sensitive: "DebugMenu" or " debugmenu" will not open the
        // menu. When the dialog invokes its callback, the presenter refreshes debug mode.
        if ("debugmenu".equals(code.toString())) {
            DebugMenuDialog.FACTORY.create(() -> {
                getImportCodePresenter().refreshDebugMode();
                return Unit.INSTANCE;
            }).show(getSupportFragmentManager(), DebugMenuDialog.TAG);
        }
    }
    //endregion

    //region code input and errors
    private void onCodeChanged(CharSequence code) {
        showDebugMenuOnCode(code);
        // Any character enables continue, including only spaces. The base class then trims such
        // input, so "   " is submitted as "".
        binding.continueButton.setEnabled(code.length() > 0);
    }

    private void observeCodeInput() {
        // Sets the button state from the text already in the field, before any change event
        // arrives.
        onCodeChanged(String.valueOf(binding.inviteCodeInput.getText()));
        disposables.add(binding.inviteCodeInput.textChanges().subscribe(text ->
                onCodeChanged((CharSequence) text)));
    }

    @Override
    public void showGenericError() {
        String errorMessage = getString(R.string.validate_code_failed);
        showError(errorMessage);
    }

    @Override
    public void showUnknownError(Throwable error) {
        String errorMessage = getString(R.string.validate_code_failed);
        showError(errorMessage);
    }

    @Override
    public void showInvalidCode() {
        String errorMessage = getString(R.string.invalid_invite_code);
        showError(errorMessage);
    }

    @Override
    public void showCodeNotFound() {
        String errorMessage = getString(R.string.invite_code_not_found);
        showError(errorMessage);
    }

    @Override
    public void showError(String error) {
        // The call to super logs the message, and the next line shows it on the input field.
        super.showError(error);
        binding.inviteCodeInput.setError(error);
    }

    @Override
    public void showLoading(boolean isLoading) {
        binding.waiting.setVisibility(isLoading ? View.VISIBLE : View.INVISIBLE);
        // Any earlier error on the field is cleared whenever loading starts or stops.
        binding.inviteCodeInput.setError(null);
        binding.inviteCodeInput.setEnabled(!isLoading);
    }

    private void submitCode() {
        submitImportCode(binding.inviteCodeInput.getEditableText());
    }
    //endregion

    private void openMissingQrCodeHelp() {
        BaseActivity.Companion.openUrl(this, Uri.parse(HelpAction.MissingQrCode.INSTANCE.getUrl()), true);
    }

    //region Barcode stuff
    private void requestCameraPermission() {
        // The lambda returns Unit because the permission callback is a Kotlin function type.
        requestPermissions(result -> {
            PermissionResult accepted = (PermissionResult) result;
            if (accepted == PermissionResult.OK) {
                Logger.AppLog.info("Got permission.");
                startActivity(BarcodeCaptureActivity.Companion.createIntentWithDefaults(
                        BarcodeCaptureActivity.Companion, this, false, false, 6, null));
            } else if (accepted != PermissionResult.NEVER && accepted != PermissionResult.DENY) {
                finish();
            } else {
                String appName = ApplicationContextKt.asBuildConfigApplication(getApplicationContext()).getAppName();
                String string = getString(R.string.qr_camera_permission_required, appName);
                Snackbar.make(binding.coordinator, string, Snackbar.LENGTH_SHORT)
                        .setAction(R.string.settings, view -> openAppSettings())
                        .show();
            }
            return Unit.INSTANCE;
        }, Manifest.permission.CAMERA);
    }
    //endregion

    public static final class Launcher {
        private Launcher() {
        }

        public final Intent createIntent(Context context) {
            return new Intent(context, InviteCodeActivity.class);
        }
    }
}
