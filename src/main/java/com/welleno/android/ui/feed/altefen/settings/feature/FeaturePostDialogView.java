/*
 * A vertical dialog body that inflates the feature-post layout into itself and keeps typed
 * references to its two radio options: one for not featuring and a stepper radio for a number of
 * days.
 */
package com.welleno.android.ui.feed.altefen.settings.feature;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.ui.StepperRadioButton;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FeaturePostDialogView extends LinearLayout {
    public static final Companion Companion = new Companion(null);
    private AppCompatRadioButton dontFeatureRadio;
    private StepperRadioButton featureDaysRadio;

    public FeaturePostDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.dialog_feature_post, this);
        dontFeatureRadio = (AppCompatRadioButton) findViewById(R.id.dont_feature_radio);
        featureDaysRadio = (StepperRadioButton) findViewById(R.id.feature_days_radio);
    }

    /**
     * Holds no state; its public constructor takes a marker, only forwards to the private one, and
     * is what builds the static Companion field above.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
