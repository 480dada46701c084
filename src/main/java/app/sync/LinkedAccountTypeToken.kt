/*
 * Gson type token that keeps PollingLinkedAccount's type at runtime; only this module constructs
 * it.
 */
package app.sync

import com.google.gson.reflect.TypeToken
import com.welleno.android.core.data.model.remote.polling.PollingLinkedAccount

class LinkedAccountTypeToken internal constructor(): TypeToken<PollingLinkedAccount>()
