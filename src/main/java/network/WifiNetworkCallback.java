/*
 * Keeps a volatile flag, readable from any thread, of whether the network this callback watches
 * has Wi-Fi transport. Each capability change sets it from the new capabilities, and a lost
 * network clears it. It stays false until the first capability change; context and kind are only
 * stored.
 */
package network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

/** Follows whether the default network is Wi-Fi. */
public final class WifiNetworkCallback extends ConnectivityManager.NetworkCallback {
    public final Context context;
    public final int kind;
    public volatile boolean onWifi;

    public WifiNetworkCallback(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
        onWifi = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }

    @Override
    public void onLost(Network network) {
        onWifi = false;
    }
}
