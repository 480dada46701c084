/*
 * Stores a FeedPostingRestriction as its value string and restores it through the type's
 * Companion.fromString.
 */
package com.welleno.android.core.data.local.convertor;

import com.welleno.android.core.data.model.ui.groups.FeedPostingRestriction;

/**
 * To store/retrieve the Feed Posting Restriction
 */
public final class FeedPostingRestrictionConverter {

    public final FeedPostingRestriction fromString(String value) {
        return FeedPostingRestriction.Companion.fromString(value);
    }

    public final String toString(FeedPostingRestriction feedPostingRestriction) {
        // A null restriction throws NullPointerException here, because the value is read directly.
        return feedPostingRestriction.getValue();
    }
}
