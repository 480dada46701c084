/*
 * Wraps a row inflated from item_alias_picker, whose root is a LinearLayoutCompat, and keeps typed
 * references to the root and to its avatar and name children. `inflate` creates the row,
 * optionally attaches it to a parent, and passes it to `bind`. `bind` finds each required child
 * and either returns a complete holder or throws, so a caller never receives a holder with a null
 * field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welleno.android.calderstewart.R;
import com.welleno.android.ui.feed.altefen.AltefenDropdown;
import com.welleno.android.ui.widget.image.ShapeableAvatarView;

public final class AliasPickerItemBinding implements ViewBinding {
  private final LinearLayoutCompat rootView;

  /**
   * This is the root view itself cast to LinearLayoutCompat, so it and `getRoot()` return the same
   * object.
   */
  public final LinearLayoutCompat container;

  public final ShapeableAvatarView fromAvatar;

  public final AltefenDropdown fromName;

  private AliasPickerItemBinding(final LinearLayoutCompat rootView,
      final LinearLayoutCompat container, final ShapeableAvatarView fromAvatar,
      final AltefenDropdown fromName) {
    this.rootView = rootView;
    this.container = container;
    this.fromAvatar = fromAvatar;
    this.fromName = fromName;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  public static AliasPickerItemBinding bind(final View rootView) {
    int id;
    // `id` is reassigned before each lookup, so when a lookup breaks out of this block it still
    // holds the ID that failed. For example, if from_avatar is found but from_name is not, the
    // exception names from_name.
    missingId: {
      // The cast comes before any lookup, so a root that is not a LinearLayoutCompat fails with a
      // ClassCastException rather than the missing-view message.
      LinearLayoutCompat container = (LinearLayoutCompat) rootView;
      id = R.id.from_avatar;
      ShapeableAvatarView fromAvatar = ViewBindings.findChildViewById(rootView, R.id.from_avatar);
      if (fromAvatar == null) {
        break missingId;
      }
      id = R.id.from_name;
      AltefenDropdown fromName = ViewBindings.findChildViewById(rootView, R.id.from_name);
      if (fromName == null) {
        break missingId;
      }
      return new AliasPickerItemBinding((LinearLayoutCompat) rootView, container, fromAvatar, fromName);
    }
    // This is reached only through a `break`; `getResourceName` turns the numeric ID into its
    // readable resource name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  public static AliasPickerItemBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // The layout is inflated with attach set to false, so `parent` only supplies layout parameters
    // and the inflated row itself is returned. Attaching by hand afterwards keeps `bind` working
    // on the row rather than on the parent, and `parent` must be non-null when `attachToParent` is
    // true.
    View root = inflater.inflate(R.layout.item_alias_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
