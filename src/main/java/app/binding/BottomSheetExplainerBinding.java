/*
 * Wraps the explainer bottom sheet layout, whose root is a FrameLayout, and hands out its button,
 * icon, title and subtitle as typed fields. inflate builds the layout detached, optionally adds it
 * to the parent, then passes the new root to bind. bind looks up each child by id and throws a
 * NullPointerException naming the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.button.MaterialButton;
import com.welleno.android.calderstewart.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BottomSheetExplainerBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final MaterialButton bottomSheetButton;

  public final AppCompatImageView bottomSheetIcon;

  /**
   * Same object as rootView, exposed under a public name.
   */
  public final FrameLayout container;

  public final AppCompatTextView bottomSheetSubtitle;

  public final AppCompatTextView bottomSheetTitle;

  private BottomSheetExplainerBinding(FrameLayout rootView,
      MaterialButton bottomSheetButton, AppCompatImageView bottomSheetIcon,
      FrameLayout container, AppCompatTextView bottomSheetSubtitle,
      AppCompatTextView bottomSheetTitle) {
    this.rootView = rootView;
    this.bottomSheetButton = bottomSheetButton;
    this.bottomSheetIcon = bottomSheetIcon;
    this.container = container;
    this.bottomSheetSubtitle = bottomSheetSubtitle;
    this.bottomSheetTitle = bottomSheetTitle;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static BottomSheetExplainerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view afterwards still returns the layout's own
    // root. parent may be null only when attachToParent is false, since addView is called on it
    // otherwise.
    View root = inflater.inflate(R.layout.bottom_sheet_explainer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BottomSheetExplainerBinding bind(View rootView) {
    // A missing view leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.bottom_sheet_button;
      MaterialButton bottomSheetButton = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetButton == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_icon;
      AppCompatImageView bottomSheetIcon = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetIcon == null) {
        break missingId;
      }

      // The root itself is the container, so no lookup is made. The cast throws ClassCastException
      // if bind receives a root that is not a FrameLayout, and it runs only after the button and
      // icon have been found.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.bottom_sheet_subtitle;
      AppCompatTextView bottomSheetSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetSubtitle == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_title;
      AppCompatTextView bottomSheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetTitle == null) {
        break missingId;
      }

      return new BottomSheetExplainerBinding((FrameLayout) rootView, bottomSheetButton,
          bottomSheetIcon, container, bottomSheetSubtitle, bottomSheetTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
