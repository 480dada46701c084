package com.welleno.android.core.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The kit's image view with a shaped outline (rounded or circular icons in rows and cards): Material's
 * shapeable image view under the kit's name, which the layouts and bindings use.
 */
public class ShapeableImageView extends com.google.android.material.imageview.ShapeableImageView {

    public ShapeableImageView(Context context) {
        super(context);
    }

    public ShapeableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShapeableImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
