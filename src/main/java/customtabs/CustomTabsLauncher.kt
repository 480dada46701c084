package customtabs

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.browser.customtabs.CustomTabsSession

/**
 * Keeps a connection to the device's Custom Tabs service while an activity is visible, so that
 * likely URLs can be announced to it before they are opened.
 */
class CustomTabsLauncher {

    /**
     * Opens a URI; the fallback used when no Custom Tabs browser is connected.
     */
    fun interface Launcher {
        fun openUri(context: Context, uri: Uri?)
    }

    private var client: CustomTabsClient? = null
    private var session: CustomTabsSession? = null
    private var connection: CustomTabsServiceConnection? = null

    /**
     * Binds to the Custom Tabs service of the preferred browser, when there is one.
     */
    fun bind(activity: Activity) {
        if (client != null) {
            return
        }
        val packageName = CustomTabsClient.getPackageName(activity, null) ?: return
        val serviceConnection = object : CustomTabsServiceConnection() {
            override fun onCustomTabsServiceConnected(name: ComponentName, customTabsClient: CustomTabsClient) {
                client = customTabsClient
                customTabsClient.warmup(0L)
                session = customTabsClient.newSession(null)
            }

            override fun onServiceDisconnected(name: ComponentName) {
                client = null
                session = null
            }
        }
        connection = serviceConnection
        CustomTabsClient.bindCustomTabsService(activity, packageName, serviceConnection)
    }

    fun unbind(activity: Activity) {
        connection?.let { activity.unbindService(it) }
        connection = null
        client = null
        session = null
    }

    /**
     * Tells the connected browser that [uri] is likely to be opened next. False when no browser
     * is connected or it refused.
     */
    fun launch(uri: Uri, fallBackBundle: Bundle?, additionalTrustedOrigins: List<Bundle>?): Boolean =
        session?.mayLaunchUrl(uri, fallBackBundle, additionalTrustedOrigins) ?: false
}
