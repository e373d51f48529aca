// Stand-in for uploadMessage.SharePageHandler (recommended-stream SDK, not served): shares what the page gives
// (shareTitle, shareImageUrl, shareWebUrl) through the host app's share callback, if it set one.
package uploadMessage;

import com.dm.mdstream.bridge.EasyBridgeWebView;
import com.dm.mdstream.bridge.model.ShareInfo;
import com.dm.mdstream.internal.MediumReporter;
import com.dm.mdstream.internal.ShareCallBack;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.xiaoe.shop.webcore.core.bridge.CallBackFunction;

public class SharePageHandler extends StreamBridgeHandler {

    public SharePageHandler(String name, EasyBridgeWebView webView) {
        super(name, webView);
    }

    @Override
    public void handle(String data, CallBackFunction function) {
        ShareCallBack shareCallBack = MediumReporter.getInstance().getStreamBuilder().getShareCallBack();
        if (shareCallBack == null) {
            function.onCallBack(errorResponse("sharing is not set up"));
            return;
        }
        ShareInfo shareInfo;
        try {
            shareInfo = new Gson().fromJson(data, ShareInfo.class);
        } catch (JsonParseException e) {
            function.onCallBack(errorResponse(e.getMessage()));
            return;
        }
        shareCallBack.onShare(MediumReporter.getInstance().getActivityContext(), shareInfo);
        function.onCallBack(successResponse(null));
    }
}
