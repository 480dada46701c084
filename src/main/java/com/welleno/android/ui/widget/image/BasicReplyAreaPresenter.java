/*
 * onTouchEvent passes every event to a pinch detector and a gesture detector. The pinch path
 * rescales at once, while a double tap only sets a pending flag through the static helpers.
 * onTouchEvent then clears that flag and turns it into a zoom toggle at the event's point. The
 * helpers also let code in this package set the pressed state and read the single-tap listener.
 */
package com.welleno.android.ui.widget.image;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.welleno.android.ui.widget.image.coil.CoilImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * An image view that zooms: pinching scales it between 1x and 3x, a double tap toggles between 1x
 * and 2x at the tapped point, and a single tap is reported once a double tap is ruled out.
 */
public class BasicReplyAreaPresenter extends CoilImageView {
    private static final float MAX_SCALE = 3f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    private Function0<Unit> onSingleTap;
    private boolean doubleTapPending;
    private float scale = 1f;

    public BasicReplyAreaPresenter(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new AvatarGestureListener(this));
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Pinching multiplies the current factor: at 2.5 a step of 1.4 asks for 3.5, which
                // applyScale clamps to 3.
                applyScale(scale * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    public void setSingleTapConfirmedListener(Function0<Unit> listener) {
        this.onSingleTap = listener;
    }

    public void resetScale() {
        applyScale(1f, getWidth() / 2f, getHeight() / 2f);
    }

    private void applyScale(float value, float pivotX, float pivotY) {
        // Every path goes through here, so scale stays within 1 to 3; the pivot is set before the
        // scale so zooming centres on the given point.
        scale = Math.max(1f, Math.min(MAX_SCALE, value));
        setPivotX(pivotX);
        setPivotY(pivotY);
        setScaleX(scale);
        setScaleY(scale);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        if (doubleTapPending) {
            doubleTapPending = false;
            // Past 1x, for example 1.5 after a pinch, this returns to 1x; at 1x it zooms to 2x.
            applyScale(scale > 1f ? 1f : DOUBLE_TAP_SCALE, event.getX(), event.getY());
        }
        return true;
    }

    static void setPressedState(BasicReplyAreaPresenter view, boolean pressed) {
        view.setPressed(pressed);
    }

    static Function0<Unit> getOnSingleTap(BasicReplyAreaPresenter view) {
        return view.onSingleTap;
    }

    static void setDoubleTapPending(BasicReplyAreaPresenter view, boolean pending) {
        view.doubleTapPending = pending;
    }
}
