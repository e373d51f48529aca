/*
 * Declares the Retrofit endpoints that are created through ApiClientFactory. Each method takes its
 * target through @Url, so one interface serves any path relative to the configured base URL.
 * Responses come back as String bodies, except downloadResponse, which returns the ResponseBody.
 * The methods differ mainly in which fixed and per-call headers they send, and in whether they
 * POST a JSON body, POST form fields or GET.
 */
package app.network;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface ApiService<T> {

    /**
     * The caller builds the RequestBody, which is sent as given, together with per-call appkey,
     * timestamp and sign headers.
     */
    @Headers({"Content-Type: application/json", "resVersion: 1"})
    @POST
    Call<String> postJson(
            @Header("appkey") String appkey,
            @Header("timestamp") String timestamp,
            @Header("sign") String sign,
            @Url String url,
            @Body RequestBody body
    );

    @FormUrlEncoded
    @POST
    @Headers({"Content-Type: application/x-www-form-urlencoded", "appVersion: 20250221", "resVersion: 1"})
    Call<String> postFormSimple(
            @Header("wToken") String wToken,
            @Url String url,
            @FieldMap HashMap<String, String> fields,
            @Header("User-Agent") String userAgent
    );

    /**
     * The only GET here that sends a fixed Referer header.
     */
    @GET
    @Headers("Referer: portal.example")
    Call<String> getWithReferer(
            @Header("wToken") String wToken,
            @Url String url,
            @Header("User-Agent") String userAgent
    );

    /**
     * Adds per-call tenant, timestamp, nonce and version headers to the form POST, but no
     * authtoken.
     */
    @FormUrlEncoded
    @POST
    @Headers({"Content-Type: application/x-www-form-urlencoded",
            "appVersion: 20250221", "resVersion: 1"})
    Call<String> postFormWithToken(
            @Header("wToken") String wToken,
            @Url String url,
            @FieldMap HashMap<String, String> fields,
            @Header("tenant") String tenant,
            @Header("timestamp") String timestamp,
            @Header("nonce") String nonce,
            @Header("version") String version,
            @Header("User-Agent") String userAgent
    );

    /**
     * Same as postFormSimple, minus the fixed appVersion header.
     */
    @FormUrlEncoded
    @POST
    @Headers({"Content-Type: application/x-www-form-urlencoded", "resVersion: 1"})
    Call<String> postFormWithUserAgent(
            @Header("wToken") String wToken,
            @Url String url,
            @FieldMap HashMap<String, String> fields,
            @Header("User-Agent") String userAgent
    );

    /**
     * Same headers as postFormWithToken, plus authtoken.
     */
    @FormUrlEncoded
    @POST
    @Headers({"Content-Type: application/x-www-form-urlencoded",
            "appVersion: 20250221", "resVersion: 1"})
    Call<String> postFormWithAuthToken(
            @Header("wToken") String wToken,
            @Url String url,
            @FieldMap HashMap<String, String> fields,
            @Header("tenant") String tenant,
            @Header("authtoken") String authToken,
            @Header("timestamp") String timestamp,
            @Header("nonce") String nonce,
            @Header("version") String version,
            @Header("User-Agent") String userAgent
    );

    /**
     * Sends the same headers and fields as postFormWithAuthToken; only the parameter order
     * differs, with the auth headers placed before the URL.
     */
    @FormUrlEncoded
    @POST
    @Headers({"Content-Type: application/x-www-form-urlencoded",
            "appVersion: 20250221", "resVersion: 1"})
    Call<String> postFormWithAuth(
            @Header("wToken") String wToken,
            @Header("tenant") String tenant,
            @Header("authtoken") String authToken,
            @Header("timestamp") String timestamp,
            @Header("nonce") String nonce,
            @Header("version") String version,
            @Url String url,
            @FieldMap HashMap<String, String> fields,
            @Header("User-Agent") String userAgent
    );

    /**
     * Per-call headers come from the map and are added alongside the fixed ones, so a key such as
     * appVersion is added as another value rather than replacing the fixed one.
     */
    @GET
    @Headers({"Content-Type: application/x-www-form-urlencoded",
            "appVersion: 20250221", "resVersion: 1"})
    Call<String> getWithHeaderMap(
            @Url String url,
            @HeaderMap Map<String, String> headerMap
    );

    /**
     * Plain GET with only wToken and User-Agent and no fixed headers.
     */
    @GET
    Call<String> getWithToken(
            @Header("wToken") String wToken,
            @Url String url,
            @Header("User-Agent") String userAgent
    );

    /**
     * appVersion here comes from the caller instead of a fixed value.
     */
    @GET
    @Headers({"Content-Type: application/x-www-form-urlencoded", "resVersion: 1"})
    Call<String> getWithTenantHeaders(
            @Header("wToken") String wToken,
            @Header("tenant") String tenant,
            @Header("authtoken") String authToken,
            @Header("timestamp") String timestamp,
            @Header("nonce") String nonce,
            @Header("version") String version,
            @Header("appVersion") String appVersion,
            @Url String url,
            @Header("User-Agent") String userAgent
    );

    /**
     * Same headers as getWithAuthHeaders, plus the fixed appVersion.
     */
    @GET
    @Headers({"Content-Type: application/x-www-form-urlencoded",
            "appVersion: 20250221", "resVersion: 1"})
    Call<String> getWithAuthToken(
            @Header("wToken") String wToken,
            @Url String url,
            @Header("tenant") String tenant,
            @Header("authtoken") String authToken,
            @Header("timestamp") String timestamp,
            @Header("nonce") String nonce,
            @Header("version") String version,
            @Header("User-Agent") String userAgent
    );

    @GET
    @Headers({"Content-Type: application/x-www-form-urlencoded", "resVersion: 1"})
    Call<String> getWithAuthHeaders(
            @Header("wToken") String wToken,
            @Url String url,
            @Header("tenant") String tenant,
            @Header("authtoken") String authToken,
            @Header("timestamp") String timestamp,
            @Header("nonce") String nonce,
            @Header("version") String version,
            @Header("User-Agent") String userAgent
    );

    /**
     * Like getWithAuthToken, with an extra uid header.
     */
    @GET
    @Headers({"Content-Type: application/x-www-form-urlencoded",
            "appVersion: 20250221", "resVersion: 1"})
    Call<String> getWithUid(
            @Header("wToken") String wToken,
            @Url String url,
            @Header("tenant") String tenant,
            @Header("authtoken") String authToken,
            @Header("timestamp") String timestamp,
            @Header("nonce") String nonce,
            @Header("uid") String uid,
            @Header("version") String version,
            @Header("User-Agent") String userAgent
    );
    @GET
    @Headers({"Content-Type: application/x-www-form-urlencoded", "resVersion: 1"})
    Call<ResponseBody> downloadResponse(
            @Header("wToken") String wToken,
            @Url String url,
            @Header("User-Agent") String userAgent
    );
}
