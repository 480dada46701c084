/*
 * Gson maps the JSON key entity onto a nullable user resource, which stays null when absent.
 */
package com.welleno.android.core.data.model.remote.polling

import com.google.gson.annotations.SerializedName
import com.welleno.android.core.data.model.remote.user.UserDataResource

data class PollingUser(
    @SerializedName("entity")
    var entity: UserDataResource? = null,
)
