/*
 * Models each kind of row in a feed analytics list as a subclass, so a list can hold headers,
 * dates, text, bars, links, events and a loading row together. Every row gives DiffItem an
 * identity (diffId) and a content hash (diffHash). Most rows take their identity from their full
 * content, FeedEvent from its event id, and Loading from a fixed number.
 */
package com.welleno.android.core.data.model.ui.feed

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel

import org.joda.time.DateTime

sealed class FeedAnalyticsListItem : DiffItem {

	/**
	 * A data class hashCode covers every constructor property, so a change to any field counts as
	 * a content change.
	 */
	override fun diffHash(): Int = hashCode()

	data class Header(@StringRes val titleRes: Int) : FeedAnalyticsListItem() {
		// The id is the hash of all fields, so an edited row gets a new id and two rows with the
		// same fields share one.
		override fun diffId(): Long = hashCode().toLong()
	}

	data class Date(@StringRes val titleRes: Int,
					val date: DateTime?,
					@DrawableRes val iconRes: Int?) : FeedAnalyticsListItem() {
		override fun diffId(): Long = hashCode().toLong()
	}

	data class Description(@StringRes val titleRes: Int,
						   @StringRes val textRes: Int) : FeedAnalyticsListItem() {
		override fun diffId(): Long = hashCode().toLong()
	}

	data class Audience(val eventId: String,
						@StringRes val titleRes: Int,
						val text: String) : FeedAnalyticsListItem() {
		override fun diffId(): Long = hashCode().toLong()
	}

	data class Text(@StringRes val titleRes: Int,
					val text: String,
					@DrawableRes val iconRes: Int?) : FeedAnalyticsListItem() {
		override fun diffId(): Long = hashCode().toLong()
	}

	data class Bar(@StringRes val titleRes: Int, val percent: Float) : FeedAnalyticsListItem() {
		override fun diffId(): Long = hashCode().toLong()
	}

	data class LinkAnalyticText(val titleString: String,
								@StringRes val subtitleString: Int,
								val subtitleFirstCount: String,
								val subtitleSecondCount: String,
								@DrawableRes val iconRes: Int?) : FeedAnalyticsListItem() {
		override fun diffId(): Long = hashCode().toLong()
	}

	data class FeedEvent(val event: FeedEventModel) : FeedAnalyticsListItem() {
		/**
		 * The id uses only eventId, so a changed event keeps its identity and only diffHash
		 * changes.
		 */
		override fun diffId(): Long = event.eventId.hashCode().toLong()
	}

	data class Loading(val stableId: Long = 102123) : FeedAnalyticsListItem() {
		/**
		 * Default Loading rows are equal and share one id.
		 */
		override fun diffId(): Long = stableId
	}
}
