/*
 * Batch of user IDs under user_ids; by Gson's default, a null list omits the key.
 */
package com.welleno.android.core.data.model.remote.user

import com.google.gson.annotations.SerializedName

data class BulkUsersResource(
    @SerializedName("user_ids")
    var userIds: List<String>? = null
)
