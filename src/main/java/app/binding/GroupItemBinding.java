/*
 * Binds a CoordinatorLayout screen holding an included app bar, an extended floating action
 * button, a list container, a RecyclerView and a swipe-to-refresh layout. inflate builds the tree
 * and passes it to bind. bind finds each child in order and, for the app bar, delegates to
 * AppBarTitleBinding.bind so the included layout gets its own typed binding. Any missing view ends
 * binding with an exception naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.welleno.android.calderstewart.R;

public final class GroupItemBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Binding for the included app bar rather than a view; its root and children come from
   * AppBarTitleBinding.
   */
  @NonNull
  public final AppBarTitleBinding appBar;

  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final ExtendedFloatingActionButton extendedFab;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final RelativeLayout listContainer;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  private GroupItemBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarTitleBinding appBar,
      @NonNull CoordinatorLayout container, @NonNull ExtendedFloatingActionButton extendedFab,
      @NonNull RecyclerView itemList, @NonNull RelativeLayout listContainer,
      @NonNull SwipeRefreshLayout swipeToRefresh) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.container = container;
    this.extendedFab = extendedFab;
    this.itemList = itemList;
    this.listContainer = listContainer;
    this.swipeToRefresh = swipeToRefresh;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_group_item, parent, false);
    // attachToParent true requires a non-null parent, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error below can name it.
    int id;
    // id tracks the current lookup, so a break reports the right view. An exception thrown by the
    // nested bind call is not caught in this block.
    missingId: {
      id = R.id.app_bar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // The nested bind runs only after app_bar is found, and it receives the included view as its
      // own root.
      AppBarTitleBinding binding_appBar = AppBarTitleBinding.bind(appBar);

      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.extended_fab;
      ExtendedFloatingActionButton extendedFab = ViewBindings.findChildViewById(rootView, id);
      if (extendedFab == null) {
        break missingId;
      }

      id = R.id.item_list;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = R.id.list_container;
      RelativeLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.swipe_to_refresh;
      SwipeRefreshLayout swipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      return new GroupItemBinding((CoordinatorLayout) rootView, binding_appBar, container,
          extendedFab, itemList, listContainer, swipeToRefresh);
    }
    // Example: if swipe_to_refresh is missing, the four earlier checks pass and the message names
    // swipe_to_refresh.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
