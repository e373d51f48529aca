// Stand-in (recommended-stream SDK, not served): the common part of the SDK's page handlers in uploadMessage, on the
// app's own bridge handler (jsbridge.BaseBridgeHandler): the name the page calls it by and the web view it is
// registered on, whose listeners it tells.
package uploadMessage;

import com.dm.mdstream.bridge.EasyBridgeWebView;

import org.json.JSONException;
import org.json.JSONObject;

import jsbridge.BaseBridgeHandler;

public abstract class StreamBridgeHandler extends BaseBridgeHandler {
    protected final String name;
    protected final EasyBridgeWebView webView;

    protected StreamBridgeHandler(String name, EasyBridgeWebView webView) {
        super(webView.getContext());
        this.name = name;
        this.webView = webView;
    }

    @Override
    public String getName() {
        return name;
    }

    /** The page's data as JSON, or null when it is not a JSON object. */
    protected static JSONObject parse(String data) {
        try {
            return new JSONObject(data);
        } catch (JSONException | NullPointerException e) {
            return null;
        }
    }
}
