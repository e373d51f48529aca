/*
 * Reads the Wi-Fi IPv4 address as an int from WifiManager and renders it as dotted text. If the
 * lookup throws, it returns an error message instead.
 */
package com.galvovex.qujing.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * Android 获取WIFI IP地址
 */
public class IpAddressUtils {

    public static String getLocalIpAddress(Context context){
        try{
            WifiManager wifiManager = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            int ipAddress = wifiInfo.getIpAddress();
            return intToIpString(ipAddress);
        }catch(Exception e){
            // On failure the result is a human-readable message rather than an address, so callers
            // cannot assume it parses as an IP.
            return " 获取IP出错鸟!!!!请保证是WIFI,或者请重新打开网络!\n"+e.getMessage();
        }
    }
    /**
     * The first octet comes from the lowest byte. For example, 0x0101A8C0 gives 192.168.1.1.
     */
    public static String intToIpString(int ipAddress){
        return (ipAddress&0xFF)+"."+
                ((ipAddress>>8)&0xFF)+"."+
                ((ipAddress>>16)&0xFF) +"."+
                (ipAddress>>24&0xFF) ;
    }

}
