/*
 * Caps a frame's measured height at maxHeight, which is read in pixels from the first styleable
 * attribute, falls back to a default dimension resource, and can be changed at runtime through
 * setMaxHeight.
 */
package com.welleno.android.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import app.di2.StyleableAttrs;

import com.welleno.android.calderstewart.R;

public final class MaxHeightFrameLayout extends FrameLayout {

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is dropped and replaced by AT_MOST maxHeight, so the frame can
        // be shorter than the cap but never taller, whatever the parent allows.
        int measureSpec = View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, measureSpec);
    }

    private int maxHeight;

    public MaxHeightFrameLayout(Context context, AttributeSet attributes) {
        super(context, attributes);
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attributes, StyleableAttrs.max_height_framelayout, 0, 0);
        try {
            maxHeight = a.getDimensionPixelSize(0, context.getResources().getDimensionPixelOffset(R.dimen.default_framelayout_height));
        } finally {
            a.recycle();
        }
    }

    public final void setMaxHeight(int height) {
        maxHeight = height;
        // onMeasure applies the new height in the layout pass this asks for.
        requestLayout();
    }
}
