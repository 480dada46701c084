/*
 * Contract through which the generated component injects a BlinkImageViewImpl's dependencies.
 */
package com.welleno.android.ui.widget.image;

public interface BlinkImageViewInjector {
    void injectBlinkImageView(BlinkImageViewImpl blinkImageViewImpl);
}
