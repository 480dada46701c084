/*
 * Gson type token that keeps PollingFeed's type at runtime; only this module constructs it.
 */
package app.sync

import com.google.gson.reflect.TypeToken
import com.welleno.android.core.data.model.remote.polling.PollingFeed

class FeedTypeToken internal constructor() : TypeToken<PollingFeed>()
