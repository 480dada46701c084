/*
 * Wraps the barcode-capture screen layout by inflating it or taking an already inflated root,
 * finding eleven child views by id and keeping them as final fields so callers need no lookups of
 * their own. Both inflate overloads end in bind. bind either returns a fully populated binding or
 * throws naming the first missing view, so there is never a partly filled result. The root must be
 * a ConstraintLayout, and container is that same root object under a second name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.ui.Button;
import com.google.android.material.imageview.ShapeableImageView;
import com.welleno.android.ui.login.importcode.FocusView;
import com.welleno.android.ui.login.importcode.barcodescanner.ui.camera.CameraSourcePreview;
import com.welleno.android.ui.login.importcode.barcodescanner.ui.camera.GraphicOverlay;

public final class BarcodeCaptureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView close;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final GraphicOverlay graphicOverlay;

  @NonNull
  public final CameraSourcePreview preview;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final View qrBackgroundBottom;

  @NonNull
  public final View qrBackgroundTop;

  @NonNull
  public final ShapeableImageView qrIcon;

  @NonNull
  public final FocusView qrOutline;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final Button typeInstead;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each stored argument is
   * non-null.
   */
  private BarcodeCaptureBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView close, @NonNull ConstraintLayout container,
      @NonNull GraphicOverlay graphicOverlay, @NonNull CameraSourcePreview preview,
      @NonNull ProgressBar progressBar, @NonNull View qrBackgroundBottom,
      @NonNull View qrBackgroundTop, @NonNull ShapeableImageView qrIcon,
      @NonNull FocusView qrOutline, @NonNull TextView subtitle, @NonNull TextView title,
      @NonNull Button typeInstead) {
    this.rootView = rootView;
    this.close = close;
    this.container = container;
    this.graphicOverlay = graphicOverlay;
    this.preview = preview;
    this.progressBar = progressBar;
    this.qrBackgroundBottom = qrBackgroundBottom;
    this.qrBackgroundTop = qrBackgroundTop;
    this.qrIcon = qrIcon;
    this.qrOutline = qrOutline;
    this.subtitle = subtitle;
    this.title = title;
    this.typeInstead = typeInstead;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BarcodeCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no layout params from a parent and is
    // left detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BarcodeCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from the parent while still returning the layout root rather than the parent. Attaching is
    // done by hand below, so bind always receives the layout root.
    View root = inflater.inflate(R.layout.activity_barcode_capture, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BarcodeCaptureBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id set for the error below.
    int id;
    // Each step stores the id before its lookup, so when a lookup returns null and breaks out, id
    // holds exactly the view that was absent. The first missing view in this order is the one
    // reported.
    missingId: {
      id = R.id.close;
      ShapeableImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, this cast throws ClassCastException instead of the
      // missing-view error, but only after close was found.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.graphic_overlay;
      GraphicOverlay graphicOverlay = ViewBindings.findChildViewById(rootView, id);
      if (graphicOverlay == null) {
        break missingId;
      }

      id = R.id.preview;
      CameraSourcePreview preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.qr_background_bottom;
      View qrBackgroundBottom = ViewBindings.findChildViewById(rootView, id);
      if (qrBackgroundBottom == null) {
        break missingId;
      }

      id = R.id.qr_background_top;
      View qrBackgroundTop = ViewBindings.findChildViewById(rootView, id);
      if (qrBackgroundTop == null) {
        break missingId;
      }

      id = R.id.qr_icon;
      ShapeableImageView qrIcon = ViewBindings.findChildViewById(rootView, id);
      if (qrIcon == null) {
        break missingId;
      }

      id = R.id.qrOutline;
      FocusView qrOutline = ViewBindings.findChildViewById(rootView, id);
      if (qrOutline == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = com.google.firebase.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.type_instead;
      Button typeInstead = ViewBindings.findChildViewById(rootView, id);
      if (typeInstead == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found a view.
      return new BarcodeCaptureBinding((ConstraintLayout) rootView, close, container,
          graphicOverlay, preview, progressBar, qrBackgroundBottom, qrBackgroundTop, qrIcon,
          qrOutline, subtitle, title, typeInstead);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message
    // identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
