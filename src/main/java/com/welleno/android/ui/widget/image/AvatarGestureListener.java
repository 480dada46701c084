/*
 * Turns gesture-detector callbacks into pressed-state, pending-double-tap and single-tap effects
 * on the wrapped BasicReplyAreaPresenter, using that presenter's static helpers. The detector sets
 * the order of calls: onDown, then onSingleTapUp, then either onSingleTapConfirmed or
 * onDoubleTapEvent.
 */
package com.welleno.android.ui.widget.image;

import android.view.GestureDetector;
import android.view.MotionEvent;

import kotlin.jvm.functions.Function0;

public final class AvatarGestureListener extends GestureDetector.SimpleOnGestureListener {
    final BasicReplyAreaPresenter view;

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // The view shows as pressed as soon as the finger lifts; the press is cleared again once
        // the detector settles on a single or a double tap.
        BasicReplyAreaPresenter.setPressedState(this.view, true);
        return false;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        BasicReplyAreaPresenter.setPressedState(this.view, false);
        Function0 onSingleTap = BasicReplyAreaPresenter.getOnSingleTap(this.view);
        // The single-tap callback can be unset, so it is invoked only when present.
        if (onSingleTap != null) {
            onSingleTap.invoke();
        }

        return false;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        // onDoubleTapEvent fires for the down, the moves and the up of the second tap; only the up
        // marks the double tap as pending, while every event clears the pressed state.
        if (e.getAction() == MotionEvent.ACTION_UP) {
            BasicReplyAreaPresenter.setDoubleTapPending(this.view, true);
        }

        BasicReplyAreaPresenter.setPressedState(this.view, false);
        return false;
    }

    AvatarGestureListener(BasicReplyAreaPresenter view) {
        this.view = view;
    }
}
