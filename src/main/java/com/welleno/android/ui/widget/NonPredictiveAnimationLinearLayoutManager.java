/*
 * Linear layout manager that turns off predictive item animations, publishes the
 * RecyclerView.State of each finished layout on a relay, and smooth-scrolls with a
 * ScrollerWithCappedDuration. All three constructors mirror LinearLayoutManager's and each creates
 * its own relay.
 */
package com.welleno.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import com.jakewharton.rxrelay2.PublishRelay;

public class NonPredictiveAnimationLinearLayoutManager extends LinearLayoutManager {

    /**
     * Empty holder with no state; its public constructor ignores the marker and calls the private
     * one.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Receives each completed layout's state; a PublishRelay replays nothing, so only states after
     * subscription are seen.
     */
    private final PublishRelay<RecyclerView.State> stateSubject;

    public NonPredictiveAnimationLinearLayoutManager(Context context) {
        super(context);
        stateSubject = PublishRelay.create();
    }

    public NonPredictiveAnimationLinearLayoutManager(Context context, int orientation,
                                                     boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        stateSubject = PublishRelay.create();
    }

    public NonPredictiveAnimationLinearLayoutManager(Context context, AttributeSet attrs,
                                                     int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        stateSubject = PublishRelay.create();
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        // Super runs first so the state is published after the layout pass has finished.
        super.onLayoutCompleted(state);
        stateSubject.accept(state);
    }

    @Override public boolean supportsPredictiveItemAnimations() {
        // Returning false makes RecyclerView skip the pre-layout pass, so added and removed items
        // animate in place rather than sliding from predicted positions.
        return false;
    }

    /*
     * Scrolls faster than the default and caps the maximum duration of the animation
     */
    @Override public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // A null RecyclerView yields a null context for the scroller.
        Context context = recyclerView != null ? recyclerView.getContext() : null;
        RecyclerView.SmoothScroller smoothScroller = new ScrollerWithCappedDuration(
                context);
        smoothScroller.setTargetPosition(position);
        // startSmoothScroll stops any smooth scroll already running before starting this one.
        startSmoothScroll(smoothScroller);
    }

    public static final class Companion {
        private Companion() { }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
