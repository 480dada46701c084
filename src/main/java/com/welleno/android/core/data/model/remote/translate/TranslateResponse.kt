/*
 * Translation result with no annotations, so JSON keys must equal the property names.
 */
package com.welleno.android.core.data.model.remote.translate

data class TranslateResponse(
    val hash: String,
    val text: String,
    val lang: String,
    val dir: String
)
