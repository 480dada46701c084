/*
 * Binds the loading preview item, whose LinearLayoutCompat root contains one progress bar found by
 * id in bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.welleno.android.calderstewart.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the layout <code>item_loading_preview.xml</code>.
 */
public final class LoadingPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat root;

  @NonNull
  public final ProgressBar indeterminateProgressBar;

  private LoadingPreviewBinding(@NonNull LinearLayoutCompat root,
      @NonNull ProgressBar indeterminateProgressBar) {
    this.root = root;
    this.indeterminateProgressBar = indeterminateProgressBar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return root;
  }

  @NonNull
  public static LoadingPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only; when attachToParent is true it must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.item_loading_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingPreviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // With a single lookup, a break always carries R.id.indeterminate_progress_bar, so that is the
    // only id the error can name.
    missingId: {
      id = R.id.indeterminate_progress_bar;
      ProgressBar indeterminateProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (indeterminateProgressBar == null) {
        break missingId;
      }

      // The root is cast only after the child is found, so a missing progress bar is reported
      // before a wrong root type would be.
      return new LoadingPreviewBinding((LinearLayoutCompat) rootView, indeterminateProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
