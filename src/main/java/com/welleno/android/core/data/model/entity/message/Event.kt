/*
 * Holds a calendar event and its attendees as read from JSON, with Gson mapping each snake_case
 * key onto a nullable property; Attendee is nested inside Event as the element type of the
 * attendee list.
 */
package com.welleno.android.core.data.model.entity.message

import com.google.gson.annotations.SerializedName

data class Event(
        @SerializedName("start_time") val startTime: String? = null,
        @SerializedName("summary") val summary: String? = null,
        @SerializedName("location") val location: String? = null,
        @SerializedName("notes") val notes: String? = null,
        @SerializedName("attending") val attending: String? = null,
        @SerializedName("atendees") val atendees: List<Attendee>? = listOf()
) {

    data class Attendee(
            @SerializedName("initials") val initials: String? = null,
            @SerializedName("profile_photo_id") val photoId: String? = null,
            @SerializedName("display_name") val displayName: String? = null,
            @SerializedName("attending") val attending: String? = null
    )

}
