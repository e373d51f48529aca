package t2;

import com.example.sdk2.http.bean.NetResponseObject;

import client.NetworkClient;
import client.ResponseCallback;
import model.StatsResponse;
import net.ellazo.RetrofitClient;
import okhttp3.RequestBody;
import retrofit2.Call;

/**
 * The statistics requests' one entry point: hands each post to the network client (the Retrofit
 * one), which runs it off the main thread and reports back on it.
 */
public class HttpClient {

    /**
     * Built on first use; every later caller shares the same instance.
     */
    private static HttpClient instance;

    private final NetworkClient client;

    private HttpClient(NetworkClient client) {
        this.client = client;
    }

    /**
     * Synchronized, so two threads calling at once cannot build two clients.
     */
    public static synchronized HttpClient getInstance() {
        if (instance == null) {
            instance = new HttpClient(new RetrofitClient());
        }
        return instance;
    }

    public Call<NetResponseObject<StatsResponse>> post(String apiTag, RequestBody body, ResponseCallback<StatsResponse> callback) {
        // The Call comes back so the caller can cancel the post.
        return client.request(apiTag, body, callback);
    }
}
