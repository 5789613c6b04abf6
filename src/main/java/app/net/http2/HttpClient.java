/*
 * Abstracts a form POST whose reply is an HttpResponse typed by a Result class.
 */
package app.net.http2;

import java.util.Map;

public interface HttpClient {

    <T extends Result> HttpResponse<T> post(String url, Map<String, String> params, Map<String, String> headers, Class<T> clazz);

}
