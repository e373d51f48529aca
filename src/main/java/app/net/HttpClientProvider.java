package app.net;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * Holds one lazily created OkHttpClient shared by every caller; all access to the field goes
 * through the lock.
 */
public class HttpClientProvider {
    private static OkHttpClient client;
    private static final Object lock = new Object();

    /**
     * 获取OkHttpClient实例
     */
    public static OkHttpClient getClient() {
        // The lock makes the null check and the assignment one step, so two threads never create
        // separate clients.
        synchronized (lock) {
            if (client == null) {
                client = new OkHttpClient();
                OkHttpClient.Builder builder = client.newBuilder();
                builder.connectTimeout(10000, TimeUnit.MILLISECONDS)
                        .readTimeout(10000, TimeUnit.MILLISECONDS)
                        .writeTimeout(10000, TimeUnit.MILLISECONDS)
                        .build();
                client = withServerSetting(client);
            }
            return client;
        }

    }

    /**
     * A null map falls back to getClient; a non-null map reaches the same shared client, and its
     * contents are never read.
     */
    public static OkHttpClient getClientWithParams(HashMap params) {

        if(params == null){
            return getClient();
        }
        synchronized (lock) {
            if (client == null) {
                client = new OkHttpClient();
                OkHttpClient.Builder builder = client.newBuilder();

                builder.connectTimeout(10000, TimeUnit.MILLISECONDS)
                        .readTimeout(10000, TimeUnit.MILLISECONDS)
                        .writeTimeout(10000, TimeUnit.MILLISECONDS);
                client = withServerSetting(client);
            }
            return client;
        }

    }

    /**
     * While the system property newsapp.server holds a base URL (such as http://127.0.0.1:8080, the
     * stand-in server of stubs/server), every request goes to that scheme, host and port instead of
     * the host the code names; while it is unset, requests go out as they are. The property is read
     * for each request, so a client made before it was set follows it too.
     */
    public static OkHttpClient withServerSetting(OkHttpClient client) {
        return client.newBuilder().addInterceptor(chain -> {
            String server = System.getProperty("newsapp.server");
            if (server == null || server.isEmpty()) {
                return chain.proceed(chain.request());
            }
            HttpUrl base = HttpUrl.get(server);
            return chain.proceed(chain.request().newBuilder()
                    .url(chain.request().url().newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build())
                    .build());
        }).build();
    }
}
