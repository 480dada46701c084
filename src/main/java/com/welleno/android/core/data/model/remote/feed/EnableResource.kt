/*
 * Wraps the JSON enabled flag, which defaults to false but is nullable.
 */
package com.welleno.android.core.data.model.remote.feed

import com.google.gson.annotations.SerializedName

data class EnableResource(@SerializedName("enabled") var enabled: Boolean? = false)
