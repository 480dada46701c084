/*
 * Binds the search results screen: a CoordinatorLayout root holding one RecyclerView. inflate
 * builds the layout and calls bind. bind casts the root first, then throws NullPointerException
 * with the resource name if the list is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welleno.android.calderstewart.R;

public final class SearchResultsBinding implements ViewBinding {
  private final CoordinatorLayout root;

  public final CoordinatorLayout container;

  public final RecyclerView searchResults;

  private SearchResultsBinding(CoordinatorLayout root, CoordinatorLayout container,
      RecyclerView searchResults) {
    this.root = root;
    this.container = container;
    this.searchResults = searchResults;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return root;
  }

  /**
   * A root that is not a CoordinatorLayout fails with ClassCastException before the list lookup.
   */
  public static SearchResultsBinding bind(View view) {
    int id;
    CoordinatorLayout container = (CoordinatorLayout) view;
    RecyclerView searchResults = ViewBindings.findChildViewById(view, R.id.search_results);
    if (searchResults == null) {
      id = R.id.search_results;
      String idName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }
    return new SearchResultsBinding((CoordinatorLayout) view, container, searchResults);
  }

  /**
   * parent may be null only when attachToParent is false, because addView is called on it
   * otherwise.
   */
  public static SearchResultsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_search_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }

    return bind(root);
  }
}
