@file:JvmName("UrlMatches")

package app.urls

import app.sync.ConfigManager

/** Whether this is an HTTPS address on a host under the configured domain. */
fun String?.matchesHttps(configManager: ConfigManager): Boolean = UrlPatternsKt.matchesHttps(this, configManager)
