/*
 * Builds an animator, not yet started, that moves a view's alpha from its current value to 0 and
 * back over the platform's long animation time.
 */
package app.tint;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class FadeAnimatorKt {
    public static final ObjectAnimator createFadeAnimator(View view) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat("alpha", 0.0f));
        // Asserts that the factory result is non-null before it is configured.
        Intrinsics.checkNotNullExpressionValue(animator, "ofPropertyValuesHolder(\n…oat(\"alpha\", 0.0f),\n    )");
        animator.setDuration(view.getContext().getResources().getInteger(android.R.integer.config_longAnimTime));
        // Fades out and back in forever (REVERSE repeat mode).
        animator.setRepeatCount(-1);
        // The caller must start it, and because it never ends by itself it must be cancelled to
        // stop; cancelling leaves alpha wherever it had reached.
        animator.setRepeatMode(2);
        return animator;
    }
}
