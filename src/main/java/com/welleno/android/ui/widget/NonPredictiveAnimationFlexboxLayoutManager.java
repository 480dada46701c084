/*
 * A flexbox layout manager that reports no support for predictive item animations, so RecyclerView
 * skips the pre-layout pass those need and runs simple item animations; both constructors pass
 * straight to the superclass.
 */
package com.welleno.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.flexbox.FlexboxLayoutManager;

public class NonPredictiveAnimationFlexboxLayoutManager extends FlexboxLayoutManager {
    public NonPredictiveAnimationFlexboxLayoutManager(Context context, int flexDirection, int wrapMode) {
        super(context, flexDirection, wrapMode);
    }

    public NonPredictiveAnimationFlexboxLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
