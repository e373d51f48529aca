package client;

import com.example.sdk2.http.bean.NetResponseObject;

import model.StatsResponse;
import okhttp3.RequestBody;
import retrofit2.Call;

/**
 * Sends one statistics request under its API tag and reports the reply to the callback.
 */
public interface NetworkClient {

    /**
     * @return the call, already under way; callers may only cancel it
     */
    Call<NetResponseObject<StatsResponse>> request(String reqTag, RequestBody data, ResponseCallback<StatsResponse> callback);
}
