/*
 * Builds a multipart form POST from a map of params and sends it through the shared OkHttp client,
 * either on the caller's thread or enqueued. Progress, success and failure go to an UploadCallback
 * by posting to the main looper. The request body is wrapped so that each chunk written to the
 * network posts a running byte count. answer() reads and closes the response and turns a non-2xx
 * code into a failure. Because every callback is posted rather than called, even a synchronous
 * upload reports only after upload() has returned.
 */
package http;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import app.net.HttpClientProvider;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * Uploads files as multipart/form-data through the app's shared HTTP client: each File value of the
 * params is a file part, every other value a text field; a header whose value is null is left out.
 * The callback hears the progress, then the server's answer, on the main thread.
 */
public class HttpUploader {
    /**
     * One eagerly built instance, kept the only one by the private constructor. It holds no
     * per-upload state, since each upload lives in locals, so uploads may overlap.
     */
    private static final HttpUploader INSTANCE = new HttpUploader();
    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");

    /**
     * Every callback method is posted through this handler, so the UploadCallback only ever runs
     * on the main thread, whatever thread sent the request.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private HttpUploader() {
    }

    public static HttpUploader getInstance() {
        return INSTANCE;
    }

    /**
     * @param async true sends on the client's threads, false on the calling thread
     */
    public void upload(boolean async, final String url, Map<String, Object> params, Map<String, String> headers,
                       final UploadCallback callback) {
        // The first File met in the params' iteration order. It alone is handed back to
        // onUploadSuccess, so with several files the one reported depends on the map's order.
        File file = null;
        Call call;
        try {
            MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, Object> param : params.entrySet()) {
                if (param.getValue() instanceof File) {
                    File part = (File) param.getValue();
                    if (file == null) {
                        file = part;
                    }
                    // File parts go out as application/octet-stream under the file's own name,
                    // whatever their real type. A param whose value is null matches neither branch
                    // and is left out of the form.
                    body.addFormDataPart(param.getKey(), part.getName(), RequestBody.create(OCTET_STREAM, part));
                } else if (param.getValue() != null) {
                    body.addFormDataPart(param.getKey(), param.getValue().toString());
                }
            }
            // The url is passed to the counting wrapper only so that each progress report carries
            // it.
            Request.Builder request = new Request.Builder().url(url).post(counting(body.build(), url, callback));
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    if (header.getValue() != null) {
                        request.header(header.getKey(), header.getValue());
                    }
                }
            }
            call = HttpClientProvider.getClient().newCall(request.build());
        } catch (IllegalArgumentException e) {
            // A URL that is no http(s) URL, such as one made from an empty host.
            fail(callback, e.getMessage());
            return;
        }
        final File sent = file;
        if (async) {
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    fail(callback, e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try {
                        answer(response, sent, callback);
                    } catch (IOException e) {
                        fail(callback, e.getMessage());
                    }
                }
            });
        } else {
            try {
                answer(call.execute(), sent, callback);
            } catch (IOException e) {
                fail(callback, e.getMessage());
            }
        }
    }

    private void answer(Response response, final File file, final UploadCallback callback) throws IOException {
        // The body is read in full before close(), because it cannot be read once the response is
        // closed; a missing body counts as an empty string.
        final String body = response.body() != null ? response.body().string() : "";
        final int code = response.code();
        response.close();
        // Any code outside 200 to 299 fails with a message such as "HTTP 404", and the body read
        // above is dropped.
        if (code < 200 || code >= 300) {
            fail(callback, "HTTP " + code);
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onUploadSuccess(file, body);
            }
        });
    }

    private void fail(final UploadCallback callback, final String error) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onUploadFailed(error);
            }
        });
    }

    /** The body, telling the callback how many of its bytes went out. */
    private RequestBody counting(final RequestBody body, final String url, final UploadCallback callback) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public long contentLength() throws IOException {
                return body.contentLength();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                // The length is read once, before writing; every progress report pairs it with the
                // bytes sent so far.
                final long total = contentLength();
                // The counting sink sits under a new buffer, so the body's writes reach it in
                // chunks: a chunk of 8192 bytes, then one of 100, report 8192 and then 8292
                // against the total. A fresh counter is made on each writeTo call, so a body
                // written twice counts again from zero.
                BufferedSink counted = Okio.buffer(new ForwardingSink(sink) {
                    private long written;

                    @Override
                    public void write(Buffer source, long byteCount) throws IOException {
                        super.write(source, byteCount);
                        written += byteCount;
                        // Copied into a final local because written keeps growing before the
                        // posted Runnable gets to run.
                        final long current = written;
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onUploadProgress(current, total, url);
                            }
                        });
                    }
                });
                body.writeTo(counted);
                // Without this flush, bytes still held in the buffer would neither reach the real
                // sink nor be counted in a progress report.
                counted.flush();
            }
        };
    }
}
