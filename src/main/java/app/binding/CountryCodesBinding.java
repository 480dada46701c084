/*
 * Gives typed access to the views of the country code picker layout: a close button, a search
 * field with its back button and bar, and a RecyclerView for the list. inflate creates the tree
 * from the layout and delegates to bind. bind resolves all five children by id before constructing
 * the binding. The first id that is not found ends the search and raises a NullPointerException
 * carrying that id's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.welleno.android.calderstewart.R;

public final class CountryCodesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton close;

  @NonNull
  public final RecyclerView countryCodeList;

  @NonNull
  public final EditText search;

  @NonNull
  public final ImageButton searchBack;

  @NonNull
  public final AppBarLayout searchBar;

  private CountryCodesBinding(@NonNull LinearLayout rootView, @NonNull ImageButton close,
      @NonNull RecyclerView countryCodeList, @NonNull EditText search,
      @NonNull ImageButton searchBack, @NonNull AppBarLayout searchBar) {
    this.rootView = rootView;
    this.close = close;
    this.countryCodeList = countryCodeList;
    this.search = search;
    this.searchBack = searchBack;
    this.searchBar = searchBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountryCodesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching is done by hand below, and only
    // when asked, so a null parent is allowed only with attachToParent false.
    View root = inflater.inflate(R.layout.fragment_country_codes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountryCodesBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block serves as a single exit for every failed lookup. Each break skips the
    // constructor call and lands on the throw after the block.
    missingId: {
      id = R.id.close;
      ImageButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.country_code_list;
      RecyclerView countryCodeList = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeList == null) {
        break missingId;
      }

      id = R.id.search;
      EditText search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.search_back;
      ImageButton searchBack = ViewBindings.findChildViewById(rootView, id);
      if (searchBack == null) {
        break missingId;
      }

      // Unlike the other four ids, this one is read from the Material library's R class rather
      // than the app's own R. The lookup still searches only this root's children.
      id = com.google.android.material.R.id.search_bar;
      AppBarLayout searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout. Any other root type fails here
      // with ClassCastException, even after all five lookups have succeeded.
      return new CountryCodesBinding((LinearLayout) rootView, close, countryCodeList, search, searchBack, searchBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
