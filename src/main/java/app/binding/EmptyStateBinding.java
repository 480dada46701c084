/*
 * Binds an empty-state layout rooted at a RelativeLayout to its image, title and subtitle. Only
 * bind is offered, so callers must supply a view that has already been inflated. bind looks up the
 * three children in order and throws a NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welleno.android.calderstewart.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EmptyStateBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView emptyImage;

  public final TextView emptySubtitle;

  public final TextView emptyTitle;

  /**
   * Same object as rootView; found by casting the root, not by id.
   */
  public final RelativeLayout container;

  private EmptyStateBinding(RelativeLayout rootView, ImageView emptyImage,
      TextView emptySubtitle, TextView emptyTitle,
      RelativeLayout container) {
    this.rootView = rootView;
    this.emptyImage = emptyImage;
    this.emptySubtitle = emptySubtitle;
    this.emptyTitle = emptyTitle;
    this.container = container;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static EmptyStateBinding bind(View rootView) {
    // A missing view leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.empty_image;
      ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.empty_subtitle;
      TextView emptySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (emptySubtitle == null) {
        break missingId;
      }

      id = R.id.empty_title;
      TextView emptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyTitle == null) {
        break missingId;
      }

      // The cast runs after the three lookups, so a missing child is reported before a root of the
      // wrong layout type raises ClassCastException.
      RelativeLayout container = (RelativeLayout) rootView;

      return new EmptyStateBinding((RelativeLayout) rootView, emptyImage, emptySubtitle, emptyTitle,
          container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
