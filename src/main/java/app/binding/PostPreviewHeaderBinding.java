/*
 * Gives typed access to a post preview header, a ConstraintLayout holding title and subtitle
 * texts, error and important icons with their container, two progress bars, a menu button with its
 * container, and a border view. inflate builds R.layout.view_post_preview_header and hands the
 * root to bind. bind looks up ten children by id in a fixed order, stops at the first one that is
 * absent, and fills container by casting the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.welleno.android.calderstewart.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PostPreviewHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View because bind needs no subclass for it; only View methods are available
   * through this field.
   */
  @NonNull
  public final View border;

  /**
   * The same object as rootView; bind fills both from one cast of the root.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView errorIcon;

  /**
   * Holds the icon views; errorIcon and importantIcon are looked up separately, so callers can
   * work with the group or with each icon.
   */
  @NonNull
  public final FrameLayout iconContainer;

  @NonNull
  public final AppCompatImageView importantIcon;

  /**
   * One of two ProgressBar fields; this one is bound from indeterminate_progress_bar and
   * previewProgress from preview_progress, so each can be shown or hidden separately.
   */
  @NonNull
  public final ProgressBar indeterminateProgressBar;

  @NonNull
  public final AppCompatImageView menuButton;

  @NonNull
  public final LinearLayout menuContainer;

  @NonNull
  public final ProgressBar previewProgress;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Private, with twelve arguments that bind supplies only after every lookup has returned a view.
   */
  private PostPreviewHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull View border,
      @NonNull ConstraintLayout container, @NonNull AppCompatImageView errorIcon,
      @NonNull FrameLayout iconContainer, @NonNull AppCompatImageView importantIcon,
      @NonNull ProgressBar indeterminateProgressBar, @NonNull AppCompatImageView menuButton,
      @NonNull LinearLayout menuContainer, @NonNull ProgressBar previewProgress,
      @NonNull AppCompatTextView subtitle, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.border = border;
    this.container = container;
    this.errorIcon = errorIcon;
    this.iconContainer = iconContainer;
    this.importantIcon = importantIcon;
    this.indeterminateProgressBar = indeterminateProgressBar;
    this.menuButton = menuButton;
    this.menuContainer = menuContainer;
    this.previewProgress = previewProgress;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostPreviewHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params; the root is attached by addView below
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.view_post_preview_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostPreviewHeaderBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // Any lookup that returns null breaks out of this block with id left at the failed id, so the
    // code after the block can report exactly that view.
    missingId: {
      id = R.id.border;
      View border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      // The cast is placed after the border lookup, so a missing border is reported before the
      // root type is checked; a wrong root type then throws ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.error_icon;
      AppCompatImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.icon_container;
      FrameLayout iconContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconContainer == null) {
        break missingId;
      }

      id = R.id.important_icon;
      AppCompatImageView importantIcon = ViewBindings.findChildViewById(rootView, id);
      if (importantIcon == null) {
        break missingId;
      }

      id = R.id.indeterminate_progress_bar;
      ProgressBar indeterminateProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (indeterminateProgressBar == null) {
        break missingId;
      }

      id = R.id.menu_button;
      AppCompatImageView menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.menu_container;
      LinearLayout menuContainer = ViewBindings.findChildViewById(rootView, id);
      if (menuContainer == null) {
        break missingId;
      }

      id = R.id.preview_progress;
      ProgressBar previewProgress = ViewBindings.findChildViewById(rootView, id);
      if (previewProgress == null) {
        break missingId;
      }

      // The subtitle id comes from the app's R class, while the title below comes from the
      // firebase library's R class; each text view must use the matching integer id.
      id = R.id.subtitle;
      AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = com.google.firebase.R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new PostPreviewHeaderBinding((ConstraintLayout) rootView, border, container, errorIcon,
          iconContainer, importantIcon, indeterminateProgressBar, menuButton, menuContainer,
          previewProgress, subtitle, title);
    }
    // Turns the failing id into its full resource name; for example, a header without its menu
    // button gives a message ending in id/menu_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
