// Stand-in for com.youzan.mobile.growinganalytics.NetworkType (Youzan growing-analytics SDK, not served by the
// registry): the kind of connection that the SDK's NetworkStateReceiver hands to its listener.
package com.youzan.mobile.growinganalytics;

public enum NetworkType {
    NONE, WIFI, MOBILE, OTHER
}
