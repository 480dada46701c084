/*
 * Reports whether system animations are on by reading two global animation scale settings, each
 * defaulting to 1.0 when unset; a scale of exactly 0 in either one means off.
 */
package app.util;

import android.content.Context;
import android.provider.Settings;

import kotlin.jvm.internal.Intrinsics;

public final class AnimationSettingsKt {
    public static final boolean areAnimationsEnabled(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        float animatorScale = Settings.System.getFloat(context.getContentResolver(), "animator_duration_scale", 1.0f);
        float transitionScale = Settings.System.getFloat(context.getContentResolver(), "transition_animation_scale", 1.0f);
        return animatorScale != 0.0f && transitionScale != 0.0f;
    }
}
