/*
 * Gson model of a shortcut held by a hub item: a link with its name, description, address and
 * config address, display settings such as frame size, nav type and header colours, flags, and
 * timestamps kept as raw strings.
 */
package com.welleno.android.core.data.model.remote.folder

import com.google.gson.annotations.SerializedName

/**
 * id is the only property without a default, so code that builds one must supply it; every other
 * field may be null.
 */
data class FolderShortcutResource(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("organisation_id") val organisationId: String? = null,
    @SerializedName("url") val url: String? = null,
    @SerializedName("config_url") val configUrl: String? = null,
    @SerializedName("is_external") val isExternal: Boolean? = null,
    @SerializedName("created_at") val createdAt: String? = null,
    @SerializedName("updated_at") val updatedAt: String? = null,
    @SerializedName("deleted_at") val deletedAt: String? = null,
    @SerializedName("frame_size") val frameSize: String? = null,
    @SerializedName("nav_type") val navType: String? = null,
    @SerializedName("header_primary_color") val headerPrimaryColor: String? = null,
    @SerializedName("header_secondary_color") val headerSecondaryColor: String? = null,
    @SerializedName("is_default") val isDefault: Boolean? = null,
    @SerializedName("is_enabled") val isEnabled: Boolean? = null,
    @SerializedName("default_icon_id") val defaultIconId: String? = null
)
