/*
 * Connects a view tree that is a single ProgressBar. bind checks for null, casts the root, and
 * stores it both as the private root and as progressBar, which are the same object.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ProgressBarBinding2 implements ViewBinding {
    @NonNull
    private final ProgressBar root;

    @NonNull
    public final ProgressBar progressBar;

    private ProgressBarBinding2(@NonNull ProgressBar rootView, @NonNull ProgressBar progressBar) {
        this.root = rootView;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public ProgressBar getRoot() {
        return root;
    }

    @NonNull
    public static ProgressBarBinding2 bind(@NonNull View rootView) {
        // A null root gets a NullPointerException naming rootView. A non-null view that is not a
        // ProgressBar throws ClassCastException on the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        ProgressBar progressBar = (ProgressBar) rootView;

        return new ProgressBarBinding2((ProgressBar) rootView, progressBar);
    }
}
