// Stand-in for uploadMessage.DismissPullDownRefreshHandler (recommended-stream SDK, not served): the page has
// refreshed; its "message" (what was recommended) is shown while the refresh indicator goes away.
package uploadMessage;

import com.dm.mdstream.bridge.EasyBridgeWebView;
import com.xiaoe.shop.webcore.core.bridge.CallBackFunction;

import org.json.JSONObject;

public class DismissPullDownRefreshHandler extends StreamBridgeHandler {

    public DismissPullDownRefreshHandler(String name, EasyBridgeWebView webView) {
        super(name, webView);
    }

    @Override
    public void handle(String data, CallBackFunction function) {
        JSONObject json = parse(data);
        String message = json == null ? "" : json.optString("message");
        if (webView.getPullDownRefreshDoneListener() != null) webView.getPullDownRefreshDoneListener().onDone(message);
        function.onCallBack(successResponse(null));
    }
}
