/*
 * Contract through which the generated component injects a BlinkScaleImageViewImpl's dependencies.
 */
package com.welleno.android.ui.widget.image;

public interface BlinkScaleImageViewInjector {
    void injectBlinkScaleImageView(BlinkScaleImageViewImpl blinkScaleImageViewImpl);
}
