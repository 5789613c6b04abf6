package mk.kit.sdk.web.http;

import java.io.File;
import java.io.IOException;
import java.util.Map;

/**
 * The HTTP client the MK SDK runs its requests through; the host app supplies it.
 */
public interface MkHttpRequester {

    String getDeviceId(int way);

    String getDeviceParamsKey(int way);

    String httpPostByteData(String url, Map<String, String> headers, byte[] postData) throws IOException;

    byte[] httpGetBytes(String url, Map<String, String> params, Map<String, String> headers) throws IOException;

    String httpGetString(String url, Map<String, String> params, Map<String, String> headers) throws IOException;

    byte[] httpPostBytes(String url, Map<String, String> formData, Map<String, String> headers) throws IOException;

    String httpPostString(String url, Map<String, String> formData, Map<String, String> headers) throws IOException;

    void saveFile(String url, File file, Map<String, String> params, Map<String, String> headers) throws IOException;

    String uploadFiles(String url, Map<String, String> formData, File[] files, String[] fileKeys,
                       Map<String, String> headers) throws IOException;
}
