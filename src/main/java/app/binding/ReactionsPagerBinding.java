/*
 * Wraps a CoordinatorLayout screen inflated from fragment_reactions_pager, made of an app bar with
 * a toolbar, a TabLayout and a classic ViewPager, with the root exposed again as `coordinator`.
 * `inflate` builds the tree, optionally attaches it, and hands it to `bind`. `bind` resolves each
 * required child in turn and throws on the first one missing. A caller that gets a holder back can
 * use every field directly.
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
import com.google.android.material.tabs.TabLayout;
import com.welleno.android.calderstewart.R;

public final class ReactionsPagerBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final AppBarLayout appBar;

  /**
   * Same object as the root, cast to CoordinatorLayout.
   */
  public final CoordinatorLayout coordinator;

  public final TabLayout reactionsTabs;

  /**
   * A `androidx.viewpager` ViewPager, not ViewPager2, so adapters written for ViewPager2 do not
   * fit it.
   */
  public final ViewPager tabViewPager;

  public final Toolbar toolbar;

  private ReactionsPagerBinding(final CoordinatorLayout rootView, final AppBarLayout appBar,
      final CoordinatorLayout coordinator, final TabLayout reactionsTabs,
      final ViewPager tabViewPager, final Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.coordinator = coordinator;
    this.reactionsTabs = reactionsTabs;
    this.tabViewPager = tabViewPager;
    this.toolbar = toolbar;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * The order is app bar, tabs, pager, toolbar. `id` is overwritten before each lookup so the
   * failure message names the first child that is absent.
   */
  public static ReactionsPagerBinding bind(final View rootView) {
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, R.id.appbar);
      if (appBar == null) {
        break missingId;
      }
      // The cast runs after the app bar lookup, so a missing app bar is reported even if the root
      // is not a CoordinatorLayout.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;
      id = R.id.reactions_tabs;
      TabLayout reactionsTabs = ViewBindings.findChildViewById(rootView, R.id.reactions_tabs);
      if (reactionsTabs == null) {
        break missingId;
      }
      id = R.id.tab_view_pager;
      ViewPager tabViewPager = ViewBindings.findChildViewById(rootView, R.id.tab_view_pager);
      if (tabViewPager == null) {
        break missingId;
      }
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }
      // Reached only when all four lookups returned non-null views.
      return new ReactionsPagerBinding((CoordinatorLayout) rootView, appBar, coordinator, reactionsTabs, tabViewPager, toolbar);
    }
    // For example, if the tabs are found but tab_view_pager is not, `id` still holds
    // tab_view_pager and the message names it.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  public static ReactionsPagerBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // `parent` only supplies layout parameters; attaching is done below so `root` stays the
    // screen's CoordinatorLayout.
    View root = inflater.inflate(R.layout.fragment_reactions_pager, parent, false);
    // Requires a non-null `parent` when true, because `addView` is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
