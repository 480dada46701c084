/*
 * Gson type token that keeps PollingAccount's type at runtime; only this module constructs it.
 */
package app.sync

import com.google.gson.reflect.TypeToken
import com.welleno.android.core.data.model.remote.polling.PollingAccount

class AccountTypeToken internal constructor() : TypeToken<PollingAccount>()
