/*
 * Holds an audience member's profile data for FeedUser, and builds a line telling who added them
 * and when.
 */
package com.welleno.android.core.data.model.ui.feed

import android.content.Context

import com.welleno.android.app.util.formatDateTimeRange
import com.welleno.android.ui.status.EventDelegate

import org.joda.time.DateTime

data class FeedAudienceUser(
		override val id: String,
		override val displayName: String?,
		override val profilePhotoId: String?,
		override val initials: String?,
		private val addedByDisplayName: String?,
		private val addedByTime: DateTime?) : FeedUser {


	/**
	 * Passes the adder's name, then the formatted time, to the EventDelegate.descriptionRes
	 * template; a null addedByTime is passed as null.
	 */
	fun description(context: Context): String = context.getString(EventDelegate.descriptionRes,
			addedByDisplayName,
			addedByTime?.formatDateTimeRange(context))
}
