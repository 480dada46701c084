/*
 * Gson-mapped wrapper that holds a group resource read from the "entity" key of polling data.
 */
package com.welleno.android.core.data.model.remote.polling

import com.google.gson.annotations.SerializedName
import com.welleno.android.core.data.model.remote.group.GroupDataResource

data class PollingGroup(

    @SerializedName("entity")
    var entity: GroupDataResource? = null
)
