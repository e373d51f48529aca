package com.galvovex.qujing.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.galvovex.qujing.ReaderApplication;

/**
 * Connectivity checks through ConnectivityManager: whether a network is up, and of which kind.
 */
public class NetworkUtils {

    /**
     * The kind of the active network. The order is the code the behaviour report sends
     * (ordinal(): 1 WIFI, 2 to 5 for 2G to 5G); MOBILE is a cellular network of unknown
     * generation.
     */
    public enum NetType {
        NONE, WIFI, NET_2G, NET_3G, NET_4G, NET_5G, MOBILE
    }

    private static NetworkInfo activeNetwork(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    /**
     * Whether the network state may be read now: only once the reader has accepted the privacy
     * terms (before that the app reads nothing about the device).
     */
    public static boolean canCheckNetwork() {
        return AppStateUtil.isAppReady(ReaderApplication.applicationContext);
    }

    /**
     * True when the active network is connected (or connecting).
     */
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnectedOrConnecting();
    }

    public static boolean isConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isNetworkConnected(Context context) {
        return isNetworkAvailable(context);
    }

    /**
     * True when the device has no usable network; the caller then keeps its offline state.
     */
    public static boolean checkNetworkState(Context context) {
        return !isNetworkAvailable(context);
    }

    /**
     * WIFI, the cellular generation, MOBILE for any other connected network, NONE when offline.
     */
    public static NetType getNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnectedOrConnecting()) {
            return NetType.NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NetType.WIFI;
        }
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return NetType.MOBILE;
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return NetType.NET_2G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return NetType.NET_3G;
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_IWLAN:
                return NetType.NET_4G;
            case TelephonyManager.NETWORK_TYPE_NR:
                return NetType.NET_5G;
            default:
                return NetType.MOBILE;
        }
    }

    public static boolean isWifiConnected(Context context) {
        return getNetworkType(context) == NetType.WIFI;
    }

    public static boolean isWifi(Context context) {
        return isWifiConnected(context);
    }

    public static boolean isWifiNetwork(Context context) {
        return isWifiConnected(context);
    }
}
