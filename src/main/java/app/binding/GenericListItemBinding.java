/*
 * Binds item_generic, a layout whose root is a GenericListItemView, exposing that one view as both
 * root and listItem. inflate creates the item detached, adds it to parent only when asked, then
 * binds it. bind does no child lookup, only a null check and a cast.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welleno.android.calderstewart.R;
import com.welleno.android.ui.widget.coreui.GenericListItemView;

import androidx.viewbinding.ViewBinding;

public final class GenericListItemBinding implements ViewBinding {
  @NonNull
  private final GenericListItemView rootView;

  @NonNull
  public final GenericListItemView listItem;

  private GenericListItemBinding(@NonNull GenericListItemView rootView,
      @NonNull GenericListItemView listItem) {
    this.rootView = rootView;
    this.listItem = listItem;
  }

  @Override
  @NonNull
  public GenericListItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static GenericListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_generic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenericListItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException; listItem and the root are the same
    // object.
    GenericListItemView listItem = (GenericListItemView) rootView;

    return new GenericListItemBinding((GenericListItemView) rootView, listItem);
  }
}
