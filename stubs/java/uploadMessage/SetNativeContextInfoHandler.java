// Stand-in for uploadMessage.SetNativeContextInfoHandler (recommended-stream SDK, not served): stores each key of
// the page's JSON on the native side, for getNativeContextInfo.
package uploadMessage;

import com.dm.mdstream.bridge.EasyBridgeWebView;
import com.dm.mdstream.internal.MediumReporter;
import com.xiaoe.shop.webcore.core.bridge.CallBackFunction;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

public class SetNativeContextInfoHandler extends StreamBridgeHandler {

    public SetNativeContextInfoHandler(String name, EasyBridgeWebView webView) {
        super(name, webView);
    }

    @Override
    public void handle(String data, CallBackFunction function) {
        JSONObject values = parse(data);
        if (values == null) {
            function.onCallBack(errorResponse("data is not a JSON object"));
            return;
        }
        JSONObject info = MediumReporter.getInstance().getNativeContextInfo();
        try {
            for (Iterator<String> keys = values.keys(); keys.hasNext(); ) {
                String key = keys.next();
                info.put(key, values.get(key));
            }
        } catch (JSONException e) {
            function.onCallBack(errorResponse(e.getMessage()));
            return;
        }
        function.onCallBack(successResponse(null));
    }
}
