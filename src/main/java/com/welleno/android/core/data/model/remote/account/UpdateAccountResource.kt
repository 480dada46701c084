/*
 * Models the body of an account update request in which every field is an Option that defaults to
 * None, so a request can tell a field left unset apart from one given a value. Gson takes each
 * JSON key from its SerializedName. The companion factories each return a request with a single
 * field set to Some.
 */
package com.welleno.android.core.data.model.remote.account

import com.google.gson.annotations.SerializedName
import app.option.Option

/**
 * JvmOverloads lets Java callers pass only a leading run of arguments, with the rest staying None;
 * note that lineManagerId is sent as manager_id and profilePhotoId as profile_photo.
 */
data class UpdateAccountResource @JvmOverloads constructor(
    @SerializedName("first_name") val firstName: Option<String> = Option.None(),
    @SerializedName("second_name") val secondName: Option<String> = Option.None(),
    @SerializedName("job_title_id") val jobTitleId: Option<String> = Option.None(),
    @SerializedName("description") val description: Option<String> = Option.None(),
    @SerializedName("skype_name") val skypeName: Option<String> = Option.None(),
    @SerializedName("phone_work") val phoneWork: Option<String> = Option.None(),
    @SerializedName("dnd_enabled") val dndEnabled: Option<Boolean> = Option.None(),
    @SerializedName("timezone") val timezone: Option<String> = Option.None(),
    @SerializedName("phone_mobile") val phoneMobile: Option<String> = Option.None(),
    @SerializedName("manager_id") val lineManagerId: Option<String> = Option.None(),
    @SerializedName("department_id") val departmentId: Option<String> = Option.None(),
    @SerializedName("company_id") val companyId: Option<String> = Option.None(),
    @SerializedName("location_id") val locationId: Option<String> = Option.None(),
    @SerializedName("posted_to_feed") val postedToFeed: Option<Boolean> = Option.None(),
    @SerializedName("details_visible") val detailsVisible: Option<Boolean> = Option.None(),
    @SerializedName("default_volume") val defaultVolume: Option<String> = Option.None(),
    @SerializedName("profile_photo") val profilePhotoId: Option<String> = Option.None(),
    @SerializedName("user_presence_status") val userPresenceStatus: Option<String> = Option.None(),
    @SerializedName("user_presence_message") val userPresenceMessage: Option<String> = Option.None()
) {
    companion object {
        /**
         * JvmStatic makes each factory callable from Java as a static method without naming
         * Companion.
         */
        @JvmStatic
        fun timezone(timezone: String) = UpdateAccountResource(
            timezone = Option.Some(timezone)
        )

        @JvmStatic
        fun detailsVisible(detailsVisible: Boolean) = UpdateAccountResource(
            detailsVisible = Option.Some(detailsVisible)
        )

        /**
         * Sets dnd_enabled to the given flag, for example Some(false) to turn it off.
         */
        @JvmStatic
        fun enableDnd(isDndEnabled: Boolean) = UpdateAccountResource(
            dndEnabled = Option.Some(isDndEnabled)
        )

        /**
         * Always sets posted_to_feed to Some(true), so setting false takes the constructor.
         */
        @JvmStatic
        fun postedToFeed() = UpdateAccountResource(
            postedToFeed = Option.Some(true)
        )
    }
}
