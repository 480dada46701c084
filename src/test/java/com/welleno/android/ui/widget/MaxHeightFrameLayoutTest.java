/*
 * Shows that MaxHeightFrameLayout applies a maximum height lowered after it was laid out. A
 * 200-pixel child is placed in a wrap-content frame inside a real activity, and the frame's height
 * is checked before and after setMaxHeight, with the main looper idled to run each layout pass.
 */
package com.welleno.android.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.welleno.android.ui.base.EmptyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A laid-out frame given a lower maximum height takes it at the next layout. */
@RunWith(RobolectricTestRunner.class)
public class MaxHeightFrameLayoutTest {

    @Test
    public void aLowerMaxHeightIsAppliedAtTheNextLayout() {
        // A set-up activity gives the views a window, so layout passes actually run.
        Activity activity = Robolectric.buildActivity(EmptyActivity.class).setup().get();
        MaxHeightFrameLayout frame = new MaxHeightFrameLayout(activity, null);
        // A fixed 200-pixel child sets the frame's natural height.
        frame.addView(new View(activity), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200));
        FrameLayout root = new FrameLayout(activity);
        // Wrap content lets the frame take its child's height until a maximum applies.
        root.addView(frame, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        activity.setContentView(root);
        // Runs the pending layout pass; without it the height would still be 0.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(200, frame.getHeight());

        frame.setMaxHeight(100);
        // setMaxHeight takes effect only when this next layout runs.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(100, frame.getHeight());
    }
}
