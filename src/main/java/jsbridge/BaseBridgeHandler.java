package jsbridge;

import android.content.Context;

import com.xiaoe.shop.webcore.core.bridge.CallBackFunction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A handler the shop page calls by name through the JS bridge. It answers with the JSON that
 * successResponse and errorResponse build: {"code":0,"msg":"success","data":{...}} or
 * {"code":-1,"msg":"..."}.
 */
public abstract class BaseBridgeHandler {

    public static final int CODE_SUCCESS = 0;
    public static final int CODE_ERROR = -1;

    protected final Context context;

    public BaseBridgeHandler(Context context) {
        this.context = context;
    }

    /** The name the page calls this handler by. */
    public abstract String getName();

    /** Handles one call; data is the page's JSON, function takes the answer. */
    public abstract void handle(String data, CallBackFunction function);

    protected String successResponse(JSONObject data) {
        JSONObject response = new JSONObject();
        try {
            response.put("code", CODE_SUCCESS);
            response.put("msg", "success");
            // A null data still gives "data":{}, so the page can always read the data field.
            response.put("data", data != null ? data : new JSONObject());
        } catch (JSONException e) {
            // Cannot occur with these constant keys and values; if it did, the answer would lack
            // that field.
            e.printStackTrace();
        }
        return response.toString();
    }

    protected String errorResponse(String message) {
        JSONObject response = new JSONObject();
        try {
            response.put("code", CODE_ERROR);
            // A null message becomes "error", so msg is always present.
            response.put("msg", message != null ? message : "error");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return response.toString();
    }
}
