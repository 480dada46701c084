package app.network

import launcher.HomeIntentContract
import launcher.NavigationContracts

/**
 * What background work (download and upload notifications) needs to lead the user back into the
 * app: the launch contract of the home screen.
 */
class NetworkClient(private val navigationContracts: NavigationContracts) {
    fun getHomeIntentContract(): HomeIntentContract = navigationContracts.getActivityTarget()
}
