/*
 * The choices made with a scheduled post's detail buttons, each naming the post by eventId:
 * reschedule it to a new schedule, delete it, or edit it.
 */
package com.welleno.android.core.data.model.ui.feed

import com.welleno.android.core.data.model.remote.feed.DeliverySchedule

sealed class ScheduledPostDetailButtonAction {
  data class Reschedule(val eventId: String, val schedule: DeliverySchedule) : ScheduledPostDetailButtonAction()
  data class Delete(val eventId: String) : ScheduledPostDetailButtonAction()
  data class EditPost(val eventId: String, val aliasId: String?) : ScheduledPostDetailButtonAction()
}
