/*
 * Serves the previewImage bridge call. handle stores the request JSON and the callback,
 * parseAndPreview reads the urls array and the current entry, and openPreview starts a read-only
 * image viewer at that position. Success is reported right after the viewer is started, and
 * parsing errors are sent back as an error reply.
 */
package app.bridge.media;

import android.content.Context;
import android.content.Intent;

import com.xiaoe.shop.webcore.core.bridge.CallBackFunction;
import com.xiaoe.shop.webcore.jssdk.image.preview.MoreImageShowActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import jsbridge.BaseBridgeHandler;
import util.FileUtils;

/**
 * 预览图片：将图片地址以json数组格式传入，其中指定一个当前项
 */
public class PreviewImageHandler extends BaseBridgeHandler {
    private CallBackFunction callback;

    private String imagesJson;

    public PreviewImageHandler(Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "previewImage";
    }

    private void parseAndPreview() {
        if (callback == null) {
            return;
        }

        try {
            JSONObject o = new JSONObject(imagesJson);
            JSONArray urlsJson = o.getJSONArray("urls");

            List<String> urls = new ArrayList<>();
            for (int i=0;i<urlsJson.length(); i++) {
                urls.add(urlsJson.getString(i));
            }

            // The index falls back to 0 when current is not in the list. For example, with urls
            // [a, b, c], a current of b opens at 1 and a current of d opens at 0; a missing
            // current key throws, so an error reply is sent and no viewer is opened.
            int index = 0;
            String current = o.getString("current");
            if (urls.contains(current)) {
                index = urls.indexOf(current);
            }

            openPreview(urls, index);

            JSONObject ok = new JSONObject();
            ok.put("action", "预览图片");
            callback.onCallBack(successResponse(ok));
        } catch (JSONException e) {
            callback.onCallBack(errorResponse(e.getMessage()));
        }
    }

    private void openPreview(List<String> imagePaths, int currentItem) {
        if (imagePaths == null) {
            imagePaths = new ArrayList<>(3);
        }

        Intent intent = new Intent(context, MoreImageShowActivity.class);
        intent.putExtra("images", FileUtils.toArray(imagePaths));
        intent.putExtra("current_item", currentItem);
        intent.putExtra("onlyRead", true);
        context.startActivity(intent);
    }

    @Override
    public void handle(String data, CallBackFunction function) {
        imagesJson = data;
        callback = function;

        parseAndPreview();
    }
}
