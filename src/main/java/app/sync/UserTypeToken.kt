/*
 * Gson type token that keeps PollingUser's type at runtime; only this module constructs it.
 */
package app.sync

import com.google.gson.reflect.TypeToken
import com.welleno.android.core.data.model.remote.polling.PollingUser

class UserTypeToken internal constructor() : TypeToken<PollingUser>()
