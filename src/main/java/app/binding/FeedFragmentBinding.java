/*
 * Binds fragment_feed, a CoordinatorLayout screen with a feed RecyclerView, an extended floating
 * button, a progress spinner, a SwipeRefreshLayout and a status TextView. inflate creates the
 * layout detached, adds it to parent only when asked, and always goes through bind. bind casts the
 * root first, then finds five children by id in a fixed order, throwing with the name of the first
 * one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.welleno.android.calderstewart.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FeedFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * container is the root itself, so it and getRoot() return the same object.
   */
  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final RecyclerView feedRecycler;

  @NonNull
  public final ExtendedFloatingActionButton newPostsButton;

  @NonNull
  public final ProgressBar spinner;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * statusText is found under the id test, so the field name and the id do not match.
   */
  @NonNull
  public final TextView statusText;

  private FeedFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout container, @NonNull RecyclerView feedRecycler,
      @NonNull ExtendedFloatingActionButton newPostsButton, @NonNull ProgressBar spinner,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView statusText) {
    this.rootView = rootView;
    this.container = container;
    this.feedRecycler = feedRecycler;
    this.newPostsButton = newPostsButton;
    this.spinner = spinner;
    this.swipeRefresh = swipeRefresh;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Here the cast comes first, so a root that is not a CoordinatorLayout throws
      // ClassCastException before any id is checked; no break can occur before id is first
      // assigned.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.feed_recycler;
      RecyclerView feedRecycler = ViewBindings.findChildViewById(rootView, id);
      if (feedRecycler == null) {
        break missingId;
      }

      // The field newPostsButton is found under the id new_posts.
      id = R.id.new_posts;
      ExtendedFloatingActionButton newPostsButton = ViewBindings.findChildViewById(rootView, id);
      if (newPostsButton == null) {
        break missingId;
      }

      id = R.id.spinner;
      ProgressBar spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.swipe_to_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.test;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // The root is passed twice, once cast as rootView and once as container.
      return new FeedFragmentBinding((CoordinatorLayout) rootView, container, feedRecycler,
          newPostsButton, spinner, swipeRefresh, statusText);
    }
    // id holds the last lookup attempted; if spinner is absent, id is spinner here and
    // swipe_to_refresh and test are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
