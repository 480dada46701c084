/*
 * Gson type token that keeps PollingNotificationCenter's type at runtime; only this module can
 * construct it.
 */
package app.sync

import com.google.gson.reflect.TypeToken
import com.welleno.android.core.data.model.remote.polling.PollingNotificationCenter

class NotificationCenterTypeToken internal constructor() : TypeToken<PollingNotificationCenter>()
