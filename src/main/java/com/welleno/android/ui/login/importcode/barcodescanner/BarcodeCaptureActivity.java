/*
 * Reads an invite QR code with the back camera and submits the first code it finds. onCreate
 * inflates the layout, wires the close and type-instead buttons and asks for camera permission. If
 * permission is granted, it builds a QR-only detector and a camera source and starts them on the
 * preview view. If permission is refused, it switches to the typed-code screen. The lifecycle
 * methods start, stop and release the preview. Detection callbacks hop to the UI thread, where the
 * codeFound flag lets through only one submission until showError clears the flag.
 */
package com.welleno.android.ui.login.importcode.barcodescanner;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.MultiProcessor;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.google.android.material.snackbar.Snackbar;
import com.welleno.android.ui.base.PermissionResult;
import com.welleno.android.ui.login.importcode.InviteCodeActivity;

import java.io.IOException;

import app.binding.BarcodeCaptureBinding;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import logging.Logger;

/**
 * Scans an invite QR code with the camera and validates the code it holds, as the invite code
 * screen does for a typed one. Without camera permission, or when the user prefers, the code is
 * typed instead.
 */
public final class BarcodeCaptureActivity extends HiltBarcodeCaptureActivity implements BarcodeGraphicTracker.BarcodeUpdateListener {

    public static final Companion Companion = new Companion(null);

    /**
     * Read in onCreate with a default of true when the extra is absent.
     */
    static final String EXTRA_AUTO_FOCUS = "AutoFocus";
    static final String EXTRA_USE_FLASH = "UseFlash";

    private final String screenName = "BarcodeCaptureActivity";
    private BarcodeCaptureBinding binding;
    private CameraSource cameraSource;
    /**
     * Read and written only inside UI-thread code, so it needs no lock.
     */
    private boolean codeFound;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final Intent createIntent(Context context, boolean autoFocus, boolean useFlash) {
            return new Intent(context, BarcodeCaptureActivity.class)
                    .putExtra(EXTRA_AUTO_FOCUS, autoFocus)
                    .putExtra(EXTRA_USE_FLASH, useFlash);
        }

        /**
         * Bit 2 of the mask gives autoFocus its default (on), bit 4 gives useFlash its default (off).
         */
        public static Intent createIntentWithDefaults(Companion companion, Context context, boolean autoFocus, boolean useFlash, int mask, Object marker) {
            // For example, mask 6 with autoFocus false and useFlash true gives
            // createIntent(context, true, false). Mask 0 passes both values through unchanged.
            return companion.createIntent(context, (mask & 2) != 0 || autoFocus, (mask & 4) == 0 && useFlash);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding has to exist before the permission callback, because createCameraSource
        // reads binding.graphicOverlay.
        binding = BarcodeCaptureBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.close.setOnClickListener(view -> finish());
        binding.typeInstead.setOnClickListener(view -> typeCodeInstead());
        trackScreenView();
        // The callback receives the result untyped, so it is cast to PermissionResult here.
        requestPermissions(result -> {
            onCameraPermissionResult((PermissionResult) result);
            return Unit.INSTANCE;
        }, Manifest.permission.CAMERA);
    }

    private void onCameraPermissionResult(PermissionResult result) {
        if (result == PermissionResult.OK) {
            createCameraSource(getIntent().getBooleanExtra(EXTRA_AUTO_FOCUS, true));
            // onResume also calls startCameraSource. Until this branch has built the source, that
            // call stops at the null check.
            startCameraSource();
        } else {
            typeCodeInstead();
        }
    }

    private void typeCodeInstead() {
        startActivity(InviteCodeActivity.LAUNCHER.createIntent(this));
        // Finishing removes the scanner from the back stack, so going back from the typed-code
        // screen does not return here.
        finish();
    }

    @SuppressWarnings("unchecked")
    private void createCameraSource(boolean autoFocus) {
        // Only QR codes are decoded; barcodes in any other format are not reported.
        BarcodeDetector detector = new BarcodeDetector.Builder(getApplicationContext())
                .setBarcodeFormats(Barcode.QR_CODE)
                .build();
        // The MultiProcessor asks the factory for a tracker for each barcode the detector starts
        // following.
        detector.setProcessor(new MultiProcessor.Builder<>(new BarcodeGraphicFactory(binding.graphicOverlay, this)).build());
        // This only logs. The camera source is still built and started either way.
        if (!detector.isOperational()) {
            Logger.AppLog.warn("Barcode detector dependencies are not yet available.");
        }
        // The preview size and frame rate are requests; the camera source chooses among the sizes
        // and rates the device supports.
        cameraSource = new CameraSource.Builder(getApplicationContext(), detector)
                .setFacing(CameraSource.CAMERA_FACING_BACK)
                .setRequestedPreviewSize(1600, 1024)
                .setRequestedFps(15.0f)
                .setAutoFocusEnabled(autoFocus)
                .build();
    }

    private void startCameraSource() {
        if (cameraSource == null) {
            return;
        }
        try {
            binding.preview.start(cameraSource, binding.graphicOverlay);
        } catch (IOException | RuntimeException e) {
            Logger.AppLog.e(e, "Unable to start camera source.");
            cameraSource.release();
            cameraSource = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the source that onPause stopped. The preview holds off the actual start until
        // its surface exists.
        startCameraSource();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stop keeps the source so that onResume can restart it; only onDestroy releases it.
        binding.preview.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        binding.preview.release();
    }

    /**
     * The first code found is validated; the camera keeps running behind the progress until the
     * result moves on or shows an error.
     */
    @Override
    public void onBarcodeDetected(Barcode barcode) {
        // Tracker callbacks arrive off the main thread. Running the check and the submission here
        // serializes them, so two detections arriving together still submit only once.
        runOnUiThread(() -> {
            if (codeFound || barcode == null || barcode.rawValue == null) {
                return;
            }
            // Set before submitting, so detections that arrive while the check runs are ignored.
            codeFound = true;
            submitImportCode(barcode.rawValue);
        });
    }

    @Override
    public void showLoading(boolean inProgress) {
        binding.progressBar.setVisibility(inProgress ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showError(String error) {
        super.showError(error);
        // Another code can be scanned after an error.
        codeFound = false;
        Snackbar.make(binding.container, error, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showDebugUrl(String name, boolean isFeatureEnabled) {
        // In this screen the debug URL is only logged.
        Logger.AppLog.debug("debug mode: " + name);
    }

    @Override
    public String getScreenName() {
        return screenName;
    }
}
