package client;

import com.google.gson.Gson;

/**
 * What a statistics request reports back: the reply's data as a T, or the failure, then onFinish
 * either way. Calls come on the main thread.
 */
public abstract class ResponseCallback<T> {

    protected final Class<T> type;

    public ResponseCallback(Class<T> type) {
        this.type = type;
    }

    /**
     * The reply's data as a T: itself when it already is one, else read again through Gson (a
     * generic reply can arrive as plain maps).
     */
    public T convert(Object data) {
        if (data == null || type == null || type.isInstance(data)) {
            return type == null ? null : type.cast(data);
        }
        Gson gson = new Gson();
        return gson.fromJson(gson.toJsonTree(data), type);
    }

    public abstract void onSuccess(T response);

    /**
     * @param throwable what was thrown, when the request failed with an exception
     * @param message   the service's or the transport's error text
     * @param code      the HTTP status or the service's result code
     */
    public void onFailure(Throwable throwable, String message, int code) {
    }

    public void onFinish() {
    }
}
