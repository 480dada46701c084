/*
 * Binds fragment_feed_event_analytics, a CoordinatorLayout screen holding an included app bar, an
 * AppBarLayout, a RecyclerView and a SwipeRefreshLayout. inflate builds the layout detached, adds
 * it to parent only when asked, and then calls bind. bind searches ids in a fixed order and throws
 * on the first that is absent. The included app bar is wrapped by AppBarBinding.bind instead of
 * being stored as a raw view.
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

import com.google.android.material.appbar.AppBarLayout;
import com.welleno.android.calderstewart.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.AppBarBinding;

public final class FeedEventAnalyticsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * topAppBar comes from id app_bar and appBar from id appbar; the two ids differ only by an
   * underscore, and the fields differ in kind, one a nested binding and the other the AppBarLayout
   * itself.
   */
  @NonNull
  public final AppBarBinding topAppBar;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private FeedEventAnalyticsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarBinding topAppBar, @NonNull AppBarLayout appBar,
      @NonNull CoordinatorLayout container, @NonNull RecyclerView recycler,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.topAppBar = topAppBar;
    this.appBar = appBar;
    this.container = container;
    this.recycler = recycler;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedEventAnalyticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView, since attaching needs a real
    // parent.
    View root = inflater.inflate(R.layout.fragment_feed_event_analytics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedEventAnalyticsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.app_bar;
      View topAppBar = ViewBindings.findChildViewById(rootView, id);
      if (topAppBar == null) {
        break missingId;
      }
      // The included view is wrapped as soon as it is found, before appbar is searched.
      AppBarBinding binding_topAppBar = AppBarBinding.bind(topAppBar);

      id = R.id.appbar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // The root doubles as container; a root that is not a CoordinatorLayout throws
      // ClassCastException here, only after both app bar lookups succeed.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.recycler_view;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.swipe_to_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      return new FeedEventAnalyticsBinding((CoordinatorLayout) rootView, binding_topAppBar, appBar,
          container, recycler, swipeRefresh);
    }
    // id names the failing lookup; for example, a missing swipe_to_refresh is reported even though
    // app_bar, appbar and recycler_view were all found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
