package config;

import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.welcome.beans.ConfigResponse;

/**
 * The XiaoE shop's server, as the xiaoe section of the app's config names it (host); https is
 * assumed when it names no scheme. Empty while the config has no such section.
 */
public class ApiConfig {
    private static final ApiConfig INSTANCE = new ApiConfig();

    private ApiConfig() {
    }

    public static ApiConfig getInstance() {
        return INSTANCE;
    }

    /** The shop server's base URL, without a trailing slash. */
    public String getHost() {
        ConfigResponse config = ReaderApplication.getInstace().configresponse;
        if (config == null || config.getXiaoe() == null) {
            return "";
        }
        String host = config.getXiaoe().getHost().trim();
        while (host.endsWith("/")) {
            host = host.substring(0, host.length() - 1);
        }
        // An empty host stays empty rather than becoming a bare scheme, and a host that already
        // names its scheme is kept as it is.
        if (host.isEmpty() || host.startsWith("http://") || host.startsWith("https://")) {
            return host;
        }
        return "https://" + host;
    }
}
