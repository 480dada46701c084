/*
 * Gson type token that keeps PollingNotificationEvent's type at runtime; only this module can
 * construct it.
 */
package app.sync

import com.google.gson.reflect.TypeToken
import com.welleno.android.core.data.model.remote.polling.PollingNotificationEvent

class NotificationEventTypeToken internal constructor() : TypeToken<PollingNotificationEvent>()
