package customtabs

import android.app.Activity
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent

/**
 * Opens a link in a custom tab styled by [customTabsIntent] (a plain one when null).
 */
object CustomTabLauncher {

    /**
     * Throws ActivityNotFoundException when nothing can show the link; [fallback], when given,
     * handles the link instead of the tab.
     */
    @JvmStatic
    fun open(activity: Activity, customTabsIntent: CustomTabsIntent?, uri: Uri, fallback: CustomTabsLauncher.Launcher?) {
        if (fallback != null) {
            fallback.openUri(activity, uri)
            return
        }
        (customTabsIntent ?: CustomTabsIntent.Builder().build()).launchUrl(activity, uri)
    }
}
