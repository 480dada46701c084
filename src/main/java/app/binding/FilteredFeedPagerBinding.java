/*
 * Wraps a CoordinatorLayout screen inflated from fragment_filtered_feed_pager: a collapsing app
 * bar with a large and a regular toolbar, a tab strip, a ViewPager2, a background view and a
 * bottom banner. `inflate` builds and optionally attaches the tree, then hands it to `bind`.
 * `bind` resolves eight required children one after another, tracking the current ID so the first
 * missing one can be named. A holder is only returned when all of them are present, so callers can
 * use any field without null checks.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.welleno.android.calderstewart.R;
import com.welleno.android.core.ui.tab.FeedTabLayout;
import com.welleno.android.ui.base.bottombanner.BottomBanner;

public final class FilteredFeedPagerBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  /**
   * This field is found under the app_bar_layout ID, not appbar, so the layout must use that ID.
   */
  public final AppBarLayout appBar;

  public final View backgroundColorView;

  public final BottomBanner bottomBanner;

  /**
   * This field is looked up by collapsing_app_bar_layout.
   */
  public final CollapsingToolbarLayout collapsingToolbar;

  public final ViewPager2 feedPager;

  /**
   * The root view cast to CoordinatorLayout, identical to what `getRoot()` returns.
   */
  public final CoordinatorLayout coordinator;

  public final FeedTabLayout feedTabLayout;

  public final LinearLayout largeToolbar;

  public final Toolbar toolbar;

  private FilteredFeedPagerBinding(final CoordinatorLayout rootView, final AppBarLayout appBar,
      final View backgroundColorView, final BottomBanner bottomBanner,
      final CollapsingToolbarLayout collapsingToolbar, final ViewPager2 feedPager,
      final CoordinatorLayout coordinator, final FeedTabLayout feedTabLayout,
      final LinearLayout largeToolbar, final Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.backgroundColorView = backgroundColorView;
    this.bottomBanner = bottomBanner;
    this.collapsingToolbar = collapsingToolbar;
    this.feedPager = feedPager;
    this.coordinator = coordinator;
    this.feedTabLayout = feedTabLayout;
    this.largeToolbar = largeToolbar;
    this.toolbar = toolbar;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Children are checked in the order app bar, background view, bottom banner, collapsing toolbar,
   * pager, tab layout, large toolbar, toolbar. The first null stops the search, so a layout
   * missing both the banner and the toolbar reports only the banner.
   */
  public static FilteredFeedPagerBinding bind(final View rootView) {
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, R.id.app_bar_layout);
      if (appBar == null) {
        break missingId;
      }
      id = R.id.background_color_view;
      View backgroundColorView = ViewBindings.findChildViewById(rootView, R.id.background_color_view);
      if (backgroundColorView == null) {
        break missingId;
      }
      id = R.id.bottom_banner;
      BottomBanner bottomBanner = ViewBindings.findChildViewById(rootView, R.id.bottom_banner);
      if (bottomBanner == null) {
        break missingId;
      }
      id = R.id.collapsing_app_bar_layout;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, R.id.collapsing_app_bar_layout);
      if (collapsingToolbar == null) {
        break missingId;
      }
      id = R.id.feed_pager;
      ViewPager2 feedPager = ViewBindings.findChildViewById(rootView, R.id.feed_pager);
      if (feedPager == null) {
        break missingId;
      }
      // The root is cast only after five lookups succeed. A wrong root type lacking any of those
      // five views reports the missing view instead of a ClassCastException.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;
      id = R.id.feed_tab_layout;
      FeedTabLayout feedTabLayout = ViewBindings.findChildViewById(rootView, R.id.feed_tab_layout);
      if (feedTabLayout == null) {
        break missingId;
      }
      id = R.id.large_toolbar;
      LinearLayout largeToolbar = ViewBindings.findChildViewById(rootView, R.id.large_toolbar);
      if (largeToolbar == null) {
        break missingId;
      }
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }
      // Every reference passed here has been checked non-null, which is the invariant callers of
      // this holder rely on.
      return new FilteredFeedPagerBinding((CoordinatorLayout) rootView, appBar, backgroundColorView, bottomBanner, collapsingToolbar, feedPager, coordinator, feedTabLayout, largeToolbar, toolbar);
    }
    // `id` still holds the ID whose lookup returned null; `getResourceName` converts it to a name
    // such as the tab layout's if only that view is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  public static FilteredFeedPagerBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // Inflated unattached so the returned root is the CoordinatorLayout, and `parent` is used only
    // for layout parameters.
    View root = inflater.inflate(R.layout.fragment_filtered_feed_pager, parent, false);
    // When true, `parent` must be non-null because `addView` is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
