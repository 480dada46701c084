/*
 * Screen where a user picks how to start: scanning a QR code once the camera permission is
 * granted, email login, or one of two number-confirmation routes. onCreate inflates the binding,
 * hides back navigation when the application asks for it, sets the sign-in label, wires each
 * button to a static click handler that starts the next activity, and records a screen view.
 * dataManager is filled by the Hilt base class, and callers build the launch intent through
 * IntentFactory.
 */
package com.welleno.android.ui.login.initialflow;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.ui.shared.ScreenTrackable;

import kotlin.Unit;

import com.google.android.material.snackbar.Snackbar;
import com.welleno.android.calderstewart.R;
import com.welleno.android.core.ui.Button;
import com.welleno.android.ui.base.PermissionResult;
import com.welleno.android.ui.login.ConfirmNumberActivity;
import com.welleno.android.ui.login.LoginActivity;
import com.welleno.android.ui.login.importcode.barcodescanner.BarcodeCaptureActivity;

import app.sync.SyncManager;

import app.binding.ChooseImportBinding;

import java.util.Map;

import logging.Logger;

import app.util.ApplicationContextKt;

public final class ChooseImportMethodActivity extends ChooseImportMethodActivityBase implements ScreenTrackable {
    /**
     * Returned by getScreenName as this screen's tracking name.
     */
    private final String screenTag = "ChooseImportMethodActivity";
    /**
     * The single shared factory; its constructor is private, so callers use this instance.
     */
    public static final ChooseImportMethodActivity.IntentFactory intentFactory = new ChooseImportMethodActivity.IntentFactory();
    /**
     * Set by ChooseImportMethodFieldInjector during injection; null until then.
     */
    public SyncManager dataManager;
    /**
     * Assigned in onCreate before any listener is attached, because the click handlers and the
     * permission snackbar read it.
     */
    private ChooseImportBinding binding;

    /**
     * Opens ConfirmNumberActivity through its companion's defaults helper. onSecondaryNumberClick
     * calls the same helper with 4 instead of 6 in the same position.
     */
    private static final void onConfirmNumberClick(ChooseImportMethodActivity activity, View view) {
        activity.startActivity(ConfirmNumberActivity.Companion.createIntentWithDefaults(ConfirmNumberActivity.Companion,
                activity, null, null, 6, null));
    }

    /**
     * Requests the camera permission and forwards the result. The callback returns Unit because
     * the request API takes a Kotlin function.
     */
    private static final void onScanQrClick(ChooseImportMethodActivity activity, View view) {
        activity.requestPermissions(result -> {
            activity.onCameraPermissionResult((PermissionResult) result);
            return Unit.INSTANCE;
        }, "android.permission.CAMERA");
    }

    /**
     * OK opens the barcode scanner. NEVER and DENY show a snackbar that names the app and has a
     * Settings action opening the app settings, where the permission can be granted. Any other
     * result does nothing.
     */
    private void onCameraPermissionResult(PermissionResult accepted) {
        switch (accepted) {
            case OK:
                Logger.AppLog.log("Got permission.");
                startActivity(BarcodeCaptureActivity.Companion.createIntentWithDefaults(BarcodeCaptureActivity.Companion,
                        this, false, false, 6, null));
                break;
            case NEVER:
            case DENY: {
                Context applicationContext = getApplicationContext();
                // The app name comes from the build-config application, so the message names this
                // build's app.
                String appName = ApplicationContextKt.asBuildConfigApplication(applicationContext).getAppName();
                String message = getString(R.string.qr_camera_permission_required, appName);
                Snackbar.make(binding.container, message, -1)
                        .setAction(R.string.settings, view -> openAppSettings())
                        .show();
                break;
            }
            default:
                break;
        }
    }

    /**
     * Toolbar navigation closes this screen.
     */
    private static final void onNavigationClick(ChooseImportMethodActivity activity, View view) {
        activity.finish();
    }

    private static final void onLoginClick(ChooseImportMethodActivity activity, View view) {
        activity.startActivity(LoginActivity.LoginIntentFactory.buildIntent$default(LoginActivity.Companion,
                activity, null, false, 2, null));
    }

    private static final void onSecondaryNumberClick(ChooseImportMethodActivity activity, View view) {
        activity.startActivity(ConfirmNumberActivity.Companion.createIntentWithDefaults(ConfirmNumberActivity.Companion,
                activity, null, null, 4, null));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is stored before the setup calls because each listener reads it.
        ChooseImportBinding inflated = ChooseImportBinding.inflate(this.getLayoutInflater());
        this.binding = inflated;
        setContentView(inflated.getRoot());
        this.showStatusBarTint();
        this.binding.toolbar.setNavigationOnClickListener(view -> onNavigationClick(this, view));
        Context applicationContext = this.getApplicationContext();
        // When the application hides back navigation, the icon is removed. The listener stays set
        // but there is no icon to tap.
        if (ApplicationContextKt.asBuildConfigApplication(applicationContext).shouldHideBackNavigation()) {
            this.binding.toolbar.setNavigationIcon(null);
        }

        Button hasAccountText = this.binding.hasAccountText;
        String alreadyHaveAccount = this.getString(R.string.already_have_an_account);
        String signIn = this.getString(R.string.sign_in);
        // Puts the "already have an account" text and the sign-in action on one button.
        // setupConfirmNumberButton makes that button open ConfirmNumberActivity, not
        // LoginActivity.
        Button.setLabelAndActionWithDefaults(hasAccountText, alreadyHaveAccount, signIn, 0, 0, 12, null);
        this.setupScanButton();
        this.setupLoginButton();
        this.setupRegisterButton();
        this.setupConfirmNumberButton();
        // Tracking runs last, after the content and listeners are in place.
        this.logScreenView();
    }

    private final void setupConfirmNumberButton() {
        this.binding.hasAccountText.setOnClickListener(view -> onConfirmNumberClick(this, view));
    }

    private final void setupScanButton() {
        this.binding.enterOrScanButton.setOnClickListener(view -> onScanQrClick(this, view));
    }

    private final void setupLoginButton() {
        this.binding.useEmailButton.setOnClickListener(view -> onLoginClick(this, view));
    }

    private final void setupRegisterButton() {
        this.binding.usePhoneButton.setOnClickListener(view -> onSecondaryNumberClick(this, view));
    }

    @Override
    public Map<String, Object> getTrackingProperties() {
        return ScreenTrackable.DefaultImpls.getTrackingProperties(this);
    }

    public void logScreenView() {
        ScreenTrackable.DefaultImpls.trackScreenView(this);
    }

    @Override
    public SyncManager getDataManager() {
        return this.dataManager;
    }

    @Override
    public String getScreenName() {
        return this.screenTag;
    }

    /**
     * Builds an explicit intent that targets this activity class from the given context.
     */
    public static final class IntentFactory {
        public final Intent createIntent(Context context) {
            return new Intent(context, ChooseImportMethodActivity.class);
        }

        private IntentFactory() {
        }
    }
}
