// Stand-in for uploadMessage.DismissPageHandler (recommended-stream SDK, not served): the page asks to be closed.
package uploadMessage;

import com.dm.mdstream.bridge.EasyBridgeWebView;
import com.xiaoe.shop.webcore.core.bridge.CallBackFunction;

public class DismissPageHandler extends StreamBridgeHandler {

    public DismissPageHandler(String name, EasyBridgeWebView webView) {
        super(name, webView);
    }

    @Override
    public void handle(String data, CallBackFunction function) {
        function.onCallBack(successResponse(null));
        if (webView.getDismissPageListener() != null) webView.getDismissPageListener().onPageDismissed();
    }
}
