package arproxy;

import com.baidu.ar.ARType;

/**
 * The app's side of one AR feature of the DuMix engine: what the engine reports for a case of
 * arType (a recognized image, a message) is handed on to the ProxyListener.
 */
public class ARProxy {

    /**
     * Receives the results of an AR feature.
     */
    public interface ProxyListener {
        /** An image of the cloud or device gallery was recognized; arKey names its case. */
        void onRecognized(ARType arType, String arKey);

        /**
         * Gets the engine's messages, and also TtsController's messages when speech fails.
         */
        void onMessage(String message);
    }

    private final ARType arType;
    private ProxyListener proxyListener;

    /**
     * Package-private: code outside arproxy gets proxies from ARProxyFactory.
     */
    ARProxy(ARType arType) {
        this.arType = arType;
    }

    public void setProxyListener(ProxyListener listener) {
        this.proxyListener = listener;
    }

    /** Called when the engine recognizes the image of case arKey. */
    public void onResult(String arKey) {
        // Without a listener, recognition results are dropped.
        if (proxyListener != null) {
            proxyListener.onRecognized(arType, arKey);
        }
    }

    /** Called with a message of the engine for this feature. */
    public void onMessage(String message) {
        if (proxyListener != null) {
            proxyListener.onMessage(message);
        }
    }
}
