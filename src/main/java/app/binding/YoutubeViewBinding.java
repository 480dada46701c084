/*
 * Binds the video preview layout's aspect view, click overlay and thumbnail into typed fields.
 * inflate adds the layout's views to the given parent and binds against that parent, so getRoot
 * returns the parent, not a view created here.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welleno.android.calderstewart.R;
import com.welleno.android.ui.widget.image.BlinkImageViewImpl;
import com.welleno.android.ui.widget.image.aspectratioimageview.AspectRatioImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class YoutubeViewBinding implements ViewBinding {
  /**
   * The parent from inflate or the view given to bind; the three children are searched for beneath
   * it.
   */
  private final View rootView;

  public final AspectRatioImageView aspectView;

  public final View clickOverlay;

  public final BlinkImageViewImpl thumbnail;

  private YoutubeViewBinding(View rootView, AspectRatioImageView aspectView,
      View clickOverlay, BlinkImageViewImpl thumbnail) {
    this.rootView = rootView;
    this.aspectView = aspectView;
    this.clickOverlay = clickOverlay;
    this.thumbnail = thumbnail;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static YoutubeViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // A parent is required because the two-argument inflate attaches the layout's views to it and
    // the lookups then run on it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_youtube, parent);
    return bind(parent);
  }

  public static YoutubeViewBinding bind(View rootView) {
    // A missing view leaves the block with its id for the error message.
    int id;
    missingId: {
      // Checked in order aspect_view, click_overlay, thumbnail; if both the overlay and the
      // thumbnail are missing, the message names click_overlay.
      id = R.id.aspect_view;
      AspectRatioImageView aspectView = ViewBindings.findChildViewById(rootView, id);
      if (aspectView == null) {
        break missingId;
      }

      id = R.id.click_overlay;
      View clickOverlay = ViewBindings.findChildViewById(rootView, id);
      if (clickOverlay == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      BlinkImageViewImpl thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      return new YoutubeViewBinding(rootView, aspectView, clickOverlay, thumbnail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
