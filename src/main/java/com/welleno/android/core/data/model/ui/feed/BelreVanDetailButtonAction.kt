package com.welleno.android.core.data.model.ui.feed

import com.welleno.android.core.data.model.remote.feed.DeliverySchedule

/**
 * Action carried by a Button item; each case names the scheduled event it targets.
 */
sealed class BelreVanDetailButtonAction {
  data class Reschedule(val eventId: String, val schedule: DeliverySchedule) : BelreVanDetailButtonAction()
  data class Delete(val eventId: String) : BelreVanDetailButtonAction()
  data class EditPost(val eventId: String, val aliasId: String?) : BelreVanDetailButtonAction()
}
