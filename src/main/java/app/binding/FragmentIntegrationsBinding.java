/*
 * Gives typed access to the views of an inflated layout that holds an app bar with a title, back
 * and search buttons, and a scrolling list inside a container. inflate creates the root and calls
 * bind, which also accepts an existing root. bind resolves the required views in a fixed order and
 * returns a binding only when every one was found; otherwise it throws with the name of the first
 * missing id. The root itself serves as the coordinator field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.welleno.android.calderstewart.R;

public final class FragmentIntegrationsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView appBarTitle;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final RelativeLayout listContainer;

  @NonNull
  public final ImageButton searchButton;

  private FragmentIntegrationsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView appBarTitle, @NonNull AppBarLayout appBar, @NonNull ImageButton backButton,
      @NonNull CoordinatorLayout coordinator, @NonNull RecyclerView itemList,
      @NonNull RelativeLayout listContainer, @NonNull ImageButton searchButton) {
    this.rootView = rootView;
    this.appBarTitle = appBarTitle;
    this.appBar = appBar;
    this.backButton = backButton;
    this.coordinator = coordinator;
    this.itemList = itemList;
    this.listContainer = listContainer;
    this.searchButton = searchButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIntegrationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout root and not the parent; the parent, if
    // given, still supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_integrations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIntegrationsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Leaving this block by a break keeps the failed id in id; if back_button is missing, for
    // example, item_list and the later ids are never looked up and the message names back_button.
    missingId: {
      id = R.ViewIds.app_bar_title;
      TextView appBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (appBarTitle == null) {
        break missingId;
      }

      id = R.ViewIds.appbar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.ViewIds.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // The root doubles as the coordinator, so no lookup happens; a root of another type throws
      // ClassCastException here.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.ViewIds.item_list;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = R.ViewIds.list_container;
      RelativeLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      // The id constant belongs to the com.google.android.material package, but the search matches
      // only its integer value against the views in this layout.
      id = com.google.android.material.R.id.search_button;
      ImageButton searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      // All six lookups succeeded, so every constructor argument is non-null.
      return new FragmentIntegrationsBinding((CoordinatorLayout) rootView, appBarTitle, appBar,
          backButton, coordinator, itemList, listContainer, searchButton);
    }
    // getResourceName converts the failing id into a readable name and throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
