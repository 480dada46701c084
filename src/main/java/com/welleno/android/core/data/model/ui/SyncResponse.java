package com.welleno.android.core.data.model.ui;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Success is the only subtype and is a shared singleton, so callers compare against INSTANCE.
 */
public abstract class SyncResponse {
    private SyncResponse() {
    }

    public SyncResponse(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    public static final class Success extends SyncResponse {
        public static final Success INSTANCE = new Success();

        private Success() {
            super(null);
        }
    }
}
