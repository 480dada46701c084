/*
 * Gson model for a folder polling payload, holding a folder resource under "entity" and a section
 * resource under "section"; each is null when absent.
 */
package com.welleno.android.core.data.model.remote.polling

import com.google.gson.annotations.SerializedName
import com.welleno.android.core.data.model.remote.folder.FolderResource
import com.welleno.android.core.data.model.remote.folder.SectionResource

data class PollingFolderEvent(
    @SerializedName("entity") val entity: FolderResource? = null,
    @SerializedName("section") val section: SectionResource? = null
)
