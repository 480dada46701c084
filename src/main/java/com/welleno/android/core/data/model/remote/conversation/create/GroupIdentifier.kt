/*
 * Names a group by id plus an optional list of follower strings, each under its annotated key.
 */
package com.welleno.android.core.data.model.remote.conversation.create

import com.google.gson.annotations.SerializedName

data class GroupIdentifier(
    @field:SerializedName("id")
    var id: String? = null,

    @field:SerializedName("followers")
    var followers: List<String>? = null

)
