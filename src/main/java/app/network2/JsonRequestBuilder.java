/*
 * Serialises any object to JSON with a fresh Gson instance and wraps the text as an OkHttp request
 * body typed application/json in UTF-8.
 */
package app.network2;

import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class JsonRequestBuilder {

    public static RequestBody toJsonRequestBody(Object body) {
        String requestData = new Gson().toJson(body);
        new StringBuilder().append("request in :").append(requestData);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                requestData);
    }
}
