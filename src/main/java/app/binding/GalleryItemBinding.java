/*
 * Binds the gallery item views directly inside a parent supplied by the caller: dismiss and video
 * icons, the main image, a text overlay and a nested failure frame. inflate has no attach flag.
 * The layout is inflated into parent and parent itself becomes the binding root, so bind searches
 * parent for every child.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.welleno.android.calderstewart.R;
import com.welleno.android.ui.widget.image.BlinkImageViewImpl;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GalleryItemBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever parent the caller passed, not a fixed layout
   * type.
   */
  private final View rootView;

  public final AppCompatImageView dismissIcon;

  public final AspectRatioFrameBinding failedView;

  public final BlinkImageViewImpl image;

  public final RelativeLayout overlay;

  public final TextView overlayText;

  public final AppCompatImageView videoIcon;

  private GalleryItemBinding(View rootView, AppCompatImageView dismissIcon,
      AspectRatioFrameBinding failedView, BlinkImageViewImpl image,
      RelativeLayout overlay, TextView overlayText,
      AppCompatImageView videoIcon) {
    this.rootView = rootView;
    this.dismissIcon = dismissIcon;
    this.failedView = failedView;
    this.image = image;
    this.overlay = overlay;
    this.overlayText = overlayText;
    this.videoIcon = videoIcon;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Resolves the children in the order dismiss icon, failure view, image, overlay, overlay text,
   * video icon. It stops at the first null, with id holding that view's id for the error message.
   * No cast is applied to rootView, so any View that contains these ids can be bound.
   */
  public static GalleryItemBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.dismiss_icon;
      AppCompatImageView dismissIcon = ViewBindings.findChildViewById(rootView, id);
      if (dismissIcon == null) {
        break missingId;
      }

      id = R.id.failed;
      View failed = ViewBindings.findChildViewById(rootView, id);
      if (failed == null) {
        break missingId;
      }
      // The failure view is wrapped in its own binding, and exceptions from that nested bind
      // escape directly.
      AspectRatioFrameBinding binding_failedView = AspectRatioFrameBinding.bind(failed);

      id = com.google.android.material.R.id.image;
      BlinkImageViewImpl image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.overlay;
      RelativeLayout overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.overlay_text;
      TextView overlayText = ViewBindings.findChildViewById(rootView, id);
      if (overlayText == null) {
        break missingId;
      }

      id = R.id.video_icon;
      AppCompatImageView videoIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoIcon == null) {
        break missingId;
      }

      return new GalleryItemBinding(rootView, dismissIcon, binding_failedView, image, overlay,
          overlayText, videoIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static GalleryItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // A non-null parent is required because the layout's views are placed into it and it is then
    // used as the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the inflated views to parent, which
    // is why bind receives parent rather than the returned view.
    inflater.inflate(R.layout.view_gallery_item, parent);
    return bind(parent);
  }
}
