/*
 * Implemented by the view component; ComponentImageView casts its component to this to inject a
 * CoilImageView.
 */
package com.welleno.android.ui.widget.image.coil;

public interface CoilImageViewInjector {
    void injectImageView( CoilImageView coilImageView);
}
