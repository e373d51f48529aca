/*
 * Notified when the network drops or its connection type changes.
 */
package app.netstate;

import com.galvovex.qujing.util.NetworkUtils;

public interface NetworkChangeListener {
    /**
     * 断开连接
     */
    void onDisconnected();

    /**
     * 网络类型变化
     */
    void onNetTypeChanged(NetworkUtils.NetType netType);
}
