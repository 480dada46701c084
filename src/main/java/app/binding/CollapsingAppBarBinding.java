/*
 * Binds the views of a collapsing app bar whose root is an AppBarLayout: containers, titles,
 * subtitle, toolbar, hero image with overlay, profile image and progress bar. There is no inflate
 * method, so a caller inflates or includes the layout elsewhere and passes its root to bind. bind
 * looks up each child in a fixed order and returns a binding only when all eleven are found;
 * otherwise it throws, naming the first missing id. The root is stored both privately for getRoot
 * and as the public appBar field.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.welleno.android.calderstewart.R;
import com.welleno.android.ui.widget.image.AvatarView;
import com.welleno.android.ui.widget.image.BlinkImageViewImpl;

public final class CollapsingAppBarBinding implements ViewBinding {
  /**
   * Root AppBarLayout handed back by getRoot; it is the same object as appBar.
   */
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final LinearLayout appBarContainer;

  @NonNull
  public final AppCompatTextView appBarTitle;

  /**
   * Not looked up by id: it is the root cast to AppBarLayout inside bind.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView collapsingAppBarSubtitle;

  @NonNull
  public final AppCompatTextView collapsingAppBarTitle;

  @NonNull
  public final RelativeLayout collapsingTitleContainer;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final Toolbar detailToolbar;

  @NonNull
  public final BlinkImageViewImpl heroImage;

  @NonNull
  public final View heroOverlay;

  @NonNull
  public final AvatarView profileImage;

  @NonNull
  public final ProgressBar progressBar;

  private CollapsingAppBarBinding(@NonNull AppBarLayout rootView,
      @NonNull LinearLayout appBarContainer, @NonNull AppCompatTextView appBarTitle,
      @NonNull AppBarLayout appBar, @NonNull TextView collapsingAppBarSubtitle,
      @NonNull AppCompatTextView collapsingAppBarTitle,
      @NonNull RelativeLayout collapsingTitleContainer,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout, @NonNull Toolbar detailToolbar,
      @NonNull BlinkImageViewImpl heroImage, @NonNull View heroOverlay,
      @NonNull AvatarView profileImage, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.appBarContainer = appBarContainer;
    this.appBarTitle = appBarTitle;
    this.appBar = appBar;
    this.collapsingAppBarSubtitle = collapsingAppBarSubtitle;
    this.collapsingAppBarTitle = collapsingAppBarTitle;
    this.collapsingTitleContainer = collapsingTitleContainer;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.detailToolbar = detailToolbar;
    this.heroImage = heroImage;
    this.heroOverlay = heroOverlay;
    this.profileImage = profileImage;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  /**
   * Because this binding has no inflate step, this is its entry point. The passed view must itself
   * be an AppBarLayout, with every required child below it.
   */
  @NonNull
  public static CollapsingAppBarBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error below can name it.
    int id;
    // id is assigned before every search, so leaving the block through a break keeps the id of the
    // view that was not found.
    missingId: {
      id = R.id.app_bar_container;
      LinearLayout appBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (appBarContainer == null) {
        break missingId;
      }

      id = R.id.app_bar_title;
      AppCompatTextView appBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (appBarTitle == null) {
        break missingId;
      }

      // Placed between lookups, this cast runs only once app_bar_container and app_bar_title are
      // found. A root that is not an AppBarLayout then fails with ClassCastException instead of
      // the missing-view message.
      AppBarLayout appBar = (AppBarLayout) rootView;

      id = R.id.collapsing_app_bar_subtitle;
      TextView collapsingAppBarSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (collapsingAppBarSubtitle == null) {
        break missingId;
      }

      id = R.id.collapsing_app_bar_title;
      AppCompatTextView collapsingAppBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (collapsingAppBarTitle == null) {
        break missingId;
      }

      id = R.id.collapsing_title_container;
      RelativeLayout collapsingTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (collapsingTitleContainer == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar_layout;
      // findChildViewById searches the root's descendants, so views nested at any depth below the
      // root are found.
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.detail_toolbar;
      Toolbar detailToolbar = ViewBindings.findChildViewById(rootView, id);
      if (detailToolbar == null) {
        break missingId;
      }

      id = R.id.hero_image;
      BlinkImageViewImpl heroImage = ViewBindings.findChildViewById(rootView, id);
      if (heroImage == null) {
        break missingId;
      }

      id = R.id.hero_overlay;
      View heroOverlay = ViewBindings.findChildViewById(rootView, id);
      if (heroOverlay == null) {
        break missingId;
      }

      id = R.id.profile_image;
      AvatarView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new CollapsingAppBarBinding((AppBarLayout) rootView, appBarContainer, appBarTitle,
          appBar, collapsingAppBarSubtitle, collapsingAppBarTitle, collapsingTitleContainer,
          collapsingToolbarLayout, detailToolbar, heroImage, heroOverlay, profileImage,
          progressBar);
    }
    // Example: if hero_overlay is absent, the eight earlier checks pass and id equals
    // R.id.hero_overlay. Its resource name is then appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view is signalled with an unchecked NullPointerException, so callers see
    // it as a runtime failure rather than a declared error.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
