/*
 * Stands in for the device's network connection (ConnectivityManager, through Robolectric's shadow of it, active in
 * every run by src/test/resources/robolectric.properties): on a device, whoever registers for the default network is
 * told, on the connectivity thread, of the network the device is on (available, its capabilities, not blocked), and a
 * connected network is one that reaches the internet, has passed the device's check and is no virtual carrier's.
 * Robolectric's own shadow keeps the registration but tells nothing, and gives a connected network's capabilities only
 * its transport, so the network constraint of WorkManager (a default-network callback wanting INTERNET, VALIDATED and
 * NOT_VCN_MANAGED) never held and work needing the network never ran. This one tells each registration (on its handler,
 * or else on a thread of its own) of the active network Robolectric holds, while its NetworkInfo is connected, and a
 * connected network's capabilities carry those.
 */
package stubdevice;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Handler;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowConnectivityManager;

@Implements(ConnectivityManager.class)
public class DeviceNetwork extends ShadowConnectivityManager {
    @Implementation
    protected void registerDefaultNetworkCallback(ConnectivityManager.NetworkCallback callback, Handler handler) {
        super.registerDefaultNetworkCallback(callback, handler);
        Network network = getActiveNetwork();
        NetworkInfo info = getActiveNetworkInfo();
        if (network == null || info == null || !info.isConnected()) {
            return;
        }
        Runnable tell = () -> {
            callback.onAvailable(network);
            callback.onCapabilitiesChanged(network, getNetworkCapabilities(network));
            callback.onBlockedStatusChanged(network, false);
        };
        if (handler != null) {
            handler.post(tell);
        } else {
            new Thread(tell, "connectivity").start();
        }
    }

    @Implementation
    protected NetworkCapabilities getNetworkCapabilities(Network network) {
        NetworkCapabilities capabilities = super.getNetworkCapabilities(network);
        NetworkInfo info = getNetworkInfo(network);
        if (capabilities == null || info == null || !info.isConnected()) {
            return capabilities;
        }
        return new NetworkCapabilities.Builder(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                .addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VCN_MANAGED).build();
    }
}
