/*
 * Gson type token that keeps PollingMessage's type at runtime; only this module constructs it.
 */
package app.sync

import com.google.gson.reflect.TypeToken
import com.welleno.android.core.data.model.remote.polling.PollingMessage

class MessageTypeToken internal constructor() : TypeToken<PollingMessage>()
