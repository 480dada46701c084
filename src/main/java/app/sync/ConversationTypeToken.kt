/*
 * Gson type token that keeps PollingConversation's type at runtime; only this module constructs
 * it.
 */
package app.sync

import com.google.gson.reflect.TypeToken
import com.welleno.android.core.data.model.remote.polling.PollingConversation

class ConversationTypeToken internal constructor(): TypeToken<PollingConversation>()
