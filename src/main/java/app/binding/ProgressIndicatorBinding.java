/*
 * Binds view_progress_indicator, whose FrameLayout root holds one required ProgressBar child that
 * is found by id. inflate builds the view tree and hands its root to bind. bind throws a
 * NullPointerException naming the id when the bar is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welleno.android.calderstewart.R;

/**
 * Holds the views of view_progress_indicator: a thin indeterminate bar shown while a list loads.
 */
public final class ProgressIndicatorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressIndicator;

  private ProgressIndicatorBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar progressIndicator) {
    this.rootView = rootView;
    this.progressIndicator = progressIndicator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and attached by hand, so bind sees the layout root rather than
    // the parent. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.view_progress_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressIndicatorBinding bind(@NonNull View rootView) {
    int id = R.id.progress_indicator;
    ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
    if (progressIndicator == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast comes after the lookup, so a missing bar is reported first. A non-FrameLayout root
    // that does contain the bar throws ClassCastException.
    return new ProgressIndicatorBinding((FrameLayout) rootView, progressIndicator);
  }
}
