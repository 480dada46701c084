/*
 * Gson-mapped typing update: the id of the typing user and a typing time, both kept as strings.
 */
package com.welleno.android.core.data.model.remote.polling

import com.google.gson.annotations.SerializedName

data class PollingTyping(

    @SerializedName("user_id")
    var userId: String? = null,

    @SerializedName("typing_time")
    var typingTime: String? = null
)
