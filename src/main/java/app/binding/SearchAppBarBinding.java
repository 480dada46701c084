/*
 * Binds the search app bar layout, a RelativeLayout root holding a SearchView and a back image
 * button. inflate builds the tree and passes it to bind, which finds both children, throws on the
 * first missing one, and exposes the root both as rootView and as container.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.SearchView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welleno.android.calderstewart.R;

public final class SearchAppBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final SearchView search;

  @NonNull
  public final AppCompatImageButton searchBackButton;

  /**
   * The parameter order differs from the field order, because container comes last; bind's call
   * must follow this order, not the order the fields are declared in.
   */
  private SearchAppBarBinding(@NonNull RelativeLayout rootView, @NonNull SearchView search,
      @NonNull AppCompatImageButton searchBackButton, @NonNull RelativeLayout container) {
    this.rootView = rootView;
    this.container = container;
    this.search = search;
    this.searchBackButton = searchBackButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must not be null, since addView is called on it.
   */
  @NonNull
  public static SearchAppBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_search_app_bar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchAppBarBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.search;
      SearchView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.search_back_button;
      AppCompatImageButton searchBackButton = ViewBindings.findChildViewById(rootView, id);
      if (searchBackButton == null) {
        break missingId;
      }

      // container is the root view itself, cast only after both children are found; a root that is
      // not a RelativeLayout throws ClassCastException here.
      RelativeLayout container = (RelativeLayout) rootView;

      return new SearchAppBarBinding((RelativeLayout) rootView, search, searchBackButton, container);
    }
    // With only two lookups, the reported name is either R.id.search or R.id.search_back_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
