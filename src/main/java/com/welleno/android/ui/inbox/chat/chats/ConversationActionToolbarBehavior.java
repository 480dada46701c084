/*
 * Makes a FrameLayout inside a CoordinatorLayout react to any AppBarLayout sibling by cancelling
 * its vertical translation and holding a fixed elevation, so it does not move with the bar.
 */
package com.welleno.android.ui.inbox.chat.chats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

import app.tint.ViewExtensionsKt;

public final class ConversationActionToolbarBehavior extends CoordinatorLayout.Behavior<FrameLayout> {
    public ConversationActionToolbarBehavior() {
    }

    public ConversationActionToolbarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, FrameLayout child, View dependency) {
        // Any AppBarLayout counts, so onDependentViewChanged runs each time that bar's layout or
        // offset changes.
        return dependency instanceof AppBarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, FrameLayout child, View dependency) {
        // Translation is reset on every callback so the child stays where it was laid out;
        // returning true tells CoordinatorLayout that the child was changed.
        child.setTranslationY(0.0f);
        ViewCompat.setElevation(child, ViewExtensionsKt.dpToPxFloat(5.0f));
        return true;
    }
}
