/*
 * Smooth scroller that moves at a fixed speed per inch of screen and never lets a scroll take
 * longer than 1500 ms.
 */
package com.welleno.android.ui.widget;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

import kotlin.ranges.RangesKt;

public final class ScrollerWithCappedDuration extends LinearSmoothScroller {

    private static final int desiredScrollDuration = 1500;
    private static final float millisecondsPerInch = 50;

    ScrollerWithCappedDuration(Context context) {
        super(context);
    }

    @Override
    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // Example: 50 ms per inch at 420 dpi gives about 0.119 ms per pixel; null metrics divide
        // by 1.
        return millisecondsPerInch / (displayMetrics != null ? displayMetrics.densityDpi : 1);
    }

    @Override protected int calculateTimeForScrolling(int dx) {
        // A 20000-pixel scroll at 0.119 ms per pixel would take about 2381 ms and is capped at
        // 1500.
        return RangesKt.coerceAtMost(super.calculateTimeForScrolling(dx), desiredScrollDuration);
    }
}
