/*
 * Binds the alias selector layout's avatar and chevron views into typed fields. The layout is
 * inflated straight into a given parent, and that parent then serves as the root for the child
 * lookups, so getRoot returns the parent itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.welleno.android.calderstewart.R;
import com.welleno.android.ui.widget.image.AvatarView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AliasSelectorBinding implements ViewBinding {
  /**
   * The parent passed to inflate, or whatever view was handed to bind; never a view that this
   * class created.
   */
  private final View rootView;

  public final AvatarView aliasAvatar;

  public final AppCompatImageView chevron;

  private AliasSelectorBinding(View rootView, AvatarView aliasAvatar,
      AppCompatImageView chevron) {
    this.rootView = rootView;
    this.aliasAvatar = aliasAvatar;
    this.chevron = chevron;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static AliasSelectorBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // The two-argument inflate attaches the layout's views to parent, so a parent is required;
    // without one there would be nothing to bind against.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_alias_selector, parent);
    return bind(parent);
  }

  public static AliasSelectorBinding bind(View rootView) {
    // A missing view leaves the block with its id for the error message.
    int id;
    missingId: {
      // Lookups run avatar first, then chevron; the first one absent from the tree is the one
      // named in the exception.
      id = R.id.alias_avatar;
      AvatarView aliasAvatar = ViewBindings.findChildViewById(rootView, id);
      if (aliasAvatar == null) {
        break missingId;
      }

      id = R.id.chevron;
      AppCompatImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      return new AliasSelectorBinding(rootView, aliasAvatar, chevron);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
