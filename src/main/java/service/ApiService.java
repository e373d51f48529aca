package service;

import com.example.sdk2.http.bean.NetResponseObject;

import model.StatsResponse;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The statistics service's endpoint, as RetrofitClient calls it.
 */
public interface ApiService {

    /** Posts one log ({"logType": ..., "logDetail": {...}}); the reply's data is the service's answer. */
    @POST("Statistics2Method")
    Call<NetResponseObject<StatsResponse>> stats(@Body RequestBody body);
}
