package com.welleno.android.ui.status;

import com.welleno.android.calderstewart.R;

/** Strings of a feed post's audience. */
public final class EventDelegate {
    private EventDelegate() {
    }

    public static final int descriptionRes = R.string.feed_audience_added_by;
}
