/*
 * Turns on animated change transitions for a ConstraintLayout, with the duration taken from an
 * integer resource.
 */
package app.ui.support;

import android.animation.LayoutTransition;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class LayoutTransitionKt {
  public static final void enableLayoutTransition(ConstraintLayout layout) {
    // Reuses any transition the layout already has and keeps its other settings; a new one is
    // created only when none is set.
    LayoutTransition transition = layout.getLayoutTransition();
    if (transition == null) {
      transition = new LayoutTransition();
    }

    // 4 is LayoutTransition.CHANGING
    transition.enableTransitionType(4);
    transition.setDuration(layout.getContext().getResources().getInteger(DurationIds.durationMillis));
    layout.setLayoutTransition(transition);
  }
}
