/*
 * Binds an already inflated sharing-progress layout, a RelativeLayout with a progress bar and a
 * text view. There is no inflate method, so callers inflate the layout themselves and call bind,
 * which throws a NullPointerException naming the first child id it cannot find.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.welleno.android.calderstewart.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SharingProgressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ProgressBar sharingProgressBar;

  @NonNull
  public final TextView sharingProgressText;

  private SharingProgressBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull ProgressBar sharingProgressBar,
      @NonNull TextView sharingProgressText) {
    this.rootView = rootView;
    this.container = container;
    this.sharingProgressBar = sharingProgressBar;
    this.sharingProgressText = sharingProgressText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SharingProgressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type fails with ClassCastException
      // before any id is checked.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.sharing_progress_bar;
      ProgressBar sharingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (sharingProgressBar == null) {
        break missingId;
      }

      id = R.id.sharing_progress_text;
      TextView sharingProgressText = ViewBindings.findChildViewById(rootView, id);
      if (sharingProgressText == null) {
        break missingId;
      }

      // container is passed for both root and container, so the two fields hold the same view.
      return new SharingProgressBinding(container, container, sharingProgressBar,
          sharingProgressText);
    }
    // For example, if only sharing_progress_text is absent, id still holds it and the message ends
    // with "id/sharing_progress_text".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
