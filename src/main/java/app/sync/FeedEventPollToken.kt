/*
 * Gson type token that keeps PollingFeedEvent's type at runtime; only this module constructs it.
 */
package app.sync

import com.google.gson.reflect.TypeToken
import com.welleno.android.core.data.model.remote.polling.PollingFeedEvent

class FeedEventPollToken internal constructor() : TypeToken<PollingFeedEvent>()
