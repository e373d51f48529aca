package arproxy;

import com.baidu.ar.ARProxyManager;
import com.baidu.ar.ARType;

/**
 * Makes the proxy of an AR type. Recognition (cloud or on-device) and 2D tracking report results;
 * the other types, and a controller without a proxy manager, get null.
 */
public class ARProxyFactory {

    public static ARProxy createProxy(ARType arType, ARProxyManager proxyManager) {
        // A null type or a missing proxy manager yields null, so callers must check.
        if (arType == null || proxyManager == null) {
            return null;
        }
        // Only these three types get a proxy; every other type returns null.
        switch (arType) {
            case CLOUD_IR:
            case ON_DEVICE_IR:
            case TRACK_2D:
                return new ARProxy(arType);
            default:
                return null;
        }
    }
}
