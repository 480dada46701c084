/*
 * Gson type token that keeps PollingAliasEvent's type at runtime; only this module constructs it.
 */
package app.sync

import com.google.gson.reflect.TypeToken
import com.welleno.android.core.data.model.remote.polling.PollingAliasEvent

class AliasEventTypeToken internal constructor(): TypeToken<PollingAliasEvent>()
