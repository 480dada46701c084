package deeplinks

import app.sync.ConfigManager

/**
 * Links that belong to the app itself (its web app or API host) and open inside the app.
 */
object DeepLinks {
    fun isInternalLink(url: String?, configManager: ConfigManager): Boolean = configManager.isAppUrl(url)
}
