// Stand-in for uploadMessage.AppKeyCheckedHandler (recommended-stream SDK, not served): the page tells whether the
// SDK maker's server accepted the app key ("checked"); only then may the stream be pulled down to refresh. Absent or
// false leaves refreshing off.
package uploadMessage;

import com.dm.mdstream.bridge.EasyBridgeWebView;
import com.xiaoe.shop.webcore.core.bridge.CallBackFunction;

import org.json.JSONObject;

public class AppKeyCheckedHandler extends StreamBridgeHandler {

    public AppKeyCheckedHandler(String name, EasyBridgeWebView webView) {
        super(name, webView);
    }

    @Override
    public void handle(String data, CallBackFunction function) {
        JSONObject json = parse(data);
        boolean checked = json != null && json.optBoolean("checked");
        if (webView.getRefreshEnabledListener() != null) webView.getRefreshEnabledListener().onEnabled(checked);
        function.onCallBack(successResponse(null));
    }
}
