/*
 * Carries an error code and an optional body; success() needs code 0, non-null data and
 * data.success().
 */
package app.net.http2;

public class HttpResponse<T extends Result> {

    /**
     * From OkHttpClientImpl: 0 without a result class, 2 with one, 1 on an I/O failure.
     */
    public int httpErrorCode;

    public T data;

    public HttpResponse(int status) {
        this.httpErrorCode = status;
    }

    public T get() {

        return data;
    }

    public int getHttpErrorCode() {
        return httpErrorCode;
    }

    public void set(T data) {
        this.data = data;
    }


    public void setHttpErrorCode(int httpErrorCode) {
        this.httpErrorCode = httpErrorCode;
    }

    public boolean success() {
        return httpErrorCode == 0 && data != null && data.success();
    }
}
