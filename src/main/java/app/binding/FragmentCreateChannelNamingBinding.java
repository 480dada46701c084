/*
 * Gives typed access to the views of an inflated layout for naming a new channel: an image inside
 * a container, an app bar with a title and a back button, two text inputs, a floating action
 * button and a progress bar. inflate creates the layout's root and hands it to bind, which can
 * also be called directly on an existing root. bind finds every required view in turn and builds
 * the binding only when all of them are present; otherwise it throws and names the first id it
 * could not find. The root doubles as the coordinator field, so both references always point to
 * the same view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.welleno.android.calderstewart.R;
import com.welleno.android.ui.widget.image.BlinkImageViewImpl;

public final class FragmentCreateChannelNamingBinding implements ViewBinding {
  /**
   * Returned by getRoot and set from the view bind received, so it is the top of the inflated
   * layout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final BlinkImageViewImpl addPhoto;

  @NonNull
  public final FrameLayout addPhotoContainer;

  @NonNull
  public final AppCompatTextView appBarTitle;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextInputEditText chatName;

  @NonNull
  public final TextInputEditText chatPurpose;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Only bind calls this, after each looked-up view has been checked for null.
   */
  private FragmentCreateChannelNamingBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BlinkImageViewImpl addPhoto, @NonNull FrameLayout addPhotoContainer,
      @NonNull AppCompatTextView appBarTitle, @NonNull AppBarLayout appBar,
      @NonNull ImageButton backButton, @NonNull TextInputEditText chatName,
      @NonNull TextInputEditText chatPurpose, @NonNull CoordinatorLayout coordinator,
      @NonNull FloatingActionButton fab, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.addPhoto = addPhoto;
    this.addPhotoContainer = addPhotoContainer;
    this.appBarTitle = appBarTitle;
    this.appBar = appBar;
    this.backButton = backButton;
    this.chatName = chatName;
    this.chatPurpose = chatPurpose;
    this.coordinator = coordinator;
    this.fab = fab;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateChannelNamingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the call return the layout's root rather than the parent,
    // which is the view bind expects; a non-null parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_create_channel_naming, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateChannelNamingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each break leaves id set to the lookup that failed, so with add_photo present and
    // add_photo_container absent the exception names add_photo_container, and chat_name and the
    // later ids are never tried.
    missingId: {
      id = R.ViewIds.add_photo;
      BlinkImageViewImpl addPhoto = ViewBindings.findChildViewById(rootView, id);
      if (addPhoto == null) {
        break missingId;
      }

      id = R.ViewIds.add_photo_container;
      FrameLayout addPhotoContainer = ViewBindings.findChildViewById(rootView, id);
      if (addPhotoContainer == null) {
        break missingId;
      }

      id = R.ViewIds.app_bar_title;
      AppCompatTextView appBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (appBarTitle == null) {
        break missingId;
      }

      id = R.ViewIds.appbar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.ViewIds.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.ViewIds.chat_name;
      TextInputEditText chatName = ViewBindings.findChildViewById(rootView, id);
      if (chatName == null) {
        break missingId;
      }

      id = R.ViewIds.chat_purpose;
      TextInputEditText chatPurpose = ViewBindings.findChildViewById(rootView, id);
      if (chatPurpose == null) {
        break missingId;
      }

      // No search here: the root itself fills the coordinator slot, and a root that is not a
      // CoordinatorLayout throws ClassCastException at this cast.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.ViewIds.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.ViewIds.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the root is cast again for the private
      // rootView field and is the same object as coordinator.
      return new FragmentCreateChannelNamingBinding((CoordinatorLayout) rootView, addPhoto,
          addPhotoContainer, appBarTitle, appBar, backButton, chatName, chatPurpose, coordinator,
          fab, progressBar);
    }
    // Builds the message from the resource name of whichever id was being tried when the block was
    // left; an id these resources do not know makes getResourceName throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
