/*
 * Gson-mapped wrapper for a section resource under "entity"; Kotlin callers can only read the
 * field.
 */
package com.welleno.android.core.data.model.remote.polling

import com.google.gson.annotations.SerializedName
import com.welleno.android.core.data.model.remote.folder.SectionResource

data class PollingSectionEvent(

    @SerializedName("entity")
    val entity: SectionResource? = null
)
