/*
 * Contract for an HTTP executor: synchronous POST and GET that return an HttpResult, a download
 * whose outcome goes to a DnsReportCallback, and cancellation.
 */
package app.http.request2;

import java.io.IOException;

public interface HttpEngine {

    HttpResult postSync();

    HttpResult getSync();

    void downLoad(DnsReportCallback StreamCallback) throws IOException;

    void cancel();

    class HttpResult {
        public int code;
        public String msg;

        public String body;


        public HttpResult(int code, String msg, String body) {
            this.code = code;
            this.msg = msg;
            this.body = body;
        }

        public String getBody() {
            return body;
        }

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }

        /**
         * Any 2xx status counts as success; for example 204 passes, while 304 and 404 do not.
         */
        public boolean isSuccessful() {
            return code >= 200 && code < 300;
        }
    }
}
