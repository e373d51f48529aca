package adapter;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/**
 * Hands a service method's {@code Call<R>} back as it is, without the platform's main-thread
 * callback executor: the statistics client runs its calls itself (execute() on a pool thread) and
 * posts the results. Other return types are left to Retrofit's own adapters.
 */
public final class CallAdapterFactory extends CallAdapter.Factory {

    public static CallAdapterFactory create() {
        return new CallAdapterFactory();
    }

    private CallAdapterFactory() {
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // Only a parameterized Call<R> is taken. A raw Call or any other return type gets null, so
        // Retrofit asks the next factory.
        if (getRawType(returnType) != Call.class || !(returnType instanceof ParameterizedType)) {
            return null;
        }
        // The upper bound of R: for Call<? extends Foo> the body is read as Foo.
        final Type responseType = getParameterUpperBound(0, (ParameterizedType) returnType);
        return new CallAdapter<Object, Call<?>>() {
            @Override
            public Type responseType() {
                return responseType;
            }

            @Override
            public Call<?> adapt(Call<Object> call) {
                // Returned unwrapped, so no executor moves enqueue callbacks to the main thread.
                return call;
            }
        };
    }
}
