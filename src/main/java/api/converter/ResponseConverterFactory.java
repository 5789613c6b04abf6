/*
 * Retrofit converter factory. Every response type gets a ResponseBodyConverter for that type, and
 * every request body, whatever its declared type, is handled by a FileRequestBodyConverter.
 */
package api.converter;

import java.io.File;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 支持api需要返回对象时进行的json转换
 */

public final class ResponseConverterFactory extends Converter.Factory {
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                            Retrofit retrofit) {

        return new ResponseBodyConverter<>(type);
    }

    @Override public Converter<File, RequestBody> requestBodyConverter(
            Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // The type and annotations are ignored, so this one converter serves every request-body
        // parameter.
        return new FileRequestBodyConverter();
    }
}
