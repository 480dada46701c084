/*
 * Describes a request to page messages relative to a date or a message id. The direction is one of
 * four int constants checked only at compile time through IntDef, and fields a factory leaves
 * unset stay null.
 */
package com.welleno.android.core.data.model.ui

import androidx.annotation.IntDef
import com.welleno.android.core.data.model.ui.feed.CommentRelevancy
import org.joda.time.DateTime

data class MessageUiEvent(
    val pageDate: DateTime? = null,
    @PageDirection val direction: Int? = null,
    val messageId: String? = null,
    val relevancy: CommentRelevancy? = null
) {

    @IntDef(BEFORE, AFTER, AROUND, RELATED)
    @Retention(AnnotationRetention.SOURCE)
    annotation class PageDirection

    companion object {
        const val BEFORE = 836

        const val AFTER = 837

        const val AROUND = 838

        const val RELATED = 839

        /**
         * Pages by message id instead of date, with Recent relevancy.
         */
        @JvmStatic
        fun related(messageId: String) = MessageUiEvent(relevancy = CommentRelevancy.Recent, direction = RELATED, messageId = messageId)

        @JvmStatic
        fun after(time: DateTime?) = MessageUiEvent(pageDate = time, direction = AFTER)

        @JvmStatic
        fun around(time: DateTime?) = MessageUiEvent(pageDate = time, direction = AROUND)

        @JvmStatic
        fun before(time: DateTime?) = MessageUiEvent(pageDate = time, direction = BEFORE)

        /**
         * Initial load: direction BEFORE with no date and Recent relevancy, whereas before() sets
         * a date and leaves relevancy null.
         */
        @JvmStatic
        fun firstEvent() = MessageUiEvent(direction = BEFORE, relevancy = CommentRelevancy.Recent)
    }
}
