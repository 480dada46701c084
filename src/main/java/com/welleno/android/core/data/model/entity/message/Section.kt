/*
 * Models one display section of a message as a Gson-mapped class: each JSON key maps through
 * @SerializedName to a mutable property, and most of these are nullable. The type string decides
 * which of the many fields apply, and the companion constants list the known type values. Two
 * factory methods build timeline sections in code rather than from JSON, setting only type and the
 * fields that type uses. isLink checks type without regard to case.
 */
package com.welleno.android.core.data.model.entity.message

import com.google.gson.annotations.SerializedName

data class Section(
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("image_url")
    var imageUrl: String? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("title_color")
    var titleColor: String? = null,
    @SerializedName("subtitle")
    var subtitle: String? = null,
    @SerializedName("subtitle_color")
    var subtitleColor: String? = null,
    @SerializedName("url")
    var url: String? = null,
    @SerializedName("background_color")
    var backgroundColor: String? = null,
    @SerializedName("background_url")
    var backgroundUrl: String? = null,
    @SerializedName("value")
    var value: String? = null,
    @SerializedName("is_markdown")
    var isMarkdown: Boolean = false,
    @SerializedName("label")
    var label: String? = null,
    @SerializedName("icon")
    var icon: String? = null,
    @SerializedName("icon_url")
    var iconUrl: String? = null,
    @SerializedName("data")
    var data: List<ButtonData>? = null,
    @SerializedName("button")
    var button: ButtonData? = null,
    @SerializedName("alt_color")
    var altColor: Boolean? = null,
    @SerializedName("columns")
    var columns: List<SectionColumn>? = null,
    @SerializedName("rows")
    var rows: List<List<Map<String, String>>>? = null,
    @SerializedName("lat")
    var lat: Double? = null,
    @SerializedName("lng")
    var lng: Double? = null,
    @SerializedName("zoom_level")
    var zoomLevel: Float? = null,
    @SerializedName("photo_url")
    var photoUrl: String? = null,
    @SerializedName("follow_current_user")
    var followCurrentUser: Boolean? = null,
    @SerializedName("events")
    var events: List<Event>? = listOf(),
    @SerializedName("is_compact_section")
    var isCompactSection: Boolean? = null
) {
    fun isLink(): Boolean {
        // Uses the null-safe String? equals with ignoreCase set to true, so a null type gives
        // false and "Link" or "LINK" gives true.
        return type.equals(LINK, true)
    }

    companion object {
        /**
         * Known values of type, compared against the JSON type string.
         */
        const val LINK = "link"
        const val HEADER = "header"
        const val TEXT = "text"
        const val LABELLED_TEXT = "labelled_text"
        const val BUTTONS = "buttons"
        const val TIMELINE_MAIN = "timeline_main"
        const val TIMELINE_HEADER = "timeline_header"
        const val MAP = "map"
        const val PROFILE_PHOTO = "profile_photo"
        const val TABLE = "table"

        @JvmStatic
        fun fromTimelineEvents(events: List<Event>): Section {
            // Every other field keeps its default, so title and subtitle stay null.
            return Section(type = TIMELINE_MAIN, events = events)
        }

        @JvmStatic
        fun fromTimelineHeader(timelineData: TimelineData): Section {
            // Maps heading to title and subHeading to subtitle and copies nothing else.
            return Section(
                type = TIMELINE_HEADER,
                title = timelineData.heading,
                subtitle = timelineData.subHeading
            )
        }
    }
}
