/*
 * Names one user by id under the JSON key "id"; id may be null.
 */
package com.welleno.android.core.data.model.remote.conversation.create

import com.google.gson.annotations.SerializedName

data class UserIdentifier(
    @field:SerializedName("id")
    var id: String? = null,
)
