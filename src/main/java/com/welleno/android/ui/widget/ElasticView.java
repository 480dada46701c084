/*
 * Holds two padding sets for a frame and switches between them on demand. One is the padding
 * present at construction. The other is a resolved set in which each side given as a dimension
 * attribute overrides the initial value. applyInitialPadding and applyResolvedPadding each pass
 * one set to setPadding, in start, top, end, bottom order.
 */
package com.welleno.android.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.di2.StyleableAttrs;

public final class ElasticView extends FrameLayout {

    /**
     * Field initializers run after the superclass constructor, which has already applied any XML
     * padding, so this captures that padding.
     */
    private final int[] initialPadding = {
        getPaddingStart(),
        getPaddingTop(),
        getPaddingEnd(),
        getPaddingBottom()
    };

    private int[] resolvedPadding = {0, 0, 0, 0};

    private final int[] zeroPadding = {0, 0, 0, 0};

    private int[] paddingResIds = {0, 0, 0, 0};

    public ElasticView(Context context, AttributeSet attributes) {
        super(context, attributes);
        TypedArray ta = context.obtainStyledAttributes(attributes, StyleableAttrs.ElasticView);
        int paddingStart = ta.getResourceId(6, -1);
        int paddingTop = ta.getResourceId(7, -1);
        int paddingEnd = ta.getResourceId(5, -1);
        int paddingBottom = ta.getResourceId(4, -1);

        paddingResIds[0] = ta.getResourceId(2, -1);
        paddingResIds[1] = ta.getResourceId(3, -1);
        paddingResIds[2] = ta.getResourceId(1, -1);
        paddingResIds[3] = ta.getResourceId(0, -1);
        ta.recycle();

        // Example: with only the top attribute set, to a dimension of 16px, resolvedPadding holds
        // the initial start, 16, the initial end and the initial bottom.
        resolvePaddings(resolvedPadding, initialPadding, paddingStart, paddingTop,
                paddingEnd, paddingBottom);
    }

    private void resolveSide(int paddingRes, int[] paddingOut, int side, int[] paddingDefault) {
        if (paddingRes != -1) {
            // getDimensionPixelOffset truncates the dimension to whole pixels.
            paddingOut[side] = getResources().getDimensionPixelOffset(paddingRes);
        } else {
            paddingOut[side] = paddingDefault[side];
        }
    }

    private void resolvePaddings(
        int[] paddingOut,
        int[] paddingDefault,
        int paddingStart,
        int paddingTop,
        int paddingEnd,
        int paddingBottom
    ) {
        resolveSide(paddingStart, paddingOut, 0, paddingDefault);
        resolveSide(paddingTop, paddingOut, 1, paddingDefault);
        resolveSide(paddingEnd, paddingOut, 2, paddingDefault);
        resolveSide(paddingBottom, paddingOut, 3, paddingDefault);
    }

    public final void applyInitialPadding() {
        setPadding(initialPadding[0], initialPadding[1], initialPadding[2], initialPadding[3]);
    }

    public final void applyResolvedPadding() {
        setPadding(resolvedPadding[0], resolvedPadding[1], resolvedPadding[2], resolvedPadding[3]);
    }

}
