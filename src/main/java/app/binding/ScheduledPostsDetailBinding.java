/*
 * Gives typed access to the scheduled posts detail screen, a CoordinatorLayout holding an app bar,
 * an included app bar layout and a RecyclerView. inflate builds
 * R.layout.fragment_scheduled_posts_detail and hands the root to bind. bind finds the included
 * layout root and wraps it in a nested AppBarBinding, then finds the AppBarLayout and the list. It
 * stops at the first missing view and reports it by name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.welleno.android.calderstewart.R;

import app.ui.binding.AppBarBinding;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ScheduledPostsDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The same object as rootView, filled by casting the root rather than by an id lookup.
   */
  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * A nested binding built from the view with id app_bar, the root of the included layout; its own
   * children are reached through this object.
   */
  @NonNull
  public final AppBarBinding appBarBinding;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private; bind calls it only after every lookup has returned a view, so no argument is null.
   */
  private ScheduledPostsDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout container, @NonNull AppBarLayout appbar,
      @NonNull AppBarBinding appBarBinding, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.container = container;
    this.appbar = appbar;
    this.appBarBinding = appBarBinding;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduledPostsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params during inflation; attaching happens through
    // addView below when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_scheduled_posts_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduledPostsDetailBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.app_bar;
      // app_bar and appbar are two distinct ids: this one is the included layout's root, found as
      // a plain View, and the next is the AppBarLayout.
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // Runs only after the null check above, so AppBarBinding.bind always receives a view that
      // exists.
      AppBarBinding appBarBinding = AppBarBinding.bind(appBar);

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      // The cast runs between lookups without setting id, so a wrong root type raises
      // ClassCastException instead of the missing-view message.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ScheduledPostsDetailBinding((CoordinatorLayout) rootView, container, appbar,
          appBarBinding, recyclerView);
    }
    // id still holds the lookup that came back null; for example, a missing list gives a message
    // ending in id/recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
