/*
 * Binds the groups fragment layout: a CoordinatorLayout root holding a RecyclerView and a
 * SwipeRefreshLayout. inflate builds the layout and passes its root to bind. bind looks up the two
 * children and throws a NullPointerException naming the first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welleno.android.calderstewart.R;

public final class GroupsBinding implements ViewBinding {
  public final @NonNull CoordinatorLayout coordinator;

  public final @NonNull RecyclerView groupList;

  public final @NonNull SwipeRefreshLayout swipeToRefresh;

  private final @NonNull CoordinatorLayout rootView;

  private GroupsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinator, @NonNull RecyclerView groupList,
      @NonNull SwipeRefreshLayout swipeToRefresh) {
    this.rootView = rootView;
    this.coordinator = coordinator;
    this.groupList = groupList;
    this.swipeToRefresh = swipeToRefresh;
  }

  @Override
  public @NonNull CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * The parent is given to the inflater only for layout params. Attaching happens through addView
   * when attachToParent is true, which requires a non-null parent.
   */
  public static @NonNull GroupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_groups, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static @NonNull GroupsBinding bind(@NonNull View rootView) {
    // The first missing required view leaves the block with its id set.
    int id;
    missingId: {
      // The cast comes first, so a root of another type fails with ClassCastException before
      // either child is searched. coordinator and getRoot() are the same view.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.group_list;
      RecyclerView groupList = ViewBindings.findChildViewById(rootView, id);
      if (groupList == null) {
        break missingId;
      }

      // This lookup is reached only when group_list was found, so a message naming
      // swipe_to_refresh means the list exists.
      id = R.id.swipe_to_refresh;
      SwipeRefreshLayout swipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      return new GroupsBinding((CoordinatorLayout) rootView, coordinator, groupList,
          swipeToRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
