/*
 * Base for the comment reply area view that performs field injection once, from its constructor.
 * injectIfNeeded lazily builds a ViewComponentManager for this view, takes its generated component
 * as a CommentReplyAreaEntryPoint and calls inject with this view. The cast to CommentReplyArea
 * requires the runtime instance to be that subclass.
 */
package com.welleno.android.ui.feed.eventdetail.reply;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welleno.android.ui.base.reply.BaseReplyArea;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class CommentReplyAreaBase extends BaseReplyArea implements GeneratedComponentManager<Object> {
    private ViewComponentManager componentManager;
    /**
     * Set before inject runs, so a second injectIfNeeded call, such as one from a subclass, does
     * nothing.
     */
    private boolean injected;

    CommentReplyAreaBase(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        injectIfNeeded();
    }

    @NonNull
    public final ViewComponentManager getComponentManager() {
        if (componentManager == null) {
            componentManager = createComponentManager();
        }
        return componentManager;
    }

    protected void injectIfNeeded() {
        if (!injected) {
            injected = true;
            ((CommentReplyAreaEntryPoint) generatedComponent()).inject((CommentReplyArea) UnsafeCasts.<CommentReplyAreaBase>unsafeCast(this));
        }
    }

    protected ViewComponentManager createComponentManager() {
        return new ViewComponentManager(this, false);
    }

    @Override
    public final java.lang.Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
}
