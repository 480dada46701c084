/*
 * Gson maps a section JSON object onto Option-wrapped properties, with folders carrying a nested
 * list of FolderResource objects.
 */
package com.welleno.android.core.data.model.remote.folder

import com.google.gson.annotations.SerializedName

import app.option.Option

/**
 * Each property starts as Option.None(), and the inner nullable type of folders lets it hold a
 * list that is itself null.
 */
data class SectionResource(
    @SerializedName("id") var id: Option<String> = Option.None(),
    @SerializedName("name") var name: Option<String> = Option.None(),
    @SerializedName("display_index") var displayIndex: Option<Int> = Option.None(),
    @SerializedName("created_at") var createdAt: Option<String> = Option.None(),
    @SerializedName("updated_at") var updatedAt: Option<String> = Option.None(),
    @SerializedName("folders") var folders: Option<List<FolderResource>?> = Option.None()
)
