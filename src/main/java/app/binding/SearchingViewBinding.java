/*
 * Binds the searching layout, a LinearLayout root with a no-results group of two texts, a
 * previous-results group, and two RecyclerViews. inflate builds the tree and passes it to bind,
 * which looks up six children in order and throws on the first missing one. bind only finds the
 * views; it does not configure any of them, including the RecyclerViews.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welleno.android.calderstewart.R;

public final class SearchingViewBinding implements ViewBinding {
  /**
   * The root as a LinearLayout; unlike some sibling bindings, the root has no second public field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout noResults;

  @NonNull
  public final TextView noResultsQuery;

  @NonNull
  public final TextView noResultsText;

  @NonNull
  public final LinearLayout previousResults;

  @NonNull
  public final RecyclerView recentContacts;

  @NonNull
  public final RecyclerView recentSearches;

  private SearchingViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout noResults,
      @NonNull TextView noResultsQuery, @NonNull TextView noResultsText,
      @NonNull LinearLayout previousResults, @NonNull RecyclerView recentContacts,
      @NonNull RecyclerView recentSearches) {
    this.rootView = rootView;
    this.noResults = noResults;
    this.noResultsQuery = noResultsQuery;
    this.noResultsText = noResultsText;
    this.previousResults = previousResults;
    this.recentContacts = recentContacts;
    this.recentSearches = recentSearches;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must not be null, since addView is called on it; attach
   * stays false in the inflate call so that this layout's root is returned.
   */
  @NonNull
  public static SearchingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.partial_searching_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every child is searched for from rootView, so for bind to succeed it does not matter which
   * group a text or list sits in.
   */
  @NonNull
  public static SearchingViewBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.no_results;
      LinearLayout noResults = ViewBindings.findChildViewById(rootView, id);
      if (noResults == null) {
        break missingId;
      }

      id = R.id.no_results_query;
      TextView noResultsQuery = ViewBindings.findChildViewById(rootView, id);
      if (noResultsQuery == null) {
        break missingId;
      }

      id = R.id.no_results_text;
      TextView noResultsText = ViewBindings.findChildViewById(rootView, id);
      if (noResultsText == null) {
        break missingId;
      }

      id = R.id.previous_results;
      LinearLayout previousResults = ViewBindings.findChildViewById(rootView, id);
      if (previousResults == null) {
        break missingId;
      }

      // Both lists are only found here; no adapter or layout manager is set in this class.
      id = R.id.recent_contacts;
      RecyclerView recentContacts = ViewBindings.findChildViewById(rootView, id);
      if (recentContacts == null) {
        break missingId;
      }

      id = R.id.recent_searches;
      RecyclerView recentSearches = ViewBindings.findChildViewById(rootView, id);
      if (recentSearches == null) {
        break missingId;
      }

      // The root cast happens last, after all six lookups succeed; a non-LinearLayout root throws
      // ClassCastException.
      return new SearchingViewBinding((LinearLayout) rootView, noResults, noResultsQuery,
          noResultsText, previousResults, recentContacts, recentSearches);
    }
    // Reached only on a break; for example, if recent_contacts is absent, the message names that
    // id even when recent_searches is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
