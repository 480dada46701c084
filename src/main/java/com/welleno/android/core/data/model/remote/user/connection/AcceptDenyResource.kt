/*
 * Gson request body carrying a connection decision as its status string; the companion factories
 * build the two fixed values, accept and ignore, callable statically from Java.
 */
package com.welleno.android.core.data.model.remote.user.connection

import com.google.gson.annotations.SerializedName

data class AcceptDenyResource(@SerializedName("status") var status: String? = null) {
    companion object {
        @JvmStatic
        fun accept(): AcceptDenyResource {
            return AcceptDenyResource("accept")
        }

        @JvmStatic
        fun ignore(): AcceptDenyResource {
            return AcceptDenyResource("ignore")
        }
    }
}
