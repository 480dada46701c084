/*
 * Gson type token that keeps PollingTyping's type at runtime; only this module constructs it.
 */
package app.sync

import com.google.gson.reflect.TypeToken
import com.welleno.android.core.data.model.remote.polling.PollingTyping

class TypingTypeToken internal constructor() : TypeToken<PollingTyping>()
