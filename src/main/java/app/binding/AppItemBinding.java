/*
 * Wraps a RelativeLayout row inflated from item_app and keeps typed references to its add button,
 * icon, message and subtitle. `inflate` creates the row and delegates to `bind`. `bind` looks up
 * all four children in turn and fails on the first one absent. The lookups take their IDs from
 * different resource classes, so the layout must use exactly those IDs.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.R;
import com.welleno.android.ui.widget.image.AvatarView;

public final class AppItemBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final Button add;

  public final AvatarView icon;

  public final TextView message;

  public final TextView subtitle;

  private AppItemBinding(final RelativeLayout rootView, final Button add, final AvatarView icon,
      final TextView message, final TextView subtitle) {
    this.rootView = rootView;
    this.add = add;
    this.icon = icon;
    this.message = message;
    this.subtitle = subtitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The four lookups are independent, but their order decides which ID appears in the error. If
   * both message and subtitle are missing, only message is reported because it is checked first.
   */
  public static AppItemBinding bind(final View rootView) {
    int id;
    missingId: {
      id = R.id.add;
      Button add = ViewBindings.findChildViewById(rootView, R.id.add);
      if (add == null) {
        break missingId;
      }
      // The icon's ID is read from a library resource class instead of the imported one; `id` is
      // set to that same constant so the error message matches the lookup.
      id = com.google.firebase.R.id.icon;
      AvatarView icon = ViewBindings.findChildViewById(rootView, com.google.firebase.R.id.icon);
      if (icon == null) {
        break missingId;
      }
      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, R.id.message);
      if (message == null) {
        break missingId;
      }
      id = com.welleno.android.calderstewart.R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, com.welleno.android.calderstewart.R.id.subtitle);
      if (subtitle == null) {
        break missingId;
      }
      // The root is cast to RelativeLayout only here, after every child is found. A root of
      // another type with all children present fails with a ClassCastException at this point.
      return new AppItemBinding((RelativeLayout) rootView, add, icon, message, subtitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  public static AppItemBinding inflate(final LayoutInflater inflater, final ViewGroup parent,
      final boolean attachToParent) {
    // The layout is inflated without attaching so that the row, not the parent, is the returned
    // view; `parent` then only provides layout parameters.
    View root = inflater.inflate(com.welleno.android.calderstewart.R.layout.item_app, parent, false);
    if (attachToParent) {
      // Attaching is done manually after inflation; `parent` must not be null on this path.
      parent.addView(root);
    }
    return bind(root);
  }
}
