/*
 * Pairs the search text with a mutable page value that starts as null.
 */
package com.welleno.android.core.data.model.ui

data class GifSearchQuery(
    val query: String,
    var page: String? = null
)
