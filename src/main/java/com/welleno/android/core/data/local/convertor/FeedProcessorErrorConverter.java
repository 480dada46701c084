/*
 * Maps a FeedProcessorError to a string with getValue and back with the type's static valueOf. A
 * null argument to convertTo throws NullPointerException.
 */
package com.welleno.android.core.data.local.convertor;

import feedprocessor.FeedProcessorError;

public final class FeedProcessorErrorConverter {

    public final String convertTo(FeedProcessorError feedProcessorError) {
        return feedProcessorError.getValue();
    }

    public final FeedProcessorError convertFrom(String feedProcessorError) {
        return FeedProcessorError.valueOf(feedProcessorError);
    }
}
