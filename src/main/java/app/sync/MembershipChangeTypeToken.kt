/*
 * Gson type token that keeps PollingMembershipChange's type at runtime; only this module can
 * construct it.
 */
package app.sync

import com.google.gson.reflect.TypeToken
import com.welleno.android.core.data.model.remote.polling.PollingMembershipChange

class MembershipChangeTypeToken internal constructor() : TypeToken<PollingMembershipChange>()
