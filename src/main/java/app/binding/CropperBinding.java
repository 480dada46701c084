/*
 * Turns the cropper screen layout into a ConstraintLayout root plus nine required child views: the
 * app bar, the crop image view, the title and subtitle texts, the toolbar, the done text, the
 * icon, the move-and-scale title, and the rotate image. inflate builds the view tree and passes it
 * to bind; bind can also wrap a tree that already exists. bind looks up each id in a fixed order
 * and stops at the first one it cannot find. The fields are final, so an instance keeps the same
 * view references for its whole life.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.canhub.cropper.CropImageView;
import com.google.android.material.appbar.AppBarLayout;
import com.welleno.android.calderstewart.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class CropperBinding implements ViewBinding {
  /**
   * Root of the bound tree and the value getRoot returns: the same object bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CropImageView cropImageView;

  @NonNull
  public final TextView cropSubtitle;

  @NonNull
  public final TextView cropTitle;

  @NonNull
  public final Toolbar cropToolbar;

  @NonNull
  public final TextView done;

  @NonNull
  public final ShapeableImageView icon;

  @NonNull
  public final TextView moveScaleTitle;

  @NonNull
  public final AppCompatImageView rotate;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so no argument is ever
   * null.
   */
  private CropperBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull CropImageView cropImageView, @NonNull TextView cropSubtitle,
      @NonNull TextView cropTitle, @NonNull Toolbar cropToolbar, @NonNull TextView done,
      @NonNull ShapeableImageView icon, @NonNull TextView moveScaleTitle,
      @NonNull AppCompatImageView rotate) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.cropImageView = cropImageView;
    this.cropSubtitle = cropSubtitle;
    this.cropTitle = cropTitle;
    this.cropToolbar = cropToolbar;
    this.done = done;
    this.icon = icon;
    this.moveScaleTitle = moveScaleTitle;
    this.rotate = rotate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The layout is inflated with attach set to false, so inflate returns the layout's own root
   * rather than parent, while parent still supplies the LayoutParams. If attachToParent is true,
   * parent must not be null, because addView is called on it.
   */
  @NonNull
  public static CropperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_cropper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Any tree whose children carry these ids can be bound; each child is searched for below
   * rootView.
   */
  @NonNull
  public static CropperBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    // Each step stores its id before the search, so after a break id holds exactly the view that
    // was missing. The return at the end of the block runs only when all nine views were found.
    missingId: {
      id = R.id.crop_app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.crop_image_view;
      CropImageView cropImageView = ViewBindings.findChildViewById(rootView, id);
      if (cropImageView == null) {
        break missingId;
      }

      id = R.id.crop_subtitle;
      TextView cropSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (cropSubtitle == null) {
        break missingId;
      }

      id = R.id.crop_title;
      TextView cropTitle = ViewBindings.findChildViewById(rootView, id);
      if (cropTitle == null) {
        break missingId;
      }

      id = R.id.crop_toolbar;
      Toolbar cropToolbar = ViewBindings.findChildViewById(rootView, id);
      if (cropToolbar == null) {
        break missingId;
      }

      id = R.id.done;
      TextView done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      // This id comes from a library's R class, not the app's, and lookup matches on its int
      // value, so the layout's icon view must carry that same id.
      id = com.google.firebase.R.id.icon;
      ShapeableImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.move_scale_title;
      TextView moveScaleTitle = ViewBindings.findChildViewById(rootView, id);
      if (moveScaleTitle == null) {
        break missingId;
      }

      id = R.id.rotate;
      AppCompatImageView rotate = ViewBindings.findChildViewById(rootView, id);
      if (rotate == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups; a root that is not a ConstraintLayout
      // throws ClassCastException rather than the missing-view error.
      return new CropperBinding((ConstraintLayout) rootView, appBar, cropImageView, cropSubtitle,
          cropTitle, cropToolbar, done, icon, moveScaleTitle, rotate);
    }
    // Reached only through a break. getResourceName turns the int id into its full
    // package:type/name form, so a missing rotate view reports the name of R.id.rotate in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
