/*
 * Gson type token that keeps PollingFolderEvent's type at runtime; only this module constructs it.
 */
package app.sync

import com.google.gson.reflect.TypeToken
import com.welleno.android.core.data.model.remote.polling.PollingFolderEvent

class FolderEventRetryToken internal constructor() : TypeToken<PollingFolderEvent>()
