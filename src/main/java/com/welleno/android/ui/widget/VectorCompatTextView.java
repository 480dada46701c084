/*
 * Text view that reads four compound drawables and one tint color from its own styleable
 * attributes and applies them with intrinsic bounds. From Lollipop on, TypedArray resolves
 * drawables directly; earlier versions load them by resource id through AppCompatResources.
 * Attribute indices as read here are 0 bottom, 1 start, 2 end, 3 tint and 4 top.
 */
package com.welleno.android.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.google.android.material.textview.MaterialTextView;

import androidx.appcompat.content.res.AppCompatResources;
import app.di2.StyleableAttrs;
import app.util.AndroidVersionKt;

public final class VectorCompatTextView extends MaterialTextView {

    public VectorCompatTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadCompoundDrawables(context, attrs);
    }

    private void loadCompoundDrawables(Context context, AttributeSet attrs) {
        // Null attrs, as when built from code, leave the compound drawables from the superclass
        // untouched.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs,
                    StyleableAttrs.VectorCompatTextView);

            Drawable start = null;
            Drawable top = null;
            Drawable end = null;
            Drawable bottom = null;

            // Any index with no value yields null, leaving that side empty.
            if (AndroidVersionKt.isAtLeastLollipop()) {
                start = a.getDrawable(1);
                top = a.getDrawable(4);
                end = a.getDrawable(2);
                bottom = a.getDrawable(0);
            } else {
                // Older versions resolve each drawable by resource id through AppCompatResources. -1
                // marks an absent attribute and leaves that side null.
                int startId = a.getResourceId(1, -1);
                int topId = a.getResourceId(4, -1);
                int endId = a.getResourceId(2, -1);
                int bottomId = a.getResourceId(0, -1);

                if (startId != -1) {
                    start = AppCompatResources.getDrawable(context, startId);
                }

                if (topId != -1) {
                    top = AppCompatResources.getDrawable(context, topId);
                }

                if (endId != -1) {
                    end = AppCompatResources.getDrawable(context, endId);
                }

                if (bottomId != -1) {
                    bottom = AppCompatResources.getDrawable(context, bottomId);
                }
            }

            // An absent attribute means no tint. SRC_ATOP recolors the drawable's pixels and keeps its transparent
            // areas.
            final int color = a.getColor(3, -1);
            // The -1 default is never applied, because the filter runs only when index 3 holds a
            // value.
            if (a.hasValue(3)) {
                // All present sides get the same filter, so every drawable shows the one tint
                // color.
                if (start != null) start.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                if (top != null) top.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                if (bottom != null) bottom.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                if (end != null) end.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            }

            // When attrs is present this call replaces all four compound drawables, including ones
            // the superclass set from standard attributes, with the values read here or null.
            setCompoundDrawablesWithIntrinsicBounds(start, top, end, bottom);
            // Recycled only after every read, since the TypedArray cannot be used afterward.
            a.recycle();
        }
    }
}
