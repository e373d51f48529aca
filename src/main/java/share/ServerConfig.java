package share;

import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.util.StringUtils;

/**
 * 站点地址 of the app's web pages (article, live, special and score pages that are shared or opened
 * in a web view): the webUrl of the server config once it is loaded, else the app's own H5 host.
 * Returned without a trailing slash, as callers append "/page?...".
 */
public class ServerConfig {

    private static final String DEFAULT_H5_HOST = "https://h5.newsapp.example";

    private static volatile ServerConfig instance;

    /**
     * The address as it was when getInstance() was last called.
     */
    public String baseUrl;

    private ServerConfig() {
    }

    public static ServerConfig getInstance() {
        if (instance == null) {
            synchronized (ServerConfig.class) {
                if (instance == null) {
                    instance = new ServerConfig();
                }
            }
        }
        // Refreshed on every call, outside the lock, so the field follows the current config.
        instance.baseUrl = instance.getBaseUrl();
        return instance;
    }

    public String getBaseUrl() {
        ReaderApplication app = ReaderApplication.getInstace();
        // webUrl counts once the config has loaded; a blank or missing value falls back to the
        // default host.
        String url = app != null && app.configresponse != null ? app.configresponse.webUrl : null;
        if (StringUtils.isBlank(url)) {
            url = DEFAULT_H5_HOST;
        }
        // Every trailing slash is stripped, so "host//" gives "host" and callers can append
        // "/page".
        while (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        return url;
    }

    /**
     * These four getters all return the same address as getBaseUrl.
     */
    public String getServerUrl() {
        return getBaseUrl();
    }

    public String getApiHost() {
        return getBaseUrl();
    }

    public String getH5Url() {
        return getBaseUrl();
    }

    public String getWebUrl() {
        return getBaseUrl();
    }
}
