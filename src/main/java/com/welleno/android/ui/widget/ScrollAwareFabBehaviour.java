/*
 * CoordinatorLayout behaviour that hides a floating action button while content scrolls toward its
 * end and shows it again when scrolling back, after the base behaviour has handled each nested
 * scroll event.
 */
package com.welleno.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class ScrollAwareFabBehaviour extends AbstractMoveUpCoordinatorLayoutBehaviour<FloatingActionButton> {

    public ScrollAwareFabBehaviour(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout,
                                       final FloatingActionButton child,
                                       View directTargetChild,
                                       View target,
                                       int nestedScrollAxes,
                                       int type) {

        // Accepting every nested scroll, on any axis, ensures onNestedScroll is called for all
        // scrolls of descendants.
        return true;
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout,
                               final FloatingActionButton child,
                               View target,
                               int dxConsumed,
                               final int dyConsumed,
                               int dxUnconsumed,
                               int dyUnconsumed,
                               int type) {

        super.onNestedScroll(coordinatorLayout,
                child,
                target,
                dxConsumed,
                dyConsumed,
                dxUnconsumed,
                dyUnconsumed,
                type);

        // Positive dyConsumed means the content moved toward its end; example: dy 12 with a
        // visible button hides it, dy -8 with a hidden one shows it, and dy 0 changes nothing.
        if (dyConsumed > 0 && child.getVisibility() == View.VISIBLE) {
            child.hide(new FloatingActionButton.OnVisibilityChangedListener() {
                @Override
                public void onHidden(FloatingActionButton fab) {
                    super.onHidden(fab);
                    // FloatingActionButton.hide ends in GONE, and CoordinatorLayout does not send
                    // nested scroll callbacks to GONE children; INVISIBLE keeps them coming so the
                    // button can reappear.
                    child.setVisibility(View.INVISIBLE);
                }
            });
        } else if (dyConsumed < 0 && child.getVisibility() != View.VISIBLE) {
            // Show animates the button back in and makes it visible again.
            child.show();
        }
    }
}
