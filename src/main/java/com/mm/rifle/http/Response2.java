/*
 * Carries the status code and body text of one POST. Code 0 with an empty body marks a call that
 * failed with an IOException, and isSuccessful accepts only 2xx codes.
 */
package com.mm.rifle.http;

public class Response2 {

    public int code;

    public String body;

    public Response2(int code, String body) {
        this.code = code;
        this.body = body;
    }

    public int getCode() {
        return code;
    }

    public String getBody() {
        return body;
    }

    public boolean isSuccessful() {
        return code >= 200 && code < 300;
    }

    @Override
    public String toString() {
        return "Response{" +
                "code=" + code +
                ", responseStr='" + body + '\'' +
                '}';
    }
}
