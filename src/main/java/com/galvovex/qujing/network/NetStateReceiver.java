/*
 * Tracks connectivity in static state and passes each change on to registered listeners. One
 * shared receiver is registered on the application context for the system connectivity action and
 * a custom action. Each matching broadcast updates the connected flag and network type, then
 * recomputes the application's picture-loading flag from the cached "net_cache_" setting, then
 * calls every non-null listener. Listeners stay in a static list until they are removed, and
 * unregistering only happens while that list is non-empty.
 */
package com.galvovex.qujing.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.util.StringUtils;

import storage.CacheManager;
import app.netstate.NetworkChangeListener;

import java.util.ArrayList;

/**
 * 网络状态变化广播
 */
public class NetStateReceiver extends BroadcastReceiver {
    /**
     * False until the first matching broadcast arrives, so isConnected reports disconnected before
     * then.
     */
    private static boolean connected = false;
    private static ArrayList<NetworkChangeListener> listeners = new ArrayList<>();
    /**
     * Shared by getInstance, onReceive and unregisterReceiver2; onReceive overwrites it with
     * whichever instance received the broadcast.
     */
    private static BroadcastReceiver instance;
    /**
     * Written only while connected, so after a disconnect it keeps the last connected type.
     */
    private static NetworkUtils.NetType currentNetType;

    /**
     * Lazily creates the shared receiver with double-checked locking on the class, so repeated
     * registerReceiver3 calls reuse one instance.
     */
    private static BroadcastReceiver getInstance() {
        if (null == instance) {
            synchronized (NetStateReceiver.class) {
                if (null == instance) {
                    instance = new NetStateReceiver();
                }
            }
        }
        return instance;
    }

    public static boolean isConnected() {
        return connected;
    }

    /**
     * With no listener registered nothing happens, including the flag update below.
     */
    private void notifyNetStateChanged() {
        if (!listeners.isEmpty()) {
            // net_cache_ 为 "true" 时，仅在 WiFi 下加载图片
            try {
                // The cast and cache lookup sit inside the try, so a failure here is printed and
                // listeners are still notified afterwards.
                ThemeData themeUtil = (ThemeData) ReaderApplication.applicationContext;
                String netCache = CacheManager.get(ReaderApplication.applicationContext).getAsString("net_cache_");
                // Disconnected gives false. Connected with the setting "true" gives true only on
                // WIFI. Connected with a blank or other setting gives true.
                if (NetStateReceiver.isConnected()) {
                    if (!StringUtils.isBlank(netCache) && "true".equals(netCache)) {
                        NetworkUtils.NetType netType = com.galvovex.qujing.util.NetworkUtils.getNetworkType(ReaderApplication.applicationContext);
                        if (netType != null && NetworkUtils.NetType.WIFI == netType) {
                            themeUtil.isWiFi = true;
                        } else {
                            themeUtil.isWiFi = false;
                        }
                    } else {
                        themeUtil.isWiFi = true;
                    }
                } else {
                    themeUtil.isWiFi = false;
                }
                // Mirrors the computed flag onto the application instance.
                ReaderApplication.getInstace().isAgreeWifiLoadPic = themeUtil.isWiFi;
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Iterates over a copy, so a listener added or removed during the loop does not affect
            // this pass.
            ArrayList<NetworkChangeListener> snapshot = new ArrayList<>(listeners);
            for (int i = 0, size = snapshot.size(); i < size; i++) {
                NetworkChangeListener networkChangeListener = snapshot.get(i);
                if (networkChangeListener != null) {
                    // Connected listeners receive currentNetType; disconnected ones get
                    // onDisconnected instead.
                    if (isConnected()) {
                        networkChangeListener.onNetTypeChanged(currentNetType);
                    } else {
                        networkChangeListener.onDisconnected();
                    }
                }
            }
        }
    }

    /**
     * 注册广播监听
     */
    public static void registerReceiver3(Context mContext) {
        // Set before registering, so it reads true even if registerReceiver throws.
        ReaderApplication.getInstace().isRegisterNetworkFlag = true;
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.galvovex.qujing.netstatus.CONNECTIVITY_CHANGE");
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        // Android 33 及以上需要指定
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // RECEIVER_EXPORTED lets the receiver also accept broadcasts sent from other apps.
            mContext.getApplicationContext().registerReceiver(getInstance(), filter, Context.RECEIVER_EXPORTED);
        }
        // 低于 Android 33 系统正常注册
        else {
            mContext.getApplicationContext().registerReceiver(getInstance(), filter);
        }
    }

    /**
     * Duplicates and null are accepted; nulls are skipped when notifying.
     */
    public static void addListener(NetworkChangeListener networkChangeListener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        listeners.add(networkChangeListener);
    }

    /**
     * Removes a single occurrence, so a listener added twice needs two calls.
     */
    public static void removeListener(NetworkChangeListener mListener) {
        if (listeners != null && listeners.contains(mListener)) {
            listeners.remove(mListener);
        }
    }

    public static void unregisterReceiver2(Context mContext) {
        // A null context or a receiver never created means there is nothing to unregister.
        if (instance == null || mContext == null) {
            return;
        }
        // With no listener left the receiver stays registered, so unregister before removing the
        // last listener.
        if (listeners == null || listeners.size() <= 0) {
            return;
        }

        try {
            if (instance != null && listeners.size() > 0) {
                // Uses the application context to match registerReceiver3; an exception from the
                // platform is caught and leaves the flag true.
                mContext.getApplicationContext().unregisterReceiver(instance);
                ReaderApplication.getInstace().isRegisterNetworkFlag = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Keeps a later unregisterReceiver2 aimed at the receiver actually getting broadcasts.
        instance = this;
        if (intent == null || intent.getAction() == null) {
            return;
        }
        // Both actions are compared case-insensitively.
        if (intent.getAction().equalsIgnoreCase(android.net.ConnectivityManager.CONNECTIVITY_ACTION) ||
                intent.getAction().equalsIgnoreCase("com.galvovex.qujing.netstatus.CONNECTIVITY_CHANGE")) {
            if (!com.galvovex.qujing.util.NetworkUtils.isNetworkAvailable(context)) {
                connected = false;
            } else {
                connected = true;
                currentNetType = com.galvovex.qujing.util.NetworkUtils.getNetworkType(context);
            }
            notifyNetStateChanged();
        }
    }
}
