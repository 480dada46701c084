/*
 * Declares the single call through which the generated component injects VideoCaptureActivity.
 */
package com.welleno.android.ui.base.video.capture;

public interface ActivityInjector {
    void injectActivity(VideoCaptureActivity activity);
}
