/*
 * Wraps an inflated view whose root is a FrameLayout. It exposes that root twice, through getRoot
 * and as container, plus one required TextView found by ID. With only one lookup, bind checks it
 * directly instead of using a labelled block.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welleno.android.calderstewart.R;

public final class SnackbarTopBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView topSnackbarText;

  private SnackbarTopBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull TextView topSnackbarText) {
    this.rootView = rootView;
    this.container = container;
    this.topSnackbarText = topSnackbarText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SnackbarTopBinding bind(@NonNull View rootView) {
    // The cast runs before the lookup, so a root that is not a FrameLayout throws
    // ClassCastException even when the text view exists.
    FrameLayout container = (FrameLayout) rootView;

    int id = R.id.top_snackbar_text;
    TextView topSnackbarText = ViewBindings.findChildViewById(rootView, id);
    if (topSnackbarText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new SnackbarTopBinding((FrameLayout) rootView, container, topSnackbarText);
  }
}
