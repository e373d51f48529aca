package app.repo;

/**
 * Builds the query URLs of signed article requests. Values are put into the query as given (callers pass values that
 * are safe in a query string), the sign last.
 */
public class RequestParamsBuilder {

    private static final String API_BASE = "https://h5.newsapp.example/api/";

    private static volatile RequestParamsBuilder instance;

    private RequestParamsBuilder() {
    }

    public static RequestParamsBuilder getInstance() {
        // Double-checked locking; volatile keeps another thread from seeing a half-built instance.
        if (instance == null) {
            synchronized (RequestParamsBuilder.class) {
                if (instance == null) {
                    instance = new RequestParamsBuilder();
                }
            }
        }
        return instance;
    }

    /**
     * The getObraRexDy URL (an article's read, praise and share counts) for article aid; type is the caller's
     * request kind ("0", "1").
     */
    public String buildArticleParams(String sid, String aid, String uid, String deviceID, String source, String type, String sign) {
        // Values are joined as they are, with no encoding, and sign goes last. A null value
        // becomes the text "null".
        return API_BASE + "getObraRexDy?"
                + "sid=" + sid
                + "&aid=" + aid
                + "&uid=" + uid
                + "&deviceID=" + deviceID
                + "&source=" + source
                + "&type=" + type
                + "&sign=" + sign;
    }
}
