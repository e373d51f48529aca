package cookie;

/**
 * Keeps the cookies of the last page that finished loading in a web view.
 */
public class CookieHolder {
    /**
     * There is one holder for the whole process.
     */
    private static final CookieHolder INSTANCE = new CookieHolder();

    private String cookie;

    private CookieHolder() {
    }

    public static CookieHolder getInstance() {
        return INSTANCE;
    }

    /**
     * Each finished page replaces the cookie kept before it.
     */
    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    /** What the web core's uploads send as their Cookie header; null before a page finished. */
    public String getCookie() {
        return cookie;
    }
}
