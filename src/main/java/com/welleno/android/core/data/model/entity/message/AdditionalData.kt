/*
 * Holds raw JSON text that getData parses with Gson into the caller's chosen type, or null when
 * there is no text.
 */
package com.welleno.android.core.data.model.entity.message

import com.github.salomonbrys.kotson.gsonTypeToken
import com.google.gson.Gson

data class AdditionalData(
    var data: String? = null
) {

    inline fun <reified T : Any> getData(gson: Gson): T? {
        return data?.let { gson.fromJson<T>(it, gsonTypeToken<T>()) }
    }
}
