/*
 * Tints both the determinate and indeterminate drawables of a ProgressBar with one color using
 * SRC_IN, which keeps each drawable's shape and alpha but replaces its color.
 */
package app.editor.spans;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.widget.ProgressBar;

import kotlin.jvm.internal.Intrinsics;

public final class ProgressBarExtensionsKt {
    public static final void tintProgressBar(ProgressBar progressBar, int color) {
        Intrinsics.checkNotNullParameter(progressBar, "<this>");
        Drawable progress = progressBar.getProgressDrawable();
        Drawable mutated = progress;
        if(progress != null) {
            // mutate gives this bar its own drawable state, so the color filter does not spread to
            // other views sharing the same drawable resource.
            mutated = mutated.mutate();
        }
        Drawable progressDrawable = mutated;
        progress = progressBar.getIndeterminateDrawable();
        mutated = progress;
        if(progress != null) {
            mutated = mutated.mutate();
        }

        Drawable indeterminateDrawable = mutated;
        if(progressDrawable != null) {
            progressDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }

        if(indeterminateDrawable != null) {
            indeterminateDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }

        // Set back so the bar uses the mutated instances.
        progressBar.setProgressDrawable(progressDrawable);
        progressBar.setIndeterminateDrawable(indeterminateDrawable);
    }
}
