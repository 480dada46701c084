/*
 * Gson type token that keeps PollingSectionEvent's type at runtime; only this module constructs
 * it.
 */
package app.sync

import com.google.gson.reflect.TypeToken
import com.welleno.android.core.data.model.remote.polling.PollingSectionEvent

class SectionEventTypeToken internal constructor(): TypeToken<PollingSectionEvent>()
