package com.welleno.android.core.data.model.ui.feed

/**
 * Which comments of a post to list: only the relevant ones, or all of them newest first.
 */
enum class CommentRelevancy(val isRelevantOnly: Boolean) {
    Relevant(true),
    Recent(false);

    companion object {
        @JvmStatic
        fun default(): CommentRelevancy = Relevant
    }
}
