/*
 * Implements NetworkClient by turning a stats request into a Retrofit call and running it
 * synchronously on AsyncTask's thread pool. doInBackground reduces the response to a result, an
 * error message and an rs code. onPostExecute then runs on the main thread and calls onSuccess or
 * onFailure, followed by onFinish, unless CountCache rejects the api tag. The Retrofit instance
 * and the ApiService are built on first use and reused for every later request.
 */
package net.ellazo;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.example.sdk2.http.bean.NetResponseObject;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import app.net.HttpClientProvider;
import app.settings.SharedFlags;
import app.network2.CountCache;
import model.StatsResponse;
import service.ApiService;
import adapter.CallAdapterFactory;

import client.ClientTag;
import client.NetworkClient;
import client.ResponseCallback;

public class RetrofitClient implements NetworkClient, ClientTag {

    private final String baseUrl = "http://service.example:35080/";
    private final String environment = "test";

    private Retrofit retrofit;
    private ApiService service;

    /**
     * Prefix of the error message passed to onFailure when the call throws.
     */
    public final String catchErrorKey = "catch_error";
    public final String failedErrorKey = "faild_error";

    public RetrofitClient() {

    }

    /**
     * Returns the cached ApiService, creating it on first use.
     */
    private ApiService getService() {
        if (service == null) {
            service = createService(ApiService.class);
        }
        return service;
    }

    /**
     * Returns the Retrofit instance, building it on first use.
     */
    private Retrofit getRetrofit() {
        if (retrofit == null) {
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            // Full request and response bodies are logged only while SharedFlags.enabled is set
            // when the client is first built.
            interceptor.setLevel(SharedFlags.enabled ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
            OkHttpClient okHttpClient = HttpClientProvider.withServerSetting(new OkHttpClient.Builder()
                    .addInterceptor(interceptor)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build());
            // Retrofit tries converter factories in order, so String and primitive bodies go to
            // the scalars converter and all others fall through to Gson.
            retrofit = new Retrofit.Builder()
                    .client(okHttpClient)
                    .baseUrl(baseUrl)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(CallAdapterFactory.create())
                    .build();
        }

        return retrofit;
    }

    private <T> T createService(Class<T> serviceClass) {
        return getRetrofit().create(serviceClass);
    }

    /**
     * Runs call.execute on a background thread rather than Retrofit's own enqueue. The result is
     * then delivered through the AsyncTask's main-thread callback.
     */
    private <T> void enqueueCall(
            final String apiTag,
            final Call<NetResponseObject<T>> call,
            final ResponseCallback<T> responseCallback
    ) {

        new CallTask<NetResponseObject<T>, T>(apiTag, call, responseCallback){

            NetResponseObject<T> result;
            String errorMessage;
            Throwable e;
            // rs defaults to 32 and stays at that value when an exception is caught, so onFailure
            // then receives 32.
            int rs = 32;

            @Override
            protected void onProgressUpdate(Void... values) {
            }

            @Override
            protected Void doInBackground(Void... params) {
                try {
                    Response<NetResponseObject<T>> response = call.execute();
                    if (response == null) {
                        errorMessage = "can't get response";
                        rs = 30;
                    } else if (!response.isSuccessful()) {
                        errorMessage = response.message();
                        if(TextUtils.isEmpty(errorMessage)) {
                            errorMessage = response.errorBody().string();
                        }
                        rs = response.code();
                    } else {
                        result = response.body();
                        if (result == null) {
                            errorMessage = "response is return null body";
                            rs = response.code();
                        } else if (!result.isNetOk() || !CountCache.isValidStatus(apiTag)) {
                            errorMessage = result.getError();
                            rs = result.getRs();
                        } else {
                            // The converted value replaces the body data only when it is non-null
                            // and a different object.
                            final T convert = responseCallback.convert(result.getData());
                            if (convert != null && convert != result.getData()) {
                                result.setData(convert);
                            }
                            result.whenSucdoOthers(result);

                            rs = result.getRs();
                        }
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                    e = e1;
                    errorMessage = catchErrorKey + " " + e1.toString();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                // When the tag is rejected by the time the call completes, no callback runs at
                // all, not even onFinish.
                if (!CountCache.isValidStatus(apiTag))
                    return;

                // Success requires no error message, a body, and an rs of exactly 200; anything
                // else goes to onFailure.
                if (TextUtils.isEmpty(errorMessage) && result != null && rs == 200) {
                    responseCallback.onSuccess(result.getData());
                } else {
                    responseCallback.onFailure(e, errorMessage, rs);
                }
                responseCallback.onFinish();
            }
        }.start();
    }

    /**
     * start uses THREAD_POOL_EXECUTOR, so several calls run in parallel instead of one after
     * another on AsyncTask's default serial executor.
     */
    public abstract static class CallTask<T,E> extends AsyncTask<Void, Void, Void> {
        protected Call<T> call;
        protected String tag;
        protected ResponseCallback<E> callback;

        public CallTask(String tag, Call<T> call, ResponseCallback<E> callback) {
            this.call = call;
            this.tag = tag;
            this.callback = callback;
        }

        public void start() {
            executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Builds the stats call from the request body, starts it in the background and returns the
     * same Call object.
     */
    @Override
    public Call<NetResponseObject<StatsResponse>> request(String reqTag, RequestBody data, ResponseCallback<StatsResponse> callback) {
        final Call<NetResponseObject<StatsResponse>> call = getService().stats(data);
        enqueueCall(reqTag, call, callback);
        return call;
    }
}
