/*
 * Slides the BottomBanner out and in as nested content scrolls by passing the vertical direction
 * to BottomBanner.animateBanner.
 */
package com.welleno.android.ui.base.bottombanner;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class BottomBannerBehaviour extends CoordinatorLayout.Behavior<BottomBanner> {
  @Override
  public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, BottomBanner child, View directTargetChild, View target, int axes, int type) {
    // Accepts every nested scroll, on any axis and input type, so onNestedScroll is always
    // delivered.
    return true;
  }

  // Scrolling down hides the banner, scrolling up brings it back
  @Override
  public void onNestedScroll(CoordinatorLayout coordinatorLayout, BottomBanner child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
    if (dyConsumed > 0 || dyUnconsumed > 0) {
      animateBanner(child, true);
    } else if (dyConsumed < 0 || dyUnconsumed < 0) {
      animateBanner(child, false);
    }
  }

  private void animateBanner(BottomBanner child, boolean hide) {
    child.animateBanner(hide);
  }

}
