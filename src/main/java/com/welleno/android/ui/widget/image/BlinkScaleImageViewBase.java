/*
 * Base for the scale image view that asks for field injection during construction. It treats
 * itself as a Hilt GeneratedComponentManager, takes that component as a
 * BlinkScaleImageViewInjector and hands itself to it, cast to BlinkScaleImageViewImpl.
 */
package com.welleno.android.ui.widget.image;

import android.content.Context;
import android.util.AttributeSet;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BlinkScaleImageViewBase extends BasicReplyAreaPresenter {
    private boolean injected;

    @Override
    protected void inject() {
        // After the first run, further calls do nothing, so fields are injected at most once.
        if(!injected){
            injected = true;
            // These unchecked casts need the concrete object to be a BlinkScaleImageViewImpl that
            // acts as a GeneratedComponentManager; otherwise they throw ClassCastException.
            BlinkScaleImageViewInjector blinkScaleImageViewInjector = (BlinkScaleImageViewInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent();
            blinkScaleImageViewInjector.injectBlinkScaleImageView((BlinkScaleImageViewImpl) UnsafeCasts.unsafeCast(this));
        }
    }

    BlinkScaleImageViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        inject();
    }
}
