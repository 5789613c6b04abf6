package api.converter;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Converter;

/**
 * Sends a File parameter as a request body of its bytes, typed multipart/form-data.
 */
public final class FileRequestBodyConverter implements Converter<File, RequestBody> {

    @Override
    public RequestBody convert(File file) {
        return RequestBody.create(MediaType.parse("multipart/form-data"), file);
    }
}
