/*
 * Binds an app bar layout whose root is an AppBarLayout. It offers bind but no inflate, so it is
 * created from a view that another layout already contains, as GroupDetailBinding does for its
 * detail view. bind looks up the titles, toolbar, collapsing layout, buttons, avatar and progress
 * bar beneath the root in a fixed order. It throws a NullPointerException naming the first id it
 * cannot find. The root is cast and stored twice, as root and as appBar.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welleno.android.calderstewart.R;
import com.welleno.android.ui.widget.image.AvatarView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DetailAppBarBinding implements ViewBinding {
  /**
   * Same instance as appBar; getRoot returns it.
   */
  @NonNull
  private final AppBarLayout root;

  @NonNull
  public final AppCompatTextView appBarTitle;

  /**
   * Typed as plain View, so bind performs no cast for it.
   */
  @NonNull
  public final View border;

  @NonNull
  public final FloatingActionButton cameraFab;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView collapsingAppBarSubtitle;

  @NonNull
  public final TextView collapsingAppBarTitle;

  @NonNull
  public final RelativeLayout collapsingTitleContainer;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final Toolbar detailToolbar;

  @NonNull
  public final AppCompatImageView editButton;

  @NonNull
  public final AvatarView profileImage;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Only bind calls this, after all lookups have returned non-null.
   */
  private DetailAppBarBinding(@NonNull AppBarLayout root,
      @NonNull AppCompatTextView appBarTitle, @NonNull View border,
      @NonNull FloatingActionButton cameraFab, @NonNull AppBarLayout appBar,
      @NonNull TextView collapsingAppBarSubtitle, @NonNull TextView collapsingAppBarTitle,
      @NonNull RelativeLayout collapsingTitleContainer,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout, @NonNull Toolbar detailToolbar,
      @NonNull AppCompatImageView editButton, @NonNull AvatarView profileImage,
      @NonNull ProgressBar progressBar) {
    this.root = root;
    this.appBarTitle = appBarTitle;
    this.border = border;
    this.cameraFab = cameraFab;
    this.appBar = appBar;
    this.collapsingAppBarSubtitle = collapsingAppBarSubtitle;
    this.collapsingAppBarTitle = collapsingAppBarTitle;
    this.collapsingTitleContainer = collapsingTitleContainer;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.detailToolbar = detailToolbar;
    this.editButton = editButton;
    this.profileImage = profileImage;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return root;
  }

  /**
   * rootView must itself be an AppBarLayout, because it is cast at the appBar step; a view of
   * another type gives a ClassCastException there.
   */
  @NonNull
  public static DetailAppBarBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Each step sets id before its lookup, so a break leaves the failing id behind. For example,
    // with camera_fab missing, app_bar_title and border are found, id becomes R.id.camera_fab, and
    // the error names camera_fab.
    missingId: {
      id = R.id.app_bar_title;
      AppCompatTextView appBarTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (appBarTitle == null) {
        break missingId;
      }

      id = R.id.border;
      View border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      id = R.id.camera_fab;
      FloatingActionButton cameraFab = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (cameraFab == null) {
        break missingId;
      }

      // Not searched for, because findChildViewById only examines descendants of rootView and
      // never rootView itself.
      AppBarLayout appBar = (AppBarLayout) rootView;

      id = R.id.collapsing_app_bar_subtitle;
      TextView collapsingAppBarSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (collapsingAppBarSubtitle == null) {
        break missingId;
      }

      id = R.id.collapsing_app_bar_title;
      TextView collapsingAppBarTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (collapsingAppBarTitle == null) {
        break missingId;
      }

      id = R.id.collapsing_title_container;
      RelativeLayout collapsingTitleContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (collapsingTitleContainer == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar_layout;
      // The lookup helper searches the whole tree below rootView, so this layout and the toolbar
      // are found even when nested inside other children.
      CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.detail_toolbar;
      Toolbar detailToolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (detailToolbar == null) {
        break missingId;
      }

      id = R.id.edit_button;
      AppCompatImageView editButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.profile_image;
      AvatarView profileImage = (AvatarView) ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The same rootView object is passed twice, once as root and once as appBar.
      return new DetailAppBarBinding((AppBarLayout) rootView, appBarTitle, border, cameraFab,
          appBar, collapsingAppBarSubtitle, collapsingAppBarTitle, collapsingTitleContainer,
          collapsingToolbarLayout, detailToolbar, editButton, profileImage, progressBar);
    }
    // getResourceName expands the integer id into its resource name so the thrown message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
