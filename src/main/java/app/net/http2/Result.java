/*
 * Lets a parsed response body say whether it reports success, which HttpResponse.success() checks.
 */
package app.net.http2;

public interface Result {
    boolean success();
}
