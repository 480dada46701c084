/*
 * Holds one alias record exchanged as JSON, with Gson's SerializedName mapping keys such as
 * entity_type and profile_photo_id onto Kotlin properties; only id must be supplied.
 */
package com.welleno.android.core.data.model.remote.alias

import com.google.gson.annotations.SerializedName
import app.option.Option

/**
 * Every optional field starts as Option.None and wraps a nullable value, so None stays distinct
 * from a present null; all properties are var and can change after construction.
 */
data class AliasResource(
    @SerializedName("id")
    var id: String,
    @SerializedName("entity_type")
    var entityType: Option<String?> = Option.None(),
    @SerializedName("title")
    var title: Option<String?> = Option.None(),
    @SerializedName("subtitle")
    var subtitle: Option<String?> = Option.None(),
    @SerializedName("organisation_id")
    var organisationId: Option<String?> = Option.None(),
    @SerializedName("created_at")
    var createdAt: Option<String?> = Option.None(),
    @SerializedName("updated_at")
    var updatedAt: Option<String?> = Option.None(),
    @SerializedName("deleted_at")
    var deletedAt: Option<String?> = Option.None(),
    @SerializedName("profile_photo_id")
    var profilePhotoId: Option<String?> = Option.None(),
    @SerializedName("enabled")
    var enabled: Option<Boolean?> = Option.None(),
    @SerializedName("permissions")
    var permissions: Option<List<String>?> = Option.None(),
)
