/*
 * Wraps a single ListSeparator inflated from item_list_separator; the root is the only view,
 * exposed both as the root and as `separator`.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.ui.ListSeparator;

public final class ListSeparatorItemBinding implements ViewBinding {
  private final ListSeparator rootView;

  /**
   * Same object as the root, cast to ListSeparator.
   */
  public final ListSeparator separator;

  private ListSeparatorItemBinding(final ListSeparator rootView, final ListSeparator separator) {
    this.rootView = rootView;
    this.separator = separator;
  }

  @Override
  public ListSeparator getRoot() {
    return rootView;
  }

  public static ListSeparatorItemBinding bind(final View rootView) {
    // A null cast would succeed silently, so this check keeps `bind` from returning a holder with
    // null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a ListSeparator fails here with a ClassCastException.
    ListSeparator separator = (ListSeparator) rootView;
    return new ListSeparatorItemBinding((ListSeparator) rootView, separator);
  }

  public static ListSeparatorItemBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // Inflated unattached and added below if requested, so the returned root is always the
    // separator itself.
    View root = inflater.inflate(R.layout.item_list_separator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
