/*
 * Builds Retrofit service proxies that share one OkHttpClient and a Retrofit builder. The builder
 * registers BodyConverterFactory before Gson. createService and createServiceWithBaseUrl both
 * funnel into createServiceFull. That method may replace the builder for a new base URL and
 * creates the shared client lazily. When a progress listener is given, it wraps responses through
 * a derived client so progress reaches the listener.
 */
package app.network;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import retrofit2.Retrofit;

import app.gray.Logger2;
import app.net.HttpClientProvider;
import net.galletro.ProgressListener;
import net.galletro.ProgressResponseBody;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiClientFactory {
    /**
     * Static, and replaced whenever createServiceFull gets a base URL, so that URL stays in effect
     * for later calls that pass none.
     */
    private static Retrofit.Builder retrofitBuilder = new Retrofit.Builder().baseUrl("https://h5.portal.example/api/")
            .addConverterFactory(new BodyConverterFactory())
            .addConverterFactory(GsonConverterFactory.create());
    /**
     * Created on the first createServiceFull call only; params matter only on that call, and later
     * calls reuse the same client whatever params they pass.
     */
    public static OkHttpClient client;

    public static <T> T createService(Class<T> modelClass) {
        return createServiceWithBaseUrl(modelClass, null);
    }

    public static <T> T createServiceWithBaseUrl(Class<T> modelClass, String baseUrl) {
        return createServiceFull(modelClass, baseUrl, null, null);
    }

    public static <T> T createServiceFull(Class<T> modelClass, String baseUrl, HashMap params, ProgressListener listener) {
        // null, an empty string or the text "null" all count as no base URL and keep the current
        // builder.
        if (!isNullOrEmpty(baseUrl)) {
            retrofitBuilder = new Retrofit.Builder().baseUrl(baseUrl)
                    .addConverterFactory(new BodyConverterFactory())
                    .addConverterFactory(GsonConverterFactory.create());
        }

        if (client == null) {
            if (params != null) {
                client = HttpClientProvider.getClientWithParams(params);
            } else {
                client = HttpClientProvider.getClient();
            }
        }

        // The shared client stays untouched; a listener only gets its own derived client
        OkHttpClient httpClient = client;
        if (listener != null) {
            Logger2.warn("createApiClient","createApiClient-------0--------");
            // Each response body is swapped for a ProgressResponseBody fed to the listener; as a
            // network interceptor, it sees the response as it comes off the network.
            httpClient = client.newBuilder().addNetworkInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Logger2.warn("createApiClient","createApiClient-------1--------");
                    Response originalResponse = chain.proceed(chain.request());

                    //重新构造一个新的类型为ProgressResponseBody的Response对象，
                    return originalResponse.newBuilder()
                            .body(new ProgressResponseBody(originalResponse.body(), listener))
                            .build();
                }
            }).build();
        }

        // Setting the client on the shared builder affects only this build, because every later
        // call sets the client again before building.
        return retrofitBuilder.client(httpClient)
                .build()
                .create(modelClass);
    }

    public static boolean isNullOrEmpty(CharSequence text) {
        // The literal text "null" in any letter case counts as empty, so "NULL" returns true.
        return (null == text || 0 == text.length() || "null".equalsIgnoreCase(text.toString()));
    }
}
