/*
 * Component provider that builds a holder once at construction, naming ShareMessageActivity in the
 * given context's package. getComponent returns that same holder each time.
 */
package com.welleno.android.ui.base;

import android.content.ComponentName;
import android.content.Context;

import com.welleno.android.ui.share.ShareMessageActivity;

import app.component.ComponentHolder;
import app.component.ComponentProvider;

public final class ShareNavigator implements ComponentProvider {
    private final Context context;

    private final ComponentHolder shareTarget;

    public ShareNavigator(Context context) {
        this.context = context;
        shareTarget = new ComponentHolder(new ComponentName(context, ShareMessageActivity.class));
    }

    @Override
    public ComponentHolder getComponent() {
        return shareTarget;
    }
}
