/*
 * Binds the feed tabs layout, whose root is a HorizontalScrollView holding a tab container, a
 * TabLayout and a FeedTabView. inflate creates the layout under the parent's layout params and
 * passes its root to bind, which resolves the children by id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.welleno.android.core.ui.tab.FeedTabView;

import support.R;

public final class FeedTabsBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final FeedTabView feedTabView;

  /** The feed tab view under the name the feed tab layout reads it by: its team filter button. */
  @NonNull
  public final FeedTabView teamFilter;

  @NonNull
  public final LinearLayout tabContainer;

  @NonNull
  public final TabLayout tabLayout;

  private FeedTabsBinding(@NonNull HorizontalScrollView rootView,
      @NonNull FeedTabView feedTabView, @NonNull LinearLayout tabContainer,
      @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.feedTabView = feedTabView;
    // teamFilter is the same FeedTabView object as feedTabView, not a second view.
    this.teamFilter = feedTabView;
    this.tabContainer = tabContainer;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView keeps the returned root as the
    // new scroll view. When attachToParent is true, the parent must not be null.
    View root = inflater.inflate(R.layout.feed_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedTabsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tab_container;
      LinearLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.feed_tab_view;
      FeedTabView feedTabView = ViewBindings.findChildViewById(rootView, id);
      if (feedTabView == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds. A missing child therefore reports its
      // id, while a root of the wrong type that still holds all three children fails with a
      // ClassCastException instead.
      return new FeedTabsBinding((HorizontalScrollView) rootView, feedTabView, tabContainer,
          tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
