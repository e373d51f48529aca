/*
 * Turns each received broadcast into a network-type lookup and passes the result to one optional
 * callback, which a later setListener call replaces.
 */
package com.youzan.mobile.growinganalytics

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class NetworkStateReceiver : BroadcastReceiver() {
    private var listener: ((NetworkType) -> Unit)? = null

    fun setListener(f: ((NetworkType) -> Unit)) {
        this.listener = f
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        Logger.debug("Network", "network state changed")
        val networkType = NetworkUtils.getNetworkType(context)
        // A local copy keeps the null check and the call on the same value.
        val listener = this.listener
        listener?.invoke(networkType)
    }
}
