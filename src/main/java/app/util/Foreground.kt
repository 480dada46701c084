/*
 * Reports foreground state by casting getApplicationContextSafe() to ForegroundApplication and
 * returning its isOn().
 */
package app.util

import android.content.Context

@Suppress("NOTHING_TO_INLINE")
inline fun Context.isAppInForeground() = (getApplicationContextSafe() as ForegroundApplication).isOn()
