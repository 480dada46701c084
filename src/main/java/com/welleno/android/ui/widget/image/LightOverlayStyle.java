/*
 * Gives ProgressDrawable a light grey of (235, 235, 235) with a maximum alpha of 255, the fully
 * opaque counterpart of BlackOverlayStyle's black at 45.
 */
package com.welleno.android.ui.widget.image;

import android.graphics.Color;

public final class LightOverlayStyle extends ProgressDrawable {
    private final int maxAlpha = 255;
    private final int color = Color.rgb(235, 235, 235);


    @Override
    public int getMaxAlpha() {
        return this.maxAlpha;
    }

    @Override
    public int getColor() {
        return this.color;
    }
}
