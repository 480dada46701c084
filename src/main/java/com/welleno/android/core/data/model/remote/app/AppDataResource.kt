/*
 * Describes one app record as a data class whose constructor properties carry Gson SerializedName
 * keys, so each snake_case JSON field maps to its named property. Apart from the nullable id,
 * every property is an Option that starts as None. The companion factories build partial records
 * by naming only the fields they fill.
 */
package com.welleno.android.core.data.model.remote.app

import com.google.gson.annotations.SerializedName
import com.welleno.android.core.data.model.ui.search.Matches
import app.option.Option

/**
 * Every parameter has a default, so callers pass only the fields they need by name and leave the
 * rest None. Some JSON keys differ from their property names: "documents" fills media and
 * "connection" fills connectionResource. All properties are var, and data-class equals and
 * hashCode read them, so changing one after the instance is stored as a hash key changes its hash.
 */
data class AppDataResource(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("app_id")
    var appId: Option<String> = Option.None(),
    @SerializedName("identity_id")
    var identityId: Option<String> = Option.None(),
    @SerializedName("name")
    var name: Option<String> = Option.None(),
    @SerializedName("display_name")
    var displayName: Option<String> = Option.None(),
    @SerializedName("initials")
    var initials: Option<String> = Option.None(),
    @SerializedName("description")
    var description: Option<String> = Option.None(),
    @SerializedName("developed_by")
    var developedBy: Option<String> = Option.None(),
    @SerializedName("developer_organisation_id")
    var developerOrganisationId: Option<String> = Option.None(),
    @SerializedName("company_name")
    var companyName: Option<String> = Option.None(),
    @SerializedName("job_title")
    var jobTitle: Option<String> = Option.None(),
    @SerializedName("organisation_id")
    var organisationId: Option<String> = Option.None(),
    @SerializedName("profile_photo_id")
    var profilePhotoId: Option<String> = Option.None(),
    @SerializedName("external_url")
    var externalUrl: Option<String> = Option.None(),
    @SerializedName("launch_url")
    var launchUrl: Option<String> = Option.None(),
    @SerializedName("config_webview_url")
    var configWebViewUrl: Option<String> = Option.None(),
    @SerializedName("type")
    var type: Option<String> = Option.None(),
    @SerializedName("visibility")
    var visibility: Option<String> = Option.None(),
    @SerializedName("status")
    var status: Option<String> = Option.None(),
    @SerializedName("frame_size")
    var frameSize: Option<String> = Option.None(),
    @SerializedName("created_at")
    var createdAt: Option<String> = Option.None(),
    @SerializedName("updated_at")
    var updatedAt: Option<String> = Option.None(),
    @SerializedName("featured")
    var isFeatured: Option<Boolean> = Option.None(),
    @SerializedName("enabled")
    var isEnabled: Option<Boolean> = Option.None(),
    @SerializedName("default")
    var isDefault: Option<Boolean> = Option.None(),
    @SerializedName("connectable")
    var isConnectable: Option<Boolean> = Option.None(),
    @SerializedName("disconnectable")
    var isDisconnectable: Option<Boolean> = Option.None(),
    @SerializedName("documents")
    var media: Option<List<MediaItemResource>> = Option.None(),
    @SerializedName("superpowers")
    var superpowers: Option<Any?> = Option.None(),
    @SerializedName("connection")
    var connectionResource: Option<ConnectionResource> = Option.None(),
    @SerializedName("internal_tag")
    var internalTag: Option<String> = Option.None(),
    @SerializedName("header_primary_color")
    var headerPrimaryColor: Option<String> = Option.None(),
    @SerializedName("header_secondary_color")
    var headerSecondaryColor: Option<String> = Option.None(),
    @SerializedName("apply_default")
    var applyDefault: Option<Boolean> = Option.None(),
    @SerializedName("permissions")
    var permissions: Option<List<String>> = Option.None()
) : Matches() {
    // Both presets set applyDefault to Some(true) and differ only in visibility and isDefault. In
    // both, id stays null and every other field stays None.
    companion object {
        // Organisation-wide visible app, set as default
        fun orgVisible(): AppDataResource {
            // Each call builds a new instance with visibility Some("organisation") and isDefault
            // Some(true).
            return AppDataResource(
                visibility = Option.Some("organisation"),
                isDefault = Option.Some(true),
                applyDefault = Option.Some(true)
            )
        }

        // Private app, not set as default
        fun `private`(): AppDataResource {
            // applyDefault stays Some(true) even though isDefault is Some(false), so the two flags
            // are set separately rather than one following the other.
            return AppDataResource(
                visibility = Option.Some("private"),
                isDefault = Option.Some(false),
                applyDefault = Option.Some(true)
            )
        }
    }
}
