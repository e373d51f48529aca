// Stand-in for uploadMessage.GetNativeContextInfoHandler (recommended-stream SDK, not served): answers the page
// with the values the pages stored through setNativeContextInfo.
package uploadMessage;

import com.dm.mdstream.bridge.EasyBridgeWebView;
import com.dm.mdstream.internal.MediumReporter;
import com.xiaoe.shop.webcore.core.bridge.CallBackFunction;

public class GetNativeContextInfoHandler extends StreamBridgeHandler {

    public GetNativeContextInfoHandler(String name, EasyBridgeWebView webView) {
        super(name, webView);
    }

    @Override
    public void handle(String data, CallBackFunction function) {
        function.onCallBack(successResponse(MediumReporter.getInstance().getNativeContextInfo()));
    }
}
