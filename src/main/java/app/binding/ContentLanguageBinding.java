/*
 * Wraps the content-language fragment layout, whose root is a CoordinatorLayout. inflate builds
 * the layout, and bind finds the banner, list, search app bar and swipe-refresh views beneath it
 * and keeps them as final fields. bind returns only when all four lookups succeed; otherwise it
 * throws with the name of the first missing id. coordinatorLayout is the root itself rather than a
 * found child.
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
import com.welleno.android.ui.base.bottombanner.BottomBanner;
import com.welleno.android.ui.search.SearchAppBarLayout;

public final class ContentLanguageBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final BottomBanner bottomBanner;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SearchAppBarLayout searchAppBar;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private ContentLanguageBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BottomBanner bottomBanner, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull RecyclerView recyclerView, @NonNull SearchAppBarLayout searchAppBar,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.bottomBanner = bottomBanner;
    this.coordinatorLayout = coordinatorLayout;
    this.recyclerView = recyclerView;
    this.searchAppBar = searchAppBar;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params for the root can be generated. attachToRoot stays
    // false so the call returns the layout root, which is added to parent afterwards only on
    // request. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_content_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentLanguageBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id set for the error below.
    int id;
    // Lookups run in this order and id is updated before each one, so a break leaves id naming the
    // first missing view.
    missingId: {
      id = R.id.bottom_banner;
      BottomBanner bottomBanner = ViewBindings.findChildViewById(rootView, id);
      if (bottomBanner == null) {
        break missingId;
      }

      // Aliases the root. A root that is not a CoordinatorLayout fails here with
      // ClassCastException, but only after bottom_banner was found.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_app_bar;
      SearchAppBarLayout searchAppBar = ViewBindings.findChildViewById(rootView, id);
      if (searchAppBar == null) {
        break missingId;
      }

      id = R.id.swipe_to_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      return new ContentLanguageBinding((CoordinatorLayout) rootView, bottomBanner,
          coordinatorLayout, recyclerView, searchAppBar, swipeRefresh);
    }
    // Converts the numeric id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
