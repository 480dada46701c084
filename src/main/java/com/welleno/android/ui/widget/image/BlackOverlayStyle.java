/*
 * Gives ProgressDrawable black as its color and 45 as its maximum alpha, compared with
 * LightOverlayStyle's 255.
 */
package com.welleno.android.ui.widget.image;

import android.graphics.Color;

public final class BlackOverlayStyle extends ProgressDrawable {
    private final int maxAlpha = 45;
    private final int color = Color.rgb(0, 0, 0);


    @Override
    public int getMaxAlpha() {
        return this.maxAlpha;
    }

    @Override
    public int getColor() {
        return this.color;
    }
}
