/*
 * Gson type token that keeps PollingSurveyEvent's type at runtime; only this module constructs it.
 */
package app.sync

import com.google.gson.reflect.TypeToken
import com.welleno.android.core.data.model.remote.polling.PollingSurveyEvent

class SurveyEventTypeToken internal constructor(): TypeToken<PollingSurveyEvent>()
