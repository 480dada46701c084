/*
 * Builds the local Highlight model from a remote highlight resource by converting its timestamp to
 * a Joda DateTime through DateTimeConverter and passing the same ranges list through.
 */
package com.welleno.android.core.data.model.entity.message

import com.welleno.android.core.data.local.convertor.DateTimeConverter
import com.welleno.android.core.data.model.remote.message.FromTo
import com.welleno.android.core.data.model.remote.message.HighlightMessageResource
import org.joda.time.DateTime

data class Highlight(
    var highlightedAt: DateTime? = null,
    var ranges: List<FromTo>? = null
) {

    companion object {

        /**
         * The arguments are positional, so the converted timestamp fills highlightedAt and the
         * ranges fill ranges.
         */
        fun from(highlightResource: HighlightMessageResource) = Highlight(
            DateTimeConverter.fromTimestamp(highlightResource.highlightedAt),
            highlightResource.ranges
        )
    }
}
