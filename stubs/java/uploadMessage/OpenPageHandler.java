// Stand-in for uploadMessage.OpenPageHandler (recommended-stream SDK, not served): opens the page's "url" in a new
// stream screen (StreamActivity's details page).
package uploadMessage;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.dm.mdstream.bridge.EasyBridgeWebView;
import com.dm.mdstream.ui.StreamActivity;
import com.dm.mdstream.ui.StreamFragment;
import com.xiaoe.shop.webcore.core.bridge.CallBackFunction;

import org.json.JSONObject;

public class OpenPageHandler extends StreamBridgeHandler {

    public OpenPageHandler(String name, EasyBridgeWebView webView) {
        super(name, webView);
    }

    @Override
    public void handle(String data, CallBackFunction function) {
        JSONObject json = parse(data);
        String url = json == null ? null : json.optString("url");
        if (TextUtils.isEmpty(url)) {
            function.onCallBack(errorResponse("no url"));
            return;
        }
        Intent intent = new Intent(context, StreamActivity.class);
        intent.putExtra(StreamFragment.H5_DETAILS_URL, url);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        function.onCallBack(successResponse(null));
    }
}
