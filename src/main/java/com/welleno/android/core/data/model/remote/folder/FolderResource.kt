/*
 * Describes one folder record as the remote JSON sends it, for Gson to read through the
 * @SerializedName keys. Only id is a plain value; every other field sits in an Option that starts
 * as Option.None(). Two fields, content and default_child_content, share the FolderContentResource
 * shape, and breadcrumbs holds a list of FolderBreadcrumbsResource.
 */
package com.welleno.android.core.data.model.remote.folder

import com.google.gson.annotations.SerializedName
import app.option.Option

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor,
 * which Gson can call. Any key missing from the JSON then keeps its default: a body with only "id"
 * leaves all the other fields as Option.None(). The fields are var, so any holder can change them
 * after parsing, and a change alters equals, hashCode and copy results.
 */
data class FolderResource (
        @SerializedName("id")
        var id: String = "",

        @SerializedName("name")
        var name: Option<String> = Option.None(),

        @SerializedName("is_folder")
        var isFolder: Option<Boolean> = Option.None(),

        @SerializedName("group_ids")
        var groupIds: Option<List<String>> = Option.None(),

        @SerializedName("created_at")
        var createdAt: Option<String> = Option.None(),

        @SerializedName("updated_at")
        var updatedAt: Option<String> = Option.None(),

        @SerializedName("deleted_at")
        var deletedAt: Option<String> = Option.None(),

        @SerializedName("parent_id")
        var parentId: Option<String> = Option.None(),

        @SerializedName("profile_photo_id")
        var profilePhotoId: Option<String> = Option.None(),

        @SerializedName("group_name")
        var groupName: Option<String> = Option.None(),

        @SerializedName("entity_type")
        var entityType: Option<String> = Option.None(),

        @SerializedName("creator_name")
        var creatorName: Option<String> = Option.None(),

        @SerializedName("creator_id")
        var creatorId: Option<String> = Option.None(),

        @SerializedName("saml_config_id")
        var samlConfigId: Option<String> = Option.None(),

        @SerializedName("organisation_id")
        var organisationId: Option<String> = Option.None(),

        @SerializedName("quick_link_order")
        var quickLinkOrder: Option<Int> = Option.None(),

        @SerializedName("is_quick_link")
        var isQuickLink: Option<Boolean> = Option.None(),

        @SerializedName("section_id")
        var sectionId: Option<String> = Option.None(),

        @SerializedName("default_child_content")
        var defaultChildContent: Option<FolderContentResource> = Option.None(),

        @SerializedName("mandatory_read")
        var mandatoryRead: Option<MandatoryReadStateResource> = Option.None(),

        @SerializedName("user_mandatory_read_state")
        var userMandatoryReadState: Option<MandatoryReadUserStateResource> = Option.None(),

        @SerializedName("breadcrumbs")
        var breadcrumbs: Option<List<FolderBreadcrumbsResource>> = Option.None(),

        @SerializedName("content")
        var content: Option<FolderContentResource> = Option.None(),

        @SerializedName("service_metadata")
        var serviceMetadata: Option<ServiceMetadataResource> = Option.None()
)
