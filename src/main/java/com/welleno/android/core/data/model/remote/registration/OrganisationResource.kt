/*
 * Models an organisation record read from JSON, with a snake_case key mapped onto each property.
 * Apart from uuid, every field is an Option, defaulting to None, so a field the payload leaves out
 * has no value rather than a made-up one. The only logic is the admin check, which reads the
 * permissions list.
 */
package com.welleno.android.core.data.model.remote.registration

import com.google.gson.annotations.SerializedName
import app.option.Option

/**
 * uuid defaults to an empty string rather than an Option, so an absent uuid still produces a
 * non-null String.
 */
data class OrganisationResource(
    @SerializedName("uuid")
    val uuid: String = "",
    @SerializedName("entity_type")
    val entityType: Option<String> = Option.None(),
    @SerializedName("saml_id")
    val samlId: Option<String> = Option.None(),
    @SerializedName("name")
    val name: Option<String> = Option.None(),
    @SerializedName("brand_url")
    val brandUrl: Option<String> = Option.None(),
    @SerializedName("brand_color")
    val brandColour: Option<String> = Option.None(),
    @SerializedName("loading_image_url")
    val loadingImageUrl: Option<String> = Option.None(),
    @SerializedName("created_at")
    val createdAt: Option<String> = Option.None(),
    @SerializedName("updated_at")
    val updatedAt: Option<String> = Option.None(),
    @SerializedName("permissions")
    val permissions: Option<List<String>> = Option.None(),
    @SerializedName("profile_photo_id")
    val profilePhotoId: Option<String> = Option.None(),
    @SerializedName("over_billing_limit")
    val overBillingLimit: Option<Boolean> = Option.None(),
    @SerializedName("has_subscription")
    val hasSubscription: Option<Boolean> = Option.None(),
    @SerializedName("kiosk_mode_timeout_seconds")
    val kioskModeTimeoutSeconds: Option<Int> = Option.None(),
    @SerializedName("message_retention")
    val messageRetentionResource: Option<MessageRetentionResource> = Option.None(),
    @SerializedName("is_demo")
    val isDemo: Option<Boolean> = Option.None()
) {
    /**
     * Returns true only when permissions is present and contains both the view and the manage
     * group permissions; None, or a list like ["VIEW_ORGANISATION_GROUPS"] alone, gives false.
     */
    fun isAdmin(): Boolean {
        return permissions.getOrNull()
            ?.contains("VIEW_ORGANISATION_GROUPS") == true && permissions.getOrNull()
            ?.contains("MANAGE_ORGANISATION_GROUPS") == true
    }
}
