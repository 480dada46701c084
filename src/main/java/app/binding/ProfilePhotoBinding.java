/*
 * Wraps a CoordinatorLayout screen inflated from fragment_profile_photo: an avatar with a title
 * and subtitle, skip and upload buttons, a scroll view, a guideline and a progress overlay.
 * `inflate` creates the tree and passes it to `bind`. `bind` casts the root, then resolves ten
 * required children in order, reassigning `id` before each lookup. If any child is missing it
 * throws with that child's resource name, so a returned holder never contains a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.ui.Button;
import com.welleno.android.ui.widget.image.AvatarView;

public final class ProfilePhotoBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  /**
   * The root itself, cast to CoordinatorLayout.
   */
  public final CoordinatorLayout coordinator;

  public final Guideline guideline;

  /**
   * Looked up by the main ID; the field name differs from the ID, so search the layout for main
   * rather than main_container.
   */
  public final ConstraintLayout mainContainer;

  public final AvatarView profilePhoto;

  public final TextView profileSubtitle;

  public final TextView profileTitle;

  /**
   * The layout found under progress; the ProgressBar itself is the separate progress_bar child
   * below.
   */
  public final RelativeLayout progressLayout;

  public final ProgressBar progressBar;

  public final NestedScrollView scrollView;

  public final Button skipButton;

  public final Button uploadPhotoButton;

  private ProfilePhotoBinding(final CoordinatorLayout rootView,
      final CoordinatorLayout coordinator, final Guideline guideline,
      final ConstraintLayout mainContainer, final AvatarView profilePhoto,
      final TextView profileSubtitle, final TextView profileTitle,
      final RelativeLayout progressLayout, final ProgressBar progressBar,
      final NestedScrollView scrollView, final Button skipButton,
      final Button uploadPhotoButton) {
    this.rootView = rootView;
    this.coordinator = coordinator;
    this.guideline = guideline;
    this.mainContainer = mainContainer;
    this.profilePhoto = profilePhoto;
    this.profileSubtitle = profileSubtitle;
    this.profileTitle = profileTitle;
    this.progressLayout = progressLayout;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.skipButton = skipButton;
    this.uploadPhotoButton = uploadPhotoButton;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * The cast comes first, so unlike most bindings here a root of the wrong type fails with a
   * ClassCastException before any child is searched.
   */
  public static ProfilePhotoBinding bind(final View rootView) {
    int id;
    missingId: {
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;
      id = R.id.guideline;
      // ViewBindings.findChildViewById searches beneath the root and returns null on no match,
      // which leads to the `break` and the exception.
      Guideline guideline = ViewBindings.findChildViewById(rootView, R.id.guideline);
      if (guideline == null) {
        break missingId;
      }
      id = R.id.main;
      ConstraintLayout mainContainer = ViewBindings.findChildViewById(rootView, R.id.main);
      if (mainContainer == null) {
        break missingId;
      }
      id = R.id.profile_photo;
      AvatarView profilePhoto = ViewBindings.findChildViewById(rootView, R.id.profile_photo);
      if (profilePhoto == null) {
        break missingId;
      }
      id = R.id.profile_subtitle;
      TextView profileSubtitle = ViewBindings.findChildViewById(rootView, R.id.profile_subtitle);
      if (profileSubtitle == null) {
        break missingId;
      }
      id = R.id.profile_title;
      TextView profileTitle = ViewBindings.findChildViewById(rootView, R.id.profile_title);
      if (profileTitle == null) {
        break missingId;
      }
      id = R.id.progress;
      RelativeLayout progressLayout = ViewBindings.findChildViewById(rootView, R.id.progress);
      if (progressLayout == null) {
        break missingId;
      }
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progress_bar);
      if (progressBar == null) {
        break missingId;
      }
      // The scroll view's ID is taken from the Material library's resource class, and `id` is set
      // to that same constant so the error names the right resource.
      id = com.google.android.material.R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, com.google.android.material.R.id.scrollView);
      if (scrollView == null) {
        break missingId;
      }
      id = R.id.skip_button;
      // Both buttons are the app's own Button widget, not the Android framework Button.
      Button skipButton = ViewBindings.findChildViewById(rootView, R.id.skip_button);
      if (skipButton == null) {
        break missingId;
      }
      id = R.id.upload_photo;
      Button uploadPhotoButton = ViewBindings.findChildViewById(rootView, R.id.upload_photo);
      if (uploadPhotoButton == null) {
        break missingId;
      }
      // All ten lookups have succeeded by this point, so every field of the new holder is
      // non-null.
      return new ProfilePhotoBinding((CoordinatorLayout) rootView, coordinator, guideline, mainContainer, profilePhoto, profileSubtitle, profileTitle, progressLayout, progressBar, scrollView, skipButton, uploadPhotoButton);
    }
    // The message is built from whatever ID the failing lookup left in `id`; for example, if only
    // the upload button is missing it names upload_photo.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  public static ProfilePhotoBinding inflate(final LayoutInflater inflater, final ViewGroup parent,
      final boolean attachToParent) {
    // Inflated unattached so the returned root is this screen's CoordinatorLayout and `parent`
    // only provides layout parameters.
    View root = inflater.inflate(R.layout.fragment_profile_photo, parent, false);
    // `parent` must be non-null when attaching is requested, since `addView` is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
