package reactive.core;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;

import io.reactivex.Flowable;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/**
 * Lets API interface methods return {@link ApiObservable}: the call is adapted as a Flowable of the
 * same element type by the next call adapter (RxJava2CallAdapterFactory) and wrapped.
 */
public final class ApiObservableCallAdapterFactory extends CallAdapter.Factory {

    public static ApiObservableCallAdapterFactory create() {
        return new ApiObservableCallAdapterFactory();
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        if (getRawType(returnType) != ApiObservable.class) {
            return null;
        }
        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalStateException("ApiObservable return type must be parameterized as ApiObservable<Foo>");
        }
        Type elementType = getParameterUpperBound(0, (ParameterizedType) returnType);
        @SuppressWarnings("unchecked")
        CallAdapter<Object, Flowable<Object>> delegate = (CallAdapter<Object, Flowable<Object>>)
                retrofit.nextCallAdapter(this, new FlowableType(elementType), annotations);
        return new CallAdapter<Object, ApiObservable<Object>>() {
            @Override
            public Type responseType() {
                return delegate.responseType();
            }

            @Override
            public ApiObservable<Object> adapt(Call<Object> call) {
                return new ApiObservable<>(delegate.adapt(call));
            }
        };
    }

    /** Flowable&lt;elementType&gt;, the type asked of the next call adapter. */
    private static final class FlowableType implements ParameterizedType {
        private final Type elementType;

        FlowableType(Type elementType) {
            this.elementType = elementType;
        }

        @Override
        public Type[] getActualTypeArguments() {
            return new Type[]{elementType};
        }

        @Override
        public Type getRawType() {
            return Flowable.class;
        }

        @Override
        public Type getOwnerType() {
            return null;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof ParameterizedType
                    && Flowable.class.equals(((ParameterizedType) o).getRawType())
                    && ((ParameterizedType) o).getOwnerType() == null
                    && Arrays.equals(getActualTypeArguments(), ((ParameterizedType) o).getActualTypeArguments());
        }

        @Override
        public int hashCode() {
            return Flowable.class.hashCode() ^ elementType.hashCode();
        }
    }
}
