/*
 * Binds a pager screen's layout to typed fields for its collapsing app bar, toolbar, logo, tab
 * strip, view pager, floating action button and bottom banner. inflate creates the layout and
 * passes its root to bind. bind looks up eight child ids in a fixed order and builds the binding
 * only when all of them are found. Otherwise it throws a NullPointerException naming the first id
 * that is missing. The container field is the CoordinatorLayout root itself, so it needs no
 * lookup.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welleno.android.calderstewart.R;
import com.welleno.android.core.ui.tab.TabLayout;
import com.welleno.android.ui.base.bottombanner.BottomBanner;
import com.welleno.android.ui.widget.image.BlinkImageViewImpl;

public final class ViewPagerFragmentBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final AppBarLayout appBarLayout;

  public final BottomBanner bottomBanner;

  /**
   * Bound from the id collapsing, so the field name and the layout id differ; renaming either side
   * means updating the lookup in bind.
   */
  public final CollapsingToolbarLayout collapsingToolbar;

  public final CoordinatorLayout container;

  public final FloatingActionButton fab;

  public final BlinkImageViewImpl logo;

  /**
   * Bound from tab_view_pager, not from an id that matches the field name viewPager.
   */
  public final TabLayout tabLayout;

  public final ViewPager viewPager;

  public final Toolbar toolbar;

  private ViewPagerFragmentBinding(CoordinatorLayout rootView, AppBarLayout appBarLayout,
      BottomBanner bottomBanner, CollapsingToolbarLayout collapsingToolbar,
      CoordinatorLayout container, FloatingActionButton fab, BlinkImageViewImpl logo,
      TabLayout tabLayout, ViewPager viewPager, Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bottomBanner = bottomBanner;
    this.collapsingToolbar = collapsingToolbar;
    this.container = container;
    this.fab = fab;
    this.logo = logo;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.toolbar = toolbar;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it; the
   * layout is always inflated unattached so bind receives its own root.
   */
  public static ViewPagerFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_view_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs a CoordinatorLayout root containing appbar, bottom_banner, collapsing, fab, logo,
   * tab_layout, tab_view_pager and toolbar; a root of another type throws a ClassCastException at
   * the cast.
   */
  public static ViewPagerFragmentBinding bind(View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Any break skips the constructor call and falls through to the error path after the block,
    // with id holding the id that failed.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bottom_banner;
      BottomBanner bottomBanner = ViewBindings.findChildViewById(rootView, id);
      if (bottomBanner == null) {
        break missingId;
      }

      id = R.id.collapsing;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      // No lookup here, so id keeps R.id.collapsing; the same root is cast again for rootView when
      // the binding is constructed.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.logo;
      BlinkImageViewImpl logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tab_view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the root is passed twice, as rootView and as
      // container.
      return new ViewPagerFragmentBinding((CoordinatorLayout) rootView, appBarLayout, bottomBanner,
          collapsingToolbar, container, fab, logo, tabLayout, viewPager, toolbar);
    }
    // Worked case: if tab_layout is absent, the lookups for appbar, bottom_banner, collapsing, fab
    // and logo succeed, id holds R.id.tab_layout, and the message ends with that id's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
