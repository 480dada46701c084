package com.welleno.android.ui.login.importcode.barcodescanner;

/**
 * Injection entry point for BarcodeCaptureActivity's dependencies.
 */
public interface BarcodeCaptureInjector {
    void inject(BarcodeCaptureActivity barcodeCaptureActivity);
}
