/*
 * Defines list row variants that each supply an identity and a content hash for diffing.
 */
package com.welleno.android.core.data.model.ui.feed

import com.welleno.android.core.data.model.remote.feed.DeliverySchedule
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel

sealed class ScheduledPostDetailListItem: DiffItem {
  data class Header(val titleRes: Int): ScheduledPostDetailListItem()
  data class SendOn(val eventId: String, val schedule: DeliverySchedule): ScheduledPostDetailListItem()
  data class Button(val eventId: String, val titleRes: Int, val iconRes: Int, val iconTint: Int? = null, val aliasId: String? = null, val clickAction: ScheduledPostDetailButtonAction): ScheduledPostDetailListItem()
  /**
   * A fixed default id keeps the loading row's identity stable across rebuilt lists.
   */
  data class Loading(val stableId: Long = 102123): ScheduledPostDetailListItem() {
    override fun diffId(): Long {
      return stableId
    }
  }
  data class FeedEvent(val event: FeedEventModel): ScheduledPostDetailListItem() {
    /**
     * Identity follows only the event id, so an edited event keeps its row while diffHash changes.
     */
    override fun diffId(): Long {
      return event.eventId.hashCode().toLong()
    }
  }

  /**
   * Other variants use the data class hashCode, so any field change gives them a new identity.
   */
  override fun diffId(): Long {
    return hashCode().toLong()
  }

  override fun diffHash(): Int {
    return hashCode()
  }
}
