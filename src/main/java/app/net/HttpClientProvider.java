package app.net;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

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
            }
            return client;
        }

    }
}
