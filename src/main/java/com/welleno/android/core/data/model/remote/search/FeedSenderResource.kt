/*
 * Models the two kinds of sender a feed sender search can return: people, with name, company and
 * job details, and aliases, with a title and subtitle. Both kinds carry id, entity_type,
 * display_name and profile_photo_id.
 */
package com.welleno.android.core.data.model.remote.search

import com.google.gson.annotations.SerializedName

/**
 * Because the class is sealed, a when over a sender covers these two subclasses without an else
 * branch.
 */
sealed class FeedSenderResource {
    /**
     * id and entityType are non-null with no default, so code that constructs this must supply
     * them; all other fields default to null.
     */
    data class FeedSenderUserSearchItem(
        @SerializedName("id")
        var id: String,
        @SerializedName("entity_type")
        var entityType: String,
        @SerializedName("display_name")
        var displayName: String? = null,
        @SerializedName("profile_photo_id")
        var profilePhotoId: String? = null,
        @SerializedName("first_name")
        var firstName: String? = null,
        @SerializedName("second_name")
        var secondName: String? = null,
        @SerializedName("initials")
        var initials: String? = null,
        @SerializedName("company_name")
        var companyName: String? = null,
        @SerializedName("job_title")
        var jobTitle: String? = null,
        @SerializedName("department")
        var department: String? = null
    ) : FeedSenderResource()

    data class FeedSenderAliasSearchItem(
        @SerializedName("id")
        var id: String,
        @SerializedName("entity_type")
        var entityType: String,
        @SerializedName("display_name")
        var displayName: String? = null,
        @SerializedName("profile_photo_id")
        var profilePhotoId: String? = null,
        @SerializedName("title")
        var title: String? = null,
        @SerializedName("subtitle")
        var subtitle: String? = null
    ) : FeedSenderResource()
}
