package com.bravizo.model.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells the player when the network changes between Wi-Fi, mobile data and none, from the
 * system's connectivity broadcast while registered.
 */
public class NetworkMonitor {
    private final Context context;
    private NetworkChangeCallback changeCallback;
    private NetworkStateCallback stateCallback;
    private boolean registered;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            NetworkInfo info = activeNetwork(c);
            if (info == null || !info.isConnected()) {
                if (changeCallback != null) changeCallback.onDisconnected();
                if (stateCallback != null) stateCallback.onNetworkLost();
                return;
            }
            boolean wifi = info.getType() == ConnectivityManager.TYPE_WIFI;
            if (changeCallback != null) changeCallback.onConnected(wifi);
            if (stateCallback != null) {
                if (wifi) {
                    stateCallback.onWifiNetwork();
                } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                    stateCallback.onMobileNetwork();
                }
            }
        }
    };

    public NetworkMonitor(Context context) {
        this.context = context.getApplicationContext();
    }

    public static boolean isMobileNetwork(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public void setNetworkChangeCallback(NetworkChangeCallback callback) {
        this.changeCallback = callback;
    }

    public void setNetworkStateCallback(NetworkStateCallback callback) {
        this.stateCallback = callback;
    }

    public void register() {
        if (!registered) {
            context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            registered = true;
        }
    }

    public void unregister() {
        if (registered) {
            context.unregisterReceiver(receiver);
            registered = false;
        }
    }

    public interface NetworkChangeCallback {
        void onConnected(boolean isWiFi);

        void onDisconnected();
    }

    public interface NetworkStateCallback {
        void onMobileNetwork();

        void onWifiNetwork();

        void onNetworkLost();
    }
}
