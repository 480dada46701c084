/*
 * Holds one document hit from search as a mutable record that Gson fills from snake_case JSON
 * keys. Every field except id is wrapped in Option and defaults to Option.None, so an unset value
 * is None rather than null. Three fields nest a UserSearchResource for the user, app identity and
 * last modifier tied to the file. The class extends Matches, so an instance can be used wherever a
 * Matches is expected.
 */
package com.welleno.android.core.data.model.remote.search

import com.google.gson.annotations.SerializedName
import com.welleno.android.core.data.model.ui.search.Matches
import app.option.Option

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor, and keys missing from
 * the JSON keep those defaults.
 */
data class DocumentDataResource(
    @SerializedName("id")
    var id: String = "",

    @SerializedName("file_name")
    var fileName: Option<String> = Option.None(),

    @SerializedName("created_at")
    var createdAt: Option<String> = Option.None(),

    @SerializedName("last_modified_at")
    var lastModifiedAt: Option<String> = Option.None(),

    @SerializedName("file_extension")
    var extension: Option<String> = Option.None(),

    @SerializedName("mime_type")
    var mimeType: Option<String> = Option.None(),

    @SerializedName("message_id")
    var messageId: Option<String> = Option.None(),

    @SerializedName("conversation_id")
    var conversationId: Option<String> = Option.None(),

    @SerializedName("user")
    var user: Option<UserSearchResource> = Option.None(),

    @SerializedName("app_identity")
    var appIdentity: Option<UserSearchResource> = Option.None(),

    @SerializedName("last_modified_by")
    var lastModifiedBy: Option<UserSearchResource> = Option.None(),

    @SerializedName("width")
    var width: Option<Int> = Option.None(),

    @SerializedName("location")
    var location: Option<String> = Option.None(),

    @SerializedName("document_source")
    var documentSource: Option<String> = Option.None(),

    @SerializedName("document_source_name")
    var documentSourceName: Option<String> = Option.None(),

    @SerializedName("source_name")
    var sourceName: Option<String> = Option.None(),

    @SerializedName("height")
    var height: Option<Int> = Option.None()
) : Matches()
