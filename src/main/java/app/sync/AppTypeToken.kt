/*
 * Gson type token that keeps PollingApp's type at runtime; only this module constructs it.
 */
package app.sync

import com.google.gson.reflect.TypeToken
import com.welleno.android.core.data.model.remote.polling.PollingApp

class AppTypeToken internal constructor() : TypeToken<PollingApp>()
