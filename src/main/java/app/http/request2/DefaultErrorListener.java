/*
 * Callback contract for reporting an error code together with its message.
 */
package app.http.request2;

public interface DefaultErrorListener {
    void onDefaultError(int errorCode, String errMsg);
}
