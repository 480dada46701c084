/*
 * Wraps a CoordinatorLayout screen inflated from fragment_boost_post and keeps typed references to
 * its app bar, toolbar and the recycler that lists its content, with the root exposed as
 * `coordinator`. `inflate` builds the view tree and optionally adds it to a parent before
 * delegating to `bind`. `bind` resolves each required child in a fixed order and throws on the
 * first one it cannot find. A returned holder therefore always has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.welleno.android.calderstewart.R;

public final class BoostPostBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final AppBarLayout appBar;

  public final RecyclerView boostPostRecycler;

  /**
   * This is the root view cast to CoordinatorLayout, the same object `getRoot()` returns.
   */
  public final CoordinatorLayout coordinator;

  public final Toolbar toolbar;

  private BoostPostBinding(final CoordinatorLayout rootView, final AppBarLayout appBar,
      final RecyclerView boostPostRecycler, final CoordinatorLayout coordinator,
      final Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.boostPostRecycler = boostPostRecycler;
    this.coordinator = coordinator;
    this.toolbar = toolbar;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * `id` tracks the lookup in progress so the exception after the labelled block can name it. The
   * order is app bar, recycler, then toolbar.
   */
  public static BoostPostBinding bind(final View rootView) {
    int id;
    missingId: {
      id = R.id.appbar;
      // ViewBindings.findChildViewById searches the root's descendants, not the root itself, and
      // returns null when nothing matches; that null is what triggers the `break`.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, R.id.appbar);
      if (appBar == null) {
        break missingId;
      }
      id = R.id.boost_post_recycler;
      RecyclerView boostPostRecycler = ViewBindings.findChildViewById(rootView, R.id.boost_post_recycler);
      if (boostPostRecycler == null) {
        break missingId;
      }
      // The cast sits between lookups, so a missing app bar or recycler is reported before the
      // root's type is checked.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }
      return new BoostPostBinding((CoordinatorLayout) rootView, appBar, boostPostRecycler, coordinator, toolbar);
    }
    // Reached only by `break`; the message carries the resource name of the view that was missing,
    // for example the toolbar's if only that lookup returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  public static BoostPostBinding inflate(final LayoutInflater inflater, final ViewGroup parent,
      final boolean attachToParent) {
    // Inflating with attach false and calling `addView` afterwards makes `root` always the
    // screen's own CoordinatorLayout, which is what `bind` casts.
    View root = inflater.inflate(R.layout.fragment_boost_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
