// Stand-in for uploadMessage.UpdateShareInfoHandler (recommended-stream SDK, not served): hands the page's share
// data (shareTitle, shareImageUrl, shareWebUrl) to the screen, which shares it when the share button is tapped.
package uploadMessage;

import com.dm.mdstream.bridge.EasyBridgeWebView;
import com.dm.mdstream.bridge.model.ShareInfo;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.xiaoe.shop.webcore.core.bridge.CallBackFunction;

public class UpdateShareInfoHandler extends StreamBridgeHandler {

    public UpdateShareInfoHandler(String name, EasyBridgeWebView webView) {
        super(name, webView);
    }

    @Override
    public void handle(String data, CallBackFunction function) {
        ShareInfo shareInfo;
        try {
            shareInfo = new Gson().fromJson(data, ShareInfo.class);
        } catch (JsonParseException e) {
            function.onCallBack(errorResponse(e.getMessage()));
            return;
        }
        if (webView.getWebShareInfoGotListener() != null) webView.getWebShareInfoGotListener().onGotShareInfo(shareInfo);
        function.onCallBack(successResponse(null));
    }
}
