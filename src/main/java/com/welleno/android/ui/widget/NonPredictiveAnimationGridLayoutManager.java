/*
 * A grid layout manager that reports no support for predictive item animations, so RecyclerView
 * skips the pre-layout pass those need and runs simple item animations; both constructors pass
 * straight to the superclass.
 */
package com.welleno.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

public final class NonPredictiveAnimationGridLayoutManager extends GridLayoutManager {

    public NonPredictiveAnimationGridLayoutManager(
        Context context,
        int spanCount
    ) {
        super(context, spanCount);
    }

    public NonPredictiveAnimationGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
