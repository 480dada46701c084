/*
 * Staggered grid layout manager that opts out of predictive item animations, so adapter changes
 * animate from a single layout pass without pre-layout positions.
 */
package com.welleno.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public final class NonPredictiveAnimationStaggeredGridLayoutManager
        extends StaggeredGridLayoutManager {

    public NonPredictiveAnimationStaggeredGridLayoutManager(Context context,
                                                            AttributeSet attrs,
                                                            int defStyleAttr,
                                                            int defStyleRes) {
        // The four-argument form is the constructor RecyclerView uses when a layout manager is
        // named in XML attributes.
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override public boolean supportsPredictiveItemAnimations() {
        return false;
    }

}
