package app.logger.report;

import java.io.File;
import java.util.Map;

/**
 * Transport of the log reporter: posts a packed log record, or uploads a log file.
 */
public interface HttpClient {

    /**
     * Posts raw bytes and returns the response body.
     */
    String requestPostData(String url, Map<String, String> header, byte[] postData) throws Exception;

    /**
     * Uploads one log file with the given extra form fields; true when the server accepted it.
     */
    boolean requestPostFile(String url, Map<String, String> header, File file) throws Exception;
}
