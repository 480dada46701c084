/*
 * Base for the Coil-backed image view that runs Hilt field injection from either constructor. It
 * asks itself, as a GeneratedComponentManager, for its component and passes itself to that
 * component as a BlinkImageViewImpl.
 */
package com.welleno.android.ui.widget.image;

import android.content.Context;
import android.util.AttributeSet;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import com.welleno.android.ui.widget.image.coil.CoilImageView;

public abstract class CoilBlinkImageViewBase extends CoilImageView {
    private boolean injected;

    @Override
    protected void inject() {
        // The flag makes every call after the first do nothing, so the dependencies set by the
        // first injection are never replaced.
        if(!injected){
            injected = true;
            BlinkImageViewInjector blinkImageViewInjector = (BlinkImageViewInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent();
            blinkImageViewInjector.injectBlinkImageView((BlinkImageViewImpl) UnsafeCasts.unsafeCast(this));
        }
    }

    CoilBlinkImageViewBase(Context context) {
        super(context);
        inject();
    }

    CoilBlinkImageViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        inject();
    }
}
