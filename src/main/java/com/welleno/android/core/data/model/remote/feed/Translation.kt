/*
 * Mutable holder of a hash with optional text, language and direction.
 */
package com.welleno.android.core.data.model.remote.feed

data class Translation(
    var hash: String,
    var text: String? = null,
    var language: String? = null,
    var direction: String? = null
)
