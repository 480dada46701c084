/*
 * Moves a child view of a CoordinatorLayout up so that it clears any Snackbar or BottomBanner
 * overlapping it. The layout calls layoutDependsOn to register those views as dependencies. When
 * one of them moves or is removed, the child's vertical translation is recomputed from the
 * dependencies that still overlap it.
 */
package com.welleno.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;
import com.welleno.android.ui.base.bottombanner.BottomBanner;

import java.util.List;

public abstract class AbstractMoveUpCoordinatorLayoutBehaviour<V extends View> extends CoordinatorLayout.Behavior<V> {
    public AbstractMoveUpCoordinatorLayoutBehaviour(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    private float computeTranslationY(CoordinatorLayout coordinatorLayout, V v) {
        return computeTranslationY(coordinatorLayout, v, null);
    }

    /**
     * Starts from 0 and keeps the most negative offset among overlapping banners, so the result is
     * never positive. For example, a 120 px snackbar at translation 0 gives -120, and an 80 px
     * banner slid down by 40 gives -40. The child moves by the larger of the two, -120.
     */
    private float computeTranslationY(CoordinatorLayout coordinatorLayout, V v, View excluded) {
        float f = 0.0f;
        List<View> dependencies = coordinatorLayout.getDependencies(v);
        int size = dependencies.size();
        for (int i = 0; i < size; i++) {
            View view = dependencies.get(i);
            // The view being removed can still appear in the dependency list, so it is skipped
            // here.
            if (view == excluded) {
                continue;
            }
            if ((view instanceof Snackbar.SnackbarLayout) || (view instanceof BottomBanner)) {
                if (coordinatorLayout.doViewsOverlap(v, view)) {
                    f = Math.min(f, view.getTranslationY() - ((float) view.getHeight()));
                }
            }
        }
        return f;
    }

    public boolean layoutDependsOn(CoordinatorLayout coordinatorLayout, V v, View view) {
        return (view instanceof Snackbar.SnackbarLayout) || (view instanceof BottomBanner);
    }

    public boolean onDependentViewChanged(CoordinatorLayout coordinatorLayout, V v, View view) {
        v.setTranslationY(computeTranslationY(coordinatorLayout, v));
        // Returning true tells the layout that the child's position changed.
        return true;
    }

    public void onDependentViewRemoved(CoordinatorLayout coordinatorLayout, V v, View view) {
        // Recomputes from the dependencies that remain, so a still-overlapping one keeps its offset.
        v.setTranslationY(computeTranslationY(coordinatorLayout, v, view));
    }
}
