/*
 * Binds the list_contact_search_view layout, whose content is merged into a caller's parent, and
 * exposes its single chips RecyclerView. inflate adds the children to parent and binds parent as
 * the root. bind looks up the one required child and throws naming its id when it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welleno.android.calderstewart.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ContactSearchViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView chipsRecycler;

  private ContactSearchViewBinding(@NonNull View rootView, @NonNull RecyclerView chipsRecycler) {
    this.rootView = rootView;
    this.chipsRecycler = chipsRecycler;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactSearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.list_contact_search_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ContactSearchViewBinding bind(@NonNull View rootView) {
    // With a single child there is no labelled block; the missing-view check and its error message
    // are done inline.
    int id = R.id.chips_recycler_view;
    RecyclerView chipsRecycler = ViewBindings.findChildViewById(rootView, id);
    if (chipsRecycler == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ContactSearchViewBinding(rootView, chipsRecycler);
  }
}
