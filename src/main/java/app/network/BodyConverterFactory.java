/*
 * Retrofit converter factory that claims raw bodies and plain strings, so those types are never
 * handed to a later factory such as Gson. On the request side it passes a RequestBody through,
 * wraps a String as text/plain, and wraps a single multipart part in a multipart body. On the
 * response side it returns a ResponseBody buffered or streamed, a String from the body text, a
 * Part copied from the bytes, or null for Void after closing. Returning null for any other type
 * lets Retrofit try the next registered factory.
 */
package app.network;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.http.Streaming;

public class BodyConverterFactory extends Converter.Factory {

    static final MediaType TEXT_PLAIN = MediaType.parse("text/plain");


    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // Matches on the raw class, so RequestBody and any subclass of it are sent unchanged.
        if (RequestBody.class.isAssignableFrom(RetrofitUtils.getRawType(type))) {
            return IdentityRequestConverter.INSTANCE;
        }
        // Exact match only: a String body goes out as text/plain rather than being JSON-encoded by
        // Gson.
        if (type == String.class) {
            return new Converter<String, RequestBody>() {
                @Override
                public RequestBody convert(String value) throws IOException {
                    return RequestBody.create(TEXT_PLAIN, value);
                }
            };
        }
        if (type == MultipartBody.Part.class) {
            return new Converter<MultipartBody.Part, RequestBody>() {
                @Override
                public RequestBody convert(MultipartBody.Part value) throws IOException {
                    // No type is set on the builder, so OkHttp's default multipart/mixed applies
                    // to the one-part body.
                    return new MultipartBody.Builder().addPart(value).build();
                }
            };
        }
        // null makes Retrofit ask the next factory, which in ApiClientFactory is Gson.
        return null;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                            Annotation[] annotations, Retrofit retrofit) {
        if (type == ResponseBody.class) {
            // @Streaming selects the pass-through converter so large bodies are not read into
            // memory; otherwise the body is buffered and the network body is closed.
            return RetrofitUtils.containsAnnotation(annotations, Streaming.class) ? StreamingBodyConverter.INSTANCE
                    : ClosingBodyConverter.INSTANCE;
        }
        if (type == String.class) {
            return new Converter<ResponseBody, String>() {
                @Override
                public String convert(ResponseBody value) throws IOException {

                    // string() reads the whole body and closes it, decoding with the charset of
                    // its content type, or UTF-8 when none is given.
                    return value.string();
                }
            };
        }
        if (type == MultipartBody.Part.class) {
            return new Converter<ResponseBody, MultipartBody.Part>() {
                @Override
                public MultipartBody.Part convert(ResponseBody value) throws IOException {
                    // bytes() reads the whole body and closes it.
                    return MultipartBody.Part.create(RequestBody.create(value.contentType(), value.bytes()));
                }
            };
        }
        if (type == Void.class) {
            // Void responses are closed at once so the connection is released, and the call yields
            // null.
            return VoidResponseConverter.INSTANCE;
        }
        return null;
    }

    @Override
    public Converter<?, String> stringConverter(Type type,
                                                Annotation[] annotations, Retrofit retrofit) {
        if (type == String.class) {
            // Used for String arguments such as @Header and @Url values, which are sent exactly as
            // given.
            return StringIdentityConverter.INSTANCE;
        }
        return null;
    }

    static final class IdentityRequestConverter implements Converter<RequestBody, RequestBody> {
        static final IdentityRequestConverter INSTANCE = new IdentityRequestConverter();

        @Override
        public RequestBody convert(RequestBody value) throws IOException {
            return value;
        }
    }

    static final class StreamingBodyConverter implements Converter<ResponseBody, ResponseBody> {
        static final StreamingBodyConverter INSTANCE = new StreamingBodyConverter();

        @Override
        public ResponseBody convert(ResponseBody value) throws IOException {
            // The live network body is returned as is, so whoever receives it must read and close
            // it.
            return value;
        }
    }

    static final class ClosingBodyConverter implements Converter<ResponseBody, ResponseBody> {
        static final ClosingBodyConverter INSTANCE = new ClosingBodyConverter();

        @Override
        public ResponseBody convert(ResponseBody value) throws IOException {
            // The finally closes the original body even when buffering throws, so the returned
            // body must not rely on the original staying open.
            try {
                return RetrofitUtils.bufferBody(value);
            } finally {
                value.close();
            }
        }
    }

    static final class VoidResponseConverter implements Converter<ResponseBody, Void> {
        static final VoidResponseConverter INSTANCE = new VoidResponseConverter();

        @Override
        public Void convert(ResponseBody value) throws IOException {
            value.close();
            return null;
        }
    }

    static final class StringIdentityConverter implements Converter<String, String> {
        static final StringIdentityConverter INSTANCE = new StringIdentityConverter();

        @Override
        public String convert(String value) throws IOException {
            return value;
        }
    }
}
