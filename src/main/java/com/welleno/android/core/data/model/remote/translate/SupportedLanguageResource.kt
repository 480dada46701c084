/*
 * Gson model of one language the translation service supports, with each JSON key mapped by
 * SerializedName.
 */
package com.welleno.android.core.data.model.remote.translate

import com.google.gson.annotations.SerializedName

data class SupportedLanguageResource(
    @SerializedName("name")
    val name: String,
    @SerializedName("native_name")
    val nativeName: String,
    @SerializedName("dir")
    val dir: String,
    @SerializedName("language")
    val language: String
)
